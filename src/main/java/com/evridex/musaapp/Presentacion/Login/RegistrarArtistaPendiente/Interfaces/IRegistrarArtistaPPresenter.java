/*
 * Extends IBasePresenter and declares the same eight operations with the same parameter types as
 * IRegistrarArtistaBL, so each call can be forwarded directly. Only the stop-download method
 * differs, named pararDescargaVideo here.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces;

import android.net.Uri;

import com.evridex.musaapp.Base.IBasePresenter;

import java.util.Map;

public interface IRegistrarArtistaPPresenter extends IBasePresenter {
    public void traerCiudades();
    public void registrarArtistaParaAprobacion(String nombre, String apellido,String nuevoCorreoUsuario,String celular,
                                               String ciudad,String documento,String direccion,String descripcion);
    public void consultarEstadoAprobacion();
    /**
     * The bank parameter is nombreBanco here and banco in the business contract; position and
     * String type match.
     */
    public void registrarDatosFinalesArtista(boolean viejoArtista,String nombreApellido,String nombreBanco, String numeroCuenta,
                                             String tipoCuenta,String numeroDocumento,String nombreCompleto, Map balanceMap);
    public void subirVideoArtista(Uri uri);
    public void manejoActivity(String activity);
    public void pararCarga(boolean resumen);
    public void pararDescargaVideo();
}
