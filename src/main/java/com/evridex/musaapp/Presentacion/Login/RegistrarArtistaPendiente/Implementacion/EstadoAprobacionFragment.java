/*
 * Shows where a pending artist stands in the approval process. A progress bar stays up while the
 * RegistrarArtistaPPresenter created in onCreateView queries the state. The presenter then calls
 * one of the AccionesVista callbacks, which shows the approved group, an information dialog or a
 * rejection dialog. The presenter is stopped in onDestroy, and an earlier presenter is also
 * stopped before a rebuilt view replaces it. Once the rejection dialog has been shown, the
 * rechazado flag is set, and both the host back button and the client button pass it to
 * navegarDashCliente.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoDosBotones;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IEstadoAprobacionView;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IRegistrarArtistaPPresenter;
import com.evridex.musaapp.R;

public class EstadoAprobacionFragment extends BaseFragment {
    private static final String TAG = "EstadoAprobacion";

    private View vista;
    private IRegistrarArtistaPPresenter registrarArtistaPPresenter;
    private Button btnAtras;
    private Button btnSiguiente;
    private Group grEsperandoAprobacion;
    public EstadoAprobacionListener listener;
    private Group grAprobado;
    private Button btCliente;
    /**
     * diagRecha is never reset, so the rejection dialog appears at most once for this fragment
     * instance. rechazado records that the rejection was shown.
     */
    private boolean diagRecha = false;
    private boolean rechazado = false;

    public static EstadoAprobacionFragment newInstance() {
        EstadoAprobacionFragment fragment = new EstadoAprobacionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_registro_estado_aprobacion, null, false);
        // The fragment instance can outlive its view, so a presenter from an earlier onCreateView
        // has stopListener called before the field is overwritten.
        if (registrarArtistaPPresenter != null) {
            registrarArtistaPPresenter.stopListener();
        }
        registrarArtistaPPresenter =  new RegistrarArtistaPPresenter(getActivity(), new AccionesVista());
        btnAtras = getActivity().findViewById(R.id.btn_atras_login);
        btCliente = vista.findViewById(R.id.btnContinuarCliente);
        btnSiguiente = vista.findViewById(R.id.btSiguiente);
        grEsperandoAprobacion = vista.findViewById(R.id.grEsperandoAprobacion);
        grAprobado = vista.findViewById(R.id.grArtistaAprobado);
        // Click handlers are wired right after the view lookups, while the status query waits
        // until onViewCreated.
        escuhadores();

        return vista;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        inicializar();
    }

    private void mostrarDialogo() {
        mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado
                , R.string.titulo_genial
                , R.string.descripcion_estado_aprobacion
                , 0
                , R.string.boton_entiendo, new DialogoUnBoton.DialogoAlertaListener() {
            @Override
            public void botonGrande(String texto) {}
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is stopped when the fragment itself is destroyed, not when only its view
        // goes.
        registrarArtistaPPresenter.stopListener();
    }

    /**
     * Switches from the waiting group to the approved group; inicializar hides the approved group
     * first, so only one of the two shows.
     */
    private void mostrarAceptado() {
        grAprobado.setVisibility(View.VISIBLE);
        grEsperandoAprobacion.setVisibility(View.GONE);
    }

    private void mostrarRechazado() {
        // mostrar dialogo para que eliga la accion siguiente
        if (!diagRecha) {
            diagRecha = true;
            mostrarDialogoDosBtn(R.drawable.ic_fondo_plateado
                    , R.string.dialog_rejected_title
                    , R.string.dialog_rejected_mes
                    , R.drawable.ic_btn_cancelar
                    , R.string.dialog_rejected_btn1
                    , R.string.btn_continuar_cliente, new DialogoDosBotones.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String texto) {
                            listener.navegarRegistroAudiciones();
                        }

                        @Override
                        public void botonPequenio(String texto) {
                            listener.navegarDashCliente(true);
                        }
                    });
            // Set after the dialog call, so from here on the back and client buttons report a
            // rejection.
            rechazado = true;
        }
    }

    /*** -------------------interfaces --------------------***/

    public interface EstadoAprobacionListener{
        void navegarRegistroArtista();
        void navegarDashCliente(boolean rechazo);
        void navegarRegistroAudiciones();
    }

    /*** -------------------inicializacion y listeners --------------------***/

    private void inicializar() {
        // The progress bar stays visible until a callback hides it. esperandoAprobacion
        // leaves it showing.
        aparecerProgressBar();
        // The approved group starts hidden and is shown only by navegarDatosArtista; the query's
        // answer arrives through AccionesVista.
        grAprobado.setVisibility(View.GONE);
        registrarArtistaPPresenter.consultarEstadoAprobacion();
    }

    private void escuhadores(){
        // Both the shared back button and the client button go to the client dashboard and pass
        // whether a rejection was shown.
        btnAtras.setOnClickListener(view -> {
            listener.navegarDashCliente(rechazado);
        });
        btCliente.setOnClickListener(view -> {
            listener.navegarDashCliente(rechazado);
        });
        btnSiguiente.setOnClickListener(view -> {
            listener.navegarRegistroArtista();
        });
    }

    /*** -------------------presentador --------------------***/
    private class AccionesVista implements IEstadoAprobacionView{

        @Override
        public void navegarDatosArtista() {
            desaparecerProgressBar();
            mostrarAceptado();
        }

        @Override
        public void permitirNavegarUsuario() {
            desaparecerProgressBar();
            mostrarDialogo();
        }

        @Override
        public void esperandoAprobacion() {
        }

        @Override
        public void mostrarUsuarioRechazado() {
            desaparecerProgressBar();
            mostrarRechazado();
        }

        @Override
        public void errorConsultando() {
            // A failed query only hides the progress bar, leaving the waiting group on screen with
            // no message.
            desaparecerProgressBar();
        }

        @Override
        public void errorInternet() {
            desaparecerProgressBar();
            showDialogNoInternet();
        }

    }
}
