/*
 * Shows the end-of-show screen where the client picks one to five stars and may type comments,
 * then sends them to finish the transaction. onCreateView inflates the layout, and inicializar
 * builds the presenter and finds the views, so that onViewCreated can attach click handlers and
 * start a poll that enables Listo only while a rating is set. The outcome returns through
 * AccionesCalificacion, which either asks the host to go home or shows an error.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Implementacion;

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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Interfaces.ICalificacionPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Calificacion.Interfaces.ICalificacionView;
import com.evridex.musaapp.R;

public class CalificacionFragment extends BaseFragment {

    private static final String TAG = CalificacionFragment.class.getSimpleName();

    private ICalificacionPresenter calificacionPresenter;

    private View vista;
    private ImageView btnUnaEstrella;
    private ImageView btnDosEstrella;
    private ImageView btnTresEstrella;
    private ImageView btnCuatroEstrella;
    private ImageView btnCincoEstrella;
    private EditText etComentarios;
    private Button btnListo;
    /**
     * Current star count, where 0 means none chosen; the star handlers write it and the polling
     * thread in revisarForm reads it to pick the button state.
     */
    private int calificacion;

    /**
     * Assigned by the host, not by this class; navegarHome is called on it after the show ends
     * successfully.
     */
    public CalificacionFragmentListener listener;

    //region -Constructor-
    public static CalificacionFragment newInstance(String idTransaccion){
        CalificacionFragment fragment = new CalificacionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("idTransaccion",idTransaccion);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface CalificacionFragmentListener{
        void navegarHome();
    }
    //endregion

    //region -Override-
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // inicializar must run after this inflate because it looks up every view inside vista.
        vista = inflater.inflate(R.layout.fragment_estado_show_finalizar, container, false);
        inicializar();
        return vista;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The poll started by revisarForm runs while isAdded() is true, so it keeps going for as
        // long as the fragment stays attached.
        escuchadores();
        revisarForm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes through the presenter and the BL down to RepoEstadoShow.stopListener.
        calificacionPresenter.stopListener();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //endregion
    //region -Metodos-
    public void inicializar() {
        calificacion = 0;
        // The activity goes on to the BL and the repository, and AccionesCalificacion becomes the
        // view that receives the outcome.
        calificacionPresenter = new CalificacionPresenter(
                getActivity(),
                new AccionesCalificacion()
        );
        btnUnaEstrella = vista.findViewById(R.id.una_estrellas);
        btnDosEstrella = vista.findViewById(R.id.dos_estrellas);
        btnTresEstrella = vista.findViewById(R.id.tres_estrellas);
        btnCuatroEstrella = vista.findViewById(R.id.cuatro_estrellas);
        btnCincoEstrella = vista.findViewById(R.id.cinco_estrellas);
        etComentarios = vista.findViewById(R.id.et_comentarios_show);
        btnListo = vista.findViewById(R.id.btn_buscar_musico);
    }

    public void escuchadores() {

        btnListo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AccionesCalificacion hides the bar again in terminarShow and
                // errorTerminandoShow.
                aparecerProgressBar();
                // The presenter forwards the request only when calificacion is not 0, and in that
                // case the poll normally keeps this button disabled.
                calificacionPresenter.terminarShow(
                        getArguments().getString("idTransaccion"),
                        calificacion,
                        etComentarios.getText().toString());
            }
        });
        // Each star passes its position, 1 to 5, to pintarEstrellas, which repaints all five.
        btnUnaEstrella.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pintarEstrellas(1);

            }
        });
        btnDosEstrella.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pintarEstrellas(2);

            }
        });
        btnTresEstrella.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pintarEstrellas(3);

            }
        });
        btnCuatroEstrella.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pintarEstrellas(4);

            }
        });
        btnCincoEstrella.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pintarEstrellas(5);

            }
        });

    }

    /**
     * Resets every star to black and the rating to 0, then sets the rating and paints stars 1
     * through the count gold. For example, 3 leaves stars 1 to 3 gold, 4 and 5 black, and
     * calificacion at 3. A value outside 1 to 5 matches no branch and changes nothing.
     */
    public void pintarEstrellas(int cantidadEstrellas){

        if(cantidadEstrellas ==1){
            despintarEstrellas();
            calificacion = 1;
            btnUnaEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
        }else if(cantidadEstrellas == 2){
            despintarEstrellas();
            calificacion = 2;
            btnUnaEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnDosEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);

        }else if(cantidadEstrellas == 3){
            despintarEstrellas();
            calificacion = 3;
            btnUnaEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnDosEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnTresEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);

        }else if(cantidadEstrellas == 4){
            despintarEstrellas();
            calificacion = 4;
            btnUnaEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnDosEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnTresEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnCuatroEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);

        }else if(cantidadEstrellas == 5){
            despintarEstrellas();
            calificacion = 5;
            btnUnaEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnDosEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnTresEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnCuatroEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnCincoEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
        }
    }

    /**
     * Also clears calificacion, so calling it alone makes the next poll disable Listo.
     */
    public void despintarEstrellas(){
        calificacion = 0;
        btnUnaEstrella.setImageResource(R.drawable.ic_estrella_negra_calificacion);
        btnDosEstrella.setImageResource(R.drawable.ic_estrella_negra_calificacion);
        btnTresEstrella.setImageResource(R.drawable.ic_estrella_negra_calificacion);
        btnCuatroEstrella.setImageResource(R.drawable.ic_estrella_negra_calificacion);
        btnCincoEstrella.setImageResource(R.drawable.ic_estrella_negra_calificacion);


    }

    /**
     * Builds a handler that restyles Listo and a background thread that asks it to do so every 500
     * ms, because views may only be touched on the thread that owns them. Handler(Callback) binds
     * to the calling thread's looper, which is the main thread when this is reached from
     * onViewCreated.
     */
    public void revisarForm(){
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                // Messages still queued after the fragment is detached are ignored and reported as
                // unhandled by returning false.
                if(isAdded()) {
                    // Only the key present matters. "form" enables Listo with the 75 colour, and
                    // "formInc" disables it with the 20 colour; the string values are never read.
                    if (message.getData().getString("form") != null) {
                        btnListo.setEnabled(true);

                        // Only the background fill colour changes. Shape, gradient and plain
                        // colour backgrounds each need their own setter, and any other drawable
                        // type keeps its look while the enabled flag still changes.
                        Drawable drawable = btnListo.getBackground();

                        if(drawable instanceof ShapeDrawable) {
                            ((ShapeDrawable) drawable).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
                        } else if(drawable instanceof GradientDrawable){
                            ((GradientDrawable) drawable).setColor(getResources().getColor(R.color.color_negro_al_75));
                        } else if (drawable instanceof ColorDrawable) {
                            ((ColorDrawable) drawable).setColor(getResources().getColor(R.color.color_negro_al_75));
                        }


                        return true;
                    } else if (message.getData().getString("formInc") != null) {
                        btnListo.setEnabled(false);

                        Drawable drawable = btnListo.getBackground();

                        if(drawable instanceof ShapeDrawable) {
                            ((ShapeDrawable) drawable).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
                        } else if(drawable instanceof GradientDrawable){
                            ((GradientDrawable) drawable).setColor(getResources().getColor(R.color.color_negro_al_20));
                        } else if (drawable instanceof ColorDrawable) {
                            ((ColorDrawable) drawable).setColor(getResources().getColor(R.color.color_negro_al_20));
                        }
                        return true;
                    }
                }

                return false;
            }
        });
        // Cada medio segundo activa o desactiva el boton segun haya calificacion
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // isAdded() is checked only before each sleep, so one more message can be sent
                // after detaching; the handler's own isAdded() check drops it.
                while (isAdded()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A message is sent on every cycle even when the state is unchanged, so Listo
                    // is restyled twice a second.
                    if (calificacion != 0){
                        Bundle bundle = new Bundle();
                        bundle.putString("form","activar");
                        Message mensaje = handler.obtainMessage();
                        mensaje.setData(bundle);
                        handler.sendMessage(mensaje);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("formInc","desactivar");
                        Message mensaje = handler.obtainMessage();
                        mensaje.setData(bundle);
                        handler.sendMessage(mensaje);
                    }
                }
            }
        });
        thread.start();
    }
    //endregion

    //region- Acciones Formulario -
    private class AccionesCalificacion implements ICalificacionView {

        /**
         * Needs listener to have been set by the host before the result arrives.
         */
        @Override
        public void terminarShow() {
            desaparecerProgressBar();
            listener.navegarHome();

        }

        @Override
        public void errorTerminandoShow() {
            desaparecerProgressBar();
            // The single button's callback is empty, so retrying means tapping Listo again, which
            // stays enabled while a rating is set.
            mostrarDialogoUnBtn(
                    R.drawable.ic_fondo_plateado,
                    R.string.intenta_de_nuevo,
                    R.string.err_terminando_show,
                    R.drawable.ic_btn_cancelar,
                    R.string.reintentar,
                    alertDialog -> {
                       //No pase nada
                    }
            );
        }

        @Override
        public void errorInternet() {
            // Delegates to the no-internet handling in BaseFragment; the progress bar is not
            // hidden here.
            errorSinInternet();
        }
    }
    //endregion
}
