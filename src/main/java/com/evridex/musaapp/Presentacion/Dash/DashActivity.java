/*
 * Runs the client's home screen. It builds a presenter that loads the user, the promotions and two
 * artist lists, and its answers come back through AccionesVista, which fills a promotions
 * carousel, its dot indicator and two horizontal artist lists. onCreate binds the views and starts
 * the user load. Each onResume rebuilds the side menu, re-attaches the tap handlers, asks for a
 * push token and for promotions when missing, and restarts the carousel timer, which onStop halts.
 * The shared enMenu flag, driven by the drawer, blocks navigation taps while the side menu is
 * open, and a launch from a notification is routed once in onStart.
 */
package com.evridex.musaapp.Presentacion.Dash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Componentes.DialogoCalendario;
import com.evridex.musaapp.Componentes.DialogoCalendarioShow;
import com.evridex.musaapp.Componentes.DialogoDosBotones;
import com.evridex.musaapp.Componentes.DialogoInicioFinPropuesta;
import com.evridex.musaapp.Componentes.DialogoReloj;
import com.evridex.musaapp.Componentes.DialogoRuletaTiempo;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.ArmarShow.ArmarShowActivity;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.PropuestasShowsActivity;
import com.evridex.musaapp.Presentacion.ArtistDash.ArtistDashActivity;
import com.evridex.musaapp.Presentacion.Ayuda.AyudaActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.Dash.Implementacion.CirculoAdapter;
import com.evridex.musaapp.Presentacion.Dash.Implementacion.DashArtistasDestacadosAdapter;
import com.evridex.musaapp.Presentacion.Dash.Implementacion.DashPresenter;
import com.evridex.musaapp.Presentacion.Dash.Implementacion.DashViewPagerAdapter;
import com.evridex.musaapp.Presentacion.Dash.Interfaces.IDashPresenter;
import com.evridex.musaapp.Presentacion.Dash.Interfaces.IDashView;
import com.evridex.musaapp.Presentacion.Dash.MenuLateral.DashMenuLateralFragment;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.EstadoShowActivity;
import com.evridex.musaapp.Presentacion.Login.LoginActivity;
import com.evridex.musaapp.Presentacion.Login.RegistroActivity;
import com.evridex.musaapp.Presentacion.Notificaciones.NotificacionesActivity;
import com.evridex.musaapp.Presentacion.Notificaciones.VerNotificacionActivity;
import com.evridex.musaapp.Presentacion.Pedir.PedirActivity;
import com.evridex.musaapp.Presentacion.PerfilUsuario.PerfilUsuarioActivity;
import com.evridex.musaapp.Presentacion.Promociones.PromocionesActivity;
import com.evridex.musaapp.Presentacion.Reservas.ReservasActivity;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.Presentacion.buscarMusicos.ListaArtistasActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DashActivity extends BaseActivity {
    private DashMenuLateralFragment fragmentMenuLateral;
    private ImageButton btnPedirYa, btnReservar, btnArmarShow, btnBuscarArtista;
    private DrawerLayout drawer;
    /**
     * Date parts and time picked through the calendar and time-roulette path in
     * AccionesCalendario; navegarReservas sends them as separate string extras.
     */
    private int diaReserva, mesReserva, anioReserva;
    private String horaReserva, minutosReserva;
    private ImageView ivMenuLateral, ivVanMusical;
    private View includeView, viewNotificacionVan;
    /**
     * Reservation timestamp sent as fechaReserva: the yyyy-MM-dd date, a space, then the time
     * string returned by whichever time dialog was used.
     */
    String horaRes;
    /**
     * Handle on the alertaNotificacion preferences file; assigned in vernotificaciones and read
     * later by the van icon's click handler, which can only fire after onResume has finished
     * assigning it.
     */
    SharedPreferences preferences;
    private RecyclerView recyclerArtistasDestacados, recyclerViewCirculos, rvMasPedidos;
    private ViewPager viewPager;
    private DashViewPagerAdapter viewPagerAdapter;
    /**
     * Logged-in user delivered by traerInformacion; its ciudad feeds the artist searches and
     * several navigation extras, and it stays null until the presenter answers.
     */
    Usuario infoUs;
    private IDashPresenter iDashPresenter;
    public DashListener listener;

    /**
     * The layout must be set before inicializar, because its findViewById lookups search this
     * content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash);
        inicializar();
    }

    public interface DashListener{

    }

    /**
     * Routing runs only when the launching intent carries a tipoNotif extra; revisarNotificaciones
     * removes that extra, so a later onStart with the same intent does not route again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (this.getIntent().getExtras() != null) {
            if (this.getIntent().getExtras().get("tipoNotif") != null) {
                revisarNotificaciones();
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Back asks for confirmation instead of leaving at once: only the large button calls the
     * default back handling and finishes, while the small button's handler does nothing, so the
     * dash stays open.
     */
    @Override
    public void onBackPressed() {
        mostrarDialogoDosBtn(
                R.drawable.ic_fondo_dorado,
                R.string.titulo_salir_app,
                R.string.descripcion_salir_app,
                R.drawable.ic_btn_cancelar,
                R.string.aceptar_salir_app,
                R.string.rechazar_salir_app,
                new DialogoDosBotones.DialogoAlertaListener() {
                    @Override
                    public void botonGrande(String texto) {
                        DashActivity.super.onBackPressed();
                        finish();
                    }

                    @Override
                    public void botonPequenio(String texto) {

                    }
                });
    }

    /**
     * Ends the presenter's listening when the screen is torn down, pairing with the presenter
     * created in inicializar, then requests a garbage collection, which the runtime is free to
     * ignore.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        iDashPresenter.stopListener();
        Runtime.getRuntime().gc();
    }

    /**
     * Runs every time the screen returns to the front, so the menu, handlers, token check and
     * badge are redone each time. The carousel restarts here only if promotions were already
     * loaded and parar ran before; resetting cambiado makes the immediate tick only flip the flag,
     * so the first page change comes 10 s later and then every 20 s.
     */
    @Override
    protected void onResume() {
        super.onResume();
        manejoBarraLateral();
        hayPromociones();
        escuchadores();
        pedirToken();
        vernotificaciones();
        if(totalPromociones >0){
            if(parado){
                cambiado = false;
                cambiar();
            }
        }
    }

    /**
     * Halting the timer and resetting cambiado keeps the posted runnable from moving a hidden
     * ViewPager; parar also sets parado, which tells onResume to restart the rotation.
     */
    @Override
    protected void onStop() {
        super.onStop();
        cambiado = false;
        parar();
    }

    /**
     * Reads the token kept under "token" in the default preferences; only when it is absent or
     * empty is the presenter asked to obtain one, so a stored token avoids a request on later
     * resumes.
     */
    private void pedirToken(){
        String token = PreferenceManager.getDefaultSharedPreferences(this).getString("token", "");
        if (token == null || token.isEmpty()) {
            iDashPresenter.pedirToken();
        }
    }

    /**
     * Reopens the alertaNotificacion preferences and hands the vanCliente key together with the
     * van icon's dot view to notificarPunto, which this class inherits.
     */
    private void vernotificaciones() {
        preferences = getSharedPreferences("alertaNotificacion", MODE_PRIVATE);
        notificarPunto(preferences, "vanCliente",viewNotificacionVan);

    }

    /**
     * Binds every view and configures the three recyclers once per creation; tap handlers are
     * attached separately in escuchadores on each resume.
     */
    private void inicializar() {
        // User info arrives later through AccionesVista.traerInformacion. Until then infoUs is
        // null; the Pedir Ya, Reservar (API 24+) and Buscar artista taps catch that.
        iDashPresenter = new DashPresenter(this,
                new AccionesVista());
        iDashPresenter.traerInformacion();
        btnPedirYa = findViewById(R.id.btn_pedir_ya_dash);
        btnReservar = findViewById(R.id.btn_reservar_dash);
        btnArmarShow = findViewById(R.id.btn_armar_show);
        btnBuscarArtista = findViewById(R.id.btn_buscar_artista);
        drawer = findViewById(R.id.drawerLayoutDash);
        ivMenuLateral = findViewById(R.id.iv_menu_lateral_barra_superior);
        viewPager = findViewById(R.id.vp_dash);

        includeView = findViewById(R.id.barra_superior_dash);
        // The van icon and its notification dot live inside the included top bar, so they are
        // looked up through includeView rather than the activity root.
        ivVanMusical = includeView.findViewById(R.id.iv_van_barra_superior);
        viewNotificacionVan = includeView.findViewById(R.id.viewNotificacionVan);

        // The highlighted-artists list starts as a three-column grid;
        // AccionesVista.artistasDestacados later swaps in a horizontal linear layout, and
        // rvMasPedidos gets its layout manager only in artistasMasPedidos.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerArtistasDestacados = findViewById(R.id.rv_dash);
        recyclerArtistasDestacados.setLayoutManager(layoutManager);
        recyclerArtistasDestacados.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views cached so scrolling back does not rebind them.
        recyclerArtistasDestacados.setItemViewCacheSize(20);
        recyclerArtistasDestacados.setDrawingCacheEnabled(true);
        recyclerArtistasDestacados.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        rvMasPedidos = findViewById(R.id.rv_mas_contratados);
        rvMasPedidos.setHasFixedSize(true);
        rvMasPedidos.setItemViewCacheSize(20);
        rvMasPedidos.setDrawingCacheEnabled(true);
        rvMasPedidos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        recyclerViewCirculos = findViewById(R.id.recyclerCirculos);
        // The dot indicator for the carousel scrolls horizontally, and its adapter is rebuilt
        // whenever the current page changes.
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(DashActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewCirculos.setLayoutManager(horizontalLayoutManagaer);
        recyclerViewCirculos.setHasFixedSize(true);
        recyclerViewCirculos.setItemViewCacheSize(20);
        recyclerViewCirculos.setDrawingCacheEnabled(true);
        recyclerViewCirculos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    /**
     * Requests both artist lists for the user's city; called from traerInformacion once infoUs is
     * known, with results arriving in AccionesVista.artistasDestacados and artistasMasPedidos.
     */
    private void artistasDestacadosBuscar(String ciudad) {
        iDashPresenter.artistasDestacados(ciudad);
        iDashPresenter.artistasMasPedidos(ciudad);
    }

    /**
     * Called from every onResume; setOnClickListener replaces the earlier handlers. Each
     * navigation tap first checks enMenu so nothing opens while the drawer is open.
     */
    private void escuchadores() {
        ivVanMusical.setOnClickListener(v -> {
            if (!enMenu) {
                // Clears the van dot before opening the van screen, using the preferences handle
                // set by vernotificaciones in the same onResume.
                quitarNotificacionPunto(preferences, "vanCliente",viewNotificacionVan);
                mostrarVan();
            }
        });

        btnPedirYa.setOnClickListener(v -> {
            if (!enMenu) {
                navegarPedirYa();
            }
        });
        // Reservation flow: a calendar dialog picks the date, a time dialog then picks the hour,
        // and PedirActivity receives tipoServicio "1" with one combined fechaReserva string.
        btnReservar.setOnClickListener((View v) -> {
            if (!enMenu) {
                DialogoCalendarioShow fragmentReloj = DialogoCalendarioShow.newInstance("ArmarShowActivity");
                fragmentReloj.listener = (fechaElegida, hora) -> {
                    // Locale.US fixes the yyyy-MM-dd layout, so the zero-padded day is the last
                    // two characters and the month digits sit at indices 5 to 7.
                    SimpleDateFormat formatoM = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String fecha = formatoM.format(fechaElegida);
                    String fechaMostrar = fecha + "";
                    String dia = fecha
                            .substring(fechaMostrar.length()-2,fechaMostrar.length());
                    String busMes = fecha + "";
                    // Index 0 is blank so the parsed month number 1 to 12 picks its abbreviation
                    // directly; month digits "03" parse to 3 and give "Mar".
                    String[] meses = {"","Ene","Feb","Mar","Abr","May","Jun","Jul","Ago","Sep","Oct","Nov","Dic"};
                    String mes = busMes.substring(5,7);
                    mes = meses[Integer.parseInt(mes)];
                    // Fecha a mostrar en el dialogo, p. ej. "Nov 06"
                    fecha = mes + " " + dia;
                    // The same formatted date is kept unmodified for the timestamp, since fecha
                    // now holds the display text.
                    String onclickFecha = formatoM.format(fechaElegida);

                // On API 24 and up DialogoReloj picks the time; older versions use
                // DialogoInicioFinPropuesta. Both build horaRes the same way and open
                // PedirActivity with the same three extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    DialogoReloj reloj = DialogoReloj.newInstance(1,fecha,null);
                    reloj.listener = (horaSeleccionada) -> {
                        try {
                            horaRes = onclickFecha + " " + horaSeleccionada;
                            Intent intent = new Intent(this, PedirActivity.class);
                            intent.putExtra("tipoServicio", "1");
                            intent.putExtra("ciudad", infoUs.ciudad);
                            intent.putExtra("fechaReserva", horaRes);
                            startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    };
                    reloj.show(getSupportFragmentManager(), "DialogoTime");
                }else{
                    DialogoInicioFinPropuesta reloj = DialogoInicioFinPropuesta
                            .newInstance(R.string.EligeHoraInicio,R.string.boton_siguiente,fecha,null);
                    reloj.listener = new DialogoInicioFinPropuesta.IDialogoPerfil() {
                        @Override
                        public void listo(String hora) {
                            // Without the loaded user there is no city to send, so the chosen time
                            // is dropped and nothing opens.
                            if (infoUs == null) return;
                            horaRes = onclickFecha + " " + hora;
                            Intent intent = new Intent(DashActivity.this, PedirActivity.class);
                            intent.putExtra("tipoServicio", "1");
                            intent.putExtra("ciudad", infoUs.ciudad);
                            intent.putExtra("fechaReserva", horaRes);
                            startActivity(intent);
                        }

                        @Override
                        public void regresar() {

                        }
                    };
                    reloj.show(getSupportFragmentManager(), "DialogoTime");
                }
                };
                // The calendar is shown first; the time dialogs above open only from inside its
                // listener once a date is chosen.
                fragmentReloj.show(getSupportFragmentManager(),
                        "DialogoCalendario");
            }
        });
        btnArmarShow.setOnClickListener((View v) -> {
            if (!enMenu) {
                Intent intent = new Intent(this, ArmarShowActivity.class);
                startActivity(intent);
            }
        });
        btnBuscarArtista.setOnClickListener((View v) -> {
            if (!enMenu) {
                try {
                    Intent intent = new Intent(this, ListaArtistasActivity.class);
                    intent.putExtra("ciudad", infoUs.ciudad);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Opens the drawer from the left edge; the drawer listener below mirrors its open state
        // into enMenu.
        ivMenuLateral.setOnClickListener((View v) -> drawer.openDrawer(Gravity.LEFT));
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Only the fully opened and fully closed events change the flag, so taps made
                // while the drawer is still sliding are accepted.
                DashActivity.this.enMenu = true;

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                DashActivity.this.enMenu = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Clearing earlier page listeners keeps repeated onResume calls from stacking duplicate
        // listeners on the pager.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            // On every scroll-state change the dot adapter is rebuilt with the pager's current
            // item selected, using the page indices "0" to "n-1" as titles. Before promotions load
            // the pager has no adapter, and the resulting exception is swallowed, so no dots are
            // drawn.
            @Override
            public void onPageScrollStateChanged(int state) {
                try {
                    ArrayList<String> arrayTitulosUno = new ArrayList<>();
                    for (int i = 0; i <= viewPager.getAdapter().getCount() - 1; i++) {
                        arrayTitulosUno.add(i + "");
                    }
                    CirculoAdapter circuloAdapter = new CirculoAdapter(DashActivity.this, new AccionesCirculoAdapter(), arrayTitulosUno, viewPager.getCurrentItem(), 0);
                    recyclerViewCirculos.setAdapter(circuloAdapter);
                }catch (Exception e){

                }
            }
        });

    }

    /**
     * Index of the last promotion page, set by listaPromociones as the list size minus one; the
     * carousel wraps to page 0 after it, and hayPromociones asks for promotions again while it is
     * 0.
     */
    int totalPromociones = 0;
    /**
     * Receives the presenter's results and pushes them into the views; each callback builds a new
     * adapter instead of updating the previous one.
     */
    private class AccionesVista implements IDashView {
        @Override
        public void listaPromociones(ArrayList<Promocion> arrayList) {
            totalPromociones = arrayList.size()-1;
            AccionesServicios onClicSwipeView = new AccionesServicios();
            viewPagerAdapter = new DashViewPagerAdapter(DashActivity.this, onClicSwipeView, arrayList);
            viewPager.setAdapter(viewPagerAdapter);
            ArrayList<String> arrayTitulosUno = new ArrayList<>();
            for (int i = 0; i <= viewPager.getAdapter().getCount() - 1; i++) {
                arrayTitulosUno.add(i + "");
            }
            CirculoAdapter circuloAdapter = new CirculoAdapter(DashActivity.this, new AccionesCirculoAdapter(), arrayTitulosUno, viewPager.getCurrentItem(), 0);
            recyclerViewCirculos.setAdapter(circuloAdapter);
            cambiar();
        }

        /**
         * Replaces the grid set in inicializar with a horizontal list before attaching the
         * adapter; taps on items go to AccionesArtistasDestacados.
         */
        @Override
        public void artistasDestacados(ArrayList<Artista> artistasArrayList) {
            DashArtistasDestacadosAdapter artistasDestacadosAdapter = new DashArtistasDestacadosAdapter(
                    DashActivity.this, new AccionesArtistasDestacados(), artistasArrayList);
            recyclerArtistasDestacados.setLayoutManager(new LinearLayoutManager(DashActivity.this,LinearLayoutManager.HORIZONTAL,false));
            recyclerArtistasDestacados.setAdapter(artistasDestacadosAdapter);
        }

        /**
         * Uses the same adapter class as the highlighted list; each RecyclerView is given its own
         * fresh layout manager.
         */
        @Override
        public void artistasMasPedidos(ArrayList<Artista> artistasArrayList) {
            DashArtistasDestacadosAdapter artistasDestacadosAdapter = new DashArtistasDestacadosAdapter(
                    DashActivity.this, new AccionesArtistasDestacados(), artistasArrayList);
            rvMasPedidos.setLayoutManager(new LinearLayoutManager(DashActivity.this,LinearLayoutManager.HORIZONTAL,false));
            rvMasPedidos.setAdapter(artistasDestacadosAdapter);
        }

        /**
         * The user is stored before the search starts because artistasDestacadosBuscar and the
         * later navigation extras read infoUs.ciudad.
         */
        @Override
        public void traerInformacion(Usuario infoUsuario) {
            infoUs = infoUsuario;
            artistasDestacadosBuscar(infoUs.ciudad);
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }

        @Override
        public void tokenGuardado() {

        }
    }

    /**
     * Handles a tap on a dot: moves the pager to that page and rebuilds the dot adapter with pos
     * selected, so the highlight follows at once instead of waiting for a scroll-state change.
     */
    private class AccionesCirculoAdapter implements CirculoAdapter.CirculoListenes {

        @Override
        public void cambiarP(int pos) {
            try {
                viewPager.setCurrentItem(pos);
                ArrayList<String> arrayTitulosUno = new ArrayList<>();
                for (int i = 0; i <= viewPager.getAdapter().getCount() - 1; i++) {
                    arrayTitulosUno.add(i + "");
                }
                CirculoAdapter circuloAdapter = new CirculoAdapter(DashActivity.this, new AccionesCirculoAdapter(), arrayTitulosUno, pos, 0);
                recyclerViewCirculos.setAdapter(circuloAdapter);
            }catch (Exception e){

            }
        }
    }

    private void mostrarVan() {
        if (!enMenu) {
            Intent intent = new Intent(this, VanActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Two-step reservation picker: irReloj stores the calendar's day, month and year, then opens a
     * time roulette preset to "00" and "00". Its listo stores the hours and minutes and calls
     * navegarReservas, while the back action only dismisses the roulette. fechaReserva does
     * nothing here.
     */
    private class AccionesCalendario implements DialogoCalendario.DialogoCalendarioListener {
        public void irReloj(int dia, int mes, int anio) {
            diaReserva = dia;
            mesReserva = mes;
            anioReserva = anio;
            DialogoRuletaTiempo dialogoRuletaTiempo = DialogoRuletaTiempo.newInstance("00", "00");
            dialogoRuletaTiempo.listener = new DialogoRuletaTiempo.IDialogoPerfil() {
                @Override
                public void listo(String horas, String minutos) {
                    horaReserva = horas;
                    minutosReserva = minutos;
                    navegarReservas();
                }

                @Override
                public void atrasDuracionFragment() {
                    dialogoRuletaTiempo.dismiss();
                }

            };
            dialogoRuletaTiempo.show(getSupportFragmentManager(), "ruleta");
        }

        @Override
        public void fechaReserva(Date fechaReserva) {

        }
    }

    /**
     * Immediate order: PedirActivity gets tipoServicio "0" and the user's city, with no date or
     * time.
     */
    private void navegarPedirYa() {
        if (!enMenu) {
            try {
                Intent intent = new Intent(this, PedirActivity.class);
                intent.putExtra("tipoServicio", "0");
                intent.putExtra("ciudad", infoUs.ciudad);
                startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the Reservar button, which sends one fechaReserva string, this path sends date and
     * time as five separate string extras; day 6 becomes "6", without padding.
     */
    private void navegarReservas() {
        if (!enMenu) {
            Intent intent = new Intent(this, PedirActivity.class);
            intent.putExtra("tipoServicio", "1");
            intent.putExtra("diaReserva", Integer.toString(diaReserva));
            intent.putExtra("mesReserva", Integer.toString(mesReserva));
            intent.putExtra("anioReserva", Integer.toString(anioReserva));
            intent.putExtra("horaReserva", horaReserva);
            intent.putExtra("minutosReserva", minutosReserva);
            startActivity(intent);
        }
    }

    /**
     * Opens the hiring screen for the tapped artist with tipoServicio "4", identified by its
     * uidDocumento. infoUs.ciudad is read directly; the artist lists are requested only from
     * traerInformacion, after infoUs is set.
     */
    private class AccionesArtistasDestacados implements DashArtistasDestacadosAdapter.ListItemClickListener {
        @Override
        public void perfilArtistaDestacado(Artista artista) {
            if (!enMenu) {
                Intent intent = new Intent(DashActivity.this, ContratarMusicoActivity.class);
                intent.putExtra("identificadorMusico", artista.uidDocumento);
                intent.putExtra("tipoServicio", "4");
                intent.putExtra("ciudad", infoUs.ciudad);
                startActivity(intent);
            }
        }
    }

    /**
     * Tapping a promotion page opens the full promotions list, unless the drawer is open.
     */
    private class AccionesServicios implements DashViewPagerAdapter.AdaptadorListener {
        @Override
        public void mostrarPromocionesActivity() {
            if (!enMenu) {
                Intent intent = new Intent(DashActivity.this, PromocionesActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Targets for the side-menu items; manejoBarraLateral hands a new instance of this class to
     * each new menu fragment. None of these checks enMenu.
     */
    private class AccionesDashMenulateralFragment implements DashMenuLateralFragment.DashMenuLateralFragmentListener {

        @Override
        public void navegarNotificaciones() {
            Intent intent = new Intent(DashActivity.this, NotificacionesActivity.class);
            startActivity(intent);
        }

        @Override
        public void navegarEstadoShow() {
            Intent intent = new Intent(DashActivity.this, EstadoShowActivity.class);
            startActivity(intent);
        }

        @Override
        public void navegarReservas() {
            Intent intent = new Intent(DashActivity.this, ReservasActivity.class);
            startActivity(intent);
        }

        @Override
        public void navegarPropuestas() {
            Intent intent = new Intent(DashActivity.this, PropuestasShowsActivity.class);
            startActivity(intent);
        }

        @Override
        public void navegarPromociones() {
            Intent intent = new Intent(DashActivity.this, PromocionesActivity.class);
            startActivity(intent);
        }

        @Override
        public void navegarAyuda() {
            Intent intent = new Intent(DashActivity.this, AyudaActivity.class);
            startActivity(intent);
        }

        /**
         * Finishing after starting the login screen removes the dash from the back stack, so Back
         * from login does not return here; perfilArtista does the same when switching to the
         * artist dash.
         */
        @Override
        public void navegarLogout() {
            Intent intent = new Intent(DashActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        /**
         * The profile opened is chosen by a fixed identifier extra, not by infoUs.
         */
        @Override
        public void navegarPerfilUsuario() {
            Intent intent = new Intent(DashActivity.this, PerfilUsuarioActivity.class);
            intent.putExtra("identificadorUsuario", "BkcauB5mmeW7y7R5R2FXG729Vz63");
            startActivity(intent);
        }

        @Override
        public void perfilArtista() {
            Intent intent = new Intent(DashActivity.this, ArtistDashActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Asks the presenter for promotions only while none are recorded and the drawer is closed, so
     * resumes after a load with several pages skip the request; results arrive in
     * listaPromociones.
     */
    public void hayPromociones() {
        if (!enMenu) {
            if (totalPromociones == 0)
                iDashPresenter.urlPromociones();
        }
    }

    /**
     * Shows the calendar dialog with a listener supplied by the caller, such as an
     * AccionesCalendario instance, whose irReloj starts the time step.
     */
    public void mostrarDialogoCalendario(DialogoCalendario.DialogoCalendarioListener listener) {
        DialogoCalendario dialogoCalendario = new DialogoCalendario();
        dialogoCalendario.listener = listener;
        dialogoCalendario.show(getSupportFragmentManager(), "DialogoCalendario");
    }


    /**
     * Runs on each onResume and replaces whatever fragment sits in menu_lateral with a new one, so
     * the menu is rebuilt with a fresh listener every time.
     */
    private void manejoBarraLateral() {
        // Instancia del listener
        AccionesDashMenulateralFragment listenerMenuLateral = new AccionesDashMenulateralFragment();
        // Instancia del fragment
        fragmentMenuLateral = new DashMenuLateralFragment();
        // Agregamos el listener al menu creado
        fragmentMenuLateral.listener = listenerMenuLateral;
        // Agregamos el fragmento dentro del componente
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.menu_lateral, fragmentMenuLateral)
                .commit();
    }


    /**
     * Routes a notification tap: tipoNotif picks the family, the tipo extra picks the screen, and
     * some branches also read subtipo. notificacionesCliente is flagged for every notification,
     * and most branches flag their own key before starting their screen.
     */
    private void revisarNotificaciones() {
        String tipo = this.getIntent().getStringExtra("tipoNotif");
        this.getIntent().removeExtra("tipoNotif");

        PreferencesManager.guardarNuevaNotificacion(
                DashActivity.this,
                "notificacionesCliente");

        switch (tipo) {
            case "1": // van musical

                // Switching on a String needs a non-null value, so notifications in this family
                // must carry a tipo extra.
                switch (this.getIntent().getStringExtra("tipo")) {
                    case "1":
                        PreferencesManager.guardarNuevaNotificacion(
                                DashActivity.this,
                                "vanCliente");
                        Intent intentVanInmediata = new Intent(this, VanActivity.class);
                        intentVanInmediata.putExtra("origen", "NOTIFICACIONES");
                        intentVanInmediata.putExtra("tipoServicio", "0");
                        startActivity(intentVanInmediata);
                        break;
                    case "2":
                        PreferencesManager.guardarNuevaNotificacion(
                                DashActivity.this,
                                "vanCliente");
                        Intent intentVanReserva = new Intent(this, VanActivity.class);
                        intentVanReserva.putExtra("origen", "NOTIFICACIONES");
                        intentVanReserva.putExtra("tipoServicio", "1");
                        startActivity(intentVanReserva);
                        break;
                    case "3":
                        PreferencesManager.guardarNuevaNotificacion(
                                DashActivity.this,
                                "estadoShowCliente");
                        Intent intentEstadoShow = new Intent(this, EstadoShowActivity.class);
                        startActivity(intentEstadoShow);
                        break;
                    case "4": // subtipo "4" abre el estado del show; el resto, las reservas
                        // subtipo is compared with equals on the extra itself, so it must be
                        // present when tipo is "4".
                        if(this.getIntent().getStringExtra("subtipo").equals("4")){
                            PreferencesManager.guardarNuevaNotificacion(
                                    DashActivity.this,
                                    "estadoShowCliente");
                            Intent nuevoShow = new Intent(this, EstadoShowActivity.class);
                            startActivity(nuevoShow);
                            break;
                        }
                        PreferencesManager.guardarNuevaNotificacion(
                                DashActivity.this,
                                "reservasCliente");
                        Intent intentReserva = new Intent(this, ReservasActivity.class);
                        startActivity(intentReserva);
                        break;
                    case "5": // Respuestas al rechazo/aprobado a un perfil Artista
                        // The same RegistroActivity intent is started for every subtipo; only "1"
                        // and "2" add a tipoRegistro extra, and the dash finishes afterwards.
                        Intent intent = new Intent(this, RegistroActivity.class);

                        PreferencesManager.guardarNuevaNotificacion(
                                DashActivity.this,
                                "convertirArtista");
                        switch (this.getIntent().getStringExtra("subtipo")) {
                            case "1": // Formulario de perfil Artista
                                intent.putExtra("tipoRegistro", "registroDatosArtista");
                                break;
                            case "2": // Rechazo a crear perfil de Artista
                                intent.putExtra("tipoRegistro", "registroArtistaRechazado");
                                break;
                        }
                        startActivity(intent);
                        finish();
                        break;
                    default:
                        Intent intentDefault = new Intent(this, NotificacionesActivity.class);
                        startActivity(intentDefault);
                        break;
                }
                break;
            case "2": // chat y ayuda
                switch (this.getIntent().getStringExtra("tipo")) {
                    // Only records the ayuda flag; no screen is opened for this type.
                    case "1":
                        PreferencesManager.guardarNuevaNotificacion(
                                DashActivity.this,
                                "ayuda");
                        break;
                    case "2":
                    case "3":
                    case "4":
                        // Types "2", "3" and "4" all open the chat, copying the conversation
                        // extras straight from the notification intent.
                        Intent intentChat = new Intent(this, ChatActivity.class);
                        intentChat.putExtra("identificadorMusico",
                                this.getIntent().getStringExtra("identificadorMusico"));
                        intentChat.putExtra("uidDocumento",
                                this.getIntent().getStringExtra("uidDocumento"));
                        intentChat.putExtra("cliente",
                                this.getIntent().getStringExtra("cliente"));
                        intentChat.putExtra("musico",
                                this.getIntent().getStringExtra("musico"));
                        intentChat.putExtra("origen",
                                this.getIntent().getStringExtra("origen"));
                        intentChat.putExtra("nombreUsuario",
                                this.getIntent().getStringExtra("nombreUsuario"));
                        startActivity(intentChat);
                        break;
                    case "5":// Mensajeria
                        // NOTIFICACIONES falls back to 0 here but to 1 in type "6", so the two
                        // message screens get different values when the extra is missing.
                        Intent intentMensajes = new Intent(this, VerNotificacionActivity.class);
                        intentMensajes.putExtra("NOTIFICACIONES",
                                this.getIntent().getIntExtra("NOTIFICACIONES", 0));
                        intentMensajes.putExtra("mensaje",
                                this.getIntent().getStringExtra("mensaje"));
                        intentMensajes.putExtra("nombreMusico",
                                this.getIntent().getStringExtra("nombreMusico"));
                        intentMensajes.putExtra("uidDocumento",
                                this.getIntent().getStringExtra("uidDocumento"));
                        intentMensajes.putExtra("identificadorMusico",
                                this.getIntent().getStringExtra("identificadorMusico"));
                        intentMensajes.putExtra("fotoMusico",
                                this.getIntent().getStringExtra("fotoMusico"));
                        intentMensajes.putExtra("NOTIFICACION",
                                this.getIntent().getStringExtra("NOTIFICACION"));
                        startActivity(intentMensajes);
                        break;
                    case "6":
                        PreferencesManager.guardarNuevaNotificacion(
                                DashActivity.this,
                                "vanCliente");
                        Intent intentVerCancelacion = new Intent(this, VerNotificacionActivity.class);
                        intentVerCancelacion.putExtra("NOTIFICACIONES",
                                this.getIntent().getIntExtra("NOTIFICACIONES", 1));
                        intentVerCancelacion.putExtra("mensaje",
                                this.getIntent().getStringExtra("mensaje"));
                        intentVerCancelacion.putExtra("uidDocumento",
                                this.getIntent().getStringExtra("uidDocumento"));
                        intentVerCancelacion.putExtra("NOTIFICACION",
                                this.getIntent().getStringExtra("NOTIFICACION"));
                        startActivity(intentVerCancelacion);
                        break;
                    case "7":
                        PreferencesManager.guardarNuevaNotificacion(
                                DashActivity.this,
                                "propuestasCliente");
                        // origen is a fixed string here instead of being copied from the
                        // notification.
                        Intent propuestaIntent = new Intent(this, PropuestasShowsActivity.class);
                        propuestaIntent.putExtra("origen",
                                "ArtistaReservasActivity");
                        propuestaIntent.putExtra("uidDocumento",
                                this.getIntent().getStringExtra("uidDocumento"));
                        startActivity(propuestaIntent);
                        break;
                    default:
                        Intent intentDefault = new Intent(this, NotificacionesActivity.class);
                        startActivity(intentDefault);
                        break;
                }
                break;
        }
    }

    /**
     * True while the side drawer is fully open; every dash navigation tap checks it.
     */
    boolean enMenu = false;
    /**
     * cambiado flips on each timer tick, and only a tick that finds it true advances the page;
     * parado records that parar stopped the timer, so onResume knows to restart it.
     */
    boolean cambiado = false, parado = false;
    /**
     * Built on the thread that constructs the activity, the main thread, so the runnable can
     * change the ViewPager directly.
     */
    private Handler mHandler = new Handler();
    // Avanza el carrusel de promociones cada dos ejecuciones (cada 20 s)
    private Runnable mToastRunnable = new Runnable() {
        @Override
        public void run() {
                // With totalPromociones 2, an advancing tick on page 2 wraps to 0, and on page 1
                // moves to 2.
                if(cambiado){
                    int c = viewPager.getCurrentItem();
                    if(c == totalPromociones){
                        viewPager.setCurrentItem(0);
                    }else{
                        viewPager.setCurrentItem(c+1);
                    }
                }
                cambiado = !cambiado;
            // Reposting itself keeps the loop alive until removeCallbacks runs in cambiar or
            // parar.
            mHandler.postDelayed(this,10000);
        }
    };

    /**
     * Removing pending posts before running once keeps a single chain; otherwise each call from
     * listaPromociones or onResume would add another 10 s chain and speed up the rotation.
     */
    private void cambiar(){
        mHandler.removeCallbacks(mToastRunnable);
        mToastRunnable.run();
    }

    private void parar(){
        parado = true;
        mHandler.removeCallbacks(mToastRunnable);
    }
}
