/*
 * Hosts the show-proposal screens in one fragment container, swapping between the list of
 * proposals, a single proposal card and a details view. Fragment taps arrive through the inner
 * listener classes and presenter results through AccionesPropuestasShows; each replaces the
 * container fragment and updates two flags, frmt and dts, that the back button and onBackPressed
 * read to choose between restoring the list and finishing. The origen extra changes the flow: when
 * it is ArtistaReservasActivity, the list is built with the uidDocumento extra, tapping a proposal
 * fetches its artist first, and the chat opens with different extras.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Implementacion.PropuestaShowFragment;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Implementacion.PropuestasShowsFragment;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Implementacion.PropuestasShowsPresenter;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Implementacion.VerDetallesFragment;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces.IPropuestasShowsPresenter;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces.IPropuestasShowsView;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.Pagos.PagoActivity;
import com.evridex.musaapp.Presentacion.Reservas.ReservasActivity;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;

import java.util.ArrayList;
import java.util.Date;

public class PropuestasShowsActivity extends BaseActivity
{
    private IPropuestasShowsPresenter presenter;
    private FrameLayout flContenedor;
    /**
     * Kept so back navigation and rechazar can put this same instance back into the container.
     */
    private PropuestasShowsFragment propuestasShowsFragment;
    private ImageView btnRegresar, btnMusa, btnVan;
    private View topBar;
    /**
     * Hidden while a proposal card shows and made visible again when the list returns.
     */
    private ConstraintLayout clContent;
    private VerDetallesFragment verDetallesFragment;
    private PropuestaShowFragment propuestaShowFragment;
    /**
     * Last proposal delivered by traerPropuesta; verDetalles reuses it when the document id
     * matches.
     */
    private ArmarShow as = null;
    private Artista art = null;
    /**
     * frmt is true while a card or details view replaces the list; dts is set only when details
     * are shown and is read only on the ArtistaReservasActivity back path.
     */
    boolean frmt = false, dts = false;
    /**
     * Starts empty and is reread from the extras in several places; it becomes null when the
     * extras exist but lack the origen key, so equals calls on it can throw and land in the catch
     * blocks.
     */
    String origen = "";
    String doc = "";
    int alto;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_propuestas_shows);
        inicializar();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registered on every resume; setOnClickListener replaces the previous listener, so the
        // handlers never stack.
        escuchadores();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops presenter updates when the activity goes away; the exit paths also call it before
        // finish.
        presenter.stopListener();
    }

    private void  inicializar()
    {
        btnRegresar = findViewById(R.id.iv_titulo_barra_superior_musa_btnatras);
        btnMusa = findViewById(R.id.iv_titulo_barra_superior_atras);
        btnVan = findViewById(R.id.iv_titulo_barra_superior_van);
        flContenedor = findViewById(R.id.flContenedorFragments);
        clContent = findViewById(R.id.constraintLayout3);
        topBar = findViewById(R.id.artdash_topbar);
        topBar.setVisibility(View.GONE);

        presenter = new PropuestasShowsPresenter(PropuestasShowsActivity.this, new AccionesPropuestasShows());

        // If the intent has no extras, getExtras returns null and the exception leaves origen
        // empty; if the origen key is missing, origen is set to null. Either way the catch
        // swallows the exception and doc stays empty.
        try {
            origen = getIntent().getExtras().getString("origen");
            if(origen.equals("ArtistaReservasActivity")){
                doc = getIntent().getExtras().getString("uidDocumento");
            }
        }catch (Exception e){}

        // The list is built with doc and its listener field set here; the back path that rebuilds
        // it repeats both steps.
        propuestasShowsFragment = PropuestasShowsFragment.newInstance(doc);
        propuestasShowsFragment.propuestasShowsListener = new AccionesPropuestasShowsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, propuestasShowsFragment).commit();
    }

    private void escuchadores()
    {
        btnRegresar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try {
                    // From reservations, back leaves the activity unless details were shown; then
                    // a fresh list replaces them and dts clears. frmt is not consulted here, so a
                    // card opened from reservations (frmt true, dts false) finishes on back.
                    origen = getIntent().getExtras().getString("origen");
                    if(origen.equals("ArtistaReservasActivity")){
                        if(dts){
                            propuestasShowsFragment = PropuestasShowsFragment.newInstance(doc);
                            propuestasShowsFragment.propuestasShowsListener = new AccionesPropuestasShowsFragment();
                            getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, propuestasShowsFragment).commit();
                            clContent.setVisibility(View.VISIBLE);
                            dts = false;
                        }else{
                            finish();
                        }
                    }else{
                        // For other origins frmt false means the list is showing, so the presenter
                        // listener is stopped and the screen closes; otherwise the kept list
                        // instance goes back in.
                        if(!frmt)
                        {
                            presenter.stopListener();
                            finish();
                        }
                        else
                        {
                            clContent.setVisibility(View.VISIBLE);
                            getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, propuestasShowsFragment).commit();
                            frmt = false;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if(!frmt)
                    {
                        presenter.stopListener();
                        finish();
                    }
                    else
                    {
                        clContent.setVisibility(View.VISIBLE);
                        getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, propuestasShowsFragment).commit();
                        frmt = false;
                    }
                }
            }
        });

        // Opens the van screen on top; this activity stays in the back stack.
        btnVan.setOnClickListener(view ->
        {
            startActivity(new Intent(PropuestasShowsActivity.this, VanActivity.class));
        });

        // Leaves from any state, without checking frmt or dts.
        btnMusa.setOnClickListener(view ->
        {
            presenter.stopListener();
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        try {
            origen = getIntent().getExtras().getString("origen");
            if(origen.equals("ArtistaReservasActivity")){
                if(dts){
                    propuestasShowsFragment = PropuestasShowsFragment.newInstance(doc);
                    propuestasShowsFragment.propuestasShowsListener = new AccionesPropuestasShowsFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, propuestasShowsFragment).commit();
                    clContent.setVisibility(View.VISIBLE);
                    dts = false;
                }else{
                    finish();
                }
            }else{
                if(!frmt)
                {
                    presenter.stopListener();
                    finish();
                }
                else
                {
                    clContent.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, propuestasShowsFragment).commit();
                    frmt = false;
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            if(!frmt)
            {
                presenter.stopListener();
                finish();
            }
            else
            {
                clContent.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, propuestasShowsFragment).commit();
                frmt = false;
            }
        }
    }

    private class AccionesPropuestasShows implements IPropuestasShowsView
    {

        @Override
        public void propuestas(ArrayList<PropuestasShows> listaPropuestas)
        {

        }

        /**
         * Caches the proposal for verDetalles, shows its details and sets both flags; clContent
         * visibility is left as it was.
         */
        @Override
        public void traerPropuesta(ArmarShow propuesta)
        {
            as = propuesta;
            verDetallesFragment = VerDetallesFragment.newInstance(propuesta);
            getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, verDetallesFragment).commit();
            frmt = true;
            dts = true;
        }

        @Override
        public void traerArtista(Artista artista) {
            // Reached after verPropuesta from reservations: builds the card's proposal from the
            // fetched artist plus the description, price and document id in this activity's
            // extras.
            art = artista;
            PropuestasShows propuesta = new PropuestasShows();

            propuesta.idMusico = artista.uidDocumento;
            propuesta.nombreMusico = artista.nombreArtistico;
            propuesta.calificacion = artista.calificacion;
            propuesta.urlFotoPerfil = artista.urlFotoPerfil;
            propuesta.descripcion = getIntent().getExtras().getString("descripcionContratar");
            propuesta.nombreEvento = "";
            // getInt returns 0 when valorServicio is absent.
            propuesta.valor = getIntent().getExtras().getInt("valorServicio");
            propuesta.estado = 4;
            // The event date is the moment the card is built, not a value from the artist or the
            // extras.
            propuesta.fechaEvento = new Timestamp(new Date());
            propuesta.uidDocumento = getIntent().getExtras().getString("uidDocumento");

            propuestaShowFragment = PropuestaShowFragment.newInstance(propuesta);
            propuestaShowFragment.propuestaShowListener = new AccionesPropuestaShowFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, propuestaShowFragment).commit();
            // The list content is hidden and frmt set, but dts stays as it was.
            clContent.setVisibility(View.GONE);
            frmt = true;
        }

        @Override
        public void errorInternet()
        {
            // Delegates to errorSinInternet, inherited from the activity's base class.
            errorSinInternet();
        }
    }

    private class AccionesPropuestaShowFragment implements PropuestaShowFragment.PropuestaShowListener
    {
        @Override
        public void rechazar()
        {
            // Puts the kept list instance back without rebuilding it and clears frmt; dts is left
            // unchanged.
            getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, propuestasShowsFragment).commit();
            clContent.setVisibility(View.VISIBLE);
            frmt = false;
        }

        @Override
        public void hacerPago(String artistaVanUID, String identificadorMusico, double valor)
        {
            // The price travels as text built by concatenation, so 150000 becomes "150000.0" and
            // 10000000 becomes "1.0E7".
            String valorServicio = valor + "";
            Intent intent = new Intent(PropuestasShowsActivity.this, PagoActivity.class);
            intent.putExtra("artistaVanUID",artistaVanUID);
            intent.putExtra("identificadorMusico",identificadorMusico);
            intent.putExtra("valorServicio",valorServicio);
            intent.putExtra("tipoServicio","3");
            startActivity(intent);
        }

        @Override
        public void irChat(String identificadorMusico, String uidDocumento, String nombreUsuario) {
            Intent intent = new Intent(PropuestasShowsActivity.this, ChatActivity.class);
            try{
                // From reservations the chat gets origen ReservasActivity and the uidDocumento
                // from the identificadorShowArtista extra instead of the argument; otherwise, or
                // if reading the extras throws, it gets the argument and origen
                // PropuestasShowsActivity.
                origen = getIntent().getExtras().getString("origen");
                if(origen.equals("ArtistaReservasActivity")){
                    intent.putExtra("origen", "ReservasActivity");
                    intent.putExtra("uidDocumento", getIntent().getExtras().getString("identificadorShowArtista"));
                    intent.putExtra("identificadorMusico", identificadorMusico);
                    intent.putExtra("nombreUsuario", nombreUsuario);
                    // cliente is the signed-in Firebase user's uid, and musico repeats
                    // identificadorMusico.
                    intent.putExtra("cliente", FirebaseAuth.getInstance().getUid());
                    intent.putExtra("musico", identificadorMusico);
                }else{
                    intent.putExtra("identificadorMusico", identificadorMusico);
                    intent.putExtra("uidDocumento", uidDocumento);
                    intent.putExtra("cliente", FirebaseAuth.getInstance().getUid());
                    intent.putExtra("musico", identificadorMusico);
                    intent.putExtra("origen", "PropuestasShowsActivity");
                    intent.putExtra("nombreUsuario", nombreUsuario);
                }
            }catch (Exception e){
                e.printStackTrace();
                intent.putExtra("identificadorMusico", identificadorMusico);
                intent.putExtra("uidDocumento", uidDocumento);
                intent.putExtra("cliente", FirebaseAuth.getInstance().getUid());
                intent.putExtra("musico", identificadorMusico);
                intent.putExtra("origen", "PropuestasShowsActivity");
                intent.putExtra("nombreUsuario", nombreUsuario);
            }

            startActivity(intent);
        }

        @Override
        public void verDetalles(String uidDocumento, String identificadorMusico) {
            // Reuse the already loaded proposal when it is the same document
            if(as != null && as.uidDocumento.equals(uidDocumento)){
                verDetallesFragment = VerDetallesFragment.newInstance(as);
                getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, verDetallesFragment).commit();
                frmt = true;
                dts = true;
            }else {
                // Otherwise the presenter loads the proposal, and its answer arrives in
                // traerPropuesta, which refreshes as.
                presenter.traerPropuesta(uidDocumento, identificadorMusico);
            }
        }
    }

    /**
     * Callbacks from the list fragment; every list instance built here gets a new one.
     */
    private class AccionesPropuestasShowsFragment implements PropuestasShowsFragment.PropuestasShowsListener
    {
        @Override
        public void verPropuesta(PropuestasShows propuestasShows)
        {
            try {
                // origen can be null here. The resulting exception falls back to showing the
                // tapped proposal directly. From reservations or a notification, the proposal's
                // artist is fetched first and the card is built in traerArtista.
                if(origen.equals("ArtistaReservasActivity")){
                    presenter.traerArtista(propuestasShows.idMusico);
                }else{
                    // For any other origen the tapped item itself becomes the card, exactly as in
                    // the catch below.
                    propuestaShowFragment = PropuestaShowFragment.newInstance(propuestasShows);
                    propuestaShowFragment.propuestaShowListener = new AccionesPropuestaShowFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, propuestaShowFragment).commit();
                    clContent.setVisibility(View.GONE);
                    frmt = true;
                }
            }catch (Exception e){
                e.printStackTrace();
                propuestaShowFragment = PropuestaShowFragment.newInstance(propuestasShows);
                propuestaShowFragment.propuestaShowListener = new AccionesPropuestaShowFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.flContenedorFragments, propuestaShowFragment).commit();
                clContent.setVisibility(View.GONE);
                frmt = true;
            }
        }

        @Override
        public void verReserva()
        {
            // Opens the reservations screen on top without finishing this one.
            Intent intent = new Intent(PropuestasShowsActivity.this, ReservasActivity.class);
            startActivity(intent);
        }

        @Override
        public void eliminarPropuesta(PropuestasShows propuesta) {
            // Only the musician id and the document id reach the presenter; the container and the
            // flags are not touched here.
            presenter.eliminarPropuesta(propuesta.idMusico,propuesta.uidDocumento);
        }
    }
}
