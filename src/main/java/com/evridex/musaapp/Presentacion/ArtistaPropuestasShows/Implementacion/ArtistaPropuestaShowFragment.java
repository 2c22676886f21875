/*
 * Shows one show proposal to the artist and sends the artist's choices back to the host.
 * newInstance copies an ArmarShow into the fragment's argument Bundle, turning fechaEvento into a
 * "yyyy-MM-dd HH:mm" string. onCreateView inflates the layout and inicializar reads those
 * arguments back to fill the views, format the date, set the rating, load the photo and pick the
 * button label from estadoMusico. onResume then attaches click handlers that read the arguments
 * again and forward ids to artistapropuestaShowListener. inicializar runs before onResume, so
 * btnResponder already exists when escuchadores and botonActivado use it.
 */
package com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Vista individual de una propuesta de show desde el artista
 */
public class ArtistaPropuestaShowFragment extends BaseFragment {
    /**
     * Root of the inflated layout; every view lookup in inicializar searches it, so it must be
     * assigned before inicializar runs.
     */
    private View vista;

    private TextView tvNombre;
    private TextView tvDescripcion;
    private TextView tvFechaEv;
    private TextView tvEspacio;
    private TextView tvInvitados;
    private TextView tvCiudad;
    private TextView tvDireccion;
    private TextView tvDetalleDir;
    private TextView tvIndicaciones;
    private TextView tvDuracionShow, tvTipoEvento;
    private RatingBar ratingBar;

    private ImageView btnChat;
    private Button btnResponder;
    private CircleImageView fotoPerfil;

    /**
     * Assigned from outside; each click handler calls it directly, so the host sets it before the
     * user can tap a button.
     */
    public ArtistaPropuestaShowListener artistapropuestaShowListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the returned view is attached by the fragment machinery,
        // not by this call.
        vista = inflater.inflate(R.layout.fragment_artista_propuesta_show, container, false);

