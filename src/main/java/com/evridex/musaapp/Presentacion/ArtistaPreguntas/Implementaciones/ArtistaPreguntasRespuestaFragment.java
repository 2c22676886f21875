/*
 * Shows one question with an editable answer and runs one of two flows chosen by the "origen"
 * argument: "pregunta" answers a pending question, either to the client only or with publishing,
 * and "top" edits the answer of an already listed question. newInstance stores every input in the
 * arguments Bundle, and each handler reads it back from there. onCreateView inflates the layout,
 * then inicializar binds the views, creates the presenter and sets the starting button state, and
 * escuchadores wires the text watcher and both clicks. Each action calls the presenter and then
 * closes the screen through ArtistaRespuestaFragmentListener.
 */
package com.evridex.musaapp.Presentacion.ArtistaPreguntas.Implementaciones;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces.IArtistaPreguntasPresenter;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.Interfaces.IArtistaPreguntasView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class ArtistaPreguntasRespuestaFragment extends BaseFragment {

    /**************************VARIABLES**************************/

    public ArtistaRespuestaFragmentListener artistaRespuestaFragmentListener;
    /**
     * Created in inicializar with AccionesArtistaPreguntasRespuesta as its view, and stopped in
     * onDestroy.
     */
    IArtistaPreguntasPresenter presenter;
    private View vista;
    private Button btnResponderCliente,btnResponderPublicar;
    TextView tvPregunta;
    EditText etRespuesta;

    /*************************CICLO DE ACTIVIDAD DEL FRAGMENT**************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        vista = inflater.inflate(R.layout.fragment_responder_pregunta, container, false);
        // inicializar has to run first: escuchadores attaches listeners to the views that
        // inicializar looks up, and they would still be null otherwise.
        inicializar();
        escuchadores();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    /***********************INICIALIZAR*******************************/

    public static ArtistaPreguntasRespuestaFragment newInstance(final String uidDocumento, final String pregunta, String respuesta, final String uidCliente, final String origen, final int totalPreguntas) {
        ArtistaPreguntasRespuestaFragment fragment = new ArtistaPreguntasRespuestaFragment();
        Bundle args = new Bundle();
        args.putString("uidDocumento",uidDocumento);
        args.putString("uidCliente",uidCliente);
        args.putString("pregunta",pregunta);
        args.putString("respuesta",respuesta);
        args.putString("origen",origen);
        args.putInt("totalPreguntas",totalPreguntas);
        fragment.setArguments(args);
        return fragment;
    }

    private void inicializar(){
        tvPregunta = vista.findViewById(R.id.tvPreguntaResponder);
        etRespuesta = vista.findViewById(R.id.etResponderPregunta);
        btnResponderCliente = vista.findViewById(R.id.btnResponderAlCliente);
        btnResponderPublicar = vista.findViewById(R.id.btnResponderPublicar);
        tvPregunta.setText(getArguments().getString("pregunta"));
        etRespuesta.setText(getArguments().getString("respuesta"));
        // Any list the presenter later delivers to this view closes the fragment (see
        // AccionesArtistaPreguntasRespuesta).
        presenter = new ArtistaPreguntasPresenter(getContext(),new AccionesArtistaPreguntasRespuesta());

        // The "pregunta" mode starts with both actions disabled because the prefilled answer is
        // not treated as ready to send until the user edits the field. If origen matches neither
        // value, the buttons keep the text and enabled state from the layout.
        if(getArguments().getString("origen").equals("pregunta")){
            btnResponderCliente.setText(R.string.responderAlCliente);
            btnResponderPublicar.setText(R.string.ResponderYPublicar);
            btnResponderCliente.setEnabled(false);
            btnResponderPublicar.setEnabled(false);
            botonDesactivado(btnResponderCliente.getBackground());
            botonDesactivado(btnResponderPublicar.getBackground());
        }
        // In "top" mode the first button becomes "volver" and stays usable, while "guardar" waits
        // for a real change in the text.
        if(getArguments().getString("origen").equals("top")){
            btnResponderCliente.setText(R.string.boton_volver);
            btnResponderPublicar.setText(R.string.boton_guardar);
            btnResponderCliente.setEnabled(true);
            btnResponderPublicar.setEnabled(false);
            botonActivado(btnResponderCliente.getBackground());
            botonDesactivado(btnResponderPublicar.getBackground());
        }
    }

    private void escuchadores(){
        etRespuesta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so the button state always reflects the current field
                // contents rather than the starting state set in inicializar.
                if(getArguments().getString("origen").equals("pregunta")) {
                    if(etRespuesta.getText().toString().equals("")){
                        btnResponderCliente.setEnabled(false);
                        btnResponderPublicar.setEnabled(false);
                        botonDesactivado(btnResponderCliente.getBackground());
                        botonDesactivado(btnResponderPublicar.getBackground());
                    }else{
                        btnResponderCliente.setEnabled(true);
                        btnResponderPublicar.setEnabled(true);
                        botonActivado(btnResponderCliente.getBackground());
                        botonActivado(btnResponderPublicar.getBackground());
                    }
                }
                if(getArguments().getString("origen").equals("top")) {
                    // Saving is allowed only for a non-empty answer that differs from the
                    // original. For example, if the original answer is "Hola", typing "Hola" again
                    // leaves guardar disabled, and "Hola!" enables it.
                    if(etRespuesta.getText().toString().equals("") || etRespuesta.getText().toString().equals(getArguments().getString("respuesta"))){
                        btnResponderPublicar.setEnabled(false);
                        botonDesactivado(btnResponderPublicar.getBackground());
                    }else{
                        btnResponderPublicar.setEnabled(true);
                        botonActivado(btnResponderPublicar.getBackground());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //responder al cliente
        btnResponderCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constant is on the left so a missing origen compares as false instead of
                // throwing; inicializar and the watcher call equals on the value itself.
                if("pregunta".equals(getArguments().getString("origen"))) {
                    mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.boton_listo, R.string.avisoPreguntaEnviarCliente, R.drawable.ic_mensaje, R.string.boton_entendido, new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String mensaje) {
                            // The answer is sent only from the dialog's botonGrande callback, and
                            // the fragment closes only after the call has been issued.
                            presenter.responderPregunta(getArguments().getString("uidDocumento"), etRespuesta.getText().toString(),getArguments().getString("uidCliente"));
                            artistaRespuestaFragmentListener.cerrarFragment();
                        }
                    });
                }
                if("top".equals(getArguments().getString("origen"))) {
                    // In "top" mode this button only closes the screen and saves nothing.
                    artistaRespuestaFragmentListener.cerrarFragment();
                }
            }
        });

        //publicar respuesta
        btnResponderPublicar.setOnClickListener(v -> {
            // The limit applies to both modes. With totalPreguntas = 4 the action goes ahead, and
            // with 5 or more only the avisoNoPublicar dialog appears.
            if(getArguments().getInt("totalPreguntas")<5) {
                if ("pregunta".equals(getArguments().getString("origen"))) {
                    mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.boton_listo, R.string.avisoPreguntaPublicar, R.drawable.ic_mensaje, R.string.boton_entendido, new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String mensaje) {
                            // The question text is read from tvPregunta, which inicializar filled
                            // from the "pregunta" argument, so what is published is the question
                            // as shown.
                            presenter.publicarPregunta(getArguments().getString("uidDocumento"), tvPregunta.getText().toString(), etRespuesta.getText().toString(), getArguments().getString("uidCliente"));
                            artistaRespuestaFragmentListener.cerrarFragment();
                        }
                    });
                }
                if("top".equals(getArguments().getString("origen"))) {
                    // Unlike publishing, the edit is saved right away with no confirmation dialog.
                    presenter.editarPreguntaTop(getArguments().getString("uidDocumento"),etRespuesta.getText().toString());
                    artistaRespuestaFragmentListener.cerrarFragment();
                }
            }else{
                // The callback is empty, so closing this warning only dismisses it and leaves the
                // user on the screen.
                mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado,R.string.aviso, R.string.avisoNoPublicar,  R.drawable.ic_mensaje, R.string.boton_listo, mensaje -> {
                });
            }
        });
    }

    /**********************************COMUNICACION PRESENTER***************************************/

    /**
     * Aqui se implementan todas las acciones que se pueden ejecutar entre el Fragment y el Presenter
     */
    private class AccionesArtistaPreguntasRespuesta implements IArtistaPreguntasView {

        @Override
        public void listaDeDatos(final ArrayList<ArtistaPreguntas> listaDatos) {
            artistaRespuestaFragmentListener.cerrarFragment();
        }

        @Override
        public void listaDeDatosTop(ArrayList<ArtistaPreguntas> listPreguntas) {
            artistaRespuestaFragmentListener.cerrarFragment();
        }

        @Override
        public void errorInternet() {
            // Connection failures are passed to BaseFragment's errorSinInternet, and the fragment
            // stays open.
            errorSinInternet();
        }
    }

    /******************************INTERFAZ*****************************************/

    public interface ArtistaRespuestaFragmentListener {
        void cerrarFragment();
    }
}
