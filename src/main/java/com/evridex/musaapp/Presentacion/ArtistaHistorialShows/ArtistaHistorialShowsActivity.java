/*
 * Artist's show history screen: a two-page ViewPager, with "Pedir Ya" at index 0 and "Reservar" at
 * index 1, plus two tab buttons kept in step with it. Tapping a button moves the pager, and
 * swiping the pager moves the highlight through onPageSelected. Listeners and the pager adapter
 * are set up again on every resume, which keeps the page that was showing.
 */
package com.evridex.musaapp.Presentacion.ArtistaHistorialShows;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Implementaciones.PedidosHistorialFragment;
import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Implementaciones.ReservasHistorialFragment;
import com.evridex.musaapp.Presentacion.Notificaciones.ArtistaNotificacionesActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.SectionsPageAdapter;

public class ArtistaHistorialShowsActivity extends BaseActivity  {

    private ImageView btnRegresar, btnMusa, btnNotaMusical;
    private Button btnPedidos, btnReservas;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artista_historial_shows);
        inicializar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls repeat on every resume. Setting click listeners again just replaces the old
        // ones, and setupViewPager clears its page listeners before adding one.
        escuchadores();
        setupViewPager();
    }

    private void inicializar() {
        btnRegresar = findViewById(R.id.btnRegresarMisShows);
        btnMusa = findViewById(R.id.btnInicioArtistaMisShows);
        btnNotaMusical = findViewById(R.id.btnIrA);
        btnPedidos = findViewById(R.id.btnMisPedidosPedirYa);
        btnReservas = findViewById(R.id.btnMisPedidosReservas);
        viewPager = findViewById(R.id.vpSolicitudesArtista);

        // Highlights Pedidos to match the pager's starting page 0.
        deseleccionarBoton(btnReservas.getBackground());
        seleccionarBoton(btnPedidos.getBackground());
    }

    private void escuchadores() {
        btnPedidos.setOnClickListener(v -> {
            deseleccionarBoton(btnReservas.getBackground());
            seleccionarBoton(btnPedidos.getBackground());
            // Indices 0 and 1 rely on the order of addFragment in setupViewPager.
            viewPager.setCurrentItem(0);
        });

        btnReservas.setOnClickListener(v -> {
            deseleccionarBoton(btnPedidos.getBackground());
            seleccionarBoton(btnReservas.getBackground());
            viewPager.setCurrentItem(1);
        });

        btnRegresar.setOnClickListener(view -> {
            finish();
        });

        btnNotaMusical.setOnClickListener(view -> {
            startActivity(new Intent(ArtistaHistorialShowsActivity.this, ArtistaNotificacionesActivity.class));
        });

    }

    /**
     * Builds a fresh adapter with new fragment instances on each call. It saves the current index
     * first and restores it without animation. For example, if the user was on Reservar (1) and
     * returns from notifications, the pager reopens on page 1.
     */
    public void setupViewPager() {

        int paginaActual = viewPager.getCurrentItem();
        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());
        PedidosHistorialFragment pedirYa = PedidosHistorialFragment.newInstance();
        ReservasHistorialFragment reservaFragment = ReservasHistorialFragment.newInstance();
        adapter.addFragment(pedirYa, "Pedir Ya");
        adapter.addFragment(reservaFragment, "Reservar");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(paginaActual, false);

        // Without this, each resume would add another listener, and they would pile up.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                switch (position) {

                    case 0:
                        deseleccionarBoton(btnReservas.getBackground());
                        seleccionarBoton(btnPedidos.getBackground());
                        break;
                    case 1:
                        deseleccionarBoton(btnPedidos.getBackground());
                        seleccionarBoton(btnReservas.getBackground());
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
