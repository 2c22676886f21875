/*
 * Runs the artist's home dashboard: eight views share one click handler, while a profile fragment
 * and a side-drawer fragment report back through inner listener classes that start the matching
 * screens. On creation it reads a per-user preference recording whether the client or musician
 * dashboard was chosen, and forwards to the client one when needed. Each onStart routes a pending
 * push notification carried in the launch intent to its target screen. Each onResume refreshes the
 * badge dots from the alertaNotificacion preferences, which onClick later passes on when a tile is
 * tapped.
 */
package com.evridex.musaapp.Presentacion.ArtistDash

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.evridex.musaapp.Base.BaseActivity
import com.evridex.musaapp.Componentes.DialogoDosBotones
import com.evridex.musaapp.Modelos.ArtistaDash
import com.evridex.musaapp.Presentacion.ArtistDash.ChildFragments.ArtistDrawerFragment
import com.evridex.musaapp.Presentacion.ArtistDash.ChildFragments.ArtistDrawerListener
import com.evridex.musaapp.Presentacion.ArtistDash.Perfil.Implementacion.IPerfilListener
import com.evridex.musaapp.Presentacion.ArtistDash.Perfil.ProfileInfoFragment
import com.evridex.musaapp.Presentacion.ArtistProfile.ArtistProfileActivity
import com.evridex.musaapp.Presentacion.ArtistaHistorialShows.ArtistaHistorialShowsActivity
import com.evridex.musaapp.Presentacion.ArtistaPreguntas.ArtistaPreguntasActivity
import com.evridex.musaapp.Presentacion.ArtistaPromociones.ArtistaPromocionesActivity
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.ArtistaPropuestasShowsActivity
import com.evridex.musaapp.Presentacion.ArtistaReservas.ReservasMusicoActivity
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaShowsActivity
import com.evridex.musaapp.Presentacion.ArtistaSolicitudes.ArtistaSolicitudesActivity
import com.evridex.musaapp.Presentacion.Ayuda.AyudaActivity
import com.evridex.musaapp.Presentacion.Chat.ChatActivity
import com.evridex.musaapp.Presentacion.Dash.DashActivity
import com.evridex.musaapp.Presentacion.EstadoShowMusico.EstadoShowMusicoActivity
import com.evridex.musaapp.Presentacion.Login.LoginActivity
import com.evridex.musaapp.Presentacion.Notificaciones.ArtistaNotificacionesActivity
import com.evridex.musaapp.Presentacion.Notificaciones.NotificacionesActivity
import com.evridex.musaapp.R
import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager

/**
 * Acts as its own click listener for every dashboard view and as a DrawerListener, so onClick and
 * the drawer callbacks live in this class and share the enMenu flag.
 */
class ArtistDashActivity : BaseActivity(), View.OnClickListener, DrawerLayout.DrawerListener {

    /** Componentes */
    lateinit var mContext: ArtistDashActivity
    /**
     * Recreated by manejoBarraLateral on each call, so it holds the latest drawer fragment placed
     * in artdash_drawerFl.
     */
    lateinit var drawerFragment: ArtistDrawerFragment
    /**
     * Built once in initialize with a ProfileActions callback and placed in the artdash_profile
     * container.
     */
    lateinit var profileInfoFragment: ProfileInfoFragment
    /**
     * Set to an AccionesDash in initialize; onClick forwards every tile tap through it, so it must
     * be assigned before any button can be clicked.
     */
    lateinit var listener: IArtistaDashListener
    /**
     * Assigned near the end of initialize and read by onDrawerStateChanged to decide whether the
     * drawer is open.
     */
    lateinit var drawersl: DrawerLayout

    /** Variables */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var preferecesNotif: SharedPreferences

    /** Firebase */
    private val fbAuth = FirebaseAuth.getInstance()

    /** Tag */
    val TAG = "ArtDash"

