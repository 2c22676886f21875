/*
 * Business-logic contract for the address map, adding nothing to IBaseBL.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Mapa.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IMapaDireccionBL extends IBaseBL{

}
