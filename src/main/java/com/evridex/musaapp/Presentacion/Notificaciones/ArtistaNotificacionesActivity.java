/*
 * Hosts a notifications list fragment and turns a tapped notification into navigation to another
 * screen. onCreate inflates the layout and runs inicializar, which finds the top bar views, swaps
 * the bar icon and puts ArtistaNotificacionesFragment into flContenedor with an
 * AccionesNotificaciones callback attached. When the fragment reports a tap through
 * irNotificaciones, the notification's tipo and then its subTipo pick the activity to start and
 * the extras it gets. onResume sets the back-arrow listener again each time the screen comes to
 * the foreground.
 */
package com.evridex.musaapp.Presentacion.Notificaciones;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.Notificaciones;
import com.evridex.musaapp.Presentacion.ArtistProfile.ArtistProfileActivity;
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.ArtistaPreguntasActivity;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.ArtistaPropuestasShowsActivity;
import com.evridex.musaapp.Presentacion.ArtistaReservas.ReservasMusicoActivity;
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.ArtistaSolicitudesActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.EstadoShowMusicoActivity;
import com.evridex.musaapp.Presentacion.Notificaciones.Implementacion.ArtistaNotificacionesFragment;
import com.evridex.musaapp.R;

/**
 * Only the top bar and one fragment container are managed here; the list itself lives in the
 * fragment.
 */
public class ArtistaNotificacionesActivity extends BaseActivity {


    /*
-------------------- Variables -----------------------
 */
    private ImageView ivFlechaAtras, ivVanMusical;

    /**
     * Container that inicializar fills with the notifications fragment; package-private, unlike
     * the other view fields.
     */
    FrameLayout flContenedor;

    /**
     * The included top bar layout; its arrow and icon are looked up inside it rather than in the
     * whole window.
     */
    private View includeView;

    /* --------------------------------------------------------------------------------------------
                                     ACTIVITY-LIFECYCLE:
    -------------------------------------------------------------------------------------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artista_notificaciones);
        // Must run after setContentView, because the lookups in inicializar need the inflated
        // layout.
        inicializar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are assigned on every resume; setOnClickListener replaces the previous
        // listener, so repeated resumes do not stack handlers.
        escuchadores();
    }

/* --------------------------------------------------------------------------------------------
                                     INITS:
    -------------------------------------------------------------------------------------------- */

    private void inicializar() {
        // The arrow and icon are found through this view, so these ids resolve within the include.
        includeView = findViewById(R.id.include3);
        ivFlechaAtras = includeView.findViewById(R.id.barra_superior_rv_iv_flecha_atras);
        ivVanMusical = includeView.findViewById(R.id.barra_superior_rv_iv_musica);
        flContenedor = findViewById(R.id.flContenedor);



        // Replaces whatever image the shared top bar layout shows with the grey notifications
        // drawable.
        ivVanMusical.setImageResource(R.drawable.ic_notificaciones_gris);

        ArtistaNotificacionesFragment artistaNotificacionesFragment = ArtistaNotificacionesFragment.newInstance();
        // The callback is stored on the fragment instance before the transaction, so the fragment
        // can report taps back to this activity.
        artistaNotificacionesFragment.iNotificacionesActividades = new AccionesNotificaciones();
        // replace removes any fragment already in flContenedor before adding this one, so the
        // container holds one list.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContenedor,artistaNotificacionesFragment).commit();


    }

    /**
     * Inner, non-static class, so it can use ArtistaNotificacionesActivity.this as the Intent
     * context and call startActivity.
     */
    private class AccionesNotificaciones implements ArtistaNotificacionesFragment.INotificacionesActividades{

