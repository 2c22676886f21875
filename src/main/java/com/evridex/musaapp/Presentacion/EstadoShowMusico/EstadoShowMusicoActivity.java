/*
 * Shows a musician the current stage of a booked show and swaps the matching child fragment into
 * fl_estado_show. onCreate shows the no-show placeholder first, then asks the presenter to load
 * the active transaction. The presenter answers through AccionesEstado, whose infoTransaccion
 * stores the transaction in the infoTransaccion field and picks a fragment from estado and
 * presencial. Each child fragment gets a listener that routes back to the shared helpers for chat,
 * phone call, problem report and location. Those helpers all read the infoTransaccion field, and
 * the fragments that trigger them are only created after that field has been set.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import com.evridex.musaapp.Modelos.Coordenadas;
import com.evridex.musaapp.Modelos.TransaccionMusico;
import com.evridex.musaapp.Presentacion.CancelarShow.ReportarProblemaActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Implementacion.CalificacionFragment;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.ChildFragments.SinShowMusicoFragment;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Implementacion.ClaveFragment;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Implementacion.EstadoShowMusicoPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Interfaces.IEstadoShowMusicoPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Interfaces.IEstadoShowMusicoView;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Implementacion.SalidaFragment;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.esperandoVirtual.EstadoShowVirtualFragment;
import com.evridex.musaapp.Presentacion.Notificaciones.ArtistaNotificacionesActivity;
import com.evridex.musaapp.R;

import java.text.SimpleDateFormat;

/**
 * Relies on aparecerProgressBar, desaparecerProgressBar and errorSinInternet, which are not
 * declared here and so come from BaseActivity.
 */
public class EstadoShowMusicoActivity extends BaseActivity {

