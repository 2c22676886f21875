/*
 * Shows a musician's profile and lets the user add one of the musician's service packages to the
 * van, either for right away or as a reservation. inicializar reads the intent extras and binds
 * the views and two presenters. Each onResume asks ServiciosPresenter for the profile and the
 * favorite state, and it reattaches every click handler. Results come back through the inner
 * callback classes: AccionesPerfilMusico fills the header, reopens the panel recorded in estado
 * and creates the services fragment once, and AccionesServicios enables the add button only while
 * a package is chosen. The four panel buttons share flContenedor and clPreguntas, and each marks
 * its closed state with the view tag "uncheck".
 */
package com.evridex.musaapp.Presentacion.ContratarMusico;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Componentes.DialogoCalendarioShow;
import com.evridex.musaapp.Componentes.DialogoInicioFinPropuesta;
import com.evridex.musaapp.Componentes.DialogoPedirReservar;
import com.evridex.musaapp.Componentes.DialogoReloj;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaCancion;
import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Modelos.Integrante;
import com.evridex.musaapp.Modelos.Integrantes;
import com.evridex.musaapp.Modelos.Paquete;
import com.evridex.musaapp.Modelos.Pregunta;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.ChildFragments.Descripcion.DescripcionMusicoFragment;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.ChildFragments.Descripcion.Generos.GenerosMusicoFragment;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.ChildFragments.VideosMusicoFragment;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Implementacion.Servicios.ServiciosFragmentContenedor;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Implementacion.Servicios.ServiciosPresenter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.IMusicoView;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Servicios.IServiciosPresenter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.ComentariosTopFragment;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.PreguntasComentariosPresenter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.PreguntasComentariosTopFragment;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.PreguntasTopFragment;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosPresenter;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Interfaces.IPreguntasComentariosView;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentariosActivity;
import com.evridex.musaapp.Presentacion.PruebaVideos.VideoFullScreen;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.SectionsPageAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Extends BaseActivity, which supplies the helpers called throughout this class, such as
 * mostrarDialogoUnBtn, aparecerProgressBar, seleccionarBoton and deseleccionarBoton.
 */
public class ContratarMusicoActivity extends BaseActivity {
    private final String TAG = "ContratarMusicoActivity";

    private CircleImageView circleImageView, fotoGrandeMusico;
    private TextView tvNombre, tvNombreGrande;
    private Button btnAnadirVan;
    /**
     * Set only by AccionesPerfilMusico.infoMusico, so it is null until the presenter first
     * answers. Most click handlers and panel builders dereference it directly, so they rely on
     * that first answer having arrived.
     */
    Artista artista;
    IServiciosPresenter presenter;
    private ImageView btnVideos, btnDescripcion, btnGeneros, btnPreguntasComentarios;
    private View fondo, includeView;
    private ImageView ivFlechaAtras, ivVanMusical;
    private RatingBar ratingBar;
    private ImageView ivFacebook, ivYoutube, ivInstagram;
    private FrameLayout flVan, flContenedor;
    /**
     * Tracks the heart icon's state. favoritoBuscado sets it from the presenter's answer, and each
     * tap on btnCorazonFavoritos flips it locally.
     */
    boolean isFav = false;
    /**
     * True while the enlarged photo overlay is open. That overlay shows either the musician, from
     * the profile photo, or a band member, from the description panel. While it is true,
     * onBackPressed closes the overlay instead of the screen.
     */
    boolean verRedes = false;
    /**
     * The package currently chosen in the services fragment. AccionesServicios sets and clears it,
     * and notificarVan clears it again after a successful add.
     */
    Paquete paqueteAgregar;
    /**
     * Taken from the "tipoServicio" extra, and it chooses what btnAnadirVan does. When a
     * reservation is picked through the dialogs, it is switched to "1".
     */
    String tipoServicio;
    /**
     * Read from the extras when tipoServicio is "1", or set when a reservation is made here.
     */
    private String fechaReserva;
    /**
     * Starts empty and is replaced whenever canciones() arrives. The genres panel receives
     * whatever list is held at the moment it opens.
     */
    private ArrayList<ArtistaCancion> listaCanciones = new ArrayList<>();
    /**
     * Stays null until the integrantes() callback arrives. fragmentDescripcion passes it on as it
     * stands at that moment.
     */
    private ArrayList<Integrante> integrantes;
    /**
     * tvCentrarAF and tvCentrarAI are the spacers beside the Facebook and Instagram icons. Their
     * width is cut to 1 pixel when that network has no link.
     */
    private TextView tvCentrarAF, tvCentrarAI, tvEspecialidadIntegrante;
    /**
     * Records which panel is open: 0 for none or videos, 1 for description, 2 for genres and 3 for
     * questions and comments. infoMusico reopens panels 1 to 3 after the profile reloads on
     * resume. The videos panel is not reopened, because its button stores 0.
     */
    private int estado;
    /**
     * Copied from artista.redesSociales in infoMusico. Each stays null when its key is missing.
     */
    private String urlFacebook, urlYoutube, urlInstagram;
    /**
     * ciudad comes from the "ciudad" extra, and ciudadArtista comes from the profile's service
     * city. cargarServicios compares the two.
     */
    private String ciudad = "", ciudadArtista = "";
    private ImageView btnCorazonFavoritos;
    private ConstraintLayout clPreguntas;
    private TextView tvPreguntasMusico;
    /**
     * Holds the same id as the "identificadorMusico" extra. The top questions and top comments
     * fragments and the comments presenter are built from it.
     */
    private String idArtista;
    private Button btnComentarios, btnPreguntas, btnPreguntasCompleto;