        inicializar();

        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Handlers are registered again on every resume; setOnClickListener replaces the previous
        // handler, so they do not pile up.
        escuchadores();
        botonActivado(btnResponder.getBackground());
    }

    /**
     * Crear el fragment con los datos de la propuesta para mostrarlos en la vista
     *
     * @param propuesta Objeto con información de una propuesta de un show
     */
    public static ArtistaPropuestaShowFragment newInstance(ArmarShow propuesta) {
        ArtistaPropuestaShowFragment fragment = new ArtistaPropuestaShowFragment();
        Bundle bundle = new Bundle();
        // With this fixed pattern and Locale.US the string is always 16 characters with fields at
        // fixed offsets, which the substring calls in inicializar rely on.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

        String fechaEvento = "" + dateFormat.format(propuesta.fechaEvento.toDate());

        // Every key here is read back under the exact same string in inicializar or escuchadores,
        // so changing one side alone makes the lookup return a default.
        bundle.putString("uidDocumento", propuesta.uidDocumento);
        bundle.putString("identificadorMusico", propuesta.idCliente);
        bundle.putString("nombreMusico", propuesta.nombreCliente);
        bundle.putDouble("calificacion",propuesta.calificacionCliente);
        bundle.putString("tipoServicio", propuesta.tipoEvento);
        bundle.putString("url", propuesta.urlFotoPerfil);
        bundle.putString("fechaReserva", fechaEvento);
        bundle.putInt("estadoMusico", propuesta.estado);
        bundle.putString("descripcionShowArtista", propuesta.detallesEvento);
        bundle.putString("espacio", propuesta.espacio);
        bundle.putString("identificadorShowArtista", propuesta.nombrePropuesta);
        bundle.putInt("numVerificacion", propuesta.numeroInvitados);
        bundle.putInt("horaShow", propuesta.duracionHoras);
        bundle.putInt("minutosShow", propuesta.duracionMinutos);
        bundle.putString("Edificio", propuesta.direccion.get("nombreEdificio"));
        bundle.putString("Direccion", propuesta.direccion.get("direccion"));
        bundle.putString("InfoVivienda", propuesta.direccion.get("infoVivienda"));
        bundle.putString("Barrio", propuesta.direccion.get("barrio"));

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Inicializar los campos de la vista
     */
    private void inicializar() {
        tvNombre = vista.findViewById(R.id.tvNombreCliente);
        tvDescripcion = vista.findViewById(R.id.tvDetalleDelEvento);
        tvFechaEv = vista.findViewById(R.id.tvFechaDelEvento);
        tvEspacio = vista.findViewById(R.id.tvEspacioDelEvento);
        tvInvitados = vista.findViewById(R.id.tvNumeroDeInvitadosDelEvento);
        tvCiudad = vista.findViewById(R.id.tvCiudadAS);
        tvDireccion = vista.findViewById(R.id.tvDireccionAS);
        tvDetalleDir = vista.findViewById(R.id.tvDetalleDirAS);
        tvIndicaciones = vista.findViewById(R.id.tv_barrio);
        tvDuracionShow = vista.findViewById(R.id.tvDuracionShow);
        ratingBar = vista.findViewById(R.id.ratingBar2);
        btnChat = vista.findViewById(R.id.ivBtnChat2);
        btnResponder = vista.findViewById(R.id.btn_dialogo_calendario);
        fotoPerfil = vista.findViewById(R.id.civHistorialPedidos);
        tvTipoEvento = vista.findViewById(R.id.tvTipoDeEvento);

        //Insertar los datos en las vistas
        tvNombre.setText(getArguments().getString("nombreMusico"));
        tvDescripcion.setText(getArguments().getString("descripcionShowArtista"));

        //Cambiar formato fecha
        String fecha = getArguments().getString("fechaReserva");
        // Offsets in "yyyy-MM-dd HH:mm": 0–4 year, 5–7 month, 8–10 day, 11–13 hour, and hora2
        // keeps "HH:mm" from index 11 to the end.
        String dia = fecha.substring(8, 10);
        String m = fecha.substring(5, 7);
        String a = fecha.substring(0, 4);
        String hora = fecha.substring(11, 13);
        String hora2 = fecha.substring(11);

        // Only a suffix is added and the 24-hour value is kept, so "15:30" shows as "15:30 PM" and
        // "09:05" as "09:05 AM".
        if(Integer.parseInt(hora) < 12 )
            hora2 = hora2 + " AM";
        else
            hora2 = hora2 + " PM";

        int mesFecha = Integer.parseInt(m);
        // Index 0 is empty so the parsed month 1–12 indexes the array directly, for example "07"
        // gives 7 and then Julio.
        String[] mes = {"", "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
        // The result takes the form "Julio 05 de <year> (09:05 AM)", with the day keeping its
        // leading zero.
        String fechaResultante = mes[mesFecha] + " " + dia + " de " + a + " (" + hora2 + ")";

        tvFechaEv.setText(fechaResultante);

        tvEspacio.setText(getArguments().getString("espacio"));

        String st = "";
        // Adding the int to a string hands setText a CharSequence; the int overload of setText
        // would treat the number as a resource id.
        st += getArguments().getInt("numVerificacion");
        tvInvitados.setText(st);

        tvCiudad.setText(getArguments().getString("Edificio"));
        tvDireccion.setText(getArguments().getString("Direccion"));
        tvDetalleDir.setText(getArguments().getString("Barrio"));
        tvIndicaciones.setText(getArguments().getString("InfoVivienda"));
        tvTipoEvento.setText(getArguments().getString("tipoServicio"));

        // Hours and minutes are shown separately, not combined, for example 2 and 30 give "2 Horas
        // 30 Minutos".
        String duracion = getArguments().getInt("horaShow") + " Horas " + getArguments().getInt("minutosShow") + " Minutos";
        tvDuracionShow.setText(duracion);

        // The double rating is cast to float and shown in half-star steps out of five, and the bar
        // is set not clickable so it only displays.
        float rating = (float) getArguments().getDouble("calificacion");
        ratingBar.setStepSize((float) 0.5);
        ratingBar.setNumStars(5);
        ratingBar.setRating(rating);
        ratingBar.setClickable(false);

        // Se cargan los datos por medio de la libreria Glide
        // Placeholder: Es el recurso que se va a cargar mientras se descarga la imagen
        // Error: Es el recurso que se va a cargar en caso de que se cancele o falle la carga de la imagen
        // Timeout: Tiempo de espera en ms maximo para cargar la imagen
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_perfil_sin_foto)
                .error(R.drawable.ic_perfil_sin_foto)
                .timeout(10000);

        // Loads the profile photo from the URL argument, showing the default avatar while it loads
        // and if it fails or passes the 10-second timeout.
        Glide.with(getContext())
                .load(getArguments().getString("url"))
                .apply(options)
                .into(fotoPerfil);

        //Se realiza el filtro para poder saber la acción a realizar al presionar algún botón de la vista
        int estado = getArguments().getInt("estadoMusico");

        // estado 1 hides chat and offers "Proponer Show"; 2, 3 and 4 show chat and "Ver Mi
        // Propuesta"; any other value keeps the layout's own label and visibility.
        switch (estado) {
            case 1: {
                btnChat.setVisibility(View.GONE);
                btnResponder.setText("Proponer Show");

                break;
            }
            case 2: {
                btnChat.setVisibility(View.VISIBLE);
                btnResponder.setText("Ver Mi Propuesta");

                break;
            }
            case 3: {
                btnChat.setVisibility(View.VISIBLE);
                btnResponder.setText("Ver Mi Propuesta");

                break;
            }
            case 4: {
                btnChat.setVisibility(View.VISIBLE);
                btnResponder.setText("Ver Mi Propuesta");

                break;
            }
        }

        botonActivado(btnResponder.getBackground());

    }

    /**
     * Implementacion de los listener de la vista
     */
    private void escuchadores() {

        // estado is read again at click time. Only 1 leads to crearPropuesta, with the proposal
        // name as the show identifier; every other value, including ones the switch above skips,
        // goes to verPropuesta.
        btnResponder.setOnClickListener(view -> {

            int estado = getArguments().getInt("estadoMusico");

            if (estado == 1) {
                String identificadorMusico = getArguments().getString("identificadorMusico");
                String uid = getArguments().getString("uidDocumento");
                String identificadorShow = getArguments().getString("identificadorShowArtista");

                artistapropuestaShowListener.crearPropuesta(identificadorMusico, uid, identificadorShow);

            } else {
                String identificadorMusico = getArguments().getString("identificadorMusico");
                String uid = getArguments().getString("uidDocumento");

                artistapropuestaShowListener.verPropuesta(identificadorMusico, uid);

            }
        });


        // Chat also passes nombreMusico so the host has the other party's display name along with
        // both ids.
        btnChat.setOnClickListener(view -> {
            String identificadorMusico = getArguments().getString("identificadorMusico");
            String uid = getArguments().getString("uidDocumento");
            String name = getArguments().getString("nombreMusico");

            artistapropuestaShowListener.irChat(identificadorMusico, uid, name);
        });
    }

    /**
     * Listener de la vista
     */
    public interface ArtistaPropuestaShowListener {
        /**
         * The host implements these three callbacks; the fragment only passes argument strings and
         * does no data work itself.
         */
        void crearPropuesta(String identificadorMusico, String uid, String identificadorShowArtista);

        void verPropuesta(String identificadorMusico, String uid);

        void irChat(String identificadorMusico, String uid, String nombreArtista);
    }

}
