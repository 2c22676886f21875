/*
 * Lets the user pick a reservation day from today onward and hands the chosen Date plus a Spanish
 * text label to the host listener. The origin argument sets the flow. For ArmarShowActivity the
 * Siguiente button starts disabled and faint, and it becomes enabled and dark only after a day is
 * picked; a null origin enables it at once. The date handler fills the shared fields dateF and
 * texto, and the button click reads them after dismissing the dialog. This class extends
 * DialogFragment directly and carries its own recolor helpers.
 */
package com.evridex.musaapp.Componentes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evridex.musaapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DialogoCalendarioShow extends DialogFragment {

    public DialogoCalendarioShow() {
    }

    private TextView tvTitulo;
    private Button btnSiguiente;
    private CalendarView calendar;
    /**
     * Set only by the date handler; it stays null until a day is picked.
     */
    Date dateF;

    /**
     * Readable form of the picked day, such as Marzo 5 de Y; null until a day is picked.
     */
    String texto;
    public DialogoCalendarioShow.DialogoCalendarioShowListener listener;

    public static DialogoCalendarioShow newInstance(String origen) {
        DialogoCalendarioShow fragment = new DialogoCalendarioShow();
        Bundle args = new Bundle();
        args.putString("origen", origen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_calendario, null);
        builder.setView(view);
        Date date = new Date();
        btnSiguiente =view.findViewById(R.id.btn_dialogo_calendario);


        // Origin is compared case-insensitively. A non-null origin other than ArmarShowActivity
        // matches neither branch, so the button keeps whatever enabled state and color the layout
        // gives it.
        if(getArguments().getString("origen") != null){
            if(getArguments().getString("origen").equalsIgnoreCase("ArmarShowActivity")){
                btnSiguiente.setEnabled(false);
                deseleccionarBoton(btnSiguiente.getBackground());
            }
        }
        else{
            btnSiguiente.setEnabled(true);
            seleccionarBoton(btnSiguiente.getBackground());
        }

        tvTitulo = view.findViewById(R.id.tv_titulo_dialogo_calendario);
        tvTitulo.setText(R.string.titulo_dialogo_calendario);
        builder.setView(view);
        calendar =  view.findViewById(R.id.cv_dialogo_calendario);
        // The minimum is one second before now, so earlier days cannot be chosen while today stays
        // selectable.
        calendar.setMinDate(System.currentTimeMillis()-1000);
        calendar.setOnDateChangeListener((view1, year, month, dayOfMonth) -> {
            // The handler records a date only for the ArmarShowActivity origin; for any other
            // origin, picking a day changes nothing.
            if(getArguments().getString("origen") != null) {
                if(getArguments().getString("origen").equalsIgnoreCase("ArmarShowActivity")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    // Month is zero-based: index 2, day 5 and year Y yield Y/3/5, which the
                    // yyyy/MM/dd parser accepts, and MESES[2] gives Marzo 5 de Y.
                    String dateString = year + "/" +(month+1)+ "/" +dayOfMonth;
                    String[] MESES = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
                    texto = MESES[month] + " "+ dayOfMonth + " de " + year;
                    try {
                        dateF = sdf.parse(dateString);
                        // The button is enabled only after parsing succeeds, so in this flow a
                        // click always finds dateF set.
                        btnSiguiente.setEnabled(true);
                        seleccionarBoton(btnSiguiente.getBackground());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Dismiss first, then pass dateF and texto; with a null origin both may still be null if
        // no day was picked.
        btnSiguiente.setOnClickListener(v->{
            dismiss();
            if(listener == null)Log.e("Error dialogo", "listener=null");
            else listener.fechaReserva(dateF, texto);
        });

        return builder.create();
    }

    public interface DialogoCalendarioShowListener {
        void fechaReserva(Date fecha, String texto);
    }

    /**
     * Faint color_negro_al_20 for the disabled look; backgrounds of other drawable types are left
     * untouched.
     */
    public void deseleccionarBoton(Drawable background) {
        if(background instanceof ShapeDrawable){
            ShapeDrawable shape = (ShapeDrawable)background;
            shape.getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
        }
        else if(background instanceof GradientDrawable){
            GradientDrawable gradientDrawable = (GradientDrawable)background;
            gradientDrawable.setColor(getResources().getColor(R.color.color_negro_al_20));
        }
        else if(background instanceof ColorDrawable){
            ColorDrawable color = (ColorDrawable)background;
            color.setColor(getResources().getColor(R.color.color_negro_al_20));
        }
    }

    /**
     * Dark color_negro_al_75 for the enabled look, mirroring deseleccionarBoton type by type.
     */
    public void seleccionarBoton(Drawable background) {
        if(background instanceof ShapeDrawable){
            ShapeDrawable shape = (ShapeDrawable)background;
            shape.getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
        }
        else if(background instanceof GradientDrawable){
            GradientDrawable gradientDrawable = (GradientDrawable)background;
            gradientDrawable.setColor(getResources().getColor(R.color.color_negro_al_75));
        }
        else if(background instanceof ColorDrawable){
            ColorDrawable color = (ColorDrawable)background;
            color.setColor(getResources().getColor(R.color.color_negro_al_75));
        }
    }
}
