package com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Interfaces;

import com.evridex.musaapp.Base.IBaseView;

/**
 * La vista es el encargado de mostrar lo que el presenter le indique.
 */
public interface ISalidaView extends IBaseView {

}
