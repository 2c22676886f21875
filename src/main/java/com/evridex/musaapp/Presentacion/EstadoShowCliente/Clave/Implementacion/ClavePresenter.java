/*
 * Sits between the code screen and ClaveBL. Requests from the fragment are checked where needed
 * and passed to the business logic. The logic's replies come back through the inner
 * AccionesListener and are forwarded to the IClaveView. Only extension requests are validated
 * here; the other calls go straight through.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.TransaccionCliente;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces.IClaveBL;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces.IClaveListener;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces.IClavePresenter;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces.IClaveView;

public class ClavePresenter implements IClavePresenter {
  private FragmentActivity context;
  private IClaveView claveView;
  private IClaveBL claveBL;

  public ClavePresenter(FragmentActivity context, IClaveView claveView) {
    this.context = context;
    this.claveView = claveView;
    this.claveBL = new ClaveBL(context,new AccionesListener());
  }

  @Override
  public void terminarShow(TransaccionCliente transaccionCliente) {
    claveBL.terminarShow(transaccionCliente);
  }

  /**
   * A song request needs at least one song, and a time request needs hours or minutes above zero.
   * For example, 0 h 0 min calls errorCampos(false) and nothing is sent.
   */
  @Override
  public void aplazarShow(Aplazamientos aplazamientos,String transaccion, boolean nueva) {
    if (aplazamientos.tipoSolicitud){
      if (aplazamientos.canciones <= 0){
        claveView.errorCampos(aplazamientos.tipoSolicitud);
        return;
      }
    }else {
      if (aplazamientos.tiempoHoras <= 0 && aplazamientos.tiempoMinutos <= 0){
        claveView.errorCampos(aplazamientos.tipoSolicitud);
        return;
      }
    }
    claveBL.aplazarShow(aplazamientos, transaccion, nueva);
  }

  @Override
  public void traerAplazar(String idTransaccion, String idAplazamiento) {
    // Null ids stop the request here; empty ids are checked only by the fragment.
    if (idAplazamiento != null && idTransaccion != null)
      claveBL.traerAplazar(idTransaccion,idAplazamiento);
  }

  @Override
  public void stopListener() {
    claveBL.stopListener();
  }

  private class AccionesListener implements IClaveListener{


    @Override
    public void errorInternet() {
      claveView.errorInternet();
    }

    @Override
    public void solicitudAplazar(Aplazamientos solicitudAplazar) {
      claveView.solicitudAplazar(solicitudAplazar);
    }
  }

}
