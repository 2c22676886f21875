/*
 * Lists the signed-in client's reservations by querying the transaccionesReservas collection for
 * documents whose idCliente equals the current Firebase user id, mapped to Reserva. stopListener
 * forwards to the same Firestore proxy.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Reserva;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;

import java.util.LinkedHashMap;

public class RepoReservas {
    private String TAG = "Reservas";
    private Context activity;
    private FirebaseFireStoreDB firebase;

    public RepoReservas(Context activity) {
        this.activity =activity;
        firebase=new FirebaseFireStoreDB(activity);
    }
    public void buscarReservas(IProductionListener adaptador,String path){
        // getUid() is null when no user is signed in, and that null is then used as the idCliente
        // filter value.
        String idUsuario= FirebaseAuth.getInstance().getUid();
        LinkedHashMap rutas= new LinkedHashMap();
        rutas.put("transaccionesReservas",null);
        firebase.consultarColeccionCampoEspecifico(rutas,adaptador,path, Reserva.class,"idCliente",idUsuario);
    }

    public void stopListener(){
        firebase.stopListener();
    }
}
