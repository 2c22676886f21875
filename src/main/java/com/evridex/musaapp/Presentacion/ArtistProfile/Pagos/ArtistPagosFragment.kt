/*
 * Displays the payment data and show totals of an Artista kept in the fragment arguments, and
 * forwards edit taps to a host. onCreateView shows the progress bar and inflates vista;
 * onViewCreated then runs initialize, which fills the views from artista and hides the progress
 * bar again.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Pagos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.evridex.musaapp.Base.BaseFragment
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.R

import java.text.DecimalFormat

class ArtistPagosFragment : BaseFragment() {


    /**
     * Implemented by the host to handle the edit button; the fragment only ever calls editarDatos.
     */
    interface IInfoPago {
        fun editarDatos()
    }

    lateinit var vista: View
    /**
     * Read from the arguments newInstance writes, so a fragment the system recreates still has it.
     */
    val artista: Artista
        get() = arguments!!.getSerializable("artista") as Artista
    /**
     * Must be assigned by the host before the edit button is tapped, or the lateinit access
     * throws.
     */
    lateinit var iInfoPago: IInfoPago

    companion object {
        fun newInstance(artista: Artista): ArtistPagosFragment {
            val fragmento = ArtistPagosFragment()
            fragmento.arguments = Bundle().apply { putSerializable("artista", artista) }
            return fragmento
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        super.onCreateView(inflater, container, savedInstanceState)

        aparecerProgressBar()
        vista = inflater.inflate(R.layout.fragment_artprofile_payinfo, null, false)
        return vista
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }


    private fun initialize()
    {
        vista.findViewById<TextView>(R.id.textViewDone).text = artista.totalShows.toString() + " shows"
        vista.findViewById<TextView>(R.id.artProfile_artName).text = artista.banco
        vista.findViewById<TextView>(R.id.artProfile_mail).text = artista.tipoCuenta
        vista.findViewById<TextView>(R.id.artProfile_password).text = artista.ciudadCuenta
        vista.findViewById<TextView>(R.id.artProfile_phone).text = artista.numeroCuenta.toString()

        // Groups thousands and keeps at most two decimals without padding zeros, so 1234567.891
        // becomes 1,234,567.89 and 1500.5 becomes 1,500.5 under a comma-and-dot locale.
        val df = DecimalFormat("###,###.##")

        val total = "$" + df.format(artista.valorTotalShows)

        vista.findViewById<TextView>(R.id.textViewValue).text = total

        vista.findViewById<Button>(R.id.btnEditar).setOnClickListener {
            iInfoPago.editarDatos()
        }

        desaparecerProgressBar()
    }



}
