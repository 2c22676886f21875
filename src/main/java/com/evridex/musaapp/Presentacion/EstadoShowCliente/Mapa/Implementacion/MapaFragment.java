/*
 * Hosts a map that shows the route for one transaction, plus four icon buttons. onViewCreated
 * builds the presenter, adds a SupportMapFragment into R.id.map as a child and sets the click
 * handlers. Once the map is ready and then fully loaded, the transaction id and musician photo
 * from the arguments are passed to the presenter with the map. Call, report and chat taps go to
 * the host's MapaEstadoListener, the refresh tap redraws the map, and onDestroy stops the
 * presenter's updates.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Interfaces.IMapaPresenter;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Interfaces.IMapaView;
import com.evridex.musaapp.R;

public class MapaFragment extends BaseFragment implements OnMapReadyCallback {
    private View vista;
    private SupportMapFragment mapView;
    private GoogleMap mMap;

    private ImageView btnRefrescar, btnChat, btnreportar,btnLlamada;

    private IMapaPresenter iMapaPresenter;
    /**
     * Public field the host must set before the call, report or chat button is tapped.
     */
    public MapaEstadoListener listener;

    public MapaFragment(){}

    /**
     * Both values are read back from the arguments in onMapLoaded, so a fragment built without
     * this factory has no arguments to read.
     */
    public static MapaFragment newInstance(String idTransaccion, String fotoMusico){
        MapaFragment fragment = new MapaFragment();
        Bundle args = new Bundle();
        args.putString("idTransaccion", idTransaccion);
        args.putString("fotoMusico", fotoMusico);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout params of the layout root are not applied.
        vista = inflater.inflate(R.layout.fragment_mapa_estado,null,false);
        return vista;
    }

    @Override
    public void onMapReady( GoogleMap googleMap) {
        mMap = googleMap;
        // Loading waits for onMapLoaded, and newLatLngBounds camera updates need a map that has
        // already been laid out.
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                iMapaPresenter.cargarInfoMapa(getArguments().getString("idTransaccion"), getArguments().getString("fotoMusico"), mMap);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // iMapaPresenter is created in onViewCreated, so this call expects the view to have been
        // created.
        iMapaPresenter.stopListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inicializar must run first, because escuchadores uses the buttons it finds and
        // onMapLoaded uses the presenter it creates.
        inicializar();
        mostrarMapa();
        escuchadores();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void inicializar(){
        iMapaPresenter = new MapaPresenter(getActivity(), new AccionesMapa());

        btnLlamada= vista.findViewById(R.id.iv_llamada);
        btnRefrescar = vista.findViewById(R.id.iv_ubicar);
        btnChat = vista.findViewById(R.id.iv_chat);
        btnreportar = vista.findViewById(R.id.iv_reportar);
    }

    private void escuchadores(){
        btnLlamada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.realizarLlamada();
            }
        });

        btnreportar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.mostrarReportar();
            }
        });

        btnRefrescar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMapaPresenter.actualizarPosMapa();
            }
        });

        btnChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.mostrarChat();
            }
        });
    }

    private void mostrarMapa(){
        mapView = SupportMapFragment.newInstance();
        mapView.getMapAsync(this);

        // Added through the child fragment manager, so the map fragment is placed inside this
        // fragment's own view and follows this fragment's lifecycle.
        getChildFragmentManager().beginTransaction().replace(R.id.map, mapView).commit();
    }

    private class AccionesMapa implements IMapaView{
        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    public interface MapaEstadoListener{
        void mostrarChat();
        void mostrarReportar();
        void realizarLlamada();
    }
}
