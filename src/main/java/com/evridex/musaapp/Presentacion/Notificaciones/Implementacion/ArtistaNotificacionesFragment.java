/*
 * Shows an artist's notifications in one vertical list grouped by age. On every resume it asks the
 * presenter for the artist's notifications and shows the progress bar. The presenter answers
 * through the inner view class, whose notificacionesArtista callback sorts the items into four day
 * groups, puts a text-only header item before each non-empty group, installs a fresh adapter and
 * hides the progress bar. A tap on a row goes from the adapter to the hosting screen through
 * iNotificacionesActividades.
 */
package com.evridex.musaapp.Presentacion.Notificaciones.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ArtistaNotificacionesFragment extends BaseFragment {

    /*VARIABLES*/
    int width;

    /*COMPONENTES PRESENTACION*/
    private RecyclerView rvHoy;

    /**
     * Root view inflated in onCreateView; inicializar looks up the RecyclerView inside it, so it
     * must be assigned before inicializar runs.
     */
    private View vista;

    /**
     * Callback to the hosting screen for opening a notification; the adapter's verNotificacion
     * forwards each tap here.
     */
    public interface INotificacionesActividades {
        void irNotificaciones(Notificaciones notificaciones);
    }
    /**
     * Assigned from outside after creation; verNotificacion calls it directly, so it must be set
     * before any row is tapped.
     */
    public INotificacionesActividades iNotificacionesActividades;

    public ArtistaNotificacionesFragment(){

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_notificaciones, container, false);
        // Needs vista from the line above, and also creates the presenter that onResume and
        // onDestroy rely on.
        inicializar();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is requested again and rebuilt from scratch each time
        // the fragment comes back to the foreground.
        pedirDatos();
        escuchadores();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    /*METODO DE CONSTRUCCIÓN*/
    public static ArtistaNotificacionesFragment newInstance() {

        ArtistaNotificacionesFragment fragment = new ArtistaNotificacionesFragment();
        // The bundle is empty; this fragment reads no arguments.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void inicializar(){

        //PRESENTACIÓN
        rvHoy = vista.findViewById(R.id.rvHoy);
        rvHoy.setHasFixedSize(false);
        // Keeps up to 20 off-screen row views ready for reuse.
        rvHoy.setItemViewCacheSize(20);
        rvHoy.setDrawingCacheEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvHoy.setLayoutManager(layoutManager);
        // Screen width in pixels, read later to size the list rows.
        width = getResources().getDisplayMetrics().widthPixels;

        //PRESENTER
        presenter = new NotificaionesPresenter(getContext(), new AccionesNotificacionesActividadesView());

    }

    /*METODOS DE INICIO*/

    private void pedirDatos() {
        presenter.notificacionesArtista();
        // notificacionesArtista hides this again once the list is built.
        aparecerProgressBar();
    }

    private void escuchadores() {
    }

    /*METODOS DEL ADAPTADOR*/

    private class AccionesNotificacionesAdapter implements NotificacionesAdapter.IAdapterPreguntas {

        @Override
        public void verNotificacion(Notificaciones notificaciones) {
            iNotificacionesActividades.irNotificaciones(notificaciones);
        }

    }

    /*METODOS DE PRESENTER */
    private class AccionesNotificacionesActividadesView implements INotificacionesView {

        /**
         * Only errorInternet and notificacionesArtista do anything on this screen; the other
         * callbacks are left empty.
         */
        @Override
        public void mensajes(ArrayList<Notificaciones> listaMensajes) {

        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }

        @Override
        public void pregunta(ArtistaPreguntas artistaPreguntas) {
        }

        @Override
        public void traerInformacion(Usuario usuario) {

        }

        @Override
        public void reserva(ArtistaVan artistaVan) {

        }

        @Override
        public void notificacionesArtista(ArrayList<Notificaciones> notificaciones) {
            // Integer division happens before scaling: a 1080-pixel screen gives 1080/100 = 10,
            // times 95 = 950.
            int anchoRecycler = (width / 100) * 95;
            ArrayList<Notificaciones> notificacionesHoy = new ArrayList<>();
            ArrayList<Notificaciones> notificacionesAyer = new ArrayList<>();
            ArrayList<Notificaciones> notificacionesSemana = new ArrayList<>();
            ArrayList<Notificaciones> notificacionesAnteriores = new ArrayList<>();
            // List handed to the adapter, with header items and notifications interleaved in
            // display order.
            ArrayList<Notificaciones> notificacionesParaMostrar = new ArrayList<>();
            // Group boundaries are calendar days in the device's time zone. From today's midnight
            // is "Hoy", yesterday's calendar day is "Ayer", up to 7 days before today's midnight
            // is "Esta semana", and older is "Anteriores".
            Calendar calendario = NotificacionesMensajesFragment.inicioDeHoy();
            // Despite its name this holds the start of today: anything not before it goes to
            // "Hoy".
            Date fechaAyer = calendario.getTime();
            calendario.add(Calendar.DAY_OF_MONTH, -1);
            Date fechaSemana = calendario.getTime();
            calendario.add(Calendar.DAY_OF_MONTH, -6);
            Date fechaAnterior = calendario.getTime();
            // Each notification lands in exactly one group, and each group keeps the input order.
            // Example: if today starts at midnight on day 10, an item from day 8 at 23:00 is
            // before day 10 and before day 9 but not before day 3, so it goes to "Esta semana".
            for (Notificaciones notificacion : notificaciones){
                if (notificacion.fechaCreacion.toDate().before(fechaAyer)){
                    if (notificacion.fechaCreacion.toDate().before(fechaSemana)){
                        if (notificacion.fechaCreacion.toDate().before(fechaAnterior)){
                            notificacionesAnteriores.add(notificacion);
                        } else {
                            notificacionesSemana.add(notificacion);
                        }
                    } else {
                        notificacionesAyer.add(notificacion);
                    }
                } else {
                    notificacionesHoy.add(notificacion);
                }
            }
            if (notificacionesHoy.size() > 0){
                // A header is a Notificaciones with only verTexto set; the adapter receives it as
                // an ordinary list item.
                Notificaciones notificacionSeparador = new Notificaciones();
                notificacionSeparador.verTexto = "Hoy";
                notificacionesParaMostrar.add(notificacionSeparador);
                notificacionesParaMostrar.addAll(notificacionesHoy);
            }
            if (notificacionesAyer.size() > 0){
                Notificaciones notificacionSeparador = new Notificaciones();
                notificacionSeparador.verTexto = "Ayer";
                notificacionesParaMostrar.add(notificacionSeparador);
                notificacionesParaMostrar.addAll(notificacionesAyer);
            }
            if (notificacionesSemana.size() > 0){
                Notificaciones notificacionSeparador = new Notificaciones();
                notificacionSeparador.verTexto = "Esta semana";
                notificacionesParaMostrar.add(notificacionSeparador);
                notificacionesParaMostrar.addAll(notificacionesSemana);
            }
            if (notificacionesAnteriores.size() > 0){
                Notificaciones notificacionSeparador = new Notificaciones();
                notificacionSeparador.verTexto = "Anteriores";
                notificacionesParaMostrar.add(notificacionSeparador);
                notificacionesParaMostrar.addAll(notificacionesAnteriores);
            }
            // When every group is empty, a single "Sin Notificaciones" item is shown so the list
            // is not blank.
            if (notificacionesParaMostrar.size() == 0){
                Notificaciones notificacionSeparador = new Notificaciones();
                notificacionSeparador.verTexto = "Sin Notificaciones";
                notificacionesParaMostrar.add(notificacionSeparador);
            }
            // A new adapter replaces the old one on each callback, so repeated calls do not
            // duplicate rows. The 3 and the computed width are passed through unchanged.
            NotificacionesAdapter notificacionesMostrarAdapter = new NotificacionesAdapter(getContext(), notificacionesParaMostrar, new AccionesNotificacionesAdapter(),3,anchoRecycler);
            rvHoy.setAdapter(notificacionesMostrarAdapter);
            desaparecerProgressBar();
        }

        @Override
        public void servicioModificado(boolean modificado) {

        }

        @Override
        public void avtividades(ArrayList<Notificaciones> listaActividades) {
        }
    }

    /**
     * Created in inicializar; used by pedirDatos and onDestroy.
     */
    private INotificacionesPresenter presenter;

}
