package com.evridex.musaapp.Modelos;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "historialBusqueda")
public class HistorialBusqueda {
    /**
     * autoGenerate means a row inserted with id 0 gets the next key from Room.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String texto;

    public HistorialBusqueda() {

    }

    /**
     * Returns the text so that list adapters can show the entry directly. When texto is null it
     * falls back to Object's default string instead of returning null.
     */
    @Override
    public String toString() {
        if (this.texto == null) {
            return super.toString();
        } else {
            return this.texto;
        }
    }
}
