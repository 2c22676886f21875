/*
 * Loads the signed-in client's show state in two chained repository calls: first the user record
 * keyed by the Firebase uid, then, if that user has an active show, the transaction for it. Each
 * request passes a tag string, and the repository answers through exito, falla or actualizacion
 * with that tag. The switch statements route each tag either to the next step or to the listener.
 * Later pushes tagged infoTransaccion reach the listener in the same way as the first result,
 * until stopListener is called.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.TransaccionCliente;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Interfaces.IEstadoBL;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Interfaces.IEstadoListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoEstadoShow;

public class EstadoBL implements IEstadoBL {
    private FragmentActivity context;
    private IEstadoListener listener;
    private RepoEstadoShow repoEstadoShow;

    public EstadoBL (FragmentActivity context, IEstadoListener listener){
        this.context = context;
        this.listener = listener;
        repoEstadoShow = new RepoEstadoShow(context);
    }

    @Override
    public void cargarInfo() {
        repoEstadoShow.idTransaccion(FirebaseAuth.getInstance().getUid(), this, "infoCliente");
    }

    @Override
    public void sonidoListo(String sonido) {
        repoEstadoShow.sonidoListo(sonido, this, "sonidoProbado");
    }

    public void infoTransaccion(Usuario usuario){
        // A null showActivo ends the chain with sinShowActivo. Otherwise the active show id is
        // requested under the infoTransaccion tag, which exito and actualizacion both forward.
        if (usuario.showActivo != null) repoEstadoShow.infoTransaccion(usuario.showActivo, this, "infoTransaccion");
        else listener.sinShowActivo();
    }

    @Override
    public void exito(String puntoPartida, Object dato) {
        switch (puntoPartida){
            case "infoCliente":
                infoTransaccion((Usuario) dato);
                break;

            case "infoTransaccion":
                listener.infoTransaccion((TransaccionCliente) dato);
                break;
        }
    }

    @Override
    public void falla(String puntoPartida) {
        switch (puntoPartida){
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String puntoPartida, Object dato) {
        switch (puntoPartida){
            case "infoTransaccion":
                listener.infoTransaccion((TransaccionCliente) dato);
                break;
        }
    }

    @Override
    public void stopListener() {
        repoEstadoShow.stopListener();
    }
}
