/*
 * Callback contract through which a list of HistorialPedidos order records is delivered.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.HistorialPedidos;

import java.util.ArrayList;

public interface IMisPedidosListener extends IBaseListener {

    void listaDePedidos(ArrayList<HistorialPedidos> listaDePedidos);

}
