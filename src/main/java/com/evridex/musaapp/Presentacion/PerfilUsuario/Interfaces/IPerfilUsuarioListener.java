/*
 * Profile callback that carries a photo Uri, on top of the base listener events.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.Interfaces;

import android.net.Uri;

import com.evridex.musaapp.Base.IBaseListener;

public interface IPerfilUsuarioListener extends IBaseListener
{
    void verFoto(Uri foto);
}
