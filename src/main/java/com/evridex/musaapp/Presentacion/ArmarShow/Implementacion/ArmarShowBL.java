/*
 * Runs the show-building requests against RepoPedir and turns the answers into IArmarShowListener
 * calls. Each request method hands the repository this object plus a string tag, and results come
 * back through exito or actualizacion carrying the same tag, which picks the listener method; both
 * callbacks route identically. A tag with no matching case label is silently dropped, so the tags
 * in the request methods and the case labels must be changed together. Failures arrive separately
 * through falla.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.Implementacion;

import android.content.Context;

import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Modelos.SolicitudShow;
import com.evridex.musaapp.Presentacion.ArmarShow.Interfaces.IArmarShowBL;
import com.evridex.musaapp.Presentacion.ArmarShow.Interfaces.IArmarShowListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPedir;

public class ArmarShowBL implements IArmarShowBL
{
    private IArmarShowListener listener;
    private RepoPedir repositorio;
    private Context context;
    private String direccion;

    public ArmarShowBL(Context context, IArmarShowListener listener)
    {
        this.context = context;
        this.listener = listener;
        // One repository per instance; stopListener below delegates to this one.
        repositorio = new RepoPedir(context);
    }

    @Override
    public void traerGeneros()
    {
        repositorio.listaCategorias(this,"ListaCategorias");
    }

    @Override
    public void traerTiposShows()
    {
        repositorio.listaTipoShow(this,"showsArtista");
    }

    @Override
    public void enviarSolicitud(SolicitudShow solicitud)
    {
        // The send result is read back as a String under the tag enviarArmarShow.
        repositorio.enviarSolicitudMusicos(solicitud,this,"enviarArmarShow");
    }

    @Override
    public void exito(String identificador, Object dato)
    {
        switch (identificador)
        {
            case "ListaCategorias":
                listener.generos((Recursos)dato);
                break;

            case "showsArtista":
                listener.tipoShow((Recursos)dato);
                break;

            case "enviarArmarShow":
                // Only the exact text exito counts as sent; any other String reports a failed
                // send, and a non-String value would throw ClassCastException.
                if(((String)dato).equals("exito"))
                {
                    listener.solicitudEnviada();
                }
                else
                {
                    listener.fallaEnviando();
                }
                break;
        }
    }

    @Override
    public void falla(String tipoFalla)
    {
        // "NoInternet" reaches the listener as such; a failed armarShowMusicos call comes back as
        // "errorTerminarShow" and is a failed send. Every other failure kind is ignored.
        switch (tipoFalla)
        {
            case "NoInternet":
                listener.errorInternet();
                break;
            case "errorTerminarShow":
                listener.fallaEnviando();
                break;
        }
    }

    @Override
    public void actualizacion(String identificador, Object dato)
    {
        // Same routing as exito, so a result delivered through either callback reaches the same
        // listener method.
        switch (identificador)
        {
            case "ListaCategorias":
                listener.generos((Recursos)dato);
                break;

            case "showsArtista":
                listener.tipoShow((Recursos)dato);
                break;

            case "enviarArmarShow":
                if(((String)dato).equals("exito"))
                {
                    listener.solicitudEnviada();
                }
                else
                {
                    listener.fallaEnviando();
                }
                break;
        }
    }

    @Override
    public void stopListener() {
        repositorio.stopListener();
    }
}
