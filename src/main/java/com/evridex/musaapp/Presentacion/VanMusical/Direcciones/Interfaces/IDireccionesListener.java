/*
 * Callbacks that deliver a saved address or email, report a failed address save, and hand over the
 * fetched lists of addresses or of emails.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Correo;
import com.evridex.musaapp.Modelos.Direccion;

import java.util.ArrayList;

public interface IDireccionesListener extends IBaseListener {
    void direccionGuardada(Direccion direccion);
    void errorGuardandoDireccion();
    void correoGuardado(Correo correo);
    void listaDirecciones(ArrayList<Direccion> lista);
    void listaCorreos(ArrayList<Correo> lista);
}
