/*
 * Runs a three-level navigation inside one fragment container: a list of show proposals, the
 * detail of one proposal, and then either a send-proposal form or a proposal viewer. Each fragment
 * gets a listener from one of the inner classes below; those callbacks swap the container's
 * fragment, set frmt to the new level and show or hide the header block and band. Both back paths,
 * the on-screen button and the system back, read frmt to step up one level, or close the screen at
 * level 0. When the "origen" extra is "ArtistaReservasActivity", back always closes the screen,
 * and a document id from the intent is handed to the list fragment.
 */
package com.evridex.musaapp.Presentacion.ArtistaPropuestasShows;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Implementacion.ArtistaPropuestaShowFragment;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Implementacion.ArtistaPropuestasShowsFragment;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Implementacion.EnviarPropuestaFragment;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Implementacion.VerPropuestaShowFragment;
import com.evridex.musaapp.Presentacion.ArtistaReservas.ReservasMusicoActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.Notificaciones.ArtistaNotificacionesActivity;
import com.evridex.musaapp.R;

public class ArtistaPropuestasShowsActivity extends BaseActivity {

    /**
     * Current level in the container: 0 for the list, 1 for one proposal's detail, 2 for the send
     * form or the proposal viewer. Every swap must update it, because back navigation branches on
     * it.
     */
    int frmt = 0;

    /*view content*/
    private ImageView btnRegresar;
    private ImageView btnMusa;
    private ImageView btnNotificaciones;
    private TextView tvTitulo;
    private FrameLayout flContenedor;
    private View topBar;
    private ConstraintLayout clContent;
    private View banda;

    /*fragments*/
    private ArtistaPropuestasShowsFragment artistaPropuestasShowsFragment;
    private ArtistaPropuestaShowFragment artistaPropuestaShowFragment;
    private EnviarPropuestaFragment enviarPropuestaFragment;
    private VerPropuestaShowFragment verPropuestaShowFragment;

    /**
     * Set from the "origen" extra. It becomes null when extras exist but lack that key, so later
     * origen.equals calls throw and land in catch blocks that act as if the origin were not the
     * reservations screen.
     */
    String origen = "";
    /**
     * Passed to every list fragment that is created; it stays empty unless origen is
     * "ArtistaReservasActivity" and reading the extras succeeds.
     */
    String doc = "";

