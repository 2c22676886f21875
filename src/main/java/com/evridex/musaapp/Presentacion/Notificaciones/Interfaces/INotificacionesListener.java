/*
 * Callbacks that deliver notification results: lists of Notificaciones for messages, activities
 * and artist notifications, the current Usuario, a booking as ArtistaVan, a question as
 * ArtistaPreguntas, and a boolean telling whether a service was modified.
 */
package com.evridex.musaapp.Presentacion.Notificaciones.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.Notificaciones;
import com.evridex.musaapp.Modelos.Usuario;

import java.util.ArrayList;

public interface INotificacionesListener extends IBaseListener {
    void mensajes(ArrayList<Notificaciones> mensajes);
    void avtividades(ArrayList<Notificaciones> notificaciones);
    void notificacionesArtista(ArrayList<Notificaciones> notificaciones);
    void traerInformacion(Usuario usuario);
    void reserva(ArtistaVan reserva);
    void pregunta(ArtistaPreguntas pregunta);
    void servicioModificado(boolean modificado);
}
