/*
 * Runs a musician's show screen for one transaction, driven by the arguments that newInstance
 * stores. In phase 2 the musician types a four-digit code: a TextWatcher moves focus between the
 * digit fields, and a polling thread plus a main-thread Handler send the full code to the
 * presenter. In phase 3 a countdown covers what is left of the show's length and asks the
 * presenter to end the show when it runs out. Postponement requests arrive through AccionesClave,
 * update a banner, and open dialogs whose answers go back through aplazarShow. onCreateView must
 * run before onResume, because the presenter and views it sets up are used on resume.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Implementacion;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoAplazarShowArtista;
import com.evridex.musaapp.Componentes.DialogoPropuestaAplazarArtista;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.TransaccionMusico;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces.IClavePresenterMusico;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces.IClaveView;
import com.evridex.musaapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class ClaveFragment extends BaseFragment {
    private static final String TAG = "ClaveFragment";
    //region variables
    private View vista;
    private IClavePresenterMusico clavePresenter;
    private ImageView btnChat,btnLlamada,btnReportar;
    private EditText etClave1, etClave2, etClave3, etClave4;
    private TextView tituloClave, descripcionClave,numerosClave,tvDescripcionAplazar,tvTituloAplazar;
    private ConstraintLayout clPedirTIempo;
    private ConstraintLayout constraintLayout;
    private Group grupoClave;
    private View circuloEstado;
    /**
     * Last postponement received through solicitudAplazar. The dialog callbacks change this same
     * object in place before sending it back, and it stays null until a request arrives.
     */
    private Aplazamientos solicitudAplazamiento;
    /**
     * Host callbacks for the chat, call and report buttons. The click handlers call it directly,
     * so it must be assigned before any of those buttons is used.
     */
    public ClaveFragmentListener listener;
    /**
     * Milliseconds left in the show. Set when the countdown is built, then updated on each tick
     * for actualizarTiempo to format.
     */
    private long tiempoShow;
    private CountDownTimer timer;
    /**
     * Marks the one polling thread allowed to keep running. It is volatile so the loop sees the
     * main thread's reassignment or nulling in onPause.
     */
    private volatile Thread hiloForm;
    //endregion

    //region constructores
    public ClaveFragment() {
    }

    /**
     * Every value is stored in the arguments Bundle under a fixed key that the rest of the class
     * reads back. aplazarShow may be null or empty, in which case no postponement is fetched.
     */
    public static ClaveFragment newInstance(String idTransaccion,
                                            String uidCliente,
                                            int faseShow,
                                            String fechaInicioShow,
                                            int horaShow,
                                            int minutosShow, String nombreMusico, String nombreCliente, String fotoMusico, String fotoUsuario,
                                            String aplazarShow) {

        ClaveFragment cve = new ClaveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("idTransaccion", idTransaccion);
        bundle.putString("uidCliente", uidCliente);
        bundle.putString("nombreMusico", nombreMusico);
        bundle.putString("nombreCliente", nombreCliente);
        bundle.putString("fotoMusico", fotoMusico);
        bundle.putString("fotoUsuario", fotoUsuario);
        bundle.putInt("faseShow", faseShow);
        bundle.putInt("horaShow", horaShow);
        bundle.putInt("minutosShow", minutosShow);
        bundle.putString("fechaInicioShow", fechaInicioShow);
        bundle.putString("aplazarShow", aplazarShow);
        cve.setArguments(bundle);
        return cve;
    }
    //endregion

    //region ciclo de vida
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_estado_show_clave_musico, container, false);
        // The presenter and all view fields are created first, because the listeners and
        // verificarAplazar use them.
        inicializar();
        escuchadores();
        verificarAplazar();
        return vista;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches whatever the business layer is listening to. The presenter exists because
        // inicializar ran in onCreateView.
        clavePresenter.stopListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so in phase 3 a fresh countdown is built each time, recomputed
        // from the show's start time.
        cargarInfo();
        revisarForm();
    }

    /**
     * The countdown of this visit stops here; the next resume or rebuild starts it again from the
     * show's start time, so only one ever ends the show.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (timer != null) timer.cancel();
        hiloForm = null;
    }

    //endregion

    //region general

    private void verSolicitudAplazar() {
        DialogoAplazarShowArtista dialogo = DialogoAplazarShowArtista.newInstance(solicitudAplazamiento);
        dialogo.listener = new DialogoAplazarShowArtista.IDialogoEnShow() {
            @Override
            public void aceptar() {
                enviarPropuestaAplazar();
            }

            @Override
            public void rechazar(int opcion) {
                // Same object as solicitudAplazamiento, so the local state is changed too.
                Aplazamientos aplazamiento = solicitudAplazamiento;

                int estado = aplazamiento.estado;
                String razon = "";
                // Option 1 gives state 4 and option 2 gives state 3, each with its own reason. Any
                // other option sends the unchanged state with an empty reason.
                if(opcion ==1){
                    estado = 4;
                    razon = "quiere que pidas algo diferente";
                }
                if(opcion == 2){
                    estado = 3;
                    razon = "tiene otro compromiso";
                }
                aplazamiento.estado= estado;
                aplazamiento.razon= razon;
                clavePresenter.aplazarShow(aplazamiento, getArguments().getString("idTransaccion"), false);
            }
        };
        dialogo.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "FotoImg");
    }

    private void enviarPropuestaAplazar() {
        DialogoPropuestaAplazarArtista dialogo = DialogoPropuestaAplazarArtista.newInstance(solicitudAplazamiento);
        dialogo.listener = new DialogoPropuestaAplazarArtista.IDialogoEnShow() {
            @Override
            public void enviar(int canciones, int tiempoHoras, int tiempoMinutos, double precio) {
                // Sending a proposal always moves the request to state 2, carrying the songs,
                // extra time and price the musician entered.
                Aplazamientos aplazamiento = solicitudAplazamiento;
                int estado = 2;
                aplazamiento.estado = estado;
                aplazamiento.tiempoHoras = tiempoHoras;
                aplazamiento.tiempoMinutos = tiempoMinutos;
                aplazamiento.precio = precio;
                aplazamiento.canciones = canciones;

                clavePresenter.aplazarShow(aplazamiento, getArguments().getString("idTransaccion"), false);
            }

            @Override
            public void volver() {
                // Going back reopens the request dialog instead of closing the flow.
                verSolicitudAplazar();
            }
        };
        dialogo.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "FotoImg");
    }

    public interface ClaveFragmentListener {
        public void realizarLlamada();

        public void navegarChat();

        public void navegarReportar();
    }

    public void inicializar() {
        clavePresenter = new ClavePresenter(getActivity(), new AccionesClave());
        btnChat = vista.findViewById(R.id.iv_chat);
        btnLlamada = vista.findViewById(R.id.iv_llamada);
        btnReportar = vista.findViewById(R.id.iv_reportar);
        tituloClave = vista.findViewById(R.id.tvEstaShowClaveTitulo);
        descripcionClave = vista.findViewById(R.id.tvEstaShowClaveDescrip);
        numerosClave = vista.findViewById(R.id.tvEstaShowClaveNumero);
        etClave1 = vista.findViewById(R.id.et_num_1);
        etClave2 = vista.findViewById(R.id.et_num_2);
        etClave3 = vista.findViewById(R.id.et_num_3);
        etClave4 = vista.findViewById(R.id.et_num_4);
        constraintLayout = vista.findViewById(R.id.constraintLayout_clave);
        grupoClave = vista.findViewById(R.id.grupo_clave);
        clPedirTIempo = vista.findViewById(R.id.clPedirTIempo);
        circuloEstado = vista.findViewById(R.id.view11);
        tvDescripcionAplazar= vista.findViewById(R.id.tvDescripcionAplazar);
        tvTituloAplazar= vista.findViewById(R.id.textView53);
    }

    public void escuchadores() {
        etClave1.addTextChangedListener(new TextWatcherClave(etClave1));
        etClave2.addTextChangedListener(new TextWatcherClave(etClave2));
        etClave3.addTextChangedListener(new TextWatcherClave(etClave3));
        etClave4.addTextChangedListener(new TextWatcherClave(etClave4));
        btnReportar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.navegarReportar();
            }
        });
        btnLlamada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.realizarLlamada();
            }
        });
        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.navegarChat();
            }
        });

        clPedirTIempo.setOnClickListener(v -> {
            // The banner only acts on a request still in state 1, which is a new client request.
            // In other states the click is ignored.
            if(solicitudAplazamiento == null){
                return;
            }
            if(solicitudAplazamiento.estado == 1){
                verSolicitudAplazar();
            }
        });
    }

    private void cargarInfo() {
        int fase = getArguments().getInt("faseShow");
        // Phase 2 shows the digit fields and puts the chat icon 32 px below them. Phase 3 shows
        // the timer text, hides the three contact buttons and starts the countdown. Any other
        // phase leaves the layout as inflated.
        if (fase == 2) {
            tituloClave.setText(R.string.clave_musical);
            descripcionClave.setText(R.string.descripcion_clave_estado_show_musico);
            numerosClave.setVisibility(View.GONE);
            grupoClave.setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(R.id.iv_chat,ConstraintSet.TOP,R.id.et_num_2,ConstraintSet.BOTTOM,32);
            constraintSet.applyTo(constraintLayout);
        } else if (fase == 3) {
            tituloClave.setText(R.string.hora_show);
            descripcionClave.setText(R.string.informacion_clave_musical_tres);
            numerosClave.setVisibility(View.VISIBLE);
            grupoClave.setVisibility(View.GONE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(R.id.iv_chat,ConstraintSet.TOP,R.id.tvEstaShowClaveNumero,ConstraintSet.BOTTOM,32);
            constraintSet.applyTo(constraintLayout);
            btnChat.setVisibility(View.GONE);
            btnLlamada.setVisibility(View.GONE);
            btnReportar.setVisibility(View.GONE);
            iniciarTemporizador();
        }
    }
//endregion

    public void iniciarTemporizador(){
        long diferenciaTiempo = diferenciaTiempos();
        // Planned length minus time already elapsed. For example, horaShow 1 and minutosShow 30
        // give 5,400,000 ms; 10 minutes after the start the difference is 600,000, so the
        // countdown runs for 4,800,000 ms.
        long totalMilis = getArguments().getInt("horaShow")*60*60*1000 + getArguments().getInt("minutosShow")*60*1000;
        tiempoShow = totalMilis - diferenciaTiempo;

        timer = new CountDownTimer(tiempoShow, 1000) {
            public void onTick(long millisUntilFinished) {
                tiempoShow = millisUntilFinished;
                actualizarTiempo();
            }

            // Rebuilds the transaction from the same arguments the code check uses, then asks the
            // presenter to close the show.
            public void onFinish() {
                TransaccionMusico transaccionMusico = new TransaccionMusico();
                transaccionMusico.idCliente = getArguments().getString("uidCliente");
                transaccionMusico.uidDocumento = getArguments().getString("idTransaccion");
                transaccionMusico.nombreCliente = getArguments().getString("nombreCliente");
                transaccionMusico.nombreMusico = getArguments().getString("nombreMusico");
                transaccionMusico.urlFotoMusico = getArguments().getString("fotoMusico");
                transaccionMusico.urlFotoCliente = getArguments().getString("fotoUsuario");
                clavePresenter.terminarShow(transaccionMusico);
            }
        }.start();
    }

    public long diferenciaTiempos() {
        long diferenciaTiempo;
        try {
            Date horaActual = new Date();
            // The start string is parsed with the default locale's date-time format, so it must
            // have been written in that same format. Otherwise the ParseException path returns 0
            // and the full show length is counted down.
            Date fechaEntrada = SimpleDateFormat.getDateTimeInstance().parse(getArguments().getString("fechaInicioShow"));
            diferenciaTiempo = horaActual.getTime() - fechaEntrada.getTime();
            return diferenciaTiempo;
        } catch (ParseException e) {
           return 0;
        }
    }

    private void actualizarTiempo() {
        // Worked case, 3,725,000 ms: seconds 5000 / 1000 = 5, total minutes 62, hours 1, minutes
        // 2.
        int segundos = (int) tiempoShow %60000/1000;
        int minutos = (int) tiempoShow/60000;
        int horas = (int) tiempoShow/3600000;
        minutos = minutos - (60*horas);
        String tiempoTranscurrido = "";
        // The padding steps build "1:02:05" for that case. For 3,605,000 ms they give "1:00:05",
        // with the extra "0:" filling the empty minutes. Below one minute only the bare seconds
        // show, for example "45" or "5".
        if(horas>0){ tiempoTranscurrido = horas + ":";}
        if(horas>0  && minutos<10){ tiempoTranscurrido = tiempoTranscurrido + "0";}
        if(horas>0 && minutos == 0){ tiempoTranscurrido = tiempoTranscurrido + "0:";}
        if(minutos>0){ tiempoTranscurrido = tiempoTranscurrido + minutos + ":";}
        if(segundos<10 && (minutos>0 || horas>0)){ tiempoTranscurrido = tiempoTranscurrido + "0";}
        tiempoTranscurrido = tiempoTranscurrido + segundos;
        numerosClave.setText(tiempoTranscurrido);
    }

    /////PARTE DEL CODIGO PARA GUIAR LA CLAVE INGRESADA
    private class AccionesClave implements IClaveView {

        @Override
        public void claveEquivocada() {
            desaparecerProgressBar();
            mostrarDialogoUnBtn(
                    R.drawable.ic_fondo_plateado,
                    R.string.dialog_clave_erronea_titulo,
                    R.string.dialog_clave_erronea_descripcion,
                    R.drawable.ic_btn_cancelar,
                    R.string.reintentar,
                    s -> {}
            );
        }

        @Override
        public void solicitudAplazar(Aplazamientos aplazamiento) {
            ClaveFragment.this.solicitudAplazamiento = aplazamiento;
            clPedirTIempo.setVisibility(View.VISIBLE);
            // Default text for states without their own branch. It also stays in the hidden banner
            // for states 3 and 4.
            String[] titulos = new String[]{"Se ha solicitado más tiempo", "El cliente desea más tiempo de show, haz click aquí para conocer los detalles"};
            // State 1: new request, centred text, no circle. State 2: proposal sent, yellow
            // circle. States 3 and 4: musician declined, banner hidden. State 5: client rejected
            // the proposal, red circle.
            if(aplazamiento.estado == 1){
                circuloEstado.setVisibility(View.GONE);
                titulos = new String[]{"Se ha solicitado más tiempo", "El cliente desea más tiempo de show, haz click aquí para conocer los detalles"};
                tvTituloAplazar.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tvDescripcionAplazar.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            }
            if(aplazamiento.estado == 2){
                circuloEstado.setVisibility(View.VISIBLE);
                circuloEstado.setBackgroundResource(R.drawable.formato_circulo_amarillo);
                titulos = new String[]{"Se ha enviado la propuesta", "Haz enviado la propuesta al cliente para aumentar el tiempo del show."};
                tvTituloAplazar.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                tvDescripcionAplazar.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
            if(aplazamiento.estado == 3 || aplazamiento.estado == 4){
                clPedirTIempo.setVisibility(View.GONE);
            }
            if(aplazamiento.estado == 5){
                circuloEstado.setVisibility(View.VISIBLE);
                circuloEstado.setBackgroundResource(R.drawable.formato_circulo_rojo);
                titulos = new String[]{"Se ha rechazado la propuesta", "El cliente ha rechazado la propuesta dada para aumentar el tiempo del show."};
                tvTituloAplazar.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                tvDescripcionAplazar.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            }
            tvTituloAplazar.setText(titulos[0]);
            tvDescripcionAplazar.setText(titulos[1]);
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    private void verificarAplazar(){
        int fase = getArguments().getInt("faseShow");
        // Only phase 3 fetches a postponement, and only when a non-empty postponement reference
        // was passed in. The result comes back through solicitudAplazar.
        if (fase == 3) {
            if(getArguments().getString("aplazarShow") == null){
                return;
            }
            if(getArguments().getString("aplazarShow").isEmpty()){
                return;
            }
           clavePresenter.traerAplazar(getArguments().getString("idTransaccion"), getArguments().getString("aplazarShow"));
        }
    }


    private class TextWatcherClave implements TextWatcher {

        private View view;

        private TextWatcherClave(View view) {
            this.view = view;
        }

        /**
         * Filling a field with one character moves focus forward, and emptying it moves focus
         * back. The first field never moves back, and the last field never moves forward. Text
         * longer than one character leaves focus where it is.
         */
        public void afterTextChanged(Editable s) {
            String texto = s.toString();
            switch (view.getId()) {
                case R.id.et_num_1:
                    if (texto.length() == 1)
                        etClave2.requestFocus();
                    break;
                case R.id.et_num_2:
                    if (texto.length() == 1)
                        etClave3.requestFocus();
                    else if (texto.length() == 0)
                        etClave1.requestFocus();
                    break;
                case R.id.et_num_3:
                    if (texto.length() == 1)
                        etClave4.requestFocus();
                    else if (texto.length() == 0)
                        etClave2.requestFocus();
                    break;
                case R.id.et_num_4:
                    if (texto.length() == 0)
                        etClave3.requestFocus();
                    break;
            }
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }
    }

    /**
     * Runs in two parts. A background thread asks every 500 ms, while the fragment is resumed, for
     * the four digit fields to be checked. The Handler is built in onResume on the main thread, so
     * it runs there, reads the fields and does the UI work.
     */
    public void revisarForm() {
        // The Handler takes the Looper of the thread that builds it, here the main thread in
        // onResume. That is why it can read and clear the EditTexts.
        final Handler mHandler = new Handler(msg -> {
            // Process received message
            if(!isAdded()){
                // The fragment may have been detached between posting and handling, and then no
                // view or argument access is attempted.
                return false;
            }
            if (msg.getData().getString("form") != null && !etClave1.getText().toString().isEmpty() && !etClave2.getText().toString().isEmpty() && !etClave3.getText().toString().isEmpty() && !etClave4.getText().toString().isEmpty()) {
                String clave = etClave1.getText().toString() + etClave2.getText().toString() + etClave3.getText().toString() + etClave4.getText().toString();
                // Clearing before sending means the next poll, 500 ms later, finds empty fields
                // and does not send the same code again.
                etClave1.setText("");
                etClave2.setText("");
                etClave3.setText("");
                etClave4.setText("");
                aparecerProgressBar();
                TransaccionMusico transaccionMusico = new TransaccionMusico();
                transaccionMusico.idCliente = getArguments().getString("uidCliente");
                transaccionMusico.uidDocumento = getArguments().getString("idTransaccion");
                transaccionMusico.nombreCliente = getArguments().getString("nombreCliente");
                transaccionMusico.nombreMusico = getArguments().getString("nombreMusico");
                transaccionMusico.urlFotoMusico = getArguments().getString("fotoMusico");
                transaccionMusico.urlFotoCliente = getArguments().getString("fotoUsuario");
                clavePresenter.comenzarShow(transaccionMusico, clave);
                return true;
            }
            return false;
        });

        Thread mRunnable = new Thread(() -> {
            while (isAdded() && hiloForm == Thread.currentThread()) { // Matará el thread cuando se pause o destruya el fragment
                try {
                    Thread.sleep(500);  // Tiempo que pasará entre cada verificación
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The handler checks that all four fields are non-empty before the code is sent. A
                // partly filled code is never sent.
                Bundle data = new Bundle();
                data.putString("form", "activar");
                Message msg = mHandler.obtainMessage();
                msg.setData(data);
                mHandler.sendMessage(msg);
            }

        });
        // Each call replaces the marker, so a thread left over from an earlier resume fails the
        // identity check and exits after its current sleep.
        hiloForm = mRunnable;
        mRunnable.start();
    }
}
