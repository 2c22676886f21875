/*
 * Shows promotions in a ViewPager, a row of indicator circles under it, and a three-column grid of
 * the artists tied to the chosen promotion. onCreate builds the views and presenter, then asks for
 * promotions. The presenter answers through AccionesVista, which fills the pager and circle row
 * and, through its five artistas callbacks, the artist grid. The circle adapter calls back through
 * AccionesCirculoAdapter: cambiarP moves the pager and rebuilds the circles, and cambiarPromocion
 * shows a promotion's description and date and requests its artists. Tapping an artist opens
 * ContratarMusicoActivity.
 */
package com.evridex.musaapp.Presentacion.Promociones;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.MusicoLista;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.Promociones.Implementacion.CirculoAdapterPromociones;
import com.evridex.musaapp.Presentacion.Promociones.Implementacion.PromocionesAdapter;
import com.evridex.musaapp.Presentacion.Promociones.Implementacion.PromocionesPresenter;
import com.evridex.musaapp.Presentacion.Promociones.Implementacion.PromocionesViewPagerAdapter;
import com.evridex.musaapp.Presentacion.Promociones.Interfaces.IPromocionesPresenter;
import com.evridex.musaapp.Presentacion.Promociones.Interfaces.IPromocionesView;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PromocionesActivity extends BaseActivity {

    private View includeView;
    private ImageView ivFlechaAtras,ivVanMusical,ivLetreroMusa;
    private PromocionesAdapter adapter;
    private IPromocionesPresenter iPromocionesPresenter;
    private RecyclerView recyclerPromociones;
    /**
     * Empty until the presenter's promociones reply replaces it. cambiarPromocion indexes it by
     * circle position, so a position past its size throws.
     */
    private ArrayList<Promocion> promocionesArray;
    private TextView tvDescripcion,tvFecha;
    private ImageView ivUno,ivDos,ivTres,ivCuatro,ivCinco,ivPromocion;
    public PromocionesListener listener;

    private static int currentPage = 0;
    private static int NUM_PAGES =0;
    private ViewPager vpPromociones;
    private PromocionesViewPagerAdapter viewPagerAdapter;
    private RecyclerView rvCirculos;
    private CirclePageIndicator indicator;
    private ArrayList<String> ImagesArray = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promociones);
        inicializar();
        // The request is made once per creation, after inicializar has created the presenter, and
        // the reply arrives in AccionesVista.promociones.
        iPromocionesPresenter.promociones();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // escuchadores clears the page listeners before adding its own, so a resume leaves one
        // page listener on vpPromociones.
        escuchadores();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        iPromocionesPresenter.stopListener();
        // Asks the runtime for a garbage collection once the presenter's listener is stopped; the
        // runtime may ignore the request.
        Runtime.getRuntime().gc();

    }

    @Override
    public void onBackPressed() {
        // System back just finishes the activity, the same as the back arrow in the top bar.
        PromocionesActivity.this.finish();
    }

    private void inicializar() {
        recyclerPromociones = findViewById(R.id.rv_promociones);
        recyclerPromociones.setHasFixedSize(true);
        recyclerPromociones.setItemViewCacheSize(20);
        recyclerPromociones.setDrawingCacheEnabled(true);
        recyclerPromociones.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The artists for the chosen promotion fill a grid three columns wide.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerPromociones.setLayoutManager(layoutManager);


        // The top bar widgets are looked up inside the included layout, not the whole activity.
        includeView = findViewById(R.id.barra_superior_menu_promociones);
        ivFlechaAtras = includeView.findViewById(R.id.iv_atras_menu);
        ivVanMusical = includeView.findViewById(R.id.iv_van_menu);
        ivLetreroMusa = includeView.findViewById(R.id.iv_titulo_barra_superior_atras);

        tvDescripcion = findViewById(R.id.tv_descripcion_promociones);
        tvFecha = findViewById(R.id.tv_fecha_promociones);

        iPromocionesPresenter = new PromocionesPresenter(this, new AccionesVista());
        // Starts as an empty list so the field is not null before the first reply.
        promocionesArray = new ArrayList<>();

        ivUno = findViewById(R.id.iv_promociones_uno);
        ivDos = findViewById(R.id.iv_promociones_dos);
        ivTres = findViewById(R.id.iv_promociones_tres);
        ivCuatro = findViewById(R.id.iv_promociones_cuatro);
        ivCinco = findViewById(R.id.iv_promociones_cinco);
        vpPromociones = findViewById(R.id.vpPromociones);

        rvCirculos = findViewById(R.id.recyclerCirculosPromociones);
        // The circle indicators scroll horizontally, left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        rvCirculos.setLayoutManager(linearLayoutManager);
        rvCirculos.setHasFixedSize(true);
        rvCirculos.setItemViewCacheSize(20);
        rvCirculos.setDrawingCacheEnabled(true);
        rvCirculos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);



    }

    /**
     * This reruns on every resume, and setOnClickListener replaces the previous click listeners
     * rather than stacking them.
     */
    private void escuchadores() {
        ivFlechaAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarDash();
            }
        });

        ivVanMusical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarVan();
            }
        });

        vpPromociones.clearOnPageChangeListeners();
        vpPromociones.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The circle row is rebuilt on every scroll state change (dragging, settling and
                // idle each trigger it), so the highlighted circle follows the page now shown.
                try{
                    ArrayList<String> items = new ArrayList<>();

                    // Builds one string per page. For example, a pager with 3 pages gives "0", "1"
                    // and "2".
                    for (int i = 0; i <= vpPromociones.getAdapter().getCount()-1; i++){
                        items.add(""+i);
                    }

                    AccionesCirculoAdapter accionesCirculoAdapter = new AccionesCirculoAdapter();
                    CirculoAdapterPromociones circulosAdapterPromociones = new CirculoAdapterPromociones(PromocionesActivity.this,accionesCirculoAdapter,
                            items,vpPromociones.getCurrentItem());
                    rvCirculos.setAdapter(circulosAdapterPromociones);
                }catch (Exception e){}

            }
        });
    }



    private void mostrarDash() {
        // The back arrow returns by finishing this activity rather than starting another screen.
        finish();
    }

    private void mostrarVan() {
        Intent vanActi = new Intent(PromocionesActivity.this, VanActivity.class);
        startActivity(vanActi);
    }

    private void limpiarCirculos() {
        // Resets all five circles to light grey so the caller can then darken exactly one.
        ivUno.setImageResource(R.drawable.formato_circulo_gris_claro);
        ivDos.setImageResource(R.drawable.formato_circulo_gris_claro);
        ivTres.setImageResource(R.drawable.formato_circulo_gris_claro);
        ivCuatro.setImageResource(R.drawable.formato_circulo_gris_claro);
        ivCinco.setImageResource(R.drawable.formato_circulo_gris_claro);
    }

    public interface PromocionesListener{}

    private class AccionesVista implements IPromocionesView{

        @Override
        public void promociones(ArrayList<Promocion> promocions) {

            // Kept so cambiarPromocion can read each promotion's description and date by position.
            promocionesArray = promocions;

            AccionesServicios accionesServicios = new AccionesServicios();
            viewPagerAdapter = new PromocionesViewPagerAdapter(PromocionesActivity.this,accionesServicios,promocions);
            // The adapter must be set before the loop below, which reads the page count from it.
            vpPromociones.setAdapter(viewPagerAdapter);

            ArrayList<String> items = new ArrayList<>();

            for (int i = 0; i <= vpPromociones.getAdapter().getCount()-1; i++){
                items.add(""+i);
            }

            AccionesCirculoAdapter accionesCirculoAdapter = new AccionesCirculoAdapter();
            CirculoAdapterPromociones circulosAdapterPromociones = new CirculoAdapterPromociones(PromocionesActivity.this,accionesCirculoAdapter,
                    items,vpPromociones.getCurrentItem());
            rvCirculos.setAdapter(circulosAdapterPromociones);

        }

        @Override
        public void artistasCero(ArrayList<MusicoLista> artistas) {

            AccionesServiciosArtista accionesServiciosArtista = new AccionesServiciosArtista();
            // Each artistas callback swaps in a new adapter holding that promotion's artists and
            // darkens the circle for its index: artistasCero darkens ivUno, artistasUno ivDos, and
            // so on through artistasCuatro and ivCinco.
            adapter = new PromocionesAdapter(PromocionesActivity.this, accionesServiciosArtista,artistas);

            recyclerPromociones.setAdapter(adapter);
            // Clearing first leaves only the circle for promotion 0 dark.
            limpiarCirculos();
            ivUno.setImageResource(R.drawable.formato_circulo_gris_oscuro);

        }

        @Override
        public void artistasUno(ArrayList<MusicoLista> artistas) {

            AccionesServiciosArtista accionesServiciosArtista = new AccionesServiciosArtista();
            adapter = new PromocionesAdapter(PromocionesActivity.this, accionesServiciosArtista,artistas);

            recyclerPromociones.setAdapter(adapter);
            limpiarCirculos();
            ivDos.setImageResource(R.drawable.formato_circulo_gris_oscuro);
        }

        @Override
        public void artistasDos(ArrayList<MusicoLista> artistas) {

            AccionesServiciosArtista accionesServiciosArtista = new AccionesServiciosArtista();
            adapter = new PromocionesAdapter(PromocionesActivity.this, accionesServiciosArtista,artistas);

            recyclerPromociones.setAdapter(adapter);
            limpiarCirculos();
            // Index 2 darkens the third circle. Across these five callbacks the circle number is
            // always the index plus one.
            ivTres.setImageResource(R.drawable.formato_circulo_gris_oscuro);
        }

        @Override
        public void artistasTres(ArrayList<MusicoLista> artistas) {

            AccionesServiciosArtista accionesServiciosArtista = new AccionesServiciosArtista();
            adapter = new PromocionesAdapter(PromocionesActivity.this, accionesServiciosArtista,artistas);

            recyclerPromociones.setAdapter(adapter);
            limpiarCirculos();
            ivCuatro.setImageResource(R.drawable.formato_circulo_gris_oscuro);
        }

        @Override
        public void artistasCuatro(ArrayList<MusicoLista> artistas) {

            AccionesServiciosArtista accionesServiciosArtista = new AccionesServiciosArtista();
            adapter = new PromocionesAdapter(PromocionesActivity.this, accionesServiciosArtista,artistas);

            recyclerPromociones.setAdapter(adapter);
            limpiarCirculos();
            ivCinco.setImageResource(R.drawable.formato_circulo_gris_oscuro);
        }

        @Override
        public void errorInternet() {
            // Network failures go to the error handling inherited from BaseActivity.
            errorSinInternet();
        }
    }

    private class AccionesServicios implements PromocionesViewPagerAdapter.AdaptadorListener{

        @Override
        public void mostrarPromocionesActivity() {

        }
    }

    private class AccionesServiciosArtista implements PromocionesAdapter.AdaptadorListener{

        @Override
        public void mostrarPerfilMusico(String identificacionMusicoCompleto) {
            // The artist's profile, opened as from the home: tipoServicio "4" and the stored city.
            Intent perfilMusico = new Intent(PromocionesActivity.this, ContratarMusicoActivity.class);
            perfilMusico.putExtra("identificadorMusico",identificacionMusicoCompleto);
            perfilMusico.putExtra("tipoServicio", "4");
            perfilMusico.putExtra("ciudad", PreferenceManager.getDefaultSharedPreferences(PromocionesActivity.this).getString("ciudad", ""));
            startActivity(perfilMusico);

        }
    }

    private class AccionesCirculoAdapter implements CirculoAdapterPromociones.CirculoListenes{

        @Override
        public void cambiarPromocion(int posicion) {

            // posicion must be below promocionesArray's size, or get throws before any text
            // changes.
            tvDescripcion.setText(promocionesArray.get(posicion).getDescripcion());

            Date fechaPromocion = promocionesArray.get(posicion).getFecha().toDate();
            // The date is written as day, month and four-digit year joined by hyphens, using the
            // device's default locale.
            String fecha = new SimpleDateFormat("dd-MM-yyyy").format(fechaPromocion);

            tvFecha.setText("Oferta valida hasta el "+fecha);

            // Only positions 0 to 4 load artists. For position 5 or more the text still updates,
            // but the artist grid and dark circle keep the previous promotion.
            if(posicion == 0){
                iPromocionesPresenter.artistasCero();
            }else if(posicion==1){
                iPromocionesPresenter.artistasUno();
            }else if(posicion==2){
                iPromocionesPresenter.artistasDos();
            }else if(posicion==3){
                iPromocionesPresenter.artistasTres();
            }else if(posicion==4){
                iPromocionesPresenter.artistasCuatro();
            }
        }

        @Override
        public void cambiarP(int posicion) {

            try{
                // Moves the pager to the chosen page. The circles below are rebuilt with posicion
                // itself selected instead of reading getCurrentItem.
                vpPromociones.setCurrentItem(posicion);

                ArrayList<String> items = new ArrayList<>();

                for (int i = 0; i <= vpPromociones.getAdapter().getCount()-1; i++){
                    items.add(""+i);
                }

                AccionesCirculoAdapter accionesCirculoAdapter = new AccionesCirculoAdapter();
                CirculoAdapterPromociones circulosAdapterPromociones = new CirculoAdapterPromociones(PromocionesActivity.this,accionesCirculoAdapter,
                        items,posicion);
                rvCirculos.setAdapter(circulosAdapterPromociones);
            }catch (Exception e){}


        }
    }
}
