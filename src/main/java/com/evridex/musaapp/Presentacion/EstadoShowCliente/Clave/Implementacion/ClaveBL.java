/*
 * Runs the show-state requests for the client's code screen. Each request calls RepoEstadoShow
 * with this object as the callback and a text tag, and each reply is routed by that tag in exito,
 * falla and actualizacion. Results the screen needs go to the IClaveListener: a loaded or updated
 * extension request, or a missing connection. Finishing a show takes two steps: the end phase is
 * stored first, and only when that succeeds are notifications sent to client and musician. The
 * last TransaccionCliente and transaction id are kept in fields because the replies arrive later
 * and need them.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.TransaccionCliente;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces.IClaveBL;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces.IClaveListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoEstadoShow;

public class ClaveBL implements IClaveBL {
  private RepoEstadoShow repoEstadoShow;
  private FragmentActivity context;
  private IClaveListener listener;
  private TransaccionCliente transaccionCliente;
  private String transaccion;

  public ClaveBL(FragmentActivity context, IClaveListener listener) {
    this.context = context;
    this.listener = listener;
    this.repoEstadoShow = new RepoEstadoShow(context);
  }

  @Override
  public void terminarShow(TransaccionCliente transaccionCliente) {
    this.transaccionCliente = transaccionCliente;
    repoEstadoShow.faseTerminarShow(transaccionCliente.uidDocumento,this,
        "faseTerminarShow");
  }

  @Override
  public void aplazarShow(Aplazamientos aplazamientos, String transaccion, boolean nueva) {
    // Kept for the "aplazarShow" reply, which reuses it in avisarShow.
    this.transaccion = transaccion;
    // When nueva is true a request is created; when false an existing one is updated, and that
    // reply's tag has no case in exito.
    if (nueva)
      repoEstadoShow.aplazarShow(transaccion,aplazamientos,this,
          "aplazarShow");
    else{
      repoEstadoShow.actualizarAplazarShow(transaccion,aplazamientos,this,
          "actualizarAplazarShow");
    }
  }

  @Override
  public void traerAplazar(String idTransaccion, String idAplazamiento) {
    repoEstadoShow.traerSolicitudAplazar(idTransaccion,idAplazamiento,this,
        "traerAplazarShow");
  }

  private void notificarClienteFinShow(){
    FirebaseAuth authFirebase = FirebaseAuth.getInstance();
    // getCurrentUser gives null when no one is signed in, and that value is passed on to the
    // client notification as is.
    FirebaseUser firebaseuser = authFirebase.getCurrentUser();
    repoEstadoShow.mandarNotificacionFinshow(transaccionCliente,firebaseuser,this,
        "notificaciones");
    repoEstadoShow.mandarNotificacionFinshowMusico(transaccionCliente,this,
        "notificaciones");
  }

  private void avisarShow(String estado,String aplazar){
    repoEstadoShow.actualizarAplazarShow(aplazar,estado,this,
        "cambiarEstado");
  }

  @Override
  public void exito(String TAG_PETICION, Object objeto) {
    // Tags with no case here, such as "notificaciones", "cambiarEstado" and
    // "actualizarAplazarShow", are ignored on success.
    switch (TAG_PETICION){
      case "faseTerminarShow":
        notificarClienteFinShow();
        break;
      case "traerAplazarShow":
        listener.solicitudAplazar((Aplazamientos) objeto);
        break;
      case "aplazarShow":
        // The reply object, cast to String, goes in as the state, and the saved transaction id
        // goes in as the request key.
        avisarShow((String) objeto,transaccion);
        break;
    }
  }

  @Override
  public void falla(String TAG_PETICION) {
    // Only the "NoInternet" tag reaches the listener; every other failure is dropped.
    switch (TAG_PETICION){
      case "NoInternet":
        listener.errorInternet();
        break;
    }
  }

  @Override
  public void actualizacion(String TAG_PETICION, Object objeto) {
    switch (TAG_PETICION){
      // Live updates of a watched request reach the screen the same way as its first load.
      case "traerAplazarShow":
        listener.solicitudAplazar((Aplazamientos) objeto);
        break;
    }
  }

  @Override
  public void stopListener() {
    repoEstadoShow.stopListener();
  }
}
