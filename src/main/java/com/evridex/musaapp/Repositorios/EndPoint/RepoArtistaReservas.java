/*
 * Lists the signed-in musician's reservations by querying the top-level transaccionesReservas
 * collection for documents whose idMusico equals the current Firebase user's uid.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.ReservaMusico;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;

import java.util.LinkedHashMap;
import java.util.Map;

public class RepoArtistaReservas {

    private FirebaseFireStoreDB firebase;
    private Context activity;
    /**
     * Shadowed inside buscarReservas by its TAG parameter.
     */
    private String TAG = "ReservasMusico";

    public RepoArtistaReservas(Context context) {
        this.activity = context;
        firebase = new FirebaseFireStoreDB(activity);
    }

    public void buscarReservas(IProductionListener listener, String TAG) {
        // getUid() returns null when no user is signed in, and that null becomes the match value.
        String uidMusico = FirebaseAuth.getInstance().getUid();
        Map<String,String> donde = new LinkedHashMap<>();
        donde.put("transaccionesReservas",null);
        firebase.consultarColeccionCampoEspecifico(donde,listener,TAG,ReservaMusico.class,"idMusico",uidMusico);
    }

    public void stopListener(){
        firebase.stopListener();
    }
}
