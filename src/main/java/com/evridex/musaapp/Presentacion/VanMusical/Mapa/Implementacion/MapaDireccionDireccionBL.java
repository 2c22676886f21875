/*
 * Business-logic callback for the address map that gets repository replies by tag; of the handled
 * cases, only the "NoInternet" failure does anything, and it calls errorInternet on the listener
 * passed to the constructor.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Mapa.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Presentacion.VanMusical.Mapa.Interfaces.IMapaDireccionBL;
import com.evridex.musaapp.Presentacion.VanMusical.Mapa.Interfaces.IMapaDireccionListener;

public class MapaDireccionDireccionBL implements IMapaDireccionBL{

    private FragmentActivity context;
    private IMapaDireccionListener listener;
    public MapaDireccionDireccionBL(FragmentActivity context, IMapaDireccionListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void exito(String tag, Object dato) {
        switch (tag){

        }
    }
    /*=========================
      Mandamos error de internet
    ==========================*/
    @Override
    public void falla(String tag) {
        // Tags other than "NoInternet" match no case and are ignored.
        switch (tag){
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String tag, Object dato) {

    }

    @Override
    public void stopListener() {

    }

}
