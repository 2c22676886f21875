/*
 * Room database holding only the HistorialBusqueda table, exposed through one cached instance per
 * process and its search-history DAO.
 */
package com.evridex.musaapp.Repositorios.DB;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evridex.musaapp.Modelos.HistorialBusqueda;
import com.evridex.musaapp.Repositorios.DB.DAOS.HistoricoBusquedaDAO;

@Database(entities = {HistorialBusqueda.class}, version = 1)
public abstract class DBApplication extends RoomDatabase {

    private static DBApplication dbApplication;

    // Builds the database named dbMusa on the first call and returns the cached instance
    // afterwards. The application context is used so that the cached object does not keep the
    // caller's Context alive. Main-thread queries are allowed so DAO calls may run on the UI
    // thread.
    public static DBApplication newInstance(Context context){
        if(dbApplication != null){
            return dbApplication;
        }
        return dbApplication = Room.databaseBuilder(context.getApplicationContext(), DBApplication.class, "dbMusa").allowMainThreadQueries().build();
    }

    public abstract HistoricoBusquedaDAO historicoDAO();

}