    /**
     * Created only once, by cargarServicios. The null check there stops later profile reloads from
     * replacing it. notificarVan calls it without a check.
     */
    private ServiciosFragmentContenedor serviciosFragment;
    private IPreguntasComentariosPresenter preguntasComentariosPresenter;
    private ViewPager viewPager;
    /**
     * Kept so that setupViewPager can remove the listener it added on a previous call before it
     * adds a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfil_musico);
        // Must run after setContentView, because inicializar looks up views in that layout.
        inicializar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the profile and the favorite state refresh after the user comes
        // back from another screen.
        cargarInfoMusico();
        // setOnClickListener replaces any earlier listener, so calling this on each resume does
        // not stack handlers.
        escuchadores();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the presenter to stop its listener before the activity goes away.
        presenter.stopListener();
        // Only asks the runtime for a garbage collection, which the runtime may ignore.
        Runtime.getRuntime().gc();
    }

    @Override
    public void onBackPressed() {
        // When the photo overlay is open, back hides the overlay and its social icons and keeps
        // the screen open.
        if (verRedes) {
            fondo.setVisibility(View.GONE);
            tvNombreGrande.setVisibility(View.GONE);
            fotoGrandeMusico.setVisibility(View.GONE);
            ivInstagram.setVisibility(View.GONE);
            ivYoutube.setVisibility(View.GONE);
            ivFacebook.setVisibility(View.GONE);
            verRedes = false;
        } else {
            // Every value, listed or not, ends in finish(). A switch on a String throws if
            // tipoServicio is null, so that extra must be present.
            switch (tipoServicio) {
                case "0":
                case "1":
                case "2":
                case "3":
                case "4":
                default:
                    finish();
                    break;
            }
        }
    }

    /**
     * Returns all four panel buttons to their unselected icons and the "uncheck" tag, hides
     * flContenedor and shows btnAnadirVan again. It leaves clPreguntas and flVan alone, so each
     * caller sets those itself. The description icon depends on artista.solista, so artista must
     * already be loaded.
     */
    public void deseleccionarBotones() {
        btnAnadirVan.setVisibility(View.VISIBLE);
        flContenedor.setVisibility(View.GONE);
        btnVideos.setImageResource(R.drawable.ic_boton_videos);
        btnVideos.setTag("uncheck");
        btnGeneros.setImageResource(R.drawable.ic_boton_generos);
        btnGeneros.setTag("uncheck");
        btnPreguntasComentarios.setImageResource(R.drawable.ic_boton_preguntas_comentarios);
        btnPreguntasComentarios.setTag("uncheck");
        btnDescripcion.setTag("uncheck");
        if (artista.solista == true) {
            btnDescripcion.setImageResource(R.drawable.ic_boton_info_solista);
        } else {
            btnDescripcion.setImageResource(R.drawable.ic_boton_info_banda);
        }
    }

    /**
     * Both requests use the "identificadorMusico" extra. Their answers arrive in
     * AccionesPerfilMusico.infoMusico and favoritoBuscado.
     */
    public void cargarInfoMusico() {
        presenter.cargarInfoMusico(getIntent().getExtras().getString("identificadorMusico"));
        presenter.consultarFavorito(getIntent().getExtras().getString("identificadorMusico"));
    }

    public void cargarServicios() {
        // infoMusico calls this after each profile load. This guard means the services fragment is
        // only built on the first load.
        if (serviciosFragment != null) return;
        aparecerProgressBar();
        Log.i("dato", ciudad);
        Log.i("dato", ciudadArtista);
        Log.i("dato", "" + ciudadArtista.equals(ciudad));
        // The second argument is true when the user's city equals the musician's service city.
        // ciudadArtista is read here, so infoMusico must set it before calling this method.
        serviciosFragment = ServiciosFragmentContenedor.newInstance(getIntent().getStringExtra("identificadorMusico"), ciudad.equals(ciudadArtista), ciudadArtista);
        // The listener is attached before the commit, so package selections from the fragment
        // reach AccionesServicios and toggle btnAnadirVan.
        serviciosFragment.listener = new AccionesServicios();
        // fl_servicios_van is the same container held in flVan, which the panel methods hide and
        // show.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_servicios_van, serviciosFragment).commit();
    }

