package com.evridex.musaapp.Presentacion.Dash.MenuLateral.Implementacion;

import android.app.Activity;

import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Dash.MenuLateral.Interfaces.IDashMenuLateralBL;
import com.evridex.musaapp.Presentacion.Dash.MenuLateral.Interfaces.IDashMenuLateralListener;
import com.evridex.musaapp.Presentacion.Dash.MenuLateral.Interfaces.IDashMenuLateralPresenter;
import com.evridex.musaapp.Presentacion.Dash.MenuLateral.Interfaces.IDashMenuLateralView;

/**
 * Relays view requests to the model and model replies back to the view through AccionesListener,
 * so the model never holds the view.
 */
public class DashMenuLateralPresenter implements IDashMenuLateralPresenter {

    //region DECLARACION INSTANCIA DEL BL Y DE LA INTERFAZ DE LA VISTA*************************************************
    private IDashMenuLateralBL iDashBL;
    private IDashMenuLateralView iDashView;
    private Activity context;
    //endregion

    public DashMenuLateralPresenter(Activity context, IDashMenuLateralView iDashView) {
        this.context = context;

        //region INSTANCIA DE LA INTERFAZ PERSONALIZADA DESDE DASHVIEW PASANDOSELA POR EL CONSTRUCTOR DEL PRESENTER***
        this.iDashView = iDashView;
        //endregion

        //region INCIALIZAR INSTANCIA DEL MODEL************************************************************************
        iDashBL = new DashMenuLateralBL(context, new AccionesListener());
        //endregion
    }

    //region IMPLEMENTACIÓN DE LOS MÉTODOS DEL PRESENTER***************************************************************

    @Override
    public void informacionUsuario() {
        //region LLAMA METODO DE INFORMACION EN MODEL**************************************************************
        iDashBL.informacionUsuario();
        //endregion
    }

    /**
     * Must be called when the view goes away, so the repository stops delivering replies.
     */
    @Override
    public void stopListener() {
        iDashBL.stopListener();
    }
    //endregion

    //region SEGUNDA INTERFAZ PERSONALIZADA CHEQUEA SI LA FUNCION DEL MODEL SE EJECUTO O DIO ERROR*********************
    private class AccionesListener implements IDashMenuLateralListener {

        /**
         * Forwards directly; no thread switch is made here, so the view is called on whatever
         * thread the repository replies on.
         */
        @Override
        public void informacion(Usuario usuario) {
            iDashView.informacion(usuario);
        }

        @Override
        public void errorInternet() {
            iDashView.errorInternet();
        }
    }
    //endregion
}
