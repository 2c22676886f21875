/*
 * Shows the help menu and chooses where the contact button leads. The presenter is built in
 * onViewCreated. On every resume the click handlers are set and the user's data is requested
 * again. The answer arrives in AccionesAyudaView.traerInfo, which stores the user's support chat
 * and relabels the button. The host supplies navigation through the public listener field, and
 * onDestroy stops the presenter's listener.
 */
package com.evridex.musaapp.Presentacion.Ayuda.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Ayuda.Interfaces.IAyudaPresenter;
import com.evridex.musaapp.Presentacion.Ayuda.Interfaces.IAyudaView;
import com.evridex.musaapp.R;

public class AyudaFragment extends BaseFragment {

    private Button btnContactenos;
    private Button btnTerminosCondiciones;
    private View vista;
    /**
     * Support chat of the user, or null when there is none. It is set only by traerInfo, so before
     * the first answer the button opens the contact form.
     */
    private String chat = null;

    public interface AyudaFragmentListener{
        void navegarTerminosCondiciones();
        void navegarContactenos();
        void navegarchat(String chat);
    }

    public AyudaFragmentListener listener;
    private IAyudaPresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_ayuda, container, false);
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated, so the buttons and presenter already exist; setting the
        // handlers again replaces the old ones rather than adding more.
        escuchadores();
        presenter.traerInfo();
    }

    private void inicializar(){
        btnContactenos = vista.findViewById(R.id.btn_contactenos_ayuda_menu_lateral);
        btnTerminosCondiciones=vista.findViewById(R.id.btn_terminos_condiciones_ayuda_menu_lateral);
        presenter = new AyudaPresenter(getContext(), new AccionesAyudaView());
    }

    public void escuchadores(){

        // Con una solicitud abierta se va al chat de soporte; si no, al formulario
        btnContactenos.setOnClickListener(view -> {
            if (chat != null)
                listener.navegarchat(chat);
            else
                listener.navegarContactenos();
        });

        btnTerminosCondiciones.setOnClickListener(view -> {
            listener.navegarTerminosCondiciones();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inicializar();
    }

    class AccionesAyudaView implements IAyudaView {

        @Override
        public void errorMensaje() {

        }

        @Override
        public void mensajeEnviado() {

        }

        @Override
        public void errorInternet() { showDialogNoInternet(); }

        @Override
        public void traerInfo(Usuario usuario) {
            // Example: a user with chatSoporte set makes the button read "Revisar Solicitud" and
            // open that chat. A user without it resets both, so the button goes back to opening
            // the form.
            if (usuario.chatSoporte != null) {
                btnContactenos.setText("Revisar Solicitud");
                chat = usuario.chatSoporte;
            } else {
                btnContactenos.setText("Cont\u00e1ctanos");
                chat = null;
            }
        }
    }

}
