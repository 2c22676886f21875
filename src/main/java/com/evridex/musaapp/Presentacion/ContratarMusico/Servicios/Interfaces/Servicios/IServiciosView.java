/*
 * Declares the view callback that receives a list of packages for navigation.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Servicios;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Paquete;

import java.util.ArrayList;

public interface IServiciosView extends IBaseView{

    void navegarListaPaquetes(ArrayList<Paquete> paquetes);
}
