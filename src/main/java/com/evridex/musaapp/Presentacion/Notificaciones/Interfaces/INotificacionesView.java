/*
 * Callbacks the notifications screen implements to receive results: message, activity and
 * artist-notification lists, the user, a booking, a question and whether a service was modified.
 * They mirror INotificacionesListener one for one.
 */
package com.evridex.musaapp.Presentacion.Notificaciones.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.Notificaciones;
import com.evridex.musaapp.Modelos.Usuario;

import java.util.ArrayList;

public interface INotificacionesView extends IBaseView {
    void mensajes(ArrayList<Notificaciones> mensajes);
    void avtividades(ArrayList<Notificaciones> actividades);
    void notificacionesArtista(ArrayList<Notificaciones> actividades);
    void traerInformacion(Usuario usuario);
    void reserva(ArtistaVan reserva);
    void pregunta(ArtistaPreguntas pregunta);
    void servicioModificado(boolean modificado);
}
