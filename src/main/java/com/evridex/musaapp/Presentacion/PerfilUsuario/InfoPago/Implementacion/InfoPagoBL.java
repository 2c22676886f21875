/*
 * Loads the signed-in user's saved addresses and payment cards from the repository, tagging each
 * request so the answers can be told apart. Results arrive once through exito or as later updates
 * through actualizacion; both paths cast the data to the list type the tag implies and hand it to
 * the listener. falla maps only the no-internet case to the listener, and stopListener detaches
 * the repository's listeners.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Implementacion;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Interfaces.IinfoPagoListener;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Interfaces.IinfopagoBL;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPerfilUsuario;

import java.util.ArrayList;

public class InfoPagoBL implements IinfopagoBL {

    ArrayList<Direccion> listDatos;
    private RepoPerfilUsuario repositorio;
    private Context context;
    private IinfoPagoListener listener;

    public InfoPagoBL(Context context, IinfoPagoListener listener){
        this.context = context;
        this.listener = listener;

        repositorio = new RepoPerfilUsuario(context);
    }


    @Override
    public void listaDeDirecciones() {
        // Firebase uid, null if no user is signed in.
        String idUSer = FirebaseAuth.getInstance().getUid();
        // "consultarDirecciones" comes back in exito or actualizacion and selects the address
        // branch there.
        repositorio.listaDirecciones(idUSer,this,"consultarDirecciones");
    }

    @Override
    public void listaDeTarjetas() {
        String idUSer = FirebaseAuth.getInstance().getUid();
        repositorio.listaTarjetas(idUSer,this,"consultarTarjetas");

    }

    @Override
    public void exito(String tipo, Object data) {
        // Cases must match the tags passed in listaDeDirecciones and listaDeTarjetas; an unknown
        // tag is ignored.
        switch (tipo){

            case "consultarTarjetas":
                // Unchecked cast: the repository has to deliver an ArrayList of MetodoPago under
                // this tag, or a ClassCastException appears only when an element is read.
                ArrayList<MetodoPago> listTarjeta = (ArrayList<MetodoPago>) data;
                listener.listaTarjetas(listTarjeta);
                break;
            case "consultarDirecciones":
                ArrayList<Direccion> listDir = (ArrayList<Direccion>) data;
                listener.listaDirecciones(listDir);
                break;
        }
    }

    @Override
    public void falla(String tipo) {
        switch (tipo){
            case "NoInternet":
                listener.errorInternet();
                break;
        }

    }

    @Override
    public void actualizacion(String tipo, Object data) {
        // Same routing as exito, so live updates refresh the lists exactly as the first results
        // do.
        switch (tipo){

            case "consultarTarjetas":
                ArrayList<MetodoPago> listTarjeta = (ArrayList<MetodoPago>) data;
                listener.listaTarjetas(listTarjeta);
                break;
            case "consultarDirecciones":
                ArrayList<Direccion> listDir = (ArrayList<Direccion>) data;
                listener.listaDirecciones(listDir);
                break;
        }
    }

    @Override
    public void stopListener() {
        repositorio.stopListener();
    }
}
