/*
 * Declares the view callback run once a question has been saved.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.PreguntasActivity;

import com.evridex.musaapp.Base.IBaseView;

public interface IPreguntasView extends IBaseView{

    void seGuardoPregunta();
}