    /**
     * Builds a new two-page adapter each time the questions panel opens. Page 0 is the top
     * questions and page 1 is the top comments. A page change swaps the tab button backgrounds and
     * rewrites the caption in tvPreguntasMusico with the artist's name.
     */
    public void setupViewPager() {
        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());
        PreguntasTopFragment fragmentPreguntas = PreguntasTopFragment.newInstance(idArtista);
        fragmentPreguntas.listener = new AccionesPreguntasTopFragment();
        ComentariosTopFragment fragmentComentarios = ComentariosTopFragment.newInstance(idArtista);
        fragmentComentarios.listener = new AccionesComentariosTopFragment();
        adapter.addFragment(fragmentPreguntas, "Preguntas Top");
        adapter.addFragment(fragmentComentarios, "Comentarios Top");
        viewPager.setAdapter(adapter);
        // Without this removal, each reopening of the panel would add one more listener, and the
        // same update would run several times per page change.
        if (pageChangeListener != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                String mensaje;
                // Only positions 0 and 1 exist, matching the two fragments added above.
                switch (position) {
                    case 0:
                        deseleccionarBoton(btnComentarios.getBackground());
                        seleccionarBoton(btnPreguntas.getBackground());
                        mensaje = "" + artista.getNombreArtistico() + " ya ha respondido inquietudes de otros usuarios, los cuales podrían ayudarte:";
                        Log.e("ViewPager", mensaje);
                        tvPreguntasMusico.setText(mensaje);
                        break;
                    case 1:
                        deseleccionarBoton(btnPreguntas.getBackground());
                        seleccionarBoton(btnComentarios.getBackground());
                        tvPreguntasMusico.setText("" + artista.getNombreArtistico() + " ha recibido comentarios de otros usuarios que ya le han contratado:");
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    public void escuchadores() {

        // The top-bar back arrow closes the screen straight away, even while the overlay is open,
        // unlike onBackPressed.
        ivFlechaAtras.setOnClickListener(v -> {
            finish();
        });
        ivVanMusical.setOnClickListener(v -> {
            startActivity(new Intent(this, VanActivity.class));
        });
        // Opens the overlay with the large photo and the name. It shows each social icon only when
        // that link is neither null nor empty, and it sets verRedes so that back or a tap on fondo
        // closes it.
        circleImageView.setOnClickListener(v -> {
            fondo.setVisibility(View.VISIBLE);
            tvNombreGrande.setVisibility(View.VISIBLE);
            fotoGrandeMusico.setVisibility(View.VISIBLE);
            Glide.with(this).load(artista.urlFotoPerfil).into(fotoGrandeMusico);
            RequestOptions op = new RequestOptions().placeholder(R.drawable.ic_perfil_sin_foto).error(R.drawable.ic_perfil_sin_foto);
            // This second load, with the placeholder and the error image, takes over the same view
            // from the load on the line above.
            Glide.with(this).load(artista.getUrlFotoPerfil()).apply(op).into(fotoGrandeMusico);
            tvNombreGrande.setText(artista.nombreArtistico);
            if (!(urlFacebook == null) && !urlFacebook.equalsIgnoreCase("")) {
                ivFacebook.setVisibility(View.VISIBLE);
            } else {
                // With no Facebook link, the spacer beside that icon shrinks to 1 pixel. The width
                // stays changed for the rest of the activity.
                tvCentrarAF.getLayoutParams().width = 1;
            }
            // YouTube has no spacer, so a missing link only leaves its icon hidden.
            if (!(urlYoutube == null) && !urlYoutube.equalsIgnoreCase("")) {
                ivYoutube.setVisibility(View.VISIBLE);
            }
            if (!(urlInstagram == null) && !urlInstagram.equalsIgnoreCase("")) {
                ivInstagram.setVisibility(View.VISIBLE);
            } else {
                tvCentrarAI.getLayoutParams().width = 1;
            }
            verRedes = true;
        });
        // Tapping the dim background closes the overlay. It also hides and clears the member
        // specialty that abrirModal fills, so the next musician overlay does not show stale text.
        fondo.setOnClickListener(v -> {
            fondo.setVisibility(View.GONE);
            tvNombreGrande.setVisibility(View.GONE);
            fotoGrandeMusico.setVisibility(View.GONE);
            tvEspecialidadIntegrante.setVisibility(View.GONE);
            tvEspecialidadIntegrante.setText("");
            ivInstagram.setVisibility(View.GONE);
            ivYoutube.setVisibility(View.GONE);
            ivFacebook.setVisibility(View.GONE);
            verRedes = false;
        });
        ivFacebook.setOnClickListener(v -> {
            try {
                // Uri.parse does not validate its text. The catch mainly covers startActivity
                // failing, for example when no installed app can open the link, and it then shows
                // the social-network error dialog.
                Uri uri = Uri.parse(urlFacebook);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception ex) {
                mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.error_redes_titulo, R.string.error_redes, R.drawable.ic_error, R.string.boton_listo, new DialogoUnBoton.DialogoAlertaListener() {
                    @Override
                    public void botonGrande(String texto) {
                    }
                });
            }
        });
        ivYoutube.setOnClickListener(v -> {
            try {
                Uri uri = Uri.parse(urlYoutube);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception ex) {
                mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.error_redes_titulo, R.string.error_redes, R.drawable.ic_error, R.string.boton_listo, new DialogoUnBoton.DialogoAlertaListener() {
                    @Override
                    public void botonGrande(String texto) {
                    }
                });
            }
        });
        ivInstagram.setOnClickListener(v -> {
            try {
                Uri uri = Uri.parse(urlInstagram);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception ex) {
                mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.error_redes_titulo, R.string.error_redes, R.drawable.ic_error, R.string.boton_listo, new DialogoUnBoton.DialogoAlertaListener() {
                    @Override
                    public void botonGrande(String texto) {
                    }
                });
            }
        });
        // When the button's tag is "uncheck", the panel is closed. The tap resets the others,
        // clears the tag, marks videos selected and shows a VideosMusicoFragment built from
        // artista.videos. A tap while the panel is open only resets the buttons.
        btnVideos.setOnClickListener(v -> {
            estado = 0;
            if (String.valueOf(btnVideos.getTag()).equals("uncheck")) {
                deseleccionarBotones();
                btnVideos.setTag("");
                btnVideos.setImageResource(R.drawable.ic_boton_videos_seleccionado);
                flContenedor.setVisibility(View.VISIBLE);
                clPreguntas.setVisibility(View.GONE);
                flVan.setVisibility(View.VISIBLE);
                ArrayList<String> urlV = new ArrayList<>();
                if (artista.videos == null) {
                    VideosMusicoFragment videosMusicoFragment = VideosMusicoFragment.newInstance(artista.videos);
                    // The callback is set before the commit, so a full-screen request from the
                    // fragment opens VideoFullScreen.
                    videosMusicoFragment.iVideosMusicoFragment = new AccionesVideoMusicoFragment();
                    getSupportFragmentManager().beginTransaction().replace(flContenedor.getId(), videosMusicoFragment).commit();
                } else {
                    VideosMusicoFragment videosMusicoFragment = VideosMusicoFragment.newInstance(artista.videos);
                    videosMusicoFragment.iVideosMusicoFragment = new AccionesVideoMusicoFragment();
                    getSupportFragmentManager().beginTransaction().replace(flContenedor.getId(), videosMusicoFragment).commit();
                }
            } else {
                deseleccionarBotones();
            }
        });
        // Toggles the description panel. estado records the panel so that infoMusico can reopen it
        // after a reload.
        btnDescripcion.setOnClickListener(v -> {
            if (String.valueOf(btnDescripcion.getTag()).equals("uncheck")) {
                fragmentDescripcion();
                estado = 1;
            } else {
                estado = 0;
                deseleccionarBotones();
            }
        });
        // Toggles the genres and songs panel in the same way.
        btnGeneros.setOnClickListener(v -> {
            if (String.valueOf(btnGeneros.getTag()).equals("uncheck")) {
                estado = 2;
                fragmentGeneroInstrumentos();
            } else {
                estado = 0;
                deseleccionarBotones();
            }
        });
        // Moving the pager to a different page also fires onPageSelected, which updates the
        // caption. The backgrounds are set here as well, so they stay right when the page does not
        // change.
        btnPreguntas.setOnClickListener(v -> {
            viewPager.setCurrentItem(0);
            deseleccionarBoton(btnComentarios.getBackground());
            seleccionarBoton(btnPreguntas.getBackground());
        });
        btnComentarios.setOnClickListener(v -> {
            viewPager.setCurrentItem(1);
            deseleccionarBoton(btnPreguntas.getBackground());
            seleccionarBoton(btnComentarios.getBackground());
        });
        // Toggles the questions panel. Closing it brings flVan back, because comentariosPreguntas
        // hid it.
        btnPreguntasComentarios.setOnClickListener(v -> {
            if (String.valueOf(btnPreguntasComentarios.getTag()).equals("uncheck")) {
                estado = 3;
                comentariosPreguntas();
            } else {
                estado = 0;
                deseleccionarBotones();
                clPreguntas.setVisibility(View.GONE);
                flVan.setVisibility(View.VISIBLE);
            }
        });

