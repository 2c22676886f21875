/*
 * Turns notification-screen requests into repository calls and routes the asynchronous answers
 * back to one listener. Each request passes this object as the callback together with a string
 * tag. The repository later calls exito, actualizacion or falla with that tag, and the switches
 * map it to a listener method. The signed-in user's uid is read once at construction and reused by
 * every user-scoped query. hacerPregunta stores the musician and question text in fields before
 * enviarNotificacion reads them.
 */
package com.evridex.musaapp.Presentacion.Notificaciones.Implementacion;

import android.content.Context;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.Notificaciones;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Notificaciones.Interfaces.INotificacionesBL;
import com.evridex.musaapp.Presentacion.Notificaciones.Interfaces.INotificacionesListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoNotificaciones;

import java.util.ArrayList;

public class NotificacionesBL implements INotificacionesBL {
    INotificacionesListener listener;
    RepoNotificaciones repositorio;
    /**
     * Read once when the object is built. FirebaseAuth returns null here when nobody is signed in,
     * and that null would be passed to every query below.
     */
    String uid = FirebaseAuth.getInstance().getUid();
    String musico = "";
    String pregunta = "";

    public NotificacionesBL(Context context, INotificacionesListener iNotificacionesListener){
        listener = iNotificacionesListener;
        repositorio = new RepoNotificaciones(context);
    }

    @Override
    public void avtividades() {
        repositorio.cargarNotificacionesActividad(uid, this,"notificacionesActividad");
    }

    @Override
    public void mensajes() {
        repositorio.cargarNotificacionesMensajes(uid, this,"notificacionesMensajes");
    }

    @Override
    public void traerInformacion() {
        repositorio.traeInformacion(this,"datosUsuario");
    }

    @Override
    public void notificacionesArtista() {
        repositorio.cargarNotificaciones(uid, this,"notificaciones");
    }

    @Override
    public void traerServicio(String uidDocumento, int operacion, String identificadorMusico) {
        // Operation 1 loads a reservation for the current user and operation 2 loads a question
        // from the musician's profile. Any other value sends no request, so no callback arrives.
        if (operacion ==1){
            repositorio.traerServicio(uid, uidDocumento, this,"ListaReservarVan");
        }
        if(operacion ==2 ){
            repositorio.traerPregunta(uidDocumento, identificadorMusico,this, "preguntasPerfilMusico");
        }

    }

    @Override
    public void modificarFecha(ArtistaVan servicio, Timestamp fecha) {
        // Both calls are started back to back without waiting. Only the "reservas" tag of the
        // second one reaches the listener, as true on success and false on failure.
        repositorio.eliminarServicio(servicio, this, "eliminarServicio");
        repositorio.modificarServicio(uid, servicio, fecha, this, "reservas");
    }

    @Override
    public void eliminarNotificacion(String identificador) {
        // Tagged "eliminarServicio", which exito has no case for, so a success produces no
        // listener call.
        repositorio.eliminarNotificacion(uid, identificador, this, "eliminarServicio");
    }

    @Override
    public void hacerPregunta(ArtistaPreguntas pregunta, String identificadorMuscio, Usuario user) {
        // Saved in fields because enviarNotificacion takes only the user and reads the musician
        // and text from here.
        musico = identificadorMuscio;
        this.pregunta = pregunta.pregunta;

        //Hacer la pregunta
        repositorio.enviarPregunta(pregunta, identificadorMuscio, this, "eliminarServicio");

        //Envio la notificacion
       enviarNotificacion(user);

    }

    private void enviarNotificacion(Usuario user) {
        String uid = FirebaseAuth.getInstance().getUid();

       //Enviar  notificacion
        repositorio.enviarNotificacion(musico, pregunta, user, this, "notificaciones");

    }

    @Override
    public void exito(String tipoOperacion, Object entidad) {
        // Each case matches a tag passed above, and the cast must agree with what the repository
        // returns for that tag. Tags with no case, such as "eliminarServicio", fall to default and
        // are dropped.
        switch (tipoOperacion) {
            case "notificacionesMensajes":
                listener.mensajes((ArrayList<Notificaciones>) entidad);
                return;
            case "notificaciones":
                listener.notificacionesArtista((ArrayList<Notificaciones>) entidad);
                return;
            case "notificacionesActividad":
                listener.avtividades((ArrayList<Notificaciones>) entidad);
                return;
            case "datosUsuario":
                listener.traerInformacion((Usuario) entidad);
                return;
            case "reservas":
                listener.servicioModificado(true);
                return;
            case "ListaReservarVan":
                listener.reserva((ArtistaVan) entidad);
                return;
            case "preguntasPerfilMusico":
                listener.pregunta((ArtistaPreguntas) entidad);
                return;
            default:
        }
    }

    @Override
    public void actualizacion(String tipoOperacion, Object entidad) {
        // Only the three list queries report here, and they are forwarded exactly as in exito.
        switch (tipoOperacion) {
            case "notificacionesMensajes":
                listener.mensajes((ArrayList<Notificaciones>) entidad);
                return;
            case "notificacionesActividad":
                listener.avtividades((ArrayList<Notificaciones>) entidad);
                return;
            case "notificaciones":
                listener.notificacionesArtista((ArrayList<Notificaciones>) entidad);
                return;
            default:
        }

    }

    @Override
    public void falla(String tipoOperacion) {

        // Only a missing connection and a failed reschedule reach the listener; other failure tags
        // are ignored.
        switch (tipoOperacion) {
            case "NoInternet":
                listener.errorInternet();
                return;
            case "reservas":
                listener.servicioModificado(false);
                return;
            default:
        }
    }

    /**
     * Detaches the listeners the repository registered. The fragments call this from onDestroy.
     */
    public void stopListener(){
        repositorio.stopListener();
    }
}
