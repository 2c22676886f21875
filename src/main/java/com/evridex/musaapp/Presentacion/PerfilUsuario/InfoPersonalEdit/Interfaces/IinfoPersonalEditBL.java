/*
 * Business-layer contract for the edit screen: load the user data and cities, and save the name,
 * email and city.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IinfoPersonalEditBL extends IBaseBL {


     void listaDeDatos();

     void cambiarDatos(String nombre, String correo, String ciudad);
}
