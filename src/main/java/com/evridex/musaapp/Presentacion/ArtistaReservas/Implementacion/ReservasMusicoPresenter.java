/*
 * Presenter that hands reservation loading to ReservasMusicoBL and relays its results to the view.
 * The constructor builds the BL with an inner listener, through which the list and the internet
 * error reach IReservasMusicoView. buscarReservas and stopListener pass straight down to the BL
 * and on to its repository.
 */
package com.evridex.musaapp.Presentacion.ArtistaReservas.Implementacion;

import android.app.Activity;

import com.evridex.musaapp.Modelos.ReservaMusico;
import com.evridex.musaapp.Presentacion.ArtistaReservas.Interfaces.IReservasMusicoBL;
import com.evridex.musaapp.Presentacion.ArtistaReservas.Interfaces.IReservasMusicoListener;
import com.evridex.musaapp.Presentacion.ArtistaReservas.Interfaces.IReservasMusicoPresenter;
import com.evridex.musaapp.Presentacion.ArtistaReservas.Interfaces.IReservasMusicoView;

import java.util.ArrayList;

public class ReservasMusicoPresenter implements  IReservasMusicoPresenter {
    private Activity activity;
    private IReservasMusicoView iReservasMusicoView;
    private IReservasMusicoBL iReservasMusicoBL;

    public ReservasMusicoPresenter(Activity activity, IReservasMusicoView iReservasMusicoView){
        this.activity=activity;
        this.iReservasMusicoView = iReservasMusicoView ;
        iReservasMusicoBL = new ReservasMusicoBL(activity, new AccionesBLListener());
    }

    /**
     * Forwards each BL callback to the view unchanged, on the calling thread and with no
     * filtering.
     */
    private class AccionesBLListener implements  IReservasMusicoListener{

        @Override
        public void reservasMusico(ArrayList<ReservaMusico> reservasMusico) {
            iReservasMusicoView.reservasMusico(reservasMusico);
        }

        @Override
        public void errorInternet() {
            iReservasMusicoView.errorInternet();
        }
    }
@Override
public void buscarReservas() {
    iReservasMusicoBL.buscarReservasMusico();
}

    @Override
    public void stopListener() {
        iReservasMusicoBL.stopListener();
    }
}
