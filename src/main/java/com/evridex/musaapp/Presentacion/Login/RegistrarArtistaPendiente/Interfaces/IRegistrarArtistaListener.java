/*
 * Callback contract with fourteen methods: city and bank lists as Recursos, approval-status
 * outcomes, add and save results or errors, connectivity errors, and video upload progress and
 * completion.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces;

import com.evridex.musaapp.Modelos.Recursos;

import java.util.ArrayList;

public interface IRegistrarArtistaListener {
    void ciudades(Recursos recursos);
    void esperandoAprobacion();
    void artistaPendienteEsperandoAprobacion();
    void errorConsultandoEstadoAprobacion();
    void artistaPendienteAprobado();
    void artistaRechazado();
    void errorInternet();
    void artistaPendienteAgregado();
    void errorAgregandoArtistaPendiente();
    void datosFinalesAgregados();
    void errorAgregandoDatosFinales();
    void bancos(Recursos recursos);
    void videoCargando(ArrayList<Object> porcentaje);
    void videoSubido(String video);
}
