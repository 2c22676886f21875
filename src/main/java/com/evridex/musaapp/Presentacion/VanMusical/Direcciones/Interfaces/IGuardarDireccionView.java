/*
 * Callbacks for the outcome of a save: the stored address, the stored email, or a failed save.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces;

import com.evridex.musaapp.Modelos.Correo;
import com.evridex.musaapp.Modelos.Direccion;

public interface IGuardarDireccionView {
    void direccionGuardada(Direccion direccion);
    void correoGuardado(Correo correo);
    void errorGuardandoDireccion();
}
