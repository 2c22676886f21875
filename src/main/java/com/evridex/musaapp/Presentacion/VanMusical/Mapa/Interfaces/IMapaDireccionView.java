/*
 * View contract for the address map, adding nothing to IBaseView.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Mapa.Interfaces;

import com.evridex.musaapp.Base.IBaseView;

public interface IMapaDireccionView extends IBaseView{

}
