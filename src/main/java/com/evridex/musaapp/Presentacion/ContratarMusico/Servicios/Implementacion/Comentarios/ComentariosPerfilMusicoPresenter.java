/*
 * Presenter between the comments fragment and ComentariosPerfilMusicoBL. Calls from the view pass
 * straight through to the BL. The BL reports back through the private AccionesComentariosBL, which
 * relays each result to the IComentariosView given at construction. Each presenter owns its own
 * BL, and therefore its own repository subscription.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Implementacion.Comentarios;

import android.app.Activity;

import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Comentarios.IComentariosBL;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Comentarios.IComentariosListener;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Comentarios.IComentariosPresenter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Comentarios.IComentariosView;

import java.util.ArrayList;

public class ComentariosPerfilMusicoPresenter implements IComentariosPresenter {

    private Activity context;
    private IComentariosView iComentariosView;
    private IComentariosBL iComentariosBL;

    public ComentariosPerfilMusicoPresenter(Activity context, IComentariosView iComentariosView){
        this.context = context;
        this.iComentariosView = iComentariosView;
        // The BL is created here, so a presenter and its BL live and stop together; the fragment
        // makes a new pair on every resume.
        iComentariosBL = new ComentariosPerfilMusicoBL(this.context, new AccionesComentariosBL());
    }

    @Override
    public void traerComentarios(String identificadorMusico) {
        iComentariosBL.traerComentarios(identificadorMusico);
    }

    @Override
    public void stopListener() {
        // Ends the repository subscription; after this no listaComentarios or errorInternet
        // callbacks come from this BL.
        iComentariosBL.stopListener();
    }

    //Acciones Bl

    private class AccionesComentariosBL implements IComentariosListener{

        /**
         * Called for the first load and again for each repository update, always with the complete
         * list.
         */
        @Override
        public void listaComentarios(ArrayList<Comentario> arrayComentario) {
            iComentariosView.listaComentarios(arrayComentario);
        }

        /**
         * Passes the no-internet failure on unchanged; no retry is attempted here.
         */
        @Override
        public void errorInternet() {
            iComentariosView.errorInternet();
        }
    }
}