        @Override
        public void irNotificaciones(Notificaciones notificacion) {

            // Two-level routing: tipo picks a group and subTipo picks the screen; any pair not
            // listed here does nothing. Example: tipo 3, subTipo 2 opens
            // ArtistaSolicitudesActivity with origen "NOTIFICACIONES" and tipoServicio "1".
            switch (notificacion.tipo){

                // Tipos 1 and 2 fall through to the same branch, and only subTipo 1 opens the
                // profile screen.
                case 1:
                case 2:
                    if (notificacion.subTipo == 1){
                        Intent intent = new Intent(ArtistaNotificacionesActivity.this, ArtistProfileActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 3:
                    switch (notificacion.subTipo){
                        case 1:
                            Intent intent = new Intent(ArtistaNotificacionesActivity.this, ArtistaSolicitudesActivity.class);
                            // tipoServicio travels as a String ("0" here, "1" for subTipo 2), not
                            // as an int.
                            intent.putExtra("tipoServicio", "0");
                            startActivity(intent);
                            break;
                        case 2:
                            Intent intent1 = new Intent(ArtistaNotificacionesActivity.this, ArtistaSolicitudesActivity.class);
                            intent1.putExtra("origen", "NOTIFICACIONES");
                            intent1.putExtra("tipoServicio","1");
                            startActivity(intent1);
                            break;
                    }
                    break;
                // SubTipos 1, 2 and 4 all open EstadoShowMusicoActivity with no extras; only
                // subTipo 3 goes to the chat.
                case 4:
                    switch (notificacion.subTipo){
                        case 1:
                            Intent intent = new Intent(ArtistaNotificacionesActivity.this, EstadoShowMusicoActivity.class);
                            startActivity(intent);
                            break;
                        case 2:
                            Intent intent1 = new Intent(ArtistaNotificacionesActivity.this, EstadoShowMusicoActivity.class);
                            startActivity(intent1);
                            break;
                        case 3:
                            Intent intent2 = new Intent(ArtistaNotificacionesActivity.this, ChatActivity.class);
                            // The chat gets idMusico under two keys, "identificadorMusico" and
                            // "musico", and the event name under "origen".
                            intent2.putExtra("identificadorMusico", notificacion.idMusico);
                            intent2.putExtra("uidDocumento", notificacion.idServicio);
                            intent2.putExtra("cliente", notificacion.idCliente);
                            intent2.putExtra("musico",notificacion.idMusico);
                            intent2.putExtra("origen", notificacion.nombreEvento);
                            intent2.putExtra("nombreUsuario", notificacion.nombre);
                            startActivity(intent2);
                            break;
                        case 4:
                            Intent intent3 = new Intent(ArtistaNotificacionesActivity.this, EstadoShowMusicoActivity.class);
                            startActivity(intent3);
                            break;
                    }
                    break;
                // SubTipos 1 to 3 open ReservasMusicoActivity with no extras, 4 opens the show
                // status screen and 5 opens the chat with the same extras as tipo 4 subTipo 3.
                case 5:
                    switch (notificacion.subTipo){
                        case 1:
                            Intent intent = new Intent(ArtistaNotificacionesActivity.this, ReservasMusicoActivity.class);
                            startActivity(intent);
                            break;
                        case 2:
                            Intent intent1 = new Intent(ArtistaNotificacionesActivity.this, ReservasMusicoActivity.class);
                            startActivity(intent1);
                            break;
                        case 3:
                            Intent intent2 = new Intent(ArtistaNotificacionesActivity.this, ReservasMusicoActivity.class);
                            startActivity(intent2);
                            break;
                        case 4:
                            Intent intent3 = new Intent(ArtistaNotificacionesActivity.this, EstadoShowMusicoActivity.class);
                            startActivity(intent3);
                            break;
                        case 5:
                            Intent intent4 = new Intent(ArtistaNotificacionesActivity.this, ChatActivity.class);
                            intent4.putExtra("identificadorMusico", notificacion.idMusico);
                            intent4.putExtra("uidDocumento", notificacion.idServicio);
                            intent4.putExtra("cliente", notificacion.idCliente);
                            intent4.putExtra("musico",notificacion.idMusico);
                            intent4.putExtra("origen", notificacion.nombreEvento);
                            intent4.putExtra("nombreUsuario", notificacion.nombre);
                            startActivity(intent4);
                            break;
                    }
                    break;
                case 6:
                    switch (notificacion.subTipo){
                        case 1:
                            Intent intent = new Intent(ArtistaNotificacionesActivity.this, ArtistaPropuestasShowsActivity.class);
                            // origen is the fixed text "ArtistaReservasActivity", not the name of
                            // this activity, and idServicio is sent as "uidDocumento".
                            intent.putExtra("origen", "ArtistaReservasActivity");
                            intent.putExtra("uidDocumento", notificacion.idServicio);
                            startActivity(intent);
                            break;
                        case 2:
                            // Same chat extras as the other chat branches.
                            Intent intent1 = new Intent(ArtistaNotificacionesActivity.this, ChatActivity.class);
                            intent1.putExtra("identificadorMusico", notificacion.idMusico);
                            intent1.putExtra("uidDocumento", notificacion.idServicio);
                            intent1.putExtra("cliente", notificacion.idCliente);
                            intent1.putExtra("musico",notificacion.idMusico);
                            intent1.putExtra("origen", notificacion.nombreEvento);
                            intent1.putExtra("nombreUsuario", notificacion.nombre);
                            startActivity(intent1);


                            break;
                    }
                    break;
                // Only subTipo 1 leads to ArtistaPreguntasActivity; other subTipos of tipo 7 are
                // ignored.
                case 7:
                    if (notificacion.subTipo == 1){
                        Intent intent = new Intent(ArtistaNotificacionesActivity.this, ArtistaPreguntasActivity.class);
                        startActivity(intent);
                    }
                    break;


            }

        }
    }

    private void escuchadores() {
        // The back arrow closes this screen and returns to whatever activity is below it.
        ivFlechaAtras.setOnClickListener(v -> finish());

    }

    /**
     * Back is handled by finish() directly, without calling the superclass method.
     */
    @Override
    public void onBackPressed() {

        finish();

    }
}
