/*
 * Sits between a notification view and NotificacionesBL. It passes every request straight through
 * to the business object and every result straight back to the view. The constructor creates the
 * business object with an inner listener, so each presenter owns one business object and, through
 * it, one repository. Nothing is transformed or cached here.
 */
package com.evridex.musaapp.Presentacion.Notificaciones.Implementacion;

import android.content.Context;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.Notificaciones;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Notificaciones.Interfaces.INotificacionesBL;
import com.evridex.musaapp.Presentacion.Notificaciones.Interfaces.INotificacionesListener;
import com.evridex.musaapp.Presentacion.Notificaciones.Interfaces.INotificacionesPresenter;
import com.evridex.musaapp.Presentacion.Notificaciones.Interfaces.INotificacionesView;

import java.util.ArrayList;

public class NotificaionesPresenter implements  INotificacionesPresenter{

    INotificacionesView view;
    INotificacionesBL model;

    public NotificaionesPresenter(Context context , INotificacionesView view){
        this.view = view;
        // Built here rather than passed in, so stopListener on this presenter detaches only this
        // instance's repository listeners.
        model = new NotificacionesBL(context, new AccionesNotificacionesListener());
    }
    @Override
    public void avtividades() {
        model.avtividades();
    }

    @Override
    public void mensajes() {
        model.mensajes();
    }

    @Override
    public void traerInformacion() {
        model.traerInformacion();
    }

    @Override
    public void notificacionesArtista() {
        model.notificacionesArtista();
    }

    @Override
    public void traerServicio(String uidServicio,int tabla, String musico) {
        // tabla is handed on as the operation number: 1 for a reservation, 2 for a profile
        // question.
        model.traerServicio(uidServicio, tabla, musico);
    }

    @Override
    public void modificarFecha(ArtistaVan servicio, Timestamp fecha) {
        model.modificarFecha(servicio, fecha);
    }

    @Override
    public void eliminarNotificacion(String identificador) {
        model.eliminarNotificacion(identificador);
    }

    @Override
    public void hacerPregunta(ArtistaPreguntas artistaPreguntas, String identificadorMusico, Usuario user) {
        model.hacerPregunta(artistaPreguntas, identificadorMusico, user);
    }

    /**
     * The fragments call this from onDestroy to end the repository's listeners.
     */
    public void stopListener(){
        model.stopListener();
    }

    /**
     * Receives the tag-dispatched results from NotificacionesBL and relays each one to the
     * same-named view method with the same argument.
     */
    private class AccionesNotificacionesListener implements INotificacionesListener {
        @Override
        public void avtividades(ArrayList<Notificaciones> actividades) {
            view.avtividades(actividades);
        }

        @Override
        public void mensajes(ArrayList<Notificaciones> mensajes) {
            view.mensajes(mensajes);
        }

        @Override
        public void notificacionesArtista(ArrayList<Notificaciones> notificaciones) {
            view.notificacionesArtista(notificaciones);
        }

        @Override
        public void reserva(ArtistaVan servicio) {
            view.reserva(servicio);
        }

        @Override
        public void errorInternet() {
            view.errorInternet();
        }

        @Override
        public void pregunta(ArtistaPreguntas artistaPreguntas) {
            view.pregunta(artistaPreguntas);
        }

        @Override
        public void traerInformacion(Usuario user) {
            view.traerInformacion(user);
        }

        @Override
        public void servicioModificado(boolean exito) {
            view.servicioModificado(exito);
        }
    }
}
