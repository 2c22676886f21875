package com.evridex.musaapp.Presentacion.CancelarShow.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.TransaccionNotif;

/**
 * Business-logic contract for ending a show from this screen: closing on-demand orders, closing
 * reservations and sending support mail.
 */
public interface IReportarBL extends IBaseBL {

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
     * Método para enviar correo y guardarlo en la DB de peticiones de soporte
     * @param opcion
     * @param sugerencia
     * @param idDoc
     */
    void enviarCorreoSoporte(String origen, String opcion, String sugerencia, String idDoc);

}
