/*
 * Sends a click through the holder's adapter to its listener's agregarIntegrante; the clicked view
 * itself is not read.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.Implementacion

import android.view.View

internal class ConfigurarIntegrantesClickListener(private val holder: IntegrantesAdapter.IntegrantesViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.adapter.listener.agregarIntegrante()
    }
}
