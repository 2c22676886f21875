/*
 * Two-tab notifications screen: a ViewPager holds an activities fragment at index 0 and a messages
 * fragment at index 1, with two buttons acting as tab headers. inicializar finds the views, builds
 * the pager through setupViewPager and marks the first button as selected. Swipes update the
 * buttons through the page-change listener, while button taps, wired in onResume, change the page
 * and the buttons directly. Each fragment gets a callback object, AccionesActividades or
 * AccionesMensajes, that maps a tapped notification's tipo to the screen to open. seleccionarBoton
 * and deseleccionarBoton are inherited and receive the buttons' background drawables.
 */
package com.evridex.musaapp.Presentacion.Notificaciones;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.Notificaciones;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.PropuestasShowsActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.EstadoShowActivity;
import com.evridex.musaapp.Presentacion.Notificaciones.Implementacion.NotificacionesActividadFragment;
import com.evridex.musaapp.Presentacion.Notificaciones.Implementacion.NotificacionesMensajesFragment;
import com.evridex.musaapp.Presentacion.Reservas.ReservasActivity;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.SectionsPageAdapter;

public class NotificacionesActivity extends BaseActivity {

    private View includeView;
    private ImageView ivFlechaAtras, ivVanMusical;
    private ViewPager vpNotificaciones;
    private Button btnActivity, btnMensaje;

    /**
     * Index of the page last selected; starts at 0 and is updated in onPageSelected.
     */
    private int vps = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificaciones);
        inicializar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        escuchadores();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the runtime to collect garbage after the screen is destroyed; the runtime may treat
        // the call only as a hint.
        Runtime.getRuntime().gc();
    }

    /* --------------------------------------------------------------------------------------------
                                INITS:
    -------------------------------------------------------------------------------------------- */

    private void inicializar() {
        includeView = findViewById(R.id.barra_superior_menu_notificaciones);
        ivFlechaAtras = includeView.findViewById(R.id.barra_superior_menu_notificaciones_iv_flecha_atras);
        ivVanMusical = includeView.findViewById(R.id.barra_superior_menu_notificaciones_iv_musica);
        vpNotificaciones = findViewById(R.id.vpNotificaciones);
        btnActivity = findViewById(R.id.btn_actividades_notificaciones);
        btnMensaje = findViewById(R.id.btn_mensajes_notificaciones);

        // Must come after the findViewById calls, since setupViewPager uses vpNotificaciones and
        // both buttons.
        setupViewPager();

        // The pager opens on page 0, so the activities button starts selected and the messages
        // button unselected.
        seleccionarBoton(btnActivity.getBackground());
        deseleccionarBoton(btnMensaje.getBackground());
    }

/* --------------------------------------------------------------------------------------------
                                ADAPTER:
    -------------------------------------------------------------------------------------------- */

    public void setupViewPager(){

        // Pages are hosted with the activity's support FragmentManager.
        SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());

        NotificacionesActividadFragment notificacionesActividadFragment = NotificacionesActividadFragment.newInstance();
        // Each fragment gets its callback object before being added, so its taps reach this
        // activity.
        notificacionesActividadFragment.iNotificacionesActividades = new AccionesActividades();

        NotificacionesMensajesFragment notificacionesMensajesFragment = NotificacionesMensajesFragment.newInstance();
        notificacionesMensajesFragment.iNotificacionesMensajes = new AccionesMensajes();

        // Adding order sets the page indices: "actividades" is 0 and "mensajes" is 1;
        // onPageSelected and the button listeners depend on these numbers.
        adapter.addFragment(notificacionesActividadFragment, "actividades");
        adapter.addFragment(notificacionesMensajesFragment, "mensajes");

        // The listener is added after setAdapter, and setCurrentItem runs once it is attached.
        vpNotificaciones.setAdapter(adapter);
        vpNotificaciones.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Record the new index, then restyle both buttons so exactly one shows as
                // selected; indices other than 0 or 1 change no style.
                vps = i;
                switch (i) {
                    case 0:
                        //activity
                        Drawable background = btnActivity.getBackground();
                        seleccionarBoton(background);
                        deseleccionarBoton(btnMensaje.getBackground());
                        break;

                    case 1:
                        //mensajes
                        Drawable background2 = btnMensaje.getBackground();
                        seleccionarBoton(background2);
                        deseleccionarBoton(btnActivity.getBackground());

                        break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // vps is still 0 here because setupViewPager runs only from inicializar on a new instance,
        // so this keeps the first page.
        vpNotificaciones.setCurrentItem(vps);

    }



