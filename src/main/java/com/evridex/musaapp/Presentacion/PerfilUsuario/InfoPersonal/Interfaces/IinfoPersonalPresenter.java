/*
 * Presenter contract with one call that starts loading personal data.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IinfoPersonalPresenter extends IBasePresenter {

    void listaDeDatos();
}
