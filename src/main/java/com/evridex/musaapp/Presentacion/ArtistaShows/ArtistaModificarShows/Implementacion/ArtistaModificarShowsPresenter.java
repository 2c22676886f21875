/*
 * Connects a view to ArtistaModificarShowsBL. Add, edit and stop calls pass straight down to the
 * business layer, and its outcomes come back through a private listener that calls the matching
 * view method. The business layer is built in the constructor, so each presenter owns one
 * business-layer object and, through it, one repository.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Implementacion;

import android.app.Activity;

import com.evridex.musaapp.Modelos.ArtistaShows;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Interfaces.IArtistaModificarShowsBL;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Interfaces.IArtistaModificarShowsListener;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Interfaces.IArtistaModificarShowsPresenter;
import com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Interfaces.IArtistaModificarShowsView;

public class ArtistaModificarShowsPresenter implements IArtistaModificarShowsPresenter
{
    private Activity activity;
    private IArtistaModificarShowsView iArtistaModificarShowsView;
    private IArtistaModificarShowsBL iArtistaModificarShowsBL;

    public ArtistaModificarShowsPresenter(Activity activity, IArtistaModificarShowsView iArtistaModificarShowsView)
    {
        this.activity = activity;
        this.iArtistaModificarShowsView = iArtistaModificarShowsView;

        // Built after the view is stored, because the inner listener reads
        // iArtistaModificarShowsView whenever a result arrives.
        iArtistaModificarShowsBL = new ArtistaModificarShowsBL(activity, new ArtistaModificarShowsPresenter.AccionesListener());
    }

    @Override
    public void agregarShow(ArtistaShows artistaShow)
    {
        iArtistaModificarShowsBL.agregarShow(artistaShow);
    }

    @Override
    public void editarShow(ArtistaShows artistaShow)
    {
        iArtistaModificarShowsBL.editarShow(artistaShow);
    }

    @Override
    public void stopListener()
    {
        iArtistaModificarShowsBL.stopListener();
    }

    /**
     * An inner, non-static class so it can reach the presenter's view; it adds no logic of its own
     * and maps each business-layer result one-to-one onto the view.
     */
    private class AccionesListener implements IArtistaModificarShowsListener
    {
        @Override
        public void seAgregoShow()
        {
            iArtistaModificarShowsView.seAgregoShow();
        }

        @Override
        public void seEditoShow()
        {
            iArtistaModificarShowsView.seEditoShow();
        }

        @Override
        public void errorInternet()
        {
            iArtistaModificarShowsView.errorInternet();
        }
    }
}
