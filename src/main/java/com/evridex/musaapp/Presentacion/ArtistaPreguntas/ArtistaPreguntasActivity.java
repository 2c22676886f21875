/*
 * Shows an artist's questions on two ViewPager pages, unanswered and published, switched by two
 * buttons or by swiping, and keeps the highlighted button in step with the page. It reuses the
 * history-shows layout, relabelling its buttons and title. Each onResume rebuilds the pager with
 * new fragments and wires their listener fields to inner classes. Opening a question swaps the
 * pager for an answer fragment inside svContenedor. The respondiendo flag tells back and return
 * whether to close that panel or finish the activity.
 */
package com.evridex.musaapp.Presentacion.ArtistaPreguntas;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Implementaciones.ArtistaPreguntasFragment;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Implementaciones.ArtistaPreguntasPresenter;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Implementaciones.ArtistaPreguntasRespuestaFragment;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Implementaciones.ArtistaPreguntasTopFragment;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces.IArtistaPreguntasPresenter;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces.IArtistaPreguntasView;
import com.evridex.musaapp.Presentacion.Notificaciones.ArtistaNotificacionesActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.SectionsPageAdapter;

import java.util.ArrayList;

public class ArtistaPreguntasActivity extends BaseActivity {

    private IArtistaPreguntasPresenter presenter;

    /**
     * The answer fragment currently placed in svContenedor; it is replaced each time a question is
     * opened.
     */
    private ArtistaPreguntasRespuestaFragment artistaPreguntasRespuestaFragment;

    private ImageView btnRegresar, btnMusa, btnNotaMusical;
    private Button btnPedidos, btnReservas;
    private ViewPager viewPager;
    private ScrollView svContenedor;
    private TextView tvTitulo;

    /**
     * Set to true only by responderPregunta and reset by regresar and cerrarFragment. A panel
     * opened through editarPregunta leaves it false, so back from there finishes the activity.
     */
    boolean respondiendo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the history screen; inicializar overrides the button and title
        // texts for questions.
        setContentView(R.layout.activity_artista_historial_shows);

        inicializar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are re-attached and the pager rebuilt on every resume.
        escuchadores();
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    private void inicializar() {
        btnRegresar = findViewById(R.id.btnArtistaHisotialShowsRegresar);
        btnMusa = findViewById(R.id.btnArtistaHisotialShowsMusa);
        btnNotaMusical = findViewById(R.id.btnArtistaHisotialShowsNotificacion);
        btnPedidos = findViewById(R.id.btnMisPedidosPedirYa);
        btnReservas = findViewById(R.id.btnMisPedidosReservas);
        viewPager = findViewById(R.id.vpSolicitudesArtista);
        svContenedor = findViewById(R.id.svContenedorRespuesta);
        tvTitulo = findViewById(R.id.tvTituloFragment);

        btnPedidos.setText("Sin Responder");
        btnReservas.setText("Publicadas");
        tvTitulo.setText("Preguntas");
        // The answer container stays hidden until a question is opened.
        svContenedor.setVisibility(View.INVISIBLE);

        // Among AccionesPreguntas' callbacks, only errorInternet does anything; its list methods
        // are empty.
        presenter = new ArtistaPreguntasPresenter(this, new AccionesPreguntas());

        // The initial highlight matches page 0, the pager's starting page.
        deseleccionarBoton(btnReservas.getBackground());
        seleccionarBoton(btnPedidos.getBackground());
    }

    private void escuchadores() {
        btnPedidos.setOnClickListener(v -> {
            deseleccionarBoton(btnReservas.getBackground());
            seleccionarBoton(btnPedidos.getBackground());
            // Each button sets the page and also closes any open answer panel. It does not reset
            // respondiendo or the button visibility.
            viewPager.setCurrentItem(0);
            svContenedor.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        });
        btnReservas.setOnClickListener(v -> {
            deseleccionarBoton(btnPedidos.getBackground());
            seleccionarBoton(btnReservas.getBackground());
            viewPager.setCurrentItem(1);
            svContenedor.setVisibility(View.INVISIBLE);
            viewPager.setVisibility(View.VISIBLE);
        });
        btnRegresar.setOnClickListener(v -> regresar());
        // Opens the notifications screen on top of this one.
        btnNotaMusical.setOnClickListener(v -> startActivity(new Intent(this, ArtistaNotificacionesActivity.class)));
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same logic as the return button.
        regresar();
    }

