/*
 * View contract with two entry points, one taking a fetched list of addresses and one taking a
 * fetched list of emails.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Correo;
import com.evridex.musaapp.Modelos.Direccion;

import java.util.ArrayList;

public interface IDireccionesView extends IBaseView {
    void navegarListaDirecciones(ArrayList<Direccion> lista);
    void navegarListaCorreos(ArrayList<Correo> lista);
}
