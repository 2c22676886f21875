/*
 * Business-logic contract for the musician search screen, whose one operation loads the musician
 * list.
 */
package com.evridex.musaapp.Presentacion.buscarMusicos.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IMusicosBL extends IBaseBL {
    void listaMusicos();
}
