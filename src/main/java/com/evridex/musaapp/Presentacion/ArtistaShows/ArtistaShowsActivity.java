/*
 * Shows an artist's shows on two pages of a ViewPager, in-person on page 0 and virtual on page 1,
 * with two toggle buttons kept in step with the visible page. onCreate finds the views, builds the
 * presenter and the pager, then asks the presenter for the artist; onResume attaches click
 * handlers and returns to the page saved in pg. Each fragment reports edit and delete taps through
 * its own inner listener class. Edits open the modify screen with the show's fields as extras, and
 * deletes reach the presenter only after a two-button confirmation dialog.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Componentes.DialogoDosBotones;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaShows;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.ArtistaModificarShowsActivity;
import com.evridex.musaapp.Presentacion.ArtistaShows.Implementacion.ArtistaShowsPresenter;
import com.evridex.musaapp.Presentacion.ArtistaShows.Implementacion.ShowsPresencialesFragment;
import com.evridex.musaapp.Presentacion.ArtistaShows.Implementacion.ShowsVirtualesFragment;
import com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces.IArtistaShowsPresenter;
import com.evridex.musaapp.Presentacion.ArtistaShows.Interfaces.IArtistaShowsView;
import com.evridex.musaapp.Presentacion.Notificaciones.ArtistaNotificacionesActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.SectionsPageAdapter;

import java.util.ArrayList;

public class ArtistaShowsActivity extends BaseActivity {

    public ArtistaShowListener listener;

    private View includeView;
    /**
     * Set only by AccionesVista.traerArtista, so it stays null until the presenter delivers the
     * artist.
     */
    private Artista musico;

    //Imagenes
    private ImageView ivFlechaAtras;
    private ImageView ivNotaMusical;
    private ImageView ivLetreroMusa;

    //Contenedor
    private ConstraintLayout btnAgregarShow;

    private ViewPager vpShows;
    private Button btnPresencial;
    private Button btnVirtual;

    /**
     * Created in inicializar, so it exists before traerArtista in onCreate and before stopListener
     * in onDestroy.
     */
    private IArtistaShowsPresenter iArtistaShowsPresenter;
    /**
     * Page last chosen: 0 for in-person and 1 for virtual. The buttons and the page listener both
     * write it, so onResume can reopen the same page.
     */
    int pg = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artista_shows);
        inicializar();
        // Must follow inicializar, which creates the presenter this call is made on.
        iArtistaShowsPresenter.traerArtista();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handlers are set on every resume rather than once; each setOnClickListener replaces the
        // previous handler, so repeats do not stack.
        escuchadores();
        // For example, after the virtual tab sets pg to 1 and the edit screen is closed, the pager
        // comes back on page 1.
        vpShows.setCurrentItem(pg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's listener when the screen is torn down, pairing with the presenter
        // built in inicializar.
        iArtistaShowsPresenter.stopListener();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, the same as the arrow icon in the top bar.
        finish();
    }

    private void inicializar(){

        // The arrow, music-note and logo images sit inside the included top bar, so they are
        // looked up on that view, not on the activity.
        includeView = findViewById(R.id.barra_superior_artistas_shows);
        ivFlechaAtras = includeView.findViewById(R.id.iv_regresar);
        ivNotaMusical = includeView.findViewById(R.id.iv_nota_musica);
        ivLetreroMusa = includeView.findViewById(R.id.iv_letrero_musa);
        btnAgregarShow = findViewById(R.id.btn_agregar_artistas_shows);
        btnPresencial = findViewById(R.id.btnPresencial);
        btnVirtual = findViewById(R.id.btnVirtual);
        vpShows = findViewById(R.id.vpShows);
        // Results go to AccionesVista, an inner class, so they can write this activity's fields
        // such as musico.
        iArtistaShowsPresenter = new ArtistaShowsPresenter(this, new AccionesVista());
        // Runs after vpShows is found, because setupViewPager sets its adapter and page listener.
        setupViewPager();

    }

    private void escuchadores(){

        ivFlechaAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivNotaMusical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ArtistaShowsActivity.this, ArtistaNotificacionesActivity.class);
                startActivity(intent);
            }
        });

        btnAgregarShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ArtistaShowsActivity.this, ArtistaModificarShowsActivity.class);
                // Flags travel as the strings "1" and "0": adding sends agregarShow "1" and
                // editarShow "0", the reverse of the edit path in the fragment listeners.
                intent.putExtra("agregarShow","1");
                intent.putExtra("editarShow","0");
                startActivity(intent);
            }
        });

        btnPresencial.setOnClickListener(v -> {
            // The highlight changes before the pager moves. setCurrentItem also fires
            // onPageSelected when the page changes, and that sets the same buttons and pg, so taps
            // and swipes end in the same state.
            deseleccionarBoton(btnVirtual.getBackground());
            seleccionarBoton(btnPresencial.getBackground());
            vpShows.setCurrentItem(0);
            pg = 0;
        });

        btnVirtual.setOnClickListener(v -> {
            deseleccionarBoton(btnPresencial.getBackground());
            seleccionarBoton(btnVirtual.getBackground());
            vpShows.setCurrentItem(1);
            pg = 1;

        });
    }

    //Pestañas
    public void setupViewPager(){

        //Nuevo Viewpager, el Sectionspadapter
        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());

        //Fragment Presenciales
        ShowsPresencialesFragment showsPresencialesFragment = ShowsPresencialesFragment.newInstance();
        // Each fragment gets its listener before it is added, so its edit and delete taps reach
        // this activity's inner classes.
        showsPresencialesFragment.presencialesListener = new ArtistaShowsActivity.AccionesPresencial();

        //Fragment Virtuales
        ShowsVirtualesFragment showsVirtualesFragment = ShowsVirtualesFragment.newInstance();
        showsVirtualesFragment.virtualesListener = new ArtistaShowsActivity.AccionesVirtual();

        //Agregando los Fragment dentro del Adapter
        adapter.addFragment(showsPresencialesFragment, "Pedir Ya");
        // The order of addFragment fixes the page indexes: the in-person fragment is page 0 and
        // the virtual one is page 1, which matches the button handlers and pg.
        adapter.addFragment(showsVirtualesFragment, "Reservar");

        //Se trae el viewpager de la interfaz XML, se le pasa el adapter y se guarda los fragment en el viewpager
        vpShows.setAdapter(adapter);

        vpShows.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist. Each case dims the other button, highlights the
                // matching one and records the position in pg, so swiping keeps the buttons and
                // onResume in step.
                switch (position){
                    case 0:
                        Drawable bt1 = btnVirtual.getBackground();
                        deseleccionarBoton(bt1);
                        Drawable bt2 = btnPresencial.getBackground();
                        seleccionarBoton(bt2);
                        pg = 0;
                        break;
                    case 1:
                        Drawable bn1 = btnPresencial.getBackground();
                        deseleccionarBoton(bn1);
                        Drawable bn2 = btnVirtual.getBackground();
                        seleccionarBoton(bn2);
                        pg = 1;

                        break;
                }
            }

            @Override public void onPageScrollStateChanged(int state) { }
        });
    }

    private class AccionesVista implements IArtistaShowsView{

        ArrayList<ArtistaShows> showsPrecios = new ArrayList<>();

        @Override
        public void traerArtista(Artista artista) {
            // Keeps the artist the presenter delivers.
            musico = artista;
        }

        @Override
        public void errorInternet() {
            // Shows the base activity's no-internet error.
            errorSinInternet();
        }

        @Override
        public void showsArtista(ArrayList<ArtistaShows> artistaShows) {
        }

        @Override
        public void eliminarShow() {

        }
    }

    /**
     * Handles taps from the virtual fragment; it differs from AccionesPresencial only in the
     * tipoShowArtista value it sends.
     */
    private class AccionesVirtual implements ShowsVirtualesFragment.VirtualesListener{

        @Override
        public void editarShow(ArtistaShows shows) {
            Intent intent = new Intent(ArtistaShowsActivity.this, ArtistaModificarShowsActivity.class);

            // The modify screen gets numeric fields as decimal strings; a value of 50000 becomes
            // "50000".
            String horas = Integer.toString(shows.getTiempoHoras());
            String canciones = Integer.toString(shows.getNumeroCanciones());
            String minutos = Integer.toString(shows.getTiempoMinutos());
            String valor = Integer.toString(shows.getValor());

            intent.putExtra("horasShowArtista", horas);
            intent.putExtra("minutosShowArtista", minutos);
            intent.putExtra("numeroCancionesShowArtista", canciones);
            intent.putExtra("nombreShowArtista", shows.getNombre());
            intent.putExtra("descripcionShowArtista", shows.getDescripcion());
            intent.putExtra("valorShowArtista", valor);
            // Carries the show's uidDocumento so the modify screen can target the stored show.
            intent.putExtra("identificadorShowArtista", shows.uidDocumento);
            intent.putExtra("agregarShow","0");
            intent.putExtra("editarShow","1");
            // false marks the show as virtual; AccionesPresencial sends true.
            intent.putExtra("tipoShowArtista", false);
            startActivity(intent);
        }

        @Override
        public void eliminarShow(ArtistaShows shows) {
            // Nothing is deleted until the large dialog button is pressed; the small button does
            // nothing, which leaves the show in place.
            mostrarDialogoDosBtn(R.drawable.ic_fondo_dorado,R.string.titulo_eliminar_show,
                    R.string.descripcion_eliminar_show_app, R.drawable.ic_btn_cancelar,
                    R.string.aceptar_salir_app, R.string.rechazar_salir_app, new DialogoDosBotones.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String texto) {
                            // The type comes from the show's own getPresencial, not from which
                            // listener handled the tap.
                            iArtistaShowsPresenter.eliminarShow(shows.uidDocumento, shows.getPresencial());
                        }

                        @Override
                        public void botonPequenio(String texto) {

                        }
                    });
        }
    }

    /**
     * Handles taps from the in-person fragment with the same extras and dialog as AccionesVirtual.
     */
    private class AccionesPresencial implements ShowsPresencialesFragment.PresencialesListener{
        @Override
        public void editarShow(ArtistaShows shows) {
            Intent intent = new Intent(ArtistaShowsActivity.this, ArtistaModificarShowsActivity.class);

            String horas = Integer.toString(shows.getTiempoHoras());
            String canciones = Integer.toString(shows.getNumeroCanciones());
            String minutos = Integer.toString(shows.getTiempoMinutos());
            String valor = Integer.toString(shows.getValor());

            intent.putExtra("horasShowArtista", horas);
            intent.putExtra("minutosShowArtista", minutos);
            intent.putExtra("numeroCancionesShowArtista", canciones);
            intent.putExtra("nombreShowArtista", shows.getNombre());
            intent.putExtra("descripcionShowArtista", shows.getDescripcion());
            intent.putExtra("valorShowArtista", valor);
            intent.putExtra("identificadorShowArtista", shows.uidDocumento);
            intent.putExtra("agregarShow","0");
            intent.putExtra("editarShow","1");
            // true marks the show as in-person, the reverse of AccionesVirtual.
            intent.putExtra("tipoShowArtista", true);
            startActivity(intent);
        }

        @Override
        public void eliminarShow(ArtistaShows shows) {
            mostrarDialogoDosBtn(R.drawable.ic_fondo_dorado,R.string.titulo_eliminar_show,
                    R.string.descripcion_eliminar_show_app, R.drawable.ic_btn_cancelar,
                    R.string.aceptar_salir_app, R.string.rechazar_salir_app, new DialogoDosBotones.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String texto) {
                            // As in the virtual case, the show's id and getPresencial flag go to
                            // the presenter only after confirmation.
                            iArtistaShowsPresenter.eliminarShow(shows.uidDocumento, shows.getPresencial());
                        }

                        @Override
                        public void botonPequenio(String texto) {

                        }
                    });
        }
    }


    public interface ArtistaShowListener{


    }
}
