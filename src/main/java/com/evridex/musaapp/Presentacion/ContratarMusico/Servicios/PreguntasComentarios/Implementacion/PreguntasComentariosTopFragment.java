/*
 * Shows, in one RecyclerView, either two top questions with their answers or three top comments
 * about a musician. All data comes from the arguments Bundle filled by newInstance. When the view
 * is created, inicializar reads those arguments: if "preguntaUnoTop" is absent, it builds three
 * Comentario objects and attaches ComentariosAdapter; otherwise it builds two Pregunta objects and
 * attaches PreguntasAdapter. Button clicks are wired in onResume and reported to the host through
 * the public listener field, which the host must set beforehand.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Modelos.Pregunta;
import com.evridex.musaapp.R;
import com.google.firebase.Timestamp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/*******************************************************************************************
 * La finalidad del fragment es mostrar las preguntas top o los tres comentarios top de un artista en especifico
 *******************************************************************************************/
public class PreguntasComentariosTopFragment extends BaseFragment {

    //INSTANCIA
    public PreguntasTopFragmentListener listener;

    //COMPONENTES
    private Button btnPreguntarMas;
    private Button btnPreguntasTop;
    private Button btnComentariosTop;
    /**
     * Header text; it starts with the questions wording and is replaced with the comments wording
     * when the comments button is pressed.
     */
    private TextView tvTop;
    private RecyclerView rvPreguntasTop;

    //VARIABLES
    private View vista;

    //VARIABLES
    private Pregunta pregUno;
    /**
     * Two question slots filled only in question mode; both are always added to preguntasArray,
     * even when the second question's arguments are null.
     */
    private Pregunta pregDos;
    private ArrayList<Pregunta> preguntasArray;

    /**
     * Three comment slots filled only in comment mode; all three are always added, even when some
     * arguments are missing, so the list has exactly three rows.
     */
    private Comentario comentarioUno;
    private Comentario comentarioDos;
    private Comentario comentarioTres;
    private ArrayList<Comentario> comentariosArray;

    /**
     * Only one of the two adapters is created for a given view, depending on which mode
     * inicializar picks.
     */
    private PreguntasAdapter adapter;
    private ComentariosAdapter adapterComentarios;

    /*****************************************************************************************
     * Envio de datos a traves de argumentos
     *
     * @return nuevo fragment
     ******************************************************************************************/
    public static PreguntasComentariosTopFragment newInstance(String pregunta1, String respuesta1, String pregunta2, String respuesta2,
                                                              String nombreMusico,
                                                              String nombre1, String fecha1, double calificacion1, String descripcion1,
                                                              String nombre2, String fecha2, double calificacion2, String descripcion2,
                                                              String nombre3, String fecha3, double calificacion3, String descripcion3) {
        // Each value goes under its own key. The ratings use putDouble, so inicializar must read
        // them with getDouble. Passing null for pregunta1 switches the fragment to comment mode,
        // and then the question arguments are never read.
        PreguntasComentariosTopFragment fragment = new PreguntasComentariosTopFragment();
        Bundle argumentos = new Bundle();
        argumentos.putString("preguntaUnoTop", pregunta1);
        argumentos.putString("preguntaDosTop", pregunta2);
        argumentos.putString("respuestaUnoTop", respuesta1);
        argumentos.putString("respuestaDosTop", respuesta2);
        argumentos.putString("nombreMusico", nombreMusico);
        argumentos.putString("comenUnoNombre", nombre1);
        argumentos.putString("comenUnoFecha", fecha1);
        argumentos.putDouble("comenUnoCalificacion", calificacion1);
        argumentos.putString("comenUnoDescripcion", descripcion1);
        argumentos.putString("comenDosNombre", nombre2);
        argumentos.putString("comenDosFecha", fecha2);
        argumentos.putDouble("comenDosCalificacion", calificacion2);
        argumentos.putString("comenDosDescripcion", descripcion2);
        argumentos.putString("comenTresNombre", nombre3);
        argumentos.putString("comenTresFecha", fecha3);
        argumentos.putDouble("comenTresCalificacion", calificacion3);
        argumentos.putString("comenTresDescripcion", descripcion3);
        fragment.setArguments(argumentos);
        return fragment;
    }

