/*
 * Runs a five-step wizard in which an artist creates or edits a show: type, duration, song count,
 * name and description, then price. Each step is a fragment swapped into one FrameLayout. Its
 * listener, an inner class here, stores that step's answers in activity fields, builds the next
 * fragment, updates the progress image and sets numeroFragment, which onBackPressed reads to step
 * backwards. The extra "agregarShow" equal to "1" selects create mode; otherwise the show's
 * current values come from intent extras and prefill the steps. The last step fills an
 * ArtistaShows and hands it to the presenter, whose view callbacks close the activity.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.ArtistaShows;
import com.evridex.musaapp.Presentacion.ArtistDash.ArtistDashActivity;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Implementacion.ArtistaModificarShowsPresenter;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Implementacion.CancionesShowFragment;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Implementacion.DescripcionShowFragment;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Implementacion.DuracionShowFragment;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Implementacion.TipoShowFragment;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Implementacion.ValorShowFragment;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Interfaces.IArtistaModificarShowsPresenter;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Interfaces.IArtistaModificarShowsView;
import com.evridex.musaapp.Presentacion.Notificaciones.ArtistaNotificacionesActivity;
import com.evridex.musaapp.R;

/**
 * Steps only move forward through listener callbacks and backward through onBackPressed, so the
 * fragment fields must stay set once built for the back navigation to reuse them.
 */
public class ArtistaModificarShowsActivity extends BaseActivity {

    private View includeView;
    private ImageView ivFlechaAtras;
    private ImageView ivNotaMusical;
    private ImageView ivLetreroMusa;
    private TextView tvTarea;
    private ImageView ivBarraEstado;
    private FrameLayout flContenedor;
    private TipoShowFragment tipoShowFragment;
    private DuracionShowFragment duracionShowFragment;
    private CancionesShowFragment cancionesShowFragment;
    private DescripcionShowFragment descripcionShowFragment;
    private ValorShowFragment valorShowFragment;
    /**
     * Mode flag read from the launching intent; "1" means create, any other value edit. It must be
     * present, because inicializar calls equals on it.
     */
    private String agregarShow;
    private String editarShow;
    private ArtistaShows show;
    private IArtistaModificarShowsPresenter iArtistaModificarShowsPresenter;
    private boolean showPresencial;
    /**
     * Step answers are kept as strings between steps and only parsed to int when the last step
     * builds the show.
     */
    private String duracionHorasShowSeleccionado;
    private String duracionMinShowSeleccionado;
    private String cancionesShowSeleccionado;
    private String descripcionShowSeleccionado;
    private String nombreShowSeleccionado;
    private String valorShowSeleccionado;
    /**
     * Document id of the show being edited; set only in edit mode and copied to uidDocumento
     * before editarShow is called.
     */
    private String idShowSeleccionado;


