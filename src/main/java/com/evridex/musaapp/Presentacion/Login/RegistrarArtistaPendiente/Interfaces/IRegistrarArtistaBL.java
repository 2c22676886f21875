/*
 * Business-layer contract for artist registration, extending IBaseBL: cities, submission for
 * approval, approval status, final banking data, video upload and stopping transfers. Every method
 * returns void, so results cannot come back as return values.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces;

import android.net.Uri;

import com.evridex.musaapp.Base.IBaseBL;

import java.util.Map;

public interface IRegistrarArtistaBL extends IBaseBL {
    public void traerCiudades();
    public void registrarArtistaParaAprobacion(String nombre, String apellido,String nuevoCorreoUsuario,String celular,
                                               String ciudad,String documento,String direccion, String descripcion);
    public void consultarEstadoAprobacion();
    /**
     * balanceMap is a raw Map, so its keys and values are not type-checked.
     */
    public void registrarDatosFinalesArtista(boolean viejoArtista,String nombreApellido, String banco, String numeroCuenta,
                                             String tipoCuenta,String numeroDocumento,String nombreCompleto, Map balanceMap);
    public void subirVideoArtista(Uri uri);
    public void manejoActivity(String activity);
    public void pararCarga(boolean resumen);
    public void pararDescarga();
}