    /*****************************************************************************************
     * Crea los componentes del fragment
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return vista
     ******************************************************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_top_musico, container, false);
        // Runs inside onCreateView, so it reads arguments again each time the view is rebuilt and
        // creates fresh objects and a fresh adapter.
        inicializar();
        return vista;
    }

    /*****************************************************************************************
     * Carga los escuchadores de los botones
     ******************************************************************************************/
    @Override
    public void onResume() {
        super.onResume();
        // Listeners are wired on every resume; setOnClickListener replaces the previous listener,
        // so repeated resumes do not stack handlers.
        escuchadores();
    }

    /*****************************************************************************************
     * Toma el reconocimiento de los componentes y los inicializa
     ******************************************************************************************/
    public void inicializar() {
        //RECYCLER PREGUNTAS
        rvPreguntasTop = vista.findViewById(R.id.rv_fragment_preguntas_top);
        // The list size is fixed at two or three items here, which makes the fixed-size and
        // view-cache settings harmless.
        rvPreguntasTop.setHasFixedSize(true);
        rvPreguntasTop.setItemViewCacheSize(20);
        rvPreguntasTop.setDrawingCacheEnabled(true);
        rvPreguntasTop.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        GridLayoutManager grid = new GridLayoutManager(vista.getContext(), 1);

        //BOTONES
        btnPreguntarMas = vista.findViewById(R.id.btn_fragment_preguntas_top);
        btnPreguntasTop = vista.findViewById(R.id.btn_preguntas_top_musico);
        btnComentariosTop = vista.findViewById(R.id.btn_comentarios_top_musico);

        //TEXT VIEWS
        tvTop = vista.findViewById(R.id.tv_preguntas_comentarios_musico);
        // The musician name is joined directly onto the Spanish sentence; a missing name yields
        // the text "null" at the start.
        tvTop.setText(getArguments().getString("nombreMusico") + " ya ha respondido inquietudes de otros usuarios, las cuales podrían ayudarte:");

        //PREGUNTAS
        pregUno = new Pregunta();
        pregDos = new Pregunta();
        preguntasArray = new ArrayList<>();

        //COMENTARIOS
        comentarioUno = new Comentario();
        comentarioDos = new Comentario();
        comentarioTres = new Comentario();
        comentariosArray = new ArrayList<>();

        // Mode choice: the first question text alone decides, whatever the other arguments hold.
        if (getArguments().getString("preguntaUnoTop") == null) {
            //COMENTARIO UNO
            comentarioUno.setNombreUsuario(getArguments().getString("comenUnoNombre"));
            // Dates must arrive as "dd-MM-yyyy HH:mm:ss" text; leerFecha turns each one into a
            // Firebase Timestamp.
            SimpleDateFormat formatoFecha = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            comentarioUno.setFechaComentario(leerFecha(formatoFecha, "comenUnoFecha"));
            // Bundle.getDouble returns 0.0 when the key is missing, so an absent rating shows as
            // zero.
            comentarioUno.setCalificacion(getArguments().getDouble("comenUnoCalificacion"));
            comentarioUno.setDescripcion(getArguments().getString("comenUnoDescripcion"));

            //COMENTARIO DOS
            comentarioDos.setNombreUsuario(getArguments().getString("comenDosNombre"));
            formatoFecha = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            comentarioDos.setFechaComentario(leerFecha(formatoFecha, "comenDosFecha"));
            comentarioDos.setCalificacion(getArguments().getDouble("comenDosCalificacion"));
            comentarioDos.setDescripcion(getArguments().getString("comenDosDescripcion"));

            //COMENTARIO TRES
            comentarioTres.setNombreUsuario(getArguments().getString("comenTresNombre"));
            formatoFecha = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            comentarioTres.setFechaComentario(leerFecha(formatoFecha, "comenTresFecha"));
            comentarioTres.setCalificacion(getArguments().getDouble("comenTresCalificacion"));
            comentarioTres.setDescripcion(getArguments().getString("comenTresDescripcion"));

            //SE ADICIONAN LOS COMENTARIOS AL ARRAY
            comentariosArray.add(comentarioUno);
            // Insertion order is display order: comment one, then two, then three.
            comentariosArray.add(comentarioDos);
            comentariosArray.add(comentarioTres);

            //SE LLAMA AL ADAPTADOR DE COMENTARIOS
            mostrarComentariosTop();
        } else {
            //PREGUNTA UNO
            pregUno.setPregunta(getArguments().getString("preguntaUnoTop"));
            pregUno.setRespuesta(getArguments().getString("respuestaUnoTop"));
            //PREGUNTA DOS
            pregDos.setPregunta(getArguments().getString("preguntaDosTop"));
            pregDos.setRespuesta(getArguments().getString("respuestaDosTop"));

            //SE ADICIONAN LAS PREGUNTAS AL ARRAY
            preguntasArray.add(pregUno);
            // Display order is question one, then question two.
            preguntasArray.add(pregDos);

            //SE LLAMA AL ADAPTADOR DE PREGUNTAS
            mostrarPreguntasTop();
        }
    }

