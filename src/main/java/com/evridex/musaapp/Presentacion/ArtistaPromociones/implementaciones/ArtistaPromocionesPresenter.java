/*
 * Presenter that forwards the view's requests to ArtistaPromocionesBL and passes the logic layer's
 * results back to the view. The constructor wires the chain: it keeps the given view and builds
 * the logic object with an inner ArtistaPromocionesListener, whose callbacks call the view methods
 * of the same name.
 */
package com.evridex.musaapp.Presentacion.ArtistaPromociones.implementaciones;

import android.content.Context;

import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.Presentacion.ArtistaPromociones.interfaces.IArtistaPromocionesBL;
import com.evridex.musaapp.Presentacion.ArtistaPromociones.interfaces.IArtistaPromocionesListener;
import com.evridex.musaapp.Presentacion.ArtistaPromociones.interfaces.IArtistaPromocionesPresenter;
import com.evridex.musaapp.Presentacion.ArtistaPromociones.interfaces.IArtistaPromocionesView;

import java.util.ArrayList;

public class ArtistaPromocionesPresenter implements IArtistaPromocionesPresenter {

    private IArtistaPromocionesBL model;
    private IArtistaPromocionesView view;
    private Context context;

    public ArtistaPromocionesPresenter(Context context, IArtistaPromocionesView artistaPromocionesView) {
        view = artistaPromocionesView;
        this.context = context;
        model = new ArtistaPromocionesBL(context, new ArtistaPromocionesListener());
    }

    @Override
    public void traerPromociones() {
        // No work happens here; each call goes straight to the logic layer.
        model.traerPromociones();
    }

    @Override
    public void aplicarPromocion(String promocion) {
        model.aplicarPromocion(promocion);
    }

    @Override
    public void stopListener() {
        model.stopListener();
    }

    /**
     * Bridges logic callbacks to the view. It holds no state of its own and relies on the outer
     * view field.
     */
    public class ArtistaPromocionesListener implements IArtistaPromocionesListener {

        @Override
        public void traerPromociones(ArrayList<Promocion> promociones) {
            view.traerPromociones(promociones);
        }

        @Override
        public void errorInternet() {
            view.errorInternet();
        }
    }
}
