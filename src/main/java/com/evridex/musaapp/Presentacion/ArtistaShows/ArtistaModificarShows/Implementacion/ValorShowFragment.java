/*
 * Lets an artist set the price of a show, for a new show or for one being edited, and passes the
 * chosen value on through ValorShowFragmentListener. The two mode flags from newInstance are read
 * from the arguments again at each decision: add mode is agregarShow "1" with editarShow "0", and
 * edit mode is the reverse. inicializar wires the views and sets up the label and button for the
 * mode. onResume seeds nuevoValor from the label and attaches the click handlers. The price dialog
 * updates both the label and nuevoValor, and the button sends nuevoValor to the listener.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Implementacion;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoValorShow;
import com.evridex.musaapp.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ValorShowFragment extends BaseFragment {

    /**
     * Public field that the host must assign before any tap, because each click handler calls it
     * directly.
     */
    public ValorShowFragmentListener listener;
    private static final String TAG = "valorShowFragment";

    private TextView tvValor;
    private ImageView ivFlechaAtras, ivNotaMusical, ivLetreroMusa;
    private Button btnEditar;
    private View vista, includeView;
    /**
     * Price sent when the button is tapped, as digits only, for example "135000".
     */
    private String nuevoValor;

    private ConstraintLayout contenedor;

    /**
     * All three values are stored as strings and read back later, so callers pass "1" or "0" for
     * the two flags and a whole-number price.
     */
    public static ValorShowFragment newInstance(String precio, String agregarShow, String editar) {

        Bundle args = new Bundle();
        args.putString("valorShowArtista",precio);
        args.putString("agregarShow",agregarShow);
        args.putString("editarShow",editar);

        ValorShowFragment fragment = new ValorShowFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        vista = inflater.inflate(R.layout.fragment_valor_show, container, false);
        inicializar();


        return vista;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // nuevoValor starts as the digits of the label's current text and is replaced by the plain
        // number once a price is chosen in the dialog.
        nuevoValor = tvValor.getText().toString().replaceAll("[^0-9]", "");
        // Runs on every resume; each setOnClickListener call replaces the handler set on the
        // previous resume instead of adding another.
        escuchadores();

    }


    public void inicializar(){
        // The top bar is looked up in the hosting activity, not in this fragment's view, so the
        // activity layout must already contain it when onCreateView runs.
        includeView = getActivity().findViewById(R.id.barra_superior_editar_agregar_artista_show);
        ivFlechaAtras = includeView.findViewById(R.id.iv_flecha_artista_show);
        ivNotaMusical = includeView.findViewById(R.id.iv_nota_musical_show);
        ivLetreroMusa = includeView.findViewById(R.id.iv_letrero_musa_show);

        btnEditar = vista.findViewById(R.id.btnAgregarShowNuevo);
        contenedor = vista.findViewById(R.id.clValorShow);

        tvValor = vista.findViewById(R.id.tvValorShow);
        // Only two flag pairs are handled; any other pair leaves the button and label as the
        // layout defines them.
        if(getArguments().getString("agregarShow").equals("1") && getArguments().getString("editarShow").equals("0")) {
            btnEditar = vista.findViewById(R.id.btnAgregarShowNuevo);
            tvValor = vista.findViewById(R.id.tvValorShow);
            botonDesactivado(btnEditar.getBackground());
            btnEditar.setEnabled(false);
        }else if(getArguments().getString("agregarShow").equals("0") && getArguments().getString("editarShow").equals("1")){
            btnEditar = vista.findViewById(R.id.btnAgregarShowNuevo);
            btnEditar.setText("Editar Show");
            tvValor = vista.findViewById(R.id.tvValorShow);
            // The stored price must be a whole number, or parseInt throws; in a comma-grouping
            // locale 150000 shows as "$150,000".
            int valorSolicitud = Integer.parseInt(getArguments().getString("valorShowArtista"));
            String formatoNuevoPrecio = "$" + new DecimalFormat("###,###.##").format(valorSolicitud);
            tvValor.setText(formatoNuevoPrecio);
        }
    }

    public void escuchadores() {
        ivFlechaAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.irArtistaDescripcionShow(getArguments().getString("agregarShow"),getArguments().getString("editarShow"));
            }
        });

        ivLetreroMusa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.irArtistaDash();
            }
        });

        ivNotaMusical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.irArtistaSolicitudes();
            }
        });

        btnEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aparecerProgressBar();
                // A new watcher is added on each tap, and it only reacts to later changes of the
                // label, so the value sent below is nuevoValor as it stands at the tap.
                tvValor.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        nuevoValor = s.toString();
                    }
                });
                // Edit mode goes to irListaShows and add mode goes to irListaShowsDos; with any
                // other flag pair the progress bar is shown and no navigation happens.
                if(getArguments().getString("agregarShow").equals("0") && getArguments().getString("editarShow").equals("1")) {
                    Log.e("nuevoValor", nuevoValor);
                    listener.irListaShows(nuevoValor,getArguments().getString("agregarShow"),getArguments().getString("editarShow"));
                }else if(getArguments().getString("agregarShow").equals("1") && getArguments().getString("editarShow").equals("0")){
                    listener.irListaShowsDos(nuevoValor,getArguments().getString("agregarShow"),getArguments().getString("editarShow"));
                }
            }
        });

        contenedor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogoValorShow dialogoValorShow = DialogoValorShow.newInstance();
                dialogoValorShow.listener = new DialogoValorShow.IDialogoPerfil() {
                    @Override
                    public void listo(String valorPrecio) {
                        // Divides the dialog value by 0.75 at scale 0 with rounding mode 1 (round
                        // down), then rounds up to the next multiple of 5000. For "100000": 100000
                        // / 0.75 = 133333.33, truncated to 133333, divided by 5000 = 26.67, ceiled
                        // to 27, times 5000 = 135000. A non-integer string makes parseInt throw.
                        long precioTotal = Math.round(Math.ceil(BigDecimal.valueOf(Integer.parseInt(valorPrecio))
                                .divide(BigDecimal.valueOf(0.75),1).intValue()/5000.0)*5000);
                        String nuevoPrecio = "$" + new DecimalFormat("###,###.##").format(precioTotal);
                        tvValor.setText(nuevoPrecio);
                        // Stored without the dollar sign or grouping, so the listener receives a
                        // plain number.
                        nuevoValor = precioTotal + "";
                        // Tests the raw dialog value, not the rounded total. Zero gives a total of
                        // 0 and disables the button, while any positive whole number gives at
                        // least 5000 (1 / 0.75 truncates to 1, which rounds up to 5000).
                        if (Double.parseDouble(valorPrecio)==0){
                            botonDesactivado(btnEditar.getBackground());
                            btnEditar.setEnabled(false);
                        }else{
                            botonActivado(btnEditar.getBackground());
                            btnEditar.setEnabled(true);
                        }
                    }
                };
                dialogoValorShow.show(getActivity().getSupportFragmentManager(), "ruleta");


            }
        });


    }

    /**
     * Navigation callbacks the host implements; both shows methods carry the price and the two
     * mode flags unchanged from the arguments.
     */
    public interface ValorShowFragmentListener{
        void irListaShows(String valorShow, String agregarShow, String editar);

        void irListaShowsDos(String valorShow, String agregarShow, String editar);

        void irArtistaDash();

        void irArtistaSolicitudes();

        void irArtistaDescripcionShow(String agregarShow, String editar);
    }

}
