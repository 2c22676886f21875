/*
 * Shows a customer's profile: a header with name, star rating and photo, four tab icons that
 * either swap a fragment into a frame or reveal a two-page pager of orders, and an overlay for
 * changing the photo. Views, the presenter and the three tab fragments are created once in
 * onCreate, while click listeners and the pager adapter are rebuilt on every onResume. Fragments
 * call back through private inner listener classes, which fill the header, switch fragments, open
 * other screens or pass deletions to the presenter. A picked image goes from the system chooser
 * through onActivityResult to presenter.cambiarFoto, and the presenter reports back through
 * AccionesPerfilUsuario. The fields user, cel and enFoto carry state between these callbacks.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Componentes.DialogoEliminarInfoPago;
import com.evridex.musaapp.Componentes.DialogoMisFavoritos;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.Login.RegistroActivity;
import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.TarjetaActivity;
import com.evridex.musaapp.Presentacion.PerfilUsuario.ArtistasFavoritos.ArtistasFavoritosFragment;
import com.evridex.musaapp.Presentacion.PerfilUsuario.Implementacion.PerfilUsuarioPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.InfoPagoFragment;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.InfoPersonalFragment;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.InfoPersonalEditFragment;
import com.evridex.musaapp.Presentacion.PerfilUsuario.Interfaces.IPerfilUsuarioPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.Interfaces.IPerfilUsuarioView;
import com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Implementacion.MisReservasFragment;
import com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Implementacion.PedirYaFragment;
import com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.MisPedidosFragment;
import com.evridex.musaapp.Presentacion.VanMusical.Mapa.AgregarDireccionActivity;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.SectionsPageAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class PerfilUsuarioActivity extends BaseActivity {


    private final String TAG="PerfilUsuarioActivity";
    //--Top--------------------------------------------
    private RatingBar ratingBarStar;
    private TextView tvNombreCliente;
    /**
     * Header photo; tapping it opens the photo-change overlay. enviarDatos and verFoto load
     * pictures into it.
     */
    private CircleImageView btnFotoPerfil;
    /**
     * Larger copy of the profile picture inside the overlay, loaded together with btnFotoPerfil.
     */
    private CircleImageView civCambiarFoto;
    /**
     * Photo-change overlay; its visibility is kept in step with enFoto.
     */
    private ConstraintLayout clCambioFoto;
    /**
     * Opens the image chooser whose result comes back in onActivityResult.
     */
    private Button btnFotoPerfilCambiar;
    private TextView tvNombreClienteGrande;
    //--Menu ir-ver------------------------------------
    private ImageView btnInfoPersonal;
    private ImageView btnInfoPago;
    private ImageView btnArtistasFavoritos;
    /**
     * Unlike the other three tab icons, this one shows the orders pager instead of replacing the
     * fragment in the frame.
     */
    private ImageView btnMisPedidos;
        //--------------------------------------------------
    //--Cjto botones barra superior
    private ImageView btnRegresar;
    private ImageView btnMusa;
    private ImageView btnVan;
    //---contenedor de los layout
    private FrameLayout contenedorFragments;
    //--viewpager
    private ViewPager viewPager;

    //--fragmentos
    private InfoPersonalFragment infoPersonalF;
    private InfoPagoFragment infoPagoF;
    private ArtistasFavoritosFragment artistasFavoritosF;

    /**
     * These two buttons and the label are visible only while the orders tab is active.
     */
    private Button btnMisPedidosYa;
    private Button btnMisReservas;
    private TextView tvInfoPago;



    /**
     * Created in inicializar and stopped in onDestroy, so it lives as long as the activity.
     */
    RequestQueue resquest ;//PETICIONES
    private IPerfilUsuarioPresenter presenter;

    /**
     * A new instance is made each time editing starts, in editarDatos.
     */
    private InfoPersonalEditFragment infoPersonalEditF;
    private Usuario user;

    private View fondoNegro;
    private int cFoto=0;
    /**
     * True while the photo overlay is showing; onBackPressed reads it to decide whether back
     * closes the overlay or the screen.
     */
    boolean enFoto=false;

    /**
     * Stays empty until enviarDatos stores the phone number; convertirAArtista forwards whatever
     * it holds at that moment.
     */
    private String cel="";
    /**
     * inicializar must run here, before onResume, because escuchadores and setupViewPager use the
     * views and fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfil_cliente);

        inicializar();
    }

    /**
     * Listeners and the pager adapter are attached on each resume, so they are in place again
     * after returning from any screen this activity starts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        escuchadores();
        setupViewPager();
    }

    /**
     * presenter and resquest are always set in inicializar during onCreate, so both are non-null
     * by the time this runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
        resquest.stop();
        java.lang.Runtime.getRuntime().gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1234 is the request code used by the chooser started from btnFotoPerfilCambiar. A
        // cancelled pick or one without a URI is ignored, and the presenter later calls verFoto
        // with the new picture.
        if(requestCode == 1234 && resultCode == RESULT_OK && data != null && data.getData() != null){

            //CAMBIAR FOTO------------------------------------------------------


            Uri uri = data.getData();
            presenter.cambiarFoto(uri);


        }
    }

    /**
     * Binds all views, builds the presenter with AccionesPerfilUsuario as its view callback, and
     * makes the personal-info tab the starting state.
     */
    private void inicializar(){
        ratingBarStar = findViewById(R.id.ratingBar2);
        tvNombreCliente = findViewById(R.id.tvNombreCliente);
        btnFotoPerfil = findViewById(R.id.civFotoPerfil);
        civCambiarFoto=findViewById(R.id.civCambiarFoto);
        btnFotoPerfilCambiar=findViewById(R.id.btnFotoPerfilCambiar);
        tvNombreClienteGrande= findViewById(R.id.tvNombreClienteGrande);

        btnInfoPersonal= findViewById(R.id.ivVerContra);
        btnInfoPago= findViewById(R.id.iv_info_pago);
        btnArtistasFavoritos= findViewById(R.id.iv_mis_favoritos);
        btnMisPedidos= findViewById(R.id.iv_mis_pedidos);

        btnRegresar= findViewById(R.id.btnPerfilRegresar);
        btnMusa= findViewById(R.id.iv_titulo_barra_superior_atras);
        btnVan= findViewById(R.id.btnHamburguesa);

        contenedorFragments= findViewById(R.id.flContenido);
        fondoNegro = findViewById(R.id.fondoNegro);
        clCambioFoto=findViewById(R.id.clCambioFoto);
        resquest = Volley.newRequestQueue(getApplicationContext());
        presenter=new PerfilUsuarioPresenter(this,new AccionesPerfilUsuario());

        infoPersonalF=InfoPersonalFragment.newInstance();
        infoPagoF=InfoPagoFragment.newInstance();
        artistasFavoritosF=ArtistasFavoritosFragment.newInstance();


        viewPager = findViewById(R.id.vpPedidos);
        // The orders pager and its controls start hidden because the personal-info tab is shown
        // first.
        viewPager.setVisibility(View.GONE);


        btnMisPedidosYa = findViewById(R.id.btnMisPedidosPedirYa);
        btnMisReservas = findViewById(R.id.btnMisPedidosReservas);
        tvInfoPago= findViewById(R.id.tvInfoPago2);
        btnMisPedidosYa.setVisibility(View.GONE);
        btnMisReservas.setVisibility(View.GONE);
        tvInfoPago.setVisibility(View.GONE);

        // Assigned before the fragment is attached, so the fragment already has its callback once
        // it is added to the frame.
        infoPersonalF.interfazFragment= new AccionesInfoPersonal();

        //info personal
        getSupportFragmentManager().beginTransaction().replace(R.id.flContenido, infoPersonalF).commit();
        // The initial highlight marks "Pedir Ya", which matches page 0 of the pager.
        deseleccionarBoton(btnMisReservas.getBackground());
        seleccionarBoton(btnMisPedidosYa.getBackground());

    }
    /**
     * Each tab handler sets its own icon to the selected drawable and the other three to the plain
     * ones, then shows the matching content. Calling this again on resume replaces the previous
     * listeners, because each view keeps only one click listener.
     */
    public void escuchadores(){

        btnRegresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnVan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PerfilUsuarioActivity.this, VanActivity.class);
                startActivity(intent);
            }
        });
        btnMusa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Setting enFoto here lets the back button close the overlay instead of the screen.
        btnFotoPerfil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clCambioFoto.setVisibility(View.VISIBLE);
                enFoto=true;

            }
        });


        // Buttons map to pager pages, with "Pedir Ya" as 0 and "Reservas" as 1. onPageSelected
        // applies the same restyling, so tapping and swiping leave the same button highlighted.
        btnMisPedidosYa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Drawable grayButton = btnMisReservas.getBackground();
                deseleccionarBoton(grayButton);
                Drawable blackButton = btnMisPedidosYa.getBackground();
                seleccionarBoton(blackButton);
                viewPager.setCurrentItem(0);

            }
        });
        btnMisReservas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Drawable grayButton = btnMisPedidosYa.getBackground();
                deseleccionarBoton(grayButton);
                Drawable blackButton = btnMisReservas.getBackground();
                seleccionarBoton(blackButton);
                viewPager.setCurrentItem(1);

            }
        });
        btnInfoPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contenedorFragments.setVisibility(View.VISIBLE);
                btnInfoPersonal.setImageResource(R.drawable.ic_boton_info_solista_seleccionado);
                btnInfoPago.setImageResource(R.drawable.ic_boton_dinero_blanco);
                btnArtistasFavoritos.setImageResource(R.drawable.ic_boton_corazon_blanco);
                btnMisPedidos.setImageResource(R.drawable.ic_boton_reloj_flecha_blanco);
                // Replacing reuses infoPersonalF, so it keeps the AccionesInfoPersonal listener
                // set in inicializar.
                getSupportFragmentManager().beginTransaction().replace(R.id.flContenido, infoPersonalF).commit();
                viewPager.setVisibility(View.GONE);
                btnMisPedidosYa.setVisibility(View.GONE);
                btnMisReservas.setVisibility(View.GONE);
                tvInfoPago.setVisibility(View.GONE);
            }
        });
        btnInfoPago.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contenedorFragments.setVisibility(View.VISIBLE);
                btnInfoPersonal.setImageResource(R.drawable.ic_boton_info_solista);
                btnInfoPago.setImageResource(R.drawable.ic_boton_dinero_gris);
                btnArtistasFavoritos.setImageResource(R.drawable.ic_boton_corazon_blanco);
                btnMisPedidos.setImageResource(R.drawable.ic_boton_reloj_flecha_blanco);
                // The listener is reassigned on every click because the same fragment instance is
                // attached again each time.
                infoPagoF.infoPagoListener= new AccionesInfoPagoL();
                getSupportFragmentManager().beginTransaction().replace(R.id.flContenido, infoPagoF).commit();
                viewPager.setVisibility(View.GONE);
                btnMisPedidosYa.setVisibility(View.GONE);
                btnMisReservas.setVisibility(View.GONE);
                tvInfoPago.setVisibility(View.GONE);
            }
        });
        btnArtistasFavoritos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contenedorFragments.setVisibility(View.VISIBLE);
                btnInfoPersonal.setImageResource(R.drawable.ic_boton_info_solista);
                btnInfoPago.setImageResource(R.drawable.ic_boton_dinero_blanco);
                btnArtistasFavoritos.setImageResource(R.drawable.ic_boton_corazon_gris);
                btnMisPedidos.setImageResource(R.drawable.ic_boton_reloj_flecha_blanco);
                artistasFavoritosF.artistasFavoritosListener=new AccionesArtistasFavoritosF();
                getSupportFragmentManager().beginTransaction().replace(R.id.flContenido, artistasFavoritosF).commit();
                viewPager.setVisibility(View.GONE);
                btnMisPedidosYa.setVisibility(View.GONE);
                btnMisReservas.setVisibility(View.GONE);
                tvInfoPago.setVisibility(View.GONE);
            }
        });
        // No fragment is replaced here. The frame is hidden and the pager, whose pages come from
        // setupViewPager, is shown in its place.
        btnMisPedidos.setOnClickListener(v->{
            btnInfoPersonal.setImageResource(R.drawable.ic_boton_info_solista);
            btnInfoPago.setImageResource(R.drawable.ic_boton_dinero_blanco);
            btnArtistasFavoritos.setImageResource(R.drawable.ic_boton_corazon_blanco);
            btnMisPedidos.setImageResource(R.drawable.ic_boton_reloj_flecha_gris);
            contenedorFragments.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            btnMisPedidosYa.setVisibility(View.VISIBLE);
            btnMisReservas.setVisibility(View.VISIBLE);
            tvInfoPago.setVisibility(View.VISIBLE);
        });

        // The chooser is started with request code 1234, which is the code onActivityResult
        // checks. The overlay is closed right away, so enFoto is reset with it.
        btnFotoPerfilCambiar.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1234);
            clCambioFoto.setVisibility(View.GONE);
            enFoto=false;

        });
        // Tapping the dim background dismisses the overlay just like the back button does.
        fondoNegro.setOnClickListener(view -> {
            clCambioFoto.setVisibility(View.GONE);
            enFoto=false;

        });
        civCambiarFoto.setOnClickListener(view -> {
        });


    }

    /**
     * Builds a new adapter with fresh "Pedir Ya" and "Reservar" fragments on every call. The
     * current page is read before setAdapter and restored without animation, so a user on page 1
     * who leaves and returns gets setCurrentItem(1, false) and stays on "Reservar".
     */
    public void setupViewPager(){

        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());

        PedirYaFragment pedirYaFragment = PedirYaFragment.newInstance();
        MisReservasFragment misReservasFragment = MisReservasFragment.newInstance();

        adapter.addFragment(pedirYaFragment,"Pedir Ya");
        adapter.addFragment(misReservasFragment,"Reservar");

        int paginaActual = viewPager.getCurrentItem();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(paginaActual, false);

        // Clearing first stops each onResume from stacking another copy of the page listener.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the order in which addFragment was called: 0 is "Pedir Ya" and
                // 1 is "Reservar".
                switch (position)
                {
                    case 0:
                        Drawable grayButton = btnMisReservas.getBackground();
                        deseleccionarBoton(grayButton);
                        Drawable blackButton = btnMisPedidosYa.getBackground();
                        seleccionarBoton(blackButton);
                        break;
                    case 1:
                        Drawable blackButton2 = btnMisPedidosYa.getBackground();
                        deseleccionarBoton(blackButton2);
                        Drawable grayButton2 = btnMisReservas.getBackground();
                        seleccionarBoton(grayButton2);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }



    /**
     * Callbacks from the personal-info fragment, which fill the header and lead to editing or the
     * artist-registration screens.
     */
    private class AccionesInfoPersonal implements InfoPersonalFragment.IinfoPersonalFr
    {

        @Override
        public void enviarDatos(Usuario usuario) {
            // user stays null until this callback runs. Until then verPerfil takes the city
            // stored in the preferences.
            user=usuario;
            cel=usuario.celular;
            // The double rating is narrowed to float and shown on five stars in half-star steps.
            float rating= (float) usuario.calificacion;
            ratingBarStar.setStepSize((float) 0.5);
            ratingBarStar.setNumStars(5);
            ratingBarStar.setRating(rating);
            ratingBarStar.setClickable(false);
            tvNombreCliente.setText(usuario.nombre);
            tvNombreClienteGrande.setText(usuario.nombre);



            //FOTO PERFIL

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto)
                    .dontAnimate()
                    .timeout(10000)
                    .format(DecodeFormat.PREFER_RGB_565);


            // The same URL goes into both the header and the overlay picture. thumbnail(0.5F)
            // shows a half-size version first.
            Glide.with(PerfilUsuarioActivity.this).load(usuario.urlFotoPerfil)
                    .apply(requestOptions)
                    .thumbnail(0.5F).into(btnFotoPerfil);
            Glide.with(PerfilUsuarioActivity.this).load(usuario.urlFotoPerfil)
                    .apply(requestOptions)
                    .thumbnail(0.5F).into(civCambiarFoto);
        }

        /**
         * The edit fragment reports back through cambiarFragment, which puts infoPersonalF back in
         * the frame.
         */
        @Override
        public void editarDatos() {
            infoPersonalEditF=InfoPersonalEditFragment.newInstance();
            infoPersonalEditF.interfazFragment=new AccionesInfoPersonalEdit();
            getSupportFragmentManager().beginTransaction().replace(R.id.flContenido, infoPersonalEditF).commit();
        }

        /**
         * The phone number is passed so registration can start from it. finish removes this
         * profile from the back stack.
         */
        @Override
        public void convertirAArtista() {
            Intent intent= new Intent(PerfilUsuarioActivity.this, RegistroActivity.class);
            intent.putExtra("tipoRegistro","registroArtistaNuevo");
            intent.putExtra("telefonoArtista",cel);
            startActivity(intent);
            finish();
        }

        /**
         * The status code chooses the registration mode: 2 pending, 3 artist data, 4 rejected. Any
         * other value starts RegistroActivity without a tipoRegistro extra.
         */
        @Override
        public void revisarAudicion(int estado) {
            Intent intent= new Intent(PerfilUsuarioActivity.this, RegistroActivity.class);

            switch (estado){
                case 2:
                    intent.putExtra("tipoRegistro","registroEstadoArtistaPendiente");
                    break;
                case 3:
                    intent.putExtra("tipoRegistro","registroDatosArtista");
                    break;
                case 4:
                    intent.putExtra("tipoRegistro","registroArtistaRechazado");
                    break;
            }
            startActivity(intent);
            finish();
        }
    }

    private class AccionesInfoPersonalEdit implements InfoPersonalEditFragment.IinfoPersonalEditFr
    {

        /**
         * Hides the progress bar shown during the edit, then brings back the reused personal-info
         * fragment.
         */
        @Override
        public void cambiarFragment() {
            desaparecerProgressBar();
            getSupportFragmentManager().beginTransaction().replace(R.id.flContenido, infoPersonalF).commit();

        }
    }

    /**
     * The presenter calls these methods to report connection errors and a changed photo.
     */
    private class AccionesPerfilUsuario implements IPerfilUsuarioView{

        @Override
        public void errorInternet() {
            errorSinInternet();
        }

        /**
         * Loads the newly chosen URI into both picture views, with the same options enviarDatos
         * uses.
         */
        @Override
        public void verFoto(Uri urlFotoA) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto)
                    .dontAnimate()
                    .timeout(10000)
                    .format(DecodeFormat.PREFER_RGB_565);


            Glide.with(PerfilUsuarioActivity.this).load(urlFotoA)
                    .apply(requestOptions)
                    .thumbnail(0.5F).into(btnFotoPerfil);
            Glide.with(PerfilUsuarioActivity.this).load(urlFotoA)
                    .apply(requestOptions)
                    .thumbnail(0.5F).into(civCambiarFoto);
        }
    }

    /**
     * Turns the fragment's button number into a pager page: 1 goes to page 0 and 2 to page 1.
     * Other numbers change nothing.
     */
    private class AccionesMisPedidos implements MisPedidosFragment.cambiarBotonoes{

        @Override
        public void cambiarBoton(int boton) {
            switch (boton){
                case 1:
                    viewPager.setCurrentItem(0);
                    break;
                case 2:
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    }

    private class AccionesInfoPagoL implements InfoPagoFragment.InfoPagoListener{

        @Override
        public void agregarDireccion() {
            Intent intent=new Intent(PerfilUsuarioActivity.this, AgregarDireccionActivity.class);
            intent.putExtra("tipoPago",false);
            startActivity(intent);
        }

        @Override
        public void agregarTarjeta() {
            Intent intent=new Intent(PerfilUsuarioActivity.this, TarjetaActivity.class);
            startActivity(intent);
        }

        /**
         * The dialog hands back the identifier and the type on confirm. The type must match
         * "dirección" (with the accent) or "tarjeta" exactly, otherwise nothing is deleted.
         */
        @Override
        public void abrirModal(String direccion,String tipo) {
            DialogoEliminarInfoPago dialogo= DialogoEliminarInfoPago.newInstance(direccion,tipo);
            dialogo.listener=(direccion1, tipo1) -> {
                switch (tipo1){
                    case "dirección":

                        presenter.eliminarDireccion(direccion1);
                        break;
                    case "tarjeta":
                        // For cards the same first argument, direccion1, carries the card
                        // identifier.
                        presenter.eliminarTarjeta(direccion1);

                        break;
                }
            };
            // Uses the same "otherFavorite" tag as the favorites dialog.
            dialogo.show(getSupportFragmentManager(),"otherFavorite");
        }

    }

    private class AccionesArtistasFavoritosF implements ArtistasFavoritosFragment.ArtistasFavoritosListener{

        @Override
        public void abrirModal(String uidPerfil) {
            // The dialog offers three actions: open the artist's profile, remove them from
            // favorites, or go back without doing anything.
            DialogoMisFavoritos dialogoMisFavoritos= DialogoMisFavoritos.newInstance(uidPerfil);
            dialogoMisFavoritos.listener=new DialogoMisFavoritos.IDialogoFavoritos() {
                @Override
                public void verPerfil() {
                    Intent intent =new Intent(PerfilUsuarioActivity.this, ContratarMusicoActivity.class);
                    intent.putExtra("identificadorMusico",uidPerfil);
                    // tipoServicio is passed as the string "2", not as an int extra.
                    intent.putExtra("tipoServicio","2");
                    intent.putExtra("ciudad",user != null ? user.ciudad : PreferenceManager.getDefaultSharedPreferences(PerfilUsuarioActivity.this).getString("ciudad", ""));
                    startActivity(intent);
                }

                @Override
                public void quitarDeFavoritos() {
                    // Removal goes through the presenter. The dialog's own dismissal is left to
                    // DialogoMisFavoritos.
                    presenter.EliminarDeFavoritos(uidPerfil);
                }

                @Override
                public void volver() {

                }
            };
            dialogoMisFavoritos.show(getSupportFragmentManager(),"otherFavorite");

        }
    }

    /**
     * The first back press closes an open photo overlay and the next one finishes the activity.
     * finish() is called directly instead of super.onBackPressed().
     */
    @Override
    public void onBackPressed() {
        if(enFoto){
            clCambioFoto.setVisibility(View.GONE);
            enFoto=false;
        }
        else{
            finish();
        }
    }


}
