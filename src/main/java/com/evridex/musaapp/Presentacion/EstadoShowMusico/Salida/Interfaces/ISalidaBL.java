package com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

/**
 * El BL es el encargado de hacer todo el procesamiento/logica contator con el repo
 * y nunca con el presenter.
 */
public interface ISalidaBL extends IBaseBL {
}
