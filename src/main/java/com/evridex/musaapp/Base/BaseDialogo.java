/*
 * Gives dialog fragments two helpers that recolor a button's background drawable in place:
 * color_negro_al_20 gives the disabled look and color_negro_al_75 the enabled look. Each helper
 * checks the drawable's concrete type. ShapeDrawable is colored through its Paint,
 * GradientDrawable and ColorDrawable through setColor, and any other type is left as is. Colors
 * come from the fragment's resources, so the fragment must be attached.
 */
package com.evridex.musaapp.Base;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;

import androidx.fragment.app.DialogFragment;

import com.evridex.musaapp.R;

public class BaseDialogo extends DialogFragment {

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
}
