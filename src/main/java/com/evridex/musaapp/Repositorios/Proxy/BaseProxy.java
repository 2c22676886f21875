package com.evridex.musaapp.Repositorios.Proxy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener;

/**
 * Base de los proxies: guarda el contexto, revisa la conexión a internet del dispositivo y
 * responde al listener en el mismo hilo (sincrónicamente).
 */
public class BaseProxy {

    protected Context context;

    public BaseProxy(Context context) {
        this.context = context;
    }

    /**
     * true si el dispositivo tiene una red activa conectada.
     */
    protected boolean conexionInternet() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo red = cm == null ? null : cm.getActiveNetworkInfo();
        return red != null && red.isConnected();
    }

    protected void fallaSincronica(IProductionListener listener, String etiqueta) {
        listener.falla(etiqueta);
    }

    protected void exitoSincronico(IProductionListener listener, Object objeto, String etiqueta) {
        listener.exito(etiqueta, objeto);
    }
}