    private void regresar() {
        if (respondiendo) {
            viewPager.setVisibility(View.VISIBLE);
            svContenedor.setVisibility(View.GONE);
            respondiendo = false;
            btnReservas.setVisibility(View.VISIBLE);
            btnPedidos.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    public void setupViewPager(){
        // New fragment instances are built on each call, so their listener fields always point at
        // this activity's current callbacks.
        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());

        ArtistaPreguntasFragment artistaPreguntasFragment = ArtistaPreguntasFragment.newInstance();
        // The listener is assigned as a public field right after newInstance, before the fragment
        // is handed to the adapter.
        artistaPreguntasFragment.artistaPreguntasFragmentListener = new AccionesArtistaPreguntasF();

        ArtistaPreguntasTopFragment artistaPreguntasTopFragment = ArtistaPreguntasTopFragment.newInstance();
        artistaPreguntasTopFragment.artistaPreguntasTopFragmentListener = new AccionesArtistaPreguntasTopF();

        adapter.addFragment(artistaPreguntasFragment, "Pedir Ya");
        adapter.addFragment(artistaPreguntasTopFragment, "Reservar");
        // The page is read before setAdapter because a new adapter resets the pager. For example,
        // a user on page 1 stays on page 1 after resume, with no scroll animation.
        int paginaActual = viewPager.getCurrentItem();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(paginaActual, false);

        // Clearing first stops repeated onResume calls from stacking duplicate page listeners.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int selected) {
                // Swipes update the highlight the same way the buttons do; other page indices are
                // ignored.
                switch (selected) {
                    case 0:
                        Drawable drawable = btnReservas.getBackground();
                        deseleccionarBoton(drawable);
                        Drawable drawable_1 = btnPedidos.getBackground();
                        seleccionarBoton(drawable_1);
                        break;
                    case 1:
                        Drawable drawable_2 = btnPedidos.getBackground();
                        deseleccionarBoton(drawable_2);
                        Drawable drawable_3 = btnReservas.getBackground();
                        seleccionarBoton(drawable_3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Presenter callbacks for this activity; the lists are shown by the page fragments, not here.
     */
    private class AccionesPreguntas implements IArtistaPreguntasView {
        @Override
        public void listaDeDatos(ArrayList<ArtistaPreguntas> lista) {

        }

        @Override
        public void listaDeDatosTop(ArrayList<ArtistaPreguntas> lista) {

        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    /**
     * Called by the answer fragment to close itself; it restores the same state as the first
     * branch of regresar.
     */
    private class AccionesArtistaPreguntasRespuestaF implements ArtistaPreguntasRespuestaFragment.ArtistaRespuestaFragmentListener {
        @Override
        public void cerrarFragment() {
            viewPager.setVisibility(View.VISIBLE);
            svContenedor.setVisibility(View.GONE);
            respondiendo = false;
            btnReservas.setVisibility(View.VISIBLE);
            btnPedidos.setVisibility(View.VISIBLE);
        }
    }

    private class AccionesArtistaPreguntasTopF implements ArtistaPreguntasTopFragment.ArtistaPreguntasTopFragmentListener {
        @Override
        public void editarPregunta(String uidDocumento, String cliente, String itinerario, String preguntaK) {
            // Unlike responderPregunta, this hides the pager with INVISIBLE, keeps both buttons
            // visible and leaves respondiendo false. It passes 0 in the position slot.
            viewPager.setVisibility(View.INVISIBLE);
            svContenedor.setVisibility(View.VISIBLE);
            artistaPreguntasRespuestaFragment = ArtistaPreguntasRespuestaFragment.newInstance(uidDocumento, cliente, itinerario, "", preguntaK, 0);
            artistaPreguntasRespuestaFragment.artistaRespuestaFragmentListener = new AccionesArtistaPreguntasRespuestaF();
            // replace keeps at most one answer fragment in the container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.svContenedorRespuesta, artistaPreguntasRespuestaFragment)
                    .commit();
        }
    }

    private class AccionesArtistaPreguntasF implements ArtistaPreguntasFragment.ArtistaPreguntasFragmentListener {
        @Override
        public void responderPregunta(ArtistaPreguntas itinerario, String preguntaK, int posicion) {
            // GONE on the pager and both buttons gives the answer panel the full area while
            // respondiendo is true.
            viewPager.setVisibility(View.GONE);
            svContenedor.setVisibility(View.VISIBLE);
            respondiendo = true;
            btnReservas.setVisibility(View.GONE);
            btnPedidos.setVisibility(View.GONE);
            // The question, answer, client uid, key and list position are forwarded so the answer
            // fragment can show and save the reply for that item.
            artistaPreguntasRespuestaFragment = ArtistaPreguntasRespuestaFragment.newInstance(itinerario.uidDocumento,
                    itinerario.pregunta, itinerario.respuesta, itinerario.uidCliente, preguntaK, posicion);
            artistaPreguntasRespuestaFragment.artistaRespuestaFragmentListener = new AccionesArtistaPreguntasRespuestaF();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.svContenedorRespuesta, artistaPreguntasRespuestaFragment)
                    .commit();
        }
    }

}
