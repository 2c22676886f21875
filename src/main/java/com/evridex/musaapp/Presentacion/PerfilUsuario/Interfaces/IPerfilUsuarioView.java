/*
 * Profile view contract: show a photo given by its Uri.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.Interfaces;

import android.net.Uri;

import com.evridex.musaapp.Base.IBaseView;

public interface IPerfilUsuarioView extends IBaseView
{
    void verFoto(Uri foto);
}
