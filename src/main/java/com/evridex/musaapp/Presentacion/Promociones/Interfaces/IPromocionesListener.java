/*
 * Callback contract whose six methods share the names of IPromocionesBL's requests and each
 * receive a list: an ArrayList of MusicoLista for the five artist methods and an ArrayList of
 * Promocion for promociones.
 */
package com.evridex.musaapp.Presentacion.Promociones.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.MusicoLista;
import com.evridex.musaapp.Modelos.Promocion;

import java.util.ArrayList;

public interface IPromocionesListener  extends IBaseListener {
    void artistasUno(ArrayList<MusicoLista> musicos);
    void artistasDos(ArrayList<MusicoLista> musicos);
    void artistasTres(ArrayList<MusicoLista> musicos);
    void artistasCuatro(ArrayList<MusicoLista> musicos);
    void artistasCero(ArrayList<MusicoLista> musicos);
    void promociones(ArrayList<Promocion> promocionesList);
}
