/*
 * Shows a musician's questions and comments on two ViewPager pages: questions at index 0 and
 * comments at index 1. A form to ask a new question is shown only on the questions page. onCreate
 * reads the musician's id and name from the intent, builds the views, presenter and pager,
 * attaches handlers, then asks the presenter for questions or comments depending on two string
 * flags. A page change, whether from the two tab buttons or a swipe, rewrites the header sentence,
 * moves the button highlight and shows or hides the ask form. Of the presenter's view callbacks,
 * only the connection error and the question-added callback do anything here. The presenter's
 * listener is stopped when the activity is destroyed.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Modelos.Pregunta;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.ComentariosAdapter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.ComentariosCompletosFragment;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.PreguntasAdapter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.PreguntasComentariosPresenter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.PreguntasComentariosTopFragment;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.PreguntasCompletasFragment;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosPresenter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosView;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.SectionsPageAdapter;

import java.util.ArrayList;

public class PreguntasComentariosActivity extends BaseActivity {

    /**
     * Created in inicializar before escuchadores runs, because the dialog callback and the request
     * at the end of onCreate both call it.
     */
    private IPreguntasComentariosPresenter iPreguntasComentariosPresenter;

    private PreguntasAdapter adapter;
    private ComentariosAdapter adapterComentarios;

    public PreguntasComentariosListener listener;

    /**
     * Both are read from the launching intent in inicializar. idArtista goes to both fragments and
     * to every presenter request, and nombreArtisto starts each header sentence.
     */
    private String idArtista;
    private String nombreArtisto;


    private TextView tvTextoEstatico, tvPregunta;
    private Button btnPreguntar, btnComentarios, btnPreguntas;
    private EditText etPreguntaNueva;
    private ViewPager vpPreguntasComentarios;
    private View includeView;
    private ImageView ivFlechaAtras, ivVanMusical, ivLetreroMusa;

    public interface PreguntasComentariosListener {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: inicializar must find the views and create the presenter before
        // escuchadores attaches handlers and before the request below uses the presenter.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preguntas_comentarios_musico);

        inicializar();
        escuchadores();

        // With comentariosActivity "1" and preguntasActivity "0" the presenter is asked for
        // questions; with "0" and "1" it is asked for comments; any other pair requests nothing.
        // comentariosActivity must be present, since equals is called on its value.
        if (getIntent().getExtras().getString("comentariosActivity").equals("1") &&
                getIntent().getExtras().getString("preguntasActivity").equals("0")) {
            iPreguntasComentariosPresenter.preguntas(idArtista);
        } else if (getIntent().getExtras().getString("comentariosActivity").equals("0") &&
                "1".equals(getIntent().getExtras().getString("preguntasActivity"))) {
            iPreguntasComentariosPresenter.comentarios(idArtista);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to the questions header and shows the ask form when the questions page is current.
        if (vpPreguntasComentarios.getCurrentItem() == 0) {
            tvTextoEstatico.setText(nombreArtisto +
                    " ya ha respondido inquietudes de otros usuarios, los cuales podrían ayudarte:");
            aparecer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in inicializar and ends its listening once the screen
        // is gone.
        iPreguntasComentariosPresenter.stopListener();
    }

    private void inicializar() {

        // Extras are read without checks, so the launching intent must carry a bundle.
        idArtista = getIntent().getExtras().getString("identificadorMusico");
        nombreArtisto = getIntent().getExtras().getString("nombreMusico");

        vpPreguntasComentarios = findViewById(R.id.vp_preguntas_comentarios_musico);

        includeView = findViewById(R.id.barra_superior_preguntas_musico);
        ivFlechaAtras = includeView.findViewById(R.id.ib_flecha_barra_superior_atras);
        ivVanMusical = includeView.findViewById(R.id.ib_vanmusical_barra_superior_atras);
        ivLetreroMusa=includeView.findViewById(R.id.iv_titulo_barra_superior_atras);

        tvTextoEstatico = findViewById(R.id.tv_preguntas_comentarios_musico);
        tvPregunta = findViewById(R.id.tv_preguntar_preguntas_musico);
        etPreguntaNueva = findViewById(R.id.et_preguntas_musico);

        btnPreguntar = findViewById(R.id.btn_preguntar_preguntas_musico);
        btnComentarios = findViewById(R.id.btn_comentarios_preguntas_musico);
        btnPreguntas = findViewById(R.id.btn_preguntas_preguntas_musico);

        // The presenter gets this activity and an AccionesVista instance as its view.
        iPreguntasComentariosPresenter = new PreguntasComentariosPresenter(this, new PreguntasComentariosActivity.AccionesVista());

        // Runs last, because the fragments need idArtista and the page listener touches the
        // buttons and text views found above.
        setUpViewPager();

    }

    private void escuchadores() {

        ivFlechaAtras.setOnClickListener(v -> {
            finish();
        });

        ivVanMusical.setOnClickListener(v -> {
            Intent miIntent = new Intent(PreguntasComentariosActivity.this, VanActivity.class);
            // NEW_TASK with CLEAR_TASK starts VanActivity in a fresh task, so back cannot return
            // to this screen.
            miIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(miIntent);
            finish();
        });

        ivLetreroMusa.setOnClickListener(v -> {
            Intent miIntent = new Intent(PreguntasComentariosActivity.this, DashActivity.class);
            miIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(miIntent);
            finish();
        });


        // Tapping the button only opens a confirmation dialog. The question is sent when the
        // dialog's listener fires.
        btnPreguntar.setOnClickListener(v -> {

            DialogoUnBoton  dialogoUnBoton =  DialogoUnBoton.newInstance(R.drawable.ic_fondo_plateado,
                    R.string.boton_listo,R.string.hace_pregunta_artista,R.drawable.ic_mensaje,R.string.boton_listo);
            // The dialog's texto argument is ignored. The question text is read from the EditText
            // when the dialog confirms, not when the button was tapped.
            dialogoUnBoton.listener = texto -> {

                iPreguntasComentariosPresenter.agregarPregunta(idArtista, etPreguntaNueva.getText().toString());

                // Clearing the field also fires the TextWatcher below, which applies the same
                // deselected, disabled state to the button.
                etPreguntaNueva.setText("");
                Drawable dra = btnPreguntar.getBackground();
                deseleccionarBoton(dra);
                btnPreguntar.setEnabled(false);
            };

            dialogoUnBoton.show(getSupportFragmentManager(), "preguntae");

        });

        etPreguntaNueva.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled only while the field is non-empty. Typing "a" enables it
                // and deleting back to "" disables it. Text made only of spaces does not equal "",
                // so it enables the button.
                if (s.toString().equals("")) {
                    Drawable dra = btnPreguntar.getBackground();
                    deseleccionarBoton(dra);
                    btnPreguntar.setEnabled(false);
                } else {
                    Drawable dra = btnPreguntar.getBackground();
                    seleccionarBoton(dra);
                    btnPreguntar.setEnabled(true);
                }
            }
        });

        btnPreguntas.setOnClickListener(v -> {
            tvTextoEstatico.setText(nombreArtisto +
                    " ya ha respondido inquietudes de otros usuarios, los cuales podrían ayudarte:");
            // Setting the header and form here directly keeps them right even when page 0 is
            // already current. In that case ViewPager does not call onPageSelected, and the button
            // highlight is left as it was.
            vpPreguntasComentarios.setCurrentItem(0);

            aparecer();
        });

        btnComentarios.setOnClickListener(v -> {
            tvTextoEstatico.setText(nombreArtisto +
                    " ha recibido comentarios de otros usuarios que ya le han contratado:");
            vpPreguntasComentarios.setCurrentItem(1);
            ocultar();
        });

    }

    /**
     * The order of addFragment calls fixes the page indexes: questions 0, comments 1. The switch
     * in onPageSelected and both tab buttons rely on this order.
     */
    public void setUpViewPager(){

        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());

        PreguntasCompletasFragment preguntasCompletasFragment =
                                PreguntasCompletasFragment.newInstance(idArtista);
        preguntasCompletasFragment.listener = new AccionesPreguntasCompletas();

        ComentariosCompletosFragment comentariosCompletosFragment =
                ComentariosCompletosFragment.newIntance(idArtista);
        comentariosCompletosFragment.listener = new AccionesComentariosCompletos();

        adapter.addFragment(preguntasCompletasFragment,"Preguntas completas");
        adapter.addFragment(comentariosCompletosFragment,"Comentarios completos");
        vpPreguntasComentarios.setAdapter(adapter);

        vpPreguntasComentarios.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {

                // Each case swaps the highlight between the two tab buttons through their
                // background drawables, sets the matching header and shows or hides the ask form.
                switch(position){

                    case 0:
                     Drawable dra = btnComentarios.getBackground();
                     deseleccionarBoton(dra);

                     Drawable dra2 = btnPreguntas.getBackground();
                     seleccionarBoton(dra2);

                     String mensaje =nombreArtisto +
                           " ya ha respondido inquietudes de otros usuarios, los cuales podrían ayudarte:";
                     // Logs the header sentence each time the questions page is selected.
                     Log.e("ViewPager",mensaje);
                     tvTextoEstatico.setText(mensaje);

                     aparecer();

                    break;
                    case 1:
                    Drawable dra3 = btnPreguntas.getBackground();
                    deseleccionarBoton(dra3);
                    Drawable dra4 = btnComentarios.getBackground();
                    seleccionarBoton(dra4);

                    tvTextoEstatico.setText(nombreArtisto +
                                    " ha recibido comentarios de otros usuarios que ya le han contratado:");
                    ocultar();
                    break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Bundle.getInt returns 0 when "respuesta" is absent, so the pager stays on questions. The
        // listener is registered first, so a jump to 1 fires onPageSelected(1), which shows the
        // comments header and hides the form. Staying on 0 fires nothing, and onResume then sets
        // the questions header and shows the form. ViewPager clamps larger values, so 5 becomes 1.
        try {
            vpPreguntasComentarios.setCurrentItem(getIntent().getExtras().getInt("respuesta"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * GONE also removes the three ask-form views from the layout, so the pager area can take their
     * space.
     */
    private void ocultar() {
        tvPregunta.setVisibility(View.GONE);
        etPreguntaNueva.setVisibility(View.GONE);
        btnPreguntar.setVisibility(View.GONE);
    }

    private void aparecer() {
        tvPregunta.setVisibility(View.VISIBLE);
        etPreguntaNueva.setVisibility(View.VISIBLE);
        btnPreguntar.setVisibility(View.VISIBLE);
    }

    /**
     * The presenter's view. The four list callbacks are empty, so results delivered for the
     * request made in onCreate are not shown by this activity.
     */
    private class AccionesVista implements IPreguntasComentariosView {

        @Override
        public void preguntas(ArrayList<Pregunta> listaPreguntas) {

        }

        @Override
        public void preguntasTop(ArrayList<Pregunta> listaPreguntas) {

        }

        @Override
        public void comentarios(ArrayList<Comentario> listaComentarios) {

        }

        @Override
        public void comentariosTop(ArrayList<Comentario> listaComentarios) {

        }

        @Override
        public void errorInternet() {
            // Hands the connection failure to the inherited errorSinInternet.
            errorSinInternet();
        }

        @Override
        public void preguntaRealizada(){
            // Only logs. Resetting the field and button happens in the dialog callback, not here.
            Log.e("Activity", "se agrego");
        }

    }

    private class AccionesPreguntasTopFragment implements PreguntasComentariosTopFragment.PreguntasTopFragmentListener {

        @Override
        public void irPreguntasCompletas() {
        }

        @Override
        public void irComentariosTop() {
        }
    }

    /**
     * Given to the questions fragment in setUpViewPager. The fragment's listener interface needs
     * no methods, so the body is empty.
     */
    private class AccionesPreguntasCompletas implements PreguntasCompletasFragment.PreguntasCompletasFragmentListener {
    }

    /**
     * Given to the comments fragment in setUpViewPager. Its body is empty for the same reason.
     */
    private class AccionesComentariosCompletos implements ComentariosCompletosFragment.ComentariosCompletosFragmentListener {
    }

    private class AccionesPreguntas implements PreguntasAdapter.AdaptadorListener {
    }

    private class AccionesComentarios implements ComentariosAdapter.AdaptadorListener {
    }


}
