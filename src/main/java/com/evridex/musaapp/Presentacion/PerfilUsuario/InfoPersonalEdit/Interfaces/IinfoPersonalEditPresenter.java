/*
 * Requests the edit screen makes of its presenter: load the user data, and save the name, email
 * and city.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Interfaces;

import com.evridex.musaapp.Base.IBasePresenter;

public interface IinfoPersonalEditPresenter extends IBasePresenter
{
    void listaDeDatos();

    void cambiarDatos(String nombre, String correo, String ciudad);
}