    /*****************************************************************************************
     * Lee la fecha de un comentario desde los argumentos
     ******************************************************************************************/
    private Timestamp leerFecha(SimpleDateFormat formato, String clave) {
        // Takes the key instead of the value so each of the three comments can share this one
        // reader.
        String texto = getArguments().getString(clave);
        if (texto == null) {
            // A missing date gives a null fecha rather than an exception.
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over, for
            // example hour 25 becomes 01 of the next day; only text that cannot be parsed at all
            // raises ParseException and yields null.
            return new Timestamp(formato.parse(texto));
        } catch (ParseException e) {
            return null;
        }
    }

    /*****************************************************************************************
     * Maneja los escuchadores
     ******************************************************************************************/
    public void escuchadores() {
        btnPreguntarMas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dereferences the public listener field, so the host must assign it before the
                // user can tap.
                listener.irPreguntasCompletas();
            }
        });

        btnComentariosTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the header to the comments wording before the host is notified.
                tvTop.setText(getArguments().getString("nombreMusico") + " ha recibido comentarios de otros usuarios que ya le han contratado:");
                // botonActivado and botonDesactivado come from BaseFragment and receive the two
                // buttons' background drawables to mark which tab is active.
                botonActivado(btnComentariosTop.getBackground());
                botonDesactivado(btnPreguntasTop.getBackground());
                // The host decides what to show next; this fragment does not reload its own list.
                listener.irComentariosTop();
            }
        });
    }

    /*****************************************************************************************
     * Muestra las preguntas
     ******************************************************************************************/
    private void mostrarPreguntasTop() {
        adapter = new PreguntasAdapter(getActivity(), new AccionesPreguntasTop(), preguntasArray);
        // Reached only from the question branch, where "preguntaUnoTop" was checked non-null, so
        // the logged message is never null.
        Log.e("FRAGMENT", getArguments().getString("preguntaUnoTop"));
        rvPreguntasTop.setAdapter(adapter);
    }

    /*****************************************************************************************
     * Muestra los comentarios
     ******************************************************************************************/
    private void mostrarComentariosTop() {
        adapterComentarios = new ComentariosAdapter(getActivity(), new AccionesComentariosTop(), comentariosArray);
        // Replaces whatever adapter the recycler had, using the three comments built in
        // inicializar.
        rvPreguntasTop.setAdapter(adapterComentarios);
    }

    /*******************************************************************************************
     * Adaptador preguntas
     *******************************************************************************************/
    private class AccionesPreguntasTop implements PreguntasAdapter.AdaptadorListener {

    }

    /*******************************************************************************************
     * Adaptador comentarios
     *******************************************************************************************/
    private class AccionesComentariosTop implements ComentariosAdapter.AdaptadorListener {

    }

    /*******************************************************************************************
     * Interfaz comunicadora
     *******************************************************************************************/
    public interface PreguntasTopFragmentListener {

        /**
         * Called by the "preguntar más" button.
         */
        void irPreguntasCompletas();

        /**
         * Called by the comments button after the header and button backgrounds change.
         */
        void irComentariosTop();

    }
}
