/*
 * What the presenter drives on the edit screen: show the loaded user, keep the city list, and
 * react to a finished save.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Modelos.Usuario;

public interface IinfoPersonalEditView extends IBaseView
{
    void listaDeDatos(Usuario user);
    void listaCiudades(Recursos lis);
    void verResultados();
}