    int alto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propuestas_shows);

        // Views are bound and the first fragment is committed once here, while click handlers are
        // attached in onResume.
        inicializar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; setOnClickListener replaces any earlier listener, so repeated
        // resumes do not stack handlers.
        escuchadores();
    }

    private void inicializar() {
        btnRegresar = findViewById(R.id.btnRegresarCliente);
        btnMusa = findViewById(R.id.btnMusaCliente);
        btnNotificaciones = findViewById(R.id.btnNotificacionesCliente);
        tvTitulo = findViewById(R.id.tvNombreCliente);
        flContenedor = findViewById(R.id.flContenedorFragments);
        clContent = findViewById(R.id.constraintLayout3);
        banda = findViewById(R.id.view7);

        topBar = findViewById(R.id.clienteTopBar);
        // The shared top bar is hidden, so only btnRegresar and btnNotificaciones from this layout
        // serve as header controls.
        topBar.setVisibility(View.GONE);

        tvTitulo.setText("Solicitudes Eventos");

        // Missing extras throw here, and doc then stays empty; a missing "origen" key leaves
        // origen null, so the equals call throws and lands in the same catch.
        try {
            origen = getIntent().getExtras().getString("origen");
            if (origen.equals("ArtistaReservasActivity")) {
                doc = getIntent().getExtras().getString("uidDocumento");
            }
        } catch (Exception e) {
            doc = "";
        }

        artistaPropuestasShowsFragment = ArtistaPropuestasShowsFragment.newInstance(doc);
        // The listener must be set before the commit so the list fragment can report which
        // proposal was opened.
        artistaPropuestasShowsFragment.artistaPropuestasShowsListener = new AccionesArtistaPropuestasShowsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, artistaPropuestasShowsFragment).commit();
    }

    private void escuchadores() {
        // Repeats the onBackPressed logic; a change to one must be copied to the other.
        btnRegresar.setOnClickListener(view -> {
            try {
                origen = getIntent().getExtras().getString("origen");
                if (origen.equals("ArtistaReservasActivity")) {
                    finish();
                } else {
                    // The checks are separate ifs run in ascending order, while each branch lowers
                    // frmt, so only one branch fires per press. Example: at frmt 1 the second
                    // branch sets frmt to 0, but the frmt == 0 check has already run, so the
                    // screen is not closed on the same press.
                    if (frmt == 0) {
                        finish();
                    }
                    if (frmt == 1) {
                        // The header block is visible only at level 0; leaving level 2 keeps it
                        // hidden and shows the band again.
                        clContent.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, artistaPropuestasShowsFragment).commit();
                        frmt = 0;
                    }
                    if (frmt == 2) {
                        clContent.setVisibility(View.GONE);
                        getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, artistaPropuestaShowFragment).commit();
                        frmt = 1;
                        banda.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                if (frmt == 0) {
                    finish();
                }
                if (frmt == 1) {
                    clContent.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, artistaPropuestasShowsFragment).commit();
                    frmt = 0;
                }
                if (frmt == 2) {
                    clContent.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, artistaPropuestaShowFragment).commit();
                    frmt = 1;
                    banda.setVisibility(View.VISIBLE);
                }
            }
        });

        btnNotificaciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ArtistaPropuestasShowsActivity.this, ArtistaNotificacionesActivity.class);
                // Notifications open on top of this screen, which stays in place, so returning
                // keeps the current level.
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        try {
            origen = getIntent().getExtras().getString("origen");
            if (origen.equals("ArtistaReservasActivity")) {
                finish();
            } else {
                if (frmt == 0) {
                    finish();
                }
                if (frmt == 1) {
                    clContent.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, artistaPropuestasShowsFragment).commit();
                    frmt = 0;
                }
                if (frmt == 2) {
                    clContent.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, artistaPropuestaShowFragment).commit();
                    frmt = 1;
                    banda.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            if (frmt == 0) {
                finish();
            }
            if (frmt == 1) {
                clContent.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, artistaPropuestasShowsFragment).commit();
                frmt = 0;
            }
            if (frmt == 2) {
                clContent.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, artistaPropuestaShowFragment).commit();
                frmt = 1;
                banda.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Callbacks from the send-proposal form at level 2.
     */
    private class AccionesEnviarPropuestaFragment implements EnviarPropuestaFragment.ArtistaPropuestaShowListener {
        @Override
        public void enviarPropuesta() {
            // A new list fragment is built from doc instead of reusing the stored one, and the
            // view returns to level 0 with the header and band shown.
            artistaPropuestasShowsFragment = ArtistaPropuestasShowsFragment.newInstance(doc);
            artistaPropuestasShowsFragment.artistaPropuestasShowsListener = new AccionesArtistaPropuestasShowsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, artistaPropuestasShowsFragment).commit();
            banda.setVisibility(View.VISIBLE);

            clContent.setVisibility(View.VISIBLE);
            frmt = 0;
        }

    }

    /**
     * Callbacks from the list fragment at level 0.
     */
    private class AccionesArtistaPropuestasShowsFragment implements ArtistaPropuestasShowsFragment.ArtistaPropuestasShowsListener {
        @Override
        public void verPropuesta(ArmarShow show) {
            // The new detail fragment is kept in a field because going back from level 2 (back
            // press or volver) puts this same instance back.
            artistaPropuestaShowFragment = ArtistaPropuestaShowFragment.newInstance(show);
            artistaPropuestaShowFragment.artistapropuestaShowListener = new AccionesArtistaPropuestaShowFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, artistaPropuestaShowFragment).commit();
            clContent.setVisibility(View.GONE);
            banda.setVisibility(View.VISIBLE);
            frmt = 1;
        }

        @Override
        public void misReservas() {
            Intent intent = new Intent(ArtistaPropuestasShowsActivity.this, ReservasMusicoActivity.class);
            // The receiving screen gets this activity's name as its origin; finish then removes
            // this screen from the task.
            intent.putExtra("origen", "ArtistaPropuestasShowsActivity");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Callbacks from the proposal detail fragment at level 1.
     */
    private class AccionesArtistaPropuestaShowFragment implements ArtistaPropuestaShowFragment.ArtistaPropuestaShowListener {
        @Override
        public void crearPropuesta(String identificadorMusico, String uidDocumento, String nombreUsuario) {
            enviarPropuestaFragment = EnviarPropuestaFragment.newInstance(identificadorMusico, uidDocumento, nombreUsuario);
            enviarPropuestaFragment.artistapropuestaShowListener = new AccionesEnviarPropuestaFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, enviarPropuestaFragment).commit();
            clContent.setVisibility(View.GONE);
            // The band is hidden only on the send form; every path back from level 2 shows it
            // again.
            banda.setVisibility(View.GONE);
            frmt = 2;
        }

        @Override
        public void verPropuesta(String identificadorMusico, String uidDocumento) {
            try {
                // The third argument is true only when the screen was opened from the reservations
                // screen; a null origen throws here, and the catch builds the viewer with false.
                if (origen.equals("ArtistaReservasActivity")) {
                    verPropuestaShowFragment = verPropuestaShowFragment.newInstance(identificadorMusico, uidDocumento, true);
                    verPropuestaShowFragment.propuestaShowListener = new ArtistaPropuestasShowsActivity.AccionesVerPropuestaFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, verPropuestaShowFragment).commit();
                    clContent.setVisibility(View.GONE);
                    frmt = 2;
                } else {
                    verPropuestaShowFragment = verPropuestaShowFragment.newInstance(identificadorMusico, uidDocumento, false);
                    verPropuestaShowFragment.propuestaShowListener = new ArtistaPropuestasShowsActivity.AccionesVerPropuestaFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, verPropuestaShowFragment).commit();
                    clContent.setVisibility(View.GONE);
                    frmt = 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
                verPropuestaShowFragment = verPropuestaShowFragment.newInstance(identificadorMusico, uidDocumento, false);
                verPropuestaShowFragment.propuestaShowListener = new ArtistaPropuestasShowsActivity.AccionesVerPropuestaFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, verPropuestaShowFragment).commit();
                clContent.setVisibility(View.GONE);
                frmt = 2;
            }
        }

        @Override
        public void irChat(String identificadorMusico, String uidDocumento, String nombreUsuario) {
            Intent intent = new Intent(ArtistaPropuestasShowsActivity.this, ChatActivity.class);

            try {
                // origen is read again from the intent, not from the field, so a failed read here
                // goes to the default extras below.
                origen = getIntent().getExtras().getString("origen");
                if (origen.equals("ArtistaReservasActivity")) {
                    intent.putExtra("origen", "ReservasMusicoActivity");
                    intent.putExtra("uidDocumento", getIntent().getExtras().getString("identificadorShowArtista"));
                    intent.putExtra("identificadorMusico", identificadorMusico);
                    intent.putExtra("nombreUsuario", nombreUsuario);
                    intent.putExtra("cliente", FirebaseAuth.getInstance().getUid());
                    intent.putExtra("musico", FirebaseAuth.getInstance().getUid());
                } else {
                    intent.putExtra("identificadorMusico", identificadorMusico);
                    intent.putExtra("uidDocumento", uidDocumento);
                    intent.putExtra("musico", FirebaseAuth.getInstance().getUid());
                    intent.putExtra("cliente", identificadorMusico);
                    intent.putExtra("origen", "ArtistaPropuestasShowsActivity");
                    intent.putExtra("nombreUsuario", nombreUsuario);
                }
            } catch (Exception e) {
                // Same extras as the non-reservations branch, so the chat opens even when the
                // origin cannot be read.
                e.printStackTrace();

                intent.putExtra("identificadorMusico", identificadorMusico);
                intent.putExtra("uidDocumento", uidDocumento);
                intent.putExtra("musico", FirebaseAuth.getInstance().getUid());
                intent.putExtra("cliente", identificadorMusico);
                intent.putExtra("origen", "ArtistaPropuestasShowsActivity");
                intent.putExtra("nombreUsuario", nombreUsuario);
            }
            // The chat opens on top without closing this screen, so the current level is kept on
            // return.
            startActivity(intent);
        }
    }

    /**
     * Callback from the proposal viewer at level 2.
     */
    private class AccionesVerPropuestaFragment implements VerPropuestaShowFragment.PropuestaShowListener{


        @Override
        public void volver() {
            clContent.setVisibility(View.GONE);
            // Puts back the stored detail fragment, which is the same transition as a back press
            // from level 2.
            getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, artistaPropuestaShowFragment).commit();
            frmt = 1;
            banda.setVisibility(View.VISIBLE);
        }
    }

}
