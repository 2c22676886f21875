/*
 * Shows the artist-description step of a registration flow, with a group/soloist toggle, a
 * description box, the host activity's back button and a next button. The current choice lives in
 * grupo, which the two toggles set through pintarGrupo and pintarSolista, and both navigation
 * callbacks pass it to the listener. onViewCreated must run inicializar before escuhadores and
 * revisarForm, because both use the views it looks up. A TextWatcher keeps descripcionVacia
 * current, a background thread reads it every half second, and a Handler on the UI thread enables
 * or greys out next from the messages it receives.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.ChildFragments;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

public class DescripcionArtistaFragment extends BaseFragment {

    private static String TAG = "DescripcionArtista";
    private View vista;
    private Button btnAtras, btGrupo, btSolista, btSiguiente;
    private EditText descripcionEt;
    /**
     * Written by the TextWatcher on the UI thread and read by the polling thread, so volatile
     * makes each write visible across the two threads; it starts true so next counts as incomplete
     * until text is seen.
     */
    private volatile boolean descripcionVacia = true;
    /**
     * Defaults to false, and newInstance puts nothing in the arguments, so a new fragment starts
     * on the soloist choice.
     */
    private boolean grupo;
    public interface DescripcionArtistaListener{
        void navegarAtras(boolean grupo);
        void navegarDatosFinancieros(boolean grupo, String descripcion);
    }

    /**
     * Must be set by the owner before back or next is tapped, since both click handlers call it
     * without a null check.
     */
    public DescripcionArtistaListener listener;


    public static DescripcionArtistaFragment newInstance() {
        DescripcionArtistaFragment fragment = new DescripcionArtistaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_registro_artista_descripcion, null, false);
        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inicializar();
        escuhadores();
        revisarForm();
    }

    private void inicializar() {
        // Found in the activity's view tree rather than this layout, so the back button is shared
        // with other steps and whichever fragment set its click listener last receives the taps.
        btnAtras = getActivity().findViewById(R.id.btn_atras_login);
        btGrupo = vista.findViewById(R.id.btGrupo);
        btSolista = vista.findViewById(R.id.btSolista);
        descripcionEt = vista.findViewById(R.id.descripcionArtistaEt);
        btSiguiente = vista.findViewById(R.id.btSiguiente);

        // Paints the toggles to match grupo; each painter also rewrites grupo to the same value.
        if(!grupo){
            pintarSolista();
        }else{
            pintarGrupo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void pintarGrupo() {
        grupo=true;

        // The chosen toggle gets the inherited active background and white text, and the other
        // gets the inactive background and black text.
        botonActivado(btGrupo.getBackground());
        btGrupo.setTextColor(getResources().getColor(R.color.color_letra_blanca));

        botonDesactivado(btSolista.getBackground());
        btSolista.setTextColor(getResources().getColor(R.color.color_negro));
    }

    private void pintarSolista() {
        grupo=false;

        botonActivado(btSolista.getBackground());
        btSolista.setTextColor(getResources().getColor(R.color.color_letra_blanca));

        botonDesactivado(btGrupo.getBackground());
        btGrupo.setTextColor(getResources().getColor(R.color.color_negro));
    }

    private void escuhadores() {
        descripcionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on the UI thread after every edit and tracks only emptiness, so a
                // description of spaces alone still counts as filled.
                descripcionVacia = s.toString().isEmpty();
            }
        });
        descripcionVacia = descripcionEt.getText().toString().isEmpty();
        btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.navegarAtras(grupo);
            }
        });
        btGrupo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pintarGrupo();
            }
        });
        btSolista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pintarSolista();
            }
        });
        btSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.navegarDatosFinancieros(grupo, descripcionEt.getText().toString());
            }
        });
    }

    public void revisarForm(){
        // En el hilo principal pinto el botón
        final Handler handler = new Handler (new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Messages still queued after the fragment is detached are ignored and false is
                // returned.
                if(isAdded()) {
                    String array = message.getData().getString("form");
                    // Each message carries one of two keys: form enables next in
                    // color_negro_al_75, and formInc disables it in color_negro_al_20.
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

        // En el hilo secundario compruebo qué formulario está completo y escribo en el mensaje del handler
        new Thread(new Runnable() {
            public void run() {
                // Ends once the fragment is no longer added, checked after each half-second sleep,
                // and sends one message per pass whether or not the state changed.
                while(isAdded()) {
                    try { Thread.sleep(500); } catch (InterruptedException e) { e.printStackTrace(); }
                    boolean bool = false;

                    int numCorrectas = 0;

                    if (!descripcionVacia) {
                        numCorrectas++;
                    }

                    // With one required field a count of one means complete: typing "Hola" makes
                    // descripcionVacia false, numCorrectas 1 and sends form, and clearing the box
                    // sends formInc on the next pass.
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
                }
            }
        }).start();
    }
}
