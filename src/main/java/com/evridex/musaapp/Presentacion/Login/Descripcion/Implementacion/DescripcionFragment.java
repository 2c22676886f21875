/*
 * Shows the pre-login walkthrough: a ViewPager of five child pages, a row of five dot images
 * marking the current page, and a skip button. onCreateView inflates the layout into vista, and
 * onViewCreated then uses it to wire the button and build the pager. The skip button and reaching
 * the fifth page both call the host's navegarIniciarSesion through listener, so it must be set
 * before either can happen.
 */
package com.evridex.musaapp.Presentacion.Login.Descripcion.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Presentacion.Login.Descripcion.ChildFragments.Domicilios;
import com.evridex.musaapp.Presentacion.Login.Descripcion.ChildFragments.MusicaVivo;
import com.evridex.musaapp.Presentacion.Login.Descripcion.ChildFragments.Reservas;
import com.evridex.musaapp.Presentacion.Login.Descripcion.ChildFragments.TalentoNacional;
import com.evridex.musaapp.Presentacion.Login.IniciarSesion.Implementacion.InicioSesionFragment;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.SectionsPageAdapter;

public class DescripcionFragment extends BaseFragment{

    /**
     * Define un listener para la actividad que implementa esta vista
     */
    public interface DescripcionFragmentListener{

        void navegarIniciarSesion();
    }



    /*ATRIBUTOS GENERALES*/

    private ImageView ivDomicilio, ivReserva, ivSesion, ivTalento, ivVivo;

    /**
     * Must be assigned by the host before the user taps skip or reaches the last page, since both
     * call it directly.
     */
    public DescripcionFragmentListener listener;
    /**
     * Root view kept from onCreateView; every findViewById in this class searches it, so it must
     * be set before inicializar and escuchadores run.
     */
    private View vista;


    /*LIFECYCLE*/

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with no parent and attachToRoot false; the fragment framework adds the returned
        // view to the container itself.
        vista = inflater.inflate(R.layout.fragment_descripcion_aplicacion, null, false);

        return vista;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both run once per created view, so the adapter and page listener are set only once.
        escuchadores();
        inicializar();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /* METODOS */

    /**
     * Inicia los componentes de la vista
     */
    public void inicializar(){

        // The pager is only passed on to setupViewPager; the dots are kept as fields because the
        // page listener and colorearDeGris update them later.
        ViewPager mViewPager = vista.findViewById(R.id.pager);

        this.ivDomicilio = vista.findViewById(R.id.iv_prelogin_domicilio);
        this.ivVivo = vista.findViewById(R.id.iv_prelogin_vivo);
        this.ivReserva = vista.findViewById(R.id.iv_prelogin_reservas);
        this.ivSesion = vista.findViewById(R.id.iv_prelogin_sesion);
        this.ivTalento = vista.findViewById(R.id.iv_prelogin_talento);

        // Runs after the dot fields are assigned, because the page listener installed there uses
        // them as soon as the pager reports a scroll.
        setupViewPager(mViewPager);
    }

    /**
     * Inicia los listeners que se usan en la vista
     */
    public void escuchadores(){

        Button btnOmitir = vista.findViewById(R.id.btn_omitir);
        btnOmitir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.navegarIniciarSesion();
            }
        });

    }

    /**
     * Inicia los pagerView que muestra las descripciones de la app
     * @param viewPager Pagerview a inicializar
     */
    private void setupViewPager(ViewPager viewPager) {

        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        SectionsPageAdapter adapter = new SectionsPageAdapter(getChildFragmentManager());

        // Insertion order fixes page indexes 0 to 4, which must match the dot order in the switch
        // below and the index 4 checked in onPageSelected.
        adapter.addFragment(MusicaVivo.newInstance(), "M\u00fasica en Vivo");
        adapter.addFragment(Domicilios.newInstance(), "DatosPrincipalesArtistaPFragment");
        adapter.addFragment(Reservas.newInstance(), "Reservas");
        adapter.addFragment(TalentoNacional.newInstance(), "Talento Nacional");
        adapter.addFragment(InicioSesionFragment.newInstance(), "Inicio Sesion");

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the leftmost visible page, so while dragging from page 1 toward page 2 it
                // stays 1 and the Domicilios dot stays lit until page 2 settles.
                switch (i){
                    case 0:
                        // Resetting all dots first leaves exactly one highlighted; this runs on
                        // every scroll callback, not only when a page settles.
                        colorearDeGris();
                        ivVivo.setImageResource(R.drawable.formato_circulo_seleccionado);
                        break;
                    case 1:
                        colorearDeGris();
                        ivDomicilio.setImageResource(R.drawable.formato_circulo_seleccionado);
                        break;
                    case 2:
                        colorearDeGris();
                        ivReserva.setImageResource(R.drawable.formato_circulo_seleccionado);
                        break;
                    case 3:
                        colorearDeGris();
                        ivTalento.setImageResource(R.drawable.formato_circulo_seleccionado);
                        break;
                    case 4:
                        colorearDeGris();
                        ivSesion.setImageResource(R.drawable.formato_circulo_seleccionado);
                        break;
                }
            }

            @Override
            public void onPageSelected(int i) {
                // Landing on the fifth page, the login page, hands control to the host instead of
                // staying in the pager.
                if (i == 4) {
                    listener.navegarIniciarSesion();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Retorna todas los circulos a color gris en el pager
     */
    public void colorearDeGris(){
        ivTalento.setImageResource(R.drawable.formato_circulo_no_seleccionado);
        ivVivo.setImageResource(R.drawable.formato_circulo_no_seleccionado);
        ivDomicilio.setImageResource(R.drawable.formato_circulo_no_seleccionado);
        ivReserva.setImageResource(R.drawable.formato_circulo_no_seleccionado);
        ivSesion.setImageResource(R.drawable.formato_circulo_no_seleccionado);
    }


}
