package com.evridex.musaapp.Presentacion.CancelarShow.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;

/**
 * Callbacks through which the business logic reports the outcome of cancelling an order or a
 * reservation, or of sending support mail.
 */
public interface IReportarListener extends IBaseListener {
    
    /**
     * Metodo para cuando se termina los pedidos Ya a los artistas
     */
    void pedidoCancelado();

    /**
     * Método para cuando se terminan las reservas a algunos artistas
     */
    void reservaCancelada();

    /**
     * Método para cuando ocurre algún error al terminar el show
     */
    void errorCancelando();

    /**
     * Método para terminar el show y cerrar el activity
     */
    void terminarShow();

    /**
     * Método para cuando el correo fue enviado con exito
     */
    void correoEnviado();
}
