/*
 * Callbacks the business layer uses to hand over the loaded user, the city list, and the end of a
 * save.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Modelos.Usuario;

public interface IinfoPersonalEditListener extends IBaseListener
{
    void listaDeDatos(Usuario user);
    void listaCiudades(Recursos lis);
    void verResultados();
}
