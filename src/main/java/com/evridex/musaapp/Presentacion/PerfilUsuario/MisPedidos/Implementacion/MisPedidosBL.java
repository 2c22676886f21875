/*
 * Loads the signed-in user's order history and reservations through RepoPerfilUsuario and passes
 * the results on to an IMisPedidosListener. Each load reads the current Firebase user id and
 * passes this object to the repository as its callback, with the operation tag "pedidos". The
 * repository answers through exito, falla or actualizacion, and exito and falla turn the tag into
 * a listener call. stopListener must be called to end the repository's updates.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Implementacion;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.HistorialPedidos;
import com.evridex.musaapp.Modelos.Pedido;
import com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Interfaces.IMisPedidosBL;
import com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Interfaces.IMisPedidosListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPerfilUsuario;

import java.util.ArrayList;

public class MisPedidosBL implements IMisPedidosBL {

    private Context context;
    private IMisPedidosListener listener;
    private String direccion;
    ArrayList<Pedido> listDatos;
    private RepoPerfilUsuario repositorio;

    public MisPedidosBL(Context context, IMisPedidosListener listener){
        this.context = context;
        this.listener = listener;
        this.repositorio = new RepoPerfilUsuario(context);
    }


    @Override
    public void listaDePedidos() {
        String IDusuario = FirebaseAuth.getInstance().getUid();
        // The "pedidos" tag is the key that exito switches on when the data comes back.
        repositorio.cargarPedidos(IDusuario,this,"pedidos");

    }

    @Override
    public void listaDeReservas() {
        String IDusuario = FirebaseAuth.getInstance().getUid();
        // Reservations use the same "pedidos" tag, so they also reach the listener through
        // listaDePedidos.
        repositorio.cargarReservas(IDusuario,this,"pedidos");
    }





    @Override
    public void exito(String operacion, Object dato) {
        switch (operacion){
            case "pedidos":
                // This is an unchecked cast: a payload that is not a list of HistorialPedidos
                // throws ClassCastException here.
                listener.listaDePedidos((ArrayList<HistorialPedidos>)dato);
                break;

        }

    }

    @Override
    public void falla(String operacion) {
        switch (operacion){
            // Only the "NoInternet" failure reaches the listener; any other tag is dropped without
            // a call.
            case "NoInternet":
                listener.errorInternet();
                break;

        }

    }

    @Override
    public void actualizacion(String operacion, Object datos) {
        // The ordered history query reports only here, first load included.
        exito(operacion, datos);
    }

    @Override
    public void stopListener() {
        repositorio.stopListener();
    }


}
