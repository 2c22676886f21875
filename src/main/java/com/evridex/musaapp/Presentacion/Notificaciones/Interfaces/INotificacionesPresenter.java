/*
 * Presenter contract for the notifications screen, with the same eight operations and signatures
 * as INotificacionesBL. Each method is void, so a view learns the outcome only through separate
 * callbacks, such as those declared in INotificacionesView.
 */
package com.evridex.musaapp.Presentacion.Notificaciones.Interfaces;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.IBasePresenter;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.Usuario;

public interface INotificacionesPresenter extends IBasePresenter {
    void mensajes();
    void avtividades();
    void notificacionesArtista();
    void traerInformacion();
    void eliminarNotificacion(String uidUsuario);
    void traerServicio(String identificador, int tipoEspecificacion, String identificadorMusico);
    void hacerPregunta(ArtistaPreguntas pregunta, String uidArtistaVan, Usuario usuario);
    void modificarFecha(ArtistaVan van, Timestamp fecha);
}