        // The action depends on tipoServicio. "0" adds the chosen package for right away, and "1"
        // adds it as a reservation on fechaReserva. "2" and "4" ask the user which
        // of the two they want, and "3" does nothing. It requires a signed-in Firebase user, since
        // getCurrentUser() is dereferenced without a check. The button is enabled only while
        // AccionesServicios holds a selected package in paqueteAgregar.
        btnAnadirVan.setOnClickListener(v -> {
            String idUsuarioContratar = "";
            idUsuarioContratar = FirebaseAuth.getInstance().getCurrentUser().getUid();
            switch (tipoServicio) {
                case "0":
                    aparecerProgressBar();
                    presenter.agregarAVanPedirYa(artista, idUsuarioContratar, paqueteAgregar);
                    break;
                case "1":
                    aparecerProgressBar();
                    presenter.agregarAVanReservar(artista, idUsuarioContratar, paqueteAgregar, fechaReserva);
                    break;
                case "2":
                    // idUsuarioContratar is assigned twice, so it is not effectively final. This
                    // copy lets the anonymous listener capture it.
                    String finalIdUsuarioContratar = idUsuarioContratar;
                    DialogoPedirReservar dialogo = DialogoPedirReservar.newInstance();
                    dialogo.listener = new DialogoPedirReservar.IDialogoFavoritos() {
                        @Override
                        public void PedirShow() {
                            aparecerProgressBar();
                            presenter.agregarAVanPedirYa(artista, finalIdUsuarioContratar, paqueteAgregar);
                        }

                        @Override
                        public void ReservarShow() {
                            DialogoCalendarioShow dialogoCalendarioShow = DialogoCalendarioShow.newInstance("ArmarShowActivity");
                            dialogoCalendarioShow.listener = new DialogoCalendarioShow.DialogoCalendarioShowListener() {
                                @Override
                                public void fechaReserva(Date date, String stringFecha) { //SE SELECCIONA UNA FECHA
                                    // Locale.US keeps the digits ASCII whatever the device
                                    // language, giving a four-digit year, month and day joined by
                                    // hyphens.
                                    String fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date) + "";
                                    // API 24 and above pick the hour with DialogoReloj, and older
                                    // devices use DialogoInicioFinPropuesta. Both paths join the
                                    // date and the hour with a space and reserve.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        DialogoReloj dialogoReloj = DialogoReloj.newInstance(1, fecha, null);
                                        dialogoReloj.listener = hora -> {
                                            aparecerProgressBar();
                                            String fechaS = fecha + " " + hora;
                                            // Switching to "1" and storing fechaReserva means a
                                            // later tap on btnAnadirVan reserves the same date and
                                            // hour directly, without opening the dialogs again.
                                            tipoServicio = "1";
                                            fechaReserva = fechaS;
                                            presenter.agregarAVanReservar(artista, finalIdUsuarioContratar, paqueteAgregar, fechaS);
                                        };
                                        dialogoReloj.show(getSupportFragmentManager(), "DialogoTime");
                                    } else {
                                        DialogoInicioFinPropuesta dialogoCH = DialogoInicioFinPropuesta.newInstance(R.string.EligeHoraInicio, R.string.boton_siguiente, fecha, null);
                                        dialogoCH.listener = new DialogoInicioFinPropuesta.IDialogoPerfil() {
                                            @Override
                                            public void listo(String hora) {
                                                aparecerProgressBar();
                                                String fechaS = fecha + " " + hora;
                                                tipoServicio = "1";
                                                fechaReserva = fechaS;
                                                presenter.agregarAVanReservar(artista, finalIdUsuarioContratar, paqueteAgregar, fechaS);
                                            }

                                            @Override
                                            public void regresar() {

                                            }
                                        };
                                        dialogoCH.show(getSupportFragmentManager(), "DialogoTime");
                                    }

                                }

                            };
                            dialogoCalendarioShow.show(getSupportFragmentManager(), "DialogoCalendario");
                        }
                    };
                    dialogo.show(getSupportFragmentManager(), "DialogoCalendario");
                    break;
                // Type "3" adds nothing to the van.
                case "3":
                    break;
                case "4":
                    // Works like case "2", except that the hour is always picked with
                    // DialogoReloj, with no API-level check.
                    String finalIdUsuarioContratar2 = idUsuarioContratar;
                    DialogoPedirReservar dialogo1 = DialogoPedirReservar.newInstance();
                    dialogo1.listener = new DialogoPedirReservar.IDialogoFavoritos() {
                        @Override
                        public void PedirShow() {
                            aparecerProgressBar();
                            presenter.agregarAVanPedirYa(artista, finalIdUsuarioContratar2, paqueteAgregar);
                        }

                        @Override
                        public void ReservarShow() {
                            DialogoCalendarioShow dialogoCalendarioShow = DialogoCalendarioShow.newInstance("ArmarShowActivity");
                            dialogoCalendarioShow.listener = new DialogoCalendarioShow.DialogoCalendarioShowListener() {
                                @Override
                                public void fechaReserva(Date date, String stringFecha) { //SE SELECCIONA UNA FECHA
                                    String fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date) + "";
                                    DialogoReloj dialogoReloj = DialogoReloj.newInstance(1, fecha, null);
                                    dialogoReloj.listener = hora -> {
                                        aparecerProgressBar();
                                        String fechaS = fecha + " " + hora;
                                        tipoServicio = "1";
                                        fechaReserva = fechaS;
                                        presenter.agregarAVanReservar(artista, finalIdUsuarioContratar2, paqueteAgregar, fechaS);
                                    };
                                    dialogoReloj.show(getSupportFragmentManager(), "DialogoTime");

                                }

                            };
                            dialogoCalendarioShow.show(getSupportFragmentManager(), "DialogoCalendario");
                        }
                    };
                    dialogo1.show(getSupportFragmentManager(), "DialogoCalendario");
                    break;
            }
        });
        // Opens the full questions and comments screen for this artist. "respuesta" carries the
        // current pager page, 0 or 1.
        btnPreguntasCompleto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContratarMusicoActivity.this, PreguntasComentariosActivity.class);
                intent.putExtra("identificadorMusico", artista.uidDocumento);
                intent.putExtra("nombreMusico", artista.getNombreArtistico());
                intent.putExtra("respuesta", viewPager.getCurrentItem());
                // The button's label sets the mode. When it equals R.string.boton_ver_mas, the
                // next screen opens on comments, and any other label opens it on questions.
                if (btnPreguntasCompleto.getText().toString().equals(getString(R.string.boton_ver_mas))) {
                    intent.putExtra("comentariosActivity", "1");
                    intent.putExtra("preguntasActivity", "0");
                } else {
                    intent.putExtra("comentariosActivity", "0");
                    intent.putExtra("preguntasActivity", "1");
                }
                startActivity(intent);
            }
        });
        // The icon and isFav change at once, without waiting for the presenter. The next
        // consultarFavorito on resume shows whatever the presenter reports.
        btnCorazonFavoritos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFav) {
                    btnCorazonFavoritos.setImageResource(R.drawable.ic_corazon_vacio);
                    presenter.eliminarFavoritos(getIntent().getExtras().getString("identificadorMusico"));
                    isFav = false;
                } else {
                    btnCorazonFavoritos.setImageResource(R.drawable.ic_corazon_lleno);
                    // Sends the artist's name, rating and photo URL along with the id.
                    presenter.agregarFavoritos(getIntent().getExtras().getString("identificadorMusico"), artista.nombreArtistico, artista.calificacion, artista.urlFotoPerfil);
                    isFav = true;
                }
            }
        });
    }

    /**
     * Opens the description panel with the artist's text, the solista flag and integrantes.
     * integrantes may still be null if its callback has not arrived yet. The callback lets a
     * member tap open the photo overlay.
     */
    private void fragmentDescripcion() {
        deseleccionarBotones();
        btnDescripcion.setTag("");
        if (artista.solista) {
            btnDescripcion.setImageResource(R.drawable.ic_boton_info_solista_seleccionado);
        } else {
            btnDescripcion.setImageResource(R.drawable.ic_boton_info_banda_seleccionado);
        }
        flContenedor.setVisibility(View.VISIBLE);
        clPreguntas.setVisibility(View.GONE);
        flVan.setVisibility(View.VISIBLE);
        DescripcionMusicoFragment descripcionMusicoFragment = DescripcionMusicoFragment.newInstance(artista.descripcion, artista.solista, integrantes);
        descripcionMusicoFragment.iDescripcionMusicos = new ContratarMusicoActivity.AccionesDescripcionMusico();
        getSupportFragmentManager().beginTransaction().replace(flContenedor.getId(), descripcionMusicoFragment).commit();
    }

    /**
     * Opens the genres panel with the song list held at this moment. It sets no callback on the
     * fragment.
     */
    private void fragmentGeneroInstrumentos() {
        deseleccionarBotones();
        btnGeneros.setTag("");
        btnGeneros.setImageResource(R.drawable.ic_boton_generos_seleccionado);
        flContenedor.setVisibility(View.VISIBLE);
        clPreguntas.setVisibility(View.GONE);
        flVan.setVisibility(View.VISIBLE);
        GenerosMusicoFragment generosMusicoFragment = GenerosMusicoFragment.newInstance(listaCanciones, artista.generos, artista.descripcion);
        getSupportFragmentManager().beginTransaction().replace(flContenedor.getId(), generosMusicoFragment).commit();
    }

    /**
     * This panel takes over the whole lower area: it hides flVan, flContenedor and the add button,
     * and it shows clPreguntas. The tabs reset to questions before the pager is rebuilt, which
     * matches page 0.
     */
    private void comentariosPreguntas() {
        deseleccionarBotones();
        flVan.setVisibility(View.GONE);
        flContenedor.setVisibility(View.GONE);
        // Must come after deseleccionarBotones, which makes the button visible again.
        btnAnadirVan.setVisibility(View.GONE);
        btnPreguntasComentarios.setTag("");
        clPreguntas.setVisibility(View.VISIBLE);
        btnPreguntasComentarios.setImageResource(R.drawable.ic_boton_preguntas_comentarios_seleccionado);
        deseleccionarBoton(btnComentarios.getBackground());
        seleccionarBoton(btnPreguntas.getBackground());
        setupViewPager();
    }

    /**
     * Receives full-screen requests from the videos panel and opens the video URL in
     * VideoFullScreen.
     */
    private class AccionesVideoMusicoFragment implements VideosMusicoFragment.IVideosMusicoFragment {

        @Override
        public void fullScr(String urlVideo) {
            Intent intent = new Intent(ContratarMusicoActivity.this, VideoFullScreen.class);
            intent.putExtra("urlVideo", urlVideo);
            startActivity(intent);
        }
    }

    /**
     * Receives the results of ServiciosPresenter: the profile, the band members, the songs, the
     * favorite lookup, a finished van add and network errors.
     */
    private class AccionesPerfilMusico implements IMusicoView {

        @SuppressLint("CheckResult")
        @Override
        public void infoMusico(Artista artista) {
            // Stored first, because the panel builders and cargarServicios called later in this
            // method read the field and not the parameter.
            ContratarMusicoActivity.this.artista = artista;
            RequestOptions op = new RequestOptions().placeholder(R.drawable.ic_perfil_sin_foto).error(R.drawable.ic_perfil_sin_foto);
            // Any exception in this block is logged. The steps after the failing line are
            // skipped, including cargarServicios at the end.
            try {
                Glide.with(ContratarMusicoActivity.this).load(artista.getUrlFotoPerfil()).apply(op).into(circleImageView);
                Glide.with(ContratarMusicoActivity.this).load(artista.getUrlFotoPerfil()).apply(op).into(fotoGrandeMusico);
                tvNombre.setText(artista.nombreArtistico);
                tvNombreGrande.setText(artista.nombreArtistico);
                if (artista.redesSociales != null) {
                    // Reads the keys "facebook", "youtube" and "instagram", and a missing key
                    // leaves that field null. When redesSociales itself is null, the links from
                    // any earlier load stay unchanged.
                    urlFacebook = artista.redesSociales.get("facebook");
                    urlYoutube = artista.redesSociales.get("youtube");
                    urlInstagram = artista.redesSociales.get("instagram");
                }
                // Falls back to an empty city, so the comparison in cargarServicios never runs on
                // null from the artist's side.
                ciudadArtista = artista.ciudadServicio != null ? artista.ciudadServicio : "";
                // The rating is cast to float because RatingBar takes a float.
                ratingBar.setRating((float) artista.calificacion);
                if (artista.solista == true) {
                    btnDescripcion.setImageResource(R.drawable.ic_boton_info_solista);
                } else {
                    btnDescripcion.setImageResource(R.drawable.ic_boton_info_banda);
                }
                // Reopens the panel that was open before the reload. That panel reads the new
                // artista, so a resume shows fresh content in the same panel.
                switch (estado) {
                    case 1:
                        fragmentDescripcion();
                        break;
                    case 2:
                        fragmentGeneroInstrumentos();
                        break;
                    case 3:
                        comentariosPreguntas();
                        break;
                }
                // Must come after ciudadArtista is set, because the services fragment receives it.
                cargarServicios();
            } catch (Exception e) {
                Log.e(TAG, "infoMusico", e);
            }
        }

        @Override
        public void integrantes(ArrayList<Integrante> integrantes) {
            // Only stores the list. A description panel that is already open keeps the members it
            // was given.
            ContratarMusicoActivity.this.integrantes = integrantes;
        }

        @Override
        public void notificarVan() {
            // Runs after a package is added. It clears the chosen package and the fragment's
            // selection, disables the add button, switches the van icon to the version with a dot
            // and shows the confirmation toast.
            desaparecerProgressBar();
            paqueteAgregar = null;
            // Needs serviciosFragment to exist, which holds once infoMusico has reached
            // cargarServicios.
            serviciosFragment.deseleccionarServicios();
            deseleccionarBoton(btnAnadirVan.getBackground());
            btnAnadirVan.setEnabled(false);
            ivVanMusical.setImageResource(R.drawable.ic_van_dorada_punto);
            toastVan(artista.nombreArtistico);
        }

        @Override
        public void canciones(ArrayList<ArtistaCancion> canciones) {
            // Replaces the list instead of copying into it, so a genres panel that is already open
            // keeps the old list.
            listaCanciones = canciones;
        }

        @Override
        public void favoritoBuscado(String resultado) {
            // Only "si" and "no" are handled. Any other result leaves the icon and isFav as they
            // were.
            switch (resultado) {
                case "si": {
                    btnCorazonFavoritos.setImageResource(R.drawable.ic_corazon_lleno);
                    isFav = true;
                    break;
                }
                case "no": {
                    btnCorazonFavoritos.setImageResource(R.drawable.ic_corazon_vacio);
                    isFav = false;
                    break;
                }
            }
        }

        @Override
        public void errorInternet() {
            // Shows the no-internet dialog, and its button callback does nothing.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado,
                    R.string.dialog_noInternet_title,
                    R.string.dialog_noInternet_mes,
                    R.drawable.ic_btn_cancelar,
                    R.string.dialog_noInternet_btn,
                    new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String texto) {
                        }
                    });
        }
    }

    /**
     * Connects the services fragment's selection to the add button, so the button is enabled
     * exactly while paqueteAgregar holds a package.
     */
    private class AccionesServicios implements ServiciosFragmentContenedor.ServiciosContainerFragmentListener {
        @Override
        public void agregarServicioVan(Paquete paquete) {
            paqueteAgregar = paquete;
            btnAnadirVan.setEnabled(true);
            seleccionarBoton(btnAnadirVan.getBackground());
        }

        @Override
        public void quitarServicioVan() {
            paqueteAgregar = null;
            btnAnadirVan.setEnabled(false);
            deseleccionarBoton(btnAnadirVan.getBackground());
        }
    }

    /**
     * Shows a band member in the shared photo overlay with the name and specialty and no social
     * icons. It sets verRedes so that back closes it.
     */
    private class AccionesDescripcionMusico implements DescripcionMusicoFragment.IDescripcionMusicos {
        @Override
        public void abrirModal(Integrantes integrante) {

            fondo.setVisibility(View.VISIBLE);
            tvNombreGrande.setVisibility(View.VISIBLE);
            tvEspecialidadIntegrante.setVisibility(View.VISIBLE);
            fotoGrandeMusico.setVisibility(View.VISIBLE);
            RequestOptions op = new RequestOptions().placeholder(R.drawable.ic_perfil_sin_foto).error(R.drawable.ic_perfil_sin_foto);
            Glide.with(ContratarMusicoActivity.this).load(integrante.urlFotoPerfil).apply(op).into(fotoGrandeMusico);
            tvEspecialidadIntegrante.setText(integrante.especialidad);
            tvNombreGrande.setText(integrante.nombre);
            verRedes = true;
        }
    }

    /**
     * Listener for the PreguntasComentariosTopFragment that comentariosTop places in flContenedor.
     */
    private class AccionesPreguntasComentariosTop implements PreguntasComentariosTopFragment.PreguntasTopFragmentListener {

        /**
         * Opens the full screen in questions mode, with no "respuesta" page extra.
         */
        @Override
        public void irPreguntasCompletas() {
            Intent intent = new Intent(ContratarMusicoActivity.this, PreguntasComentariosActivity.class);
            intent.putExtra("identificadorMusico", artista.uidDocumento);
            intent.putExtra("nombreMusico", artista.getNombreArtistico());
            intent.putExtra("comentariosActivity", "0");
            intent.putExtra("preguntasActivity", "1");
            startActivity(intent);
        }

        @Override
        public void irComentariosTop() {
            // Asks the comments presenter again, and the result comes back in
            // AccionesPreguntasComentarios.comentariosTop.
            aparecerProgressBar();
            preguntasComentariosPresenter.comentariosTop(idArtista);
        }
    }

    /**
     * Receives the results of PreguntasComentariosPresenter. The list callbacks open
     * PreguntasComentariosActivity instead of showing the lists here.
     */
    private class AccionesPreguntasComentarios implements IPreguntasComentariosView {

        @Override
        public void comentariosTop(ArrayList<Comentario> comentarios) {
            // Reads indexes 0 to 2, so the list must hold at least three comments, or get throws
            // IndexOutOfBoundsException.
            Timestamp fecha1 = comentarios.get(0).getFechaComentario();
            Timestamp fecha2 = comentarios.get(1).getFechaComentario();
            Timestamp fecha3 = comentarios.get(2).getFechaComentario();
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            // Timestamp seconds become milliseconds for the Calendar, so 90 seconds becomes 90,000
            // ms. One Calendar is reused because each string is formatted before the next time is
            // set.
            cal.setTimeInMillis(fecha1.getSeconds() * 1000L);
            // The pattern "HH" is a 24-hour clock, so 13:05 and 01:05 print
            // differently. The Calendar uses the device's default time zone.
            String fechaTexto1 = DateFormat.format("dd-MM-yyyy HH:mm:ss", cal).toString();
            cal.setTimeInMillis(fecha2.getSeconds() * 1000L);
            String fechaTexto2 = DateFormat.format("dd-MM-yyyy HH:mm:ss", cal).toString();
            cal.setTimeInMillis(fecha3.getSeconds() * 1000L);
            String fechaTexto3 = DateFormat.format("dd-MM-yyyy HH:mm:ss", cal).toString();
            // The first four arguments are passed as null, and the rest are the artist's name
            // followed by the user, date, rating and text of each of the three comments.
            PreguntasComentariosTopFragment preguntasComentariosTopFragment = PreguntasComentariosTopFragment.newInstance(null, null, null, null,
                    artista.getNombreArtistico(),
                    comentarios.get(0).getNombreUsuario(), fechaTexto1, comentarios.get(0).getCalificacion(), comentarios.get(0).getDescripcion(),
                    comentarios.get(1).getNombreUsuario(), fechaTexto2, comentarios.get(1).getCalificacion(), comentarios.get(1).getDescripcion(),
                    comentarios.get(2).getNombreUsuario(), fechaTexto3, comentarios.get(2).getCalificacion(), comentarios.get(2).getDescripcion());
            preguntasComentariosTopFragment.listener = new AccionesPreguntasComentariosTop();
            // Replaces whatever panel was in flContenedor and then hides the progress bar that
            // irComentariosTop showed.
            getSupportFragmentManager().beginTransaction().replace(flContenedor.getId(), preguntasComentariosTopFragment).commit();
            desaparecerProgressBar();
        }

        @Override
        public void preguntasTop(ArrayList<Pregunta> preguntas) {
            // Only logs the first question, so the list must not be empty.
            Log.e("Activity", preguntas.get(0).getPregunta());
            desaparecerProgressBar();
        }

        @Override
        public void preguntas(ArrayList<Pregunta> preguntas) {
            // Opens the full screen in questions mode. The list itself is not passed; only the
            // artist's id and name and the current page are.
            Intent intent = new Intent(ContratarMusicoActivity.this, PreguntasComentariosActivity.class);
            intent.putExtra("identificadorMusico", artista.uidDocumento);
            intent.putExtra("nombreMusico", artista.getNombreArtistico());
            intent.putExtra("comentariosActivity", "0");
            intent.putExtra("preguntasActivity", "1");
            intent.putExtra("respuesta", viewPager.getCurrentItem());
            startActivity(intent);
        }

        @Override
        public void comentarios(ArrayList<Comentario> comentarios) {
            // The same as preguntas, but it opens the screen in comments mode.
            Intent intent = new Intent(ContratarMusicoActivity.this, PreguntasComentariosActivity.class);
            Log.e("ActivityContratar", artista.getNombreArtistico());
            intent.putExtra("identificadorMusico", artista.uidDocumento);
            intent.putExtra("nombreMusico", artista.getNombreArtistico());
            intent.putExtra("comentariosActivity", "1");
            intent.putExtra("preguntasActivity", "0");
            intent.putExtra("respuesta", viewPager.getCurrentItem());
            startActivity(intent);
        }

        @Override
        public void errorInternet() {
            // Uses the base activity's no-internet handling instead of the dialog in
            // AccionesPerfilMusico.
            errorSinInternet();
        }

        @Override
        public void preguntaRealizada() {
        }
    }

    /**
     * Given to PreguntasTopFragment in setupViewPager, and it declares no members of its own.
     */
    public class AccionesPreguntasTopFragment implements PreguntasTopFragment.PreguntasTopFragmentListener {

    }

    /**
     * Given to ComentariosTopFragment in setupViewPager, and it declares no members of its own.
     */
    public class AccionesComentariosTopFragment implements ComentariosTopFragment.ComentariosTopFragmentListener {

    }

    /**
     * Shows a long custom toast, built from the toast_van layout, saying that the artist was added
     * to the van.
     */
    private void toastVan(String nombreArtistico) {
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.toast_van, (ViewGroup) findViewById(R.id.ts_base1));
        final TextView nombre = v.findViewById(R.id.textoToast);
        // Html.fromHtml turns the <b> tags into bold, so the artist's name stands out in the
        // message.
        nombre.setText(Html.fromHtml("Has incluido a <b>" + nombreArtistico + "</b> en la Van Musical"));

        //CREA EL TOAST
        Toast toast = new Toast(getApplicationContext());
        // Anchored to the top right, 140 pixels down from the top edge.
        toast.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 140);
        toast.setView(v);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private void inicializar() {

        // getExtras() must be non-null, and the "identificadorMusico", "ciudad" and "tipoServicio"
        // extras are all read from it.
        idArtista = getIntent().getExtras().getString("identificadorMusico");
        ciudad = getIntent().getExtras().getString("ciudad");
        tipoServicio = getIntent().getExtras().getString("tipoServicio");
        // tipoServicio must be non-null here, because equals is called on it. fechaReserva is only
        // read for type "1", and it stays null for other types until a reservation is picked.
        if (tipoServicio.equals("1")) {
            fechaReserva = getIntent().getExtras().getString("fechaReserva");
        }
        // Each presenter gets this activity and its own callback object. The results arrive in
        // AccionesPerfilMusico and AccionesPreguntasComentarios.
        presenter = new ServiciosPresenter(ContratarMusicoActivity.this, new AccionesPerfilMusico());
        preguntasComentariosPresenter = new PreguntasComentariosPresenter(ContratarMusicoActivity.this, new AccionesPreguntasComentarios());
        flContenedor = findViewById(R.id.fl_contenedor_botones);
        circleImageView = findViewById(R.id.civ_perfil_imagen_musico_contratar);
        fotoGrandeMusico = findViewById(R.id.civ_perfil_imagen_musico_contratar_grande);
        tvNombre = findViewById(R.id.tv_nombre_musico);
        btnAnadirVan = findViewById(R.id.btn_agregar_van);
        btnVideos = findViewById(R.id.iv_videos_perfil_musico);
        btnDescripcion = findViewById(R.id.iv_persona_perfil_musico);
        btnGeneros = findViewById(R.id.iv_generos_perfil_musico);
        fondo = findViewById(R.id.viewBack);
        btnPreguntasComentarios = findViewById(R.id.iv_preguntas_perfil_musico);
        includeView = findViewById(R.id.barra_superior_perfil_musico);
        // The back arrow and the van icon are inside the included top bar, so they are looked up
        // from includeView.
        ivFlechaAtras = includeView.findViewById(R.id.include_ivFlechaAtra_barra_superior);
        ivVanMusical = includeView.findViewById(R.id.include_iv_van_musical_barra_superior);
        ivFacebook = findViewById(R.id.ivFacebook);
        ivYoutube = findViewById(R.id.ivYoutube);
        ivInstagram = findViewById(R.id.ivInstagram);
        flVan = findViewById(R.id.fl_servicios_van);
        tvNombreGrande = findViewById(R.id.textView50);
        tvCentrarAF = findViewById(R.id.tvNI);
        tvCentrarAI = findViewById(R.id.tvNI2);
        btnComentarios = findViewById(R.id.btnVirtual);
        btnPreguntas = findViewById(R.id.btnPresencial);
        tvPreguntasMusico = findViewById(R.id.tv_texto_musico);
        clPreguntas = findViewById(R.id.cl_preguntas);
        btnCorazonFavoritos = findViewById(R.id.iv_estado_favorito);
        viewPager = findViewById(R.id.vp_pregu_comen_musico);
        btnPreguntasCompleto = findViewById(R.id.btn_preguntas_completas);
        ratingBar = findViewById(R.id.include_rating_bar_perfil_musico);
        tvEspecialidadIntegrante = findViewById(R.id.tvEspecialidadIntegrante);
        // Starts with the questions tab selected, which matches page 0 of the pager that
        // setupViewPager builds.
        deseleccionarBoton(btnComentarios.getBackground());
        seleccionarBoton(btnPreguntas.getBackground());
    }

}
