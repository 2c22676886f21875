/*
 * Hosts two ServiciosFragment tabs, in-person and virtual, in one frame and switches between them
 * with two buttons. Each tab fragment is created on its first selection, and later switches reuse
 * that instance through a replace transaction. seleccion remembers the last tab so onResume shows
 * it again. Both tabs forward package picks to this fragment's listener, and a pick in one tab
 * clears the other, keeping at most one package selected across both.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Implementacion.Servicios;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Paquete;
import com.evridex.musaapp.R;

public class ServiciosFragmentContenedor extends BaseFragment {

    public ServiciosContainerFragmentListener listener;
    private View vista;
    private TextView tvCiudadDiferente;
    private FrameLayout viewPager;
    /**
     * 0 means the in-person tab, 1 the virtual tab.
     */
    int seleccion = 0;
    private Button btnPresencial, btnVirtual;
    private ServiciosFragment fragmentPresencial, fragmentVirtual;
    /**
     * When false, in-person rows are inactive and the tvCiudadDiferente notice is shown on that
     * tab.
     */
    private boolean ciudad = true;

    public ServiciosFragmentContenedor() {
    }

    public static ServiciosFragmentContenedor newInstance(String phoneNumber, boolean tipoShow, String ciudadCuenta) {
        ServiciosFragmentContenedor fragment = new ServiciosFragmentContenedor();
        Bundle args = new Bundle();
        args.putString("identificadorMusico", phoneNumber);
        // The tipoShow flag is stored under "ciudad" and read back as ciudad in inicializar.
        args.putBoolean("ciudad", tipoShow);
        args.putString("ciudadCuenta", ciudadCuenta);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        vista = inflater.inflate(R.layout.fragment_shows, container, false);

        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before onResume, so the views and ciudad are ready when escuchadores and the tab
        // selection use them.
        inicializar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Click listeners are set again on every resume; setOnClickListener replaces the previous
        // ones.
        escuchadores();
        if (seleccion == 0) seleccionarPresencial();
        if (seleccion == 1) seleccionarVirtual();
    }

    public void deseleccionarServicios() {
        // fragmentPresencial exists after the first onResume because seleccion starts at 0; the
        // virtual tab may never have been opened, hence its null check.
        fragmentPresencial.quitarSeleccion();
        if (fragmentVirtual != null) fragmentVirtual.quitarSeleccion();
    }

    private void seleccionarPresencial() {
        if (fragmentPresencial == null) {
            if(!ciudad){
                tvCiudadDiferente.setVisibility(View.VISIBLE);
                // The city name is wrapped in <b> tags and rendered through Html.fromHtml, so it
                // appears in bold.
                String info = this.getString(R.string.ciudad_diferente)+ " o si te encuentras en "+
                        "<b>"+getArguments().getString("ciudadCuenta")+"</b>"+
                        " dirígite a tu perfil y cambia la ciudad donde te encuentras";
                tvCiudadDiferente.setText(Html.fromHtml(info));
            }
            // The in-person tab gets ciudad as its activo flag.
            fragmentPresencial = ServiciosFragment.newInstance(getArguments().getString("identificadorMusico"), true , ciudad);
            fragmentPresencial.listener = new AccionesPresenciales();
        }
        // replace removes whichever tab is in the frame; the instance kept in the field is added
        // back on the next switch.
        getChildFragmentManager().beginTransaction().replace(viewPager.getId(), fragmentPresencial).commit();
    }

    private void seleccionarVirtual() {
        if (fragmentVirtual == null) {
            tvCiudadDiferente.setVisibility(View.GONE);
            // Virtual packages are always active, so true is passed whatever ciudad holds.
            fragmentVirtual = ServiciosFragment.newInstance(getArguments().getString("identificadorMusico"), false,true);
            fragmentVirtual.listener = new AccionesVirtuales();
        }
        getChildFragmentManager().beginTransaction().replace(viewPager.getId(), fragmentVirtual).commit();
    }

    private void escuchadores(){
        btnPresencial.setOnClickListener(v -> {
            seleccionarPresencial();
            if(!ciudad) {
                tvCiudadDiferente.setVisibility(View.VISIBLE);
                // On a click the notice is rebuilt as plain text, without the bold markup used in
                // seleccionarPresencial.
                String info = this.getString(R.string.ciudad_diferente)+ " o si te encuentras en "+
                        getArguments().getString("ciudadCuenta")+
                        " dirígite a tu perfil y cambia la ciudad donde te encuentras";
                tvCiudadDiferente.setText(info);
            }
            else tvCiudadDiferente.setVisibility(View.GONE);
            seleccion = 0;
            // botonDesactivado and botonActivado come from BaseFragment and are applied to the two
            // buttons' background drawables.
            botonDesactivado(btnVirtual.getBackground());
            botonActivado(btnPresencial.getBackground());
        });

        btnVirtual.setOnClickListener(v -> {
            seleccionarVirtual();
            tvCiudadDiferente.setVisibility(View.GONE);
            seleccion = 1;
            botonDesactivado(btnPresencial.getBackground());
            botonActivado(btnVirtual.getBackground());
        });
    }

    public void inicializar(){
        viewPager = vista.findViewById(R.id.vpServicios);
        btnPresencial = vista.findViewById(R.id.btnPresencial);
        btnVirtual = vista.findViewById(R.id.btnVirtual);
        tvCiudadDiferente = vista.findViewById(R.id.tvCiudadDiferente);
        this.ciudad = getArguments().getBoolean("ciudad");
    }

    /**
     * Forwards in-person picks to the parent, then clears the virtual tab so only one package
     * stays selected.
     */
    private class AccionesPresenciales implements ServiciosFragment.ServiciosFragmentListener {

        @Override
        public void agregarServicioVan(Paquete paquete) {
            listener.agregarServicioVan(paquete);
            if (fragmentVirtual != null)
                fragmentVirtual.quitarSeleccion();
        }

        @Override
        public void quitarServicioVan() {
            listener.quitarServicioVan();
        }
    }

    /**
     * Same as AccionesPresenciales with the tabs swapped.
     */
    private class AccionesVirtuales implements ServiciosFragment.ServiciosFragmentListener {

        @Override
        public void agregarServicioVan(Paquete paquete) {
            listener.agregarServicioVan(paquete);
            if (fragmentPresencial != null)
                fragmentPresencial.quitarSeleccion();
        }

        @Override
        public void quitarServicioVan() {
            listener.quitarServicioVan();
        }
    }

    public interface ServiciosContainerFragmentListener {
        void agregarServicioVan(Paquete paquete);

        void quitarServicioVan();
    }
}
