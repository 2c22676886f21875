/*
 * Connects the promotions view to PromocionesBL. Requests from the view are passed straight to the
 * business layer. Results come back through the inner AccionesListener, which hands each list or
 * error to IPromocionesView unchanged. The business layer is built in the constructor with that
 * listener, so every result for this presenter reaches the view given at construction.
 */
package com.evridex.musaapp.Presentacion.Promociones.Implementacion;

import android.app.Activity;

import com.evridex.musaapp.Modelos.MusicoLista;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.Presentacion.Promociones.Interfaces.IPromocionesBL;
import com.evridex.musaapp.Presentacion.Promociones.Interfaces.IPromocionesListener;
import com.evridex.musaapp.Presentacion.Promociones.Interfaces.IPromocionesPresenter;
import com.evridex.musaapp.Presentacion.Promociones.Interfaces.IPromocionesView;

import java.util.ArrayList;

public class PromocionesPresenter implements IPromocionesPresenter {

    private Activity activity;
    private IPromocionesView iPromocionesView;
    /**
     * Created in the constructor and never replaced, so stopListener acts on the same instance
     * that ran the queries.
     */
    private IPromocionesBL iPromocionesBL;




    public PromocionesPresenter(Activity activity, IPromocionesView iPromocionesView) {
        this.activity = activity;
        this.iPromocionesView = iPromocionesView;
        // The inner listener can reach iPromocionesView because it is a non-static inner class of
        // this presenter.
        iPromocionesBL = new PromocionesBL(activity, new AccionesListener());
    }

    /**
     * Forwards without filtering or copying, so the view receives the exact list objects from the
     * business layer.
     */
    private class AccionesListener implements IPromocionesListener {

        @Override
        public void errorInternet() {
            iPromocionesView.errorInternet();
        }

        @Override
        public void promociones(ArrayList<Promocion> lista) {
            iPromocionesView.promociones(lista);
        }

        @Override
        public void artistasCero(ArrayList<MusicoLista> lista) {
            iPromocionesView.artistasCero(lista);
        }

        @Override
        public void artistasUno(ArrayList<MusicoLista> lista) {
            iPromocionesView.artistasUno(lista);
        }

        @Override
        public void artistasDos(ArrayList<MusicoLista> lista) {
            iPromocionesView.artistasDos(lista);
        }

        @Override
        public void artistasTres(ArrayList<MusicoLista> lista) {
            iPromocionesView.artistasTres(lista);
        }

        @Override
        public void artistasCuatro(ArrayList<MusicoLista> lista) {
            iPromocionesView.artistasCuatro(lista);
        }


    }

    /**
     * Each request method below delegates one to one; the answer arrives later through
     * AccionesListener, not as a return value.
     */
    @Override
    public void promociones() {
        iPromocionesBL.promociones();
    }

    @Override
    public void artistasCero() {
        iPromocionesBL.artistasCero();
    }

    @Override
    public void artistasUno() {
        iPromocionesBL.artistasUno();
    }

    @Override
    public void artistasDos() {
        iPromocionesBL.artistasDos();
    }

    @Override
    public void artistasTres() {
        iPromocionesBL.artistasTres();
    }

    @Override
    public void artistasCuatro() {
        iPromocionesBL.artistasCuatro();
    }

    @Override
    public void stopListener() {
        // Call this when the view no longer wants results, so the business layer can stop its
        // repository queries.
        iPromocionesBL.stopListener();
    }


}
