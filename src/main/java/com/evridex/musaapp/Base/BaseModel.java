/*
 * Holds three public string lists and two uid strings; it has no methods.
 */
package com.evridex.musaapp.Base;

import java.util.ArrayList;

public class BaseModel {
    public ArrayList<String> listaColeccion;
    public ArrayList<String> listaDocumento;
    public ArrayList<String> listaCampos;
    public String uidColeccion;
    public String uidDocumento;
}
