package com.evridex.musaapp.Base;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evridex.musaapp.Componentes.DialogoDosBotones;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Componentes.ProgressBar;
import com.evridex.musaapp.R;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Activity base: the progress bar, the one and two button dialogs, the no-internet notice, the
 * notification dots, event logging and the tab button colours.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The progress bar on screen, null while none is shown.
     */
    private ProgressBar progressBar;

    public void aparecerProgressBar() {
        if (progressBar != null) {
            return;
        }
        progressBar = new ProgressBar();
        // After 30 s without an answer the progress bar gives up: treated as a lost connection.
        progressBar.listener = this::errorSinInternet;
        progressBar.show(getSupportFragmentManager(), "progressBar");
    }

    public void desaparecerProgressBar() {
        if (progressBar != null) {
            progressBar.dismissAllowingStateLoss();
            progressBar = null;
        }
    }

    /**
     * A request failed for lack of internet: the progress bar goes and the notice shows.
     */
    public void errorSinInternet() {
        desaparecerProgressBar();
        showDialogNoInternet();
    }

    public void showDialogNoInternet() {
        mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.dialog_noInternet_title,
                R.string.dialog_noInternet_mes, R.drawable.ic_error, R.string.dialog_noInternet_btn,
                etiqueta -> { });
    }

    /**
     * fondo and icono are drawable ids, the others string ids; icono 0 shows no icon.
     */
    public void mostrarDialogoUnBtn(int fondo, int titulo, int descripcion, int icono, int boton,
                                    DialogoUnBoton.DialogoAlertaListener listener) {
        DialogoUnBoton dialogo = DialogoUnBoton.newInstance(fondo, titulo, descripcion, icono, boton);
        dialogo.listener = listener;
        dialogo.show(getSupportFragmentManager(), "dialogoUnBoton");
    }

    public void mostrarDialogoDosBtn(int fondo, int titulo, int descripcion, int icono, int botonGrande,
                                     int botonPequenio, DialogoDosBotones.DialogoAlertaListener listener) {
        DialogoDosBotones dialogo = DialogoDosBotones.newInstance(fondo, titulo, descripcion, icono,
                botonGrande, botonPequenio);
        dialogo.listener = listener;
        dialogo.show(getSupportFragmentManager(), "dialogoDosBotones");
    }

    /**
     * Shows the dot view when the flag clave is true in the given preferences, hides it otherwise.
     */
    public void notificarPunto(SharedPreferences sharedPreferences, String clave, View view) {
        view.setVisibility(sharedPreferences.getBoolean(clave, false) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The notification was seen: the flag goes back to false and the dot is hidden.
     */
    public void quitarNotificacionPunto(SharedPreferences sharedPreferences, String clave, View view) {
        sharedPreferences.edit().putBoolean(clave, false).apply();
        view.setVisibility(View.INVISIBLE);
    }

    public void loguearEvento(String evento, String descripcion) {
        Bundle bundle = new Bundle();
        bundle.putString("descripcion", descripcion);
        FirebaseAnalytics.getInstance(this).logEvent(evento, bundle);
    }

    /**
     * Tab buttons: the selected one gets color_negro_al_75, the others color_negro_al_20. Only
     * Shape, Gradient and Color drawables are recoloured.
     */
    public void seleccionarBoton(Drawable boton) {
        pintarBoton(boton, getResources().getColor(R.color.color_negro_al_75));
    }

    public void deseleccionarBoton(Drawable boton) {
        pintarBoton(boton, getResources().getColor(R.color.color_negro_al_20));
    }

    private void pintarBoton(Drawable boton, int color) {
        if (boton instanceof ShapeDrawable) {
            ((ShapeDrawable) boton).getPaint().setColor(color);
        } else if (boton instanceof GradientDrawable) {
            ((GradientDrawable) boton).setColor(color);
        } else if (boton instanceof ColorDrawable) {
            ((ColorDrawable) boton).setColor(color);
        }
    }
}
