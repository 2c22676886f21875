/*
 * Business layer for a musician's comments. It asks RepoPerfilMusico to load them under the tag
 * "comentariosPerfilMusico" and receives the results through the exito, actualizacion and falla
 * callbacks. It dispatches on the tag and forwards to the IComentariosListener given at
 * construction. stopListener ends the repository's subscription.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Implementacion.Comentarios;

import android.app.Activity;

import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Comentarios.IComentariosBL;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Comentarios.IComentariosListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPerfilMusico;

import java.util.ArrayList;

public class ComentariosPerfilMusicoBL implements IComentariosBL {

    private Activity context;
    private IComentariosListener listener;
    private RepoPerfilMusico repoPerfilMusico;

    public ComentariosPerfilMusicoBL(Activity context, IComentariosListener listener){
        this.context = context;
        this.listener = listener;
        // One repository per BL instance, built with the same activity that was passed in.
        repoPerfilMusico = new RepoPerfilMusico(this.context);
    }

    @Override
    public void traerComentarios(String identificadorMusico) {
        // Passes itself as the callback target; the tag given here must match the case labels in
        // exito and actualizacion for results to reach the listener.
        repoPerfilMusico.cargarComentariosMusico(identificadorMusico, this, "comentariosPerfilMusico");
    }

    @Override
    public void exito(String tag, Object objeto) {
        // Any tag other than "comentariosPerfilMusico" is ignored.
        switch (tag){
            case "comentariosPerfilMusico":
                // Unchecked cast: the repository must deliver an ArrayList of Comentario under
                // this tag.
                listener.listaComentarios((ArrayList<Comentario>) objeto);
                break;
        }
    }

    @Override
    public void falla(String tag) {
        switch (tag){
            // Only "NoInternet" is forwarded; every other failure tag produces no callback at all.
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String tag, Object objeto) {
        // Later updates from the repository go to the same listener method as the first load, so
        // the view receives a full replacement list each time.
        switch (tag){
            case "comentariosPerfilMusico":
                listener.listaComentarios((ArrayList<Comentario>) objeto);
                break;
        }
    }

    @Override
    public void stopListener() {
        repoPerfilMusico.stopListener();
    }
}
