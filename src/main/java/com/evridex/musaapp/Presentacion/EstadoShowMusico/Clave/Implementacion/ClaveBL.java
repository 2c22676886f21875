/*
 * Moves a musician's show through its phases by calling the show-state repository and reacting to
 * its callbacks. Each repository call passes this object plus a module tag, and exito or
 * actualizacion switch on that tag to pick the next step. A fetched verification number is checked
 * before the start phase is requested, and a completed end phase triggers two notifications.
 * Fields set by comenzarShow and terminarShow are read later in those callbacks, so those methods
 * must run first.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.NumeroVerificacion;
import com.evridex.musaapp.Modelos.TransaccionMusico;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces.IClaveBL;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces.IClaveListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoEstadoShowMusico;

public class ClaveBL implements IClaveBL {
    private RepoEstadoShowMusico repoEstadoShowMusico;
    private IClaveListener listener;
    private FragmentActivity context;
    /**
     * Holds the clave passed to comenzarShow until the repository returns the number to compare it
     * against.
     */
    private  String numVerificacion;
    /**
     * verificarNumero and notificarMusicoFinShow read whichever transaction was stored last.
     */
    private TransaccionMusico transaccionMusico;
    private String transaccion;
    public ClaveBL(FragmentActivity context, IClaveListener listener) {
        this.context = context;
        this.listener = listener;
        repoEstadoShowMusico = new RepoEstadoShowMusico(context);
    }

    /**
     * Only fetches the stored number here; the comparison and any start-phase request happen later
     * in exito under the numeroVerificacion tag.
     */
    @Override
    public void comenzarShow(TransaccionMusico transaccionMusico,String clave) {
        this.numVerificacion = clave;
        this.transaccionMusico = transaccionMusico;
        repoEstadoShowMusico.numVerificacion(
                transaccionMusico.uidDocumento,
                this,
                "numeroVerificacion");

    }

    /**
     * Notifications are not sent here but once the repository reports success for
     * faseTerminarShow.
     */
    @Override
    public void terminarShow(TransaccionMusico transaccionMusico) {
        this.transaccionMusico = transaccionMusico;
        repoEstadoShowMusico.faseTerminarShow(
                transaccionMusico.uidDocumento,
                this,
                "faseTerminarShow");

    }

    @Override
    public void aplazarShow(Aplazamientos aplazamientos, String musicoUid, boolean permiso) {
        this.transaccion = musicoUid;
        // permiso selects between the repository's aplazarShow and actualizarAplazarShow calls;
        // neither tag has a case in exito, so their success reaches no listener.
        if(permiso){
            repoEstadoShowMusico.aplazarShow(
                    musicoUid,
                    aplazamientos,
                    this,
                    "aplazarShow");
        }else {
            repoEstadoShowMusico.actualizarAplazarShow(
                    musicoUid,
                    aplazamientos,
                    this,
                    "actualizarAplazarShow");
        }

    }

    /**
     * The result arrives under traerAplazarShow through exito or actualizacion, and both forward
     * it to listener.solicitudAplazar.
     */
    @Override
    public void traerAplazar(String musicoUid, String uidAplazamiento) {
        repoEstadoShowMusico.traerSolicitudAplazar(musicoUid,uidAplazamiento,this,"traerAplazarShow");
    }

    private void verificarNumero(String numVerificacionIngresado){
        // The match ignores case, so "ab12" equals "AB12"; a match requests faseComenzarShow,
        // whose tag has no case in exito, while a mismatch only tells the listener.
        if (numVerificacionIngresado.equalsIgnoreCase(numVerificacion)){
            repoEstadoShowMusico.faseComenzarShow(
                    transaccionMusico.uidDocumento,
                    this,
                    "faseComenzarShow");
        }else{
            listener.claveEquivocada();
        }

    }
    private void notificarMusicoFinShow(){
        // getCurrentUser returns null when nobody is signed in; the value goes to the repository
        // unchanged.
        FirebaseUser uidCliente =FirebaseAuth.getInstance().getCurrentUser();
        repoEstadoShowMusico.mandarNotificacion(transaccionMusico,
                "¡Esperamos hayas Disfrutado!",
                uidCliente,
                this,
                "notificaciones");
            // Both notifications share the notificaciones tag, which exito does not handle, so
            // their outcome is not reported.
            repoEstadoShowMusico.mandarNotificacionFinshowCliente(transaccionMusico,this,"notificaciones");
    }


    @Override
    public void exito(String modulo, Object object) {
        switch (modulo){
            case "numeroVerificacion":
                // The cast requires the repository to deliver a NumeroVerificacion for this tag.
                verificarNumero(((NumeroVerificacion)object).numVerificacion);
                break;
                case "faseTerminarShow":
                notificarMusicoFinShow();
                    break;
                case "traerAplazarShow":
                    listener.solicitudAplazar((Aplazamientos)object);
                break;
        }
    }

    @Override
    public void falla(String error) {
        // Only NoInternet reaches the listener; any other error string is dropped.
        switch (error) {
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String modulo, Object object) {
        switch (modulo){
            case "traerAplazarShow":
                listener.solicitudAplazar((Aplazamientos)object);
                break;
        }
    }

    @Override
    public void stopListener() {
        repoEstadoShowMusico.stopListener();
    }
}
