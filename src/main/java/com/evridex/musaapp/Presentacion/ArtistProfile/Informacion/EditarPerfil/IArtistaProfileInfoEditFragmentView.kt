/*
 * Callbacks given to the edit presenter, implemented by the fragment's ActionsProfileView.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.EditarPerfil

import com.evridex.musaapp.Base.IBaseView
import com.evridex.musaapp.Modelos.Recursos

interface IArtistaProfileInfoEditFragmentView: IBaseView {


    /**
     * Fills the city spinner, preselecting the stored city.
     */
    fun ciudades(ciudades: Recursos)

    /**
     * Asks the host to switch fragments.
     */
    fun cambiarVista()
}
