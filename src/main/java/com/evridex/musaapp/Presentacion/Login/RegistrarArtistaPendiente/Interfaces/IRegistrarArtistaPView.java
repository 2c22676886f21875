/*
 * Seven view callbacks: city and bank lists as Recursos, pending-artist add result or error,
 * connectivity error, upload progress as ArrayList<Object> and the uploaded video as a String.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces;

import com.evridex.musaapp.Modelos.Recursos;

import java.util.ArrayList;

public interface IRegistrarArtistaPView {
    void listaCiudades(Recursos recursos);
    void artistaPendienteAgregado();
    void errorAgregandoArtistaPendiente();
    void errorInternet();
    void listaBancos(Recursos recursos);
    void videoCargando(ArrayList<Object> porcentaje);
    void videoSubido(String video);
}
