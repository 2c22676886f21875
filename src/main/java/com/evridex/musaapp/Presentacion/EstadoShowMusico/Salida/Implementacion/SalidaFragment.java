/*
 * Shows one step of a booked show to the musician, either about to leave or already on the way,
 * and passes each button tap to a host-supplied listener. newInstance packs the booking details
 * into the argument Bundle. onCreateView inflates the layout, and inicializar finds the views,
 * creates the presenter and fills in the address fields. Then onViewCreated wires the buttons and
 * sets the texts for estadoMusico. State 0 means the musician has not left yet; any other value
 * means en route, which also shows the maps button. The presenter reports back through the inner
 * AccionesSalida, which only handles a lost connection.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Implementacion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Coordenadas;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Interfaces.ISalidaPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Interfaces.ISalidaView;
import com.evridex.musaapp.R;

public class SalidaFragment extends BaseFragment {

    private static final String TAG="CalificacionFragment";
    private View vista;
    private ISalidaPresenter salidaPresenter;
    private ImageView btnChat, btnLlamada, btnReportar;
    /**
     * Never assigned here, so the host must set it before any button is tapped, or every click
     * handler throws a NullPointerException.
     */
    public SalidaFragmentListener listener;
    private Button btnMaps;
    private TextView titulo, descripcion;
    private Button btnSiguiente;

    public interface SalidaFragmentListener{
        void navegarReportar();
        void navegarChat();
        void salidaMusico();
        void llegadaMusico();
        void realizarLlamada();
    }

    /**
     * The system recreates fragments through this constructor and restores only the arguments
     * Bundle, so all data must go in through newInstance.
     */
    public SalidaFragment() {
        // Required empty public constructor
    }


    /**
     * The keys are case-sensitive and must match the later reads ("Direccion" but
     * "nombreCliente"). coordenadas must be non-null because its fields are read here; latitude
     * and longitude are kept as strings and later pasted into the navigation URI unchanged.
     */
    public static SalidaFragment newInstance(String idTransaccion, String nombreCliente, String direccion,
                                               String infoVivienda, String edificio, String barrio, int estadoMusico,
                                               Coordenadas coordenadas) {
        SalidaFragment fragment = new SalidaFragment();
        Bundle args = new Bundle();
        args.putString("idTransaccion",idTransaccion);
        args.putString("nombreCliente", nombreCliente);
        args.putString("Direccion", direccion);
        args.putString("InfoVivienda", infoVivienda);
        args.putString("Edificio", edificio);
        args.putString("Barrio", barrio);
        args.putInt("estadoMusico", estadoMusico);
        args.putString("latitud", coordenadas.latitud);
        args.putString("longitud", coordenadas.longitud);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        vista=inflater.inflate(R.layout.fragment_estado_show_musico_salida, container, false);
        // Runs before the view is returned, so the fields exist when onViewCreated wires and
        // labels them.
        inicializar();
        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners must go on before mostrarEstado, and both rely on views found in
        // inicializar.
        escuchadores();
        mostrarEstado(getArguments().getInt("estadoMusico"));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void inicializar() {
        // AccionesSalida is the view side of the MVP chain BL → presenter → fragment.
        salidaPresenter=new SalidaPresenter(getActivity(),new AccionesSalida());
        btnChat = vista.findViewById(R.id.iv_chat);
        btnLlamada = vista.findViewById(R.id.iv_llamada);
        btnReportar = vista.findViewById(R.id.iv_reportar);
        btnMaps = vista.findViewById(R.id.btn_maps);
        titulo = vista.findViewById(R.id.tvEstaShowClaveTitulo);
        descripcion = vista.findViewById(R.id.tvDescripMusiSalida);
        btnSiguiente = vista.findViewById(R.id.btn_listo);

        ((TextView)vista.findViewById(R.id.tv_direccion)).setText(getArguments().getString("Direccion"));
        ((TextView)vista.findViewById(R.id.tv_info_vivienda)).setText(getArguments().getString("InfoVivienda"));
        ((TextView)vista.findViewById(R.id.tv_edificio)).setText(getArguments().getString("Edificio"));
        ((TextView)vista.findViewById(R.id.tv_barrio)).setText(getArguments().getString("Barrio"));
    }

    private void escuchadores() {
        btnReportar.setOnClickListener((view)-> {
            listener.navegarReportar();
        });

        btnLlamada.setOnClickListener((view)-> {
            listener.realizarLlamada();
        });

        btnChat.setOnClickListener((view)-> {
            listener.navegarChat();
        });

        btnSiguiente.setOnClickListener((view)-> {
            // The state is read again from the arguments at tap time, not from what mostrarEstado
            // last showed. Arguments with 0 call salidaMusico, and 1 calls llegadaMusico.
            if(getArguments().getInt("estadoMusico")==0) {
                listener.salidaMusico();
            }else{
                listener.llegadaMusico();
            }
        });

        btnMaps.setOnClickListener(view-> {
            // For example, latitud "4.6" and longitud "-74.1" give
            // "google.navigation:q=4.6,-74.1"; setPackage makes only Google Maps handle it.
            Uri gmmIntentUri = Uri.parse("google.navigation:q="+getArguments().getString("latitud")
                    +","+getArguments().getString("longitud"));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        });

    }

    /**
     * Any value other than 0 takes the arrival branch, so 2 behaves like 1. A missing
     * nombreCliente ends up as the text "null" through string concatenation.
     */
    public void mostrarEstado(int estadoMusico) {
        if(estadoMusico==0){
            titulo.setText(R.string.titulo_salida);
            String mensaje = "Oprime el botón para indicarle a "+
                    getArguments().getString("nombreCliente")+" que ya vas a salir para allá";
            descripcion.setText(mensaje);
            btnSiguiente.setText(R.string.boton_listo);
            // Navigation is offered only once the musician is on the way.
            btnMaps.setVisibility(View.GONE);
        }else{
            titulo.setText(R.string.titulo_camino);
            String mensaje = "Oprime el botón para indicarle a "+
                    getArguments().getString("nombreCliente")+" que ya llegaste";
            descripcion.setText(mensaje);
            btnSiguiente.setText(R.string.boton_llegue);
            btnMaps.setVisibility(View.VISIBLE);
        }
    }

    //region implementacion de la la interfaz mvp
    private class AccionesSalida implements ISalidaView{

        /**
         * The presenter's no-internet signal is passed to the errorSinInternet inherited from
         * BaseFragment.
         */
        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }
    //endregion

}
