/*
 * Shows an artist's own profile screen. It asks a presenter for the artist's data and then
 * switches one content area between info, payment and video fragments and a ViewPager of genres
 * and instruments. ActionsArtistProfileView receives the loaded Artista, builds the section
 * fragments and opens the first section. ProfileActionsArtist then swaps visibility, tab icons and
 * fragment transactions for each section. Overlays for the enlarged photo and for the band member
 * form sit above the content, and the flags enFoto and enInstrumentos let the back button and the
 * close actions restore the right view.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.ArrayMap
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evridex.musaapp.Base.BaseActivity
import com.evridex.musaapp.Componentes.DialogoAgregarRedSocial
import com.evridex.musaapp.Componentes.DialogoRedSocialElegir
import com.evridex.musaapp.Componentes.DialogoVerVideoElegir
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Integrante
import com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.ArtistProfileInfoFragment
import com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.EditarPerfil.ArtistProfileInfoEditFragment
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.GrupoPerfilInfoEditFragment
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.GrupoPerfilInfoFragment
import com.evridex.musaapp.Presentacion.ArtistProfile.InstrumentosGeneros.ChildFragments.ArtistaEstilosFragment
import com.evridex.musaapp.Presentacion.ArtistProfile.InstrumentosGeneros.Instrumentos.ArtistaCancionesFragment
import com.evridex.musaapp.Presentacion.ArtistProfile.Pagos.ArtistPagosFragment
import com.evridex.musaapp.Presentacion.ArtistProfile.Pagos.ArtistaPagosEditFragment
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.VideosFragment
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaShowsActivity
import com.evridex.musaapp.Presentacion.Notificaciones.ArtistaNotificacionesActivity
import com.evridex.musaapp.R
import com.evridex.musaapp.Utilidades.SectionsPageAdapter

import kotlinx.android.synthetic.main.activity_artistprofile.*

import java.util.ArrayList

/**
 * Implements View.OnClickListener so initialize can register this activity on every button, and
 * onClick dispatches each tap by view id.
 */
class ArtistProfileActivity : BaseActivity(), View.OnClickListener {

    //delegate
    lateinit var presenter : IArtistProfilePresenter

    // Variables locales
    var artista = Artista()
    /**
     * Read once from the default Artista() when the activity is built; assigning a new artista
     * later does not update it.
     */
    var calificacion = artista.calificacion
    /**
     * Index of the last selected pager page, written by onPageSelected and applied again at the
     * end of setupViewPager, so the page survives the adapter being rebuilt on each onStart.
     */
    var vp = 0
    lateinit var nombreArtistico : String
    lateinit var mContext: ArtistProfileActivity
    /**
     * Chooses the save path for the member form: true after editarIntegrante, false after
     * principal; the save button's click reads it to edit or to add.
     */
    var inEdit = false

    //interfaz
    lateinit var listener : IArtistProfileListener

    //  Manage visibility
    var enFoto = false
    /**
     * enFoto is true while the photo overlay or the member form is open, so back closes the
     * overlay instead of finishing; enInstrumentos is true while the genres/instruments pager is
     * the active section, so closing an overlay knows to show the pager again.
     */
    var enInstrumentos = false

    //  Background buttons
    lateinit var background : Drawable
    lateinit var background2 : Drawable

    //  Local vars this
    lateinit var urlf : String
    /**
     * Display name resolved in showArtistProfileInfo and shown in the photo overlay by fotoPerfil;
     * urlf above is the profile photo URL assigned in the same place.
     */
    lateinit var name : String

    /**
     * These fragments are created together in fragmentos once the artist data has arrived;
     * goToInfo and goToPayments reuse the same instances instead of building new ones.
     */
    lateinit var infoArtist : ArtistProfileInfoFragment
    lateinit var infoGrupo : GrupoPerfilInfoFragment

    lateinit var paymentArtist : ArtistPagosFragment
    lateinit var paymentEditArtist : ArtistaPagosEditFragment

    lateinit var videosArtist: VideosFragment

    //Agregar integrantes
    lateinit var urlFotoIntegrante : String

    /**
     * idFoto and idDoc are only assigned in editarIntegrante and only read when the member form is
     * saved with inEdit true.
     */
    lateinit var idFoto : String

    lateinit var idDoc : String

    /**
     * Maps each network name to its profile link, keyed by "facebook", "youtube" and "instagram".
     * It starts as an empty ArrayMap and is replaced by the artist's own map in
     * showArtistProfileInfo.
     */
    var redesSociales: MutableMap<String, String> = ArrayMap()

    /**
     * The three cached profiles mirror redesSociales and are refreshed from it in fotoPerfil and
     * showArtistProfileInfo. A null or empty value means no link, which makes the matching button
     * open the add dialog.
     */
    var perfilFacebook: String? = ""

    var perfilYouTube: String? = ""

    var perfilInstagram: String? = ""

