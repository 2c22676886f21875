package com.evridex.musaapp.Repositorios.Proxy;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evridex.musaapp.Base.BaseModel;
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Clase proxy para acceso a FireBase Realtime Database.
 */

public class FirebaseRealTimeDB extends BaseProxy {

    protected Context context;
    private FirebaseDatabase firebase;
    /**
     * Each value listener added by consultarDatos, with its reference; stopListener removes them all.
     */
    private Map<ValueEventListener, DatabaseReference> escuchas = new HashMap<>();

    public FirebaseRealTimeDB(Context c){
        super(c);
        this.context=c;
        firebase=FirebaseDatabase.getInstance();
    }

    public <T extends BaseModel> void consultarDatos(String url, final IProductionListener Cliente, final String Etiqueta, final Class<T> valorRetorno){
        if (!conexionInternet()) {
            fallaSincronica(Cliente, "NoInternet");
            return;
        }
        final DatabaseReference ref = firebase.getReference(url);
        // Kept until stopListener. It fires once with the current value and again on every change,
        // each time as actualizacion, never exito. A path with no data gives a null modelo.
        escuchas.put(ref.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                T modelo = dataSnapshot.getValue(valorRetorno);
                Cliente.actualizacion(Etiqueta, modelo);
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Cliente.falla(Etiqueta);
            }
        }), ref);
    }

    public void stopListener(){
        for (Map.Entry<ValueEventListener, DatabaseReference> escucha : escuchas.entrySet()) {
            escucha.getValue().removeEventListener(escucha.getKey());
        }
        escuchas.clear();
    }

    public <T extends BaseModel> void escribirDatosAutoID(String url, Map<String, Object> datos, final IProductionListener Cliente, final String Etiqueta){
        if (!conexionInternet()) {
            fallaSincronica(Cliente, "NoInternet");
            return;
        }

        DatabaseReference database = firebase.getReference(url);

        // se responde cuando la escritura termina, no antes
        database.push().setValue(datos).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()){
                    Cliente.exito(Etiqueta, "OK");
                }else{
                    Cliente.falla(Etiqueta);
                }
            }
        });
    }

}
