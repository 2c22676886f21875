/*
 * Shows the references step of artist registration, with name and phone for two references plus a
 * YouTube channel, the host activity's back button and a next button. Fields are prefilled from
 * the arguments that the five-argument newInstance writes, and both navigation callbacks hand the
 * five current values to the listener. onViewCreated runs inicializar, then escuhadores, then
 * revisarForm, because the later two use the views found first. A background thread ticks every
 * half second and posts a check to a UI-thread Handler. The Handler enables next only when the
 * first reference has both a name and a phone.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.ChildFragments;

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
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

public class ReferenciasArtistaPFragment extends BaseFragment {
    private static final String TAG = "DatosPrincipalesArtistaPFragment";
    private View vista;
    private Button btAtras, btSiguiente;
    private TextInputLayout tilNombreRef1, tilTelRef1, tilNombreRef2, tilTelRef2;
    private EditText etNombreRef1, etTelRef1, etNombreRef2, etTelRef2, etCanalYoutube;

    public interface ReferenciasArtistaListener{
        void navegarDatosPrincipales(String nombreReferencia1,String telefonoRef1, String nombreReferencia2, String telefonoRef2, String canalYoutube);
        void navegarGrabarTalento(String nombreReferencia1,String telefonoRef1, String nombreReferencia2, String telefonoRef2, String canalYoutube);
    }

    /**
     * Must be set by the owner before back or next is tapped, since the click handlers call it
     * without a null check.
     */
    public ReferenciasArtistaListener listener;


    /**
     * Supplies an empty Bundle so getArguments() in inicializar is not null; every key is then
     * missing and each field starts empty.
     */
    public static ReferenciasArtistaPFragment newInstance() {
        ReferenciasArtistaPFragment fragment = new ReferenciasArtistaPFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * These keys are the ones inicializar reads back; a null value leaves that field empty.
     */
    public static ReferenciasArtistaPFragment newInstance(String nombreRef1, String telRef1, String nombreRef2, String telRef2, String canalYoutube){
        ReferenciasArtistaPFragment fragment = new ReferenciasArtistaPFragment();
        Bundle args = new Bundle();
        args.putString("nombreRef1Artista",nombreRef1);
        args.putString("telRef1Artista",telRef1);
        args.putString("nombreRef2Artista",nombreRef2);
        args.putString("telRef2Artista",telRef2);
        args.putString("canalYoutube",canalYoutube);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_registro_artista_referencias, null, false);
        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inicializar();
        escuhadores();
        revisarForm();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void inicializar() {
        // Found in the activity rather than this layout, so the back button is shared across steps
        // and this listener replaces the one the previous step set.
        btAtras = getActivity().findViewById(R.id.btn_atras_login);
        tilNombreRef1 = vista.findViewById(R.id.tilNombreRefUnoArtista);
        etNombreRef1 = vista.findViewById(R.id.etNombreRefUnoArtista);
        tilTelRef1 = vista.findViewById(R.id.tilTelefonoRefUnoArtista);
        etTelRef1 = vista.findViewById(R.id.etTelefonoRefUnoArtista);
        tilNombreRef2 = vista.findViewById(R.id.tilNombreRefDosArtista);
        etNombreRef2 = vista.findViewById(R.id.etNombreRefDosArtista);
        tilTelRef2 = vista.findViewById(R.id.tilTelefonoRefDosArtista);
        etTelRef2 = vista.findViewById(R.id.etTelefonoRefDosArtista);
        etCanalYoutube = vista.findViewById(R.id.etCanalYoutube);
        btSiguiente = vista.findViewById(R.id.btSiguiente);

        etNombreRef1.setText(getArguments().getString("nombreRef1Artista"));
        etTelRef1.setText(getArguments().getString("telRef1Artista"));
        etNombreRef2.setText(getArguments().getString("nombreRef2Artista"));
        etTelRef2.setText(getArguments().getString("telRef2Artista"));
        etCanalYoutube.setText(getArguments().getString("canalYoutube"));
    }

    private void escuhadores() {
        btAtras.setOnClickListener(view -> {
            // Sends the current text of all five fields, the same set the five-argument
            // newInstance accepts.
            listener.navegarDatosPrincipales(
                    etNombreRef1.getText().toString(),
                    etTelRef1.getText().toString(),
                    etNombreRef2.getText().toString(),
                    etTelRef2.getText().toString(),
                    etCanalYoutube.getText().toString());
        });
        btSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.navegarGrabarTalento(
                        etNombreRef1.getText().toString(),
                        etTelRef1.getText().toString(),
                        etNombreRef2.getText().toString(),
                        etTelRef2.getText().toString(),
                        etCanalYoutube.getText().toString());
            }
        });
    }

    /**
     * Every 500 ms a worker thread posts a check of the fields to the Handler. It enables "siguiente" through a Handler
     * created on the thread calling onViewCreated, so the callback runs on that thread.
     */
    public void revisarForm(){
        // En el hilo principal pinto el botón
        final Handler handler = new Handler (new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Tasks and messages still queued after detachment are ignored here, and returning
                // false leaves the message to the Handler's default handling.
                if(isAdded()) {
                    String array = message.getData().getString("form");
                    // form enables next in color_negro_al_75 and formInc disables it in
                    // color_negro_al_20; a message with neither key falls through to false.
                    if (array != null) {
                        btSiguiente.setEnabled(true);
                        Drawable background = btSiguiente.getBackground();
                        // The colour is set according to the background's drawable type; any other
                        // type keeps its colour and only the enabled state changes.
                        if (background instanceof ShapeDrawable) {
                            ((ShapeDrawable) background).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
                        } else if (background instanceof GradientDrawable) {
                            ((GradientDrawable) background).setColor(getResources().getColor(R.color.color_negro_al_75));
                        } else if (background instanceof ColorDrawable) {
                            ((ColorDrawable) background).setColor(getResources().getColor(R.color.color_negro_al_75));
                        }

                        return true;
                    } else {
                        array = message.getData().getString("formInc");
                        if (array != null) {
                            btSiguiente.setEnabled(false);
                            Drawable background = btSiguiente.getBackground();
                            if (background instanceof ShapeDrawable) {
                                ((ShapeDrawable) background).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
                            } else if (background instanceof GradientDrawable) {
                                ((GradientDrawable) background).setColor(getResources().getColor(R.color.color_negro_al_20));
                            } else if (background instanceof ColorDrawable) {

                                ((ColorDrawable) background).setColor(getResources().getColor(R.color.color_negro_al_20));
                            }
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // En el hilo secundario programo en el handler la comprobación del formulario y el mensaje
        new Thread(new Runnable() {
            public void run() {
                // Stops once the fragment is detached, checked after each sleep, and keeps a
                // reference to the fragment until then.
                while(isAdded()) {
                    // An interrupt only prints the stack trace, and the loop goes on.
                    try { Thread.sleep(500); } catch (InterruptedException e) { e.printStackTrace(); }
                    // The check is posted instead of run here, so the EditText contents are read
                    // on the UI thread rather than on this worker. The posted task then sends a
                    // message to the same handler, which handleMessage applies on a later pass of
                    // the queue.
                    handler.post(() -> {
                    boolean bool = false;

                    int numCorrectas = 0;

                    // Only the first reference is required, both its name and its phone; the
                    // second reference and the channel are optional. For example, name "Ana" with
                    // an empty phone leaves numCorrectas at 0 and sends formInc.
                    if (!etNombreRef1.getText().toString().isEmpty()
                            && !etTelRef1.getText().toString().isEmpty()) {
                        numCorrectas++;
                    }
                    if (numCorrectas >= 1) bool = true;
                    if (bool) {
                        Bundle b = new Bundle();
                        b.putString("form", "activar");
                        Message msg = handler.obtainMessage();
                        msg.setData(b);
                        handler.sendMessage(msg);
                    } else {
                        Bundle b = new Bundle();
                        b.putString("formInc", "desactivar");
                        Message msg = handler.obtainMessage();
                        msg.setData(b);
                        handler.sendMessage(msg);
                    }
                    });
                }
            }
        }).start();
    }
}
