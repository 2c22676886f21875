/*
 * Shows the signed-in user's saved addresses or, for a show that is not in person, saved emails,
 * and lets the user pick one. The intent extras set the mode. Without an "origen" extra, it builds
 * an ArtistaVan from the extras, and the button sends a hire-now or reservation request through
 * MusicosVanPresenter. With that extra, it acts as a picker and hands the chosen address back
 * through finish(). The inner listener classes store the fragment's selection in direccionAgregar
 * or correoAgregar and enable or disable the button, while AccionesFin receives the presenter's
 * outcome.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Direcciones;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.Correo;
import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Implementacion.CorreosFragment;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Implementacion.DireccionesFragment;
import com.evridex.musaapp.Presentacion.VanMusical.Mapa.AgregarDireccionActivity;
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

public class MisDireccionesActivity extends BaseActivity {

    private Button btnSolicitarShow;
    private Button btnAgregarDireccion;
    private View includeView;
    private TextView tituloActivity;
    private ImageView ivFlechaAtras;
    private ImageView ivLogoMusa;
    private ImageView ivVan;
    /**
     * Built only in request mode; its direccion map is overwritten with the current selection just
     * before each request.
     */
    private ArtistaVan artistaVan;
    private DireccionesFragment direccionesFragment;
    private CorreosFragment correosFragment;
    /**
     * Set when the address fragment reports a selection and reset to null when it is cleared;
     * finish() reads it in picker mode.
     */
    private Direccion direccionAgregar;
    private Correo correoAgregar;
    /**
     * Copy of the "tipoServicio" extra: "0" asks for the musician at once, "1" makes a
     * reservation.
     */
    private String tipoPago;
    /**
     * Null means the intent had no "origen" extra, which selects request mode; any non-null value
     * selects picker mode.
     */
    String origen = "";
    /**
     * Becomes true only when the button is pressed in picker mode, so leaving by back press or
     * arrow returns no address.
     */
    boolean conBoton = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direccion);

        inicializar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from AgregarDireccionActivity replaces the list
        // fragment with a new one and shows the newly added address.
        escuchadores();

        cargarDirecciones();
    }

    @Override
    public void finish() {

        Intent intent = new Intent();
        String inten = origen;

        // A result is set only when the caller is "armarShowActivity" (case ignored) and the
        // button was used. Every other exit sets none, and the caller receives Android's default
        // RESULT_CANCELED.
        if (inten != null && inten.equalsIgnoreCase("armarShowActivity")){
            if (conBoton) {
                // Uses the address last stored by AccionesDirecciones.agregarDireccion, the same
                // callback that enables the button.
                intent.putExtra("Direccion", direccionAgregar.direccion);
                intent.putExtra("Edificio", direccionAgregar.nombreEdificio);
                intent.putExtra("InfoVivienda", direccionAgregar.infoVivienda);
                intent.putExtra("Barrio", direccionAgregar.barrio);
                intent.putExtra("latitud", direccionAgregar.latitud);
                intent.putExtra("longitud", direccionAgregar.longitud);
                setResult(Activity.RESULT_OK, intent);
            }
        }

        super.finish();
    }

    private void inicializar() {

        btnSolicitarShow = findViewById(R.id.btnAgregarTarjeta);
        btnAgregarDireccion = findViewById(R.id.btnAgregarDireccion);
        includeView = findViewById(R.id.barra_superior_perfil_musico);
        tituloActivity = findViewById(R.id.tvMisDirecciones);
        ivFlechaAtras = includeView.findViewById(R.id.iv_atras_barra_superior);
        ivLogoMusa = includeView.findViewById(R.id.iv_titulo_barra_superior_atras);
        ivVan = includeView.findViewById(R.id.iv_icono_superior_van);
        ivVan.setImageResource(R.drawable.ic_van_blanca);
        // Read before cargarArtistaVan; this assumes the launching intent carries an extras
        // bundle.
        tipoPago = getIntent().getExtras().getString("tipoServicio");

        // Must come after the views are bound, because it sets the button text and the add-button
        // visibility.
        cargarArtistaVan();
    }

    @Override
    public void onBackPressed() {
        // Sends back presses through the overridden finish, so picker mode treats them like the
        // arrow and returns nothing.
        finish();
    }

    private void escuchadores(){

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

                if (origen == null) {

                    // True means an in-person show, so the chosen Direccion is sent; false sends
                    // the chosen Correo instead.
                    if (getIntent().getExtras().getBoolean("tipoShowArtista")) {

                        aparecerProgressBar();
                        MisDireccionesActivity.AccionesFin impl = new MisDireccionesActivity.AccionesFin();
                        // A new presenter is created on each press and reports back through a
                        // fresh AccionesFin.
                        IMusicosVanPresenter musicosVanPresenter = new MusicosVanPresenter(MisDireccionesActivity.this, impl);
                        // getPhotoUrl can be null, and Objects.toString then passes an empty
                        // string to the presenter.
                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                        artistaVan.direccion = hacerMapaDireccion(direccionAgregar);

                        // A tipoPago other than "0" or "1" sends no request.
                        if (tipoPago.equals("0")) {

                            //Todo: Va a solicitar el musico de una vez
                            musicosVanPresenter.solicitarMusicoYa(artistaVan, user.getUid(), user.getDisplayName(), Objects.toString(user.getPhotoUrl(), ""));
                        } else if (tipoPago.equals("1")) {

                            //Todo: Va a reservar al musico
                            musicosVanPresenter.solicitarMusicoReservar(artistaVan, user.getUid(), user.getDisplayName(), Objects.toString(user.getPhotoUrl(), ""));
                        }
                    } else {

                        aparecerProgressBar();
                        MisDireccionesActivity.AccionesFin impl = new MisDireccionesActivity.AccionesFin();
                        IMusicosVanPresenter musicosVanPresenter = new MusicosVanPresenter(MisDireccionesActivity.this, impl);
                        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                        artistaVan.direccion = hacerMapaDireccion(correoAgregar);

                        if (tipoPago.equals("0")) {

                            //Todo: Va a solicitar el musico de una vez
                            musicosVanPresenter.solicitarMusicoYa(artistaVan, user.getUid(), user.getDisplayName(), Objects.toString(user.getPhotoUrl(), ""));
                        } else if (tipoPago.equals("1")) {

                            //Todo: Va a reservar al musico
                            musicosVanPresenter.solicitarMusicoReservar(artistaVan, user.getUid(), user.getDisplayName(), Objects.toString(user.getPhotoUrl(), ""));
                        }
                    }
                } else {

                    // Marks that the exit came from the button so the overridden finish() returns
                    // the selected address.
                    conBoton = true;
                    finish();
                }
            }
        });

        btnAgregarDireccion.setOnClickListener(v -> {

            Intent intent = new Intent(MisDireccionesActivity.this, AgregarDireccionActivity.class);
            // The new address screen is opened with a plain startActivity, and the list reloads in
            // onResume when the user comes back.
            intent.putExtra("tipoPago", false);
            startActivity(intent);
        });
    }

    /**
     * Flattens the selection into string pairs. The cast follows the same tipoShowArtista flag
     * that chose which fragment and listener were used, so the object passed in must match that
     * flag.
     */
    private Map<String, String> hacerMapaDireccion(Object direccionAgregar) {

        Map<String, String> map = new HashMap<>();

        if (getIntent().getExtras().getBoolean("tipoShowArtista")) {

            Direccion direccion = (Direccion) direccionAgregar;

            map.put("direccion", direccion.direccion);
            map.put("infoVivienda", direccion.infoVivienda);
            map.put("nombreEdificio", direccion.nombreEdificio);
            map.put("barrio", direccion.barrio);
            map.put("latitud", direccion.latitud);
            map.put("longitud", direccion.longitud);
        }else {

            Correo correo = (Correo)direccionAgregar;
            map.put("correo", correo.correo);
            map.put("nombreCorreo", correo.nombreCorreo);
        }

        return map;
    }

    private void cargarDirecciones() {

        aparecerProgressBar();
        // The same flag picks the title, the fragment type and the listener class, which keeps the
        // stored selection type matched with hacerMapaDireccion.
        if (getIntent().getExtras().getBoolean("tipoShowArtista")) {

            tituloActivity.setText("Mis Direcciones");
            direccionesFragment = DireccionesFragment.newInstance(FirebaseAuth.getInstance().getUid());
            direccionesFragment.listener = new MisDireccionesActivity.AccionesDirecciones();

            // replace removes any fragment added on an earlier resume, so only one list is shown
            // in the container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_recycler_direcciones, direccionesFragment)
                    .commit();
        }else {

            tituloActivity.setText("Mis Correos");
            correosFragment = CorreosFragment.newInstance(FirebaseAuth.getInstance().getUid());
            correosFragment.listener = new MisDireccionesActivity.AccionesCorreos();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_recycler_direcciones, correosFragment)
                    .commit();
        }
    }

    private void mostrarDash(){
        Intent intent = new Intent(MisDireccionesActivity.this, DashActivity.class);
        // Clearing the task makes DashActivity the new root, and the finish() call that follows
        // runs this activity's result logic.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // Met: Nos lleva a Van Musical de nuevo
    private void volverAVan(){
        finish();
    }

    private void cargarArtistaVan(){

        origen = "";
        try {
            // Bundle.getString returns null when "origen" is absent, which is the normal signal
            // for request mode; the catch falls back to "".
            origen = getIntent().getExtras().getString("origen");
        }catch (Exception e){
            origen = "";
        }
        if (origen == null) {
            // Missing numeric extras read as 0 and missing booleans as false, so absent fields
            // here take those defaults without any error.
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

            btnSolicitarShow.setText("Solicitar Show");
            // Request mode only lets the user choose among existing entries, so adding an address
            // is hidden.
            btnAgregarDireccion.setVisibility(View.GONE);

            if (getIntent().hasExtra("artistaVanFecha")) {

                //Todo: Transformamos la fecha de string a timestamp
                DateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                try {

                    Date fecha = formato.parse(getIntent().getExtras().getString("artistaVanFecha"));

                    artistaVan.fechaReserva = new Timestamp(fecha);

                } catch (ParseException ex) {

                    // If the date cannot be parsed, fechaReserva is not assigned and the request
                    // can still be sent without it.
                    ex.printStackTrace();
                }
            }
        }else {

            btnSolicitarShow.setText("Selecionar Direccion");
            btnAgregarDireccion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives selection changes from DireccionesFragment and mirrors them in the button, enabled
     * only while an address is selected.
     */
    private class AccionesDirecciones implements DireccionesFragment.DireccionesFragmentListener {

        @Override
        public void agregarDireccion(Direccion direccion) {

            direccionAgregar = direccion;
            seleccionarBoton(btnSolicitarShow.getBackground());
            btnSolicitarShow.setEnabled(true);
        }

        @Override
        public void quitarDireccion() {

            direccionAgregar = null;
            deseleccionarBoton(btnSolicitarShow.getBackground());
            btnSolicitarShow.setEnabled(false);
        }
    }

    /**
     * The email counterpart of AccionesDirecciones, used when the show is not in person.
     */
    private class AccionesCorreos implements CorreosFragment.DireccionesFragmentListener {

        @Override
        public void agregarCorreo(Correo correo) {

            correoAgregar = correo;
            seleccionarBoton(btnSolicitarShow.getBackground());
            btnSolicitarShow.setEnabled(true);
        }

        @Override
        public void quitarCorreo() {
            correoAgregar = null;
            deseleccionarBoton(btnSolicitarShow.getBackground());
            btnSolicitarShow.setEnabled(false);
        }
    }

    /**
     * Presenter callback that ends the progress indicator shown when the button was pressed.
     */
    private class AccionesFin implements ISolicitarMusicoView {
        @Override
        public void servicioSolicitado() {

            desaparecerProgressBar();
            // On success, the screen closes; origen is null in this mode, so finish() sets no
            // result.
            finish();
        }

        @Override
        public void errorSolicitandoServicio() {

            // On a failed request, the screen stays open with the same selection, so the user can
            // press the button again.
            desaparecerProgressBar();
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }
}
