/*
 * Shows two buttons, for an artist's styles and instruments, and reports the choice to a host
 * through EstilosInstrumentosFr as an index: 0 for styles, 1 for instruments. The host must assign
 * interfazFagment before the view is created, because onViewCreated requests the styles page
 * straight away. cambiarColores takes the same index and swaps which button gets the dark drawable
 * and which gets the faded one.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InstrumentosGeneros

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.evridex.musaapp.Base.BaseFragment
import com.evridex.musaapp.R

class ArtistaInstrumentosEstilosFragment() : BaseFragment(), View.OnClickListener {
    lateinit var vista: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        vista = inflater.inflate(R.layout.fragment_artprofile_instruments_and_styles, null, false)
        return vista
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listeners()
        // Styles is the default page every time the view is created, so the host receives
        // cambiarFragment(0) before any click happens.
        goToStyles()

    }

    fun listeners() {
        vista.findViewById<Button>(R.id.artProfile_stylesBtn).setOnClickListener(this)
        vista.findViewById<Button>(R.id.artProfile_instrumentsBtn).setOnClickListener(this)
    }


    /**
     * Maps the clicked view's id to one of the two index requests. Clicks from any other view fall
     * through the when and do nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.artProfile_instrumentsBtn -> goToInstruments()
            R.id.artProfile_stylesBtn -> goToStyles()
        }
    }

    fun goToStyles() {
        interfazFagment.cambiarFragment(0)
    }

    fun goToInstruments() {
        interfazFagment.cambiarFragment(1)
    }

    /**
     * With 0 the styles button gets the black drawable and the instruments button the faded one.
     * With 1 the roles are reversed. Any other value leaves both buttons unchanged.
     */
    fun cambiarColores(boton: Int) {
        if (boton == 0) {
            vista.findViewById<Button>(R.id.artProfile_instrumentsBtn).setBackgroundResource(R.color.color_negro_al_20)
            vista.findViewById<Button>(R.id.artProfile_instrumentsBtn).setBackgroundDrawable(resources.getDrawable(R.drawable.formato_botones_opacos))
            vista.findViewById<Button>(R.id.artProfile_stylesBtn).setBackgroundResource(R.color.color_negro_al_75)
            vista.findViewById<Button>(R.id.artProfile_stylesBtn).setBackgroundDrawable(resources.getDrawable(R.drawable.formato_botones_negros))
        } else if (boton == 1) {
            vista.findViewById<Button>(R.id.artProfile_stylesBtn).setBackgroundResource(R.color.color_negro_al_20)
            vista.findViewById<Button>(R.id.artProfile_stylesBtn).setBackgroundDrawable(resources.getDrawable(R.drawable.formato_botones_opacos))
            vista.findViewById<Button>(R.id.artProfile_instrumentsBtn).setBackgroundResource(R.color.color_negro_al_75)
            vista.findViewById<Button>(R.id.artProfile_instrumentsBtn).setBackgroundDrawable(resources.getDrawable(R.drawable.formato_botones_negros))
        }
    }

    /**
     * Stays unset until the host assigns it. Reading it earlier, which includes onViewCreated's
     * call to goToStyles, throws UninitializedPropertyAccessException.
     */
    lateinit var interfazFagment: EstilosInstrumentosFr

    /**
     * Callback to the host. The valor it receives is 0 for styles or 1 for instruments, matching
     * what cambiarColores accepts.
     */
    interface EstilosInstrumentosFr {
        fun cambiarFragment(valor: Int)
    }

    companion object {
        fun newInstance(): ArtistaInstrumentosEstilosFragment {
            val fragment = ArtistaInstrumentosEstilosFragment()
            return fragment
        }
    }
}
