/*
 * Business-layer contract with one request each for orders and reservations.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IMisPedidosBL extends IBaseBL {


    void listaDePedidos();

    void listaDeReservas();
}
