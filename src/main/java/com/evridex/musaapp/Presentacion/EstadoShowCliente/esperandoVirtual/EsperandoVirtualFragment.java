/*
 * Shows the waiting screen of a virtual show, choosing texts, buttons and panels from the show
 * phase and the client flag that newInstance stores in the arguments. In phase 3 it counts down
 * the show length minus the time already elapsed, and when the count ends it builds a
 * TransaccionCliente from the arguments and hands it to ClavePresenter to end the show. Requests
 * for more show time flow in a loop: a tap on the request panel opens a dialog, the dialog builds
 * an Aplazamientos that goes to the presenter, and the presenter reports the request back through
 * AccionesClave, which stores it and redraws the panel. onCreateView must create the presenter and
 * the views before anything else uses them. onResume rebuilds the screen and the click handlers,
 * onPause cancels the countdown, and onDestroy stops the presenter listener. Actions that leave
 * this screen go to the host through the public ClaveFragmentListener field, which must be set
 * before any button is tapped.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.esperandoVirtual;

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
import com.evridex.musaapp.Componentes.DialogoAplazarShow;
import com.evridex.musaapp.Componentes.DialogoPropuestaAplazar;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.TransaccionCliente;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Implementacion.ClavePresenter;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces.IClavePresenter;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces.IClaveView;
import com.evridex.musaapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class EsperandoVirtualFragment extends BaseFragment {

    private static final String TAG = "CalificacionFragment";
    // VARIABLES E INSTANCIAS A OBJETOS
    private View vista;
    /**
     * Variables del diseño:
     */
    private ImageView btnChat, btnLlamada, btnReportar;
    private Button btnConectado;
    private Button btnZoom;
    private TextView descripcionClave, numerosClave, tituloClave,tvLink;
    private TextView tvTituloAplazar,tvDescripcionAplazar;
    private ConstraintLayout cl_link;
    /**
     * Panel for requesting more time; what a tap does depends on solicitudAplazamiento.
     */
    private ConstraintLayout clPedirTIempo;
    /**
     * Circle whose background colour shows the state of the current time request.
     */
    private View circuloEstado;

    /**
     * Last request reported by the presenter through solicitudAplazar; stays null until then, and
     * a null value makes a tap on the panel open a new request.
     */
    private Aplazamientos solicitudAplazamiento;

    /**
     * Created in inicializar; used for fetching, sending and ending, and stopped in onDestroy.
     */
    private IClavePresenter clavePresenter;

    /**
     * Remaining show time in milliseconds; set when the countdown starts and overwritten on each
     * tick so that actualizarTiempo can format it.
     */
    private long tiempoShow;
    private CountDownTimer temporizador;
    // Refencia del listener
    public ClaveFragmentListener listener;
    // MÉTODOS
    // CONSTRUCTOR FRAGMENT
    public EsperandoVirtualFragment() {
    }

    /**
     * Packs every value into the arguments Bundle under fixed keys that the rest of the class
     * reads back through getArguments. The keys must stay in step with those reads, so "cliente"
     * holds esCliente and "aplazarShow" holds idAplazarShow.
     */
    public static EsperandoVirtualFragment newInstance(String idTransaccion, String numVerificacion, int faseShow,
                                                       String fechaInicioShow, int horaShow, int minutosShow,
                                                       String identificadorMusico, String nombreMusico, String nombreCliente,
                                                       String fotoMusico, String fotoUsuario, boolean esCliente,boolean esMusico,
                                                       String url, String idAplazarShow) {
        EsperandoVirtualFragment fragment = new EsperandoVirtualFragment();
        Bundle args = new Bundle();
        args.putString("idTransaccion", idTransaccion);
        args.putString("numVerificacion", numVerificacion);
        args.putInt("faseShow", faseShow);
        args.putInt("horaShow", horaShow);
        args.putInt("minutosShow", minutosShow);
        args.putString("fechaInicioShow", fechaInicioShow);
        args.putString("nombreCliente", nombreCliente);
        args.putString("nombreMusico", nombreMusico);
        args.putString("fotoUsuario", fotoUsuario);
        args.putString("fotoMusico", fotoMusico);
        args.putString("identificadorMusico", identificadorMusico);
        args.putBoolean("cliente", esCliente);
        args.putBoolean("musico", esMusico);
        args.putString("url", url);
        args.putString("aplazarShow", idAplazarShow);
        // Arguments set here survive when Android recreates the fragment, unlike constructor
        // fields.
        fragment.setArguments(args);
        return fragment;
    }

    // MÉTODOS SOBREESCRITOS
    // ---------------------------------
    // -------- MÉTODOS ANDROID --------
    // ---------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_estado_show_virtual, container, false);
        // Has to run before verificarAplazar, because that method needs clavePresenter, which is
        // created here.
        inicializar();
        verificarAplazar();
        return vista;
    }

    /**
     * Asks the presenter for an existing time request only in phase 3 and only when both the
     * transaction id and the request id are non-empty. For example, faseShow 3 with aplazarShow ""
     * returns early. The answer arrives later through AccionesClave.solicitudAplazar.
     */
    private void verificarAplazar() {
        int faseShow = getArguments().getInt("faseShow");
        String idTransaccion = getArguments().getString("idTransaccion");
        String idAplazarShow = getArguments().getString("aplazarShow");

        if (faseShow != 3) return;
        if (idTransaccion == null) return;
        if (idAplazarShow == null || idAplazarShow.isEmpty()) return;
        if (idTransaccion.isEmpty()) return;

        clavePresenter.traerAplazar(idTransaccion,idAplazarShow);
    }

    @Override
    public void onResume() {
        // Each resume sets up the screen again, and in phase 3 that starts a fresh countdown from
        // the current clock. This is why onPause must cancel the previous one.
        super.onResume();

        // Se carga la información
        cargarInfo();

        // reinicio los escuchadores
        escuchadores();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume starts a new countdown each time, so this one must not outlive the screen.
        if (temporizador != null) temporizador.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in inicializar; it assumes onCreateView has run.
        clavePresenter.stopListener();
    }

    // ---------------------------------------
    // ---- MÉTODOS CLASE CONCRETA ('this') --
    // ---------------------------------------

    // MÉTODOS DE INICIALIZACIÓN

    public void inicializar() {
        // Iniciar presenters
        clavePresenter = new ClavePresenter(getActivity(), new AccionesClave());
        // iniciar views
        btnChat = vista.findViewById(R.id.iv_chat);
        btnLlamada = vista.findViewById(R.id.iv_llamada);
        btnReportar = vista.findViewById(R.id.iv_reportar);
        tituloClave = vista.findViewById(R.id.tvEstaShowClaveTitulo);
        descripcionClave = vista.findViewById(R.id.tvEstaShowClaveDescrip);
        numerosClave = vista.findViewById(R.id.tvEstaShowClaveNumero);
        cl_link = vista.findViewById(R.id.cl_link);
        btnConectado = vista.findViewById(R.id.btnConectado);
        btnZoom = vista.findViewById(R.id.btnZoom);
        // Shows the "url" argument; cargarInfo fills it on every resume.
        tvLink = vista.findViewById(R.id.textView71);
        clPedirTIempo = vista.findViewById(R.id.clPedirTIempo);
        circuloEstado = vista.findViewById(R.id.view11);

        // Title and description of the request panel, rewritten by cargarInfo and
        // solicitudAplazar.
        tvTituloAplazar = vista.findViewById(R.id.textView53);
        tvDescripcionAplazar = vista.findViewById(R.id.tvDescripcionAplazar);
    }

    /**
     * Metodos que escuchan los click de los views
     */
    public void escuchadores() {
        // Each handler calls the host listener directly, so a tap with listener unset throws a
        // NullPointerException.
        btnReportar.setOnClickListener(view -> listener.navegarReportar());

        btnLlamada.setOnClickListener(view -> listener.realizarLlamada());

        btnChat.setOnClickListener(view -> {
            listener.navegarChat();
        });

        // Acts only for the musician in phase 0, the one case where cargarInfo shows this button.
        btnConectado.setOnClickListener(view -> {
            int faseShow = getArguments().getInt("faseShow");
            boolean esCliente = getArguments().getBoolean("cliente");

            if (faseShow == 0 && !esCliente) listener.sonidoListo();
        });

        btnZoom.setOnClickListener(view -> listener.abrirUrl());

        cl_link.setOnClickListener(view -> listener.copiarUrl());

        // The tap's result follows the request state. With no request, or with state 4 or 5, it
        // opens a new request. With state 2 it opens the proposal. States 1 and 3 do nothing. The
        // checks are separate ifs, not else-ifs, but state 2 cannot match once state 4 or 5 has.
        clPedirTIempo.setOnClickListener(view -> {
            if (solicitudAplazamiento == null) {
                solicitarAplazamiento();
                return;
            }

            if (solicitudAplazamiento.estado == 5|| solicitudAplazamiento.estado == 4) {
                solicitarAplazamiento();
            }

            if (solicitudAplazamiento.estado == 2) {
                responderPropuestaAplazar();
            }
        });
    }

    /**
     * Both dialog callbacks build a request with state 1 and price 0 and send it with the flag
     * true. A song count gives tipoSolicitud true with zero hours and minutes; hours and minutes
     * give tipoSolicitud false with zero songs.
     */
    private void solicitarAplazamiento() {
        DialogoAplazarShow dialogo = DialogoAplazarShow.newInstance();
        dialogo.listener = new DialogoAplazarShow.IDialogoEnShow() {
            @Override
            public void masCanciones(int canciones) {
                Aplazamientos solicitud = new Aplazamientos();

                solicitud.canciones = canciones;
                solicitud.tiempoMinutos = 0;
                solicitud.tiempoHoras = 0;
                solicitud.tipoSolicitud = true;
                solicitud.precio = 0.0;
                solicitud.estado = 1;

                clavePresenter.aplazarShow(solicitud,getArguments().getString("idTransaccion"),true);
            }

            @Override
            public void masTiempo(int horas, int minutos) {
                Aplazamientos solicitud = new Aplazamientos();

                solicitud.canciones = 0;
                solicitud.tiempoMinutos = minutos;
                solicitud.tiempoHoras = horas;
                solicitud.tipoSolicitud = false;
                solicitud.precio = 0.0;
                solicitud.estado = 1;
                clavePresenter.aplazarShow(solicitud,getArguments().getString("idTransaccion"),true);

            }
        };
        // Throws if the fragment is no longer attached to an activity.
        dialogo.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "FotoImg");
    }

    /**
     * Shows the stored proposal; paying goes to the host, while rejecting goes to the presenter
     * with the flag false.
     */
    private void responderPropuestaAplazar() {
        DialogoPropuestaAplazar dialogoPropuestaAplazar = DialogoPropuestaAplazar.newInstance(solicitudAplazamiento);
        dialogoPropuestaAplazar.listener = new DialogoPropuestaAplazar.IDialogoEnShow() {
            @Override
            public void pagar() {
                listener.pagarAplazamiento(getArguments().getString("idTransaccion"),solicitudAplazamiento);
            }

            @Override
            public void rechazar() {
                // Changes the stored object itself, so a later tap sees state 5 and opens a new
                // request even before the presenter reports back.
                solicitudAplazamiento.estado = 5;
                clavePresenter.aplazarShow(solicitudAplazamiento,getArguments().getString("idTransaccion"),false);
            }
        };
        dialogoPropuestaAplazar.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "FotoImg");
    }


    /**
     * Picks the layout from faseShow and esCliente. The first if stands alone, and a second
     * if/else-if chain follows it. Phase 1, or phase 2 for the musician, matches no branch and
     * keeps the layout's defaults. Phase 3 applies to both roles.
     */
    private void cargarInfo() {
        int faseShow = getArguments().getInt("faseShow");
        boolean esCliente = getArguments().getBoolean("cliente");
        String numVerificacion = getArguments().getString("numVerificacion");
        String url = getArguments().getString("url");
        tvLink.setText(url);

        // CASO CUANDO EL MUSICO ESTA LISTO Y EL CLIENTE NO LO ESTA
        if (faseShow == 0 && !esCliente) {
            // cambiamos la informacion
            tituloClave.setText(R.string.listoConectarnos);
            numerosClave.setVisibility(View.GONE);

            //boton listo
            btnConectado.setVisibility(View.VISIBLE);
            btnConectado.setText(R.string.boton_listo);
            btnZoom.setVisibility(View.GONE);
            cl_link.setVisibility(View.VISIBLE);
            clPedirTIempo.setVisibility(View.GONE);

            botonActivado(btnConectado.getBackground()); // desblouqueamos
        }
        // Starts a separate chain, so the musician case above is never combined with these
        // branches.
        if (faseShow == 0 && esCliente) {
            //cambiamos la informacion
            tituloClave.setText(R.string.prontoIniciara);
            numerosClave.setVisibility(View.GONE);

            //boton conectado
            btnConectado.setVisibility(View.GONE);
            btnZoom.setVisibility(View.VISIBLE);
            cl_link.setVisibility(View.VISIBLE);
            descripcionClave.setText(R.string.oprimeBotonCliente);
            clPedirTIempo.setVisibility(View.GONE);

            botonActivado(btnZoom.getBackground()); // desbloqueamos
        } else if (faseShow == 2 && esCliente) {
            //cambiamos la informacion
            tituloClave.setText(R.string.clave_musical);
            numerosClave.setText(numVerificacion);
            numerosClave.setVisibility(View.VISIBLE);
            descripcionClave.setText(R.string.informacion_clave_musical_dos);
            btnConectado.setVisibility(View.GONE);
            btnZoom.setVisibility(View.GONE);
            cl_link.setVisibility(View.GONE);
            clPedirTIempo.setVisibility(View.GONE);
        } else if (faseShow == 3) {
            //cambiamos la informacion
            tituloClave.setText(R.string.hora_show);
            descripcionClave.setText(R.string.informacion_clave_musical_tres);
            numerosClave.setVisibility(View.VISIBLE);

            //boton conectado
            btnChat.setVisibility(View.GONE);
            btnLlamada.setVisibility(View.GONE);
            btnReportar.setVisibility(View.GONE);
            btnConectado.setVisibility(View.GONE);
            btnZoom.setVisibility(View.GONE);
            cl_link.setVisibility(View.VISIBLE);
            clPedirTIempo.setVisibility(View.VISIBLE);

            // Writes the default panel texts only while no request exists, so a resume does not
            // overwrite texts that solicitudAplazar already set.
            if (solicitudAplazamiento == null) {
                String[] textos = new String[]{"Pedir más tiempo","Si deseas pedir mas tiempo de show con tu artista haz click aquí"};
                tvTituloAplazar.setText(textos[0]);
                tvDescripcionAplazar.setText(textos[1]);
            }

            //iniciar temporizador
            iniciarTemporizador();
        }

    }

    /**
     * Remaining time is the show length minus the elapsed time. For example, horaShow 1 and
     * minutosShow 30 give 5,400,000 ms, and 10 minutes elapsed (600,000) leave 4,800,000 ms.
     */
    public void iniciarTemporizador() {
        // calcular diferencias de tiempo para empezar contar
        long diferencia = diferenciaTiempos();
        int horaShow = getArguments().getInt("horaShow");
        int minutosShow = getArguments().getInt("minutosShow");
        // The products are computed in int before the subtraction widens them to long, so horaShow
        // must stay below 597 to avoid overflow.
        tiempoShow = ((horaShow * 60 * 60) * 1000 + (minutosShow * 60 * 1000) - diferencia);

        // creamos el temporizador (al menos 1 ms: un fin ya pasado también va por la cola, donde onPause
        // lo puede cancelar)
        temporizador = new CountDownTimer(Math.max(tiempoShow, 1), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field in step with the timer, so actualizarTiempo formats the current
                // value.
                tiempoShow = millisUntilFinished;
                actualizarTiempo();
            }

            @Override
            public void onFinish() {
                // Every field comes from the arguments, so ending the show does not depend on any
                // state built up while the screen is open.
                TransaccionCliente transaccionCliente = new TransaccionCliente();
                transaccionCliente.uidDocumento = getArguments().getString("idTransaccion");
                transaccionCliente.nombreCliente = getArguments().getString("nombreCliente");
                transaccionCliente.nombreMusico = getArguments().getString("nombreMusico");
                transaccionCliente.urlFotoCliente = getArguments().getString("fotoUsuario");
                transaccionCliente.urlFotoMusico = getArguments().getString("fotoMusico");
                transaccionCliente.idMusico = getArguments().getString("identificadorMusico");
                clavePresenter.terminarShow(transaccionCliente);
            }
        }.start();
    }

    /**
     * Milliseconds since the show started. fechaInicioShow must be in the default-locale date-time
     * format; a missing or unparsable date returns 0, so the countdown runs the full length.
     */
    public long diferenciaTiempos() {
        long resultado = 0;

        try {
            // fecha actual y fecha inicial del show
            Date fechaActual = new Date();
            // A start time in the future gives a negative result, which lengthens the countdown:
            // starting 5 minutes ahead adds 300,000 ms. A null argument makes parse throw a
            // NullPointerException, which the catch turns into 0.
            Date fechaInicioShow = SimpleDateFormat.getDateTimeInstance().parse(getArguments().getString("fechaInicioShow"));

            long inicioMls = fechaActual.getTime();
            long showMls = fechaInicioShow.getTime();

            resultado = inicioMls - showMls;

        } catch (ParseException | NullPointerException e) {
            return 0;
        }
        return resultado;
    }

    /**
     * Formats tiempoShow as H:MM:SS, M:SS or bare seconds. For example, 3,725,000 ms gives 1 hour,
     * 62 − 60 = 2 minutes and 5 seconds, so "1:" + "0" + "2:" + "0" + "5" = "1:02:05"; 42,000 ms
     * gives "42".
     */
    private void actualizarTiempo() {
        String cadena = "";
        // The cast applies to tiempoShow before the division, so values must fit in an int (under
        // about 24 days).
        int horas = (int) tiempoShow / (3600 * 1000);
        int minutos = ((int) tiempoShow / (60 * 1000)) - (horas * 60);
        int segundos = ((int) tiempoShow % (60 * 1000)) / 1000;

        if (horas > 0) {
            cadena += horas + ":";
        }

        if (horas > 0 && minutos < 10) {
            cadena += "0";
        }

        // Together with the zero added above, an hour with 0 minutes reads "1:00:05" for 3,605,000
        // ms.
        if (horas > 0 && minutos == 0) {
            cadena += "0:";
        }

        if (minutos > 0) {
            cadena += minutos + ":";
        }

        // Pads the seconds only when a larger unit comes before them; 9,000 ms shows "9".
        if (segundos < 10 && (minutos > 0 || horas > 0)) {
            cadena += "0";
        }

        cadena += segundos;

        numerosClave.setText(cadena);
    }
    // ---------------------------------------------------
    // -------------- CLASES CONCRETAS (.this) ----------
    // ---------------------------------------------------

    private class AccionesClave implements IClaveView {
        /**
         * Callbacks the presenter uses to report back into this fragment.
         */
        @Override
        public void errorInternet() {
            errorSinInternet();
        }

        @Override
        public void errorCampos(boolean tipo) {
            // tipo follows the request kind: true for songs and false for hours and minutes, the
            // same as tipoSolicitud.
            if (tipo) {
                Toast.makeText(getContext(),"Hubo un error en la solicitud, el valor de las canciones que envió es erroneo",Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(),"Hubo un error en la solicitud, el valor de las horas y minutos que envió es erroneo",Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * Stores the request and styles the panel by state. State 1 is yellow while waiting, 2 is
         * green when accepted, 3 and 4 are red with the artist's reason, and 5 is white, going
         * back to the default offer. Any other state keeps the default texts and leaves the circle
         * as it was.
         */
        @Override
        public void solicitudAplazar(Aplazamientos solicitud) {
            // The click handler and the reject path both use this reference.
            solicitudAplazamiento = solicitud;
            clPedirTIempo.setVisibility(View.VISIBLE);
            String[] textos = {"Pedir más tiempo","Si deseas pedir mas tiempo de show con tu artista haz click aquí"};
            if (solicitud.estado == 1) {
                circuloEstado.setBackgroundResource(R.drawable.formato_circulo_amarillo);
                textos = new String[]{"Esperando respuesta", "Espera aque tu artista responda a tu propuesta de más tiempo"};
            }

            if (solicitud.estado == 2) {
                circuloEstado.setBackgroundResource(R.drawable.formato_circulo_verde);
                textos = new String[]{"Se ha aceptado tu respuesta", "Se ha aceptado tu respuesta, entra para ver los detalles"};
            }

            if (solicitud.estado == 3 || solicitud.estado == 4) {
                circuloEstado.setBackgroundResource(R.drawable.formato_circulo_rojo);
                textos = new String[]{"Lo sentimos", "El artista no puede dar mas tiempo debido a que " + solicitud.razon};
            }

            if (solicitud.estado == 5) {
                textos = new String[]{"Pedir más tiempo", "Si deseas pedir mas tiempo de show con tu artista haz click aquí"};
                circuloEstado.setBackgroundResource(R.drawable.formato_circulo_blanco);
                tvTituloAplazar.setText(textos[0]);
                tvDescripcionAplazar.setText(textos[1]);
            }

            tvTituloAplazar.setText(textos[0]);
            tvDescripcionAplazar.setText(textos[1]);
        }
    }

    // ---------------------------------------------------
    // -- INTERFAZ FRAGMENT LISTENER ----
    // ---------------------------------------------------

    public interface ClaveFragmentListener {
        /**
         * Fired only when the musician taps ready in phase 0.
         */
        void sonidoListo();

        /**
         * Receives the transaction id and the accepted proposal when the client chooses to pay.
         */
        void pagarAplazamiento(String idTransaccion, Aplazamientos solicitud);

        /**
         * Fired by a tap on the link panel.
         */
        void copiarUrl();

        /**
         * Fired by the client's open button, which is shown in phase 0.
         */
        void abrirUrl();

        void realizarLlamada();

        void navegarChat();

        void navegarReportar();
    }
}// fin de la clase
