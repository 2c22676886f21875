/*
 * Sits between a question/comment view and PreguntasComentariosBL. The view's calls go to the BL
 * unchanged, and the BL's results come back through the inner AccionesListener, which passes each
 * one to the same-named view method. The presenter creates and owns its BL, so each presenter
 * instance has its own repository connection. stopListener must be called on it to stop that
 * connection.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion;

import android.app.Activity;

import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Modelos.Pregunta;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosBL;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosListener;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosPresenter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosView;

import java.util.ArrayList;

public class PreguntasComentariosPresenter implements IPreguntasComentariosPresenter {

    //CONSTRUCTORES
    private Activity activity;
    /**
     * Receives every result and error; fixed at construction, so one presenter always reports to
     * one view.
     */
    private IPreguntasComentariosView iPreguntasComentariosView;
    private IPreguntasComentariosBL iPreguntasComentariosBL;

    /*****************************************************************************************
     * Constructor de la clase
     *
     * @param activity
     * @param iPreguntasComentariosView
     ******************************************************************************************/
    public PreguntasComentariosPresenter(Activity activity, IPreguntasComentariosView iPreguntasComentariosView) {
        this.activity = activity;
        this.iPreguntasComentariosView = iPreguntasComentariosView;
        // The BL gets an AccionesListener, not the view itself, so results always pass through
        // this presenter's inner class.
        this.iPreguntasComentariosBL = new PreguntasComentariosBL(activity, new AccionesListener());
    }


    /**
     * The four load methods return nothing; their data arrives later, asynchronously, through
     * AccionesListener.
     */
    @Override
    public void preguntas(String idMusico) {
        iPreguntasComentariosBL.preguntas(idMusico);
    }

    @Override
    public void comentarios(String idMusico) {
        iPreguntasComentariosBL.comentarios(idMusico);
    }

    @Override
    public void preguntasTop(String idMusico) {
        iPreguntasComentariosBL.preguntasTop(idMusico);
    }

    @Override
    public void comentariosTop(String idMusico) {
        iPreguntasComentariosBL.comentariosTop(idMusico);
    }

    @Override
    public void agregarPregunta(String idPerfil, String pregunta) {
        // idPerfil is passed as the BL's idMusico; the view receives preguntaRealizada once the
        // save succeeds.
        iPreguntasComentariosBL.agregarPregunta(idPerfil, pregunta);
    }

    @Override
    public void stopListener() {
        // Stops the BL's repository; the fragments call this before dropping a presenter and in
        // onDestroy.
        iPreguntasComentariosBL.stopListener();
    }


    /*******************************************************************************************
     * Acciones View interfaz
     *******************************************************************************************/
    private class AccionesListener implements IPreguntasComentariosListener {

        /**
         * Each callback maps one-to-one to the view method of the same name, with the list passed
         * through without copying or filtering.
         */
        @Override
        public void comentariosTop(ArrayList<Comentario> comentario) {
            iPreguntasComentariosView.comentariosTop(comentario);
        }

        @Override
        public void preguntasTop(ArrayList<Pregunta> preguntasTop) {
            iPreguntasComentariosView.preguntasTop(preguntasTop);
        }

        @Override
        public void preguntas(ArrayList<Pregunta> preguntas) {
            iPreguntasComentariosView.preguntas(preguntas);
        }

        @Override
        public void comentarios(ArrayList<Comentario> comentarios) {
            iPreguntasComentariosView.comentarios(comentarios);
        }

        @Override
        public void preguntaRealizada() {
            iPreguntasComentariosView.preguntaRealizada();
        }

        @Override
        public void errorInternet() {
            iPreguntasComentariosView.errorInternet();
        }
    }
}
