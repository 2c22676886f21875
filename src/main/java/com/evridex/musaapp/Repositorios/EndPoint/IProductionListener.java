/*
 * Callback contract that the repositories report results through; each callback carries the caller
 * string given with the request.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

public interface IProductionListener {
    void exito(String caller, Object object);
    void falla(String caller);
    void actualizacion(String caller, Object objeto);
}
