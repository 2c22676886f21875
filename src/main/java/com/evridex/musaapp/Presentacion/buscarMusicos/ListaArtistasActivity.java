/*
 * Hosts the musician list fragment for the city in the launching Intent's "ciudad" extra, with a
 * top bar holding a back arrow and a van shortcut, plus a toggle that shows or hides a filters
 * panel. When the fragment reports a chosen musician, the activity opens ContratarMusicoActivity
 * with that uid, the same city and a tipoServicio of "4". The back press and the arrow both just
 * finish the activity.
 */
package com.evridex.musaapp.Presentacion.buscarMusicos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.Presentacion.buscarMusicos.Implementacion.MusicosFragment;
import com.evridex.musaapp.R;

public class ListaArtistasActivity extends BaseActivity {

    //vistas
    private ImageView btnVerFiltros, ivFlechaAtras, ivVan; //btn Ver Filtros, Boton de Retroceso, van
    private View includeView, triangulo; //barra_superior, triangulo
    private MusicosFragment fragmentMusicos; //instancia de fragment
    boolean desplegar = false; //valor para desplegar los filtros
    private ConstraintLayout clFiltros; //layout contenedor de los filtros

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_artistas);
        // inicializar must run before escuchadores, because the listeners are attached to views it
        // looks up; in the other order the setOnClickListener calls would throw a
        // NullPointerException.
        inicializar();//inicializar view
        escuchadores();//inicializar lostener de botoners
        mostrarMusicos();//inicializar la lista de musicos
    }

    private void mostrarMusicos() {
        // If the ciudad extra is absent, string concatenation yields the text "null"; a launch
        // with no extras at all makes getExtras return null and this line throw.
        fragmentMusicos = MusicosFragment.newInstance("" + getIntent().getExtras().getString("ciudad"));
        // The listener is set before the transaction is committed, so it is in place before the
        // fragment can report a selection.
        fragmentMusicos.listener = new AccionesMusicosFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_pedir, fragmentMusicos).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        mostrarDash();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    private void inicializar() {
        includeView = findViewById(R.id.barra_superior_pedir);
        btnVerFiltros = findViewById(R.id.vVerFiltros);
        ivFlechaAtras = includeView.findViewById(R.id.ivFlecha);
        ivVan = includeView.findViewById(R.id.ivVanMenuPedir);
        triangulo = findViewById(R.id.vTriangulo);
        clFiltros = findViewById(R.id.flContenedorFiltros);
        // Both start hidden to match desplegar starting as false.
        triangulo.setVisibility(View.INVISIBLE);
        clFiltros.setVisibility(View.GONE);
    }

    private void escuchadores() {
        ivFlechaAtras.setOnClickListener((v) -> mostrarDash());

        ivVan.setOnClickListener((v) -> {
            Intent i = new Intent(this, VanActivity.class);
            startActivity(i);
        });

        btnVerFiltros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // desplegar records whether the panel is open; each tap flips it, and both
                // branches set the triangle and the container together, so they are always shown
                // or hidden as a pair.
                if (desplegar) {
                    triangulo.setVisibility(View.INVISIBLE);
                    clFiltros.setVisibility(View.GONE);
                    desplegar = false;
                } else {
                    clFiltros.setVisibility(View.VISIBLE);
                    triangulo.setVisibility(View.VISIBLE);
                    desplegar = true;
                }

            }
        });
    }

    private void mostrarDash() {
        finish();
    }

    private class AccionesMusicosFragment implements MusicosFragment.MusicosFragmentListener {

        @Override
        public void perfilMusico(String uid) {
            String ciu = "" + getIntent().getExtras().getString("ciudad");//obtener la cioudad
            Intent intent = new Intent(ListaArtistasActivity.this, ContratarMusicoActivity.class);
            intent.putExtra("identificadorMusico", uid);
            intent.putExtra("tipoServicio", "4");
            intent.putExtra("ciudad", ciu);
            startActivity(intent);
        }
    }
}
