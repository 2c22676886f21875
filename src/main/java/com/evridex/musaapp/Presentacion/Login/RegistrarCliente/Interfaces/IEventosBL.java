/*
 * One method, evniarEvento, that takes categoria, accion and etiqueta strings.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces;

public interface IEventosBL {
    void evniarEvento(String categoria, String accion, String etiqueta);
}
