/*
 * Callback contract through which the Clave business layer hands a loaded Aplazamientos result
 * upward.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Aplazamientos;

public interface IClaveListener extends IBaseListener {
    void solicitudAplazar(Aplazamientos aplazamientos);
}
