/*
 * Shows an artist's name, show count, rating and photo in the dashboard's profile header, and
 * sends taps on the photo to an IPerfilListener. onViewCreated creates the presenter with the
 * inner AccionesInfoPersonal as its callback. It then asks the presenter for the artist and, when
 * no token is stored, for a token; the results return through perfilArtista, tokenGuardado or
 * errorNoInternet. initialize must run first, because those steps and onDestroyView use the
 * lateinit presenter.
 */
package com.evridex.musaapp.Presentacion.ArtistDash.Perfil

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evridex.musaapp.Base.BaseFragment
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.ArtistaDash
import com.evridex.musaapp.Presentacion.ArtistDash.Perfil.Implementacion.IPerfilListener
import com.evridex.musaapp.Presentacion.ArtistDash.Perfil.Implementacion.IProfileInfoFragmentPresenter
import com.evridex.musaapp.Presentacion.ArtistDash.Perfil.Implementacion.ProfileInfoFragmentPresenter
import com.evridex.musaapp.R

import de.hdodenhof.circleimageview.CircleImageView

class ProfileInfoFragment : BaseFragment(), View.OnClickListener {
    lateinit var vista : View
    lateinit var presenter: IProfileInfoFragmentPresenter
    /**
     * Set only by newInstance; onClick calls it without a check.
     */
    lateinit var listener: IPerfilListener
    lateinit var artistaInfo: Artista

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        vista = inflater.inflate(R.layout.fragment_profileinfo, null, false)
        return vista
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        loadArtistInfo()
        pedirToken()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The artist query started in onViewCreated writes into this view, so it stops with it.
        presenter.stopListener()
    }

    fun pedirToken(){
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        val tk = preferences.getString("tokenMusico", "")
        // A missing or empty tokenMusico in the default preferences triggers the request, and any
        // stored value skips it, so each view creation asks at most once.
        if (tk == null || tk.isEmpty()){
            presenter.pedirToken()
        }
    }

    fun loadArtistInfo(){
        presenter.informacionArtista()
    }

    fun initialize(){
        // AccionesInfoPersonal is an inner class, so each callback reads this fragment's vista and
        // resources directly.
        presenter = ProfileInfoFragmentPresenter(requireActivity(), AccionesInfoPersonal())
        requireView().findViewById<CircleImageView>(R.id.profinfo_profileImage).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the profile image registers this listener, so any click opens the profile.
        listener.gotoProfile()
    }

    inner class AccionesInfoPersonal : IArtistInfoFragmentView{
        override fun perfilArtista(artista: ArtistaDash) {
            // The first answer can still arrive after the view is gone (stopListener does not
            // cancel it), for example on a fragment that a recreated dashboard replaced.
            if (view == null) return
            // Builds the display name. With both parts, "Ana" + " " + "Ruiz" gives "Ana Ruiz". A
            // single part is shown as is, and with neither part the nombreGrupo string is used.
            if (artista.nombres!=null && artista.apellidos!=null){
                val nombreComplecto = artista.nombres+" "+artista.apellidos
                vista.findViewById<TextView>(R.id.profinfo_artname).text = nombreComplecto
            }
            else if(artista.nombres!=null && artista.apellidos==null){
                val nombreComplecto = artista.nombres
                vista.findViewById<TextView>(R.id.profinfo_artname).text = nombreComplecto
            }
            else if (artista.nombres==null && artista.apellidos!=null){
                val nombreComplecto = artista.apellidos
                vista.findViewById<TextView>(R.id.profinfo_artname).text = nombreComplecto
            }
            else
            {
                vista.findViewById<TextView>(R.id.profinfo_artname).text = getString(R.string.nombreGrupo)
            }
            // A missing value shows "0" shows or an empty rating instead of keeping the previous
            // content.
            if(artista.totalShows != null) vista.findViewById<TextView>(R.id.profinfo_showCount).text = artista.totalShows!!.toInt().toString()
            else vista.findViewById<TextView>(R.id.profinfo_showCount).text = "0"
            if(artista.calificacion != null)  vista.findViewById<RatingBar>(R.id.profinfo_rating).rating = artista.calificacion!!.toFloat()
            else vista.findViewById<RatingBar>(R.id.profinfo_rating).rating = 0.0F
            // The placeholder and the error image are the same default picture, so a loading, null
            // or failed URL all show it. Any exception raised while building or starting the
            // request is swallowed.
            try {
                val reqoption = RequestOptions()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                Glide.with(requireContext())
                    .load(artista.urlFotoPerfil)
                    .apply(reqoption)
                    .into(requireView().findViewById<CircleImageView>(R.id.profinfo_profileImage))
            }
            catch (e : Exception){

            }
        }

        /**
         * No UI reacts to a saved token.
         */
        override fun tokenGuardado() {

        }

        override fun errorNoInternet() {
            // Passed on to errorSinInternet rather than handled here.
            errorSinInternet()
        }

    }

    companion object {
        /**
         * Creates the fragment and attaches the listener that photo taps report to.
         */
        fun newInstance(listener: IPerfilListener) : ProfileInfoFragment{
            val profileInfoFragment = ProfileInfoFragment()
            profileInfoFragment.listener = listener
            return profileInfoFragment
        }
    }
}
