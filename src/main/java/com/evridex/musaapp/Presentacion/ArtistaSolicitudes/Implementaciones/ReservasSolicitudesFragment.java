package com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Implementaciones;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoAvisoEnShowReserva;
import com.evridex.musaapp.Componentes.DialogoAvisoNoDisponible;
import com.evridex.musaapp.Modelos.ArtistaSolicitudes;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces.IArtistaSolicitudesPresenter;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Interfaces.IArtistaSolicitudesView;
import com.evridex.musaapp.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows the reservation requests in a list. Each row's answer goes through a confirmation dialog
 * before the presenter is called.
 */
public class ReservasSolicitudesFragment extends BaseFragment {

    //poner en la activity
    public ISolicitudesReservasInterface iSolicitudesReservasInterface;

    private View vista;

    private IArtistaSolicitudesPresenter presenter;
    private RecyclerView rvPedidos;
    int width;

    public ReservasSolicitudesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        vista = inflater.inflate(R.layout.recycler_generico, container, false);
        inicializar();

        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the list is fetched again each time the fragment returns to the
        // foreground.
        perdirDatos();
        escuchadores();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Stops the presenter's listener so results stop arriving once this fragment is destroyed.
        presenter.stopListener();
    }

    public static ReservasSolicitudesFragment newInstance() {
        ReservasSolicitudesFragment fragment = new ReservasSolicitudesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The hosting activity implements this and assigns it to iSolicitudesReservasInterface. It is
     * called without a null check, so it must be set before a row can start a show.
     */
    public interface ISolicitudesReservasInterface{
        //activitys
        public void iniciarShow();
    }

    private void inicializar(){
        rvPedidos = vista.findViewById(R.id.recyler_view);

        rvPedidos.setHasFixedSize(false);
        rvPedidos.setItemViewCacheSize(20);
        rvPedidos.setDrawingCacheEnabled(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        rvPedidos.setLayoutManager(linearLayoutManager);

        // Screen width in pixels. It is read once here and passed to every adapter built later.
        width = getResources().getDisplayMetrics().widthPixels;

        // The presenter reports through the inner view class, which reads rvPedidos and width, so
        // both are set before this line.
        presenter = new ArtistaSolicitudesPresenter(getContext(), new ReservasSolicitudesFragment.AccionesReservasSolicitudesFragment());
    }

    private void perdirDatos(){
        presenter.listaDeReservas();
    }

    private void escuchadores(){



    }

    private class AccionesReservasSolicitudesFragment implements IArtistaSolicitudesView
    {

        /**
         * Pedidos results are ignored here; this screen shows only reservas.
         */
        @Override
        public void listaDeDatos(ArrayList<ArtistaSolicitudes> listaPedidos) {

        }

        @Override
        public void listaDeDatosReservas(ArrayList<ArtistaSolicitudes> listaReservas) {
            // A new adapter is built for every list delivered, replacing the previous one.
            desaparecerProgressBar();

            int w = width;
            ReservasSolicitudesAdapter adapter = new ReservasSolicitudesAdapter(getContext(), listaReservas, w, new AccionesAdapterReservasSolicitudes());
            rvPedidos.setAdapter(adapter);
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    private class AccionesAdapterReservasSolicitudes implements ReservasSolicitudesAdapter.IViewPagerSolicitudesR {
        @Override
        public void eliminarSolicitud(String origen, String uidDocumento, int respuesta, boolean quitar) {
            // When quitar is true the request is deleted at once. Otherwise the user confirms in
            // the "NoDisponible" dialog first.
            if(quitar){
                presenter.eliminarSolicitudR(uidDocumento);
            }else{
                DialogoAvisoNoDisponible dialogo = DialogoAvisoNoDisponible.newInstance("NoDisponible");
                dialogo.listener = new DialogoAvisoNoDisponible.IDialogoNoDisponible() {
                    @Override
                    public void botonListo() {
                        // The answer is sent first, then the request is deleted. Both happen only
                        // when Listo is pressed.
                        presenter.responderSolicitudR(origen, uidDocumento, respuesta, "");
                        presenter.eliminarSolicitudR(uidDocumento);
                    }

                    @Override
                    public void botonRegresar() {

                    }
                };
                // requireNonNull throws if the fragment is no longer attached to an activity when
                // the row is tapped.
                dialogo.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "Respuesta");
            }
        }

        @Override
        public void responderSolicitud(String origen, String uidDocumento, int opcion) {
            // Codes 2 and -1 confirm with a plain dialog. Codes 3 and 4 ask for a message and
            // differ only in dialog type. Any other value does nothing.
            switch (opcion){
                case 2:
                    dialogoDisponible(origen, uidDocumento, opcion, "Disponible");
                    break;
                case 3:
                    dialogoEnShow(origen, uidDocumento, opcion, "enShowR");
                    break;
                case 4:
                    dialogoEnShow(origen, uidDocumento, opcion, "Disponible");
                    break;
                case -1:
                    dialogoNoDisponible(origen, uidDocumento, opcion, "NoDisponibleR");
                    break;
            }
        }

        @Override
        public void iniciarShow() {
            iSolicitudesReservasInterface.iniciarShow();
        }

        private void dialogoDisponible(String origen, String uidDocumento, int respuesta, String tipo){
            DialogoAvisoNoDisponible dialogo = DialogoAvisoNoDisponible.newInstance(tipo);
            dialogo.listener = new DialogoAvisoNoDisponible.IDialogoNoDisponible() {
                @Override
                public void botonListo() {
                    presenter.responderSolicitudR(origen, uidDocumento, respuesta, "");
                }

                @Override
                public void botonRegresar() {

                }
            };
            dialogo.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "Respuesta");
        }

        private void dialogoNoDisponible(String origen, String uidDocumento, int respuesta, String tipo){
            DialogoAvisoNoDisponible dialogo = DialogoAvisoNoDisponible.newInstance(tipo);
            dialogo.listener = new DialogoAvisoNoDisponible.IDialogoNoDisponible() {
                @Override
                public void botonListo() {
                    presenter.responderSolicitudR(origen, uidDocumento, respuesta, "");
                }

                @Override
                public void botonRegresar() {

                }
            };
            dialogo.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "Respuesta");
        }

        private void dialogoEnShow(String origen, String uidDocumento, int respuesta, String tipo){
            DialogoAvisoEnShowReserva dialogo = DialogoAvisoEnShowReserva.newInstance(tipo);
            dialogo.listener = new DialogoAvisoEnShowReserva.IDialogoEnShow() {
                @Override
                public void botonListo(String mensaje) {
                    presenter.responderSolicitudR(origen, uidDocumento, respuesta, mensaje);
                }
            };
            dialogo.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "FotoImg");
        }
    }
}
