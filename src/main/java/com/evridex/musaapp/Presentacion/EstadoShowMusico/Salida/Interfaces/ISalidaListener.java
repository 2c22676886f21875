package com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;

/**
 * El listener es el encargado de enviar info del BL al presenter.
 */
public interface ISalidaListener extends IBaseListener {

}
