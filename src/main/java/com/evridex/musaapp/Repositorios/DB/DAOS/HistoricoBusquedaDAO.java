/*
 * Room data-access interface for the search-history table: it inserts, updates and deletes single
 * HistorialBusqueda rows, and reads every row with no filter or order.
 */
package com.evridex.musaapp.Repositorios.DB.DAOS;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.evridex.musaapp.Modelos.HistorialBusqueda;

import java.util.List;

@Dao
public interface HistoricoBusquedaDAO {

    /**
     * Room returns the row id of the inserted record.
     */
    @Insert
    public long insertHistorico(HistorialBusqueda historialBusqueda);

    @Update
    public void updateHistorico(HistorialBusqueda historialBusqueda);

    @Delete
    public void deleteHistorico(HistorialBusqueda historialBusqueda);

    @Query("SELECT * FROM historialBusqueda")
    public List<HistorialBusqueda> getHistorico();

}