    /**
     * Whether the member form has a photo. It is set by a pick with request code 1232 or by
     * editarIntegrante, and cleared by principal and after saving. Together with a non-empty name
     * and specialty, it is the third condition for enabling the save button.
     */
    var conFotoLista = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_artistprofile)
        mContext = this@ArtistProfileActivity
        // Must follow setContentView, since initialize touches the synthetic views of
        // activity_artistprofile and creates the presenter that onDestroy later stops.
        initialize()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the pager adapter and its listener are rebuilt each time the
        // activity returns to the foreground.
        setupViewPager()
    }

    override fun onBackPressed() {
        // An open overlay takes the back press: both overlays are hidden and, if the pager section
        // was active, the pager and its two toggle buttons come back. Back finishes the activity
        // only when no overlay is open.
        if(enFoto){
            layout_detail_foto.visibility = LinearLayout.GONE
            layout_agregar_integrantes.visibility = LinearLayout.GONE
            enFoto = false

            if(enInstrumentos){
                artProfile_fragmentViewP.visibility = ViewPager.VISIBLE
                artProfile_instrumentsBtn.visibility = Button.VISIBLE
                artProfile_stylesBtn.visibility = Button.VISIBLE
                divider6.visibility = Button.VISIBLE
            }

        } else {
            goBack()
        }
    }

    /**
     * Fills the genres/instruments pager with two fresh fragments, page 0 genres and page 1
     * instruments. It also keeps the colors of the two toggle buttons in step with the selected
     * page.
     */
    fun setupViewPager() {

        val background = artProfile_stylesBtn.background
        val background2 = artProfile_instrumentsBtn.background

        // Start from the page 0 look: styles button dark, instruments button light.
        deseleccionarBoton(background2)
        seleccionarBoton(background)

        // The adapter keeps the fragments in the order added, so indices 0 and 1 match the styles
        // and instruments buttons in onClick.
        val adapter = SectionsPageAdapter(supportFragmentManager)
        val f1 = ArtistaEstilosFragment.newInstance()
        val f2 = ArtistaCancionesFragment.newInstance()
        adapter.addFragment(f1, "Géneros")
        adapter.addFragment(f2, "Instrumentos")
        artProfile_fragmentViewP.adapter = adapter
        // Drops listeners left from earlier calls; without this, each onStart would add one more
        // listener to the same pager.
        artProfile_fragmentViewP.clearOnPageChangeListeners()

        artProfile_fragmentViewP.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                vp = p0
                // Example: swiping to page 1 stores vp = 1, darkens the instruments button and
                // lightens the styles button; page 0 does the reverse.
                when(p0){
                    0 -> {
                        val background = artProfile_stylesBtn.background
                        val background2 = artProfile_instrumentsBtn.background

                        seleccionarBoton(background)
                        deseleccionarBoton(background2)
                    }
                    1 -> {
                        val background = artProfile_stylesBtn.background
                        val background2 = artProfile_instrumentsBtn.background

                        seleccionarBoton(background2)
                        deseleccionarBoton(background)
                    }
                    else -> {

                    }
                }
            }

            override fun onPageScrollStateChanged(p0: Int) {

            }
        })

        // Restores the page from before the rebuild; on first start vp is 0.
        artProfile_fragmentViewP.currentItem = vp
    }

    /**
     * Recolors the drawable in place to color_negro_al_20. A ShapeDrawable is colored through its
     * Paint, while GradientDrawable and ColorDrawable use setColor; any other Drawable type is
     * left unchanged. seleccionarBoton below does the same with color_negro_al_75.
     */
    override
    fun deseleccionarBoton(background: Drawable){
        if(background is ShapeDrawable){
            background?.paint?.color = resources.getColor(R.color.color_negro_al_20)
        } else if(background is GradientDrawable){
            background?.setColor(resources.getColor(R.color.color_negro_al_20))
        } else if(background is ColorDrawable){
            background?.setColor(resources.getColor(R.color.color_negro_al_20))
        }
    }

    override
    fun seleccionarBoton(background: Drawable){
        if(background is ShapeDrawable){
            background?.paint?.color = resources.getColor(R.color.color_negro_al_75)
        } else if(background is GradientDrawable){
            background?.setColor(resources.getColor(R.color.color_negro_al_75))
        } else if(background is ColorDrawable){
            background?.setColor(resources.getColor(R.color.color_negro_al_75))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1234 is the profile photo pick from botonFoto. The progress bar is shown
        // and the URI is handed to the presenter; this method does not hide the bar again.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val uri: Uri? = data.data
            aparecerProgressBar()
            if (uri != null) {
                presenter.cambiarFoto(uri)
            }
        }
        // Request code 1232 is the member photo pick from botonFotoIntegrante. The image is
        // previewed and its URI is kept as text in urlFotoIntegrante for the later add or edit
        // call; nothing is sent to the presenter here.
        if (requestCode == 1232 && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val uri: Uri? = data.data
            aparecerProgressBar()
            val options = RequestOptions()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
            Glide.with(applicationContext).load(uri).apply(options).into(civFotoIntegranteNuevo)
            urlFotoIntegrante = uri.toString()
            conFotoLista = true
            val nombre = editNombreIntegranteNuevo.text
            val especialidad = editEspecialidad.text
            // Same enable rule as the two TextWatchers, run again because a photo pick does not
            // fire them. Example: a typed name, an empty specialty and a photo just picked give a
            // disabled grey button.
            if (nombre.isNotEmpty() && especialidad.isNotEmpty() && conFotoLista) {
                //Botón activo
                btnFotoPerfilCambiarNuevo.isEnabled = true
                btnFotoPerfilCambiarNuevo.setBackgroundResource(R.drawable.formato_botones_dorados)
            } else {
                //Botón inactivo
                btnFotoPerfilCambiarNuevo.isEnabled = false
                btnFotoPerfilCambiarNuevo.setBackgroundResource(R.drawable.formato_botones_gris_claro)
            }
            desaparecerProgressBar()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // presenter is assigned in initialize during onCreate, so it exists by the time the
        // activity is destroyed.
        presenter.stopListener()
    }

    /**
     * Wires everything in order. The section listener comes first, since onClick and
     * showArtistProfileInfo route through it. Then come the click and text listeners, then the
     * presenter, which is asked for the artist data right away.
     */
    fun initialize(){
        //Interfaz
        listener = ProfileActionsArtist()

        //Botones y widgets
        artProfile_profileImage.setOnClickListener(this)
        artProfile_payInfoBtn.setOnClickListener(this)
        artProfile_genresBtn.setOnClickListener(this)
        artProfile_infoBtn.setOnClickListener(this)
        artProfile_videosBtn.setOnClickListener(this)
        btnMisShow.setOnClickListener(this)

        topbar_artact_back.setOnClickListener(this)
        topbar_artact_logo.setOnClickListener(this)
        topbar_artact_notifications.setOnClickListener(this)

        btnFotoPerfilCambiar.setOnClickListener(this)
        butFacebook.setOnClickListener(this)
        butYoutube.setOnClickListener(this)
        butInstagram.setOnClickListener(this)
        layout_detail_foto.setOnClickListener(this)
        layout_agregar_integrantes.setOnClickListener(this)
        civFotoIntegranteNuevo.setOnClickListener(this)
        btnFotoPerfilCambiarNuevo.setOnClickListener(this)
        btnAtrasIntegrante.setOnClickListener(this)
        artProfile_stylesBtn.setOnClickListener(this)
        artProfile_instrumentsBtn.setOnClickListener(this)

        // Both watchers apply the same three-part rule on every edit, so the save button is
        // enabled only while name and specialty are non-empty and conFotoLista is true.
        editNombreIntegranteNuevo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val nombre = editNombreIntegranteNuevo.text
                val especialidad = editEspecialidad.text
                if (nombre.isNotEmpty() && especialidad.isNotEmpty() && conFotoLista) {
                    //Botón activo
                    btnFotoPerfilCambiarNuevo.isEnabled = true
                    btnFotoPerfilCambiarNuevo.setBackgroundResource(R.drawable.formato_botones_dorados)
                } else {
                    //Botón inactivo
                    btnFotoPerfilCambiarNuevo.isEnabled = false
                    btnFotoPerfilCambiarNuevo.setBackgroundResource(R.drawable.formato_botones_gris_claro)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        editEspecialidad.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val nombre = editNombreIntegranteNuevo.text
                val especialidad = editEspecialidad.text
                if (nombre.isNotEmpty() && especialidad.isNotEmpty() && conFotoLista) {
                    //Botón activo
                    btnFotoPerfilCambiarNuevo.isEnabled = true
                    btnFotoPerfilCambiarNuevo.setBackgroundResource(R.drawable.formato_botones_dorados)
                } else {
                    //Botón inactivo
                    btnFotoPerfilCambiarNuevo.isEnabled = false
                    btnFotoPerfilCambiarNuevo.setBackgroundResource(R.drawable.formato_botones_gris_claro)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        //  Delegate
        presenter = ArtistProfilePresenter(this, ActionsArtistProfileView())
        //  Load artist data
        loadArtistInfo()

        //  Fragment manager
        artProfile_fragmentViewP.visibility = ViewPager.INVISIBLE
        // Both content areas stay invisible until showArtistProfileInfo opens a section.
        fl_fragmentos.visibility = FrameLayout.INVISIBLE

    }

    /**
     * Builds the four section fragments from the current artista. It is called from
     * showArtistProfileInfo on each load, so the fragments carry the latest data.
     * paymentEditArtist is assigned last, and onClick checks it to know that this method has run.
     */
    fun fragmentos(){

        //  Info personal artista
        infoArtist = ArtistProfileInfoFragment.newInstance(artista)
        // Requests from the info fragment to edit come back through this callback object.
        infoArtist.interfazFragment = AccionesInforPersonalArtista()

        //  Info grupo
        infoGrupo = GrupoPerfilInfoFragment.newInstance(artista)
        infoGrupo.interfazFragment = AccionesInforGrupo()

        //  Info Pago ver
        paymentArtist = ArtistPagosFragment.newInstance(artista)

        //  Info Pago editar
        paymentEditArtist = ArtistaPagosEditFragment.newInstance(artista)

    }

    /**
     * Shows the videos section. It hides the pager, shows the fragment frame, marks only the
     * videos icon as selected and replaces the frame with a new VideosFragment. Setting
     * enInstrumentos to false makes overlays close back to the frame rather than the pager.
     */
    fun videos(){
        enInstrumentos = false

        artProfile_fragmentViewP.visibility = ViewPager.INVISIBLE
        fl_fragmentos.visibility = FrameLayout.VISIBLE

        if(!artista.solista){
            artProfile_infoBtn.setImageResource(R.drawable.integrantes_blanco)
        } else {
            artProfile_infoBtn.setImageResource(R.drawable.ic_boton_info_solista)
        }

        artProfile_genresBtn.setImageResource(R.drawable.ic_boton_generos)

        artProfile_payInfoBtn.setImageResource(R.drawable.ic_boton_dinero_blanco)

        artProfile_videosBtn.setImageResource(R.drawable.ic_boton_videos_seleccionado)

        // A null video list is passed on as an empty ArrayList, so VideosFragment always receives
        // a list.
        if(artista.videos != null){
            videosArtist = VideosFragment.newInstance(artista.videos)
            videosArtist.interfaz = AccionesVideos()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_fragmentos, videosArtist)
                    .commit()
        } else {
            videosArtist = VideosFragment.newInstance(ArrayList())
            videosArtist.interfaz = AccionesVideos()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_fragmentos, videosArtist)
                    .commit()
        }

    }

    override
    fun onClick(v: View?){
        when(v!!.id) {
            R.id.topbar_artact_back -> goBack()
            R.id.topbar_artact_logo -> goBack()
            R.id.topbar_artact_notifications -> {
                goToNotifications()
            }
            R.id.artProfile_genresBtn -> {
                listener.goToInstruments()
            }
            // Info and payments need the fragments from fragmentos; until the artist data has
            // loaded, paymentEditArtist is uninitialized and these taps do nothing.
            R.id.artProfile_infoBtn -> {
                if (::paymentEditArtist.isInitialized) listener.goToInfo()
            }
            R.id.artProfile_payInfoBtn -> {
                if (::paymentEditArtist.isInitialized) listener.goToPayments()
            }
            R.id.artProfile_videosBtn -> {
                listener.goToVideos()
            }
            R.id.artProfile_instrumentsBtn -> {
                // Changing the page here fires onPageSelected, which recolors the toggle buttons.
                artProfile_fragmentViewP.currentItem = 1
            }
            R.id.artProfile_stylesBtn -> {
                artProfile_fragmentViewP.currentItem = 0
            }
            R.id.artProfile_profileImage -> {
                fotoPerfil()
            }
            R.id.butFacebook -> {
                irFacebook()
            }
            R.id.butYoutube -> {
                irYouTube()
            }
            R.id.butInstagram -> {
                irInstagram()
            }
            R.id.btnFotoPerfilCambiar -> {
                botonFoto()
            }
            // Tapping the photo overlay itself closes it, with the same restore as onBackPressed
            // except that the member form is left alone.
            R.id.layout_detail_foto -> {
                layout_detail_foto.visibility = LinearLayout.GONE
                enFoto = false

                if(enInstrumentos){
                    artProfile_fragmentViewP.visibility = ViewPager.VISIBLE
                    artProfile_instrumentsBtn.visibility = Button.VISIBLE
                    artProfile_stylesBtn.visibility = Button.VISIBLE
                    divider6.visibility = Button.VISIBLE
                }
            }
            R.id.civFotoIntegranteNuevo -> {
                botonFotoIntegrante()
            }
            // Saves the member form. inEdit selects editarIntegrantes, which also needs idFoto and
            // idDoc from editarIntegrante, or else agregarIntegrantes. The form is then cleared,
            // the button goes back to disabled grey and conFotoLista is reset, so the next add
            // starts with no photo.
            R.id.btnFotoPerfilCambiarNuevo -> {
                if(inEdit){
                    val nombre = editNombreIntegranteNuevo.text.toString()
                    val especialidad = editEspecialidad.text.toString()
                    presenter.editarIntegrantes(nombre, especialidad, urlFotoIntegrante, idFoto, idDoc)
                } else {
                    val nombre = editNombreIntegranteNuevo.text.toString()
                    val especialidad = editEspecialidad.text.toString()
                    presenter.agregarIntegrantes(nombre, especialidad, urlFotoIntegrante)
                }
                editEspecialidad.setText("")
                editNombreIntegranteNuevo.setText("")
                btnFotoPerfilCambiarNuevo.isEnabled = false
                btnFotoPerfilCambiarNuevo.setBackgroundResource(R.drawable.formato_botones_gris_claro)
                layout_agregar_integrantes.visibility = LinearLayout.GONE
                conFotoLista = false
            }
            R.id.btnAtrasIntegrante -> {
                layout_agregar_integrantes.visibility = LinearLayout.GONE
                enFoto = false

                // Only the pager is shown again here; the genres and instruments buttons keep
                // their current visibility.
                if(enInstrumentos){
                    artProfile_fragmentViewP.visibility = ViewPager.VISIBLE
                }
            }
            R.id.btnMisShow -> {
                verMisShows()
            }
        }
    }

    fun verMisShows(){
        startActivity(Intent(this, ArtistaShowsActivity::class.java))
    }

    /**
     * With no Facebook link, the add dialog opens directly. With a link, a choice dialog either
     * opens it with ACTION_VIEW or reopens the add dialog to change it. The current YouTube and
     * Instagram values are passed along so the presenter receives all three. The try covers
     * building and showing the dialogs, while ir() runs later from the dialog.
     */
    fun irFacebook(){
        try {
            if (perfilFacebook.isNullOrEmpty()) {
                dialogoAgregarRedSocialFacebook("facebook", perfilYouTube, perfilInstagram)
            } else {
                val elegirDialogo = DialogoRedSocialElegir.newInstance()
                elegirDialogo.listener = object : DialogoRedSocialElegir.IDialogoRedEdit {
                    override fun ir() {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(perfilFacebook)
                        startActivity(intent)
                    }

                    override fun editar() {
                        dialogoAgregarRedSocialFacebook("facebook", perfilYouTube, perfilInstagram)
                    }

                }
                elegirDialogo.show(supportFragmentManager, "Elegir")
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Same flow as irFacebook for the YouTube link, passing the Facebook and Instagram values
     * along.
     */
    fun irYouTube(){
        try {
            if (perfilYouTube.isNullOrEmpty()) {
                dialogoAgregarRedSocialYouTube("youtube", perfilFacebook, perfilInstagram)
            } else {
                val elegirDialogo = DialogoRedSocialElegir.newInstance()
                elegirDialogo.listener = object : DialogoRedSocialElegir.IDialogoRedEdit {
                    override fun ir() {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(perfilYouTube)
                        startActivity(intent)
                    }

                    override fun editar() {
                        dialogoAgregarRedSocialYouTube("youtube", perfilFacebook, perfilInstagram)
                    }

                }
                elegirDialogo.show(supportFragmentManager, "Elegir")
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Same flow for Instagram. The stored value is parsed as a full profile URL because
     * dialogoAgregarRedSocialInstagram prefixes the typed handle.
     */
    fun irInstagram(){
        try {
            if (perfilInstagram.isNullOrEmpty()) {
                dialogoAgregarRedSocialInstagram("instagram", perfilFacebook, perfilYouTube)
            } else {
                val elegirDialogo = DialogoRedSocialElegir.newInstance()
                elegirDialogo.listener = object : DialogoRedSocialElegir.IDialogoRedEdit {
                    override fun ir() {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(perfilInstagram)
                        startActivity(intent)
                    }

                    override fun editar() {
                        dialogoAgregarRedSocialInstagram("instagram", perfilFacebook, perfilYouTube)
                    }

                }
                elegirDialogo.show(supportFragmentManager, "Elegir")
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Opens a chooser for any image; the result arrives in onActivityResult with request code
     * 1234. The photo overlay is hidden as soon as the chooser starts.
     */
    fun botonFoto(){
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),1234)
        layout_detail_foto.visibility = LinearLayout.GONE
    }

    /**
     * Same picker for the member photo; its result, under request code 1232, only fills the form
     * preview.
     */
    fun botonFotoIntegrante(){
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),1232)
    }

    /**
     * urlf and name are lateinit and assigned only in showArtistProfileInfo, so before the artist
     * data has arrived this does nothing.
     */
    fun fotoPerfil(){
        if (!::urlf.isInitialized || !::name.isInitialized) return
        val options = RequestOptions()
                .placeholder(R.drawable.ic_perfil_sin_foto)
                .error(R.drawable.ic_perfil_sin_foto)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)

        Glide.with(applicationContext).load(urlf).apply(options).into(civFotoCliente)

        tvNombrePerfilCambiar.text = name

        layout_detail_foto.visibility = LinearLayout.VISIBLE

        // The overlay takes the pager's place, so the pager and its toggle buttons are hidden
        // while it is open. onBackPressed and the overlay's own click restore them when
        // enInstrumentos is true.
        artProfile_instrumentsBtn.visibility = Button.INVISIBLE
        artProfile_stylesBtn.visibility = Button.INVISIBLE
        divider6.visibility = Button.INVISIBLE
        artProfile_fragmentViewP.visibility = ViewPager.INVISIBLE

        enFoto = true

        // Refreshes the three cached links from the map each time the overlay opens, so the social
        // buttons act on the latest values.
        perfilInstagram = redesSociales["instagram"]
        perfilYouTube = redesSociales["youtube"]
        perfilFacebook = redesSociales["facebook"]

        // When the map has no links at all, the presenter is sent this map with empty strings for
        // all three networks.
        if(redesSociales.isEmpty()){
            cargarRedes()
        }
    }

    /**
     * The typed value is trimmed and used as the Facebook link as typed. The YouTube and Instagram
     * values are the ones captured when the dialog was opened. The whole map goes to
     * presenter.agregarRedes along with all three values, and volver only dismisses the dialog.
     */
    fun dialogoAgregarRedSocialFacebook(redSocial: String, perfilYouTube: String?, perfilInstagram: String?) {
        val dialogo = DialogoAgregarRedSocial.newInstance(redSocial)
        dialogo.listener = object : DialogoAgregarRedSocial.IDialogoRedEdit {
            override fun cambiar() {
                val perfilFacebook = dialogo.input!!.text.toString().trim()
                presenter.agregarRedes(redesSociales, perfilFacebook, perfilYouTube, perfilInstagram)
            }
            override fun volver() {
                dialogo.dismiss()
            }
        }
        dialogo.show(supportFragmentManager, "redSocial")
    }

    /**
     * Same as the Facebook dialog, with the trimmed typed value taken as the YouTube link.
     */
    fun dialogoAgregarRedSocialYouTube(redSocial: String, perfilFacebook: String?, perfilInstagram: String?) {
        val dialogo = DialogoAgregarRedSocial.newInstance(redSocial)
        dialogo.listener = object : DialogoAgregarRedSocial.IDialogoRedEdit {
            override fun cambiar() {
                val perfilYouTube = dialogo.input!!.text.toString().trim()
                presenter.agregarRedes(redesSociales, perfilFacebook, perfilYouTube, perfilInstagram)
            }

            override fun volver() {
                dialogo.dismiss()
            }
        }
        dialogo.show(supportFragmentManager, "redSocial")
    }

    fun dialogoAgregarRedSocialInstagram(redSocial: String, perfilFacebook: String?, perfilYouTube: String?) {
        val dialogo = DialogoAgregarRedSocial.newInstance(redSocial)
        dialogo.listener = object : DialogoAgregarRedSocial.IDialogoRedEdit {
            override fun cambiar() {
                // Unlike the other two networks, the trimmed Instagram handle is appended to the
                // fixed Instagram profile address. Example: typing " banda " stores that address
                // followed by "banda".
                val perfilInstagram = "https://www.instagram.com/" + dialogo.input!!.text.toString().trim()
                presenter.agregarRedes(redesSociales, perfilFacebook, perfilYouTube, perfilInstagram)
            }

            override fun volver() {
                dialogo.dismiss()
            }
        }
        dialogo.show(supportFragmentManager, "redSocial")
    }

    /**
     * Used by both top bar buttons and by back when no overlay is open.
     */
    fun goBack(){
        finish()
    }

    //  Ir a las notificaciones
    fun goToNotifications(){
        startActivity(Intent(this, ArtistaNotificacionesActivity::class.java))
    }

    //  Obtener informacion del artista
    private fun loadArtistInfo(){
        presenter.getArtistData()
    }

    private fun cargarRedes(){
        presenter.agregarRedes(redesSociales, "", "", "")
    }

    //  AccionesInforPersonalArtista
    private inner class AccionesInforPersonalArtista : ArtistProfileInfoFragment.IInfoPersonalArtistaFr {

        override
        /**
         * Opens the edit form for a solo artist in the content frame, filled from artista; a null
         * phone becomes an empty string. When the form is done, AccionesInfoPersonalEdit brings
         * back the info view through goToInfo.
         */
        fun editarDatos() {
            val nombres = artista.nombreArtistico
            val correo = artista.correoArtista
            val celular = artista.celular ?: ""
            val descripcion = artista.descripcion
            val ciudad = artista.ciudadServicio
            val fr = ArtistProfileInfoEditFragment.newInstance(nombres, correo, celular, descripcion, ciudad)
            fr.interfazFragment = AccionesInfoPersonalEdit()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_fragmentos, fr)
                    .commit()
        }
    }

    //  AccionesInfoGrupo
    private inner class AccionesInforGrupo : GrupoPerfilInfoFragment.IInfoGrupoArtistaFr {

        override
        /**
         * Same edit flow for a group, using GrupoPerfilInfoEditFragment and returning through
         * AccionesInfoGrupoEdit.
         */
        fun editarDatos() {
            val nombres = artista.nombreArtistico
            val correo = artista.correoArtista
            val celular = artista.celular ?: ""
            val descripcion = artista.descripcion
            val ciudad = artista.ciudadServicio
            val fr = GrupoPerfilInfoEditFragment.newInstance(nombres, correo, celular, descripcion, ciudad)
            fr.interfazFragment = AccionesInfoGrupoEdit()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_fragmentos, fr)
                    .commit()
        }

        override
        /**
         * Opens the member form empty for adding. inEdit is false and there is no photo yet, so
         * the save button stays disabled until a photo, a name and a specialty are all given.
         * enFoto is set so that back closes the form.
         */
        fun principal() {
            inEdit = false
            conFotoLista = false
            layout_agregar_integrantes.visibility = LinearLayout.VISIBLE
            artProfile_fragmentViewP.visibility = ViewPager.INVISIBLE
            editNombreIntegranteNuevo.setText("")
            editEspecialidad.setText("")
            civFotoIntegranteNuevo.setImageResource(R.drawable.ic_perfil_sin_foto)
            enFoto = true
        }

        override fun editarIntegrante(integr: Integrante) {
            // conFotoLista is set before the setText calls, which fire the TextWatchers. So a
            // member who already has a name and specialty opens with the save button enabled.
            inEdit = true
            conFotoLista = true
            //  cargar información
            editNombreIntegranteNuevo.setText(integr.nombre)
            editEspecialidad.setText(integr.especialidad)
            val options = RequestOptions()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
            Glide.with(applicationContext).load(integr.urlFotoPerfil).apply(options).into(civFotoIntegranteNuevo)
            idFoto = integr.idFoto.toString()
            // Keeps the current photo URL unless a new pick with request code 1232 replaces it
            // before saving.
            urlFotoIntegrante = integr.urlFotoPerfil.toString()
            idDoc = integr.uidDocumento
            layout_agregar_integrantes.visibility = LinearLayout.VISIBLE
            artProfile_fragmentViewP.visibility = ViewPager.INVISIBLE
            enFoto = true
        }
    }

    //  AccionesInfoGrupoEdit
    private inner class AccionesInfoGrupoEdit : GrupoPerfilInfoEditFragment.IInfoPersonalArtistaEditFr {

        override
        /**
         * Both edit callbacks return to the info section, which puts infoGrupo or infoArtist back
         * in the frame.
         */
        fun cambiarFragment() {
            listener.goToInfo()
        }
    }

    //  AccionesInfoPersonalEdit
    private inner class AccionesInfoPersonalEdit : ArtistProfileInfoEditFragment.IInfoPersonalArtistaEditFr {

        override
        fun cambiarFragment() {
            listener.goToInfo()
        }
    }

    //  AccionesInfoPago
    private inner class AccionesInfoPago : ArtistPagosFragment.IInfoPago {

        /**
         * The payments view asks to edit, so the edit fragment is shown; cambiarVista below
         * switches back to the view fragment.
         */
        override
        fun editarDatos() {
            listener.goToEditPayments()
        }
    }

    //  AccionesInfoPagoEdit
    private inner class AccionesInfoPagoEdit : ArtistaPagosEditFragment.IinfoPagoEdit {

        override
        fun cambiarVista() {
            listener.goToPayments()
        }
    }

    //Interface Actions ArtistProfileView
    inner class ActionsArtistProfileView : IArtistProfileView{

        override
        /**
         * Receives the loaded artist from the presenter and applies it in order: profile photo,
         * title name, section fragments, social links, then the starting section.
         */
        fun showArtistProfileInfo(artist: Artista) {
            artista = artist
            // Load profile photo
            urlf = artista.urlFotoPerfil
            val options = RequestOptions()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
            Glide.with(applicationContext).load(urlf).apply(options).into(artProfile_profileImage)
            // Stop progressBar
            desaparecerProgressBar()
            // Artist name
            if(artist.nombres != null && artist.apellidos != null){
                // Name resolution: nombres "Ana" and apellidos "Ruiz" give "Ana Ruiz"; if only one
                // is present, that one is used; if neither is, the nombreGrupo string is used. For
                // a group, the block after this replaces the name with nombreArtistico.
                val nombres = artista.nombres!!
                val apellidos = artista.apellidos!!
                name = "$nombres $apellidos"
                artProfile_artNameTitle.text = name
            } else if(artist.nombres != null && artist.apellidos == null){
                name = artista.nombres!!
                artProfile_artNameTitle.text = name
            } else if(artist.nombres == null && artist.apellidos != null){
                name = artista.apellidos!!
                artProfile_artNameTitle.text = name
            } else {
                name = resources.getString(R.string.nombreGrupo)
                artProfile_artNameTitle.text = name
            }
            if(!artist.solista){
                name = artista.nombreArtistico
                artProfile_artNameTitle.text = name
            }
            // Must run before the section switch below, because goToInfo and goToPayments use the
            // fragments it creates.
            fragmentos()

            // From here on the keys "facebook", "youtube" and "instagram" are read from the
            // artist's own map, and the three profiles follow it.
            redesSociales = artista.redesSociales
            perfilInstagram = redesSociales["instagram"]
            perfilYouTube = redesSociales["youtube"]
            perfilFacebook = redesSociales["facebook"]

            // Open the requested section
            val i = getIntent()
            val tipoInt = i?.getStringExtra("pago")

            // An active pager section stays active on reload. Otherwise, an intent extra "pago"
            // equal to "pago" opens payments, and anything else, including no extra, opens videos.
            if(enInstrumentos){
                listener.goToInstruments()
            } else {
                // tipoInt may be null; Kotlin's nullable equals then returns false, so the videos
                // branch runs.
                if(tipoInt.equals("pago", ignoreCase = false)){
                    listener.goToPayments()
                } else {
                    videos()
                }
            }
        }

        override
        fun verFoto(uri: Uri) {

        }

        override
        fun errorInternet() {
            errorSinInternet()
        }
    }

    /**
     * Given to each VideosFragment in videos() as its interfaz.
     */
    inner class AccionesVideos : VideosFragment.VideosFr {

        // DialogoVerVideoListener starts the players from this activity.
        val activity: ArtistProfileActivity
            get() = this@ArtistProfileActivity

        override
        /**
         * Asks whether to play the video (url is its id) in the app's player or in YouTube. Going
         * back just closes the dialog.
         */
        fun verVideo(url: String) {
            val dialogo = DialogoVerVideoElegir.newInstance()
            dialogo.listener = DialogoVerVideoListener(this, url, dialogo)
            dialogo.show(supportFragmentManager, "VerVideo")
        }
    }

    //Interface ProfileActionsArtist
    inner class ProfileActionsArtist : IArtistProfileListener{

        override
        /**
         * videos() does the rest: it hides the pager, resets enInstrumentos and loads the
         * fragment.
         */
        fun goToVideos(){
            fl_fragmentos.visibility = FrameLayout.VISIBLE
            artProfile_instrumentsBtn.visibility = Button.GONE
            artProfile_stylesBtn.visibility = Button.GONE
            divider6.visibility = Button.GONE

            videos()
        }

        override
        /**
         * Shows the solo or group info fragment depending on artista.solista and marks the info
         * icon as selected, with plain icons elsewhere. Reached from the info button and from both
         * edit fragments when they finish.
         */
        fun goToInfo() {
            fl_fragmentos.visibility = FrameLayout.VISIBLE

            enInstrumentos = false
            artProfile_fragmentViewP.visibility = ViewPager.INVISIBLE
            fl_fragmentos.visibility = FrameLayout.VISIBLE
            artProfile_instrumentsBtn.visibility = Button.GONE
            artProfile_stylesBtn.visibility = Button.GONE
            divider6.visibility = Button.GONE

            artProfile_videosBtn.setImageResource(R.drawable.ic_boton_videos)
            artProfile_genresBtn.setImageResource(R.drawable.ic_boton_generos)
            artProfile_payInfoBtn.setImageResource(R.drawable.ic_boton_dinero_blanco)

            if(!artista.solista){
                //  Grupo
                artProfile_infoBtn.setImageResource(R.drawable.integrantes_gris)
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_fragmentos, infoGrupo)
                        .commit()
            } else {
                //  Solista
                artProfile_infoBtn.setImageResource(R.drawable.ic_boton_info_solista_seleccionado)
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_fragmentos, infoArtist)
                        .commit()
            }
        }

        override
        /**
         * The only section that uses the pager rather than the fragment frame. No transaction is
         * needed because the pager was filled in setupViewPager. Setting enInstrumentos to true
         * makes overlays and reloads return here.
         */
        fun goToInstruments() {
            enInstrumentos = true
            fl_fragmentos.visibility = FrameLayout.GONE
            artProfile_instrumentsBtn.visibility = Button.VISIBLE
            artProfile_stylesBtn.visibility = Button.VISIBLE
            divider6.visibility = Button.VISIBLE
            artProfile_fragmentViewP.visibility = ViewPager.VISIBLE

            artProfile_videosBtn.setImageResource(R.drawable.ic_boton_videos)

            if(!artista.solista){
                artProfile_infoBtn.setImageResource(R.drawable.integrantes_blanco)
            } else {
                artProfile_infoBtn.setImageResource(R.drawable.ic_boton_info_solista)
            }

            artProfile_genresBtn.setImageResource(R.drawable.ic_boton_generos_seleccionado)
            artProfile_payInfoBtn.setImageResource(R.drawable.ic_boton_dinero_blanco)
        }

        override
        /**
         * The callback is attached each time before the payments fragment is shown, since the same
         * instance is reused.
         */
        fun goToPayments() {
            fl_fragmentos.visibility = FrameLayout.VISIBLE
            artProfile_instrumentsBtn.visibility = Button.GONE
            artProfile_stylesBtn.visibility = Button.GONE
            divider6.visibility = Button.GONE
            enInstrumentos = false
            artProfile_fragmentViewP.visibility = ViewPager.INVISIBLE
            fl_fragmentos.visibility = FrameLayout.VISIBLE

            artProfile_videosBtn.setImageResource(R.drawable.ic_boton_videos)

            if(!artista.solista){
                artProfile_infoBtn.setImageResource(R.drawable.integrantes_blanco)
            } else {
                artProfile_infoBtn.setImageResource(R.drawable.ic_boton_info_solista)
            }

            artProfile_genresBtn.setImageResource(R.drawable.ic_boton_generos)
            artProfile_payInfoBtn.setImageResource(R.drawable.ic_boton_dinero_gris)
            paymentArtist.iInfoPago = AccionesInfoPago()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_fragmentos, paymentArtist)
                    .commit()
        }

        override
        /**
         * Same layout as payments but with the edit fragment; the dinero_gris icon marks the
         * section in both.
         */
        fun goToEditPayments() {
            fl_fragmentos.visibility = FrameLayout.VISIBLE
            artProfile_instrumentsBtn.visibility = Button.GONE
            artProfile_stylesBtn.visibility = Button.GONE
            divider6.visibility = Button.GONE
            enInstrumentos = false
            artProfile_fragmentViewP.visibility = ViewPager.INVISIBLE
            fl_fragmentos.visibility = FrameLayout.VISIBLE
            artProfile_videosBtn.setImageResource(R.drawable.ic_boton_videos)

            if(!artista.solista){
                artProfile_infoBtn.setImageResource(R.drawable.integrantes_blanco)
            } else {
                artProfile_infoBtn.setImageResource(R.drawable.ic_boton_info_solista)
            }

            artProfile_genresBtn.setImageResource(R.drawable.ic_boton_generos)
            artProfile_payInfoBtn.setImageResource(R.drawable.ic_boton_dinero_gris)
            paymentEditArtist.interfazFragment = AccionesInfoPagoEdit()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_fragmentos, paymentEditArtist)
                    .commit()
        }

        override
        fun verFoto(uri: Uri) {

        }

        override
        fun getArtist(artist: Artista) {

        }

        override
        /**
         * Network errors reported to either callback object end in errorSinInternet.
         */
        fun errorInternet() {
            errorSinInternet()
        }

    }

}
