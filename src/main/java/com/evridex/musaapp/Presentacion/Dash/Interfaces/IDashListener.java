/*
 * Declares the callbacks that return dash results: the featured and most-requested artist lists,
 * the user's data, a token-saved signal and the promotions list.
 */
package com.evridex.musaapp.Presentacion.Dash.Interfaces;

import com.evridex.musaapp.Base.IBaseListener;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.Modelos.Usuario;

import java.util.ArrayList;

public interface IDashListener extends IBaseListener {

    void artistasDestacados(ArrayList<Artista> listaAlaAzar);

    void artistasMasPedidos(ArrayList<Artista> listaMasPedidas);

    void traerInformacion(Usuario usuario);

    void tokenGuardado();

    void urlPromociones(ArrayList<Promocion> listado);

}
