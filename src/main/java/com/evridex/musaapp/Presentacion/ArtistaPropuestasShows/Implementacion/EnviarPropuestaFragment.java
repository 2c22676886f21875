/*
 * A form where the artist writes a description and picks a price to answer a client's show
 * request. inicializar creates the presenter and asks for the musician's data, and onResume asks
 * for the show named by the uidDocumento argument. AccionesEnviarpropuesta stores both results in
 * info and showTraer. The two text checks enable the send button only when both the description
 * and the price text are non-empty. Pressing it sends the proposal built from those stored
 * results, after which confirmacion hides the progress bar and tells the host.
 */
package com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Implementacion;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoValorShow;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces.IArtistaPropuestasShowsPresenter;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Interfaces.IArtistaPropuestasShowsView;
import com.evridex.musaapp.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class EnviarPropuestaFragment extends BaseFragment {
    private View vista;
    private EditText tvDescripcion;
    private TextView tvPrecio;
    private Button btnResponder;
    private IArtistaPropuestasShowsPresenter presenter;
    /**
     * The host must set this before a send is confirmed, because confirmacion calls it directly.
     */
    public ArtistaPropuestaShowListener artistapropuestaShowListener;
    /**
     * info and showTraer arrive asynchronously and the send button reads them, so both callbacks
     * must have run before the button is pressed.
     */
    Artista info;
    ArmarShow showTraer;
    int len;
    boolean[] booleans = {false, false, false, false, false, false};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_proponer_show, container, false);
        inicializar();
        escuchadores();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so showTraer is fetched again each time.
        presenter.traerShow(getArguments().getString("uidDocumento"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    public static EnviarPropuestaFragment newInstance(String uidCliente, String uidDocumento, String identificadorShowArtista){
        EnviarPropuestaFragment fragment = new EnviarPropuestaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uidCliente", uidCliente);
        bundle.putString("uidDocumento", uidDocumento);
        bundle.putString("identificadorShowArtista", identificadorShowArtista);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void inicializar(){
        tvDescripcion = vista.findViewById(R.id.etDetalleShow);
        tvPrecio = vista.findViewById(R.id.etPrecioShow);
        btnResponder = vista.findViewById(R.id.btnEnviarPropuesta);
        // A new presenter, and with it a new model, is created each time the view is created.
        presenter = new ArtistaPropuestasShowsPresenter(getContext(), new AccionesEnviarpropuesta());
        presenter.traeDatosMusico();
    }

    private void escuchadores(){

        // Only the description is watched here. The dialog fills the price field and repeats the
        // same check after setting it.
        tvDescripcion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(tvDescripcion.getText().toString().equalsIgnoreCase("") || tvPrecio.getText().toString().equalsIgnoreCase("")){
                    btnResponder.setEnabled(false);
                    botonDesactivado(btnResponder.getBackground());
                }else{
                    btnResponder.setEnabled(true);
                    botonActivado(btnResponder.getBackground());
                }
            }
        });

        // The price is not typed. Tapping the field opens DialogoValorShow, and its listener
        // writes the formatted result back.
        tvPrecio.setOnClickListener(view -> {
            DialogoValorShow nuevoFragmento = DialogoValorShow.newInstance();
            // valor must be an integer string, because Integer.parseInt throws otherwise. Example:
            // 100000 / 0.75 gives 133333 after truncation, and 133333 / 5000 = 26.67, which rounds
            // up to 27. That gives 135000, shown as "$135,000" where the grouping mark is a comma.
            nuevoFragmento.listener = (valor) -> {
                // Se divide entre 0.75 (truncando) y se redondea hacia arriba al múltiplo de 5000
                long valorServicio = Math.round(Math.ceil(BigDecimal.valueOf(Integer.parseInt(valor))
                        .divide(BigDecimal.valueOf(0.75), RoundingMode.DOWN).intValue() / 5000.0) * 5000.0);
                // DecimalFormat uses the default locale, so the grouping mark may be a comma or a
                // dot. The send handler strips both.
                String valorFormato = "$"+new DecimalFormat("###,###.##").format(valorServicio);
                tvPrecio.setText(valorFormato);
                if(tvDescripcion.getText().toString().equalsIgnoreCase("") || tvPrecio.getText().toString().equalsIgnoreCase("")){
                    btnResponder.setEnabled(false);
                    botonDesactivado(btnResponder.getBackground());
                }else{
                    btnResponder.setEnabled(true);
                    botonActivado(btnResponder.getBackground());
                }
            };
            // The dialog is shown through the activity's fragment manager, so the fragment must be
            // attached when the field is tapped.
            nuevoFragmento.show(getActivity().getSupportFragmentManager(), "Dialogo precio");
        });

        btnResponder.setOnClickListener(view -> {
            String uidCliente = getArguments().getString("uidCliente");
            String uidDocumento = getArguments().getString("uidDocumento");
            String identificadorShowArtista = getArguments().getString("identificadorShowArtista");
            String descripcion = tvDescripcion.getText().toString();
            // "$" and the grouping marks of any locale are removed before parsing: "$135,000" and
            // "$135.000" both become 135000.0.
            double precio = Double.parseDouble(tvPrecio.getText().toString().replace(",", "").replace(".", "").replace("$", ""));
            // The progress bar stays up until confirmacion hides it.
            aparecerProgressBar();
            // The rating, artistic name and photo come from info, and the event date comes from
            // showTraer. The client, document and show ids come from the arguments set in
            // newInstance.
            presenter.enviarPropuesta(uidCliente,uidDocumento,info.calificacion,descripcion,identificadorShowArtista,info.nombreArtistico, info.urlFotoPerfil, showTraer.fechaEvento, precio);
        });
    }

    private class AccionesEnviarpropuesta implements IArtistaPropuestasShowsView {

        @Override
        public void traeDatosMusico(Artista info) {
            EnviarPropuestaFragment.this.info = info;
        }

        @Override
        public void traerShow(ArmarShow showTraer) {
            EnviarPropuestaFragment.this.showTraer = showTraer;
        }

        /**
         * Called when the model confirms the send. It hides the progress bar shown on send and
         * hands control to the host.
         */
        @Override
        public void confirmacion() {
            desaparecerProgressBar();
            artistapropuestaShowListener.enviarPropuesta();
        }

        @Override
        public void propuestas(ArrayList<ArmarShow> listaShows) {

        }

        @Override
        public void traerPropuesta(PropuestasShows propuestasShow) {

        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    public interface ArtistaPropuestaShowListener{
        public void enviarPropuesta();
    }
}
