/*
 * View contract for receiving cities as Recursos, plus registration success, registration error
 * and connectivity error callbacks.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces;

import com.evridex.musaapp.Modelos.Recursos;

public interface IResidenciaArtistaView {
    public void ciudades(Recursos recursos);
    void artistaRegistrado();
    void errorRegistrandoArtista();
    void errorInternet();

}
