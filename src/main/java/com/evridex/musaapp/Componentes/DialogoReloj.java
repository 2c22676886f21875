/*
 * Asks for a time with a TimePicker and returns it as an "HH:MM:00" string through
 * listener.fechaReserva. The "origen" argument picks the setup. With 1, the user picks a
 * reservation time starting from 00:00. With 2 and no "horaShow", the user picks a show start
 * time. With 2 and a "horaShow", the user picks an end time: the dialog shows the running duration
 * from that start, and the button is enabled only when the duration is non-zero. Any other origen
 * leaves the layout's defaults and enables the button.
 */
package com.evridex.musaapp.Componentes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

import java.util.Date;

public class DialogoReloj extends BaseDialogo {

    private TimePicker reloj;
    private Button btnSiguiente;
    private ImageView volver;
    private TextView tvTitulo;
    private TextView tvDuracion;
    private TextView tvFechaFin;

    public DialogoRelojListener listener;
    Date dateF;

    public interface DialogoRelojListener
    {
        void fechaReserva(String hora);
    }

    /**
     * horaShow is stored only when non-null. onCreateDialog uses its absence to tell start-time
     * selection from end-time selection.
     */
    public static DialogoReloj newInstance(int origen, String dateF, String hora) {
        DialogoReloj llf = new DialogoReloj();
        Bundle args = new Bundle();
        args.putInt("origen",origen);
        args.putString("fechaInicioShow",dateF);

        if(hora!=null)
            args.putString("horaShow",hora);

        llf.setArguments(args);
        return llf;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_reloj_google, null);

        btnSiguiente = view.findViewById(R.id.btnListo3);
        tvTitulo = view.findViewById(R.id.textView65);
        tvDuracion = view.findViewById(R.id.textView66);
        tvFechaFin = view.findViewById(R.id.tvFechaFin);
        reloj = view.findViewById(R.id.timePicker);
        volver = view.findViewById(R.id.ivRegresarDialogCambio2);


        if(getArguments().getInt("origen")==1){
            botonActivado(btnSiguiente.getBackground());
            tvTitulo.setText("¿Para que hora quieres tu reserva?");

            tvDuracion.setVisibility(View.GONE);
            tvFechaFin.setText(getArguments().getString("fechaInicioShow"));
            reloj.setHour(0);
            reloj.setMinute(0);

        } else if(getArguments().getInt("origen")==2){

            if(getArguments().getString("horaShow")==null){

                botonActivado(btnSiguiente.getBackground());

                tvTitulo.setText(R.string.EligeHoraInicio);
                tvDuracion.setVisibility(View.GONE);
                tvFechaFin.setText(getArguments().getString("fechaInicioShow"));
                reloj.setHour(0);
                reloj.setMinute(0);
            }
            else{
                // In end-time mode the picker opens at the start time, which means a zero
                // duration, so the button begins disabled.
                botonDesactivado(btnSiguiente.getBackground());
                tvTitulo.setText(R.string.EligeHoraFin);
                tvDuracion.setVisibility(View.VISIBLE);
                tvFechaFin.setText(getArguments().getString("fechaInicioShow"));
                String horaInicioShow = getArguments().getString("horaShow");

                // Only the first two ":"-separated parts are read, so "21:30:00" gives 21 and 30.
                // A value without a ":" or with non-numeric parts throws while the dialog is being
                // built.
                String[] hora = horaInicioShow.split(":");
                int horaIni = Integer.parseInt(hora[0]);
                int minIni = Integer.parseInt(hora[1]);

                reloj.setHour(horaIni);
                reloj.setMinute(minIni);
                btnSiguiente.setEnabled(false);
                tvDuracion.setText("Duracion del show: 0 Horas - 0 Minutos");

                // Duración entre la hora de inicio y la hora elegida; si la elegida es anterior, el show acaba al día siguiente
                reloj.setOnTimeChangedListener((timePicker, hora1, min1) -> {
                    int horasxxxxx = 0, minutosxxxxx = 0;
                    String masIndicacion = "";

                    // Chosen hour earlier than the start hour, so the end is on the next day. For
                    // example, start 22:40 and pick 01:15: hours = 1-22+24 = 3, and since 40 > 15,
                    // minutes = 15-40+60 = 35 and hours drop to 2, giving 2 h 35 min.
                    if( horaIni > hora1){

                        horasxxxxx = (hora1 - horaIni) + 24;
                        masIndicacion = "El show terminará el dia siguiente a la fecha indicada \n";

                        if( minIni > min1){
                            minutosxxxxx = (min1 - minIni) + 60;
                            horasxxxxx = horasxxxxx - 1;
                        }else if(minIni == min1){
                        }else{
                            minutosxxxxx = min1 - minIni;

                        }

                    }else if(horaIni == hora1){

                        // Same hour but an earlier minute is also treated as next day. For
                        // example, start 20:30 and pick 20:10: this gives 23 h 40 min.
                        if( minIni > min1){
                            horasxxxxx = 23;
                            minutosxxxxx = (min1 - minIni) + 60;
                            masIndicacion = "El show terminará el dia siguiente a la fecha indicada \n";
                        }else if(minIni == min1){
                        }else{
                            minutosxxxxx = min1 - minIni;
                        }
                    }else{

                        // For a later hour on the same day, start 20:30 and pick 22:10: hours = 2,
                        // and since 30 > 10 one hour is borrowed, giving 1 h 40 min.
                        horasxxxxx = hora1 - horaIni;

                        if( minIni > min1){
                            horasxxxxx = horasxxxxx-1;
                            minutosxxxxx = (min1 - minIni) + 60;
                        }else if(minIni == min1){
                        }else{
                            minutosxxxxx = min1 - minIni;

                        }
                    }
                    // A pick equal to the start time gives zero duration, and that is the only
                    // case that keeps the button disabled.
                    if(horasxxxxx == 0 && minutosxxxxx == 0){

                        btnSiguiente.setEnabled(false);
                        botonDesactivado(btnSiguiente.getBackground());
                    }else {

                        btnSiguiente.setEnabled(true);
                        botonActivado(btnSiguiente.getBackground());
                    }


                    String cadena = masIndicacion+"Duracion del show: "+ horasxxxxx+" Horas" +" - "+ minutosxxxxx+" Minutos";

                    tvDuracion.setText(cadena);
                });
            }
        }else{
            // For any other origen the picker keeps its default time and the labels keep their
            // layout text.
            botonActivado(btnSiguiente.getBackground());
        }
        builder.setView(view);

        btnSiguiente.setOnClickListener(v-> {

            String hora = "";

            // Each part is zero-padded to two digits and the seconds are fixed at "00", so 9:05
            // becomes "09:05:00".
            if(reloj.getHour()<10)
                hora =  "0"+reloj.getHour() + ":";
            else
                hora =  reloj.getHour() + ":";

            if(reloj.getMinute()<10)
                hora += "0"+reloj.getMinute() + ":";
            else
                hora += reloj.getMinute() + ":";

            hora = hora+"00";

            // The dialog closes after a pick even when no listener is set, and the chosen time is
            // then lost.
            if (listener != null)
                listener.fechaReserva(hora);
            dismiss();
        });

        // Going back closes the dialog without calling fechaReserva.
        volver.setOnClickListener(v-> dismiss());

        return builder.create();
    }
}
