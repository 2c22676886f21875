/*
 * Callbacks for the phone-entry screen: a city list, an SMS status and no internet.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces;

import java.util.ArrayList;

public interface ICelularView {
    void listaCiudades(ArrayList<String> ciudades);
    void respuestaSMS(String status);
    void errorInternet();
}
