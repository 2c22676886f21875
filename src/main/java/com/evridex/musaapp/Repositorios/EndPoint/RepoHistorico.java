/*
 * Reads and writes the local search history through DBApplication's historicoDAO. Each call starts
 * a new thread, so the database work runs off the caller's thread. exito and falla are invoked on
 * that background thread, so UI callers must switch back to the main thread themselves.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.evridex.musaapp.Modelos.HistorialBusqueda;
import com.evridex.musaapp.Repositorios.DB.DBApplication;

public class RepoHistorico {
   private Context context;

    public RepoHistorico(Context context) {
        this.context = context;

    }

    //Traer el histórico de búsquedas de la base de datos
    public void traerHistoricoBusqueda(String tag, IProductionListener listener){

        // falla is reported only when DBApplication.newInstance returns null; exceptions thrown by
        // the DAO are not caught here.
        final Thread thread =  new Thread(new Runnable() {
            @Override
            public void run() {
                DBApplication db = DBApplication.newInstance(context);
                if(db != null){
                    listener.exito(tag, db.historicoDAO().getHistorico());

                }else{
                    listener.falla(tag);
                }
            }
        });

        thread.start();
    }

    //Insertar una búsqueda en el histórico de la base de datos
    public void insertarHistoricoBusqueda(HistorialBusqueda objeto, String tag, IProductionListener listener){

        final Thread thread =  new Thread(new Runnable() {
            @Override
            public void run() {
                DBApplication db = DBApplication.newInstance(context);
                if(db != null){
                    // exito receives the value returned by insertHistorico.
                    listener.exito(tag, db.historicoDAO().insertHistorico(objeto));
                }else{
                    listener.falla(tag);
                }
            }
        });

        thread.start();
    }
}
