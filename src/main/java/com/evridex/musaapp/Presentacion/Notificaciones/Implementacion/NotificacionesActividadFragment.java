/*
 * Shows the user's activity notifications in one RecyclerView, grouped by how old they are. Each
 * time the fragment resumes it asks the presenter for activities and shows a progress bar. The
 * presenter answers through the inner view callback, which sorts items by creation date into
 * today, yesterday, the last week and older, puts a header item before each non-empty group, and
 * installs a fresh adapter. A tapped item is passed to the host through
 * iNotificacionesActividades, and the presenter's listener is stopped when the fragment is
 * destroyed.
 */
package com.evridex.musaapp.Presentacion.Notificaciones.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.Notificaciones;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Notificaciones.Interfaces.INotificacionesPresenter;
import com.evridex.musaapp.Presentacion.Notificaciones.Interfaces.INotificacionesView;
import com.evridex.musaapp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NotificacionesActividadFragment extends BaseFragment {
    //Inicializar variables
    private RecyclerView rvHoy;
    private View vista;
    /**
     * Screen width in pixels, read once in inicializar and used by avtividades to size list items.
     */
    int width;
    private INotificacionesPresenter presenter;
    /**
     * Assigned by the host, not by this class; it must be set before any item is tapped, because
     * the adapter callback calls it directly.
     */
    public INotificacionesActividades iNotificacionesActividades;

    public interface INotificacionesActividades{
        void irNotificaciones(Notificaciones notificacon);
    }

    public NotificacionesActividadFragment() {
    }

    public static NotificacionesActividadFragment newInstance() {
        NotificacionesActividadFragment fragment = new NotificacionesActividadFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater,container,savedInstanceState);
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        vista = inflater.inflate(R.layout.fragment_notificaciones, container, false);
        // This must run before onResume, since pedirDatos relies on the presenter created here.
        inicializar();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is repeated on every resume, so the list is rebuilt with a new adapter
        // whenever the fragment returns to the foreground.
        pedirDatos();
        escuchadores();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in inicializar.
        presenter.stopListener();
    }

    private void inicializar() {
        rvHoy = vista.findViewById(R.id.rvHoy);
        rvHoy.setHasFixedSize(false);
        // Up to 20 off-screen rows are kept bound, so scrolling back to them does not rebind.
        rvHoy.setItemViewCacheSize(20);
        rvHoy.setDrawingCacheEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvHoy.setLayoutManager(linearLayoutManager);
        width = getResources().getDisplayMetrics().widthPixels;
        // Results for this fragment come back through the AccionesNotificacionesActividadesView
        // instance, mainly to avtividades and errorInternet.
        presenter = new NotificaionesPresenter(getContext(),new AccionesNotificacionesActividadesView());
    }

    private void pedirDatos() {
        presenter.avtividades();
        // The progress bar stays visible until avtividades finishes building the adapter.
        aparecerProgressBar();
    }

    private void escuchadores() {

    }

    // ############################################################
    //    Adapter Notificaciones
    // ############################################################

    private class AccionesNotificacionesAdapter implements NotificacionesAdapter.IAdapterPreguntas{
        @Override
        public void verNotificacion(Notificaciones notaificacion) {
            // Forwards the tapped notification to the host callback.
            iNotificacionesActividades.irNotificaciones(notaificacion);
        }
    }

    // ############################################################
    //    View Notificaiones Actividades
    // ############################################################

    private class AccionesNotificacionesActividadesView implements INotificacionesView{

        @Override
        public void mensajes(ArrayList<Notificaciones> notificaciones) {

        }

        @Override
        public void notificacionesArtista(ArrayList<Notificaciones> notificaciones) {

        }

        @Override
        public void avtividades(ArrayList<Notificaciones> activividades) {
            // Integer division happens first, so the width is truncated to hundreds: 1079 px gives
            // 10 * 95 = 950, not about 1025.
            int wi = (width / 100) * 95;
            ArrayList<Notificaciones> listaHoy = new ArrayList<Notificaciones>();
            ArrayList<Notificaciones> listaAyer = new ArrayList<Notificaciones>();
            ArrayList<Notificaciones> listaDias = new ArrayList<Notificaciones>();
            ArrayList<Notificaciones> listaTodas = new ArrayList<Notificaciones>();
            ArrayList<Notificaciones> listaSemana = new ArrayList<Notificaciones>();

            // "Hoy" starts at today's midnight in the device's time zone.
            Calendar calendario = NotificacionesMensajesFragment.inicioDeHoy();
            // Today's midnight: anything at or after it, future dates included, counts as today.
            Date fechaActualhoy = calendario.getTime();

            // Items created on yesterday's calendar day count as "Ayer".
            calendario.add(Calendar.DAY_OF_MONTH, -1);
            // Yesterday's midnight: items from here up to today's midnight count as yesterday.
            Date fechaActualAyer = calendario.getTime();

            // Items created up to 7 days before today's midnight go under "Esta semana"; anything
            // older goes under "Anteriores".
            calendario.add(Calendar.DAY_OF_MONTH, -6);
            // The second step of -6 days puts this seven days before today's midnight.
            Date fechaActualSemana = calendario.getTime();

            // Each check uses a strict before(), so an item exactly on a boundary lands in the
            // newer group; for example, one created at yesterday 00:00 goes under Ayer.
            for (Notificaciones actividad : activividades) {
                Date todos = actividad.fechaCreacion.toDate();
                if (todos.before(fechaActualhoy)){
                    if (todos.before(fechaActualAyer)){
                        if (todos.before(fechaActualSemana)){
                            listaTodas.add(actividad);
                        }else {
                            listaDias.add(actividad);
                        }
                    }else {
                        listaAyer.add(actividad);
                    }
                }else {
                    listaHoy.add(actividad);
                }
            }

            if (listaHoy.size() > 0) {
                // A header is a bare Notificaciones with only verTexto set, inserted at index 0 of
                // its group.
                Notificaciones notifhoy = new Notificaciones();
                notifhoy.verTexto = "Hoy";
                listaHoy.add(0, notifhoy);
                // Groups are appended newest first: Hoy, Ayer, Esta semana, Anteriores.
                listaSemana.addAll(listaHoy);
            }

            if (listaAyer.size() > 0) {
                Notificaciones notifDia = new Notificaciones();
                notifDia.verTexto = "Ayer";
                listaAyer.add(0, notifDia);
                listaSemana.addAll(listaAyer);
            }

            if (listaDias.size() > 0) {
                Notificaciones notifDias = new Notificaciones();
                notifDias.verTexto = "Esta semana";
                listaDias.add(0, notifDias);
                listaSemana.addAll(listaDias);
            }

            if (listaTodas.size() > 0) {
                Notificaciones notifTodas = new Notificaciones();
                notifTodas.verTexto = "Anteriores";
                listaTodas.add(0, notifTodas);
                listaSemana.addAll(listaTodas);
            }

            // With no activities at all, a single placeholder item is shown instead of an empty
            // list.
            if (listaSemana.size() == 0) {
                Notificaciones notifvacia = new Notificaciones();
                notifvacia.verTexto = "Sin Notificaciones";
                listaSemana.add(0, notifvacia);
            }

            // A new adapter is built on every result, and the list is not merged with earlier
            // results.
            NotificacionesAdapter notificacionesAdapter = new NotificacionesAdapter(getContext(), listaSemana, new AccionesNotificacionesAdapter(), 1, wi);
            rvHoy.setAdapter(notificacionesAdapter);
            desaparecerProgressBar();
        }

        @Override
        public void traerInformacion(Usuario usuario) {

        }

        @Override
        public void reserva(ArtistaVan reserva) {

        }

        @Override
        public void pregunta(ArtistaPreguntas pregunta) {

        }

        @Override
        public void servicioModificado(boolean statuss) {

        }

        @Override
        public void errorInternet() {
            // Connection failures are handed to the base fragment's shared handler.
            errorSinInternet();
        }
    }
}
