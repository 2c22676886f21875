/*
 * Shows an artist's public details read from the fragment arguments and passes edit requests to a
 * host through a callback. newInstance stores the artist; onViewCreated shows the progress bar,
 * then initialize fills the text views, hides the bar again and registers this fragment as the
 * fab's click listener. A fab click goes through onClick and goToEdit to editarDatos on
 * interfazFragment, which must be assigned before then.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Informacion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.evridex.musaapp.Base.BaseFragment
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.R

class ArtistProfileInfoFragment: BaseFragment(),View.OnClickListener {
    /**
     * Reads the arguments again on every access, so it throws if the fragment has no arguments or
     * no artist under that key.
     */
    val artista: Artista
        get() = arguments!!.getSerializable("artista") as Artista
    lateinit var vista: View
    /**
     * Never assigned here; clicking the fab before a host sets it throws, as with any unset
     * lateinit property.
     */
    lateinit var interfazFragment: IInfoPersonalArtistaFr

    companion object{
        /**
         * Stores the artist in the arguments, so a fragment the system recreates still has it when
         * initialize reads it.
         */
        fun newInstance(artista: Artista): ArtistProfileInfoFragment{
            val args = ArtistProfileInfoFragment()
            args.arguments = Bundle().apply { putSerializable("artista", artista) }
            return args
        }
    }

    interface IInfoPersonalArtistaFr{
        fun editarDatos()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.fragment_artprofile_personalinfo, null, false)
        vista = v
        return vista
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        aparecerProgressBar()
        initialize()
    }

    fun initialize() {
        vista.findViewById<TextView>(R.id.artProfile_artName).text = artista.nombreArtistico
        vista.findViewById<TextView>(R.id.tvCiudad).text = artista.ciudadServicio
        vista.findViewById<TextView>(R.id.tvCorreo).text = artista.correoArtista
        vista.findViewById<TextView>(R.id.tvCelular).text = artista.celular
        // A null or empty description falls back to the default string resource.
        if (artista.descripcion.isNullOrEmpty())vista.findViewById<TextView>(R.id.textViewDescripcion).text = getString(R.string.descripcion_default)
        else vista.findViewById<TextView>(R.id.textViewDescripcion).text = artista.descripcion
        desaparecerProgressBar()
        // requireView returns the view made in onCreateView, because initialize runs from
        // onViewCreated.
        requireView().findViewById<Button>(R.id.fab).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the fab id is handled; clicks from any other view do nothing.
        when(v!!.id){
            R.id.fab -> goToEdit()
        }
    }

    fun goToEdit(){
        interfazFragment.editarDatos()
    }
}
