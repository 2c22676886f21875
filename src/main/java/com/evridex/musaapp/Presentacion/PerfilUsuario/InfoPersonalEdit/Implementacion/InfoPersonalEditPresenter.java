/*
 * Presenter that forwards each view request unchanged to an InfoPersonalEditBL it builds itself,
 * and relays that layer's callbacks back to the view. The inner AccionesInfoPersonalEditPresenter
 * is the listener handed to the business layer. Because it is a non-static inner class, it reads
 * the view field of the enclosing presenter, so every callback lands on the view given to the
 * constructor.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Implementacion;

import android.content.Context;

import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Interfaces.IinfoPersonalEditBL;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Interfaces.IinfoPersonalEditListener;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Interfaces.IinfoPersonalEditPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Interfaces.IinfoPersonalEditView;

public class InfoPersonalEditPresenter implements IinfoPersonalEditPresenter
{
    private IinfoPersonalEditBL model;
    private IinfoPersonalEditView view;
    private Context context;



    public InfoPersonalEditPresenter(Context context, IinfoPersonalEditView view)
    {
        this.view = view;
        this.context = context;
        // The business layer receives only this relay object, never the view itself, so all
        // results pass through the presenter first.
        model = new InfoPersonalEditBL(context, new AccionesInfoPersonalEditPresenter() );
    }

    @Override
    public void listaDeDatos()
    {
        model.listaDeDatos();
    }


    @Override
    public void cambiarDatos(String nombre, String correo, String ciudad)
    {
        model.cambiarDatos(nombre, correo, ciudad);
    }

    @Override
    public void stopListener() {
        // Forwarded so that the fragment's onDestroy reaches the repository through this presenter
        // and the model it owns.
        model.stopListener();
    }



    public class AccionesInfoPersonalEditPresenter  implements IinfoPersonalEditListener
    {
        @Override
        public void errorInternet()
        {
            view.errorInternet();
        }

        @Override
        public void listaDeDatos(Usuario data)
        {
            view.listaDeDatos(data);
        }

        @Override
        public void listaCiudades(Recursos lis)
        {
            view.listaCiudades(lis);
        }

        @Override
        public void verResultados()
        {
            view.verResultados();
        }

    }
}
