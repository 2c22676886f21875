/*
 * Business-layer contract with a single request for the user's personal data.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Interfaces;

import com.evridex.musaapp.Base.IBaseBL;

public interface IinfoPersonalBL extends IBaseBL {
    void listaDeDatos();
}
