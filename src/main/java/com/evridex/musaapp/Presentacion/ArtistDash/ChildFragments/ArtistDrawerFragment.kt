/*
 * Shows the artist dashboard's side drawer, where each of its six buttons hands navigation to an
 * ArtistDrawerListener given through newInstance. On every resume it reopens the
 * alertaNotificacion preferences and passes the payment and help keys, each with its dot view, to
 * notificarPunto. Tapping payment or help first passes the same key and view to
 * quitarNotificacionPunto, then navigates. The preferences are assigned only in onResume, so the
 * clicks rely on the fragment having resumed.
 */
package com.evridex.musaapp.Presentacion.ArtistDash.ChildFragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.evridex.musaapp.Base.BaseFragment
import com.evridex.musaapp.R

class ArtistDrawerFragment : BaseFragment(), View.OnClickListener {
    lateinit var vista : View
    /**
     * Set only by newInstance; every click handler calls it without a check.
     */
    lateinit var listener : ArtistDrawerListener
    /**
     * Assigned in pedirPreferences on each resume and read by the payment and help clicks.
     */
    lateinit var sharedPreferences: SharedPreferences


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Kept in vista because onClick and pedirPreferences find the notification dot views
        // through it.
        vista = inflater.inflate(R.layout.fragment_artdrawer, null, false)
        return vista
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.artdrawer_promotionsBtn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.artdrawer_historyBtn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.artdrawer_paymentInfoBtn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.artdrawer_helpBtn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.artdrawer_logOutBtn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnIrPerfilCliente).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view is ignored, and ids not listed in the when do nothing.
        if (v != null) {
            when(v.id){
                R.id.artdrawer_promotionsBtn -> listener.gotoPromotions()
                R.id.artdrawer_historyBtn -> listener.gotoHistory()
                R.id.artdrawer_paymentInfoBtn -> {
                    quitarNotificacionPunto(sharedPreferences, "pagoArtista", vista.findViewById(R.id.viewNotificacionPago))
                    listener.gotoPaymentInfo()
                }
                R.id.artdrawer_helpBtn -> {
                    quitarNotificacionPunto(sharedPreferences, "ayuda", vista.findViewById(R.id.viewNotificacionAyuda))
                    listener.gotoHelp()
                }
                R.id.artdrawer_logOutBtn -> listener.logOut()
                R.id.btnIrPerfilCliente -> {
                    listener.goToCliente()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than once in onViewCreated lets the dots follow preference
        // changes made while the drawer was paused.
        pedirPreferences()
    }

    private fun pedirPreferences(){
        sharedPreferences = requireContext().getSharedPreferences("alertaNotificacion", Context.MODE_PRIVATE)
        notificarPunto(sharedPreferences, "pagoArtista", vista.findViewById(R.id.viewNotificacionPago))
        notificarPunto(sharedPreferences, "ayuda", vista.findViewById(R.id.viewNotificacionAyuda))

    }

    companion object {
        fun newInstance(listener: ArtistDrawerListener) : ArtistDrawerFragment{
            val drawerFragment = ArtistDrawerFragment()
            drawerFragment.listener = listener
            return drawerFragment

        }
    }
}
