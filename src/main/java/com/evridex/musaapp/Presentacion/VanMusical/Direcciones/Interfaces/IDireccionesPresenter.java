/*
 * Presenter contract that mirrors the business-layer operations: save an address or an email for a
 * user uid, or request that user's address or email list.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;
import com.evridex.musaapp.Modelos.Correo;
import com.evridex.musaapp.Modelos.Direccion;

public interface IDireccionesPresenter extends IBasePresenter {
    void guardarDireccion(Direccion direccion, String uidUsuario);
    void guardarCorreo(Correo correo, String uidUsuario);
    void listaDirecciones(String uidUsuario);
    void listaCorreos(String uidUsuario);
}