    /**
     * Step currently shown, 1 to 5; each forward transition sets it and onBackPressed decrements
     * it by swapping in the stored previous fragment.
     */
    int numeroFragment = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_agregar_artista_show);
        inicializar();
        cargarPrimerFragment();
        escuchadores();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in inicializar, so onCreate must have completed for
        // this field to be non-null here.
        iArtistaModificarShowsPresenter.stopListener();
    }

    private void inicializar() {
        // The presenter reports results through AccionesPresenter, which plays the view role and
        // routes them to seAgregoShow, seEditoShow or errorInternet.
        iArtistaModificarShowsPresenter = new ArtistaModificarShowsPresenter(this, new AccionesPresenter());
        includeView = findViewById(R.id.barra_superior_editar_agregar_artista_show);
        ivFlechaAtras = includeView.findViewById(R.id.iv_flecha_atras);
        ivNotaMusical = includeView.findViewById(R.id.iv_nota_musical);
        ivLetreroMusa = includeView.findViewById(R.id.iv_letrero_musa);
        tvTarea = findViewById(R.id.tv_editar_agregar_artista_show);
        ivBarraEstado = findViewById(R.id.barra_estado_editar_agregar_artista_show);
        flContenedor = findViewById(R.id.fl_editar_agregar_artista_show);
        // getExtras must be non-null, so this activity expects to be started with an intent
        // carrying extras.
        agregarShow = getIntent().getExtras().getString("agregarShow");
        editarShow = getIntent().getExtras().getString("editarShow");
        // Create mode starts from blank durations and an in-person type; edit mode copies every
        // stored attribute of the existing show so later steps open prefilled.
        if (agregarShow.equals("1")) {
            show = new ArtistaShows();
            duracionHorasShowSeleccionado = null;
            duracionMinShowSeleccionado = null;
            showPresencial = true;
        } else {
            showPresencial = getIntent().getExtras().getBoolean("tipoShowArtista");
            idShowSeleccionado = getIntent().getExtras().getString("identificadorShowArtista");
            duracionHorasShowSeleccionado = getIntent().getExtras().getString("horasShowArtista");
            duracionMinShowSeleccionado = getIntent().getExtras().getString("minutosShowArtista");
            cancionesShowSeleccionado = getIntent().getExtras().getString("numeroCancionesShowArtista");
            descripcionShowSeleccionado = getIntent().getExtras().getString("descripcionShowArtista");
            nombreShowSeleccionado = getIntent().getExtras().getString("nombreShowArtista");
            valorShowSeleccionado = getIntent().getExtras().getString("valorShowArtista");
            // Both modes build a fresh ArtistaShows; edit mode ties it to the existing record only
            // later, through uidDocumento in irListaShows.
            show = new ArtistaShows();
            tvTarea.setText("Editar Show");
        }

    }

    public void escuchadores() {
        //botones de la barra superior
        ivFlechaAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back arrow leaves the whole wizard, unlike the system back key, which walks back
                // one step.
                irArtistaShowsActivity();
            }
        });
        ivLetreroMusa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                irArtistaDashActivity();
            }
        });
        ivNotaMusical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                irArtistaSolicitudesActivity();
            }
        });
    }

    //INICIO ACCIONES DE FRAGMENTS
    private class AccionesTipoShow implements TipoShowFragment.TipoShowFragmentListener {
        @Override
        public void irArtistaShow() {
            irArtistaShowsActivity();
        }

        @Override
        public void irDuracionShows(boolean presencial, String idShowAEditar, String tipoShow) {
            showPresencial = presencial;
            duracionShowFragment = DuracionShowFragment.newInstance(duracionHorasShowSeleccionado, duracionMinShowSeleccionado, agregarShow, tipoShow);
            duracionShowFragment.listener = new AccionesDuracionShow();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_editar_agregar_artista_show, duracionShowFragment).commit();
            ivBarraEstado.setImageResource(R.drawable.ic_estado_show_barra_dos);
            // Setting 2 lets onBackPressed swap tipoShowFragment back in; the same instance kept
            // in its field is reused.
            numeroFragment = 2;
        }
        @Override
        public void irNotificaciones() {
            irNotificacionesActivity();
        }
    }

    private class AccionesDuracionShow implements DuracionShowFragment.DuracionShowFragmentListener {
        @Override
        public void irArtistaSolicitudes() {
            irArtistaSolicitudesActivity();
        }

        @Override
        public void irArtistaShow() {
            // Delegates to onBackPressed so step-back from inside a fragment and the system back
            // key share one code path.
            onBackPressed();
        }

        @Override
        public void irArtistaDash() {
            irArtistaDashActivity();
        }

        @Override
        public void irCancionesShowEditar(String horasEditar, String minEditar, String idShowEditar, String tipoShow) {
            duracionHorasShowSeleccionado = horasEditar;
            duracionMinShowSeleccionado = minEditar;
            cancionesShowFragment = CancionesShowFragment.newInstance(cancionesShowSeleccionado, idShowEditar, tipoShow);
            cancionesShowFragment.listener = new AccionesCancionesShow();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_editar_agregar_artista_show, cancionesShowFragment).commit();
            ivBarraEstado.setImageResource(R.drawable.ic_estado_show_barra_tres);
            numeroFragment = 3;
        }
    }

    private class AccionesCancionesShow implements CancionesShowFragment.CancionesShowFragmentListener {

        @Override
        public void irDescripcionShow(String idShowAEditar, String tipoShow) {
            // Passes null name and description, so this path opens the description step without
            // prefill, whereas irDescripcionShowEditar passes the stored values.
            descripcionShowFragment = DescripcionShowFragment.newInstance(null, null, idShowAEditar, tipoShow);
            descripcionShowFragment.listener = new AccionesDescripcionShow();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_editar_agregar_artista_show, descripcionShowFragment).commit();
            ivBarraEstado.setImageResource(R.drawable.ic_estado_show_barra_cuatro);
            numeroFragment = 4;
        }


        @Override
        public void irArtistaSolicitudes() {
            irArtistaSolicitudesActivity();
        }

        @Override
        public void irArtistaDuracionShow(String show, String tipoShow) {
            onBackPressed();
        }

        @Override
        public void irArtistaDash() {
            irArtistaDashActivity();
        }

        @Override
        public void irDescripcionShowEditar(String cantidadCanciones, String idShowEditar, String tipoShow) {
            // A null count keeps the stored value, e.g. "12" from edit extras stays; a non-null
            // count such as "15" replaces it for the save step.
            if (cantidadCanciones == null) {
                cantidadCanciones = cancionesShowSeleccionado;
            } else {
                cancionesShowSeleccionado = cantidadCanciones;
            }
            descripcionShowFragment = DescripcionShowFragment.newInstance(nombreShowSeleccionado, descripcionShowSeleccionado, idShowEditar, tipoShow);
            descripcionShowFragment.listener = new AccionesDescripcionShow();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_editar_agregar_artista_show, descripcionShowFragment).commit();
            ivBarraEstado.setImageResource(R.drawable.ic_estado_show_barra_cuatro);
            numeroFragment = 4;
        }
    }

    private class AccionesDescripcionShow implements DescripcionShowFragment.DescripcionShowFragmentListener {

        @Override
        public void irValorShow(String nombre, String descripcion) {
            nombreShowSeleccionado = nombre;
            descripcionShowSeleccionado = descripcion;
            // Create path: no stored price is passed, only the two mode strings, so the price step
            // starts empty.
            valorShowFragment = ValorShowFragment.newInstance(null, agregarShow, editarShow);
            valorShowFragment.listener = new AccionesValorShow();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_editar_agregar_artista_show, valorShowFragment).commit();
            // Steps 4 and 5 both show the fourth progress image.
            ivBarraEstado.setImageResource(R.drawable.ic_estado_show_barra_cuatro);
            numeroFragment = 5;
        }

        @Override
        public void irArtistaSolicitudes() {
            irArtistaSolicitudesActivity();
        }

        @Override
        public void irArtistaCancionesShow(String nombre, String descripcion) {
            onBackPressed();
        }

        @Override
        public void irArtistaDash() {
            irArtistaDashActivity();
        }

        @Override
        public void irValorShowEditar(String nombreShow, String descripcionShow, String idShowEditar, String tipoShow) {
            nombreShowSeleccionado = nombreShow;
            descripcionShowSeleccionado = descripcionShow;
            // Edit path passes the stored price so the final step opens prefilled.
            valorShowFragment = ValorShowFragment.newInstance(valorShowSeleccionado, idShowEditar, tipoShow);
            valorShowFragment.listener = new AccionesValorShow();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_editar_agregar_artista_show, valorShowFragment).commit();
            ivBarraEstado.setImageResource(R.drawable.ic_estado_show_barra_cuatro);
            numeroFragment = 5;
        }
    }

    private class AccionesValorShow implements ValorShowFragment.ValorShowFragmentListener {

        @Override
        public void irListaShowsDos(String valor, String idShow, String tipoShow) {
            valorShowSeleccionado = valor;
            show.setNombre(nombreShowSeleccionado);
            show.setDescripcion(descripcionShowSeleccionado);
            // Throws NumberFormatException if the stored count is null or not a plain integer,
            // which aborts the save.
            int cantidadCanciones = Integer.parseInt(cancionesShowSeleccionado);
            show.setNumeroCanciones(cantidadCanciones);
            int tiempoHoras;
            try {
                tiempoHoras = Integer.parseInt(duracionHorasShowSeleccionado);
            } catch (Exception e) {
                tiempoHoras = 0;
            }
            show.setTiempoHoras(tiempoHoras);
            int tiempoMinutos;
            try {
                tiempoMinutos = Integer.parseInt(duracionMinShowSeleccionado);
            } catch (Exception e) {
                tiempoMinutos = 0;
            }
            show.setTiempoMinutos(tiempoMinutos);
            int valorNumerico = Integer.parseInt(valorShowSeleccionado);
            show.setValor(valorNumerico);
            show.setPresencial(showPresencial);
            // The presenter answers through AccionesPresenter; seAgregoShow then closes this
            // activity.
            iArtistaModificarShowsPresenter.agregarShow(show);
        }

        @Override
        public void irListaShows(String valor, String idShow, String tipoShow) {
            valorShowSeleccionado = valor;
            show.setNombre(nombreShowSeleccionado);
            show.setDescripcion(descripcionShowSeleccionado);
            int cantidadCanciones = Integer.parseInt(cancionesShowSeleccionado);
            show.setNumeroCanciones(cantidadCanciones);
            int tiempoHoras = Integer.parseInt(duracionHorasShowSeleccionado);
            show.setTiempoHoras(tiempoHoras);
            int tiempoMinutos = Integer.parseInt(duracionMinShowSeleccionado);
            show.setTiempoMinutos(tiempoMinutos);
            // Strips currency formatting before parsing, e.g. "$1.250.000" becomes "1250000" and
            // then 1250000; a decimal price would lose its separator too, e.g. "12,50" becomes
            // 1250.
            int valorNumerico = Integer.parseInt(valorShowSeleccionado.replace("$", "").replace(".", "").replace(",", ""));
            show.setValor(valorNumerico);
            show.setPresencial(showPresencial);
            // Carries the id from the edit extras so editarShow targets the existing show rather
            // than a new one.
            show.uidDocumento = idShowSeleccionado;
            iArtistaModificarShowsPresenter.editarShow(show);

        }

        @Override
        public void irArtistaSolicitudes() {
            irArtistaSolicitudesActivity();
        }

        @Override
        public void irArtistaDescripcionShow(String nombreEditar, String descripcionEditar) {
            onBackPressed();
        }

        @Override
        public void irArtistaDash() {
            irArtistaDashActivity();
        }
    }

    //FIN ACCIONES DE FRAGMENTS


    private class AccionesPresenter implements IArtistaModificarShowsView {

        @Override
        public void seAgregoShow() {
            // Hides the progress indicator from BaseActivity before finishing, so it is not left
            // showing over the screen that resumes.
            desaparecerProgressBar();
            Log.e("AGREGAR", "Se agrego el show");
            finish();

        }

        @Override
        public void seEditoShow() {
            desaparecerProgressBar();
            Log.e("EDITAR", "Se edito el show");
            finish();
        }

        @Override
        public void errorInternet() {
            // Delegates to BaseActivity's shared no-connection handling; the wizard stays open on
            // its current step.
            errorSinInternet();
        }

    }


    //FUNCIONES PROPIAS DE LA ACTIVITY
    private void irArtistaDashActivity() {
        Intent i = new Intent(this, ArtistDashActivity.class);
        // These flags clear the whole task, so the dashboard becomes the only activity and back
        // from it will not return into this wizard.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    private void irArtistaSolicitudesActivity() {


    }

    /**
     * Leaving the wizard only finishes this activity, returning to whichever activity launched it.
     */
    private void irArtistaShowsActivity() {
        finish();
    }

    private void irNotificacionesActivity() {
        Intent i = new Intent(this, ArtistaNotificacionesActivity.class);
        // Opens notifications on top without finishing, so back from there returns to the wizard
        // at its current step.
        startActivity(i);
    }


    //FIN FUNCIONES PROPIAS DE LA ACTIVITY

    //CARGA EL PRIMER TIPO DE FRAGMENT EN EL FRAMELAYOUT
    private void cargarPrimerFragment() {

        tipoShowFragment = TipoShowFragment.newInstance(showPresencial, agregarShow, editarShow);
        tipoShowFragment.listener = new AccionesTipoShow();
        // replace without addToBackStack leaves one step fragment in the container and no fragment
        // back stack, which is why onBackPressed rebuilds the navigation by hand.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_editar_agregar_artista_show, tipoShowFragment).commit();
        // Marks step 1 so the first back press finishes the activity.
        numeroFragment = 1;
    }

    @Override
    public void onBackPressed() {
        // Each case swaps in the previous step's stored fragment and progress image and lowers the
        // counter by one; step 1 finishes the wizard. Any other value, such as the initial 0, does
        // nothing. Going from 5 to 4 reuses descripcionShowFragment as last built, whichever of
        // the two description paths created it.
        switch (numeroFragment) {
            case 1:
                finish();
                break;
            case 2:
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_editar_agregar_artista_show, tipoShowFragment).commit();
                ivBarraEstado.setImageResource(R.drawable.ic_estado_show_barra_uno);
                numeroFragment = 1;
                break;
            case 3:
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_editar_agregar_artista_show, duracionShowFragment).commit();
                ivBarraEstado.setImageResource(R.drawable.ic_estado_show_barra_dos);
                numeroFragment = 2;
                break;
            case 4:
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_editar_agregar_artista_show, cancionesShowFragment).commit();
                ivBarraEstado.setImageResource(R.drawable.ic_estado_show_barra_tres);
                numeroFragment = 3;
                break;
            case 5:
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_editar_agregar_artista_show, descripcionShowFragment).commit();
                ivBarraEstado.setImageResource(R.drawable.ic_estado_show_barra_cuatro);
                numeroFragment = 4;
                break;
            default:
                break;
        }
    }
}
