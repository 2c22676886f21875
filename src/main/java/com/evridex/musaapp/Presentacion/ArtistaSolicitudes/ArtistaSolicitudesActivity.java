/*
 * Screen with two pages in a ViewPager: "Pedir Ya" at index 0 with PedidosSolicitudesFragment, and
 * "Reservar" at index 1 with ReservasSolicitudesFragment. Two buttons and page swipes stay in
 * sync. The active page's button background is painted color_negro_al_75 and the other
 * color_negro_al_20, both from button clicks and from onPageSelected. Both fragments get callbacks
 * that open EstadoShowMusicoActivity. If the launch intent has the extra tipoServicio equal to
 * "1", the screen opens on Reservar.
 */
package com.evridex.musaapp.Presentacion.ArtistaSolicitudes;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Implementaciones.PedidosSolicitudesFragment;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Implementaciones.ReservasSolicitudesFragment;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.EstadoShowMusicoActivity;
import com.evridex.musaapp.Presentacion.Notificaciones.ArtistaNotificacionesActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.SectionsPageAdapter;

public class ArtistaSolicitudesActivity extends BaseActivity {

    private ImageView btnRegresar, btnMusa, btnNotaMusical;
    private Button btnPedidos, btnReservas;
    private ViewPager viewPager;
    /**
     * Index of the last page selected; only onPageSelected updates it.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artista_solicitudes);
        inicializar();
        setupViewPager();
    }

    @Override
    protected void onResume() {
        // Listeners are set again on every resume. setOnClickListener replaces the previous one,
        // so handlers do not pile up.
        escuchadores();
        super.onResume();
    }

    private void inicializar() {
        btnRegresar = findViewById(R.id.btnRegresarArtistaSolicitudes);
        btnMusa = findViewById(R.id.btnMusaArtistaSolicitudes);
        btnNotaMusical = findViewById(R.id.btnNotaMusicalArtistaSolicitudes);
        btnPedidos = findViewById(R.id.btnMisPedidosPedirYa);
        btnReservas = findViewById(R.id.btnMisPedidosReservas);
        viewPager = findViewById(R.id.vpSolicitudesArtista);
        // The starting colors match page 0, where the ViewPager begins.
        deseleccionarBoton(btnReservas.getBackground());
        seleccionarBoton(btnPedidos.getBackground());
    }

    private void escuchadores() {
        btnPedidos.setOnClickListener(v ->
                {
                    deseleccionarBoton(btnReservas.getBackground());
                    seleccionarBoton(btnPedidos.getBackground());
                    // When this changes the page, onPageSelected applies the same colors again.
                    viewPager.setCurrentItem(0);
                }
        );
        btnReservas.setOnClickListener(v ->
                {
                    deseleccionarBoton(btnPedidos.getBackground());
                    seleccionarBoton(btnReservas.getBackground());
                    viewPager.setCurrentItem(1);
                }
        );
        // Closes the screen, like onBackPressed.
        btnRegresar.setOnClickListener((V) -> finish());
        btnNotaMusical.setOnClickListener((v) -> {
            startActivity(new Intent(this, ArtistaNotificacionesActivity.class));
        });
    }

    @Override
    public void deseleccionarBoton(Drawable boton) {
        if (boton instanceof ShapeDrawable) {
            ((ShapeDrawable) boton).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
        } else if (boton instanceof GradientDrawable) {
            ((GradientDrawable) boton).setColor(getResources().getColor(R.color.color_negro_al_20));
        } else if (boton instanceof ColorDrawable) {
            ((ColorDrawable) boton).setColor(getResources().getColor(R.color.color_negro_al_20));
        }
    }

    @Override
    public void seleccionarBoton(Drawable boton) {
        if (boton instanceof ShapeDrawable) {
            ((ShapeDrawable) boton).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
        } else if (boton instanceof GradientDrawable) {
            ((GradientDrawable) boton).setColor(getResources().getColor(R.color.color_negro_al_75));
        } else if (boton instanceof ColorDrawable) {
            ((ColorDrawable) boton).setColor(getResources().getColor(R.color.color_negro_al_75));
        }
    }


    public void setupViewPager()
    {
        // The order of addFragment fixes the indexes 0 and 1 that the buttons and onPageSelected
        // rely on.
        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());
        PedidosSolicitudesFragment fragmentPedidos = PedidosSolicitudesFragment.newInstance();
        // The fragment starts a show through this callback, which is set before the fragment is
        // handed to the adapter.
        fragmentPedidos.iSolicitudesPedidosInterface = new AccionesArtistaSolicitudes();
        ReservasSolicitudesFragment fragmentReservas = ReservasSolicitudesFragment.newInstance();
        fragmentReservas.iSolicitudesReservasInterface = new AccionesArtistaReservas();
        adapter.addFragment(fragmentPedidos, "Pedir Ya");
        adapter.addFragment(fragmentReservas, "Reservar");
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the buttons in step with swipes as well as clicks. Indexes other than 0
                // and 1 change no colors.
                page = i;
                switch (page)
                {
                    case 0:
                        Drawable boton3 = btnReservas.getBackground();
                        deseleccionarBoton(boton3);
                        Drawable boton4 = btnPedidos.getBackground();
                        seleccionarBoton(boton4);
                        break;
                    case 1:
                        Drawable boton1 = btnPedidos.getBackground();
                        deseleccionarBoton(boton1);
                        Drawable boton2 = btnReservas.getBackground();
                        seleccionarBoton(boton2);
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }


        });
        // The page listener is already registered here, so switching to page 1 also fires
        // onPageSelected and swaps the button colors.
        try {
            String tipoServicio;
            // getExtras() is null when the intent has no extras, and getString gives null when the
            // key is missing. The equals call then throws, the empty catch swallows it, and the
            // pager stays on page 0.
            tipoServicio = getIntent().getExtras().getString("tipoServicio");
            // Only the exact string "1" selects Reservar. Any other value, for example "0", keeps
            // Pedir Ya.
            if (tipoServicio.equals("1")) {
                viewPager.setCurrentItem(1);
            }
        }
        catch (Exception e)
        {

        }
    }




    @Override
    public void onBackPressed() {
        // Closes this screen directly through finish().
        finish();
    }

    /**
     * Both callback classes do the same thing: they open EstadoShowMusicoActivity with no extras,
     * whichever page triggered it.
     */
    private class AccionesArtistaSolicitudes implements PedidosSolicitudesFragment.ISolicitudesPedidosInterface {
        @Override
        public void iniciarShow() {
            Intent estadoShowEsperando = new Intent(ArtistaSolicitudesActivity.this, EstadoShowMusicoActivity.class);
            startActivity(estadoShowEsperando);
        }
    }

    private class AccionesArtistaReservas implements ReservasSolicitudesFragment.ISolicitudesReservasInterface{

        @Override
        public void iniciarShow() {
            Intent estadoShowEsperando = new Intent(ArtistaSolicitudesActivity.this, EstadoShowMusicoActivity.class);
            startActivity(estadoShowEsperando);
        }
    }
}
