/*
 * Presenter contract the order fragments call, with one request per list type.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IMisPedidosPresenter extends IBasePresenter {
    void listaDePedidos();

    void listaDeReservas();
}
