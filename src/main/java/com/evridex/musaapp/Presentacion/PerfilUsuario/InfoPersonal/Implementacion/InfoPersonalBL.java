/*
 * Loads the signed-in user's personal data through RepoPerfilUsuario and relays it to an
 * IinfoPersonalListener. Results tagged "datosUsuario" reach the listener from both exito and
 * actualizacion, and falla maps "NoInternet" to errorInternet.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Implementacion;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Interfaces.IinfoPersonalBL;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Interfaces.IinfoPersonalListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPerfilUsuario;

import java.util.ArrayList;

public class InfoPersonalBL implements IinfoPersonalBL {

    private IinfoPersonalListener listener;
    private RepoPerfilUsuario repositorio;
    Context context;
    ArrayList<Usuario>listDatos;

    public InfoPersonalBL(Context context,  IinfoPersonalListener listener) {
        this.context = context;
        this.listener = listener;
        repositorio = new RepoPerfilUsuario(context);
    }

    @Override
    public void listaDeDatos() {

        // getUid returns null when no user is signed in; that null is passed on unchanged.
        String uid = FirebaseAuth.getInstance().getUid();

        // The tag passed here is the one exito and actualizacion switch on, so a change here needs
        // the same change in both.
        repositorio.cargarInfoPersonal(uid,this,"datosUsuario");
    }

    @Override
    public void exito(String extra, Object resultado) {
        // A null tag makes the switch throw NullPointerException, a result that is not a Usuario
        // throws ClassCastException, and other tags are ignored.
        switch (extra){
            case "datosUsuario":
                listener.listaDeDatos((Usuario) resultado);
                break;

        }
    }

    @Override
    public void falla(String error) {
        // Only "NoInternet" reaches the listener; any other error string is dropped.
        switch (error){
            case "NoInternet":
            listener.errorInternet();
            break;

        }
    }

    @Override
    public void actualizacion(String extra, Object resultado) {
        switch (extra){
            case "datosUsuario":
                listener.listaDeDatos((Usuario) resultado);
                break;

        }
    }

    @Override
    public void stopListener() {
        repositorio.stopListener();

    }
}
