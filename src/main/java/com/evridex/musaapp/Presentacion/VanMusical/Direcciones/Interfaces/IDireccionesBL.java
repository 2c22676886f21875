/*
 * Declares the business-layer operations that save an address or an email, or list either kind,
 * each one keyed by the user's uid.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.Correo;
import com.evridex.musaapp.Modelos.Direccion;

public interface IDireccionesBL extends IBaseBL {
    void guardarDireccion(Direccion direccion, String uidUsuario);
    void guardarCorreo(Correo correo, String uidUsuario);
    void listaDirecciones(String uidUsuario);
    void listaCorreos(String uidUsuario);
}