/* --------------------------------------------------------------------------------------------
                                ESCUCHADORES:
    -------------------------------------------------------------------------------------------- */

    private void escuchadores(){


        // The back arrow only finishes this activity (see mostrarDash).
        ivFlechaAtras.setOnClickListener(v -> mostrarDash());
        // The van icon opens VanActivity on top of this screen without finishing it.
        ivVanMusical.setOnClickListener(v -> mostrarVan());
        btnActivity.setOnClickListener(v -> {
            // setCurrentItem only fires onPageSelected when the page actually changes, so the
            // styling calls below also cover a tap on the tab already shown.
            vpNotificaciones.setCurrentItem(0);
            seleccionarBoton(btnActivity.getBackground());
            deseleccionarBoton(btnMensaje.getBackground());

        });
        btnMensaje.setOnClickListener(v -> {
            // Same pattern as the activities button, for page 1.
            vpNotificaciones.setCurrentItem(1);
            seleccionarBoton(btnMensaje.getBackground());
            deseleccionarBoton(btnActivity.getBackground());
        });

    }

/* --------------------------------------------------------------------------------------------
                                METODOS:
    -------------------------------------------------------------------------------------------- */


    private void mostrarDash(){

        // Leaving for the dashboard is done by closing this screen, not by starting a new
        // activity.
        finish();

    }

    private void mostrarVan(){

        Intent intent = new Intent(this, VanActivity.class);
        startActivity(intent);

    }


    @Override
    public void onBackPressed() {
        // Back closes the screen directly, without calling the superclass method.
        finish();
    }

    /**
     * Handles taps from the messages tab. Unlike AccionesActividades, it leaves this activity
     * open, so back from the target returns here.
     */
    private class AccionesMensajes implements NotificacionesMensajesFragment.INotificacionesMensajes{

        @Override
        public void irNotificaciones(Notificaciones notificaciones) {

            // Tipos 1 to 4 each open ChatActivity with identical extras; 5 and 6 open
            // VerNotificacionActivity, 7 opens the show proposals; any other tipo does nothing.
            switch (notificaciones.tipo){
                case 1:
                    Intent intent = new Intent(NotificacionesActivity.this, ChatActivity.class);
                    // idMusico is sent under both "identificadorMusico" and "musico"; the event
                    // name goes under "origen".
                    intent.putExtra("identificadorMusico", notificaciones.idMusico);
                    intent.putExtra("uidDocumento", notificaciones.idServicio);
                    intent.putExtra("cliente", notificaciones.idCliente);
                    intent.putExtra("musico",notificaciones.idMusico);
                    intent.putExtra("origen", notificaciones.nombreEvento);
                    intent.putExtra("nombreUsuario", notificaciones.nombre);
                    startActivity(intent);
                    break;
                case 2:
                    Intent intent2 = new Intent(NotificacionesActivity.this, ChatActivity.class);
                    intent2.putExtra("identificadorMusico", notificaciones.idMusico);
                    intent2.putExtra("uidDocumento", notificaciones.idServicio);
                    intent2.putExtra("cliente", notificaciones.idCliente);
                    intent2.putExtra("musico",notificaciones.idMusico);
                    intent2.putExtra("origen", notificaciones.nombreEvento);
                    intent2.putExtra("nombreUsuario", notificaciones.nombre);
                    startActivity(intent2);
                    break;
                case 3:
                    Intent intent3 = new Intent(NotificacionesActivity.this, ChatActivity.class);
                    intent3.putExtra("identificadorMusico", notificaciones.idMusico);
                    intent3.putExtra("uidDocumento", notificaciones.idServicio);
                    intent3.putExtra("cliente", notificaciones.idCliente);
                    intent3.putExtra("musico",notificaciones.idMusico);
                    intent3.putExtra("origen", notificaciones.nombreEvento);
                    intent3.putExtra("nombreUsuario", notificaciones.nombre);
                    startActivity(intent3);
                    break;

                case 4:
                    Intent intent4 = new Intent(NotificacionesActivity.this, ChatActivity.class);
                    intent4.putExtra("identificadorMusico", notificaciones.idMusico);
                    intent4.putExtra("uidDocumento", notificaciones.idServicio);
                    intent4.putExtra("cliente", notificaciones.idCliente);
                    intent4.putExtra("musico",notificaciones.idMusico);
                    intent4.putExtra("origen", notificaciones.nombreEvento);
                    intent4.putExtra("nombreUsuario", notificaciones.nombre);
                    startActivity(intent4);

                    break;
                case 5:
                    Intent intent5 = new Intent(NotificacionesActivity.this, VerNotificacionActivity.class);
                    // The int 2 makes VerNotificacionActivity build a VerRespuestaFragment; the
                    // String keys below must match the getString calls there.
                    intent5.putExtra("NOTIFICACIONES",2);
                    intent5.putExtra("mensaje", notificaciones.mensaje);
                    intent5.putExtra("nombreMusico", notificaciones.nombre);
                    intent5.putExtra("uidDocumento", notificaciones.idServicio);
                    intent5.putExtra("identificadorMusico", notificaciones.idMusico);
                    // No "NOTIFICACION" extra is added here, so VerNotificacionActivity's
                    // getString for that key yields null in this case.
                    intent5.putExtra("fotoMusico", notificaciones.urlFotoPerfil);

                    startActivity(intent5);

                    break;
                //MODIFICAR RESERVA
                case 6:
                    Intent intent6 = new Intent(NotificacionesActivity.this, VerNotificacionActivity.class);
                    // The int 1 makes VerNotificacionActivity show a CambiarReservaFragment.
                    intent6.putExtra("NOTIFICACIONES",1);
                    intent6.putExtra("mensaje", notificaciones.mensaje);
                    intent6.putExtra("uidDocumento", notificaciones.idServicio);
                    // Two ids travel together: "uidDocumento" carries the service id, while
                    // "NOTIFICACION" carries the notification's own uidDocumento.
                    intent6.putExtra("NOTIFICACION", notificaciones.uidDocumento);

                    startActivity(intent6);
                    break;
                //NUEVA PROPUESTA
                case 7:
                    Intent intent7 = new Intent(NotificacionesActivity.this, PropuestasShowsActivity.class);
                    // Same extras as the musician-side proposal route: a fixed origen text and the
                    // service id as "uidDocumento".
                    intent7.putExtra("origen", "ArtistaReservasActivity");
                    intent7.putExtra("uidDocumento", notificaciones.idServicio);
                    startActivity(intent7);
                    break;
            }

        }
    }

    /**
     * Handles taps from the activities tab; every branch that starts an activity also calls
     * finish(), so back from the target skips this screen.
     */
    private class AccionesActividades implements NotificacionesActividadFragment.INotificacionesActividades{

        @Override
        public void irNotificaciones(Notificaciones notificaciones) {

            // Routing on tipo only, except tipo 4 which also checks subTipo; tipos outside 1 to 5
            // do nothing and leave the screen open.
            switch (notificaciones.tipo){

                //solicitud van
                case 1:
                    Intent intent = new Intent(NotificacionesActivity.this, VanActivity.class);
                    intent.putExtra("origen", "NOTIFICACIONES");
                    // Tipo 1 sends tipoServicio "0" and tipo 2 sends "1"; both are Strings with
                    // the same origen.
                    intent.putExtra("tipoServicio","0");
                    startActivity(intent);
                    finish();
                    break;
                case 2:
                    Intent intent2 = new Intent(NotificacionesActivity.this, VanActivity.class);
                    intent2.putExtra("origen", "NOTIFICACIONES");
                    intent2.putExtra("tipoServicio","1");
                    startActivity(intent2);
                    finish();
                    break;
                case 3:
                    Intent intent3 = new Intent(NotificacionesActivity.this, EstadoShowActivity.class);
                    startActivity(intent3);
                    finish();
                    break;
                case 4:
                    // SubTipo 4 goes to the show status screen; every other subTipo of tipo 4 goes
                    // to ReservasActivity.
                    if (notificaciones.subTipo == 4){
                        Intent intent5 = new Intent(NotificacionesActivity.this, EstadoShowActivity.class);
                        startActivity(intent5);
                        finish();
                    }else {
                        Intent intent5 = new Intent(NotificacionesActivity.this, ReservasActivity.class);
                        startActivity(intent5);
                        finish();
                    }
                    break;
                case 5:
                    ///NUEVA PROPUESTA
                    Intent intent6 = new Intent(NotificacionesActivity.this, PropuestasShowsActivity.class);
                    intent6.putExtra("origen", "ArtistaReservasActivity");
                    // Tipo 5 carries the service id as "uidDocumento" to the proposals screen.
                    intent6.putExtra("uidDocumento", notificaciones.idServicio);
                    startActivity(intent6);
                    finish();
                    break;

            }

        }
    }
}
