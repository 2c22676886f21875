/*
 * View callback that receives the fetched HistorialPedidos list for display; both order fragments
 * implement it.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.HistorialPedidos;

import java.util.ArrayList;

public interface IMisPedidosView extends IBaseView {

    void listaDirecciones(ArrayList<HistorialPedidos> perfilUsuarios);
}
