/*
 * Moves a musician's active show through its phases using a repository that reports back by string
 * key. Each repository call gets this object and a key, and the result comes back through exito or
 * actualizacion, whose switch on that key starts the next step. Loading runs user id, then artist,
 * then transaction. Departure runs location, saved starting position, on-the-way phase and client
 * notification. Stopping location records arrival and notifies the client. The transaccionMusico
 * field is shared by the private steps, so it has to be set first.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Implementacion;

import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.TransaccionMusico;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Interfaces.IEstadoShowMusicoBL;
import com.evridex.musaapp.Presentacion.EstadoShowMusico.Interfaces.IEstadoShowMusicoListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoEstadoShowMusico;

public class EstadoShowMusicoBL implements IEstadoShowMusicoBL {

    private RepoEstadoShowMusico repoEstadoShowMusico;
    private IEstadoShowMusicoListener listener;
    /**
     * Set by iniciarLocalizacion or by a successful infoTransaccion result; the private helpers
     * below read uidDocumento from it, so one of those must run before them.
     */
    private TransaccionMusico transaccionMusico;
    private FragmentActivity context;

    public EstadoShowMusicoBL(FragmentActivity context, IEstadoShowMusicoListener listener) {
        this.context = context;
        this.listener = listener;
        this.repoEstadoShowMusico = new RepoEstadoShowMusico(context);
    }

    @Override
    public void cargarInfo() {
        // Key infoMusico: exito casts the result to Artista and passes it to infoTransaccion,
        // which loads the active show.
        repoEstadoShowMusico.idTransaccion(FirebaseAuth.getInstance().getUid(), this, "infoMusico");
    }

    @Override
    public void iniciarLocalizacion(TransaccionMusico transaccionMusico) {
        // Stored before location is requested because the chained steps in exito write to this
        // transaction's document.
        this.transaccionMusico = transaccionMusico;
        repoEstadoShowMusico.localizacionSalida(this, "solicitarLocalizacion");
    }

    @Override
    public void pararLocalizacion(String uidDocumento) {
        // Location updates stop before arrival is recorded; arrival uses the given uid, while the
        // later arrival notification reads the stored transaccionMusico.
        repoEstadoShowMusico.pararlocalizacion();
        llegadaMusicoFirebase(uidDocumento);
    }

    @Override
    public void actaulizarEstado(TransaccionMusico transaccionMusico) {
        // No case in exito matches faseComenzarShow, nor sonidoProbado below, so a success for
        // either leads to no further step or listener call.
        repoEstadoShowMusico.faseComenzarShow(transaccionMusico.uidDocumento, this, "faseComenzarShow");
    }

    @Override
    public void avisarListo(TransaccionMusico transaccionMusico) {
        repoEstadoShowMusico.sonidoListo(transaccionMusico.uidDocumento, this, "sonidoProbado");
    }

    private void cambiarEstadoCaminoShow(){
        repoEstadoShowMusico.faseCaminoShow(transaccionMusico.uidDocumento, this, "faseCaminoShow");
    }

    private void guardarCoordenadas(Location location){
        repoEstadoShowMusico.guardarLocalizacionSalida(transaccionMusico.uidDocumento, location,this,"guardarPosicionSalida");
    }

    private void guardarCaminoMusico(Location location){
        repoEstadoShowMusico.guardarCaminoMusico(transaccionMusico.uidDocumento, location, this, "guardarCoordenadas");
    }

    private void llegadaMusicoFirebase(String uidDocumento) {
        repoEstadoShowMusico.faseLlegadaShow(uidDocumento, this, "faseLlegadaShow");
    }

    /**
     * An artist with a null or empty showActivoMusico has no show to load, so the listener gets
     * sinShowActivo instead of a repository query.
     */
    public void infoTransaccion(Artista musico) {
        if (musico.showActivoMusico != null && !musico.showActivoMusico.isEmpty()) {
            repoEstadoShowMusico.infoTransaccion(musico.showActivoMusico, this, "infoTransaccion");
        } else {
            listener.sinShowActivo();
        }
    }

    /**
     * Both client notifications use the key notificaciones, whose success case in exito does
     * nothing.
     */
    private void notificarClienteSalida(){
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        repoEstadoShowMusico.mandarNotificacion(                    //Realiza el servicio
                transaccionMusico,                              //Toma parametros de la transaccion
                "¡Artista En Camino!", //El mensaje a enviar
                firebaseUser,                                       //Usuario actual de Firebase
                this,                                               //La referencia al BL, para escuchar eventos
                "notificaciones"                               //Un llavin para identificar el evento en el exito o falla
        );
    }

    private void notificarClienteLlegada(){
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        repoEstadoShowMusico.mandarNotificacion(                    //Realiza el servicio
                transaccionMusico,                              //Toma parametros de la transaccion
                "El Artista Llegó ¡Hora del Show!", //El mensaje a enviar
                firebaseUser,                                       //Usuario actual de Firebase
                this,                                               //La referencia al BL, para escuchar eventos
                "notificaciones"                               //Un llavin para identificar el evento en el exito o falla
        );
    }

    @Override
    public void exito(String llave, Object obj) {
        // Each case continues the chain its key belongs to; a key with no case here is ignored.
        switch (llave) {
            case "infoMusico":
                Artista musico = (Artista) obj;
                infoTransaccion(musico);
                break;
            case "infoTransaccion":
                try {
                    // Keeps the loaded transaction for the later location, phase and notification
                    // steps.
                    transaccionMusico = (TransaccionMusico) obj;
                }catch (Exception e){
                    e.printStackTrace();
                }
                listener.infoTransaccion((TransaccionMusico) obj);
                break;
            case "faseCaminoShow":
                notificarClienteSalida();
                listener.salidaExitosa();
                break;
            case "faseLlegadaShow":
                notificarClienteLlegada();
                listener.llegadaExitosa();
                break;
            // First location fix of a departure: it is saved as the starting position, whose
            // success then sets the on-the-way phase, which in turn notifies the client and the
            // listener.
            case "solicitarLocalizacion":
                guardarCoordenadas((Location) obj);
                break;
            case "guardarPosicionSalida":
                cambiarEstadoCaminoShow();
                break;
            // Route points saved during tracking need no follow-up.
            case "guardarCoordenadas":

                break;
            case "notificaciones":

                break;
        }
    }

    @Override
    public void falla(String tipoFalla) {
        // Only NoInternet reaches the listener; every other failure type is dropped.
        switch (tipoFalla){
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String llave, Object obj) {
        // Live updates: a changed transaction goes to the listener without replacing the stored
        // field, and locations that arrive as updates are saved with guardarCaminoMusico, not
        // guardarCoordenadas, so they do not repeat the departure chain.
        switch (llave){
            case "infoTransaccion":
                listener.infoTransaccion((TransaccionMusico) obj);
                break;
            case "solicitarLocalizacion":
                guardarCaminoMusico((Location) obj);
                break;
        }
    }

    @Override
    public void stopListener() {
        repoEstadoShowMusico.stopListener();
    }
}
