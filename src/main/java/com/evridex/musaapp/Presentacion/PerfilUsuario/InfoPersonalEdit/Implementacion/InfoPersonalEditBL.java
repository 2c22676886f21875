/*
 * Business layer for editing the signed-in user's personal data. It asks the profile repository to
 * load the user record and the city list, and to save changes, passing itself as the callback
 * target with a string tag for each request. Results come back through exito, which switches on
 * that tag and forwards data to the listener. Saving is a two-step chain: cambiarDatos writes
 * name, email and city, and only the success of that write triggers cambiarNombre, whose own
 * success reports completion to the listener. Each request reads the current user id from
 * FirebaseAuth at the moment it is made.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Implementacion;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Interfaces.IinfoPersonalEditBL;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Interfaces.IinfoPersonalEditListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPerfilUsuario;

import java.util.ArrayList;

public class InfoPersonalEditBL implements IinfoPersonalEditBL {
    /**********VARIABLES**********/
    private RepoPerfilUsuario repositorio;
    private IinfoPersonalEditListener listener;
    ArrayList<Usuario> listDatos;
    /**
     * Holds the new name between the two save steps: set by cambiarDatos and read by cambiarNombre
     * once the repository reports that the first write succeeded.
     */
    private String cambiarNombre;
    Context context;

    /**********CONSTRUCTOR**********/
    public InfoPersonalEditBL(Context context, IinfoPersonalEditListener listener) {
        this.context = context;
        this.listener = listener;
        repositorio = new RepoPerfilUsuario(context);
    }

    @Override
    public void listaDeDatos()
    {
        String id = FirebaseAuth.getInstance().getUid();
        // These tags must match the case labels in exito; a tag with no matching case is silently
        // dropped there.
        repositorio.cargarInfoPersonal(id, InfoPersonalEditBL.this, "datosUsuario");
        repositorio.traerCiudades(InfoPersonalEditBL.this, "ListaCiudades");
    }

    @Override
    public void cambiarDatos(String nombre, String correo, String ciudad)
    {
        cambiarNombre = nombre;

        String id = FirebaseAuth.getInstance().getUid();
        repositorio.cambiarInfoPersonal(id, nombre, correo, ciudad, InfoPersonalEditBL.this,  "editarDatosUsuario" );

    }

    public void cambiarNombre()
    {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        // Only nombre is filled on this Usuario; it carries the new name to actualizarUsFB for the
        // current FirebaseUser.
        Usuario usServicios = new Usuario();
        usServicios.nombre = cambiarNombre;
        repositorio.actualizarUsFB(user, usServicios, InfoPersonalEditBL.this, "editarNombreRepo");
    }

    @Override
    public void actualizacion(String accion, Object Obj)
    {

    }

    @Override
    public void exito(String accion, Object obj)
    {
        switch (accion)
        {
            case "datosUsuario":
            {
                listener.listaDeDatos((Usuario) obj);
            }break;

            case "ListaCiudades":
            {
                listener.listaCiudades((Recursos) obj);
            }break;

            case "editarDatosUsuario":
            {
                // Second save step, started only after the name, email and city write has
                // succeeded.
                cambiarNombre();
            }break;

            case "editarNombreRepo":
            {
                listener.verResultados();
            }break;

        }
    }

    @Override
    public void falla(String problema)
    {
        // Only "NoInternet" reaches the listener; any other problem code matches no case and has
        // no effect.
        switch (problema)
        {
            case "NoInternet":
            {
                listener.errorInternet();
            }break;
        }
    }

    @Override
    public void stopListener() {
        repositorio.stopListener();
    }

}
