/*
 * Callbacks the artist drawer uses to hand each button's navigation to its host.
 */
package com.evridex.musaapp.Presentacion.ArtistDash.ChildFragments

interface ArtistDrawerListener {
    fun gotoPromotions()
    fun gotoHistory()
    fun gotoPaymentInfo()
    fun gotoHelp()
    fun logOut()
    fun goToCliente()
}
