/*
 * Runs the show-cancel and support-ticket requests and turns the repository's tagged replies into
 * listener events. Each request hands RepoEstadoShow this object as the callback, together with a
 * tag string. The repository answers through exito, falla or actualizacion with that tag, and each
 * switch maps the tag and result onto one IReportarListener call. Tags a switch does not list are
 * ignored.
 */
package com.evridex.musaapp.Presentacion.CancelarShow.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.TransaccionNotif;
import com.evridex.musaapp.Presentacion.CancelarShow.Interfaces.IReportarBL;
import com.evridex.musaapp.Presentacion.CancelarShow.Interfaces.IReportarListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoEstadoShow;

public class ReportarBL implements IReportarBL {
    private FragmentActivity context;
    private RepoEstadoShow repoEstadoShow;
    private IReportarListener listener;
    private TransaccionNotif transaccionNotif;

    public ReportarBL(FragmentActivity context, IReportarListener listener) {
        this.context = context;
        this.listener = listener;
        repoEstadoShow = new RepoEstadoShow(context);
    }
    @Override
    public void terminarReserva(TransaccionNotif notif) {
        transaccionNotif = notif;
        String idCliente = FirebaseAuth.getInstance().getUid();
        repoEstadoShow.cancelarReserva(idCliente,notif.uidDocumento,this,"eliminarReservaMusico");
    }

    @Override
    public void terminarPedidoYa(TransaccionNotif notif) {
        transaccionNotif = notif;
        String idCliente = FirebaseAuth.getInstance().getUid();
        repoEstadoShow.cancelarPedidoYa(idCliente,notif.uidDocumento,this,"eliminarPedidoMusico");
    }

    @Override
    public void enviarCorreoSoporte(String problema, String idTransaccion, String nombre, String correo) {
        repoEstadoShow.enviarCorreoSoporte(problema,idTransaccion,nombre,correo,this,"enviarCorreoSoporte");
    }

    @Override
    public void exito(String queRetorno, Object result) {
        switch (queRetorno){
            case "enviarCorreoSoporte":
                listener.correoEnviado();
                break;
            case "eliminarPedidoMusico":
                if (result.equals("exito")){
                    listener.pedidoCancelado();
                }else {
                    listener.errorCancelando();
                }
                break;
            case "eliminarReservaMusico":
                if (result.equals("exito")){
                    listener.reservaCancelada();
                }else {
                    listener.errorCancelando();
                }
                break;
        }
    }

    @Override
    public void falla(String falla) {
        // A failed cancel comes back under its own tag; a failed ticket under the fixed
        // "errorAgregarMusicoCategoria", and it gets the same retry notice as no internet.
        switch (falla){
            case "NoInternet":
            case "errorAgregarMusicoCategoria":
                listener.errorInternet();
                break;
            case "eliminarPedidoMusico":
            case "eliminarReservaMusico":
                listener.errorCancelando();
                break;
        }
    }

    @Override
    public void actualizacion(String queRetorno, Object result) {
        switch (queRetorno){
            case "eliminarReservaMusico":
                listener.reservaCancelada();

                break;
        }
    }

    @Override
    public void stopListener() {
        repoEstadoShow.stopListener();
    }
}
