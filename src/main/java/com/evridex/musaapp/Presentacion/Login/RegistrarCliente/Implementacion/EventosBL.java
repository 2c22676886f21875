/*
 * Business-layer implementation of IEventosBL that forwards each event, with its name and
 * description, unchanged to a RepoRegistro built from the given Context.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion;

import android.content.Context;

import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IEventosBL;
import com.evridex.musaapp.Repositorios.EndPoint.RepoRegistro;

public class EventosBL implements IEventosBL {
    private RepoRegistro repoRegistro;

    public EventosBL(Context context){
        repoRegistro = new RepoRegistro(context);
    }

    @Override
    public void evniarEvento(String evento, String nombre, String descripcion) {
        repoRegistro.enviarEvento(evento,nombre,descripcion);
    }
}
