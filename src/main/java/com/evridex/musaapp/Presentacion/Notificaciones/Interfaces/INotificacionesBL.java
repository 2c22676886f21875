/*
 * Declares the notification operations that a business-logic layer offers: loading messages,
 * activities and artist notifications, fetching user information, deleting a notification,
 * fetching a service, asking a question and changing a booking date. Every method returns void, so
 * any result must reach the caller some other way.
 */
package com.evridex.musaapp.Presentacion.Notificaciones.Interfaces;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.Usuario;

public interface INotificacionesBL extends IBaseBL {
    void mensajes();
    void avtividades();
    void notificacionesArtista();
    void traerInformacion();
    void eliminarNotificacion(String uidUsuario);
    void traerServicio(String identificador, int tipoEspecificacion, String identificadorMusico);
    void hacerPregunta(ArtistaPreguntas pregunta, String uidArtistaVan, Usuario usuario);
    void modificarFecha(ArtistaVan van, Timestamp fecha);
}
