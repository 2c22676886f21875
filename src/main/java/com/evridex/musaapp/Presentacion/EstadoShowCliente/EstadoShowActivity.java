/*
 * Shows the client's currently booked show as a stage indicator plus one swappable fragment in
 * R.id.fl_estado_show. onCreate binds the views, shows the no-show placeholder, raises the
 * progress bar and asks the presenter to load. The presenter answers through AccionesEstado, which
 * stores the TransaccionCliente and picks the header text, progress image and fragment from its
 * estado and presencial fields. The other inner classes receive fragment events and route them to
 * chat, phone call, problem report, postponement payment or new-booking screens, all reading the
 * shared infoTransaccion field. onDestroy stops the presenter's listener.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.TransaccionCliente;
import com.evridex.musaapp.Presentacion.CancelarShow.ReportarProblemaActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Implementacion.CalificacionFragment;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Implementacion.ClaveFragment;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Implementacion.EstadoPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Implementacion.SinShowFragment;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Interfaces.IEstadoPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Interfaces.IEstadoView;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Implementacion.MapaFragment;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.esperandoVirtual.EsperandoVirtualFragment;
import com.evridex.musaapp.Presentacion.Pagos.pagosAplazar.PagosAplazarActivity;
import com.evridex.musaapp.Presentacion.Pedir.PedirActivity;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class EstadoShowActivity extends BaseActivity {

    /**
     * Each fragment field holds the most recent instance built for that screen; every mostrar
     * method creates a new one rather than reusing it.
     */
    private EsperandoVirtualFragment esperandoVirtualFragment;
    private CalificacionFragment fragmentCalificacion;
    private ClaveFragment fragmentClave;
    private MapaFragment fragmentMapa;
    private SinShowFragment fragmentSinShow;

    private TextView tvEstadoShow;
    private TextView tvTextoShow;
    private View includeView;
    private ImageView barraProgress;
    private ImageView ivFlechaAtras;
    private ImageView ivLogoMusa;
    private ImageView ivVan;
    ImageView ivFlecha;

    private IEstadoPresenter iEstadoPresenter;
    /**
     * Last transaction delivered by the presenter, written only in AccionesEstado.infoTransaccion
     * and read by the chat, call, report and payment actions, so those actions need a transaction
     * to have arrived first.
     */
    private TransaccionCliente infoTransaccion;

    /**
     * True while the detail text under the status header is visible; both toggle handlers in
     * escuchadores flip it together with the arrow icon.
     */
    private boolean verTexto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: inicializar must run first because the later steps use the views and the
        // presenter it creates, and the no-show placeholder fills the container until the
        // presenter answers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estado_show);
        inicializar();
        mostrarSinShow();
        cargarInfoTransaccion();
        escuchadores();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void inicializar() {
        verTexto = true;
        // The presenter reports back through AccionesEstado, which is the only path that fills
        // infoTransaccion.
        iEstadoPresenter = new EstadoPresenter(this, new EstadoShowActivity.AccionesEstado());

        tvEstadoShow = findViewById(R.id.tv_estado_show);
        tvTextoShow = findViewById(R.id.tv_musico_estado_show);
        includeView = findViewById(R.id.barra_superior_estado_show);
        barraProgress = findViewById(R.id.barraProgress);
        // These three icons live inside the included top bar, so they are looked up on includeView
        // rather than on the activity root.
        ivFlechaAtras = includeView.findViewById(R.id.iv_flecha_barra_superior);
        ivLogoMusa = includeView.findViewById(R.id.iv_titulo_barra_superior_atras);
        ivVan = includeView.findViewById(R.id.iv_van_barra_superior);
        ivFlecha = findViewById(R.id.ivFlecha);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in inicializar, so it is set by the time the activity is
        // destroyed and its listener can be stopped here.
        iEstadoPresenter.stopListener();
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4000 matches the request code used in llamarReportar; the screen closes only when the
        // report screen returns showCancelado set to true, and any other result leaves it open.
        if (requestCode == 4000 && data != null && data.hasExtra("showCancelado") && data.getBooleanExtra("showCancelado", false)) {
            finish();
        }
    }

    public void escuchadores() {
        // Tapping the header toggles the detail text; e.g. with verTexto true, the text is hidden,
        // the arrow turns to the down icon and the header drawable padding becomes 15, and that
        // padding stays at 15 when the text is shown again.
        tvEstadoShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verTexto) {
                    tvTextoShow.setVisibility(View.GONE);
                    ivFlecha.setImageResource(R.drawable.ic_flecha_abajo);
                    tvEstadoShow.setCompoundDrawablePadding(15);

                    verTexto = false;
                } else {
                    tvTextoShow.setVisibility(View.VISIBLE);
                    ivFlecha.setImageResource(R.drawable.ic_flecha_arriba);
                    verTexto = true;
                }
            }
        });

        // The arrow repeats the header's toggle, so both controls share verTexto and always agree
        // on the current state.
        ivFlecha.setOnClickListener(v -> {
            if (verTexto) {
                tvTextoShow.setVisibility(View.GONE);
                ivFlecha.setImageResource(R.drawable.ic_flecha_abajo);
                tvEstadoShow.setCompoundDrawablePadding(15);

                verTexto = false;
            } else {
                tvTextoShow.setVisibility(View.VISIBLE);
                ivFlecha.setImageResource(R.drawable.ic_flecha_arriba);
                verTexto = true;
            }
        });

        ivFlechaAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivVan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EstadoShowActivity.this, VanActivity.class);
                startActivity(intent);
            }
        });
    }

    private void cargarInfoTransaccion() {
        // The progress bar raised here is hidden by each branch of AccionesEstado.infoTransaccion
        // and by sinShowActivo.
        aparecerProgressBar();
        iEstadoPresenter.cargarInfo();
    }

    private void mostrarMapa(String idTransaccion, String fotoMusico) {
        fragmentMapa = MapaFragment.newInstance(idTransaccion, fotoMusico);
        fragmentMapa.listener = new EstadoShowActivity.AccionesMapa();
        // Every mostrar method replaces whatever fragment is in fl_estado_show, so only the latest
        // stage is shown; commitAllowingStateLoss lets a presenter callback swap fragments even
        // after the activity state has been saved, at the cost of that swap possibly not surviving
        // a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_estado_show, fragmentMapa).commitAllowingStateLoss();
    }

    /**
     * Clave screen without a schedule: the start time is null and both durations are zero; used
     * for presencial estados 0 and 2.
     */
    private void mostrarClave(TransaccionCliente infoTransaccion, String clave, int estado) {
        fragmentClave = ClaveFragment.newInstance(infoTransaccion.uidDocumento, clave, estado, null, 0, 0, infoTransaccion.idMusico, infoTransaccion.nombreMusico, infoTransaccion.nombreCliente, infoTransaccion.urlFotoMusico, infoTransaccion.urlFotoCliente, infoTransaccion.idAplzarShow);
        fragmentClave.listener = new EstadoShowActivity.AccionesClave();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_estado_show, fragmentClave).commitAllowingStateLoss();
    }

    private void mostrarEsperandoLink(TransaccionCliente infoTransaccion, String clave, int estado) {
        // The start time is read from the field, not the parameter; callers pass the same object
        // because AccionesEstado stores it in the field first. Any failure while formatting, such
        // as a null tiempoComienzo, is swallowed and fecha stays null.
        String fecha = null;
        try {
            DateFormat format = SimpleDateFormat.getDateTimeInstance();
            fecha = format.format(this.infoTransaccion.tiempoComienzo.toDate());
        } catch (Exception e) {

        }

        // Unlike the clave screen, the virtual waiting screen also receives both ready flags and
        // the client's link.
        esperandoVirtualFragment = EsperandoVirtualFragment.newInstance(infoTransaccion.uidDocumento, clave, estado, fecha, infoTransaccion.duracionShowHoras, infoTransaccion.duracionShowMinutos, infoTransaccion.idMusico, infoTransaccion.nombreMusico, infoTransaccion.nombreCliente, infoTransaccion.urlFotoMusico, infoTransaccion.urlFotoCliente, infoTransaccion.clienteListo, infoTransaccion.artistaListo, infoTransaccion.linkCliente, infoTransaccion.idAplzarShow);
        esperandoVirtualFragment.listener = new EstadoShowActivity.AccionesEsperando();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_estado_show, esperandoVirtualFragment).commitAllowingStateLoss();
    }

    /**
     * The parameter order is minutes then hours, while ClaveFragment.newInstance takes hours then
     * minutes; the call below swaps them back, and the estado 3 caller passes minutes first to
     * match.
     */
    private void mostrarClaveHora(TransaccionCliente infoTransaccion, String clave, int estado, String timeS, int duracionMinutos, int duracionHoras) {
        fragmentClave = ClaveFragment.newInstance(infoTransaccion.uidDocumento, clave, estado, timeS, duracionHoras, duracionMinutos, infoTransaccion.idMusico, infoTransaccion.nombreMusico, infoTransaccion.nombreCliente, infoTransaccion.urlFotoMusico, infoTransaccion.urlFotoCliente, infoTransaccion.idAplzarShow);
        fragmentClave.listener = new EstadoShowActivity.AccionesClave();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_estado_show, fragmentClave).commitAllowingStateLoss();
    }

    private void mostrarCalificacion(String idTransaccion) {
        fragmentCalificacion = CalificacionFragment.newInstance(idTransaccion);
        fragmentCalificacion.listener = new EstadoShowActivity.AccionesCalificacion();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_estado_show, fragmentCalificacion).commitAllowingStateLoss();
    }

    /**
     * Resets the header to the invitation text and the empty progress image; used at startup
     * before any data and whenever the presenter reports no active show.
     */
    private void mostrarSinShow() {
        tvTextoShow.setText("Comienza el show contratando alguno de nuestros músicos");
        barraProgress.setImageResource(R.drawable.ic_estado_show_barra_cero);
        fragmentSinShow = SinShowFragment.newInstance();
        fragmentSinShow.listener = new EstadoShowActivity.AccionesSinShow();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_estado_show, fragmentSinShow).commitAllowingStateLoss();
    }

    private void llamarChat() {
        // The musician id is sent twice, as identificadorMusico and musico, the musician's name
        // goes under nombreUsuario, and the client is the signed-in Firebase user.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("origen", "EstadoShowActivity");
        intent.putExtra("uidDocumento", infoTransaccion.uidDocumento);
        intent.putExtra("identificadorMusico", infoTransaccion.idMusico);
        intent.putExtra("nombreUsuario", infoTransaccion.nombreMusico);
        intent.putExtra("cliente", FirebaseAuth.getInstance().getUid());
        intent.putExtra("musico", infoTransaccion.idMusico);
        startActivity(intent);
    }

    public void llamarMusico() {
        // Calls only with CALL_PHONE already granted; otherwise it asks for it with request code
        // 2525, and onRequestPermissionsResult calls this method again once granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL);

            // Splits on runs of spaces and dials only the last piece; e.g. "+1  5550100" gives
            // ["+1", "5550100"], so 5550100 is dialed. A number with no spaces is dialed whole.
            String[] nums = infoTransaccion.celMusico.split(" +");
            System.out.println("-------- probando :D ---------");
            System.out.println(nums[nums.length - 1]);
            System.out.println("-------- probando :D ---------");

            intent.setData(Uri.parse("tel:" + nums[nums.length - 1]));

            // If no installed app can handle ACTION_CALL, the tap does nothing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }

        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE}, 2525);
        }
    }

    public void llamarReportar() {
        String idUsuario = FirebaseAuth.getInstance().getUid();

        Intent intent=new Intent(EstadoShowActivity.this, ReportarProblemaActivity.class);
        intent.putExtra("tipoServicio","0");
        intent.putExtra("idTransaccion", infoTransaccion.uidDocumento);
        intent.putExtra("identificadorMusico", infoTransaccion.idMusico);
        intent.putExtra("identificadorUsuario", idUsuario);
        // Started for result so onActivityResult can close this screen when the report returns
        // showCancelado.
        startActivityForResult(intent,4000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 2525 is handled; grantResults can be empty when the permission request is
        // cancelled, hence the length check before indexing.
        switch (requestCode) {
            case 2525:
                //llamada permitida
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    llamarMusico();
                }
                return;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /*****************************************************************************************************
     VISTA***********************************************************************************************
     *****************************************************************************************************/
    private class AccionesEstado implements IEstadoView {

        @Override
        public void infoTransaccion(@NonNull TransaccionCliente transaccionCliente) {
            // Stored before anything else because mostrarEsperandoLink and every fragment action
            // read the field rather than the argument.
            infoTransaccion = transaccionCliente;
            if (transaccionCliente.estado == 0) {
                if (transaccionCliente.presencial){
                    String texto = transaccionCliente.nombreMusico + " " + getResources().getString(R.string.artista_estado_show_clave);
                    tvTextoShow.setText(texto);
                    barraProgress.setImageResource(R.drawable.ic_estado_show_barra_uno);
                    mostrarClave(transaccionCliente, transaccionCliente.numVerificacion, transaccionCliente.estado);
                }else {
                    String texto = transaccionCliente.nombreMusico + " " + getResources().getString(R.string.artista_estado_show_virtual);
                    tvTextoShow.setText(texto);
                    // For virtual shows, clienteListo moves the bar one step ahead: estado 0 shows
                    // step two instead of one, and estado 2 shows step three instead of two.
                    if (transaccionCliente.clienteListo){
                        barraProgress.setImageResource(R.drawable.ic_estado_show_barra_dos);
                    }else {
                        barraProgress.setImageResource(R.drawable.ic_estado_show_barra_uno);
                    }
                    mostrarEsperandoLink(transaccionCliente, transaccionCliente.numVerificacion, transaccionCliente.estado);
                }
                desaparecerProgressBar();
            } else if (transaccionCliente.estado == 1) {
                if (transaccionCliente.presencial){
                    String texto = transaccionCliente.nombreMusico + " " + getResources().getString(R.string.artista_estado_show_mapa);
                    tvTextoShow.setText(texto);
                    barraProgress.setImageResource(R.drawable.ic_estado_show_barra_dos);
                    // Presencial estado 1 is the only stage that shows the map, given the
                    // transaction id and the musician's photo URL.
                    mostrarMapa(transaccionCliente.uidDocumento, transaccionCliente.urlFotoMusico);
                }else {
                    String texto = transaccionCliente.nombreMusico + " " + getResources().getString(R.string.listosPuebaSonido);
                    tvTextoShow.setText(texto);
                    barraProgress.setImageResource(R.drawable.ic_estado_show_barra_dos);
                    mostrarEsperandoLink(transaccionCliente, transaccionCliente.numVerificacion, transaccionCliente.estado);
                }

                desaparecerProgressBar();
            } else if (transaccionCliente.estado == 2) {
                if (transaccionCliente.presencial){
                    String texto = transaccionCliente.nombreMusico + " " + getResources().getString(R.string.artista_estado_show_llegada);
                    tvTextoShow.setText(texto);
                    barraProgress.setImageResource(R.drawable.ic_estado_show_barra_tres);
                    mostrarClave(transaccionCliente, transaccionCliente.numVerificacion, transaccionCliente.estado);
                }else {
                    String texto = transaccionCliente.nombreMusico + " " + getResources().getString(R.string.listosPuebaSonido);
                    tvTextoShow.setText(texto);
                    if (transaccionCliente.clienteListo){
                        barraProgress.setImageResource(R.drawable.ic_estado_show_barra_tres);
                    }else {
                        barraProgress.setImageResource(R.drawable.ic_estado_show_barra_dos);
                    }
                    mostrarEsperandoLink(transaccionCliente, transaccionCliente.numVerificacion, transaccionCliente.estado);
                }

                desaparecerProgressBar();
            } else if (transaccionCliente.estado == 3) {
                if (transaccionCliente.presencial){
                    String texto = transaccionCliente.nombreMusico + " " + getResources().getString(R.string.artista_estado_show_llegada);
                    tvTextoShow.setText(texto);
                    barraProgress.setImageResource(R.drawable.ic_estado_show_barra_tres);
                    // Start time is formatted in the default locale for the clave view; without one
                    // the countdown runs the full booked length.
                    String time = transaccionCliente.tiempoComienzo == null ? null : SimpleDateFormat.getDateTimeInstance().format(transaccionCliente.tiempoComienzo.toDate());
                    mostrarClaveHora(transaccionCliente, transaccionCliente.numVerificacion, transaccionCliente.estado, time, transaccionCliente.duracionShowMinutos, transaccionCliente.duracionShowHoras);
                }else {
                    String texto = transaccionCliente.nombreMusico + " " + getResources().getString(R.string.artista_estado_listo_virtual);
                    tvTextoShow.setText(texto);
                    barraProgress.setImageResource(R.drawable.ic_estado_show_barra_tres);
                    mostrarEsperandoLink(transaccionCliente, transaccionCliente.numVerificacion, transaccionCliente.estado);
                }

                desaparecerProgressBar();
            } else if (transaccionCliente.estado == 4) {
                String texto = transaccionCliente.nombreMusico + " " + getResources().getString(R.string.artista_estado_show_final);
                tvTextoShow.setText(texto);
                barraProgress.setImageResource(R.drawable.ic_estado_show_barra_cuatro);
                mostrarCalificacion(transaccionCliente.uidDocumento);
                desaparecerProgressBar();
            } else {
                desaparecerProgressBar();
            }
        }

        @Override
        public void sinShowActivo() {
            desaparecerProgressBar();
            mostrarSinShow();
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }

    }

    /**
     * Routes events from the clave screen, used for presencial estados 0, 2 and 3, to the
     * activity's shared actions.
     */
    private class AccionesClave implements ClaveFragment.ClaveFragmentListener {

        @Override
        public void navegarChat() {
            llamarChat();
        }

        @Override
        public void realizarLlamada() {
            llamarMusico();
        }

        @Override
        public void navegarReportar() {
            llamarReportar();
        }

        @Override
        public void pagarAplazamiento(String uidDocumento, Aplazamientos aplazamientos) {
            Intent intent = new Intent(EstadoShowActivity.this, PagosAplazarActivity.class);
            intent.putExtra("numeroCanciones", aplazamientos.canciones + infoTransaccion.numeroCanciones);
            intent.putExtra("valorServicio", aplazamientos.precio);
            intent.putExtra("minutosShow", aplazamientos.tiempoMinutos + infoTransaccion.duracionShowMinutos);
            intent.putExtra("horaShow", aplazamientos.tiempoHoras + infoTransaccion.duracionShowHoras);
            intent.putExtra("uidDocumento", infoTransaccion.idAplzarShow);
            intent.putExtra("idTransaccion", uidDocumento);
            startActivity(intent);
        }
    }

    /**
     * Routes events from the virtual waiting screen; it adds sound check, link copy and link open
     * to the actions shared with the clave screen.
     */
    private class AccionesEsperando implements EsperandoVirtualFragment.ClaveFragmentListener {

        @Override
        public void navegarChat() {
            llamarChat();
        }

        @Override
        public void realizarLlamada() {
            llamarMusico();
        }

        @Override
        public void navegarReportar() {
            llamarReportar();
        }

        @Override
        public void sonidoListo() {
            // Forwards the current transaction id to the presenter; this class itself changes
            // nothing on screen.
            iEstadoPresenter.sonidoListo(infoTransaccion.uidDocumento);
        }

        @Override
        public void copiarUrl() {
            // Gets a handle to the clipboard service.

            android.content.ClipData clip = android.content.ClipData.newPlainText("text", infoTransaccion.linkCliente);

            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(EstadoShowActivity.this, "Has copiado el link", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void abrirUrl() {
            // Opens linkCliente in any app that handles it; when none is found, the
            // ActivityNotFoundException leads to the Zoom home page instead.
            Uri webpage = Uri.parse(infoTransaccion.linkCliente);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Intent zoom = new Intent(Intent.ACTION_VIEW, Uri.parse("https://zoom.us/"));
                startActivity(zoom);
            }
        }

        @Override
        public void pagarAplazamiento(String uidDocumento, Aplazamientos aplazamientos) {
            Intent intent = new Intent(EstadoShowActivity.this, PagosAplazarActivity.class);
            intent.putExtra("numeroCanciones", aplazamientos.canciones + infoTransaccion.numeroCanciones);
            intent.putExtra("valorServicio", aplazamientos.precio);
            intent.putExtra("minutosShow", aplazamientos.tiempoMinutos + infoTransaccion.duracionShowMinutos);
            intent.putExtra("horaShow", aplazamientos.tiempoHoras + infoTransaccion.duracionShowHoras);
            intent.putExtra("uidDocumento", infoTransaccion.idAplzarShow);
            intent.putExtra("idTransaccion", uidDocumento);
            startActivity(intent);
        }
    }

    private class AccionesSinShow implements SinShowFragment.SinShowFragmentListener {

        @Override
        public void navegarBuscarShow() {
            Intent intent = new Intent(EstadoShowActivity.this, PedirActivity.class);
            intent.putExtra("tipoServicio", "0");
            intent.putExtra("ciudad", android.preference.PreferenceManager.getDefaultSharedPreferences(EstadoShowActivity.this).getString("ciudad", ""));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Routes map-screen events to the shared call, chat and report actions; the map has no payment
     * action.
     */
    private class AccionesMapa implements MapaFragment.MapaEstadoListener {

        @Override
        public void realizarLlamada() {
            llamarMusico();
        }

        @Override
        public void mostrarChat() {
            llamarChat();
        }

        @Override
        public void mostrarReportar() {
            llamarReportar();
        }
    }

    /**
     * The rating screen's only event closes this activity.
     */
    private class AccionesCalificacion implements CalificacionFragment.CalificacionFragmentListener {

        @Override
        public void navegarHome() {
            finish();
        }
    }
}
