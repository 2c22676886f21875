/*
 * Profile presenter requests that mirror the business layer: change the photo, and delete an
 * address, card or favorite by id.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.Interfaces;

import android.net.Uri;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IPerfilUsuarioPresenter extends IBasePresenter
{
    void cambiarFoto(Uri foto);
    void eliminarDireccion(String id);
    void eliminarTarjeta(String id);
    void EliminarDeFavoritos(String id);
}
