package com.evridex.musaapp.Presentacion.EstadoShowMusico.Salida.Interfaces;

/**
 * El presenter es el encargado de controlar la interacción entre la vista y el BL.
 * el BL es el encargado de hacer todo el procesamiento/logica contator con el repo
 * y nunca con el presenter.
 */
public interface ISalidaPresenter {

}
