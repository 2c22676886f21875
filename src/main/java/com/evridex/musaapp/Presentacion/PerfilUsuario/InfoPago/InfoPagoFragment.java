/*
 * Shows the user's saved addresses and payment cards in two vertical lists and hands add and
 * delete actions to the host. Views and the presenter are set up once in onCreateView; each
 * onResume sets the button handlers and asks the presenter for both lists, and each result
 * replaces that list's adapter with a new one. Adding and deleting are not done here: they go to
 * infoPagoListener, which the host must set before any button or delete icon is tapped. onDestroy
 * stops the presenter's repository listeners.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Implementacion.InfoPagoDireccionesAdapter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Implementacion.InfoPagoPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Implementacion.InfoPagoTarjetasAdapter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Interfaces.IinfoPagoPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Interfaces.IinfoPagoView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class InfoPagoFragment extends BaseFragment {

    private View vista;

    private RecyclerView rvDirecciones;
    private RecyclerView rvTarjetas;

    private Button btnAdddir;
    private Button btnAddTar;

    private TextView tvDir;
    private IinfoPagoPresenter presenter;
    /**
     * Public and set by the host; every add and delete action goes through it, so while null the
     * first tap throws NullPointerException.
     */
    public InfoPagoListener infoPagoListener;

    /**
     * Screen width in pixels, given to both adapters to size their cards.
     */
    int width;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        vista= inflater.inflate(R.layout.fragment_perfil_cliente_info_pago,container,false);

        // Runs before onResume, which needs the buttons and presenter created here.
        incicializar();

        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; setting the click listeners again just replaces the old ones.
        escuchadores();
        // Both lists are requested again each time the fragment returns to the foreground.
        pedirDatos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    
        // presenter was set in onCreateView; this passes the stop through the model to the
        // repository.
        presenter.stopListener();
    }

    /**
     * Factory with an empty argument bundle; nothing reads arguments here.
     */
    public static InfoPagoFragment newInstance(){
        InfoPagoFragment fragment = new InfoPagoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void incicializar() {
    
        // In this layout the address list uses the view id rvMisPedidos.
        rvDirecciones = vista.findViewById(R.id.rvMisPedidos);
        rvTarjetas = vista.findViewById(R.id.recyclerTarjetas);
        btnAdddir = vista.findViewById(R.id.btAgregarDireccion);
        btnAddTar = vista.findViewById(R.id.btnAgregarTarjeta);
        tvDir = vista.findViewById(R.id.tvDirecciones);

        rvTarjetas.setHasFixedSize(false);
        // Keeps up to 20 off-screen rows bound before they go to the shared recycled pool.
        rvTarjetas.setItemViewCacheSize(20);
        rvTarjetas.setDrawingCacheEnabled(true);
        RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        rvTarjetas.setLayoutManager(layoutManager1);
    
       
        rvDirecciones.setHasFixedSize(false);
        rvDirecciones.setItemViewCacheSize(20);
        rvDirecciones.setDrawingCacheEnabled(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvDirecciones.setLayoutManager(layoutManager);

        // Full display width, not the fragment's own width; the adapters size cards to 88% of it.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics(); //El tamaño real del dispositivo
        width = displayMetrics.widthPixels;

        // Created after the views exist; its results arrive in AccionesInfoPago.
        presenter = new InfoPagoPresenter(getContext(), new AccionesInfoPago() );
    
    }

    private void pedirDatos(){
        // Both requests go out together; answers may come in either order and each updates only
        // its own list.
        presenter.listaDeDirecciones();
        presenter.listaDeTarjetas();
    }

    private void escuchadores(){
        btnAdddir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               infoPagoListener.agregarDireccion();
            }
        });

        btnAddTar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                infoPagoListener.agregarTarjeta();
            }
        });
    }

    private class AccionesInfoPago implements IinfoPagoView{

        @Override
        public void listaDirecciones(ArrayList<Direccion>data) {
            // Called on both list results, whichever arrives first.
            desaparecerProgressBar();

            // A new adapter per result, so each update replaces the whole address list rather than
            // changing rows in place.
            InfoPagoDireccionesAdapter adapter = new InfoPagoDireccionesAdapter(data,width,new AccionesAdapterDireccion());
            rvDirecciones.setAdapter(adapter);
        }

        @Override
        public void listaTarjetas(ArrayList<MetodoPago> data) {
            desaparecerProgressBar();
            InfoPagoTarjetasAdapter adapterTarjetas = new InfoPagoTarjetasAdapter(data,width,new AccionesAdapterTarjeta());
            rvTarjetas.setAdapter(adapterTarjetas);

        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    private class AccionesAdapterDireccion implements InfoPagoDireccionesAdapter.IRecyclerDireccion{



        @Override
        public void eliminardireccion(String uidDocumento) {
            // The type label "dirección" tells the host which kind of item the delete modal is
            // for.
            infoPagoListener.abrirModal(uidDocumento,"direcci\u00f3n");
        }
    }

    public class AccionesAdapterTarjeta implements InfoPagoTarjetasAdapter.IRecyclerTatjetas {

        @Override
        public void eliminarTarjeta(String uidDocumento) {
            // Same modal as for addresses, with type "tarjeta" so the host knows a card id is
            // passed.
            infoPagoListener.abrirModal(uidDocumento,"tarjeta");

        }
    }


    /**
     * Host contract: open the add screens and a delete modal that gets the document id and the
     * item type.
     */
    public interface InfoPagoListener{

        void agregarDireccion();
        void agregarTarjeta();
        void abrirModal(String uidDoc, String tipo);


    }
}
