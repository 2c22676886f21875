package com.evridex.musaapp.Presentacion.CancelarShow.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;
import com.evridex.musaapp.Modelos.TransaccionNotif;

/**
 * Presenter contract the view calls. It declares the same three operations as IReportarBL, with
 * the same parameter order.
 */
public interface IReportarPresenter extends IBasePresenter {

    /**
     * Método para calificar y terminar lo pedidos o shows a los artistas
     *
     * @param transaccionModel
     */
    void terminarPedidoYa(TransaccionNotif transaccionModel);

    /**
     * Método para terminar las reservas a los clientes
     *
     * @param transaccionModel
     */
    void terminarReserva(TransaccionNotif transaccionModel);

    /**
     * Método para enviar el correo
     * @param origen soporte
     * @param razon
     * @param mensaje
     * @param uidDocumento
     */
    void enviarCorreoSoporte(String origen, String razon, String mensaje, String uidDocumento);
}
