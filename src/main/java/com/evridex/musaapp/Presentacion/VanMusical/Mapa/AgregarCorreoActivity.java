/*
 * Screen that collects a name and an email and saves them for the signed-in user through the
 * addresses presenter. When opened from a payment flow, it then attaches the saved contact to the
 * artist booking rebuilt from the intent extras and submits that booking through the musicians
 * presenter. All setup runs in onResume: it reads the extras, creates both presenters with the
 * inner callback classes, binds the views and attaches the listeners. The save button shows a
 * progress bar. AccionesGuardar reacts to the save result, and AccionesFin reacts to the booking
 * result, which closes the screen on success. Text watchers keep the button enabled only while
 * both fields hold text.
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

public class AgregarCorreoActivity extends BaseActivity {

    /**
     * Single Correo reused for every tap; obtenerDireccion overwrites its two fields from the
     * inputs each time, and inicializar replaces it on every resume.
     */
    private Correo correo;
    private EditText etNombre;
    private EditText etCorreo;
    private Button btnSolicitarShow;
    private Button btnCancelar;
    private ImageView ivFlechaAtras;
    private ImageView ivLogoMusa;
    private ImageView ivVan;
    private View includeView;

    private IDireccionesPresenter iDireccionesPresenter;
    private IMusicosVanPresenter iMusicosVanPresenter;

    private ArtistaVan artistaVan;
    /**
     * Holds the "tipoServicio" extra: "0" sends solicitarMusicoYa, "1" sends
     * solicitarMusicoReservar, and null or any other value sends no request.
     */
    private String tipoPago;
    /**
     * Holds the boolean "tipoPago" extra. When true, a successful save continues into a booking
     * request; when false, a successful save just closes the screen.
     */
    private boolean origenPago;
    /**
     * Kept so that escuchadores can remove the previous watcher before adding a new one, because
     * onResume runs on every return to this screen.
     */
    private TextWatcher watcherCorreo, watcherNombre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_correo);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running setup here instead of in onCreate means presenters, extras and the Correo are
        // rebuilt on every resume, while text already typed stays in the fields.
        inicializar();

        escuchadores();
    }

    private void inicializar() {
        cargarArtistaVan();

        // Booking results come back through AccionesFin, and save results through AccionesGuardar.
        iMusicosVanPresenter = new MusicosVanPresenter(this, new AccionesFin());
        iDireccionesPresenter = new DireccionesPresenter(this, new AccionesGuardar());
        btnSolicitarShow = findViewById(R.id.btnAgregarTarjeta);
        btnCancelar = findViewById(R.id.btn_cancelar);
        etNombre = findViewById(R.id.etNombreCorreo);
        etCorreo = findViewById(R.id.etCorreo);

        includeView = findViewById(R.id.barra_superior_perfil_musico);
        ivFlechaAtras = includeView.findViewById(R.id.iv_flecha_barra_superior_atras);
        ivLogoMusa = includeView.findViewById(R.id.iv_titulo_barra_superior_atras);
        ivVan = includeView.findViewById(R.id.iv_perfil_musico_barra_superior);
        ivVan.setImageResource(R.drawable.ic_van_blanca);

        correo = new Correo();

        if (getIntent().hasExtra("tipoServicio")) {
            tipoPago = getIntent().getStringExtra("tipoServicio");
        }
        // A missing extra yields false, which gives the plain save-and-close behaviour.
        origenPago = getIntent().getBooleanExtra("tipoPago",false);
        if (origenPago) {
            btnSolicitarShow.setText(R.string.titulo_solicitar);
        } else {
            btnSolicitarShow.setText(R.string.boton_listo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on inicializar having set the presenter during onResume.
        iDireccionesPresenter.stopListener();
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
            public void onClick(View v) {
                // Shown before the save call; each AccionesGuardar callback hides it again.
                aparecerProgressBar();
                Correo correo;
                correo = obtenerDireccion();
                FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                // Passed as is. With no signed-in user FirebaseAuth gives null here.
                String uidUsuario = firebaseAuth.getUid();
                iDireccionesPresenter.guardarCorreo(correo, uidUsuario);
            }
        });

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without this removal, each resume would stack one more watcher on the field.
        etCorreo.removeTextChangedListener(watcherCorreo);
        etCorreo.addTextChangedListener(watcherCorreo = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit, so clearing either field disables the button
                // immediately.
                estadoBoton();
            }
        });

        etNombre.removeTextChangedListener(watcherNombre);
        etNombre.addTextChangedListener(watcherNombre = new TextWatcher() {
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
     * Builds the email record despite the name. It copies the raw text without trimming or checks
     * and returns the shared field, not a new object.
     */
    private Correo obtenerDireccion() {
        correo.nombreCorreo = etNombre.getText().toString();
        correo.correo = etCorreo.getText().toString();

        return correo;
    }

    private void mostrarDash() {
        Intent hs;
        hs = new Intent(this, DashActivity.class);
        // These flags clear the whole task, so the dash becomes the only activity and Back cannot
        // return here.
        hs.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(hs);
        this.finish();
    }

    private void volverAVan() {
        finish();
    }

    /**
     * Assumes getExtras() is non-null. Absent string keys leave null, and absent numeric or
     * boolean keys leave 0, 0.0 or false, following Bundle defaults.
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

        if (getIntent().hasExtra("artistaVanFecha")) {
            // Expects four-digit year, month and day, then a 24-hour hour and minute separated by
            // a colon. On a ParseException the stack trace is printed and fechaReserva stays
            // unset.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            try {
                Date date = df.parse(getIntent().getExtras().getString("artistaVanFecha"));
                artistaVan.fechaReserva = new Timestamp(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Save-result handler. Both the address and the email outcomes end the same way: either a
     * booking request or closing the screen.
     */
    private class AccionesGuardar implements IGuardarDireccionView {
        @Override
        public void direccionGuardada(Direccion direccion) {
            desaparecerProgressBar();
            // When booking follows, the progress bar is shown again right after hiding it, so it
            // stays visible until AccionesFin responds.
            if (origenPago) {
                aparecerProgressBar();
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                // The booking's direccion field receives a flat string map built from the saved
                // address.
                artistaVan.direccion = hacerMapaDireccion(direccion);
                // With tipoPago null or not "0"/"1", no request is sent and the screen stays open
                // with the progress bar showing.
                if (tipoPago != null) {
                    if (tipoPago.equals("0")) {
                        // This needs a signed-in user, otherwise getCurrentUser() yields null and
                        // this line throws. A user without a photo sends an empty URL.
                        iMusicosVanPresenter.solicitarMusicoYa(artistaVan, user.getUid(), user.getDisplayName(), Objects.toString(user.getPhotoUrl(), ""));
                    } else if (tipoPago.equals("1")) {
                        iMusicosVanPresenter.solicitarMusicoReservar(artistaVan, user.getUid(), user.getDisplayName(), Objects.toString(user.getPhotoUrl(), ""));
                    }
                }
            } else {
                finish();
            }
        }

        @Override
        public void correoGuardado(Correo correo) {
            desaparecerProgressBar();
            if (origenPago) {
                aparecerProgressBar();
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                // On the email path the same direccion field carries the keys "correo" and
                // "nombreCorreo" instead of address keys.
                artistaVan.direccion = hacerMapaCorreo(correo);
                if (tipoPago != null) {
                    if (tipoPago.equals("0")) {
                        iMusicosVanPresenter.solicitarMusicoYa(artistaVan, user.getUid(), user.getDisplayName(), Objects.toString(user.getPhotoUrl(), ""));
                    } else if (tipoPago.equals("1")) {
                        iMusicosVanPresenter.solicitarMusicoReservar(artistaVan, user.getUid(), user.getDisplayName(), Objects.toString(user.getPhotoUrl(), ""));
                    }
                }
            } else {
                finish();
            }
        }

        @Override
        public void errorGuardandoDireccion() {
            // Only the progress bar is hidden, so the screen stays open with the inputs intact and
            // the user can tap again.
            desaparecerProgressBar();
        }
    }

    /**
     * Booking-result handler for the musicians presenter created in inicializar.
     */
    private class AccionesFin implements ISolicitarMusicoView {
        @Override
        public void servicioSolicitado() {
            desaparecerProgressBar();
            // Closing after a successful request returns to the screen that opened this one.
            finish();
        }

        @Override
        public void errorInternet() {
            // Unlike the other two callbacks, this one does not call desaparecerProgressBar
            // itself.
            errorSinInternet();
        }

        @Override
        public void errorSolicitandoServicio() {
            desaparecerProgressBar();
        }
    }

    /**
     * Copies six address fields under fixed keys. A null field is stored as a null value, which
     * HashMap accepts.
     */
    private Map<String, String> hacerMapaDireccion(Direccion direccion) {
        Map<String, String> mapa = new HashMap<>();
        mapa.put("direccion", direccion.direccion);
        mapa.put("infoVivienda", direccion.infoVivienda);
        mapa.put("nombreEdificio", direccion.nombreEdificio);
        mapa.put("barrio", direccion.barrio);
        mapa.put("longitud", direccion.longitud);
        mapa.put("latitud", direccion.latitud);

        return mapa;
    }

    private Map<String, String> hacerMapaCorreo(Correo correo) {
        Map<String, String> mapa = new HashMap<>();
        mapa.put("correo", correo.correo);
        mapa.put("nombreCorreo", correo.nombreCorreo);

        return mapa;
    }

    /**
     * The local correo shadows the field, so this.correo is the Correo from inicializar, which is
     * non-null after onResume. Any non-empty text counts, so a single space in each field already
     * enables the button.
     */
    private void estadoBoton() {
        String correo = etCorreo.getText().toString();
        String nombre = etNombre.getText().toString();

        if (!correo.isEmpty() && !nombre.isEmpty() && this.correo != null) {
            btnSolicitarShow.setEnabled(true);
            seleccionarBoton(btnSolicitarShow.getBackground());
        } else {
            btnSolicitarShow.setEnabled(false);
            deseleccionarBoton(btnSolicitarShow.getBackground());
        }
    }
}
