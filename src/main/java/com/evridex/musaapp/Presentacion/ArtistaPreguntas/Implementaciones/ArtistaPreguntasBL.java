/*
 * Business layer for the artist's questions. Each public method reads the signed-in Firebase uid
 * and starts a repository call tagged with an action string, and the repository answers through
 * exito, actualizacion or falla with that tag. The switches there turn the two list tags into
 * listener callbacks. Answering or publishing is a two-step chain: the method stores notification
 * data in fields and asks for the artist's profile with the infoMusico tag. When that profile
 * reaches exito, the notification is sent from the stored fields and the Artista.
 */
package com.evridex.musaapp.Presentacion.ArtistaPreguntas.Implementaciones;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces.IArtistaPreguntasBL;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces.IArtistaPreguntasListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaPreguntas;

import java.util.ArrayList;

public class ArtistaPreguntasBL implements IArtistaPreguntasBL {

    private IArtistaPreguntasListener listener;
    private RepoArtistaPreguntas repositorio;
    private Context context;
    /**
     * uidCliente, uidPreg and respuestaPregunta hold the pending notification data between the
     * request and the infoMusico result; a second answer or publish before that result overwrites
     * them.
     */
    private String uidCliente;
    private String uidPreg;
    private String respuestaPregunta;


    public ArtistaPreguntasBL(Context c, IArtistaPreguntasListener list) {
        context = c;
        listener = list;
        repositorio = new RepoArtistaPreguntas(c);

    }

    @Override
    public void listaDePreguntas() {
        String uid = FirebaseAuth.getInstance().getUid();
        repositorio.cargarPreguntas(uid,this,"preguntasPerfilMusico");
    }

    @Override
    public void listaDePreguntasTop() {
        String uid = FirebaseAuth.getInstance().getUid();
        repositorio.cargarPreguntasTop(uid,this,"preguntasTopPerfilMusico");
    }

    @Override
    public void responderPregunta(String uidPregunta, String respuesta, String uidUsuario) {
        String uid = FirebaseAuth.getInstance().getUid();
        uidCliente = uidUsuario;
        uidPreg  = uidPregunta;
        respuestaPregunta = respuesta;

        repositorio.enviarRespuesta(uid,uidPregunta,respuesta,this,"responderPregunta");

        // Profile lookup starts right after the answer request; the notification itself is sent
        // later from exito, not here.
        infoArtista();

    }

    @Override
    public void publicarPregunta(String pregunta, String categoria, String descripcion, String nombrePregunta) {
        String uid = FirebaseAuth.getInstance().getUid();
        // The same notification fields take different inputs here: nombrePregunta fills
        // uidCliente, the question text fills uidPreg and the description fills respuestaPregunta.
        uidCliente = nombrePregunta;
        uidPreg = pregunta;
        respuestaPregunta = descripcion;

        repositorio.preguntaTop(uid,pregunta,categoria,descripcion,this,"publicarPregunta");

        infoArtista();
    }

    @Override
    public void eliminarPreguntaTop(String uidPregunta) {
        String uid = FirebaseAuth.getInstance().getUid();
        repositorio.eliminarPreguntaTop(uid,uidPregunta,this,"eliminarPreguntaTop");
    }

    @Override
    public void eliminarPregunta(String uidDocumento) {
        String uid = FirebaseAuth.getInstance().getUid();
        repositorio.eliminarPregunta(uid,uidDocumento,this,"eliminarPregunta");
    }

    @Override
    public void editarPreguntaTop(String uidPregunta, String textoPregunta) {
        String uid = FirebaseAuth.getInstance().getUid();
        repositorio.editarPreguntaTop(uid,uidPregunta, textoPregunta,this,"eliminarPregunta");
    }

    private void enviarNotificacion(Artista artista) {
        String uid = FirebaseAuth.getInstance().getUid();
        repositorio.enviarNotificacion(uid,uidCliente,uidPreg, respuestaPregunta,artista,this,"notificaciones");
    }

    private void infoArtista() {
        String uid = FirebaseAuth.getInstance().getUid();
        repositorio.traerArtista(uid,this,"infoMusico");
    }

    @Override
    public void exito(String accion, Object object) {
        switch (accion) {
            case "preguntasPerfilMusico":
                // Unchecked cast: for this tag the repository must pass an ArrayList of
                // ArtistaPreguntas.
                listener.listaDeDatos((ArrayList<ArtistaPreguntas>) object);
                break;

            case "preguntasTopPerfilMusico":
                listener.listaDeDatosTop((ArrayList<ArtistaPreguntas>) object);
                break;

            case "infoMusico":
                // Second half of the answer/publish chain; reads the fields stored before
                // infoArtista was called.
                enviarNotificacion((Artista) object);
                break;
        }
    }

    @Override
    public void falla(String info) {
        // Only the NoInternet code reaches the listener; any other failure string is dropped
        // without a callback.
        switch (info) {
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String accion, Object object) {
        // Live updates are routed for the two lists only; an infoMusico update sends no
        // notification.
        switch (accion) {
            case "preguntasPerfilMusico":
                listener.listaDeDatos((ArrayList<ArtistaPreguntas>) object);
                break;

            case "preguntasTopPerfilMusico":
                listener.listaDeDatosTop((ArrayList<ArtistaPreguntas>) object);
                break;

        }
    }

    @Override
    public void stopListener() {
        repositorio.stopListener();
    }
}
