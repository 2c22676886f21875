/*
 * Hosts the ordering flow. It shows CategoriasFragment first, and when a category is tapped it
 * replaces that with MusicosFragment for the category and the city from the launching intent. The
 * musicos flag records which fragment is showing and decides whether back returns to categories or
 * closes the activity. The filter toggle button is shrunk and hidden on the categories screen and
 * shown on the musicians screen, where it opens or closes the filter panel. Choosing a musician
 * starts ContratarMusicoActivity with the service type, the city and, for reservations, the
 * booking date.
 */
package com.evridex.musaapp.Presentacion.Pedir;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.Categoria;
import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.Pedir.Categorias.Implementacion.CategoriasFragment;
import com.evridex.musaapp.Presentacion.Pedir.Musicos.Implementacion.MusicosFragment;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;

public class PedirActivity extends BaseActivity {

    private View includeView;
    private ImageView btnVerFiltros;
    private ImageView ivFlechaAtras;
    private ImageView ivVan;
    private CategoriasFragment fragmentCategorias;
    private MusicosFragment fragmentMusicos;
    private ImageView ivLetreroMusa;

    /**
     * True while the musicians list is showing. navegarMusicosPorCategorias sets it and
     * mostrarCategorias clears it.
     */
    private boolean musicos = false;
    private Button btnPedir;
    private String tipoServicio;
    private String fechaReserva;
    private View triangulo;
    private ConstraintLayout clFiltros;

    /**
     * Whether the filter panel and its triangle marker are currently open.
     */
    boolean desplegar= false;

    int altoTriangulos;
    int altoFiltros ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pedir);

        inicializar();
        escuchadores();

        mostrarCategorias();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back stack entry added for musicians is not popped.
        // revisarAtras either finishes the activity or builds a new categories fragment.
        revisarAtras();
    }

    private void revisarAtras() {

        if (musicos == false) {
            mostrarDash();
        } else {
            mostrarCategorias();
        }

        // Closes the filter panel and hides its button whichever branch ran, so the next screen
        // never starts with filters open.
        triangulo.setVisibility(View.INVISIBLE);
        clFiltros.setVisibility(View.GONE);
        btnVerFiltros.setVisibility(View.GONE);
        desplegar = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    private void inicializar() {
        includeView=findViewById(R.id.barra_superior_pedir);
        btnVerFiltros = findViewById(R.id.vVerFiltros);
        ivFlechaAtras = includeView.findViewById(R.id.ivFlechaAtras);
        ivLetreroMusa = includeView.findViewById(R.id.iv_titulo_barra_superior_atras);
        ivVan = includeView.findViewById(R.id.ivVanAlDerecha);
        btnPedir=findViewById(R.id.btn_pedir);
        triangulo = findViewById(R.id.vTriangulo);
        clFiltros = findViewById(R.id.flContenedorFiltros);

        // Without extras tipoServicio stays null. "1" marks a reservation and is the only case
        // that reads fechaReserva.
        if (getIntent().getExtras() != null) {
            tipoServicio = getIntent().getExtras().getString("tipoServicio");
            if (tipoServicio.equals("1")) {
                fechaReserva = getIntent().getExtras().getString("fechaReserva");
            }
        }

        triangulo.setVisibility(View.INVISIBLE);
        clFiltros.setVisibility(View.GONE);
    }

    private void escuchadores() {
        ivFlechaAtras.setOnClickListener(view -> {
            revisarAtras();
        });

        ivVan.setOnClickListener(view -> {
            //Ir a la seccion Van Musical
            Intent vanIntent = new Intent(PedirActivity.this, VanActivity.class);
            startActivity(vanIntent);
        });

        btnVerFiltros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Each tap flips desplegar and shows or hides the panel and triangle together.
               if(desplegar){

                   triangulo.setVisibility(View.INVISIBLE);
                   clFiltros.setVisibility(View.GONE);
                   desplegar = false;

               }else{
                   clFiltros.setVisibility(View.VISIBLE);
                   triangulo.setVisibility(View.VISIBLE);
                   desplegar = true;
               }

            }
        });
    }

    private void mostrarCategorias() {
        musicos = false;
        // A width of 1 pixel plus INVISIBLE keeps the button in the layout while it takes almost
        // no space on the categories screen.
        btnVerFiltros.getLayoutParams().width=1;
        btnVerFiltros.setVisibility(View.INVISIBLE);

        fragmentCategorias = CategoriasFragment.newInstance(tipoServicio);
        fragmentCategorias.listener = new AccionesCategoriasFragment();
        // Uses replace without addToBackStack. Each return builds a new categories fragment, which
        // reloads the list in its onResume.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_pedir, fragmentCategorias).commit();
    }

    private void mostrarDash() {
        this.finish();
    }

    private class AccionesCategoriasFragment implements CategoriasFragment.CategoriasFragmentListener {



        @Override
        public void navegarMusicosPorCategorias(Categoria categoria) {
            musicos = true;

            // The width becomes twice the button's current height. For example, a button 48 px
            // tall gets 96 px of width.
            altoFiltros = btnVerFiltros.getHeight() * 2;
            btnVerFiltros.getLayoutParams().width = altoFiltros;


            btnVerFiltros.setVisibility(View.VISIBLE);

            // The "" prefix turns a missing city extra into the text "null" rather than a null
            // reference.
            String ciudadSeleccionada = "" + PedirActivity.this.getIntent().getExtras().getString("ciudad");
            fragmentMusicos = MusicosFragment.newInstance(categoria, ciudadSeleccionada);
            fragmentMusicos.listener = new AccionesMusicosFragment();
            // Replaces into the categories fragment's container and records a back stack entry
            // named "Categorias".
            getSupportFragmentManager().beginTransaction().replace(fragmentCategorias.getId(), fragmentMusicos).addToBackStack("Categorias").commit();
        }

        @Override
        public void navegarDash() {
            finish();
        }
    }

    private class AccionesMusicosFragment implements MusicosFragment.MusicosFragmentListener {

        @Override
        public void perfilMusico(String identificadorMusico) {
            String ciudadSeleccionada = "" + PedirActivity.this.getIntent().getExtras().getString("ciudad");
            Intent intent = new Intent(PedirActivity.this, ContratarMusicoActivity.class);
            intent.putExtra("identificadorMusico", identificadorMusico);
            intent.putExtra("tipoServicio", tipoServicio);
            intent.putExtra("ciudad", ciudadSeleccionada);

            // Only reservations, marked "1", carry the booking date on to the hiring screen.
            if (tipoServicio.equals("1")) {
                intent.putExtra("fechaReserva", fechaReserva);
            }

            // Started for a result with request code 1.
            startActivityForResult(intent, 1);
        }
    }
}
