/*
 * Business-layer contract with one request method each for cards and addresses.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IinfopagoBL extends IBaseBL{

    void listaDeTarjetas();

    void listaDeDirecciones();
}
