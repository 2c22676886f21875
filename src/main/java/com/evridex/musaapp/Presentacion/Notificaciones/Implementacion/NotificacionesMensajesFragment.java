/*
 * Shows the signed-in user's message notifications in one RecyclerView, grouped by age. The
 * fragment builds a presenter in onCreateView, asks for messages on every onResume and stops the
 * repository listeners in onDestroy. The presenter answers through
 * AccionesNotificacionesMensajesView. Its mensajes callback sorts the list into Hoy, Ayer, Esta
 * semana and Anteriores sections with header rows and installs a new adapter each time. Card taps
 * go to the public iNotificacionesMensajes callback, which the host assigns.
 */
package com.evridex.musaapp.Presentacion.Notificaciones.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

public class NotificacionesMensajesFragment extends BaseFragment {

    private View vista;
    private RecyclerView rvHoy;
    private INotificacionesPresenter presenter;
    /**
     * Screen width in pixels, read in inicializar and used to size each card.
     */
    int width;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_notificaciones, container, false);
        inicializar();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen requests the messages again and
        // rebuilds the list.
        pedirDatos();
        escuchadores();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Eliminar los listeners
        presenter.stopListener();
    }

    public static NotificacionesMensajesFragment newInstance() {
        NotificacionesMensajesFragment fragment = new NotificacionesMensajesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void inicializar() {
        rvHoy = vista.findViewById(R.id.rvHoy);
        rvHoy.setHasFixedSize(false);
        rvHoy.setItemViewCacheSize(20);
        rvHoy.setDrawingCacheEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvHoy.setLayoutManager(layoutManager);

        //tamaño de la carta
        width = getResources().getDisplayMetrics().widthPixels;


        // Created once per view. The view callbacks below run when the repository answers.
        presenter = new NotificaionesPresenter(getContext(), new AccionesNotificacionesMensajesView());
    }

    private void pedirDatos() {
        presenter.mensajes();
    }

    private void escuchadores() {

    }

    private class AccionesNotificacionesMensajesView implements INotificacionesView {
        @Override
        public void mensajes(ArrayList<Notificaciones> notificaciones) {

            //los tamaños
            int tamaÑoCarta = width / 100 * 95;


            //creo las listas
            ArrayList<Notificaciones> hoy = new ArrayList<>();
            ArrayList<Notificaciones> ayer = new ArrayList<>();
            ArrayList<Notificaciones> semana = new ArrayList<>();
            ArrayList<Notificaciones> anteriores = new ArrayList<>();
            // Final list handed to the adapter. Each non-empty group is preceded by a header item
            // that has only verTexto set.
            ArrayList<Notificaciones> l = new ArrayList<>();

            //saco la fecha de hoy, creo la de ayer y la de la semana
            // "Hoy" starts at today's midnight in the device's time zone.
            Calendar calendario = inicioDeHoy();
            Date dateAyer = calendario.getTime();
            // Items from yesterday's calendar day go to Ayer. Older ones, up to 7 days before
            // today's midnight, go to Esta semana.
            calendario.add(Calendar.DAY_OF_MONTH, -1);
            // With today's midnight as T, dateAyer is T, dateAyer2 is T minus one day and
            // dateSemana is T minus seven days.
            Date dateAyer2 = calendario.getTime();
            calendario.add(Calendar.DAY_OF_MONTH, -6);
            Date dateSemana = calendario.getTime();


            //recorro todas las notificaciones
            for (Notificaciones costumerNotificacion : notificaciones) {

                
                // Example: a notification at T minus one day plus 15 hours is before T but not
                // before T minus one day, so it goes to ayer. One at T minus 5 days goes to semana
                // and one at T minus 8 days to anteriores. Anything at or after T, including
                // future times, goes to hoy. Each item needs a non-null fechaCreacion, since
                // toDate is called on it directly.
                if (costumerNotificacion.fechaCreacion.toDate().before(dateAyer)) {

                    //Es de ayer?
                    if (costumerNotificacion.fechaCreacion.toDate().before(dateAyer2)) {


                        //Es de esta semana?
                        if (costumerNotificacion.fechaCreacion.toDate().before(dateSemana)) {

                            anteriores.add(costumerNotificacion);
                        } else {
                            semana.add(costumerNotificacion);
                        }

                    } else {

                        ayer.add(costumerNotificacion);
                    }
                } else {

                    hoy.add(costumerNotificacion);
                }

            }

            // Groups are appended in this fixed order, and within each group items keep the order
            // the repository delivered.
            if(hoy.size()>0){
                Notificaciones textoHoy = new Notificaciones();
                textoHoy.verTexto = "Hoy";
                l.add(textoHoy);
                l.addAll(hoy);
            }

            if(ayer.size()>0){
                Notificaciones textoAyer = new Notificaciones();
                textoAyer.verTexto = "Ayer";
                l.add(textoAyer);
                l.addAll(ayer);
            }

            if(semana.size()>0){
                Notificaciones textoSemana = new Notificaciones();
                textoSemana.verTexto = "Esta semana";
                l.add(textoSemana);
                l.addAll(semana);
            }

            if(anteriores.size()>0){
                Notificaciones textoAnterior = new Notificaciones();
                textoAnterior.verTexto = "Anteriores";
                l.add(textoAnterior);
                l.addAll(anteriores);
            }

            // Only when every group is empty does a single placeholder row carry the empty-state
            // text.
            if(l.size()==0){
                Notificaciones vacio = new Notificaciones();
                vacio.verTexto = "Sin Notificaciones";
                l.add(vacio);
            }

            // The card width is 95% of the screen, with the integer division done first: a width
            // of 1080 px gives 1080 / 100 = 10, then 10 * 95 = 950.
            NotificacionesAdapter adapter = new NotificacionesAdapter(getContext(), l,
                    new AccionesNotificacionesMensajesAdapter(), 2,tamaÑoCarta);
            rvHoy.setAdapter(adapter);
            // Hides the base fragment's loading indicator once the list is shown.
            desaparecerProgressBar();
        }

        @Override
        public void avtividades(ArrayList<Notificaciones> notificaciones) {

        }

        @Override
        public void reserva(ArtistaVan reservar) {

        }

        @Override
        public void pregunta(ArtistaPreguntas artistaPreguntas) {

        }

        @Override
        public void notificacionesArtista(ArrayList<Notificaciones> notificaciones) {

        }

        @Override
        public void traerInformacion(Usuario user) {

        }

        @Override
        public void errorInternet() {
            // Delegates to the base fragment's no-connection handling.
            errorSinInternet();
        }

        @Override
        public void servicioModificado(boolean exito) {

        }

        private class AccionesNotificacionesMensajesAdapter implements NotificacionesAdapter.IAdapterPreguntas {
            @Override
            public void verNotificacion( Notificaciones notificacion) {
                // Forwards the tapped card to the host callback, so iNotificacionesMensajes has to
                // be assigned before the list can be tapped.
                iNotificacionesMensajes.irNotificaciones(notificacion);
            }
        }

    }

    //listener para los clicks de las cartas del adapter
    public INotificacionesMensajes iNotificacionesMensajes;

    //interface para los clicks de las notificaciones
    public interface INotificacionesMensajes {
        void irNotificaciones(Notificaciones notificacion );
    }

    /**
     * Today's midnight in the device's time zone, where "Hoy" starts. The notification lists step
     * back from it one calendar day at a time.
     */
    static Calendar inicioDeHoy() {
        Calendar calendario = Calendar.getInstance();
        // HOUR_OF_DAY is the 24-hour field, so the result is midnight whether the current time is
        // morning or afternoon.
        calendario.set(Calendar.HOUR_OF_DAY, 0);
        calendario.set(Calendar.MINUTE, 0);
        calendario.set(Calendar.SECOND, 0);
        calendario.set(Calendar.MILLISECOND, 0);
        return calendario;
    }
}
