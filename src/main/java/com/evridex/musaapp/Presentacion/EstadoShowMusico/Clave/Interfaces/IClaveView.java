/*
 * View callbacks matching IClaveListener, so a presenter can relay each business-layer event to
 * the screen one to one.
 */
package com.evridex.musaapp.Presentacion.EstadoShowMusico.Clave.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Aplazamientos;

public interface IClaveView extends IBaseView {
    void solicitudAplazar(Aplazamientos aplazamiento);
    void claveEquivocada();
}
