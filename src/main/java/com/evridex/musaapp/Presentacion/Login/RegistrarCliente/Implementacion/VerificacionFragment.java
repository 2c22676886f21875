/*
 * Drives the phone-verification step of client registration. It starts verification through
 * IRegistrarUsuarioPresenter, receives the results through the inner AccionesVista callbacks, and
 * hands navigation to a host-supplied VerificacionFragmentListener. The phone number, dialling
 * code and an already-verified flag travel in the arguments Bundle built by newInstance. When the
 * number is not pre-verified, a background thread ticks every 500 ms: it enables the continue
 * button once a PhoneAuthCredential is stored, and it counts down before offering to request a new
 * SMS code. The credential, tokenId and estado are shared by the callbacks, the polling thread and
 * the click handlers.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.firebase.auth.PhoneAuthCredential;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IRegistrarUsuarioPresenter;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IVerificacionCelularView;
import com.evridex.musaapp.R;

public class VerificacionFragment extends BaseFragment {

    private View vista;
    /**
     * Must be set by the host before the view is used, because the back and continue clicks and
     * the error and SMS callbacks call it without a null check.
     */
    public VerificacionFragmentListener listener;
    private IRegistrarUsuarioPresenter registrarUsuarioPresenter;

    /**
     * Delivered by registroVerificado. When it is non-null the number is verified, and the polling
     * thread then enables the button and stops.
     */
    private PhoneAuthCredential celularVerificado;
    private static final String TAG = "VerificacionFragment";
    private TextView tvMensaje;
    private ImageView gifVerificando, ivVerificado;
    private Button btnForm, btnAtras, btnPruebaCel;
    /**
     * Seconds left before the retry button appears, lowered by 0.5 on each 500 ms tick. A value of
     * -1 means the countdown has ended or the phone is verified. inicializar resets it.
     */
    double estado = 10;
    /**
     * Verification id received through idVerificacionCel and passed on unchanged to
     * navegarFormulario.
     */
    private String tokenId;

    /**
     * Stores the values under the keys read later by escuchadores, verificarCelular, revisarForm
     * and respuestaSMS.
     */
    public static VerificacionFragment newInstance(String celular,
                                                   String indicativo,
                                                   boolean verificado){
        VerificacionFragment fra = new VerificacionFragment();
        Bundle args = new Bundle();
        args.putString("celularRegistro",celular);
        args.putString("indiRegistro",indicativo);
        args.putBoolean("celularVerificado",verificado);
        fra.setArguments(args);
        return fra;
    }
    /**
     * Implemented by the host. The three methods continue to the form with the credential, return
     * to phone entry, or go to manual code entry.
     */
    public interface VerificacionFragmentListener {
        void navegarFormulario(PhoneAuthCredential phoneAuthCredential,
                               String tokenId,
                               String celular);
        void navegarCelular();
        void ingresarCodigo(String celular, String indicativo);
    }

    /**
     * Receives the presenter's results and is handed to RegistrarUsuarioPresenter in inicializar.
     * Each error callback sends the user back to phone entry and then shows its toast.
     */
    private class AccionesVista implements IVerificacionCelularView {
        @Override
        public void registroVerificado(PhoneAuthCredential phoneAuthCredential) {
            celularVerificado = phoneAuthCredential;
            mostrarCelVerificado();
            tvMensaje.setVisibility(View.INVISIBLE);
            btnPruebaCel.setVisibility(View.INVISIBLE);
            btnPruebaCel.setEnabled(false);

            // Setting -1 stops the countdown. On its next tick the polling thread sees the
            // credential, enables the button and exits.
            estado=-1;


        }

        @Override
        public void idVerificacionCel(String token) {
            tokenId = token;
        }

        @Override
        public void errorVerificacion() {
            listener.navegarCelular();
            Toast.makeText(getActivity(),"Hubo un error al verificar el celular", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void errorInternet() {
            listener.navegarCelular();
            Toast.makeText(getActivity(),"No hay internet para realizar la solicitud", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void errorMaximoSolicitudes() {
            listener.navegarCelular();
            Toast.makeText(getActivity(),"Se supero el número máximo de solicitudes, intente de nuevo en unos minutos", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void respuestaSMS(String status) {
            desaparecerProgressBar();
            // approved or pending means a code is on its way, so the user moves to manual code
            // entry. Any other status only shows an error dialog whose button does nothing.
            if (status.equals("approved") || status.equals("pending")){
                listener.ingresarCodigo(getArguments().getString("celularRegistro"),getArguments().getString("indiRegistro"));
            }else{
                mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado, R.string.error_redes_titulo, R.string.error_sms, R.drawable.ic_btn_cancelar, R.string.dialog_noInternet_btn, new DialogoUnBoton.DialogoAlertaListener() {
                    @Override
                    public void botonGrande(String resultado) {
                    }

                });

            }
        }
    }

    public VerificacionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista =  inflater.inflate(R.layout.fragment_registro_usuario_verificacion,null,false);

        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inicializar must run first, because the later steps use the presenter and views it looks
        // up, and revisarForm's thread relies on estado having been reset.
        inicializar();
        verificarCelular();
        escuchadores();
        revisarForm();



    }

    @Override
    public void onResume() {
        super.onResume();


    }

    private void inicializar(){
        registrarUsuarioPresenter = new RegistrarUsuarioPresenter(getActivity(), new AccionesVista());
        btnForm = vista.findViewById(R.id.btnFinalizar);
        gifVerificando = vista.findViewById(R.id.ivRegistrar);
        ivVerificado = vista.findViewById(R.id.ivRegistrado);
        // The back button lives in the host activity's layout rather than in this fragment's view,
        // so it is looked up through getActivity.
        btnAtras = getActivity().findViewById(R.id.btn_atras_login);
        btnPruebaCel = vista.findViewById(R.id.btnPrueba);
        tvMensaje = vista.findViewById(R.id.textView64);
        Drawable background = btnForm.getBackground();
        // Reset on every view creation, so the countdown restarts whenever the fragment's view is
        // rebuilt, unless the phone was already verified.
        estado = celularVerificado != null ? -1 : 10;
        // Gives the continue button the 20% shade so it looks inactive until revisarForm or the
        // polling handler switches it to the 75% shade. The background's type decides which setter
        // applies.
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable)background).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable)background).setColor(getResources().getColor(R.color.color_negro_al_20));
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable)background).setColor(getResources().getColor(R.color.color_negro_al_20));
        }
    }
    private void escuchadores(){
        btnForm.setOnClickListener(v->{
            // Builds the full number from the last space-separated token of the dialling code
            // followed by the phone number, splitting on runs of spaces. For example, "ab 12" and
            // "345" give "12345". A code without spaces is used whole.
            String numero = getArguments().getString("indiRegistro");
            String[] llaves = numero.split(" +");


            numero = llaves[llaves.length-1] + getArguments().getString("celularRegistro");
            // A number verified before this screen has no credential or token, so nulls are sent.
            // Otherwise the stored credential and tokenId are passed as they are.
            if(getArguments().getBoolean("celularVerificado")){
                listener.navegarFormulario(null,
                        null,
                        numero);
            }else{
                listener.navegarFormulario(celularVerificado,
                        tokenId, numero);
            }

        });

        btnAtras.setOnClickListener(v->{
            listener.navegarCelular();
        });

        btnPruebaCel.setOnClickListener(v->{
            // Requests a new code over the "sms" channel. The progress bar is hidden again in
            // respuestaSMS.
            aparecerProgressBar();
            registrarUsuarioPresenter.verificarCelServ(getArguments().getString("celularRegistro"),getArguments().getString("indiRegistro"), "sms");
        });
    }

    private void requestHint() {
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();
    }
    private void verificarCelular() {
        // Only a number that was not verified beforehand needs work here. A credential kept from
        // earlier means the view was rebuilt after verification succeeded, so only the verified
        // state is redrawn instead of asking again.
        if(getArguments().getBoolean("celularVerificado") == false){
            if (celularVerificado == null) {
                registrarUsuarioPresenter.verificarCelular(getArguments().getString("celularRegistro"),getArguments().getString("indiRegistro"));
            }else{
                mostrarCelVerificado();
            }
        }
    }

    /**
     * Swaps the in-progress image for the verified one and hides the retry message and button.
     */
    private void mostrarCelVerificado(){
        gifVerificando.setVisibility(View.GONE);
        ivVerificado.setVisibility(View.VISIBLE);
        tvMensaje.setVisibility(View.INVISIBLE);
        btnPruebaCel.setVisibility(View.INVISIBLE);
        btnPruebaCel.setEnabled(false);
    }

    public void revisarForm(){
            // A pre-verified number enables the button at once, and no polling thread is started.
            if(getArguments().getBoolean("celularVerificado")){
                btnForm.setEnabled(true);
               Drawable background = btnForm.getBackground();
                if (background instanceof ShapeDrawable) {
                    ((ShapeDrawable)background).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
                } else if (background instanceof GradientDrawable) {
                    ((GradientDrawable)background).setColor(getResources().getColor(R.color.color_negro_al_75));
                } else if (background instanceof ColorDrawable) {
                    ((ColorDrawable)background).setColor(getResources().getColor(R.color.color_negro_al_75));
                }
                mostrarCelVerificado();
            }else{

                // Created on the calling thread, which is the main thread when called from
                // onViewCreated, so its callback may touch views. A "form" key enables the button
                // with the 75% shade and "formInc" disables it with the 20% shade. Nothing happens
                // once the fragment is detached.
                Handler mHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if(isAdded()){
                            if(msg.getData().getString("form") != null){
                                btnForm.setEnabled(true);
                                Drawable background = btnForm.getBackground();
                                if (background instanceof ShapeDrawable) {
                                    ((ShapeDrawable)background).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
                                } else if (background instanceof GradientDrawable) {
                                    ((GradientDrawable)background).setColor(getResources().getColor(R.color.color_negro_al_75));
                                } else if (background instanceof ColorDrawable) {
                                    ((ColorDrawable)background).setColor(getResources().getColor(R.color.color_negro_al_75));
                                }
                                return true;
                            }else if(msg.getData().getString("formInc") != null){
                                btnForm.setEnabled(false);
                                Drawable background = btnForm.getBackground();
                                if (background instanceof ShapeDrawable) {
                                    ((ShapeDrawable)background).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
                                } else if (background instanceof GradientDrawable) {
                                    ((GradientDrawable)background).setColor(getResources().getColor(R.color.color_negro_al_20));
                                } else if (background instanceof ColorDrawable) {
                                    ((ColorDrawable)background).setColor(getResources().getColor(R.color.color_negro_al_20));
                                }
                                return true;
                            }
                        }
                        return false;
                    }
                });
                // Every half second: update the button state and count down until a new code can be requested
                Thread hilo = new Thread(() -> {

                    // Runs until the fragment is detached. An interrupted sleep is only printed,
                    // and the loop carries on.
                    while(isAdded()){
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // The enable or disable message is posted on every tick, before the exit
                        // check below, so the last tick after verification still enables the
                        // button.
                        if(celularVerificado != null){
                            Bundle datos = new Bundle();
                            datos.putString("form","activar");
                            Message msg = mHandler.obtainMessage();
                            msg.setData(datos);
                            mHandler.sendMessage(msg);
                        }else {
                            Bundle datos = new Bundle();
                            datos.putString("formInc","desactivar");
                            Message msg = mHandler.obtainMessage();
                            msg.setData(datos);
                            mHandler.sendMessage(msg);
                        }
                        if(getActivity() == null){
                            return;
                        }else{
                            // Once estado is negative the countdown stops; the loop ends once the
                            // phone is verified.
                            if(estado < 0){
                                if(celularVerificado != null){
                                    return;
                                }
                            }else{
                                // The countdown runs on the UI thread because it writes tvMensaje
                                // and btnPruebaCel.
                                getActivity().runOnUiThread(()->{

                                    if(estado > 0){
                                        // Half a second per tick. Starting from 10, twenty ticks
                                        // reach exactly 0, because 0.5 steps are exact in a
                                        // double. Math.round shows 9.5 as 10 and 9.0 as 9.
                                        estado -= 0.5;
                                        try {
                                            String mensaje = "Solicita un codigo nuevo en " + Math.round(estado);
                                            tvMensaje.setText(mensaje);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                            return;
                                        }
                                    }
                                    // Reached in the same runnable as the last decrement, so when
                                    // estado goes from 0.5 to 0 the countdown text is replaced
                                    // straight away. Dropping to -1 stops later ticks from posting
                                    // countdown updates.
                                    if(estado == 0) {
                                        estado -= 1;
                                        try {
                                            tvMensaje.setText("¿No se ha completado el proceso?");
                                            btnPruebaCel.setVisibility(View.VISIBLE);
                                            btnPruebaCel.setEnabled(true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                                }

                             );

                            }
                        }

                    }
                });

            hilo.start();
        }

    }


}
