/*
 * Shows one ArmarShow proposal as a read-only detail screen. newInstance flattens the proposal
 * into a Bundle, including its event date as a fixed "yyyy-MM-dd HH:mm" string. inicializar reads
 * the Bundle back into the views: it rewrites the date with a Spanish month name and an AM/PM
 * suffix, and fills in the duration, the half-star rating and the profile photo loaded by Glide.
 * The chat and response buttons start hidden, and the proposal state then decides whether chat is
 * shown and what the response button says.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces.IArtistaPropuestasShowsPresenter;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class VerDetallesFragment extends BaseFragment {
    private View vista;
    PropuestasShows showPropuesta;
    public ArtistaPropuestaShowListener artistapropuestaShowListener;
    private IArtistaPropuestasShowsPresenter presenter;
    private TextView tvNombre, tvDescripcion, tvFechaEv, tvEspacio, tvInvitados, tvCiudad, tvDireccion,
            tvDetalleDir, tvIndicaciones, tvDuracionShow, tvTipoEvento;
    String fechaHoraInicio, fechaHoraCierre;
    private Button btnResponder;
    private ImageView btnChat;
    private CircleImageView fotoPerfil;
    private RatingBar ratingBar;



    public interface ArtistaPropuestaShowListener {
        void crearPropuesta(String uidDocumento, String idMusico, String uidShow);
        void verPropuesta(String estado, String uidShow);

        void irChat(String idCliente, String nombreCliente, String urlFotoPerfil);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        vista = layoutInflater.inflate(R.layout.fragment_artista_propuesta_show, viewGroup, false);
        inicializar();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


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

        // Despite the key name, "nombreMusico" holds the client's name, which newInstance takes
        // from nombreCliente.
        tvNombre.setText(getArguments().getString("nombreMusico"));
        tvDescripcion.setText(getArguments().getString("descripcionShowArtista"));

        // The substring offsets only work with the exact "yyyy-MM-dd HH:mm" layout from
        // newInstance. The year is 0–4, the month 5–7, the day 8–10, the hour 11–13, and horaAux
        // keeps "HH:mm" from 11. A shorter string throws StringIndexOutOfBoundsException.
        String fechaReserva = getArguments().getString("fechaReserva");
        String dia = fechaReserva.substring(8, 10);
        String mes = fechaReserva.substring(5, 7);
        String anio = fechaReserva.substring(0, 4);
        String hora = fechaReserva.substring(11, 13);
        String horaAux = fechaReserva.substring(11);

        // Only the suffix depends on the hour, and the 24-hour text stays as it is. An hour of
        // "18" gives "18:30 PM", and "09" gives "09:30 AM".
        if (Integer.parseInt(hora) < 12) {
            horaAux = horaAux + " AM";
        } else {
            horaAux = horaAux + " PM";
        }
        // Index 0 is left blank so the parsed month "01" maps straight to "Enero" and "12" to
        // "Diciembre".
        String[] meses = {"", "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio",
                "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
        // The result looks like "Marzo 07 de " + year + " (18:30 PM)". The day keeps its leading
        // zero.
        fechaReserva = meses[Integer.parseInt(mes)] + " " + dia + " de " + anio + " (" + horaAux + ")";

        tvFechaEv.setText(fechaReserva);
        tvEspacio.setText(getArguments().getString("espacio"));
        // The int is turned into a String first, because TextView.setText(int) would treat it as a
        // string resource id.
        tvInvitados.setText(getArguments().getInt("numVerificacion") + "");
        // These keys come from the proposal's direccion map: "Edificio" holds nombreEdificio and
        // is shown in the city view, "Barrio" goes to the address-detail view, and "InfoVivienda"
        // goes to the directions view.
        tvCiudad.setText(getArguments().getString("Edificio"));
        tvDireccion.setText(getArguments().getString("Direccion"));
        tvDetalleDir.setText(getArguments().getString("Barrio"));
        tvIndicaciones.setText(getArguments().getString("InfoVivienda"));
        tvTipoEvento.setText(getArguments().getString("tipoServicio"));

        // Both start hidden. The switch below only changes the chat visibility and the button
        // text, so the response button is never made visible here.
        btnChat.setVisibility(View.GONE);
        btnResponder.setVisibility(View.GONE);

        // With horaShow 2 and minutosShow 30 this reads "2 Horas 30 Minutos". A missing key reads
        // as 0.
        String horas = getArguments().getInt("horaShow") + " Horas";
        String minutos = getArguments().getInt("minutosShow") + " Minutos";

        String duracionShow = horas + " " + minutos;
        tvDuracionShow.setText(duracionShow);

        // The rating is stored as a double and narrowed to float. With five stars and a 0.5 step,
        // a 3.7 rating is displayed in half-star increments.
        float rating = (float) getArguments().getDouble("calificacion");

        ratingBar.setStepSize((float) 0.5);
        ratingBar.setNumStars(5);
        ratingBar.setRating(rating);
        ratingBar.setClickable(false);

        // The same drawable appears while loading and when loading fails. The load gives up after
        // 10000 ms.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_perfil_sin_foto)
                .error(R.drawable.ic_perfil_sin_foto)
                .timeout(10000);

        Glide.with(getContext())
                .load(getArguments().getString("url"))
                .apply(requestOptions)
                .into(fotoPerfil);

        // States 2, 3 and 4 show chat with "Ver Mi Propuesta", and state 1 hides chat with
        // "Proponer Show". Any other value, such as 0 or -1, matches no case and keeps the hidden
        // defaults.
        switch (getArguments().getInt("estadoMusico")) {
            case 2:
                btnChat.setVisibility(View.VISIBLE);
                btnResponder.setText("Ver Mi Propuesta");
                break;
            case 3:
                btnChat.setVisibility(View.VISIBLE);
                btnResponder.setText("Ver Mi Propuesta");
                break;
            case 1:
                btnChat.setVisibility(View.GONE);
                btnResponder.setText("Proponer Show");
                break;
            case 4:
                btnChat.setVisibility(View.VISIBLE);
                btnResponder.setText("Ver Mi Propuesta");
                break;
        }

    }

    /**
     * Requires fechaEvento and direccion to be non-null; otherwise toDate or get throws here.
     * Address entries that are missing from the map are stored as null.
     */
    public static VerDetallesFragment newInstance(ArmarShow propuesta) {

        VerDetallesFragment fragment = new VerDetallesFragment();
        Bundle bundle = new Bundle();

        String fechaReserva = "";


        // Locale.US keeps the digits ASCII, so the fixed substring offsets in inicializar still
        // hold. The time is formatted in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        fechaReserva += sdf.format(propuesta.fechaEvento.toDate());


        bundle.putString("uidDocumento", propuesta.uidDocumento);
        bundle.putString("identificadorMusico", propuesta.idCliente);
        bundle.putString("nombreMusico", propuesta.nombreCliente);
        bundle.putDouble("calificacion", propuesta.calificacionCliente);
        bundle.putString("tipoServicio", propuesta.tipoEvento);
        bundle.putString("url", propuesta.urlFotoPerfil);
        bundle.putString("fechaReserva", fechaReserva);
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
}
