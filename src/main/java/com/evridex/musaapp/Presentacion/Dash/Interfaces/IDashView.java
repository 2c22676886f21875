/*
 * Declares what the dash screen must display: promotions, featured and most-requested artists, and
 * the user's data. tokenGuardado is a data-less signal that the token was saved.
 */
package com.evridex.musaapp.Presentacion.Dash.Interfaces;

import com.evridex.musaapp.Base.IBaseView;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.Modelos.Usuario;

import java.util.ArrayList;

public interface IDashView extends IBaseView
{
    void listaPromociones(ArrayList<Promocion> lista);

    void artistasDestacados(ArrayList<Artista> lista);

    void artistasMasPedidos(ArrayList<Artista> lista);

    void traerInformacion(Usuario usuario);

    void tokenGuardado();
}
