/*
 * Lists the artist's Pedir Ya requests and turns each row's answer into a presenter call.
 * onCreateView inflates a generic recycler layout, and inicializar wires the RecyclerView and
 * builds the presenter with AccionesPedidosSolicitudesFragment as its view. onResume asks the
 * presenter for the list, and the result replaces the adapter in listaDeDatos. Row taps reach
 * AccionesAdapterPedidosSolicitudes, which opens a dialog and calls the presenter only from its
 * confirm button. The presenter exists only after onCreateView, and onResume and onDestroy use it
 * without a null check.
 */
package com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Implementaciones;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoAvisoEnShow;
import com.evridex.musaapp.Componentes.DialogoAvisoNoDisponible;
import com.evridex.musaapp.Modelos.ArtistaSolicitudes;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces.IArtistaSolicitudesPresenter;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces.IArtistaSolicitudesView;
import com.evridex.musaapp.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows the Pedir Ya requests in a list. Each row's answer goes through a confirmation dialog
 * before the presenter is called.
 */
public class PedidosSolicitudesFragment extends BaseFragment {

    //poner en la activity
    public ISolicitudesPedidosInterface iSolicitudesPedidosInterface;

    /**
     * Root view inflated in onCreateView; inicializar finds the RecyclerView inside it, so it must
     * be set first.
     */
    private View vista;

    /**
     * Built in inicializar and shared by the lifecycle methods and both callback classes.
     */
    private IArtistaSolicitudesPresenter presenter;
    private RecyclerView rvPedidos;
    /**
     * Package-private and 0 until inicializar runs; every adapter built in listaDeDatos receives
     * it.
     */
    int width;

    public PedidosSolicitudesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view itself.
        vista = inflater.inflate(R.layout.recycler_generico, container, false);
        inicializar();

        return vista;
    }

    /**
     * The list is requested on every resume, so returning to the screen reloads it, and the answer
     * arrives asynchronously in listaDeDatos.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.listaDePedidos();
    }

    /**
     * The presenter's listener is stopped here rather than on pause, so it stays active while the
     * fragment is only in the background.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static PedidosSolicitudesFragment newInstance() {
        PedidosSolicitudesFragment fragment = new PedidosSolicitudesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The hosting activity implements this and assigns it to iSolicitudesPedidosInterface before
     * a row can start a show.
     */
    public interface ISolicitudesPedidosInterface {
        //activitys
        public void iniciarShow();
    }

    private void inicializar() {
        rvPedidos = vista.findViewById(R.id.recyler_view);
        // One request per row in a vertical list.
        rvPedidos.setLayoutManager(new LinearLayoutManager(getContext()));

        // Screen width in pixels, passed to every adapter built later.
        width = getResources().getDisplayMetrics().widthPixels;

        // The presenter reports back only through this view object, never to the fragment
        // directly.
        presenter = new ArtistaSolicitudesPresenter(getContext(), new AccionesPedidosSolicitudesFragment());
    }

    /**
     * Receives the presenter's results and turns them into UI changes.
     */
    private class AccionesPedidosSolicitudesFragment implements IArtistaSolicitudesView {

        @Override
        public void listaDeDatos(ArrayList<ArtistaSolicitudes> listaPedidos) {
            desaparecerProgressBar();
            // A new adapter is built for each list received, which replaces the old rows and
            // passes row taps to AccionesAdapterPedidosSolicitudes.
            rvPedidos.setAdapter(new PedidosSolicitudesAdapter(getContext(), listaPedidos, width, new AccionesAdapterPedidosSolicitudes()));
        }

        /**
         * Reservas results are ignored here; this screen shows only pedidos.
         */
        @Override
        public void listaDeDatosReservas(ArrayList<ArtistaSolicitudes> listaReservas) {

        }

        @Override
        public void errorInternet() {
            // Delegates to BaseFragment's no-connection handling.
            errorSinInternet();
        }
    }

    /**
     * Row callbacks from the adapter; every action that changes a request is gated by a dialog.
     */
    private class AccionesAdapterPedidosSolicitudes implements PedidosSolicitudesAdapter.IViewPagerSolicitudes {

        @Override
        public void iniciarShow() {
            // Goes straight to the hosting activity with no request data.
            iSolicitudesPedidosInterface.iniciarShow();
        }

        /**
         * 2 and -1 confirm with a plain dialog; 3 asks for the time left in the current show.
         */
        @Override
        public void responderSolicitud(String uid, String doc, int resp) {
            // Any code other than 2, 3 and -1 does nothing.
            switch (resp) {
                case 2:
                    dialogoNoDisponible("Disponible", () -> presenter.responderSolicitud(uid, doc, resp, ""));
                    break;
                case 3:
                    // The "enShow" dialog collects a time instead of a plain yes or no.
                    DialogoAvisoEnShow dialogo = DialogoAvisoEnShow.newInstance("enShow");
                    dialogo.listener = new DialogoAvisoEnShow.IDialogoEnShow() {
                        @Override
                        public void botonListo(String tiempo) {
                            // The time the user typed is sent as the fourth argument, where codes
                            // 2 and -1 send an empty string.
                            presenter.responderSolicitud(uid, doc, resp, tiempo);
                        }

                        // Going back closes the dialog without answering the request.
                        @Override
                        public void botonRegresar() {

                        }
                    };
                    // requireNonNull throws if the fragment is no longer attached to an activity.
                    dialogo.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "Respuesta");
                    break;
                case -1:
                    dialogoNoDisponible("NoDisponible", () -> presenter.responderSolicitud(uid, doc, resp, ""));
                    break;
            }
        }

        /**
         * A request already answered as not available (del) is deleted at once; any other is
         * first declined, after the user confirms.
         */
        @Override
        public void eliminarSolicitud(String uid, String doc, int resp, boolean del) {
            if (del) {
                presenter.eliminarSolicitud(doc);
            } else {
                dialogoNoDisponible("NoDisponible", () -> {
                    // The decline is sent before the delete, and both run only after the confirm
                    // button, with resp as given by the row.
                    presenter.responderSolicitud(uid, doc, resp, "");
                    presenter.eliminarSolicitud(doc);
                });
            }
        }

        /**
         * Shared confirm dialog; alConfirmar runs only from botonListo, and botonRegresar sends
         * nothing to the presenter.
         */
        private void dialogoNoDisponible(String tipo, Runnable alConfirmar) {
            DialogoAvisoNoDisponible dialogo = DialogoAvisoNoDisponible.newInstance(tipo);
            dialogo.listener = new DialogoAvisoNoDisponible.IDialogoNoDisponible() {
                @Override
                public void botonListo() {
                    alConfirmar.run();
                }

                @Override
                public void botonRegresar() {

                }
            };
            dialogo.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "Respuesta");
        }
    }
}
