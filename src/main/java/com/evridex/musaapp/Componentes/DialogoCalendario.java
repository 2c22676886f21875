/*
 * Shows a calendar under a fixed title, with a button that opens a 24-hour time picker. Picking a
 * day rebuilds the chosen date as text, parses it back into a Date and prints it to standard
 * output. The picked time goes to an OnTimeSetListener whose body is empty. The nested interface
 * defines a callback that takes a Date, and the factory stores an origin string in the arguments.
 */
package com.evridex.musaapp.Componentes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DialogoCalendario extends BaseDialogo {

    public DialogoCalendario() {
    }

    private TextView tvTitulo;
    private Button btnSiguiente;
    private CalendarView calendar;
    Date dateF;

    public DialogoCalendario.DialogoCalendarioListener listener;

    public static DialogoCalendario newInstance(String origen) {
        DialogoCalendario fragment = new DialogoCalendario();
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

        btnSiguiente = view.findViewById(R.id.btn_dialogo_calendario);
        botonActivado(btnSiguiente.getBackground());
        tvTitulo = view.findViewById(R.id.tv_titulo_dialogo_calendario);
        tvTitulo.setText(R.string.titulo_dialogo_calendario);
        builder.setView(view);
        calendar = view.findViewById(R.id.cv_dialogo_calendario);
        // CalendarView passes the month zero-based, where 0 is January, hence the month + 1 below.
        calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                long l = System.currentTimeMillis();
                Date currentTime = new Date(l);
                Calendar calenda1r = Calendar.getInstance();
                calenda1r.setTimeInMillis(l);

                int hora = calenda1r.get(calenda1r.HOUR_OF_DAY);
                int min = calenda1r.get(calenda1r.MINUTE);
                int ms = calenda1r.get(calenda1r.MILLISECOND);

                SimpleDateFormat sdf =  new SimpleDateFormat("dd/MM/yyyy");
                // Example: day 5 of month index 2 in year Y gives 5/3/Y; SimpleDateFormat parsing
                // accepts the single-digit day and month even though the pattern is dd/MM.
                String dateString = dayOfMonth +"/"+ (month + 1) +"/"+ year;
                try {
                    // A string that fails to parse only prints a stack trace; nothing else reacts.
                    Date finalD = sdf.parse(dateString);

                    System.out.println(finalD);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        btnSiguiente.setOnClickListener(v->{
                TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {

                    }
                };
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            // The last argument true selects 24-hour mode, and the picker opens at the current
            // hour and minute read from a fresh Calendar.
            TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), onTimeSetListener, hour, minute, true);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        });

        return builder.create();
    }
    /**
     * Callback contract for handing a reservation Date to the host.
     */
    public interface DialogoCalendarioListener {
        void fechaReserva(Date fecha);
    }
}
