/*
 * Contact form where the user writes a subject and a message for support. onViewCreated builds the
 * presenter and wires the handlers. Sending hands both texts to the presenter and shows a progress
 * bar. The answer comes back to AccionesAyudaView, which hides the bar and shows a success or
 * error dialog. On success, the dialog's button asks the host, through the public listener field,
 * to return to the help menu.
 */
package com.evridex.musaapp.Presentacion.Ayuda.Implementacion;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Ayuda.Interfaces.IAyudaPresenter;
import com.evridex.musaapp.Presentacion.Ayuda.Interfaces.IAyudaView;
import com.evridex.musaapp.R;

public class ContactenosFragment extends BaseFragment {

    private static final String TAG = "ContectenosFragment";

    private Button btnEnviarFormulario;
    private View includeView;
    private View vista;
    private EditText etMensaje;
    private EditText etAsunto;

    public interface ContactenosFragmentListener{

        void enviarFormulario(String[] recibir_mensaje, String[] enviar_mensaje, String msjToUser, String asuntoBanco);

        void navegarAyudaFragment();
    }

    public ContactenosFragmentListener listener;
    private IAyudaPresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_ayuda_contactenos, null, false);
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void inicializar(){
        btnEnviarFormulario = vista.findViewById(R.id.btn_enviar_ayuda_contactenos);
        includeView = getActivity().findViewById(R.id.barra_superior_menu_lateral_ayuda);
        etMensaje = vista.findViewById(R.id.et_mensaje_ayuda_contactenos);
        etAsunto = vista.findViewById(R.id.et_nombre_ayuda_contactenos);
        // Created here, before escuchadores runs, since the send button's handler uses it.
        presenter = new AyudaPresenter(getContext(), new AccionesAyudaView());
    }

    public void escuchadores(){

        // El boton de enviar solo se habilita cuando hay mensaje
        etMensaje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                String etMensaje = editable.toString();

                // Only an exactly empty text disables the button; a single space counts as a
                // message and enables it. Until the first edit, the button keeps the enabled state
                // the layout gives it.
                if (etMensaje.equals("")){
                    btnEnviarFormulario.setEnabled(false);
                    botonDesactivado(btnEnviarFormulario.getBackground());
                }
                else{
                    btnEnviarFormulario.setEnabled(true);
                    botonActivado(btnEnviarFormulario.getBackground());
                }
            }
        });

        btnEnviarFormulario.setOnClickListener(view -> {
            // The subject is sent as typed and may be empty; mensajeEnviado and errorMensaje hide
            // the progress bar again.
            presenter.enviarMensaje(etMensaje.getText().toString(),etAsunto.getText().toString());
            aparecerProgressBar();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inicializar();
        escuchadores();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes through the presenter to RepoChat.stopListener.
        presenter.stopListener();
    }

    class AccionesAyudaView implements IAyudaView{

        @Override
        public void mensajeEnviado() {
            desaparecerProgressBar();
            // This dialog action is the only place where this screen navigates back to the help
            // menu.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.boton_listo, R.string.mensajeSoporte,
                    R.drawable.ic_mensaje, R.string.boton_listo, dialog -> listener.navegarAyudaFragment());
        }

        @Override
        public void errorMensaje() {
            desaparecerProgressBar();
            // Closing the error dialog does nothing else, so the typed text stays for another try.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.err_chat_titulo,
                    R.string.descripcionErrorSoporte, R.drawable.ic_error, R.string.boton_listo, dialog -> {});
        }

        @Override
        public void errorInternet() {
            showDialogNoInternet();
        }

        /**
         * Left empty because this screen never calls traerInfo on its presenter.
         */
        @Override
        public void traerInfo(Usuario usuario) {
        }
    }
}
