/*
 * Base fragment that forwards dialog, progress-bar, notification-dot, event-logging and
 * no-internet requests to its host BaseActivity, and repeats BaseDialogo's two button-recoloring
 * helpers. The host is captured in onCreateView, so forwarding works only once the view is being
 * created. Before then, forwarders with a null check do nothing. The dialog and no-internet
 * forwarders use the host directly, so they need onCreateView to have run.
 */
package com.evridex.musaapp.Base;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evridex.musaapp.Componentes.DialogoDosBotones;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.R;

public class BaseFragment extends Fragment {

    /**
     * Host activity cached by onCreateView; it is null until then and this class never clears it.
     */
    private BaseActivity activity ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to extend BaseActivity, otherwise a ClassCastException is
        // thrown; subclasses that override onCreateView must call super for the host to be
        // captured.
        activity = (BaseActivity) getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The int arguments pass unchanged to the host's method of the same name.
     */
    public void mostrarDialogoDosBtn(int mensaje,int titulo, int  boton1, int boton2, int colorBoton1, int colorBoton2, DialogoDosBotones.DialogoAlertaListener alertaListener){
        activity.mostrarDialogoDosBtn(mensaje,titulo,boton1,boton2,colorBoton1,colorBoton2,alertaListener);
    }
    public void mostrarDialogoUnBtn(int mensaje,int titulo, int  boton1, int colorBoton1, int colorBoton2, DialogoUnBoton.DialogoAlertaListener alertaListener){
        activity.mostrarDialogoUnBtn(mensaje,titulo,boton1,colorBoton1,colorBoton2,alertaListener);
    }

    public void aparecerProgressBar(){
        if (activity != null)
            activity.aparecerProgressBar();
    }

    public void desaparecerProgressBar(){
        if (activity != null)
            activity.desaparecerProgressBar();
    }


    public void showDialogNoInternet(){
        activity.showDialogNoInternet();
    }




    /**
     * Same in-place recoloring as BaseDialogo, using this fragment's resources, so it must be
     * attached.
     */
    public void botonDesactivado(Drawable boton){
        if (boton instanceof ShapeDrawable)
            ((ShapeDrawable)boton).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
        else if (boton instanceof GradientDrawable)
            ((GradientDrawable)boton).setColor(getResources().getColor(R.color.color_negro_al_20));
        else if (boton instanceof ColorDrawable)
            ((ColorDrawable)boton).setColor(getResources().getColor(R.color.color_negro_al_20));
    }

    public void botonActivado(Drawable boton){

        if (boton instanceof ShapeDrawable)
            ((ShapeDrawable)boton).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
        else if (boton instanceof GradientDrawable)
            ((GradientDrawable)boton).setColor(getResources().getColor(R.color.color_negro_al_75));
        else if (boton instanceof ColorDrawable)
            ((ColorDrawable)boton).setColor(getResources().getColor(R.color.color_negro_al_75));
    }

    /**
     * Preferences, key and view go straight to the host, which holds the dot logic.
     */
    public void notificarPunto(SharedPreferences sharedPreferences, String clave, View view){
        if (activity != null)
            activity.notificarPunto(sharedPreferences,clave,view);
    }

    public void quitarNotificacionPunto(SharedPreferences sharedPreferences, String clave, View view){
        if (activity != null)
            activity.quitarNotificacionPunto(sharedPreferences,clave,view);
    }

    /**
     * Silently dropped when the host has not been captured yet.
     */
    public void loguearEvento(String evento, String descripcion){
        if (activity != null)
            activity.loguearEvento(evento,descripcion);
    }

    public void errorSinInternet(){
        activity.errorSinInternet();
    }

}
