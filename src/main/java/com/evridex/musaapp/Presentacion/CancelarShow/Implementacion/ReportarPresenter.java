/*
 * Passes the screen's cancel and support requests unchanged to ReportarBL and relays the results
 * back to the view. The constructor builds the BL with a private inner listener. Every BL event
 * then reaches IReportarView through that inner class, one-to-one, on the thread that raised it
 * and with no added logic.
 */
package com.evridex.musaapp.Presentacion.CancelarShow.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.TransaccionNotif;
import com.evridex.musaapp.Presentacion.CancelarShow.Interfaces.IReportarBL;
import com.evridex.musaapp.Presentacion.CancelarShow.Interfaces.IReportarListener;
import com.evridex.musaapp.Presentacion.CancelarShow.Interfaces.IReportarPresenter;
import com.evridex.musaapp.Presentacion.CancelarShow.Interfaces.IReportarView;

public class ReportarPresenter implements IReportarPresenter {

    private FragmentActivity context;
    private IReportarBL reportarBL;
    private IReportarView iReportarView;

    public ReportarPresenter(FragmentActivity context, IReportarView iReportarView) {
        this.context = context;
        this.iReportarView = iReportarView;
        // The BL and its repository are created once per presenter. They live as long as the
        // activity that owns this presenter.
        reportarBL = new ReportarBL(context, new AccionesListener());
    }

    @Override
    public void terminarReserva(TransaccionNotif notif) {
        reportarBL.terminarReserva(notif);
    }

    @Override
    public void terminarPedidoYa(TransaccionNotif notif) {
        reportarBL.terminarPedidoYa(notif);
    }

    @Override
    public void enviarCorreoSoporte(String problema, String idTransaccion, String nombre, String correo) {
        reportarBL.enviarCorreoSoporte(problema,idTransaccion,nombre,correo);
    }

    @Override
    public void stopListener() {
        reportarBL.stopListener();
    }

    /**
     * Non-static inner class, so each event reads the enclosing presenter's iReportarView when it
     * fires.
     */
    private class AccionesListener implements IReportarListener {

        @Override
        public void terminarShow() {
            iReportarView.terminarShow();
        }

        @Override
        public void reservaCancelada() {
            iReportarView.reservaCancelada();
        }

        @Override
        public void pedidoCancelado() {
            iReportarView.pedidoCancelado();
        }

        @Override
        public void correoEnviado() {
            iReportarView.correoEnviado();
        }

        @Override
        public void errorCancelando() {
            iReportarView.errorCancelando();
        }

        @Override
        public void errorInternet() {
            iReportarView.errorInternet();
        }
    }
}
