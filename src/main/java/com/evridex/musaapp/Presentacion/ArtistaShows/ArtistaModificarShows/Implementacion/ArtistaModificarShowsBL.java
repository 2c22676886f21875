/*
 * Sends add and edit requests for an artist show to RepoArtistShows, passing itself as the
 * callback along with a string tag, then turns the repository's callbacks back into listener
 * calls. The tag given with each request is the value that exito and actualizacion switch on, so
 * the strings at both ends must match. Only a failure tagged "NoInternet" reaches the listener;
 * the switches ignore any other tag.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Implementacion;

import android.app.Activity;

import com.evridex.musaapp.Modelos.ArtistaShows;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Interfaces.IArtistaModificarShowsBL;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Interfaces.IArtistaModificarShowsListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistShows;

public class ArtistaModificarShowsBL implements IArtistaModificarShowsBL
{
    private Activity activity;
    private IArtistaModificarShowsListener listener;
    private RepoArtistShows repoArtistShows;

    public ArtistaModificarShowsBL(Activity activity, IArtistaModificarShowsListener listener)
    {
        this.activity = activity;
        this.listener = listener;
        repoArtistShows = new RepoArtistShows(activity);
    }

    @Override
    public void agregarShow(ArtistaShows artistaShow)
    {
        // The third argument comes back as accion in exito or actualizacion; renaming it here
        // without updating the cases there silences the notification.
        repoArtistShows.addNewArtistShow(artistaShow, this, "agregarShow");
    }

    @Override
    public void editarShow(ArtistaShows artistaShow)
    {
        repoArtistShows.editArtistShow(artistaShow, this, "editarShow");
    }

    @Override
    public void exito(String accion, Object objeto)
    {
        switch (accion)
        {
            case "agregarShow":
                listener.seAgregoShow();
                break;

            case "editarShow":
                listener.seEditoShow();
                break;
        }
    }

    @Override
    public void falla(String accion)
    {
        switch (accion)
        {
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String accion, Object objeto)
    {
        // Routes exactly like exito, so the listener cannot tell an update callback from a first
        // success.
        switch (accion)
        {
            case "agregarShow":
                listener.seAgregoShow();
                break;

            case "editarShow":
                listener.seEditoShow();
                break;
        }
    }

    @Override
    public void stopListener()
    {
        repoArtistShows.stopListener();
    }
}
