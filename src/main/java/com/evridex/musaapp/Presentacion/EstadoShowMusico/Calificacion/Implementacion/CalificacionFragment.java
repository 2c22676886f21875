/*
 * Shows the five-star rating screen for a finished show, keeps the chosen rating and sends it with
 * the typed comment when the ready button is tapped. newInstance stores the transaction id in the
 * arguments. onCreateView inflates the layout and builds the presenter and views in inicializar,
 * and then onViewCreated wires the click listeners and starts the polling in revisarForm. Star
 * taps set calificacion; a background thread reads it every half second and, through a Handler,
 * enables and darkens the ready button only while it is non-zero. Results come back through
 * AccionesCalificacion, which hides the progress bar and then either calls navegarHome or shows a
 * retry dialog.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Implementacion;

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

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Interfaces.ICalificacionPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Calificacion.Interfaces.ICalificacionView;
import com.evridex.musaapp.R;

public class CalificacionFragment extends BaseFragment {

    //region VARIABLES
    private final static String TAG = CalificacionFragment.class.getSimpleName();

    /**
     * Inflated root of the layout; inicializar looks up every view in it, so it must be set first.
     */
    private View vista;
    private ICalificacionPresenter calificacionPresenter;

    //Variable para el listener del fragment.
    public CalificacionFragmentListener listener;

    private ImageView btnUnaEstrella, btnDosEstrella, btnTresEstrella, btnCuatroEstrella, btnCincoEstrella;
    private Button btnListo;
    private EditText etComentarios;
    /**
     * Current star count: 0 while none is chosen and 1 to 5 after a tap. pintarEstrellas writes it
     * on the main thread, the polling thread in revisarForm reads it, and the ready button passes
     * it to the presenter, which sends nothing at 0.
     */
    private int calificacion;

    //endregion

    public interface CalificacionFragmentListener { //Listener del fragment.
        /**
         * Called once the show was ended successfully; the host must assign the public listener
         * field before a result can arrive, since AccionesCalificacion calls it directly.
         */
        void navegarHome();
    }

    public CalificacionFragment() {
        //Constructor
    }

    /**
     * Create the fragment through this method: the ready button's click handler reads
     * "idTransaccion" from the arguments set here.
     */
    public static CalificacionFragment newInstance(String idTransaccion) {
        CalificacionFragment fragment = new CalificacionFragment();
        Bundle args = new Bundle();
        args.putString("idTransaccion", idTransaccion);
        fragment.setArguments(args);
        return fragment;
    }

    //region LIFE CYCLE
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_estado_show_musico_calificacion, container, false);

        // Runs before onViewCreated, so the views and the presenter exist by the time escuchadores
        // and revisarForm use them.
        inicializar();

        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        escuchadores();
        revisarForm();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the repository listener through the presenter and the BL when the fragment goes
        // away.
        calificacionPresenter.stopListener();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    //endregion

    //region METODOS PUBLICOS
    /**
     * Inicializar instancias de objetos que lo requieran y obtencion de objetos a traves de FindViewById.
     * */
    public void inicializar() {
        // Starts with no stars chosen, which keeps the ready button disabled until a star is
        // tapped.
        calificacion = 0;

        //PR
        calificacionPresenter = new CalificacionPresenter(getActivity(), new AccionesCalificacion());

        //FV
        btnUnaEstrella = vista.findViewById(R.id.una_estrellas);
        btnDosEstrella = vista.findViewById(R.id.dos_estrellas);
        btnTresEstrella = vista.findViewById(R.id.tres_estrellas);
        btnCuatroEstrella = vista.findViewById(R.id.cuatro_estrellas);
        btnCincoEstrella = vista.findViewById(R.id.cinco_estrellas);
        etComentarios = vista.findViewById(R.id.et_comentarios_show);
        // In this layout the ready button has the id btn_buscar_musico.
        btnListo = vista.findViewById(R.id.btn_buscar_musico);
    }

    /**
     * Escuchadores de objetos.
     * */
    public void escuchadores() {
        btnListo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar shown here is hidden again only by the result callbacks in
                // AccionesCalificacion.
                aparecerProgressBar();
                // Sends the id from the arguments, the current rating and the comment text; with
                // calificacion at 0 the presenter sends nothing.
                calificacionPresenter.terminarShow(getArguments().getString("idTransaccion"), calificacion, etComentarios.getText().toString());
            }
        });

        btnUnaEstrella.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pintarEstrellas(1);
            }
        });

        btnDosEstrella.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pintarEstrellas(2);
            }
        });

        btnTresEstrella.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pintarEstrellas(3);
            }
        });

        btnCuatroEstrella.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pintarEstrellas(4);
            }
        });

        btnCincoEstrella.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pintarEstrellas(5);
            }
        });
    }

    /**
     * Paints the first cantidad stars gold and leaves the rest black, and sets calificacion to
     * cantidad. Each branch first calls despintarEstrellas to reset all five stars to black and
     * the rating to 0, then sets the new value; e.g. tapping the third star after the fifth leaves
     * stars 1 to 3 gold and calificacion at 3. A value outside 1 to 5 changes nothing, not even
     * the reset.
     */
    public void pintarEstrellas(int cantidad) {
        if (cantidad == 1) {
            despintarEstrellas();
            calificacion = 1;
            btnUnaEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
        } else if (cantidad == 2) {
            despintarEstrellas();
            calificacion = 2;
            btnUnaEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnDosEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
        } else if (cantidad == 3) {
            despintarEstrellas();
            calificacion = 3;
            btnUnaEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnDosEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnTresEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
        } else if (cantidad == 4) {
            despintarEstrellas();
            calificacion = 4;
            btnUnaEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnDosEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnTresEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
            btnCuatroEstrella.setImageResource(R.drawable.ic_estrella_dorada_calificacion);
        } else if (cantidad == 5) {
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
     * Common first step of pintarEstrellas; on its own it leaves the rating at 0, so the next poll
     * disables the ready button.
     */
    public void despintarEstrellas() {
        calificacion = 0;
        btnUnaEstrella.setImageResource(R.drawable.ic_estrella_negra_calificacion);
        btnDosEstrella.setImageResource(R.drawable.ic_estrella_negra_calificacion);
        btnTresEstrella.setImageResource(R.drawable.ic_estrella_negra_calificacion);
        btnCuatroEstrella.setImageResource(R.drawable.ic_estrella_negra_calificacion);
        btnCincoEstrella.setImageResource(R.drawable.ic_estrella_negra_calificacion);
    }

    /**
     * Keeps the ready button in step with calificacion. A background thread checks the field every
     * 500 ms while the fragment is added and posts a message to a Handler created here, on the
     * thread that calls this method, so the button is changed on that thread. The message carries
     * the key "form" when a star is chosen and "formInc" when none is.
     */
    public void revisarForm() {
        final Handler m_form = new Handler(new Handler.Callback() {   //Handler que recibira la orden.
            @Override
            public boolean handleMessage(Message msg) {
                // Messages that arrive after the fragment is detached are ignored, because
                // getResources needs an attached fragment.
                if (isAdded()) {
                    if (msg.getData().getString("form") != null) {
                        btnListo.setEnabled(true);
                        Drawable drawable = btnListo.getBackground();
                        // The background's drawable class depends on the layout, so each common
                        // kind is recolored its own way; any other kind keeps its color while the
                        // enabled state still changes.
                        if (drawable instanceof ShapeDrawable) {
                            ((ShapeDrawable) drawable).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
                        } else if (drawable instanceof GradientDrawable) {
                            ((GradientDrawable) drawable).setColor(getResources().getColor(R.color.color_negro_al_75));
                        } else if (drawable instanceof ColorDrawable) {
                            ((ColorDrawable) drawable).setColor(getResources().getColor(R.color.color_negro_al_75));
                        }
                        // True marks the message as handled; the false at the end leaves late or
                        // unknown messages to the Handler's default handling.
                        return true;
                    } else if (msg.getData().getString("formInc") != null) {
                        btnListo.setEnabled(false);
                        Drawable drawable = btnListo.getBackground();
                        if (drawable instanceof ShapeDrawable) {
                            ((ShapeDrawable) drawable).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
                        } else if (drawable instanceof GradientDrawable) {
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

        new Thread(new Runnable() { //Hilo para enviar el handler  y dar la orden.
            @Override
            public void run() {
                // The loop ends at the first check after the fragment is removed, so the thread
                // lives about as long as the fragment stays added.
                while (isAdded()) {
                    try {
                        // Because the sleep comes first, the button state is set only after half a
                        // second, and it is then set again on every pass even when the rating has
                        // not changed.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (calificacion != 0) {
                        Bundle bundle = new Bundle(); //Paquete donde se guardara el mensaje para el handler.
                        bundle.putString("form", "activar");
                        // obtainMessage takes a pooled Message already targeted at m_form.
                        Message mensaje = m_form.obtainMessage(); //Mensaje obtenido del handler.
                        mensaje.setData(bundle); //Mensaje para el handler.
                        m_form.sendMessage(mensaje); //Se envia al handler, ya teniendo el mensaje.
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("formInc", "desactivar");
                        Message mensaje = m_form.obtainMessage();
                        mensaje.setData(bundle);
                        m_form.sendMessage(mensaje);
                    }

                }
            }
        }).start(); //Inicio del hilo.
    }
    //endregion

    //region CLASES INTERNAS
    /**
     * Acciones desde la vista.
     * */
    private class AccionesCalificacion implements ICalificacionView {

        @Override
        public void terminarShow() {
            // Hides the progress bar that was shown when the ready button was tapped.
            desaparecerProgressBar();

            listener.navegarHome();
        }

        @Override
        public void errorTerminandoShow() {
            desaparecerProgressBar();

            // The dialog's button callback does nothing, so the user stays on this screen with the
            // same stars and comment and can tap the ready button again.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.intenta_de_nuevo, R.string.err_terminando_show, R.drawable.ic_btn_cancelar, R.string.reintentar, dialogo -> {});
        }

        @Override
        public void errorInternet() {
            // Handled by errorSinInternet from BaseFragment.
            errorSinInternet();
        }
    }
    //endregion

}
