package com.evridex.musaapp.Presentacion.Dash.MenuLateral.Implementacion;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Dash.MenuLateral.Interfaces.IDashMenuLateralBL;
import com.evridex.musaapp.Presentacion.Dash.MenuLateral.Interfaces.IDashMenuLateralListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoDash;

/**
 * Asks RepoDash for the signed-in user's data and routes replies to the presenter by request id.
 */
public class DashMenuLateralBL implements IDashMenuLateralBL {
    private RepoDash repoDash;
    private Activity context;

    //region INSTANCIA INTERFAZ DE LISTENER QUE USARA EL PRESENTER COMO CANAL PARA ENVIAR Y RECIBIR LA INFORMACION********
    private IDashMenuLateralListener listener;
    //endregion

    public DashMenuLateralBL(Activity context, IDashMenuLateralListener listener) {
        //region INSTANCIA DE LA INTERFAZ PERSONALIZADA DESDE DASHVIEW PASANDOSELA POR EL CONSTRUCTOR DEL MODEL
        this.context = context;
        this.listener = listener;
        //endregion

        repoDash = new RepoDash(context);
    }

    //region IMPLEMENTACION DE LOS MÉTODOS DEL BL***********************************************************
    @Override
    public void informacionUsuario() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // The "infoCliente" tag must match the case in exito, or the reply is dropped.
        repoDash.informacionUsuario(firebaseAuth.getUid(), this, "infoCliente");
    }
    //endregion

    //region IMPLEMENTACION DE LOS MÉTODOS DE IBASELISTENER****************************************************
    @Override
    public void exito(String idPeticion, Object datos) {
        // Replies with any other id are ignored.
        switch (idPeticion) {
            case "infoCliente":
                listener.informacion((Usuario) datos);
                break;

        }
    }

    /**
     * Updates are ignored; only the first successful reply reaches the view.
     */
    @Override
    public void actualizacion(String idPeticion, Object datos) {
    }

    @Override
    public void falla(String idPeticion) {
        // Only "NoInternet" reaches the view; other failures are silently dropped.
        switch (idPeticion) {
            case "NoInternet":
                listener.errorInternet();
                break;

        }
    }

    @Override
    public void stopListener() {
        repoDash.stopListener();
    }
    //endregion
}
