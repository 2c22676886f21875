/*
 * Loads a musician's questions and comments and posts new questions, sitting between the presenter
 * and RepoPerfilMusico. Each request passes this object as the callback together with a tag
 * string, and the repository answers by calling exito, actualizacion or falla with that same tag,
 * which picks the listener method to call. Posting a question also starts a chain: the signed-in
 * user's data is fetched, and its reply triggers a notification. That notification uses the
 * musician id and question text stored in mus and preg when the question was posted.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Modelos.Pregunta;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosBL;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPerfilMusico;

import java.util.ArrayList;

public class PreguntasComentariosBL implements IPreguntasComentariosBL {

    //CONSTRUCTORES
    private Activity activity;
    private IPreguntasComentariosListener listener;

    //VARIABLES
    private RepoPerfilMusico repoPerfilMusico;

    /**
     * Musician id and question text from the last agregarPregunta call, kept until the
     * "infoMusico" reply arrives and enviarNotificacion reads them; a second call before that
     * reply replaces both values.
     */
    private String mus = "";
    private String preg = "";

    /*****************************************************************************************
     * Constructor de la clase
     ******************************************************************************************/
    public PreguntasComentariosBL(Activity activity, IPreguntasComentariosListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Each BL owns its own repository, and stopListener acts only on this instance.
        this.repoPerfilMusico = new RepoPerfilMusico(activity);
    }

    @Override
    public void preguntas(String idMusico) {
        // The tag string must match a case in exito/actualizacion exactly, or the reply is
        // silently dropped by the switch.
        repoPerfilMusico.cargarPreguntasMusico(idMusico, this, "preguntasPerfilMusico");
    }

    @Override
    public void comentarios(String idMusico) {
        repoPerfilMusico.cargarComentariosMusico(idMusico, this, "comentariosPerfilMusico");
    }

    @Override
    public void preguntasTop(String idMusico) {
        repoPerfilMusico.cargarPreguntasTopMusico(idMusico, this, "preguntasTopPerfilMusico");
    }

    @Override
    public void comentariosTop(String idMusico) {
        repoPerfilMusico.cargarComentariosTopMusico(idMusico, this, "comentariosTopPerfilMusico");
    }

    @Override
    public void agregarPregunta(String idMusico, String pregunta) {
        // The fields are set before either request starts, because the notification built later
        // reads them from the callbacks rather than from these parameters.
        mus = idMusico;
        preg = pregunta;
        repoPerfilMusico.guardarPreguntasMusico(idMusico, pregunta, this, "realizarPregunta");
        // Runs straight after the save request is issued, without waiting for the
        // "realizarPregunta" reply, so the save and the user lookup proceed independently.
        infoArtista();
    }

    private void infoArtista() {
        // FirebaseAuth returns null here when no user is signed in, and the value is passed on
        // unchanged.
        String id = FirebaseAuth.getInstance().getUid();
        repoPerfilMusico.traerCliente(id, this, "infoMusico");
    }

    private void enviarNotificacion(Usuario usuario) {
        String id = FirebaseAuth.getInstance().getUid();
        repoPerfilMusico.enviarNotificacion(id, mus, preg, usuario, this, "notificaciones");
    }

    @Override
    public void exito(String tipoPeticion, Object object) {
        // The cast of object must agree with what the repository sends for each tag: lists of
        // Pregunta for question tags, lists of Comentario for comment tags, and a Usuario for
        // "infoMusico".
        switch (tipoPeticion) {
            case "preguntasPerfilMusico":
                listener.preguntas((ArrayList<Pregunta>) object);
                break;

            case "comentariosPerfilMusico":
                listener.comentarios((ArrayList<Comentario>) object);
                break;

            case "preguntasTopPerfilMusico":
                listener.preguntasTop((ArrayList<Pregunta>) object);
                break;

            case "comentariosTopPerfilMusico":
                listener.comentariosTop((ArrayList<Comentario>) object);
                break;

            case "realizarPregunta":
                listener.preguntaRealizada();
                break;

            // A sent notification produces no listener call.
            case "notificaciones":
                break;

            case "infoMusico":
                // Second step of the agregarPregunta chain: the fetched Usuario plus mus and preg
                // go into the notification request.
                enviarNotificacion((Usuario) object);
                break;
        }
    }

    @Override
    public void actualizacion(String tipoPeticion, Object object) {
        // Handles the same five tags as exito; "infoMusico" and "notificaciones" have no case
        // here, so updates with those tags trigger neither a notification nor a listener call.
        switch (tipoPeticion) {
            case "preguntasPerfilMusico":
                listener.preguntas((ArrayList<Pregunta>) object);
                break;
            case "comentariosPerfilMusico":
                listener.comentarios((ArrayList<Comentario>) object);
                break;
            case "preguntasTopPerfilMusico":
                listener.preguntasTop((ArrayList<Pregunta>) object);
                break;
            case "comentariosTopPerfilMusico":
                listener.comentariosTop((ArrayList<Comentario>) object);
                break;
            case "realizarPregunta":
                listener.preguntaRealizada();
                break;
        }
    }

    @Override
    public void falla(String tipoPeticion) {
        switch (tipoPeticion) {
            // Only "NoInternet" reaches the listener; every other failure tag falls to default and
            // is ignored.
            case "NoInternet":
                listener.errorInternet();
                break;
            default:
                break;
        }
    }

    @Override
    public void stopListener() {
        repoPerfilMusico.stopListener();
    }
}
