/*
 * Shows a musician's view of a virtual show and runs the show's countdown. newInstance packs all
 * the show data into the arguments bundle, and every later step reads it from there. onCreateView
 * binds the views, builds a ClavePresenter with an AccionesClave callback and, in phase 3, asks
 * for a time-extension request. onResume fills the screen according to the phase and wires the
 * buttons to a host-supplied ClaveFragmentListener. Extension requests arrive through
 * AccionesClave into solicitudAplazamiento, which two dialogs edit before it goes back through
 * aplazarShow.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.esperandoVirtual;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoAplazarShowArtista;
import com.evridex.musaapp.Componentes.DialogoPropuestaAplazarArtista;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.TransaccionMusico;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Implementacion.ClavePresenter;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces.IClavePresenterMusico;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces.IClaveView;
import com.evridex.musaapp.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class EstadoShowVirtualFragment extends BaseFragment {
    private static final String TAG = "CalificacionFragment";
    //Vista
    public ClaveFragmentListener listener;
    private View vista;
    //Objetos
    private IClavePresenterMusico clavePresenter;
    /**
     * Stays null until the presenter reports a request through AccionesClave. Both dialogs edit
     * this same object in place before sending it, so its estado always reflects the last step
     * taken.
     */
    private Aplazamientos solicitudAplazamiento;
    //Elementos de la vista
    private ImageView btnChat, btnLlamada, btnReportar;
    private Button btnConectado, btnZoom;
    private TextView numerosClave, tituloClave, descripcionClave, tvLink, tvDescripcionAplazar, tvTituloAplazar;
    private ConstraintLayout cl_link, clPedirTIempo;
    private View circuloEstado;

    //Tiempo restante del show en milisegundos
    private long tiempoShow;
    /**
     * Built fresh by every iniciarTemporizador call, and cancelled in onPause.
     */
    private CountDownTimer temporizador;


    /**
     * Stores idMusico under "identificadorMusico" and uriCliente under "fotoUsuario". faseShow
     * selects the screen: only 0 and 3 change the views, and other values leave the layout as
     * inflated. horaShow and minutosShow give the show's length, and fechaInicioShow must be text
     * that the default locale date-time format can parse.
     */
    public static EstadoShowVirtualFragment newInstance(String idDOcumento, String numCode, int faseShow, String fechaShow, int horaShow, int minutosShow,
                                                        String idMusico, String nombreMusico, String nombreCliente, String urlMusico, String uriCliente,
                                                        boolean cliente, boolean musico, String url, String propuestaAplazar) {

        EstadoShowVirtualFragment cvFragment = new EstadoShowVirtualFragment();

        Bundle args = new Bundle();
        args.putString("idTransaccion", idDOcumento);
        args.putString("numVerificacion", numCode);
        args.putInt("faseShow", faseShow);
        args.putInt("horaShow", horaShow);
        args.putInt("minutosShow", minutosShow);
        args.putString("fechaInicioShow", fechaShow);
        args.putString("fotoUsuario", uriCliente);
        args.putString("fotoMusico", urlMusico);
        args.putString("nombreCliente", nombreCliente);
        args.putString("nombreMusico", nombreMusico);
        args.putString("identificadorMusico", idMusico);
        args.putBoolean("cliente", cliente);
        args.putBoolean("musico", musico);
        args.putString("url", url);
        args.putString("aplazarShow", propuestaAplazar);
        cvFragment.setArguments(args);
        return cvFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_estado_show_virtual, container, false);
        // Views and the presenter must exist before verificarAplazar, because it calls the
        // presenter.
        inicializar();
        verificarAplazar();

        return vista;
    }

    /**
     * Asks for a request only in phase 3 and only when "aplazarShow" holds a non-empty id. Without
     * one, clPedirTIempo stays hidden and its click handler returns at once.
     */
    private void verificarAplazar() {
        if(getArguments().getInt("faseShow")==3){
            if (getArguments().getString("aplazarShow")!=null){
                if (!getArguments().getString("aplazarShow").isEmpty()){
                    clavePresenter.traerAplazar(getArguments().getString("idTransaccion"),getArguments().getString("aplazarShow"));
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the labels and, in phase 3, a new countdown are rebuilt from
        // the arguments each time the fragment comes back.
        cargarInfo();
        escuchadores();
    }

    /**
     * The countdown of this visit stops here; the next resume or rebuild starts it again from the
     * start date, so only one ever ends the show.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (temporizador != null) temporizador.cancel();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in inicializar.
        clavePresenter.stopListener();
    }

    public void inicializar() {
        // AccionesClave is the view side the presenter reports back to, so its callbacks touch
        // this fragment's views.
        clavePresenter = new ClavePresenter(getActivity(), new AccionesClave());
        //Opciones
        btnChat = vista.findViewById(R.id.iv_chat);
        btnLlamada = vista.findViewById(R.id.iv_llamada);
        btnReportar = vista.findViewById(R.id.iv_reportar);

        //Información
        tituloClave = vista.findViewById(R.id.tvEstaShowClaveTitulo);
        descripcionClave = vista.findViewById(R.id.tvEstaShowClaveDescrip);
        numerosClave = vista.findViewById(R.id.tvEstaShowClaveNumero);
        cl_link = vista.findViewById(R.id.cl_link);

        //Botones
        btnConectado = vista.findViewById(R.id.btnConectado);
        btnZoom = vista.findViewById(R.id.btnZoom);

        //Variables
        tvLink = vista.findViewById(R.id.textView71);
        clPedirTIempo=vista.findViewById(R.id.clPedirTIempo);
        circuloEstado=vista.findViewById(R.id.view11);
        tvDescripcionAplazar=vista.findViewById(R.id.tvDescripcionAplazar);
        tvTituloAplazar=vista.findViewById(R.id.textView53);

    }

    /**
     * Reassigning the listeners on each resume replaces the earlier ones rather than stacking
     * them.
     */
    public void escuchadores() {
        btnReportar.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        listener.navegarReportar();
                    }
                });
        btnLlamada.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        listener.realizarLlamada();
                    }
                });
        btnChat.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        listener.navegarChat();
                    }
                });
        // Acts only in phase 0. With musico false it sends the signal. With musico true but
        // cliente false it only shows a toast. With both true it asks the host to change the
        // state. This mirrors how cargarInfo enables the button.
        btnConectado.setOnClickListener(view -> {
            int faseShow = getArguments().getInt("faseShow");
            boolean cliente = getArguments().getBoolean("cliente");
            boolean musico = getArguments().getBoolean("musico");
            if (faseShow == 0 && !musico) {
                listener.enviarSenal();
            } else if (faseShow == 0 && !cliente) { //El cliente aun no esta listo para el show
                Toast.makeText(getContext(), "El cliente aun no está listo para el show", Toast.LENGTH_SHORT).show();
            } else if (faseShow == 0) {
                listener.cambiarEstado();
            }
        });
        btnZoom.setOnClickListener(view -> {
            listener.abrirUrl();

        });
        cl_link.setOnClickListener(view -> {
            listener.copiarUrl();

        });

        // A tap does nothing until a request has arrived. Only estado 1, a new request from the
        // client, opens the review dialog; the other states are for display only.
        clPedirTIempo.setOnClickListener(view -> {
            if(solicitudAplazamiento==null){
                return;
            }
            if(solicitudAplazamiento.estado ==1){
                verSolicitudAplazar();
            }
        });

    }

    private void verSolicitudAplazar() {
        DialogoAplazarShowArtista imageZoomDialog = DialogoAplazarShowArtista.newInstance(solicitudAplazamiento);
        DialogoAplazarShowArtista.IDialogoEnShow interfaz= new DialogoAplazarShowArtista.IDialogoEnShow() {
            @Override
            public void aceptar() {
                enviarPropuestaAplazar();
            }

            // Motivo 1 becomes estado 4 and motivo 2 becomes estado 3, each with its reason text.
            // Any other motivo keeps the current estado and sends an empty reason. Estados 3 and 4
            // make solicitudAplazar hide the panel.
            @Override
            public void rechazar(int motivo) {
                int estado = solicitudAplazamiento.estado;
                String razon = "";
                if(motivo == 1){
                    estado = 4;
                    razon = "quiere que pidas algo diferente";
                }
                if(motivo == 2){
                    estado = 3;
                    razon = "tiene otro compromiso";
                }
                solicitudAplazamiento.estado = estado;
                solicitudAplazamiento.razon = razon;
                clavePresenter.aplazarShow(solicitudAplazamiento, getArguments().getString("idTransaccion"), false);
            }
        };
        imageZoomDialog.listener = interfaz;
        // Fails with a NullPointerException if the fragment is detached, because requireNonNull is
        // applied to getActivity().
        imageZoomDialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "FotoImg");

    }

    private void enviarPropuestaAplazar() {
        DialogoPropuestaAplazarArtista imageZoomDialog = DialogoPropuestaAplazarArtista.newInstance(solicitudAplazamiento);
        DialogoPropuestaAplazarArtista.IDialogoEnShow interfaz= new DialogoPropuestaAplazarArtista.IDialogoEnShow() {
            @Override
            public void enviar(int canciones, int horas, int minutos, double costoExtra) {
                solicitudAplazamiento.estado = 2;
                solicitudAplazamiento.tiempoHoras = horas;
                solicitudAplazamiento.tiempoMinutos = minutos;
                solicitudAplazamiento.precio = costoExtra;
                solicitudAplazamiento.canciones = canciones;
                clavePresenter.aplazarShow(solicitudAplazamiento, getArguments().getString("idTransaccion"), false);
            }

            @Override
            public void volver() {
                verSolicitudAplazar();
            }
        };
        imageZoomDialog.listener = interfaz;
        imageZoomDialog.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "FotoImg");
    }

    /**
     * Three layouts are possible. Phase 0 with musico false shows only an active "ready" button.
     * Phase 0 with musico true shows the link and the call button, and enables the start button
     * only when cliente is true. Phase 3 hides the contact and link controls and shows the
     * countdown.
     */
    private void cargarInfo() {
        int estadoShow = getArguments().getInt("faseShow");
        getArguments().getString("numVerificacion");
        boolean cliente = getArguments().getBoolean("cliente");
        boolean musico = getArguments().getBoolean("musico");
        tvLink.setText(getArguments().getString("url"));
        if (estadoShow == 0 && !musico) {
            tituloClave.setText(R.string.listoConectarnos);
            numerosClave.setVisibility(View.GONE);
            btnZoom.setVisibility(View.GONE);
            cl_link.setVisibility(View.GONE);
            btnConectado.setVisibility(View.VISIBLE);
            btnConectado.setText(R.string.boton_listo);
            descripcionClave.setText(R.string.oprimeBotonConectar);
            botonActivado(btnConectado.getBackground());
            clPedirTIempo.setVisibility(View.GONE);
        } else if (estadoShow == 0) {
            tituloClave.setText(R.string.prontoIniciara);
            numerosClave.setVisibility(View.GONE);
            btnZoom.setVisibility(View.VISIBLE);
            cl_link.setVisibility(View.VISIBLE);
            btnConectado.setVisibility(View.VISIBLE);
            btnConectado.setText(R.string.comenzarShow);
            botonActivado(btnZoom.getBackground());
            if(cliente){
                botonActivado(btnConectado.getBackground());
            }else{
                botonDesactivado(btnConectado.getBackground());
            }
            descripcionClave.setText(R.string.oprimeBotonConectarLlamada);
            clPedirTIempo.setVisibility(View.GONE);
        } else if (estadoShow == 3) {
            tituloClave.setText(R.string.hora_show);
            descripcionClave.setText(R.string.informacion_clave_musical_tres);
            numerosClave.setVisibility(View.VISIBLE);
            btnChat.setVisibility(View.GONE);
            btnLlamada.setVisibility(View.GONE);
            btnReportar.setVisibility(View.GONE);
            btnConectado.setVisibility(View.GONE);
            btnZoom.setVisibility(View.GONE);
            cl_link.setVisibility(View.GONE);
            iniciarTemporizador();
        }
    }

    /**
     * The remaining time is the show's length minus the time since the start date. For example, 1
     * h 30 min is 5,400,000 ms; if the show began 20 min ago (1,200,000 ms), the countdown starts
     * at 4,200,000 ms, or 70 min. The counter ticks once a second.
     */
    public void iniciarTemporizador() {
        long tiempoFaltaShow = diferenciaTiempos();
        // The arithmetic here is done in int before the subtraction widens it to long.
        tiempoShow = ((getArguments().getInt("horaShow") * 60 * 60 * 1000) + (getArguments().getInt("minutosShow") * 60 * 1000) - tiempoFaltaShow);
        temporizador = new CountDownTimer(tiempoShow, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Kept in the field because actualizarTiempo reads tiempoShow instead of taking a
                // parameter.
                tiempoShow = millisUntilFinished;
                actualizarTiempo();
            }

            // When the countdown ends, the show is closed as the in-person one is, with the
            // transaction data passed in the arguments: the musician is notified as the signed-in
            // user and the client by the id the activity passes as "identificadorMusico".
            @Override
            public void onFinish() {
                TransaccionMusico transaccionMusico = new TransaccionMusico();
                transaccionMusico.uidDocumento = getArguments().getString("idTransaccion");
                transaccionMusico.nombreCliente = getArguments().getString("nombreCliente");
                transaccionMusico.nombreMusico = getArguments().getString("nombreMusico");
                transaccionMusico.urlFotoCliente = getArguments().getString("fotoUsuario");
                transaccionMusico.urlFotoMusico = getArguments().getString("fotoMusico");
                transaccionMusico.idCliente = getArguments().getString("identificadorMusico");
                clavePresenter.terminarShow(transaccionMusico);
            }
        }
                .start();
    }

    /**
     * Returns the current time minus the start time in milliseconds. The result is negative when
     * the start lies in the future, which lengthens the countdown. A start date that cannot be
     * parsed gives 0, so the countdown covers the full length.
     */
    public long diferenciaTiempos() {
        long diferenciaEnMilisegundos = 0;
        try {
            Date fechaActual = new Date();
            // Parsing uses the device's default locale and style, so the stored date text must
            // match that format.
            DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance();
            Date fechaShow;
            fechaShow = dateFormat.parse(getArguments().getString("fechaInicioShow"));
            long transcurrido = fechaActual.getTime() - fechaShow.getTime();
            diferenciaEnMilisegundos = transcurrido;
        } catch (ParseException e) {
            diferenciaEnMilisegundos = 0;
        }
        return diferenciaEnMilisegundos;
    }

    /**
     * Builds h:mm:ss, m:ss or plain seconds. For 3,725,000 ms: horas = 1, minutos = 62 − 60 = 2,
     * segundos = 5000 / 1000 = 5, giving "1:02:05". For 3,605,000 ms the minutos == 0 branch adds
     * "0:" after the padding "0", giving "1:00:05". 45,000 ms gives "45", with no padding when
     * there are no minutes or hours.
     */
    private void actualizarTiempo() {
        int horas = (int) (tiempoShow) / (60 * 60 * 1000);
        int minutos = ((int) (tiempoShow) / (60 * 1000)) - (60 * horas);
        int segundos = ((int) (tiempoShow) % (60 * 1000)) / 1000;

        StringBuilder tiempo = new StringBuilder();
        if (horas > 0) {
            tiempo.append(horas).append(":");
        }
        if (horas > 0 && minutos < 10) {
            tiempo.append("0");
        }
        if (horas > 0 && minutos == 0) {
            tiempo.append("0:");
        }
        if (minutos > 0) {
            tiempo.append(minutos).append(":");
        }
        if (segundos < 10 && (minutos > 0 || horas > 0)) {
            tiempo.append("0");
        }
        tiempo.append(segundos);
        numerosClave.setText(tiempo.toString());
    }

    /**
     * Lists the actions the host activity carries out for this screen: signalling readiness,
     * changing state, opening or copying the link, reporting, calling and chatting.
     */
    public interface ClaveFragmentListener {
        void enviarSenal();

        void cambiarEstado();

        void abrirUrl();

        void copiarUrl();

        void navegarReportar();

        void realizarLlamada();

        void navegarChat();

    }

    private class AccionesClave implements IClaveView {
        @Override
        public void claveEquivocada() {

        }

        @Override
        public void errorInternet() {
            // Delegates to the BaseFragment handler.
            errorSinInternet();
        }

        @Override
        public void solicitudAplazar(Aplazamientos aplazamiento) {
            solicitudAplazamiento = aplazamiento;
            clPedirTIempo.setVisibility(View.VISIBLE);
            String[] stringArray = {"Se ha solicitado más tiempo", "El cliente desea más tiempo de show, haz click aquí para conocer los detalles"};
            //Solicitud nueva del cliente, sin circulo de estado.
            if(aplazamiento.estado == 1){
                circuloEstado.setVisibility(View.GONE);
                stringArray = new String[]{"Se ha solicitado más tiempo", "El cliente desea más tiempo de show, haz click aquí para conocer los detalles"};
                tvTituloAplazar.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tvDescripcionAplazar.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
            //Propuesta enviada al cliente. Color amarillo
            if(aplazamiento.estado == 2){
                circuloEstado.setVisibility(View.VISIBLE);
                circuloEstado.setBackgroundResource(R.drawable.formato_circulo_amarillo);
                stringArray = new String[]{"Se ha enviado la propuesta", "Haz enviado la propuesta al cliente para aumentar el tiempo del show."};
                tvTituloAplazar.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                tvDescripcionAplazar.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
            if(aplazamiento.estado == 3
                    || aplazamiento.estado == 4){
                clPedirTIempo.setVisibility(View.GONE);
            }
            //Si el cliente no quiere más tiempo. Color rojo
            if(aplazamiento.estado == 5){
                circuloEstado.setVisibility(View.VISIBLE);
                circuloEstado.setBackgroundResource(R.drawable.formato_circulo_rojo);
                stringArray = new String[]{"Se ha rechazado la propuesta", "El cliente ha rechazado la propuesta dada para aumentar el tiempo del show."};
                tvTituloAplazar.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                tvDescripcionAplazar.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
            // Runs for every estado, including 3 and 4, so the hidden panel still gets the default
            // text.
            tvTituloAplazar.setText(stringArray[0]);
            tvDescripcionAplazar.setText(stringArray[1]);



        }
    }
}
