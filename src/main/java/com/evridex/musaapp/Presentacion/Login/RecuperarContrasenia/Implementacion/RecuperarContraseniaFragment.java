/*
 * Password-recovery screen: the user types an email and taps a button, the presenter runs the
 * request, and a one-button dialog shows the result. Each onResume rebuilds the presenter, looks
 * up the views, attaches click handlers and starts a background thread. That thread polls the
 * email field every half second and posts to the UI thread, so the button is enabled only while
 * the field is non-empty. onPause clears hiloRevisar, which stops the running poller at its next
 * loop check.
 */
package com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Implementacion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Interfaces.IRecuperarContraseniaPresenter;
import com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Interfaces.IRecuperarContraseniaView;
import com.evridex.musaapp.R;

public class RecuperarContraseniaFragment extends BaseFragment{

    private static final String TAG = "CelularFragment";

    // View
    private View vista;

    // Listener
    public RecuperarContraseniaFragmentListener listener;

    // Componentes
    private Button btnRecuperar, btnAtras;

    // ET
    private EditText etCorreo;

    // Presenter
    private IRecuperarContraseniaPresenter iRecuperarContraseniaPresenter;

    // Hilo de revisión activo
    private volatile Thread hiloRevisar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_olvidar_contrasenia, null, false);

        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // These steps run on every resume, so each return to the screen creates a new presenter,
        // new handlers and a new poller.
        inicializar();
        escuchadores();
        revisarForm();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The poller ends on its next loop check after this.
        hiloRevisar = null;
    }

    private void inicializar() {
        iRecuperarContraseniaPresenter = new RecuperarContraseniaPresenter(getActivity(),
                new AccionesVista());
        // This view is looked up in the host activity's layout, not in this fragment's view, so
        // the activity must contain btn_atras_login.
        btnAtras = getActivity().findViewById(R.id.btn_atras_login);
        btnRecuperar = vista.findViewById(R.id.btnRecuperarContrasenia);
        etCorreo = vista.findViewById(R.id.etCorreoRecuperacionInicio);
    }

    public void escuchadores() {
        btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.navegarInicioSesion();
            }
        });

        btnRecuperar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recuperarContrasenia();
            }
        });
    }

    public void recuperarContrasenia() {
        // The progress bar stays visible until AccionesVista is called, and it hides the bar in
        // both outcomes.
        aparecerProgressBar();
        // The raw text is sent as typed; the presenter itself answers an empty string with
        // errorCorreo.
        iRecuperarContraseniaPresenter.recuperarContrasenia(etCorreo.getText().toString());
    }

    public void revisarForm() {

        // Bound to the looper of the thread that calls revisarForm, which is the UI thread because
        // onResume calls it; it restyles the button according to which key each message carries.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Messages that arrive after the fragment is detached go unhandled, so
                // getResources is not called on a detached fragment.
                if (RecuperarContraseniaFragment.this.isAdded()) {
                    // Key "form" enables the button with gold styling and "formInc" disables it
                    // with grey styling; the stored string values are never read.
                    if (msg.getData().getString("form") != null) {
                        btnRecuperar.setEnabled(true);
                        btnRecuperar.setBackgroundResource(R.drawable.formato_botones_dorados);
                        btnRecuperar.setTextColor(getResources().getColor(R.color.color_letra_negra));
                        // We are running on the UI thread
                        return true;
                    } else if (msg.getData().getString("formInc") != null) {
                        btnRecuperar.setEnabled(false);
                        btnRecuperar.setBackgroundResource(R.drawable.formato_botones_grises);
                        btnRecuperar.setTextColor(getResources().getColor(R.color.color_letra_blanca));
                        // We are running on the UI thread
                        return true;
                    }
                }
                return false;
            }
        });

        // Hilo que revisa el campo de correo cada medio segundo mientras el fragment esté agregado
        hiloRevisar = new Thread(new Runnable() {
            @Override
            public void run() {
                // The thread ends once isAdded() turns false, the fragment pauses or a newer thread
                // replaces it. Until then it posts a message every 500 ms, whether or not the
                // field changed.
                while (RecuperarContraseniaFragment.this.isAdded()
                        && hiloRevisar == Thread.currentThread()) {
                    try {
                        // With a 500 ms pause, the button state can lag behind typing by up to
                        // about half a second.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The field is read inside a Runnable on the UI thread, because the EditText
                    // must not be touched from this background thread; that Runnable then queues a
                    // second message for the callback above.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                    // Validar campos
                    if (!etCorreo.getText().toString().isEmpty()) {
                        // Indicamos un mensaje para poner el botón enable
                        Bundle data = new Bundle();
                        data.putString("form", "activar");

                        // Se ingresa un mensaje a la cola de mensajes
                        Message message = handler.obtainMessage();
                        message.setData(data);

                        // Enviar Mensaje a la cola de mensajes de la IU
                        handler.sendMessage(message);
                    } else {
                        // Indicamos un mensaje para poner el botón disable
                        Bundle data = new Bundle();
                        data.putString("formInc", "desactivar");

                        // Se ingresa un mensaje a la cola de mensajes
                        Message message = handler.obtainMessage();
                        message.setData(data);

                        // Enviar Mensaje a la cola de mensajes de la IU
                        handler.sendMessage(message);
                    }
                        }
                    });
                }
            }
        });
        // Each call starts a fresh thread and overwrites hiloRevisar, so an older poller exits at
        // its next check.
        hiloRevisar.start();
    }


    //region InterfaceListener
    public interface RecuperarContraseniaFragmentListener {
        void navegarInicioSesion();
    }
    //endregion

    //region InterfaceView
    private class AccionesVista implements IRecuperarContraseniaView {
        @Override
        public void contraseniaRecuperada() {
            desaparecerProgressBar();
            mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado, R.string.boton_listo,
                    R.string.dialogo_resta_contra_descripcion, R.drawable.ic_mensaje,
                    R.string.boton_entiendo,
                    new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String string) {
                            listener.navegarInicioSesion();
                        }
                    });
        }

        @Override
        public void errorCorreo() {
            desaparecerProgressBar();
            mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado, R.string.intenta_de_nuevo,
                    R.string.dialogo_recup_contra_msg, R.drawable.ic_candado,
                    R.string.reintentar,
                    new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String string) {
                            // Once the field is empty, the poller disables the button on its next
                            // tick.
                            etCorreo.setText("");
                        }
                    });
        }
    }
    //endregion

}
