package com.evridex.musaapp.Presentacion.CancelarShow.Interfaces;

import com.evridex.musaapp.Base.IBaseView;

/**
 * View contract the presenter calls with each result. It declares the same five callbacks as
 * IReportarListener.
 */
public interface IReportarView extends IBaseView {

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
     * Método que responde si el correo fue enviado correctamente
     */
    void correoEnviado();
}
