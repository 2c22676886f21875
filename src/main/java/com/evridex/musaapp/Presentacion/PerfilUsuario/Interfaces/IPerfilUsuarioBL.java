/*
 * Business-layer contract for the profile screen: replace the photo, and delete an address, card
 * or favorite by id.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.Interfaces;

import android.net.Uri;

import com.evridex.musaapp.Base.IBaseBL;

public interface IPerfilUsuarioBL extends IBaseBL
{
      void cambiarFoto(Uri foto);
      void eliminarDireccion(String id);
      void eliminarTarjeta(String id);
      void EliminarDeFavoritos(String id);
}
