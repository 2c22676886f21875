/*
 * Presenter for sending events: it creates its own EventosBL from the Context and passes
 * evniarEvento's three strings straight through, forming a presenter, business layer, repository
 * chain.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion;

import android.content.Context;

import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IEventosPresenter;

public class EventosPresenter implements IEventosPresenter {
    EventosBL eventosBL;
    public EventosPresenter(Context context){
        eventosBL = new EventosBL(context);
    }
    @Override
    public void evniarEvento(String evento, String nombre, String descripcion) {
        eventosBL.evniarEvento(evento,nombre,descripcion);
    }
}