    private ImageView barraProgress;
    private TextView tvEstadoShow,tvTextoShow;
    /**
     * True while tvTextoShow is expanded; both toggle listeners flip it in step with the arrow
     * icon.
     */
    private boolean verTexto;
    private View includeView;
    private ImageView ivFlechaAtras;
    private ImageView ivLogoMusa;
    private ImageView ivNotificaciones;
    ImageView ivFlecha;
    /**
     * Null until the presenter's first infoTransaccion callback; every helper below dereferences
     * it without a null check.
     */
    private TransaccionMusico infoTransaccion;
    private IEstadoShowMusicoPresenter iEstadoShowMusicoPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estado_show_musico);
        inicializar();
        mostrarSinShow();
        cargarInfoTransaccion();
        escuchadores();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a permission revoked in settings is asked for again; a
        // refusal finishes the activity in onRequestPermissionsResult.
        permisosGPS();
    }

    /* FUNCIÓN ON DESTROY */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's listener when the activity is destroyed, pairing with the
        // presenter created in inicializar.
        iEstadoShowMusicoPresenter.stopListener();
    }

    /* Método para inicializar componentes */
    private SinShowMusicoFragment fragmentSinShow;
    private SalidaFragment fragmentSalida;
    private ClaveFragment fragmentClave;
    private CalificacionFragment fragmentCalificacion;
    private EstadoShowVirtualFragment esperandoVirtualFragment;
    private void inicializar(){
        verTexto = true;
        // The presenter receives AccionesEstado as its view, so all load and location results come
        // back through that inner class.
        iEstadoShowMusicoPresenter = new EstadoShowMusicoPresenter(this, new AccionesEstado());
        tvEstadoShow = findViewById(R.id.tv_estado_show);
        tvTextoShow = findViewById(R.id.tv_musico_estado_show);
        includeView = findViewById(R.id.barra_superior_estado_show);
        barraProgress = findViewById(R.id.barraProgress);
        // The back arrow, logo and notifications icon live inside the included top bar, so they
        // are looked up on includeView and not on the activity root.
        ivFlechaAtras = includeView.findViewById(R.id.ivFlechaAtras);
        ivLogoMusa = includeView.findViewById(R.id.ivLogoMusa);
        ivNotificaciones = includeView.findViewById(R.id.ivNotificaciones);
        ivFlecha = findViewById(R.id.ivFlecha);
    }

    /* Método para cerrar la actividad si se canceló el show al reportar */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4000 is the request code llamarReportar uses; the activity closes only when the report
        // screen returns showCancelado true, and location sharing is stopped first so it does not
        // outlive the cancelled show.
        if (requestCode == 4000 && data != null){
            if (data.hasExtra("showCancelado") && data.getBooleanExtra("showCancelado", false) == true) {
                detenerLocalizacion();
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly; child fragments are swapped with replace and never added to a back
        // stack, so there is nothing to pop.
        finish();
    }

    //*---------------------BLOQUE GPS-------------------------------------------------*/
    /* FUNCIÓN PARA INICIAR CON LA LOCALIZACIÓN DEL MUSICO */
    public void activarLocalizacion(){
        // The spinner stays up until a presenter callback such as salidaExitosa hides it again.
        aparecerProgressBar();
        iEstadoShowMusicoPresenter.iniciarLocalizacion(infoTransaccion);
    }
    /**
     * Date and durations come from the infoTransaccion field while the other fields come from the
     * parameter; callers pass that same object, so both agree. If formatting fails, for example
     * with no tiempoComienzo, fechaComienzo stays null and the fragment gets null.
     */
    private void mostrarEsperandoLink(TransaccionMusico transaccionMusico,String mensaje, int estado){
        String fechaComienzo = null;
        try{
            fechaComienzo = SimpleDateFormat.getDateTimeInstance().format(infoTransaccion.tiempoComienzo.toDate());
        }catch(Exception ex){}

        esperandoVirtualFragment = EstadoShowVirtualFragment.newInstance(transaccionMusico.uidDocumento, mensaje, estado, fechaComienzo, infoTransaccion.duracionShowHoras, infoTransaccion.duracionShowMinutos, transaccionMusico.idCliente, transaccionMusico.nombreMusico, transaccionMusico.nombreCliente, transaccionMusico.urlFotoMusico, transaccionMusico.urlFotoCliente, transaccionMusico.clienteListo, transaccionMusico.artistaListo, transaccionMusico.linkMusico, transaccionMusico.idAplzarShow);
        esperandoVirtualFragment.listener = new AccionesEsperando();

        // commitAllowingStateLoss because this runs from presenter callbacks that may arrive after
        // onSaveInstanceState.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_estado_show, esperandoVirtualFragment).commitAllowingStateLoss();
    }

    /* FUNCIÓN PARA CANCELAR LA LOCALIZACION DE UN MUSICO*/
    public void detenerLocalizacion(){
        // Unlike activarLocalizacion, only the document uid is passed to the presenter.
        aparecerProgressBar();
        iEstadoShowMusicoPresenter.pararLocalizacion(infoTransaccion.uidDocumento);
    }

    /*---------------------BLOQUE FRAGMENTOS------------------------------------*/
    /* Función para mostrar fragment que no contiene reservas activas */
    private void mostrarSinShow(){
        // Resets the header and shows the empty progress bar, so any earlier stage is cleared when
        // no show is active.
        tvTextoShow.setText("Comienza a publicitar tu talento en nuestra plataforma");
        barraProgress.setImageResource(R.drawable.ic_estado_show_barra_cero);
        fragmentSinShow = SinShowMusicoFragment.newInstance();
        // commitAllowingStateLoss because this also runs from presenter callbacks that may arrive
        // after onSaveInstanceState.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_estado_show, fragmentSinShow).commitAllowingStateLoss();
    }

    /* Función para abrir y cerrar el texto */
    public void escuchadores(){
        // Padding 15 is set only when collapsing and is not reset on expanding; the ivFlecha
        // listener below repeats this toggle exactly.
        tvEstadoShow.setOnClickListener(v->{
            if (verTexto){
                tvTextoShow.setVisibility(View.GONE);
                ivFlecha.setImageResource(R.drawable.ic_flecha_abajo);
                tvEstadoShow.setCompoundDrawablePadding(15);
                verTexto = false;
            }else{
                tvTextoShow.setVisibility(View.VISIBLE);
                ivFlecha.setImageResource(R.drawable.ic_flecha_arriba);
                verTexto = true;
            }
        });

        ivFlecha.setOnClickListener(v->{
            if (verTexto){
                tvTextoShow.setVisibility(View.GONE);
                ivFlecha.setImageResource(R.drawable.ic_flecha_abajo);
                tvEstadoShow.setCompoundDrawablePadding(15);
                verTexto = false;
            }else{
                tvTextoShow.setVisibility(View.VISIBLE);
                ivFlecha.setImageResource(R.drawable.ic_flecha_arriba);
                verTexto = true;
            }
        });

        // The back arrow and the logo both just close this screen.
        ivFlechaAtras.setOnClickListener(click -> {
            finish();
        });

        ivNotificaciones.setOnClickListener(click -> {
            startActivity(new Intent(EstadoShowMusicoActivity.this, ArtistaNotificacionesActivity.class));
        });

        ivLogoMusa.setOnClickListener(click -> {
            finish();
        });
    }

    /* Solicita al presentador la información de la transacción activa */
    private void cargarInfoTransaccion(){
        // Results arrive asynchronously in AccionesEstado.infoTransaccion or sinShowActivo.
        iEstadoShowMusicoPresenter.cargarInfo();
    }

    // Implementación de la interfaz
    private class AccionesEstado implements IEstadoShowMusicoView{
        @Override
        public void infoTransaccion(TransaccionMusico transaccionMusico) {
            // Stored before branching because the mostrar* helpers read the field, not the
            // parameter.
            infoTransaccion = transaccionMusico;
            if(transaccionMusico.estado == 0){
                if (transaccionMusico.presencial == true) {
                    String mensaje = "Comienza a alistar todo tu equipo y no demores, " + transaccionMusico.nombreCliente + " te está esperando.";
                    tvTextoShow.setText(mensaje);
                    barraProgress.setImageResource(R.drawable.ic_estado_show_barra_uno);
                    mostrarSalidaYCamino();
                }else{
                    String mensaje = "Comienza a alistar todo tu equipo y no demores, " + transaccionMusico.nombreCliente + " te está esperando.";
                    tvTextoShow.setText(mensaje);
                    // For a virtual show at estado 0, the bar advances to step two once the artist
                    // has signalled ready.
                    if (transaccionMusico.artistaListo == true) {
                        barraProgress.setImageResource(R.drawable.ic_estado_show_barra_dos);
                    } else {
                        barraProgress.setImageResource(R.drawable.ic_estado_show_barra_uno);
                    }
                    mostrarEsperandoLink(transaccionMusico, null, transaccionMusico.estado);
                }
                desaparecerProgressBar();
            }else if (transaccionMusico.estado == 1){
                if (transaccionMusico.presencial == true) {
                    String mensaje = transaccionMusico.nombreCliente + " se encuentra a la espera de tu llegada.";
                    tvTextoShow.setText(mensaje);
                    barraProgress.setImageResource(R.drawable.ic_estado_show_barra_dos);
                    mostrarSalidaYCamino();
                }else{
                    String mensaje = transaccionMusico.nombreCliente + " " + getResources().getString(R.string.listosPuebaSonido);
                    tvTextoShow.setText(mensaje);
                    barraProgress.setImageResource(R.drawable.ic_estado_show_barra_uno);
                    mostrarEsperandoLink(transaccionMusico, null, transaccionMusico.estado);
                }
                desaparecerProgressBar();
            }else if(transaccionMusico.estado == 2){
                // In person at estado 2, the key screen is shown without start time, since the
                // show has not begun.
                if (transaccionMusico.presencial == true) {
                    tvTextoShow.setText("Es la hora de iniciar el show. Para esto pide al cliente la clave musical.");
                    barraProgress.setImageResource(R.drawable.ic_estado_show_barra_tres);
                    mostrarClave();
                }else{
                    String mensaje = transaccionMusico.nombreCliente + " " + getResources().getString(R.string.listosPuebaSonido);
                    tvTextoShow.setText(mensaje);
                    barraProgress.setImageResource(R.drawable.ic_estado_show_barra_uno);
                    mostrarEsperandoLink(transaccionMusico, null, transaccionMusico.estado);
                }
                desaparecerProgressBar();
            }else if (transaccionMusico.estado == 3){
                // At estado 3 both in-person and virtual shows use barra_tres; only in person does
                // the key fragment also get start time and duration.
                if (transaccionMusico.presencial == true) {
                    tvTextoShow.setText("Llegó el momento de brillar. Muéstrale a todos tu talento.");
                    barraProgress.setImageResource(R.drawable.ic_estado_show_barra_tres);
                    mostrarClaveHora();
                }else{
                    tvTextoShow.setText("Llegó el momento de brillar. Muéstrale a todos tu talento.");
                    barraProgress.setImageResource(R.drawable.ic_estado_show_barra_tres);
                    mostrarEsperandoLink(transaccionMusico, null, transaccionMusico.estado);
                }
                desaparecerProgressBar();
            }else if (transaccionMusico.estado == 4){
                // Estado 4 opens the rating screen whether the show was in person or virtual.
                tvTextoShow.setText("La presentación ha llegado a su fin");
                barraProgress.setImageResource(R.drawable.ic_estado_show_barra_cuatro);
                mostrarCalificacion(transaccionMusico.uidDocumento);
                desaparecerProgressBar();
            }else{
                // Any other estado only hides the spinner, leaving the previous fragment and text
                // in place.
                desaparecerProgressBar();
            }
        }

        @Override
        public void sinShowActivo() {
            // Falls back to the placeholder, which also resets the header and progress bar.
            mostrarSinShow();
            desaparecerProgressBar();
        }

        @Override
        public void salidaExitosa() {
            desaparecerProgressBar();
        }

        @Override
        public void llegadaExitosa() {
            desaparecerProgressBar();
        }

        @Override
        public void errorInternet() {
            // Delegates to the inherited handler; the spinner is not hidden explicitly here.
            errorSinInternet();
        }
    }

    // Implementación de la interfaz salida y de camino
    private void mostrarSalidaYCamino(){
        // Latitude and longitude are read by key from the direccion map; the same map also
        // supplies the address lines passed below.
        Coordenadas clienteCoordenadas = new Coordenadas();
        clienteCoordenadas.latitud = infoTransaccion.direccion.get("latitud");
        clienteCoordenadas.longitud = infoTransaccion.direccion.get("longitud");

        // estado is passed so the fragment can tell estado 0 from estado 1, as both reach this
        // screen.
        fragmentSalida = SalidaFragment.newInstance(infoTransaccion.uidDocumento,
                infoTransaccion.nombreCliente,
                infoTransaccion.direccion.get("direccion"),
                infoTransaccion.direccion.get("infoVivienda"),
                infoTransaccion.direccion.get("nombreEdificio"),
                infoTransaccion.direccion.get("barrio"),
                infoTransaccion.estado,
                clienteCoordenadas);

        fragmentSalida.listener = new AccionesSalidaCamino();

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_estado_show, fragmentSalida).commitAllowingStateLoss();
    }
    /**
     * Departure starts location sharing and arrival stops it, each routed through the presenter
     * with the spinner shown.
     */
    private class AccionesSalidaCamino implements SalidaFragment.SalidaFragmentListener{
        @Override
        public void salidaMusico() {
            activarLocalizacion();
        }

        @Override
        public void llegadaMusico() {
            detenerLocalizacion();
        }

        @Override
        public void navegarChat() {
            llamarChat();
        }

        @Override
        public void realizarLlamada() {
            llamarCliente();
        }

        @Override
        public void navegarReportar() {
            llamarReportar();
        }
    }

    // Implementación de la interfaz de clave
    private void mostrarClave(){
        // null start time and zero hours and minutes because estado 2 has no running show yet.
        fragmentClave = ClaveFragment.newInstance(infoTransaccion.uidDocumento,
                infoTransaccion.idCliente,
                infoTransaccion.estado,
                null,
                0,
                0,
                infoTransaccion.nombreMusico,
                infoTransaccion.nombreCliente,
                infoTransaccion.urlFotoMusico,
                infoTransaccion.urlFotoCliente,
                infoTransaccion.idAplzarShow);

        fragmentClave.listener = new AccionesClave();

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_estado_show, fragmentClave).commitAllowingStateLoss();
    }
    private void mostrarClaveHora(){
        // Unlike mostrarEsperandoLink this formatting is not guarded, so tiempoComienzo must be
        // set for an in-person show at estado 3.
        String fechaComienzo = SimpleDateFormat.getDateTimeInstance().format(infoTransaccion.tiempoComienzo.toDate());

        fragmentClave = ClaveFragment.newInstance(
                infoTransaccion.uidDocumento,
                infoTransaccion.idCliente,
                infoTransaccion.estado,
                fechaComienzo,
                infoTransaccion.duracionShowHoras,
                infoTransaccion.duracionShowMinutos,
                infoTransaccion.nombreMusico,
                infoTransaccion.nombreCliente,
                infoTransaccion.urlFotoMusico,
                infoTransaccion.urlFotoCliente,
                infoTransaccion.idAplzarShow);
        fragmentClave.listener = new AccionesClave();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_estado_show, fragmentClave).commitAllowingStateLoss();
    }
    /**
     * The key screen offers the same chat, call and report actions as the departure screen.
     */
    private class AccionesClave implements ClaveFragment.ClaveFragmentListener{
        @Override
        public void navegarChat() {
            llamarChat();
        }

        @Override
        public void realizarLlamada() {
            llamarCliente();
        }

        @Override
        public void navegarReportar() {
            llamarReportar();
        }
    }

    // Implementación de la interfaz de calificación
    private void mostrarCalificacion(String uid){
        // Only the document uid is needed by the rating screen.
        fragmentCalificacion = CalificacionFragment.newInstance(uid);
        fragmentCalificacion.listener = new AccionesCalificacion();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_estado_show, fragmentCalificacion).commitAllowingStateLoss();
    }
    private class AccionesCalificacion implements CalificacionFragment.CalificacionFragmentListener{
        @Override
        public void navegarHome() {
            // Leaving after rating simply closes this activity.
            finish();
        }
    }

    // Implementación de las acciones en sala de espera por link
    private class AccionesEsperando implements EstadoShowVirtualFragment.ClaveFragmentListener {
        @Override
        public void navegarChat() {
            llamarChat();
        }

        @Override
        public void realizarLlamada() {
            llamarCliente();
        }

        @Override
        public void navegarReportar() {
            llamarReportar();
        }

        @Override
        public void cambiarEstado() {
            // Hands the whole transaction to the presenter to move the show to its next state.
            iEstadoShowMusicoPresenter.actaulizarEstado(infoTransaccion);
        }

        @Override
        public void enviarSenal() {
            // Tells the presenter the artist is ready; the estado 0 branch then shows barra_dos
            // once artistaListo comes back true.
            iEstadoShowMusicoPresenter.avisarListo(infoTransaccion);
        }

        @Override
        public void copiarUrl() {
            // Copies the musician's meeting link as plain text and confirms with a short toast.
            android.content.ClipData clip = android.content.ClipData.newPlainText("text", infoTransaccion.linkMusico);
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(EstadoShowMusicoActivity.this,"Has copiado el link",Toast.LENGTH_SHORT).show();
        }
        @Override
        public void abrirUrl() {
            // If no installed app can open the link, the zoom.us home page is opened in its place.
            String url = infoTransaccion.linkMusico;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            try{
                startActivity(intent);
            }catch (ActivityNotFoundException e){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://zoom.us/")));
            }
        }
    }


    /*--------------------BLOQUE PARA SOLICITAR PERMISOS------------------------*/
    /* FUNCIÓN PARA SOLICITAR LOS PERMISOS DEL GPS */
    public void permisosGPS(){
        // 1010 is matched in onRequestPermissionsResult, where a refusal closes the activity.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1010);
    }

    /* Métodos para realizar llamada */
    public void llamarCliente(){
        // Dials the last space-separated token of celCliente, split on runs of spaces. Example:
        // "+57 3001234567" splits into ["+57", "3001234567"] and dials tel:3001234567; a number
        // with no spaces is dialled whole.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            String[] cel = infoTransaccion.celCliente.split(" +");

            System.out.println("-------- probando :D ---------");
            System.out.println(cel[cel.length-1]);
            System.out.println("-------- probando :D ---------");

            callIntent.setData(Uri.parse("tel:" + cel[cel.length-1]));
            // The call starts only if some app can handle ACTION_CALL; otherwise nothing happens.
            if (callIntent.resolveActivity(getPackageManager()) != null)
                startActivity(callIntent);

        } else {
            // 2525 is matched in onRequestPermissionsResult, which retries this method once
            // permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2525);
        }
    }

    /* Métodos para llamar a chat */
    public void llamarChat(){
        // identificadorMusico and cliente both carry idCliente, while musico carries the signed-in
        // user's uid.
        Intent chatIntent = new Intent(EstadoShowMusicoActivity.this, ChatActivity.class);
        chatIntent.putExtra("origen", "EstadoShowMusicoActivity");
        chatIntent.putExtra("uidDocumento", infoTransaccion.uidDocumento);
        chatIntent.putExtra("identificadorMusico", infoTransaccion.idCliente);
        chatIntent.putExtra("nombreUsuario", infoTransaccion.nombreCliente);
        chatIntent.putExtra("musico",FirebaseAuth.getInstance().getUid());
        chatIntent.putExtra("cliente",infoTransaccion.idCliente);
        startActivity(chatIntent);
    }

    public void llamarReportar(){
        // The signed-in Firebase user's uid is sent as identificadorMusico, with the client id as
        // identificadorUsuario.
        final String uidMusico = FirebaseAuth.getInstance().getUid();
        Intent reportarIntent = new Intent(EstadoShowMusicoActivity.this, ReportarProblemaActivity.class);
        // The service type is sent as the string "0", not an int.
        reportarIntent.putExtra("tipoServicio", "0");
        reportarIntent.putExtra("idTransaccion", infoTransaccion.uidDocumento);
        reportarIntent.putExtra("identificadorMusico", uidMusico);
        reportarIntent.putExtra("identificadorUsuario", infoTransaccion.idCliente);

        // Started for result so onActivityResult can close this screen when the report cancels the
        // show.
        startActivityForResult(reportarIntent, 4000);
    }

    /* FUNCIÓN PARA VERIFICAR SI EL USUARIO ACEPTO LOS PERMISOS DEL GPS*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults can be empty when the request is interrupted, so the length is checked
        // before reading index 0.
        switch (requestCode){
            case 1010:
                //si no se aceptaron los permisos se cierra la actividad
                if(grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    // Without location permission the whole status screen closes.
                    finish();
                }
            break;
            case 2525:
                //si se aceptaron los permisos se realiza la llamada
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    // Retrying now passes the permission check in llamarCliente and places the
                    // call; refusing closes the activity, not just the call attempt.
                    llamarCliente();
                }else{
                    finish();
                }
            break;
        }
    }
}
