/*
 * View contract for the Clave flow: it receives a field error, told whether acoso applies, and an
 * Aplazamientos request.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Aplazamientos;

public interface IClaveView extends IBaseView {
    void errorCampos(boolean acoso);
    void solicitudAplazar(Aplazamientos aplazamientos);
}
