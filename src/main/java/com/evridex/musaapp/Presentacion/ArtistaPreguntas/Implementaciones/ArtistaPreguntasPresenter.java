/*
 * Sits between the fragment and ArtistaPreguntasBL. Each request method forwards its arguments
 * unchanged to the BL, and the inner AccionesArtistaSolicitudes receives the BL's results and
 * passes them to the view. The constructor builds its own BL with that inner listener, so results
 * flow from the repository to the BL, then to this listener, then to the fragment.
 */
package com.evridex.musaapp.Presentacion.ArtistaPreguntas.Implementaciones;

import android.content.Context;

import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces.IArtistaPreguntasBL;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces.IArtistaPreguntasListener;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces.IArtistaPreguntasPresenter;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces.IArtistaPreguntasView;

import java.util.ArrayList;

public class ArtistaPreguntasPresenter implements IArtistaPreguntasPresenter {

    private Context context;
    private IArtistaPreguntasView view;
    private IArtistaPreguntasBL model;

    public ArtistaPreguntasPresenter(Context c,IArtistaPreguntasView vista) {
        view = vista;
        context = c;
        // Passes an inner-class instance, so its callbacks read this presenter's view field.
        model = new ArtistaPreguntasBL(context, new AccionesArtistaSolicitudes());
    }

    @Override
    public void listaDePreguntas() {
        model.listaDePreguntas();
    }

    @Override
    public void listaDePreguntasTop() {
        model.listaDePreguntasTop();
    }

    @Override
    public void responderPregunta(String uidPregunta, String respuesta, String uidUsuario) {
        model.responderPregunta(uidPregunta,respuesta,uidUsuario);
    }

    @Override
    public void publicarPregunta(String pregunta, String categoria, String descripcion, String nombrePregunta) {
        model.publicarPregunta(pregunta,categoria,descripcion,nombrePregunta);
    }

    @Override
    public void eliminarPreguntaTop(String uidPregunta) {
        model.eliminarPreguntaTop(uidPregunta);
    }

    @Override
    public void eliminarPregunta(String uidDocumento) {
        model.eliminarPregunta(uidDocumento);
    }

    @Override
    public void editarPreguntaTop(String uidPregunta, String textoPregunta) {
        model.editarPreguntaTop(uidPregunta,textoPregunta);
    }

    @Override
    public void stopListener() {
        // Hands the stop down to the BL, which stops the repository listener.
        model.stopListener();
    }



    /**
     * Callback target for the BL; each method relays one kind of result to the view.
     */
    public class AccionesArtistaSolicitudes implements IArtistaPreguntasListener {

        @Override
        public void listaDeDatos(ArrayList<ArtistaPreguntas> listaDatos) {
            // Pure relay; the list is neither filtered nor mapped in this layer.
            view.listaDeDatos(listaDatos);
        }

        @Override
        public void listaDeDatosTop(ArrayList<ArtistaPreguntas> listaDatos) {
            view.listaDeDatosTop(listaDatos);
        }

        @Override
        public void errorInternet() {
            view.errorInternet();
        }
    }
}
