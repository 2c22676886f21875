/*
 * Shows promotions to an artist in a swipeable pager with a row of dot indicators, a description
 * and a validity date, and lets the artist apply to the promotion on screen. inicializar builds
 * the presenter, and each onResume asks it for the list. The list comes back through
 * AccionesArtistaPromociones, which stores it in promocionesArray and fills the pager. Swiping the
 * pager and tapping a dot both rebuild the dot adapter and rewrite the text fields for the chosen
 * index, so pager positions and list indices must stay aligned. onDestroy stops the repository
 * listener.
 */
package com.evridex.musaapp.Presentacion.ArtistaPromociones;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.Presentacion.ArtistaPromociones.implementaciones.ArtistaPromocionesPresenter;
import com.evridex.musaapp.Presentacion.ArtistaPromociones.interfaces.IArtistaPromocionesPresenter;
import com.evridex.musaapp.Presentacion.ArtistaPromociones.interfaces.IArtistaPromocionesView;
import com.evridex.musaapp.Presentacion.Notificaciones.ArtistaNotificacionesActivity;
import com.evridex.musaapp.Presentacion.Promociones.Implementacion.CirculoAdapterPromociones;
import com.evridex.musaapp.Presentacion.Promociones.Implementacion.PromocionesViewPagerAdapter;
import com.evridex.musaapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ArtistaPromocionesActivity extends BaseActivity {

    /**
     * Set only when the presenter delivers a list and null until then. Its indices match pager
     * positions because the pager adapter is built from the same list.
     */
    ArrayList<Promocion> promocionesArray;
    private IArtistaPromocionesPresenter presenter;
    private ViewPager vpPromociones;
    private ImageView btnMusa, btnRegresar, btnNotaMusical;
    private Button btnAplicar;
    private TextView tvFecha, tvPromocion;
    private RecyclerView rvCirculos;
    private PromocionesViewPagerAdapter viewPagerAdapter;
    boolean bo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artista_promociones);
        inicializar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are attached again on every resume. escuchadores clears page-change listeners
        // first so repeated resumes do not stack duplicates, while each click listener simply
        // replaces the previous one.
        escuchadores();
        // Asking again on each resume refreshes the list, and the result replaces the pager
        // adapter and the dot row through AccionesArtistaPromociones.
        presenter.traerPromociones();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards through the presenter and the business logic to the repository's stopListener.
        presenter.stopListener();
    }

    private void inicializar() {
        vpPromociones = findViewById(R.id.vpPromociones);
        tvFecha = findViewById(R.id.tvFechaOferta);
        tvPromocion = findViewById(R.id.tvOferta);
        btnAplicar = findViewById(R.id.button5);
        btnRegresar = findViewById(R.id.btnRegresar);
        btnMusa = findViewById(R.id.btnMusa);
        btnNotaMusical = findViewById(R.id.btnNotaMusical);
        rvCirculos = findViewById(R.id.recyclerCirculosPromociones);
        // A horizontal, non-reversed layout keeps the dot indicators in a single row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvCirculos.setLayoutManager(mLayoutManager);
        rvCirculos.setHasFixedSize(true);
        rvCirculos.setItemViewCacheSize(20);
        rvCirculos.setDrawingCacheEnabled(true);
        rvCirculos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The presenter receives AccionesArtistaPromociones as its view, so results from the logic
        // layer land in that inner class rather than in the activity itself.
        presenter = new ArtistaPromocionesPresenter(this, new AccionesArtistaPromociones());
    }

    private void escuchadores() {
        btnRegresar.setOnClickListener(v -> finish());
        btnNotaMusical.setOnClickListener(v -> startActivity(new Intent(this, ArtistaNotificacionesActivity.class)));
        vpPromociones.clearOnPageChangeListeners();
        vpPromociones.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            // The dots and text are refreshed here rather than in onPageSelected, so they update
            // whenever the drag state changes, including when a scroll settles.
            @Override
            public void onPageScrollStateChanged(int state) {
                // Any exception while rebuilding the dots is swallowed, so the description and
                // date below are still updated.
                try {
                    ArrayList<String> arrayListCirculos = new ArrayList<>();
                    // Builds one label per page, "0" to count-1. For three pages this gives "0",
                    // "1", "2", and the current item is passed as the highlighted index.
                    for (int z = 0; z <= vpPromociones.getAdapter().getCount() - 1; z++) {
                        arrayListCirculos.add("" + z);
                    }
                    CirculoAdapterPromociones adapterViewPager = new CirculoAdapterPromociones(ArtistaPromocionesActivity.this, new AccionesCirculoAdapter(), arrayListCirculos, vpPromociones.getCurrentItem());
                    rvCirculos.setAdapter(adapterViewPager);
                } catch (Exception e) {
                }
                tvPromocion.setText(promocionesArray.get(vpPromociones.getCurrentItem()).descripcion);
                Date date = promocionesArray.get(vpPromociones.getCurrentItem()).getFecha().toDate();
                // Formats as day-month-year with a fixed US locale, so the result does not vary
                // with the device locale.
                SimpleDateFormat objSDF = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                String strFecha = "Oferta valida hasta el " + objSDF.format(date);
                tvFecha.setText(strFecha);
            }

        });

        // Applies to the promotion on the pager's current page.
        btnAplicar.setOnClickListener(v -> {
            // Nothing to apply to until the promotions have arrived.
            if (promocionesArray == null || promocionesArray.isEmpty()) return;
            // uid del documento de la promoción actual
            String idDocumento = promocionesArray.get(vpPromociones.getCurrentItem()).uidDocumento;
            // The request goes through the presenter to the business logic, which first loads the
            // artist's info and only then sends the application.
            presenter.aplicarPromocion(idDocumento);
            // The confirmation dialog is shown as soon as the request is sent, without waiting for
            // any repository result, and its action listener is empty.
            DialogoUnBoton dialogoDosBtn = DialogoUnBoton.newInstance(R.drawable.ic_fondo_plateado, R.string.boton_listo, R.string.solicitudArmarShow, R.drawable.ic_mensaje,R.string.boton_listo);
            dialogoDosBtn.listener = accion -> {

            };
            dialogoDosBtn.show(getSupportFragmentManager(), "DialogoDosBtn");
        });
    }

    /**
     * Receives presenter callbacks. Each delivered list replaces the stored array, the pager
     * adapter and the dot row.
     */
    private class AccionesArtistaPromociones implements IArtistaPromocionesView {
        @Override
        public void traerPromociones(ArrayList<Promocion> promociones) {
            promocionesArray = promociones;
            //adapter para los viewpagers
            viewPagerAdapter = new PromocionesViewPagerAdapter(ArtistaPromocionesActivity.this, new AccionesServicios(), promociones);

            vpPromociones.setAdapter(viewPagerAdapter);
            // With no promotions the pager stays empty; the first entry fills the description and
            // date before any page is chosen.
            if (promociones.isEmpty()) return;
            tvPromocion.setText(promocionesArray.get(0).descripcion);
            Date date = promocionesArray.get(0).getFecha().toDate();
            SimpleDateFormat objSDF = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            String strFecha = "Oferta valida hasta el " + objSDF.format(date);
            tvFecha.setText(strFecha);

            ArrayList<String> arrayListCirculos = new ArrayList<>();
            // Rebuilds the dots the same way as on scroll, passing the pager's current item as the
            // highlighted dot.
            for (int z = 0; z <= vpPromociones.getAdapter().getCount() - 1; z++) {
                arrayListCirculos.add("" + z);
            }
            CirculoAdapterPromociones adapterViewPager = new CirculoAdapterPromociones(ArtistaPromocionesActivity.this, new AccionesCirculoAdapter(), arrayListCirculos, vpPromociones.getCurrentItem());
            rvCirculos.setAdapter(adapterViewPager);
        }

        @Override
        public void errorInternet() {
            // Delegates to the base activity's no-internet handling.
            errorSinInternet();
        }
    }

    /**
     * Handles taps on the dot indicators.
     */
    private class AccionesCirculoAdapter implements CirculoAdapterPromociones.CirculoListenes {

        @Override
        public void cambiarP(int posicion) {
            try {
                // Moves the pager first, then rebuilds the dots with posicion as the highlighted
                // index. An exception here is swallowed so the text update below still runs.
                vpPromociones.setCurrentItem(posicion);
                ArrayList<String> arrayListCirculos = new ArrayList<>();
                for (int z = 0; z <= vpPromociones.getAdapter().getCount() - 1; z++) {
                    arrayListCirculos.add("" + z);
                }
                CirculoAdapterPromociones adapterViewPager = new CirculoAdapterPromociones(ArtistaPromocionesActivity.this, new AccionesCirculoAdapter(), arrayListCirculos, posicion);
                rvCirculos.setAdapter(adapterViewPager);
            } catch (Exception e) {
            }
            // The text is read by posicion from promocionesArray, so posicion must be a valid list
            // index: with three promotions, valid values are 0 to 2.
            tvPromocion.setText(promocionesArray.get(posicion).descripcion);
            Date date = promocionesArray.get(posicion).getFecha().toDate();
            SimpleDateFormat objSDF = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            String strFecha = "Oferta valida hasta el " + objSDF.format(date);
            tvFecha.setText(strFecha);
        }

        @Override
        public void cambiarPromocion(int posicion) {
        }
    }

    private class AccionesServicios implements PromocionesViewPagerAdapter.AdaptadorListener {

        @Override
        public void mostrarPromocionesActivity() {
        }
    }
}
