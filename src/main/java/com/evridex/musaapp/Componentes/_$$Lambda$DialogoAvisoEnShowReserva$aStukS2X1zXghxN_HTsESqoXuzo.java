/*
 * Click listener that holds a DialogoAvisoEnShowReserva dialog plus nine of its widgets, fixed at
 * construction. Each click forwards them and the clicked view to the dialog's
 * _lambda$onCreateDialog$0$DialogoAvisoEnShowReserva, leaving all the handling to that dialog.
 */
package com.evridex.musaapp.Componentes;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public final class _$$Lambda$DialogoAvisoEnShowReserva$aStukS2X1zXghxN_HTsESqoXuzo implements View.OnClickListener {
    public final DialogoAvisoEnShowReserva f$0;
    public final TextView f$1;
    public final TextView f$2;
    public final TextView f$3;
    public final Button f$4;
    public final TextView f$5;
    public final TextView f$6;
    public final Spinner f$7;
    public final Spinner f$8;
    public final Button f$9;

    public _$$Lambda$DialogoAvisoEnShowReserva$aStukS2X1zXghxN_HTsESqoXuzo(DialogoAvisoEnShowReserva dialogoAvisoEnShowReserva, TextView textView, TextView textView2, TextView textView3, Button button, TextView textView4, TextView textView5, Spinner spinner, Spinner spinner2, Button button2) {
        this.f$0 = dialogoAvisoEnShowReserva;
        this.f$1 = textView;
        this.f$2 = textView2;
        this.f$3 = textView3;
        this.f$4 = button;
        this.f$5 = textView4;
        this.f$6 = textView5;
        this.f$7 = spinner;
        this.f$8 = spinner2;
        this.f$9 = button2;
    }

    /**
     * The order f$1 to f$9 must match the dialog method's parameters. Five of them are TextViews,
     * so a reordering would compile and silently mix up which label the handler reads or writes.
     */
    public final void onClick(View view) {
        this.f$0._lambda$onCreateDialog$0$DialogoAvisoEnShowReserva(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, view);
    }
}
