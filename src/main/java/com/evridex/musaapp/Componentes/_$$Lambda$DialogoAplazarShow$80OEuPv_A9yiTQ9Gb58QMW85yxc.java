/*
 * Click listener that captures a DialogoAplazarShow dialog and eight of its widgets when it is
 * built. On each click it passes them back to the dialog's
 * _lambda$onCreateDialog$0$DialogoAplazarShow method, together with the clicked view, so the click
 * logic itself lives in that dialog.
 */
package com.evridex.musaapp.Componentes;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public final class _$$Lambda$DialogoAplazarShow$80OEuPv_A9yiTQ9Gb58QMW85yxc implements View.OnClickListener {
    public final DialogoAplazarShow f$0;
    public final Button f$1;
    public final TextView f$2;
    public final Spinner f$3;
    public final Spinner f$4;
    public final Button f$5;
    public final TextView f$6;
    public final EditText f$7;
    public final Button f$8;

    public _$$Lambda$DialogoAplazarShow$80OEuPv_A9yiTQ9Gb58QMW85yxc(DialogoAplazarShow dialogoAplazarShow, Button button, TextView textView, Spinner spinner, Spinner spinner2, Button button2, TextView textView2, EditText editText, Button button3) {
        this.f$0 = dialogoAplazarShow;
        this.f$1 = button;
        this.f$2 = textView;
        this.f$3 = spinner;
        this.f$4 = spinner2;
        this.f$5 = button2;
        this.f$6 = textView2;
        this.f$7 = editText;
        this.f$8 = button3;
    }

    /**
     * Arguments go out in field order f$1 to f$8. Several of them share a type (three Buttons, two
     * TextViews, two Spinners), so a swapped order would still compile but would hand the wrong
     * widget to a parameter.
     */
    public final void onClick(View view) {
        this.f$0._lambda$onCreateDialog$0$DialogoAplazarShow(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, view);
    }
}
