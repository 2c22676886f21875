/*
 * Shows a musician's answer to a question the user asked on their profile and lets the user send a
 * follow-up question. newInstance packs the musician name, photo and id and the question document
 * id into arguments. inicializar draws the header and builds the presenter, and every onResume
 * asks for the question document and the user's own data. Answers arrive through
 * AccionesNotificacionesActividadesView: the question fills the two text views and hides the
 * progress bar, and the user data is kept for sending. Sending goes through a confirmation dialog
 * before hacerPregunta is called.
 */
package com.evridex.musaapp.Presentacion.Notificaciones.Implementacion;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.Notificaciones;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Notificaciones.Interfaces.INotificacionesPresenter;
import com.evridex.musaapp.Presentacion.Notificaciones.Interfaces.INotificacionesView;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class VerRespuestaFragment extends BaseFragment {

    private View vista;
    private CircleImageView civFoto;
    private TextView tvMensaje,tvPregunta , tvRespuesta;
    EditText etPreguntar;
    Button btnPreguntar;
    INotificacionesPresenter presenter;
    /**
     * Filled by the traerInformacion callback. It stays null until that answer arrives and is
     * passed as it stands to hacerPregunta.
     */
    Usuario user;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_ver_respuesta, container, false);
        inicializar();
        escuchadores();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        pedirDatos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    /**
     * The keys written here are the ones read back through getArguments below.
     * "identificadorMusico" is used both to load the question and as the recipient of a new one.
     */
    public static VerRespuestaFragment newInstance(String mensaje, String nombreMusico,String uidDocumento, String foto, String musico, String notificacion) {
        VerRespuestaFragment fragment = new VerRespuestaFragment();
        Bundle args = new Bundle();
        args.putString("mensaje", mensaje);
        args.putString("nombreMusico", nombreMusico);
        args.putString("uidDocumento", uidDocumento);
        args.putString("fotoMusico", foto);
        args.putString("identificadorMusico",musico);
        args.putString("NOTIFICACION" ,notificacion);
        fragment.setArguments(args);
        return fragment;
    }

    private void inicializar(){
        civFoto = vista.findViewById(R.id.civFoto);
        tvMensaje = vista.findViewById(R.id.textView58);
        tvPregunta = vista.findViewById(R.id.textView60);
        tvRespuesta = vista.findViewById(R.id.textView61);
        etPreguntar = vista.findViewById(R.id.etPreguntar);
        btnPreguntar = vista.findViewById(R.id.btnPreguntar);

        //Propiedades parametros con las cuales se cargará la imagen con glide
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_perfil_sin_foto)
                .error(R.drawable.ic_perfil_sin_foto);
        // The placeholder shows while the photo loads, and the same drawable replaces a missing or
        // failed photo. The header text then wraps the musician's name in bold tags and renders it
        // with Html.fromHtml.
        Glide.with(getContext()).load(getArguments().getString("fotoMusico")).apply(options).into(civFoto);

        // cambio el mensaje
        String msj = "El artista * ha respondido a la pregunta que hiciste en su perfil.".replace("*","<b>"+ getArguments().getString("nombreMusico") +"</b> ");

        //pongo el texto en el layout
        tvMensaje.setText(Html.fromHtml(msj));

        //Creo el presentador
        presenter = new NotificaionesPresenter(getContext(), new AccionesNotificacionesActividadesView());
    }
    private void pedirDatos() {
        // Operation 2 loads the question document by uidDocumento and musician id. The progress
        // bar shown afterwards is hidden only by the pregunta callback.
        presenter.traerServicio(getArguments().getString("uidDocumento"), 2, getArguments().getString("identificadorMusico"));
        presenter.traerInformacion();
        aparecerProgressBar();
    }

    private void escuchadores() {
        etPreguntar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only while the field holds text; any non-empty string,
                // including one of only spaces, enables it.
                if (s.toString().isEmpty()) {
                    btnPreguntar.setEnabled(false);
                    botonDesactivado(btnPreguntar.getBackground());

                } else {
                    btnPreguntar.setEnabled(true);
                    botonActivado(btnPreguntar.getBackground());
                }
            }
        });

        btnPreguntar.setOnClickListener(v->{

            // Built when the button is tapped, with estado 0 and the current user's uid as the
            // asker.
            ArtistaPreguntas pregunta= new ArtistaPreguntas();
            pregunta.estado = 0;
            pregunta.pregunta = etPreguntar.getText().toString();
            pregunta.uidCliente = FirebaseAuth.getInstance().getUid();

            String musico = getArguments().getString("identificadorMusico");

            /*----------------  dialogo  ------------------*/
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.boton_listo,
                    R.string.avisoPreguntaEnviarCliente, R.drawable.ic_mensaje, R.string.boton_entendido, new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String accion) {
                            // Runs only after the dialog's main button is pressed. Clearing the
                            // field triggers afterTextChanged, which disables the button as well,
                            // and the next two lines set the same state directly.
                            presenter.hacerPregunta(pregunta, musico, user);
                            etPreguntar.setText("");
                            botonDesactivado(btnPreguntar.getBackground());
                            btnPreguntar.setEnabled(false);
                        }
                    });
        });
    }


    private class AccionesNotificacionesActividadesView implements INotificacionesView {
        @Override
        public void avtividades(ArrayList<Notificaciones> notificaciones) {

        }

        @Override
        public void mensajes(ArrayList<Notificaciones> notificaciones) {

        }

        @Override
        public void notificacionesArtista(ArrayList<Notificaciones> notificaciones) {

        }

        @Override
        public void reserva(ArtistaVan reservar) {

        }

        @Override
        public void errorInternet() {
            // Delegates to the base fragment's no-connection handling.
            errorSinInternet();
        }

        @Override
        public void pregunta(ArtistaPreguntas preguntas) {

            //mostrar informacion
            tvPregunta.setText(preguntas.pregunta);
            tvRespuesta.setText(preguntas.respuesta);
            // Ends the loading state started in pedirDatos.
            desaparecerProgressBar();
        }

        @Override
        public void traerInformacion(Usuario u) {
            user = u;
        }

        @Override
        public void servicioModificado(boolean exito) {

        }
    }

    public interface INotificacionesActividades{
        void irNotificaciones(Notificaciones notificacion);
    }

}
