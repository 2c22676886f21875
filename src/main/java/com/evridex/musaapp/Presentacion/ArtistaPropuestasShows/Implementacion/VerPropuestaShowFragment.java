/*
 * A read-only screen for one proposal: the musician's name, description, total price, rating and
 * profile photo. When estadoReserva is true, it asks for the current musician's data and builds
 * the proposal locally from that data plus extras of the activity's intent. Otherwise it asks for
 * the stored proposal of the given client and document. Both paths fill the same views and hide
 * the progress bar. The datos flag stops later resumes from showing the bar again once content is
 * on screen.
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

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces.IArtistaPropuestasShowsPresenter;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces.IArtistaPropuestasShowsView;
import com.evridex.musaapp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VerPropuestaShowFragment extends BaseFragment {
    private View vista;
    private TextView tvNombre;
    private TextView tvDescripcion;
    private TextView tvValor;
    private ImageView btnChat;
    private CircleImageView fotoPerfil;
    private RatingBar ratingBar;
    private Button btnResponder;
    private IArtistaPropuestasShowsPresenter presenter;
    /**
     * The host must set this before the Volver button is pressed.
     */
    public PropuestaShowListener propuestaShowListener;
    /**
     * Set once any data has been shown. onResume still reloads on each resume but skips the
     * progress bar when this is true.
     */
    boolean datos = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_propuesta_show, container, false);
        inicializar();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The click listener is set again on each resume. It only forwards to the host, so
        // replacing it changes nothing.
        escuchadores();
        if (getArguments().getBoolean("estadoReserva")) {
            if(!datos)aparecerProgressBar();
            presenter.traeDatosMusico();
        } else {
            if(!datos)aparecerProgressBar();
            presenter.traerPropuesta(getArguments().getString("uidCliente"), getArguments().getString("uidDocumento"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    public static VerPropuestaShowFragment newInstance(String uidCliente, String uidDocumento,boolean estadoReserva) {
        VerPropuestaShowFragment fragment = new VerPropuestaShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uidCliente", uidCliente);
        bundle.putString("uidDocumento", uidDocumento);
        bundle.putBoolean("estadoReserva",estadoReserva);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void inicializar() {
        tvNombre = vista.findViewById(R.id.tvNombreCliente);
        tvDescripcion = vista.findViewById(R.id.tvDescripcionPropuesta);
        tvValor = vista.findViewById(R.id.tvPrecioPropuesta);
        ratingBar = vista.findViewById(R.id.ratingBar2);
        btnChat = vista.findViewById(R.id.ivBtnChat);
        btnResponder = vista.findViewById(R.id.btn_dialogo_calendario);
        fotoPerfil = vista.findViewById(R.id.civHistorialPedidos);
        // The layout's chat icon is hidden and its calendar button is reused as a back button, so
        // this screen offers no reply action.
        btnChat.setVisibility(View.GONE);
        btnResponder.setText("Volver");
        presenter = new ArtistaPropuestasShowsPresenter(getContext(), new AccionesVerPropuestasShows());
    }

    private void escuchadores() {
        btnResponder.setOnClickListener(view -> propuestaShowListener.volver());
    }

    private class AccionesVerPropuestasShows implements IArtistaPropuestasShowsView {

        @Override
        public void traeDatosMusico(Artista info) {
            // Builds a proposal locally instead of fetching one. Musician fields come from info,
            // and the description and value come from the hosting activity's intent extras, which
            // must be present. A missing valorServicio reads as 0. estado is set to 0 and
            // nombreEvento to empty.
            PropuestasShows propuestasShow = new PropuestasShows();
            propuestasShow.idMusico = info.uidDocumento;
            propuestasShow.nombreMusico = info.nombreArtistico;
            propuestasShow.calificacion = info.calificacion;
            propuestasShow.urlFotoPerfil = info.urlFotoPerfil;
            propuestasShow.descripcion = getActivity().getIntent().getExtras().getString("descripcionContratar");
            propuestasShow.nombreEvento = "";
            propuestasShow.valor = getActivity().getIntent().getExtras().getInt("valorServicio");
            propuestasShow.estado = 0;
            tvNombre.setText(propuestasShow.nombreMusico);
            tvDescripcion.setText(propuestasShow.descripcion);
            // Example: a valor of 135000 shows as "Total: $135,000" where the default locale
            // groups digits with commas.
            String valorPrecio = "Total: $" + new DecimalFormat("###,###.##").format(propuestasShow.valor);
            tvValor.setText(valorPrecio);
            float valorAjustado = (float) propuestasShow.calificacion;
            // Half-star steps over five stars, showing the musician's calificacion cast to float.
            ratingBar.setStepSize((float) 0.5);
            ratingBar.setNumStars(5);
            ratingBar.setRating(valorAjustado);
            ratingBar.setClickable(false);
            // The same no-photo drawable is shown while the image loads and when it cannot be
            // loaded.
            Picasso.get().load(propuestasShow.urlFotoPerfil).error(R.drawable.ic_perfil_sin_foto).placeholder(R.drawable.ic_perfil_sin_foto).into(fotoPerfil);
            datos = true;
            desaparecerProgressBar();
        }

        /**
         * Shows a stored proposal as the model returns it, with the same formatting as the locally
         * built one above.
         */
        @Override
        public void traerPropuesta(PropuestasShows propuestasShow) {
            tvNombre.setText(propuestasShow.nombreMusico);
            tvDescripcion.setText(propuestasShow.descripcion);
            String valorPrecio = "Total: $" + new DecimalFormat("###,###.##").format(propuestasShow.valor);
            tvValor.setText(valorPrecio);
            float valorAjustado = (float) propuestasShow.calificacion;
            ratingBar.setStepSize((float) 0.5);
            ratingBar.setNumStars(5);
            ratingBar.setRating(valorAjustado);
            ratingBar.setClickable(false);
            Picasso.get().load(propuestasShow.urlFotoPerfil).error(R.drawable.ic_perfil_sin_foto).placeholder(R.drawable.ic_perfil_sin_foto).into(fotoPerfil);
            datos = true;
            desaparecerProgressBar();
        }

        @Override
        public void propuestas(ArrayList<ArmarShow> listaShows) {

        }

        @Override
        public void traerShow(ArmarShow showTraer) {

        }

        @Override
        public void confirmacion() {

        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    public interface PropuestaShowListener{
        void volver();
    }
}
