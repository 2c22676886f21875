/*
 * Collects an address, shows it on an embedded map fragment and either saves it or uses it to
 * request a musician. Text typed in the address field is debounced through a Timer before it is
 * sent to the map, and the map reports coordinates back through MapaListener. The request button
 * is enabled only when the required fields and both coordinates are set. Pressing it saves the
 * address through the addresses presenter. Its callbacks in AccionesGuardar either close the
 * screen or, in the payment flow, attach the saved data to an ArtistaVan built from intent extras
 * and ask the musicians presenter for an immediate or reserved show, whose callbacks in
 * AccionesFin close the screen.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Mapa;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.Correo;
import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Implementacion.DireccionesPresenter;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces.IDireccionesPresenter;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces.IGuardarDireccionView;
import com.evridex.musaapp.Presentacion.VanMusical.Mapa.Implementacion.MapaDireccionFragment;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Implementacion.MusicosVanPresenter;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces.IMusicosVanPresenter;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces.ISolicitarMusicoView;
import com.evridex.musaapp.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class AgregarDireccionActivity extends BaseActivity {

    private EditText etDireccion, etUnidad, etEdificio, etBarrio;
    private MapaDireccionFragment mapaDireccionFragment;
    private View includeView;
    private Button btnSolicitarShow, btnCancelar;
    private ImageView ivFlechaAtras, ivLogoMusa, ivVan;
    private IDireccionesPresenter iDireccionesPresenter;
    private IMusicosVanPresenter iMusicosVanPresenter;
    /**
     * Shared between the map callback, which writes latitud and longitud, and obtenerDireccion,
     * which writes the text fields into this same instance before saving.
     */
    private Direccion direccion;
    private ArtistaVan artistaVan;
    private String tipoPago;
    private boolean origenPago;
    /**
     * A new Timer replaces this one on every address edit, because a cancelled Timer cannot
     * schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Kept as fields so escuchadores can remove the watcher added on an earlier resume before
     * adding a new one.
     */
    private TextWatcher watcherDireccion, watcherEdificio, watcherUnidad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_direccion);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first one, so presenters, view lookups, listeners
        // and the map fragment are all rebuilt each time the screen returns.
        inicializar();
        escuchadores();
        mostrarMapa();
    }

    private void inicializar() {

        cargarArtistaVan();
        iMusicosVanPresenter = new MusicosVanPresenter(this, new AccionesFin());
        iDireccionesPresenter = new DireccionesPresenter(this, new AccionesGuardar());
        btnSolicitarShow = findViewById(R.id.btnAgregarTarjeta);
        btnCancelar = findViewById(R.id.btn_cancelar);
        etDireccion = findViewById(R.id.etNombreCorreo);
        etBarrio = findViewById(R.id.etVigencia);
        etEdificio = findViewById(R.id.etInfoViviendaAS);
        etUnidad = findViewById(R.id.etCorreo);
        includeView = findViewById(R.id.barra_superior_perfil_musico);
        ivFlechaAtras = includeView.findViewById(R.id.iv_flecha_atras);
        ivLogoMusa = includeView.findViewById(R.id.iv_titulo_barra_superior_atras);
        ivVan = includeView.findViewById(R.id.iv_logo_van);
        ivVan.setImageResource(R.drawable.ic_van_blanca);
        // A fresh Direccion on each resume drops coordinates from any earlier map report until
        // MapaListener receives them again.
        direccion = new Direccion();
        // When this extra is absent, tipoPago stays null and AccionesGuardar sends no musician
        // request.
        if (getIntent().hasExtra("tipoServicio")){
            tipoPago = getIntent().getStringExtra("tipoServicio");
        }
        // The boolean extra named tipoPago (default false) decides both the button label and,
        // later, whether a successful save finishes the screen or goes on to request a musician.
        origenPago = getIntent().getBooleanExtra("tipoPago", false);
        if (origenPago){
            btnSolicitarShow.setText(R.string.titulo_solicitar);
        }else {
            btnSolicitarShow.setText(R.string.boton_listo);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        iDireccionesPresenter.stopListener();
        // Drops any pending address lookup so it does not reach the map after destroy.
        timer.cancel();
    }


    private void escuchadores() {
        ivFlechaAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                volverAVan();
            }
        });
        ivLogoMusa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mostrarDash();
            }
        });
        btnSolicitarShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress bar shown here is hidden again by the AccionesGuardar callbacks.
                aparecerProgressBar();
                Direccion direccion = obtenerDireccion();
                String idUsuario = FirebaseAuth.getInstance().getUid();
                iDireccionesPresenter.guardarDireccion(direccion, idUsuario);
            }
        });
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Removing the previous watcher first keeps repeated resumes from stacking several
        // watchers on the same field.
        etDireccion.removeTextChangedListener(watcherDireccion);
        // This watcher only forwards text to the map and does not call estadoBoton itself.
        etDireccion.addTextChangedListener(watcherDireccion = new TextWatcher() {
            private final long DELAY = 1000; // milliseconds

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Debounce: each edit cancels the pending lookup and schedules a new one. With
                // keystrokes 300 ms apart, only the last one is followed by a full 1000 ms pause,
                // so the map gets a single lookup.
                timer.cancel();
                timer = new Timer();
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // The Timer runs its task on a background thread, so the fragment
                                // call is posted back to the UI thread.
                                runOnUiThread(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // s is the live Editable, so the text sent is whatever the
                                        // field holds when the task runs.
                                        mapaDireccionFragment.cambiarDireccion(s.toString());
                                    }
                                });

                            }
                        },
                        DELAY
                );

            }
        });
        // Building and unit edits re-check the button state. The neighborhood field has no watcher
        // because estadoBoton does not require it.
        etEdificio.removeTextChangedListener(watcherEdificio);
        etEdificio.addTextChangedListener(watcherEdificio = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                estadoBoton();
            }
        });
        etUnidad.removeTextChangedListener(watcherUnidad);
        etUnidad.addTextChangedListener(watcherUnidad = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                estadoBoton();
            }
        });
    }

    /**
     * Fills the shared direccion, keeping the coordinates already set by MapaListener, and returns
     * that same instance.
     */
    private Direccion obtenerDireccion() {
        direccion.direccion = etDireccion.getText().toString();
        direccion.infoVivienda = etUnidad.getText().toString();
        direccion.nombreEdificio = etEdificio.getText().toString();
        // An empty neighborhood leaves barrio with its previous value, which is null on a fresh
        // Direccion.
        if (!etBarrio.getText().toString().isEmpty()){
            direccion.barrio = etBarrio.getText().toString();
        }
        return direccion;
    }

    private void mostrarMapa() {
        mapaDireccionFragment = MapaDireccionFragment.newInstance();
        mapaDireccionFragment.listener = new MapaListener();
        // replace swaps out any fragment already in fl_mapa, so repeated resumes leave a single
        // map fragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_mapa, mapaDireccionFragment).commit();
    }

    private void mostrarDash() {
        Intent intent = new Intent(this, DashActivity.class);
        // Clearing the task makes the dashboard the only activity left, so back does not return
        // here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void volverAVan() {
        finish();
    }

    /**
     * Rebuilds the ArtistaVan from individual extras. getExtras() must be non-null here, and a
     * missing key yields null, 0 or false.
     */
    private void cargarArtistaVan() {
        artistaVan = new ArtistaVan();

        artistaVan.uidDocumento = getIntent().getExtras().getString("artistaVanUID");
        artistaVan.uidMusico = getIntent().getExtras().getString("identificadorMusico");
        artistaVan.descripcion = getIntent().getExtras().getString("artistaVanDesc");
        artistaVan.estado = getIntent().getExtras().getInt("artistaVanEstado");
        artistaVan.nombreMusico = getIntent().getExtras().getString("artistaVanNombreA");
        artistaVan.nombrePaquete = getIntent().getExtras().getString("artistaVanNombreP");
        artistaVan.pos = getIntent().getExtras().getInt("artistaVanPos");
        artistaVan.urlFotoPerfil = getIntent().getExtras().getString("artistaVanUrl");
        artistaVan.valor = getIntent().getExtras().getDouble("artistaVanValor");
        artistaVan.duracionShowHoras = getIntent().getExtras().getInt("duracionShowHoras");
        artistaVan.duracionShowMinutos = getIntent().getExtras().getInt("duracionShowMinutos");
        artistaVan.numeroCanciones = getIntent().getExtras().getInt("numeroCanciones");
        artistaVan.presencial = getIntent().getExtras().getBoolean("tipoShowArtista");

        if (getIntent().hasExtra("artistaVanFecha")){
            // The date extra must look like yyyy-MM-dd HH:mm, for example a day followed by 21:30.
            // It is read in the device's default time zone.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date date;
            try {
                date = formatter.parse(getIntent().getExtras().getString("artistaVanFecha"));
                Timestamp timestamp = new Timestamp(date);
                artistaVan.fechaReserva = timestamp;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the string map stored as artistaVan.direccion. Values may be null, for example barrio
     * when the field was left empty.
     */
    private Map<String, String> hacerMapaDireccion(Direccion direccion){
        Map<String, String> direccionMap = new HashMap<>();
        direccionMap.put("direccion", direccion.direccion);
        direccionMap.put("infoVivienda", direccion.infoVivienda);
        direccionMap.put("nombreEdificio", direccion.nombreEdificio);
        direccionMap.put("barrio", direccion.barrio);
        direccionMap.put("longitud", direccion.longitud);
        direccionMap.put("latitud", direccion.latitud);
        return direccionMap;
    }

    /**
     * Stores the email fields under their own keys, in the same artistaVan.direccion slot that an
     * address would use.
     */
    private Map<String, String> hacerMapaCorreo(Correo correo){
        Map<String, String> direccionMap = new HashMap<>();
        direccionMap.put("correo", correo.correo);
        direccionMap.put("nombreCorreo", correo.nombreCorreo);
        return direccionMap;
    }

    private class MapaListener implements MapaDireccionFragment.MapaFragmentListener{

        @Override
        public void mandarLonLat(double longitud, double latitud) {
            // Coordinates are kept as decimal strings, for example 4.61 becomes "4.61". The button
            // is re-checked because these values are two of its conditions.
            direccion.latitud = latitud + "";
            direccion.longitud = longitud+"";
            estadoBoton();
        }
    }

    /**
     * Enables the button only when address, building and unit are non-empty and both coordinates
     * are set. For example, all three fields filled but no map report yet keeps it disabled.
     */
    private void estadoBoton(){
        String direc = etDireccion.getText().toString();
        String infoEdi = etEdificio.getText().toString();
        String infoVi = etUnidad.getText().toString();
        if (direc.isEmpty() || infoEdi.isEmpty() || infoVi.isEmpty() || direccion == null ||
                direccion.longitud == null || direccion.latitud == null){
            btnSolicitarShow.setEnabled(false);
            deseleccionarBoton(btnSolicitarShow.getBackground());
        }else {
            btnSolicitarShow.setEnabled(true);
            seleccionarBoton(btnSolicitarShow.getBackground());
        }
    }

    private class AccionesGuardar implements IGuardarDireccionView {

        @Override
        public void direccionGuardada(Direccion direccion) {
            desaparecerProgressBar();
            if (origenPago){
                aparecerProgressBar();
                FirebaseAuth mFirebaseAuth = FirebaseAuth.getInstance();
                FirebaseUser musicoFire = mFirebaseAuth.getCurrentUser();
                artistaVan.direccion = hacerMapaDireccion(direccion);
                // A tipoPago of "0" requests an immediate show and "1" a reservation. Any other
                // value sends no request.
                if (tipoPago != null){
                    if (tipoPago.equals("0")){
                        // A missing profile photo URL is passed as an empty string via
                        // Objects.toString.
                        iMusicosVanPresenter.solicitarMusicoYa(artistaVan, musicoFire.getUid(), musicoFire.getDisplayName(), Objects.toString(musicoFire.getPhotoUrl(), ""));
                    }else if (tipoPago.equals("1")) {
                        iMusicosVanPresenter.solicitarMusicoReservar(artistaVan, musicoFire.getUid(), musicoFire.getDisplayName(), Objects.toString(musicoFire.getPhotoUrl(), ""));
                    }
                }

            }else {
                finish();
            }
        }

        @Override
        public void correoGuardado(Correo correo) {
            desaparecerProgressBar();
            if (origenPago){
                aparecerProgressBar();
                FirebaseAuth mFirebaseAuth = FirebaseAuth.getInstance();
                FirebaseUser musicoFire = mFirebaseAuth.getCurrentUser();
                artistaVan.direccion = hacerMapaCorreo(correo);
                if (tipoPago != null){
                    if (tipoPago.equals("0")){
                        iMusicosVanPresenter.solicitarMusicoYa(artistaVan, musicoFire.getUid(), musicoFire.getDisplayName(), Objects.toString(musicoFire.getPhotoUrl(), ""));
                    }else if (tipoPago.equals("1")) {
                        iMusicosVanPresenter.solicitarMusicoReservar(artistaVan, musicoFire.getUid(), musicoFire.getDisplayName(), Objects.toString(musicoFire.getPhotoUrl(), ""));
                    }
                }

            }else {
                finish();
            }
        }

        @Override
        public void errorGuardandoDireccion() {
            desaparecerProgressBar();
        }
    }

    /**
     * Handles the musician request's outcome. Only success closes the screen.
     */
    private class AccionesFin implements ISolicitarMusicoView{

        @Override
        public void servicioSolicitado() {
            desaparecerProgressBar();
            finish();

        }

        @Override
        public void errorInternet() {
            // Unlike the other error callback, this one delegates to errorSinInternet and does not
            // call desaparecerProgressBar itself.
            errorSinInternet();
        }

        @Override
        public void errorSolicitandoServicio() {
            desaparecerProgressBar();
        }
    }
}
