/*
 * Presenter contract that starts the card-list and address-list requests for payment info.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IinfoPagoPresenter extends IBasePresenter {

    void listaDeTarjetas();

    void listaDeDirecciones();

}
