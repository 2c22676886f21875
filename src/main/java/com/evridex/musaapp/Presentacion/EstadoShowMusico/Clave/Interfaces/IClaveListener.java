/*
 * Callbacks the key business layer raises toward its presenter: a postponement result and a
 * wrong-key signal.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Aplazamientos;

public interface IClaveListener extends IBaseListener {
    void solicitudAplazar(Aplazamientos aplazamiento);
    void claveEquivocada();
}