    /**
     * -----------------------------------------------------------------------------
     * onCreate(savedInstance)
     * Metodo para crear la vista y ejecutar los metodos
     * Resive: Estado geurdado
     * Retorna: nada
     * -----------------------------------------------------------------------------
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The progress indicator shown here is hidden again in initialize once the profile
        // fragment transaction has been committed.
        aparecerProgressBar()
        // The layout must be inflated before initialize, because initialize looks up every button
        // and container by id.
        setContentView(R.layout.activity_artdash)
        // mContext has to be set before initialize: its redirect branch and every inner listener
        // build Intents from it.
        mContext = this
        initialize()
        // Placing the drawer fragment here means the menu is ready before the first tap on the
        // menu icon; openDrawer calls this again on every open.
        manejoBarraLateral()
    }

    /**
     * -----------------------------------------------------------------------------
     * onResume()
     * Metodo encargado de solicitar los sharedPreferences
     * Resive: nada
     * Retorna: nada
     * -----------------------------------------------------------------------------
     */
    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so badge dots reflect flags stored while other
        // screens were in front; it also assigns sharedPreferences, which onClick needs.
        pedirPreferences()
    }

    /**
     * -----------------------------------------------------------------------------
     * pedirPreferences()
     * Metodo para solicitar los sharedPreferences
     * Resive: nada
     * Retorna: nada
     * -----------------------------------------------------------------------------
     */
    private fun pedirPreferences() {
        // Each call below pairs one key in the alertaNotificacion file with the dot view of the
        // matching tile; onClick passes the same key and view to quitarNotificacionPunto, so a new
        // badge needs the same pairing in both places.
        sharedPreferences = getSharedPreferences("alertaNotificacion", Context.MODE_PRIVATE)
        /**
         * Estado show del artista
         */
        notificarPunto(sharedPreferences, "estadoShowArtista", findViewById<View>(R.id.viewNotificacionEstadoShow))
        /**
         * Reservas del artsita
         */
        notificarPunto(sharedPreferences, "reservasArtista", findViewById<View>(R.id.viewNotificacionReservas))
        /**
         * Notificaciones de artista
         */
        notificarPunto(sharedPreferences, "notificacionesArtista", findViewById<View>(R.id.viewNotificacion))
        /**
         * Eventos del artista
         */
        notificarPunto(sharedPreferences, "eventosArtista", findViewById<View>(R.id.viewNotificacionEventos))
        /**
         * Solicitudes del artista
         */
        notificarPunto(sharedPreferences, "solicitudesArtista", findViewById<View>(R.id.viewNotificacionSolicitud))
        /**
         * Preguntas del artista
         */
        notificarPunto(sharedPreferences, "preguntasArtista", findViewById<View>(R.id.viewNotificacionPreguntas))
    }

    override fun onBackPressed() {
        // Back goes through a confirmation dialog instead of the default behaviour; only the large
        // button leaves the screen.
        mostrarDialogoDosBtn(R.drawable.ic_fondo_dorado,
                R.string.titulo_salir_app,
                R.string.descripcion_salir_app,
                R.drawable.ic_btn_cancelar,
                R.string.aceptar_salir_app,
                R.string.rechazar_salir_app,
                object : DialogoDosBotones.DialogoAlertaListener {
                    override fun botonGrande(etiqueta: String) {
                        // The label is needed because inside the anonymous listener an unqualified
                        // super would refer to the listener's own supertypes, not the activity's.
                        super@ArtistDashActivity.onBackPressed()
                        finish()
                    }

                    // Left empty, so the small button leaves the activity running.
                    override fun botonPequenio(etiqueta: String) {
                    }
                })
    }

    override fun onStart() {
        super.onStart()
        // Called on every onStart, so a notification intent is checked each time the screen
        // becomes visible; revisarNotificaciones strips the routing extra so the same intent acts
        // only once.
        revisarNotificaciones()
    }

    /**
     * -----------------------------------------------------------------------------
     *                                  LISTENERS
     * -----------------------------------------------------------------------------
     */

    /**
     * Acciones Dash
     */
    inner class AccionesDash : IArtistaDashListener {

        /** goto estado show artista */
        override fun estadoShowArtista() {
            // Each method of AccionesDash only starts a screen; badge clearing happens earlier, in
            // onClick.
            val intent = Intent(mContext, EstadoShowMusicoActivity::class.java)
            startActivity(intent)
        }

        /** goto estado reservas artista */
        override fun reservasArtista() {
            val intent = Intent(mContext, ReservasMusicoActivity::class.java)
            // The extra's key is the current Firebase uid and its value the fixed text DashMusico.
            intent.putExtra(FirebaseAuth.getInstance().uid, "DashMusico")
            startActivity(intent)
        }

        /** goto estado eventos artista */
        override fun eventosArtista() {
            // Proposals open without extras here; the notification route in revisarNotificaciones
            // adds origen and uidDocumento instead.
            val intent = Intent(mContext, ArtistaPropuestasShowsActivity::class.java)
            startActivity(intent)
        }

        /** goto todos shows artista */
        override fun todosShowsArtista() {
            val intent = Intent(mContext, ArtistaShowsActivity::class.java)
            startActivity(intent)
        }

        /** goto preguntas artista */
        override fun preguntasArtista() {
            val intent = Intent(mContext, ArtistaPreguntasActivity::class.java)
            startActivity(intent)
        }

        /** goto solicitudes artista */
        override fun solicitudesArtista() {
            val intent = Intent(mContext, ArtistaSolicitudesActivity::class.java)
            startActivity(intent)
        }

        /** error sin internet dash */
        override fun errorNoInternet() {
            // Shows the connectivity error through the inherited errorSinInternet helper;
            // ProfileActions routes its own error to the same call.
            errorSinInternet()
        }
    }

    /**
     * Perfil info listener
     */
    inner class ProfileActions : IPerfilListener {
        /**
         * No action is taken when the profile fragment reports a saved token.
         */
        override fun tokenGuardado() {
        }

        /**
         * Opens the profile without extras, unlike gotoPaymentInfo, which opens the same activity
         * with the pago extra.
         */
        override fun gotoProfile() {
            val intent = Intent(mContext, ArtistProfileActivity::class.java)
            startActivity(intent)
        }

        override fun errorInternet() {
            errorSinInternet()
        }

        /**
         * The artist data sent back by the profile fragment is not used by this screen.
         */
        override fun informacionArtista(artista: ArtistaDash) {
        }
    }

    /**
     * Drawer layout actions
     */
    inner class ArtDashDrawerActions : ArtistDrawerListener {

        /** goto histori de  artist */
        override fun gotoHistory() {
            // Drawer callbacks arrive from ArtistDrawerFragment, which receives this object in
            // manejoBarraLateral.
            val intent = Intent(mContext, ArtistaHistorialShowsActivity::class.java)
            startActivity(intent)
        }

        /** goto promottions */
        override fun gotoPromotions() {
            val intent = Intent(mContext, ArtistaPromocionesActivity::class.java)
            startActivity(intent)
        }

        /** goto payment info */
        override fun gotoPaymentInfo() {
            val intent = Intent(mContext, ArtistProfileActivity::class.java)
            // Key and value are both pago; this is the only difference from the plain profile
            // route in ProfileActions.gotoProfile.
            intent.putExtra("pago", "pago")
            startActivity(intent)
        }

        /** goto help */
        override fun gotoHelp() {
            val intent = Intent(mContext, AyudaActivity::class.java)
            startActivity(intent)
        }

        /** goto cliente view */
        override fun goToCliente() {
            // Writing DashCliente under Dash-<uid> makes the next initialize of this activity
            // forward straight to DashActivity, so the choice persists across launches; commit
            // writes synchronously, so the value is stored before the new screen starts.
            getSharedPreferences("DocumentoDash", Context.MODE_PRIVATE).edit().apply {
                putString("Dash-" + FirebaseAuth.getInstance().uid, "DashCliente")
                commit()
            }
            val intent = Intent(mContext, DashActivity::class.java)
            startActivity(intent)
            // finish removes the musician dashboard from the back stack, so back from the client
            // dashboard does not return here.
            finish()
        }

        /** log out user */
        override fun logOut() {
            // Delegates to the activity's logOut, which clears both sessions and closes the
            // screen.
            mContext.logOut()
        }

    }

    /**
     * -----------------------------------------------------------------------------
     *                                  Metodos
     * -----------------------------------------------------------------------------
     */

    /**
     * -----------------------------------------------------------------------------
     * initialize()
     * Metodo que inicializa la funcionalidad de la actividad
     * Resive: Nada
     * Retorna: Nada
     * -----------------------------------------------------------------------------
     */
    private fun initialize() {
        // The listener is assigned before the click handlers below are attached, so no tap can
        // reach an unset listener.
        listener = AccionesDash()
        // All eight views share this activity as their listener; onClick tells them apart by id.
        findViewById<ImageButton>(R.id.artdash_shows).setOnClickListener(this)
        findViewById<ImageButton>(R.id.artdash_requests).setOnClickListener(this)
        findViewById<ImageButton>(R.id.artdash_showStatus).setOnClickListener(this)
        findViewById<ImageButton>(R.id.artdash_events).setOnClickListener(this)
        findViewById<ImageButton>(R.id.artdash_questions).setOnClickListener(this)
        findViewById<ImageButton>(R.id.artdash_reservations).setOnClickListener(this)
        findViewById<ImageView>(R.id.topbar_artdash_menu).setOnClickListener(this)
        findViewById<ImageView>(R.id.topbar_artdash_notifications).setOnClickListener(this)

        profileInfoFragment = ProfileInfoFragment.newInstance(ProfileActions())
        // replace, not add, so any fragment already in artdash_profile is swapped out rather than
        // stacked.
        supportFragmentManager.beginTransaction().replace(R.id.artdash_profile, profileInfoFragment).commit()
        desaparecerProgressBar()

        try{
            // The key is Dash- followed by the Firebase uid: for uid abc it is Dash-abc, and a
            // null uid concatenates to Dash-null. A missing entry reads as the empty default.
            val prefDash = getSharedPreferences("DocumentoDash", Context.MODE_PRIVATE).getString("Dash-" + FirebaseAuth.getInstance().uid, "")
            // Any value other than DashCliente, including the empty default, marks this user as on
            // the musician dashboard. Example: after goToCliente stored DashCliente under
            // Dash-abc, the next launch for user abc takes the else branch.
            if(prefDash!="DashCliente"){
                getSharedPreferences("DocumentoDash", Context.MODE_PRIVATE).edit().apply {
                    putString("Dash-" + FirebaseAuth.getInstance().uid, "DashMusico")
                    commit()
                }
            }else{
                // This branch starts DashActivity and finishes, but initialize keeps running
                // below, so the drawer listener is still attached before the activity closes.
                val intent = Intent(mContext, DashActivity::class.java)
                startActivity(intent)
                finish()
            }

        }catch (e:Exception){
            // Any exception while reading falls back to storing DashMusico, the same outcome as
            // the normal musician path.
            getSharedPreferences("DocumentoDash", Context.MODE_PRIVATE).edit().apply {
                putString("Dash-" + FirebaseAuth.getInstance().uid, "DashMusico")
                commit()
            }
        }

        /** Manejo de la barra lateral */
        drawersl = findViewById(R.id.artdash_drawerLayout)
        // The drawer listener keeps enMenu in step with the drawer's open state, which onClick
        // checks.
        drawersl.addDrawerListener(this)
    }

    /**
     * -----------------------------------------------------------------------------
     * revisarNotificaciones()
     * Metodo encargado de revisar nuevas notificaciones
     * Resive: Nada
     * Retorna: Nada
     * -----------------------------------------------------------------------------
     */
    private fun revisarNotificaciones() {
        // Read, then remove: onStart runs on every return to the screen, and without the removal
        // the same notification would reopen its target each time. Only tipoNotif is removed; the
        // other extras stay on the intent.
        val tipoNotificacion = intent.getStringExtra("tipoNotif")
        intent.removeExtra("tipoNotif")

        // Only tipoNotif 3 is routed; any other value, including null for a normal launch, leaves
        // the dashboard as it is.
        when (tipoNotificacion) {
            "3" -> {
                val snapshot = intent.getStringExtra("tipo")
                // Each case stores a new-notification flag through PreferencesManager and opens
                // that category's screen; keys such as reservasArtista and preguntasArtista match
                // the ones pedirPreferences reads for the badge dots.
                when(snapshot){
                    "1" -> {
                        // Tipo 1 stores under notificacionesCliente, not notificacionesArtista,
                        // and opens NotificacionesActivity rather than the artist notifications
                        // screen.
                        PreferencesManager.guardarNuevaNotificacion(this, "notificacionesCliente")
                        val intent = Intent(this, NotificacionesActivity::class.java)
                        startActivity(intent)
                    }
                    "2" -> {
                        PreferencesManager.guardarNuevaNotificacion(this, "perfilArtista")
                        val intent = Intent(this, ArtistProfileActivity::class.java)
                        startActivity(intent)
                    }
                    "3" -> {
                        PreferencesManager.guardarNuevaNotificacion(this, "solicitudesArtista")
                        val intent = Intent(this, ArtistaSolicitudesActivity::class.java)
                        intent.putExtra("origen", "artistas")
                        // this.intent is needed because the local val intent shadows the
                        // activity's launch intent inside this case.
                        intent.putExtra("tipoServicio", this.intent.getStringExtra("tipoServicio"))
                        startActivity(intent)
                    }
                    "5" -> {
                        PreferencesManager.guardarNuevaNotificacion(this, "reservasArtista")
                        // No local intent is declared in this case, so intent.extras is the
                        // activity's launch intent, the same one that carried tipoNotif.
                        val bundle = intent.extras
                        val subtipo = bundle?.getString("subtipo")
                        // Subtipo 5 opens the booking chat, 4 the show status screen, and any
                        // other value, including a missing one, the bookings list. Example: tipo 5
                        // with subtipo 4 stores both reservasArtista and estadoShowArtista and
                        // opens EstadoShowMusicoActivity.
                        when(subtipo){
                            "5"->{
                                PreferencesManager.guardarNuevaNotificacion(this, "chatReservaArtista")
                                val intentView = Intent(this, ChatActivity::class.java)
                                // The six chat extras are copied one to one from the launch
                                // intent; a missing one is passed on as null.
                                intentView.putExtra("identificadorMusico", intent.getStringExtra("identificadorMusico"))
                                intentView.putExtra("uidDocumento", intent.getStringExtra("uidDocumento"))
                                intentView.putExtra("cliente", intent.getStringExtra("cliente"))
                                intentView.putExtra("musico", intent.getStringExtra("musico"))
                                intentView.putExtra("origen", intent.getStringExtra("origen"))
                                intentView.putExtra("nombreUsuario", intent.getStringExtra("nombreUsuario"))
                                startActivity(intentView)
                            }
                            "4"-> {
                                PreferencesManager.guardarNuevaNotificacion(this, "estadoShowArtista")
                                val intentView = Intent(this, EstadoShowMusicoActivity::class.java)
                                startActivity(intentView)
                            }
                            else -> {
                                val intentView = Intent(this, ReservasMusicoActivity::class.java)
                                startActivity(intentView)
                            }
                        }
                    }
                    "7" -> {
                        PreferencesManager.guardarNuevaNotificacion(this, "preguntasArtista")
                        val intent = Intent(this, ArtistaPreguntasActivity::class.java)
                        startActivity(intent)
                    }
                    "6" -> {
                        PreferencesManager.guardarNuevaNotificacion(this, "eventosArtista")
                        val bundle = intent.extras
                        val tipo = bundle?.getString("subtipo")
                        // Subtipo 2 opens the proposal chat; anything else opens the proposals
                        // list with origen set to ArtistaReservasActivity and the document id from
                        // the launch intent.
                        when(tipo) {
                            "2"->{
                                PreferencesManager.guardarNuevaNotificacion(this, "chatPropuestaArtista")
                                val intentView = Intent(this, ChatActivity::class.java)
                                intentView.putExtra("identificadorMusico", intent.getStringExtra("identificadorMusico"))
                                intentView.putExtra("uidDocumento", intent.getStringExtra("uidDocumento"))
                                intentView.putExtra("cliente", intent.getStringExtra("cliente"))
                                intentView.putExtra("musico", intent.getStringExtra("musico"))
                                intentView.putExtra("origen", intent.getStringExtra("origen"))
                                intentView.putExtra("nombreUsuario", intent.getStringExtra("nombreUsuario"))
                                startActivity(intentView)
                            } else -> {
                                val intent = Intent(this, ArtistaPropuestasShowsActivity::class.java)
                                intent.putExtra("origen", "ArtistaReservasActivity")
                                intent.putExtra("uidDocumento", this.intent.getStringExtra("uidDocumento"))
                                startActivity(intent)
                            }
                        }
                    }
                    "4" ->{
                        PreferencesManager.guardarNuevaNotificacion(this, "estadoShowArtista")
                        val bundle = intent.extras
                        val subtipo = bundle?.getString("subtipo")
                        // Subtipo 3 stores chatPedidoArtista and opens the order chat; anything
                        // else opens the show status screen with no extras.
                        when(subtipo) {
                            "3" -> {
                                PreferencesManager.guardarNuevaNotificacion(this, "chatPedidoArtista")
                                val intentView = Intent(this, ChatActivity::class.java)
                                intentView.putExtra("identificadorMusico", intent.getStringExtra("identificadorMusico"))
                                intentView.putExtra("uidDocumento", intent.getStringExtra("uidDocumento"))
                                intentView.putExtra("cliente", intent.getStringExtra("cliente"))
                                intentView.putExtra("musico", intent.getStringExtra("musico"))
                                intentView.putExtra("origen", intent.getStringExtra("origen"))
                                intentView.putExtra("nombreUsuario", intent.getStringExtra("nombreUsuario"))
                                startActivity(intentView)
                            }
                            else -> {
                                val intentView = Intent(this, EstadoShowMusicoActivity::class.java)
                                startActivity(intentView)
                            }
                        }
                    }else -> {
                        // Unknown tipo values open the general NotificacionesActivity without
                        // storing any flag.
                        val intent = Intent(this, NotificacionesActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        }

    }

    /**
     * -----------------------------------------------------------------------------
     * onClick(view)
     * Metodo encargado de escuhar los clicks de los items
     * Resive: vista
     * Retorna: Nada
     * -----------------------------------------------------------------------------
     */
    override fun onClick(view: View?) {
        // Si está en el menu, no hace nada //
        if (!enMenu) {
            // enMenu is refreshed by onDrawerStateChanged. Each badged tile first passes its key
            // and dot view to quitarNotificacionPunto, using the same pairs as pedirPreferences,
            // then forwards to listener. view!! throws if a null view is passed.
            when (view!!.id) {
                R.id.artdash_showStatus -> {
                    quitarNotificacionPunto(sharedPreferences, "estadoShowArtista", findViewById<View>(R.id.viewNotificacionEstadoShow))
                    listener.estadoShowArtista()
                }
                R.id.artdash_reservations -> {
                    quitarNotificacionPunto(sharedPreferences, "reservasArtista", findViewById<View>(R.id.viewNotificacionReservas))
                    listener.reservasArtista()
                }
                R.id.artdash_events -> {
                    quitarNotificacionPunto(sharedPreferences, "eventosArtista", findViewById<View>(R.id.viewNotificacionEventos))
                    listener.eventosArtista()
                }
                // The shows tile has no badge key, so nothing is cleared before the screen opens.
                R.id.artdash_shows -> listener.todosShowsArtista()
                R.id.artdash_questions -> {
                    quitarNotificacionPunto(sharedPreferences, "preguntasArtista", findViewById<View>(R.id.viewNotificacionPreguntas))
                    listener.preguntasArtista()
                }
                R.id.artdash_requests -> {
                    quitarNotificacionPunto(sharedPreferences, "solicitudesArtista", findViewById<View>(R.id.viewNotificacionSolicitud))
                    listener.solicitudesArtista()
                }
                // Opening the menu clears no badge.
                R.id.topbar_artdash_menu -> openDrawer()
                // The bell clears notificacionesArtista and opens ArtistaNotificacionesActivity,
                // not the NotificacionesActivity that revisarNotificaciones uses.
                R.id.topbar_artdash_notifications ->{
                    quitarNotificacionPunto(sharedPreferences, "notificacionesArtista", findViewById<View>(R.id.viewNotificacion))
                    goToNotifications()
                }
            }
        }

    }

    /**
     * -----------------------------------------------------------------------------
     * goToNotifications()
     * Metodo que envia a las notificaciones
     * Resive: Nada
     * Retorna: Nada
     * -----------------------------------------------------------------------------
     */
    fun goToNotifications() {
        // Opens the artist notifications with no extras; the bell click reaches it only after
        // clearing its badge.
        val intent = Intent(mContext, ArtistaNotificacionesActivity::class.java)
        startActivity(intent)
    }

    /**
     * -----------------------------------------------------------------------------
     *                                  Drawer Layout
     * -----------------------------------------------------------------------------
     */

    /**
     * -----------------------------------------------------------------------------
     * openDrawer()
     * Metodo que abre la barra lateral
     * Resive: Nada
     * Retorna: Nada
     * -----------------------------------------------------------------------------
     */
    private fun openDrawer() {
        // Looked up again by id rather than through drawersl; both refer to the
        // artdash_drawerLayout view.
        val drawerLayout = findViewById<DrawerLayout>(R.id.artdash_drawerLayout)
        // Opens the drawer anchored to the left edge.
        drawerLayout.openDrawer(Gravity.LEFT)
        // Each open registers this activity as a drawer listener again, on top of the registration
        // in initialize; since onDrawerStateChanged only assigns enMenu from the drawer's state,
        // repeated calls give the same result.
        drawerLayout.addDrawerListener(this)
        // Rebuilds the drawer fragment on every open, giving it a new ArtDashDrawerActions.
        manejoBarraLateral()
    }

    /**
     * -----------------------------------------------------------------------------
     *                                  Drawer Navigation
     * -----------------------------------------------------------------------------
     */

    /**
     * -----------------------------------------------------------------------------
     * manejoBarraLateral()
     * Metodo encargado de llamar al fragmento y aplicar los eventos y la información del usuario
     * Resive: Nada
     * Retorna: Nada
     * -----------------------------------------------------------------------------
     */
    fun manejoBarraLateral() {
        // The drawer fragment receives an ArtDashDrawerActions, through which drawer taps reach
        // the activity.
        drawerFragment = ArtistDrawerFragment.newInstance(ArtDashDrawerActions())
        // replace swaps out any earlier drawer fragment in artdash_drawerFl, so repeated calls
        // leave exactly one.
        supportFragmentManager.beginTransaction().replace(R.id.artdash_drawerFl, drawerFragment).commit()
    }

    /**
     * -----------------------------------------------------------------------------
     * logOut()
     * Metodo que cierra la sesión de Firebase y Facebook
     * Resive: Nada
     * Retorna: Nada
     * -----------------------------------------------------------------------------
     */
    fun logOut() {
        // The login intent is built first; the stored token and both sign-ins are cleared before
        // it is started.
        val intent = Intent(mContext, LoginActivity::class.java)
        PreferencesManager.deleteTokenfromPrefs(mContext)
        // Signs out of Firebase here and of the Facebook login on the next line, so neither
        // session survives.
        fbAuth.signOut()
        LoginManager.getInstance().logOut()
        startActivity(intent)
        // finish keeps back from the login screen from returning to the dashboard.
        finish()
    }

    /**
     * -----------------------------------------------------------------------------
     *                                  Override Methods
     * -----------------------------------------------------------------------------
     */
    var enMenu = false

    override fun onDrawerStateChanged(newState: Int) {
        // enMenu mirrors whether the start drawer is open at each state change: once the drawer
        // settles open, taps in onClick are ignored until a later state change finds it closed.
        enMenu = drawersl.isDrawerOpen(GravityCompat.START)
    }
    /**
     * These three callbacks only read the view id and change nothing; drawer tracking happens in
     * onDrawerStateChanged.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        drawerView.id
    }
    override fun onDrawerClosed(drawerView: View) {
        drawerView.id
    }
    override fun onDrawerOpened(drawerView: View) {
        drawerView.id
    }
}
