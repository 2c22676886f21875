/*
 * Shows a time-picking dialog with two wheels. One picks the hour on a 1..12 ring with an AM/PM
 * switch, the other picks minutes in steps of five, and the chosen time goes to a listener.
 * newInstance turns an optional "HH:MM:SS" or "H:MM:SS" start time into bundle arguments, and
 * onCreateDialog uses them to fill each wheel's centre label and its two neighbours on each side.
 * Every drag or tap runs through manejarTiempo or manejarTiempoMinutos, which shift all five
 * labels of one wheel, and then through configurarHoras or configurarMinutos, which wrap the ring.
 * When a start time was given, those two also recompute the duration text and set the confirm
 * button from it. On confirm, the wheels are turned into a 24-hour "H:MM:00" string for the
 * listener.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evridex.musaapp.Base.BaseDialogo;
import com.evridex.musaapp.R;

/**
 * botonActivado and botonDesactivado are not declared in this class and come through BaseDialogo.
 * Here each is always called with btnListo's background, next to the matching setEnabled call.
 */
public class DialogoInicioFinPropuesta extends BaseDialogo {
    /**
     * Minute wheel labels. The centre label is the selected minute, Menor1 and Menor2 sit one and
     * two steps below it, and Mayor1 and Mayor2 one and two steps above. Every step moves all five
     * together, so they stay five minutes apart.
     */
    TextView tvCentroMinutos, tvMenor1Minutos, tvMenor2Minutos, tvMayor1Minutos, tvMayor2Minutos;
    /**
     * Container for the minute wheel. It takes horizontal swipes, while the labels inside it take
     * vertical drags and taps.
     */
    ConstraintLayout moverM;

    /**
     * Hour wheel labels, laid out like the minute labels but one hour apart on the 1..12 ring.
     */
    TextView tvCentroHoras, tvMenor1Horas, tvMenor2Horas, tvMayor1Horas, tvMayor2Horas;
    ConstraintLayout moverH;

    /**
     * Duration text. It stays hidden unless a start time was passed in, and configurarHoras and
     * configurarMinutos rewrite it after each change.
     */
    TextView tvDuracionTiempo;

    /**
     * tvAmPm holds the selected half of the day. tvAm and tvPm show the other option, and only the
     * one opposite to tvAmPm is visible.
     */
    TextView tvAm, tvPm, tvAmPm;
    /**
     * Same button object as btnTiempo, kept as a field so the touch handlers and configurar
     * methods can enable or disable it.
     */
    Button btnListo;

    /**
     * Label text used when the hour ring wraps past 12, and in the confirm handler to spot hour
     * 12.
     */
    String doce = "12";
    String uno = "1";

    /**
     * tituloKey and botonPresionado are string resource ids, later passed to setText(int). A null
     * hora gives 0 for hour and minutes and switches off show mode, so no duration is computed.
     */
    public static DialogoInicioFinPropuesta newInstance(int tituloKey, int botonPresionado, String fechaReserva, String hora) {

        int horaReserva = 0;
        int minutosReserva = 0;
        boolean horaShow = true;

        if (hora != null) {
            try {
                // Reads the first two characters as the hour, so "14:30:00" gives 14.
                horaReserva = Integer.parseInt(hora.substring(0, 2));
            } catch (Exception e) {
                // For a single-digit hour such as "9:30:00", "9:" fails to parse. The fallback
                // then reads only the first character, giving 9.
                horaReserva = Integer.parseInt(hora.substring(0, 1));
            }

            // Counts from the end so that both hour widths work, which means a trailing ":SS" is
            // required. "14:30:00" reads substring(3,5) = "30", and "9:30:00" reads substring(2,4)
            // = "30".
            minutosReserva = Integer.parseInt(hora.substring(hora.length() - 5, hora.length() - 3));

        } else
            horaShow = false;


        DialogoInicioFinPropuesta miDialogo = new DialogoInicioFinPropuesta();
        Bundle bundle = new Bundle();
        // These keys are read back through getArguments in onCreateDialog, in manejarTiempoMinutos
        // and in both configurar methods.
        bundle.putInt("tituloKey", tituloKey);
        bundle.putInt("botonPresionado", botonPresionado);
        bundle.putString("fechaReserva", fechaReserva);
        bundle.putInt("horaReserva", horaReserva);
        bundle.putInt("minutosReserva", minutosReserva);
        bundle.putBoolean("horaShow", horaShow);
        miDialogo.setArguments(bundle);
        return miDialogo;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds an AlertDialog around a custom layout. The inflate root is null because the
        // builder attaches the view itself.
        AlertDialog.Builder myBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater myInflater = getActivity().getLayoutInflater();
        View myView = myInflater.inflate(R.layout.dialogo_hora_inicio_fin_show, null);
        myBuilder.setView(myView);
        TextView tvTitulo = myView.findViewById(R.id.textView33);
        TextView tvFechaReserva = myView.findViewById(R.id.textView18);
        Button btnTiempo = myView.findViewById(R.id.btnTiempo);
        ImageView ivRegresar = myView.findViewById(R.id.ivRegresarDialogCambio);
        // setText(int) resolves the resource id passed in newInstance.
        tvTitulo.setText(getArguments().getInt("tituloKey"));
        tvFechaReserva.setText(getArguments().getString("fechaReserva"));
        btnTiempo.setText(getArguments().getInt("botonPresionado"));
        btnListo = btnTiempo;

        tvCentroMinutos = myView.findViewById(R.id.tvCentroMinutos);

        tvMenor1Minutos = myView.findViewById(R.id.tvMenor1Minutos);
        tvMenor2Minutos = myView.findViewById(R.id.tvMenor2Minutos);
        tvMayor1Minutos = myView.findViewById(R.id.tvMayor1Minutos);
        tvMayor2Minutos = myView.findViewById(R.id.tvMayor2Minutos);


        moverM = myView.findViewById(R.id.clNumeroMinutos);

        tvCentroHoras = myView.findViewById(R.id.tvCentroHoras);

        tvMenor1Horas = myView.findViewById(R.id.tvMenor1Horas);
        tvMenor2Horas = myView.findViewById(R.id.tvMenor2Horas);
        tvMayor1Horas = myView.findViewById(R.id.tvMayor1Horas);
        tvMayor2Horas = myView.findViewById(R.id.tvMayor2Horas);


        moverH = myView.findViewById(R.id.clNumeroHoras);

        tvDuracionTiempo = myView.findViewById(R.id.textView56);
        // Hidden by default. It is shown only in show mode, once a duration has been computed.
        tvDuracionTiempo.setVisibility(View.GONE);

        tvAm = myView.findViewById(R.id.tvAm);
        tvPm = myView.findViewById(R.id.tvPm);
        tvAmPm = myView.findViewById(R.id.tvCentroAmPm);

        ConstraintLayout clAmPm = myView.findViewById(R.id.clAmPm);

        // Show mode turns the 24-hour start into the 12-hour wheel position and picks the visible
        // AM/PM alternative.
        if (getArguments().getBoolean("horaShow")) {
            int hora = getArguments().getInt("horaReserva");

            // Afternoon hours: for example, 15 becomes 3 PM. The centre shows PM, so the AM
            // alternative is made visible.
            if (hora > 12) {
                hora = hora - 12;
                String h = hora + "";
                tvCentroHoras.setText(h);
                tvAmPm.setText("PM");
                tvAm.setVisibility(View.VISIBLE);
                tvPm.setVisibility(View.INVISIBLE);
            } else {
                // Noon stays 12 and is marked PM.
                if (hora == 12) {
                    String h = hora + "";
                    tvCentroHoras.setText(h);
                    tvAmPm.setText("PM");
                    tvAm.setVisibility(View.VISIBLE);
                    tvPm.setVisibility(View.INVISIBLE);
                } else {
                    // Midnight, 0, is shown as 12 AM.
                    if (hora == 0) {
                        hora = hora + 12;
                        String h = hora + "";
                        tvCentroHoras.setText(h);
                        tvAmPm.setText("AM");
                        tvPm.setVisibility(View.VISIBLE);
                        tvAm.setVisibility(View.INVISIBLE);
                    } else {
                        // Hours 1 to 11 are shown unchanged as AM.
                        String h = hora + "";
                        tvCentroHoras.setText(h);
                        tvAmPm.setText("AM");
                        tvPm.setVisibility(View.VISIBLE);
                        tvAm.setVisibility(View.INVISIBLE);
                    }
                }

            }

            // Neighbour tables are indexed by the 12-hour value 1..12, so index 0 is a placeholder
            // the conversion above never produces for hours 0..23. For hora 12 the tables give
            // Mayor1 1, Mayor2 2, Menor1 11 and Menor2 10.
            int[] mayor1 = {0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 1};
            String mayor = mayor1[hora] + "";
            tvMayor1Horas.setText(mayor);

            int[] mayor2 = {0, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 1, 2};
            mayor = mayor2[hora] + "";
            tvMayor2Horas.setText(mayor);

            int[] menor1 = {0, 12, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
            String menor = menor1[hora] + "";
            tvMenor1Horas.setText(menor);

            int[] menor2 = {0, 11, 12, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
            menor = menor2[hora] + "";
            tvMenor2Horas.setText(menor);

            // Pads minutes below 10, so 5 shows as "05" like every other minute label.
            int minutos = getArguments().getInt("minutosReserva");

            String min = minutos + "";
            if (minutos < 10)
                min = "0" + minutos;

            tvCentroMinutos.setText(min);


            // Minute neighbour tables are indexed by minutos / 5. For 30 the index is 6, which
            // gives Mayor1 "35", Mayor2 "40", Menor1 "25" and Menor2 "20". A minute that is not a
            // multiple of five, such as 32, shows "32" in the centre with the neighbours of 30.
            String[] menor1Minutos = {"55", "00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50"};
            String[] menor2Minutos = {"50", "55", "00", "05", "10", "15", "20", "25", "30", "35", "40", "45"};
            String[] mayor1Minutos = {"05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55", "00"};
            String[] mayor2Minutos = {"10", "15", "20", "25", "30", "35", "40", "45", "50", "55", "00", "05"};

            int numero = minutos / 5;

             min = mayor1Minutos[numero];
            tvMayor1Minutos.setText(min);

            min = mayor2Minutos[numero];
            tvMayor2Minutos.setText(min);

            min = (menor1Minutos[numero]);
            tvMenor1Minutos.setText(min);

            min = menor2Minutos[numero];
            tvMenor2Minutos.setText(min);

            tvDuracionTiempo.setVisibility(View.VISIBLE);

            // The button starts disabled in show mode. The later configurarHoras call decides its
            // final state from the duration.
            btnListo.setEnabled(false);

            botonDesactivado(btnListo.getBackground());
        }
        // Outside show mode these are the 0 defaults from newInstance, so the comparison below
        // runs against whatever the wheel labels hold.
        int hora = getArguments().getInt("horaReserva");

        int minutos = getArguments().getInt("minutosReserva");

        // For an afternoon start, the wheel matches only when centre + 12 equals the start hour
        // and the minutes agree. With start 15:30 and wheel 3:30 PM the two are equal, so the
        // button is disabled. A mismatch in this branch leaves the button as set above.
        if (hora > 12) {
            if (hora == (Integer.parseInt(tvCentroHoras.getText().toString()) + 12) && minutos == Integer.parseInt(tvCentroMinutos.getText().toString())) {
                if (tvAmPm.getText().toString().equals("PM")) {
                    btnListo.setEnabled(false);
                    botonDesactivado(btnListo.getBackground());
                } else {
                    btnListo.setEnabled(true);
                    botonActivado(btnListo.getBackground());
                }
            }
        } else {

            // For starts at 12 or earlier, the same match with AM disables the button, and any
            // mismatch enables it.
            if (hora == (Integer.parseInt(tvCentroHoras.getText().toString())) && minutos == Integer.parseInt(tvCentroMinutos.getText().toString())) {
                if (tvAmPm.getText().toString().equals("AM")) {
                    btnListo.setEnabled(false);
                    botonDesactivado(btnListo.getBackground());
                } else {
                    btnListo.setEnabled(true);
                    botonActivado(btnListo.getBackground());
                }
            } else {
                btnListo.setEnabled(true);
                botonActivado(btnListo.getBackground());
            }
        }


        // In show mode this recomputes the duration and sets the button from it, replacing the
        // decision above.
        if (getArguments().getBoolean("horaShow"))
            configurarHoras();

        // Horizontal swipe on the hour wheel. Every 100 px of travel gives one step: moving left
        // steps to a later hour and moving right to an earlier one.
        moverH.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Anchor of the gesture. Each MOVE is measured against it.
                        firstTouchX = event.getX();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getX();

                        // After a step the anchor jumps to the current position. So a 250 px drag
                        // gives two steps, and the remaining 50 px waits for more movement.
                        if (firstTouchX > event.getX()) {

                            if (firstTouchX - firstTouchX2 >= 100) {

                                manejarTiempo(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched = true;
                            }

                        } else {
                            if (firstTouchX2 - firstTouchX >= 100) {

                                manejarTiempo(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched = true;

                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:


                        // Wraps the ring and refreshes the button and duration once the finger
                        // lifts.
                        configurarHoras();

                        break;
                }

                // Returning true consumes ACTION_DOWN, which Android needs in order to keep
                // sending the MOVE and UP events of the same gesture to this listener.
                return true;
            }
        });

        // Same swipe handling for the minute wheel. Each 100 px of travel moves five minutes, and
        // release wraps the ring through configurarMinutos.
        moverM.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getX();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getX();

                        if (firstTouchX > event.getX()) {

                            if (firstTouchX - firstTouchX2 >= 100) {

                                manejarTiempoMinutos(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched = true;
                            }

                        } else {
                            if (firstTouchX2 - firstTouchX >= 100) {

                                manejarTiempoMinutos(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched = true;

                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:


                        configurarMinutos();

                        break;
                }
                return true;
            }
        });

        // The centre hour label uses vertical travel. A drag up lowers Y, so the
        // first-minus-current difference is positive and the hour moves forward; a drag down moves
        // it back.
        tvCentroHoras.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getY();

                        if (firstTouchX > event.getY()) {

                            if (firstTouchX - firstTouchX2 >= 100) {

                                manejarTiempo(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched = true;
                            }

                        } else {
                            if (firstTouchX2 - firstTouchX >= 100) {

                                manejarTiempo(firstTouchX, firstTouchX2);

                                firstTouchX = firstTouchX2;
                                touched = true;
                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:

                        // A release with no step during the gesture counts as a tap. The (101, 0)
                        // pair passes the forward threshold in manejarTiempo, so a tap moves one
                        // hour forward.
                        if (!touched)
                            manejarTiempo(101, 0);

                        // Cleared so the next gesture on this label can again be seen as a tap.
                        touched = false;

                        configurarHoras();

                        break;
                }

                return true;
            }
        });

        // Mayor1 hour label: the same drag rules as the centre label, and a tap also moves one
        // hour forward.
        tvMayor1Horas.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getY();

                        if (firstTouchX > event.getY()) {

                            if (firstTouchX - firstTouchX2 >= 100) {

                                manejarTiempo(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched = true;
                            }

                        } else {
                            if (firstTouchX2 - firstTouchX >= 100) {

                                manejarTiempo(firstTouchX, firstTouchX2);

                                firstTouchX = firstTouchX2;
                                touched = true;
                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:

                        if (!touched)
                            manejarTiempo(101, 0);

                        touched = false;

                        configurarHoras();

                        break;
                }

                return true;
            }
        });

        // Mayor2 hour label: the same drag rules, and a tap moves one hour forward.
        tvMayor2Horas.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getY();

                        if (firstTouchX > event.getY()) {

                            if (firstTouchX - firstTouchX2 >= 100) {

                                manejarTiempo(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched = true;
                            }

                        } else {

                            if (firstTouchX2 - firstTouchX >= 100) {

                                manejarTiempo(firstTouchX, firstTouchX2);

                                firstTouchX = firstTouchX2;
                                touched = true;
                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:

                        if (!touched)
                            manejarTiempo(101, 0);

                        touched = false;

                        configurarHoras();

                        break;
                }

                return true;
            }
        });

        // Menor1 hour label: the same drag rules, but a tap moves one hour back.
        tvMenor1Horas.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getY();

                        if (firstTouchX > event.getY()) {

                            if (firstTouchX - firstTouchX2 >= 100) {

                                manejarTiempo(firstTouchX, firstTouchX2);

                                firstTouchX = firstTouchX2;
                                touched = true;
                            }

                        } else {
                            if (firstTouchX2 - firstTouchX >= 100) {

                                manejarTiempo(firstTouchX, firstTouchX2);

                                firstTouchX = firstTouchX2;

                                touched = true;


                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:

                        // (0, 101) passes the backward threshold in manejarTiempo, so tapping a
                        // lower neighbour steps the wheel back.
                        if (!touched)
                            manejarTiempo(0, 101);

                        touched = false;

                        configurarHoras();

                        break;
                }

                return true;
            }
        });

        // Menor2 hour label: the same drag rules, and a tap moves one hour back.
        tvMenor2Horas.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getY();

                        if (firstTouchX > event.getY()) {

                            if (firstTouchX - firstTouchX2 >= 100) {

                                manejarTiempo(firstTouchX, firstTouchX2);

                                firstTouchX = firstTouchX2;
                                touched = true;
                            }

                        } else {

                            if (firstTouchX2 - firstTouchX >= 100) {

                                manejarTiempo(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched = true;
                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:

                        if (!touched)
                            manejarTiempo(0, 101);

                        touched = false;

                        configurarHoras();

                        break;
                }

                return true;
            }
        });

        // Centre minute label: vertical drags step by five minutes, and a tap adds five through
        // manejarTiempoMinutos(101, 0).
        tvCentroMinutos.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getY();

                        if (firstTouchX > event.getY()) {

                            if (firstTouchX - firstTouchX2 >= 100) {

                                manejarTiempoMinutos(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched = true;
                            }

                        } else {
                            if (firstTouchX2 - firstTouchX >= 100) {

                                manejarTiempoMinutos(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;

                                touched = true;
                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:

                        if (!touched)
                            manejarTiempoMinutos(101, 0);

                        touched = false;

                        configurarMinutos();

                        break;
                }

                return true;
            }
        });

        // Mayor1 minute label: the same drag rules, and a tap adds five minutes.
        tvMayor1Minutos.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getY();

                        if (firstTouchX > event.getY()) {

                            if (firstTouchX - firstTouchX2 >= 100) {

                                manejarTiempoMinutos(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched = true;
                            }

                        } else {
                            if (firstTouchX2 - firstTouchX >= 100) {

                                manejarTiempoMinutos(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;

                                touched = true;
                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:

                        if (!touched)
                            manejarTiempoMinutos(101, 0);

                        touched = false;

                        configurarMinutos();

                        break;
                }

                return true;
            }
        });

        // Mayor2 minute label: the same drag rules, and a tap adds five minutes.
        tvMayor2Minutos.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getY();

                        if (firstTouchX > event.getY()) {

                            if (firstTouchX - firstTouchX2 >= 100) {

                                manejarTiempoMinutos(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched = true;
                            }

                        } else {
                            if (firstTouchX2 - firstTouchX >= 100) {

                                manejarTiempoMinutos(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;

                                touched = true;
                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:

                        if (!touched)
                            manejarTiempoMinutos(101, 0);

                        touched = false;

                        configurarMinutos();

                        break;
                }

                return true;
            }
        });

        // Menor1 minute label: the same drag rules, but a tap subtracts five minutes through (0,
        // 101).
        tvMenor1Minutos.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getY();

                        if (firstTouchX > event.getY()) {

                            if (firstTouchX - firstTouchX2 >= 100) {

                                manejarTiempoMinutos(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched = true;
                            }

                        } else {
                            if (firstTouchX2 - firstTouchX >= 100) {

                                manejarTiempoMinutos(firstTouchX, firstTouchX2);

                                firstTouchX = firstTouchX2;

                                touched = true;
                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:

                        if (!touched)
                            manejarTiempoMinutos(0, 101);

                        touched = false;

                        configurarMinutos();

                        break;
                }

                return true;
            }
        });

        // Menor2 minute label: the same drag rules, and a tap subtracts five minutes.
        tvMenor2Minutos.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getY();

                        if (firstTouchX > event.getY()) {

                            if (firstTouchX - firstTouchX2 >= 100) {

                                manejarTiempoMinutos(firstTouchX, firstTouchX2);


                                firstTouchX = firstTouchX2;
                                touched = true;
                            }

                        } else {
                            if (firstTouchX2 - firstTouchX >= 100) {

                                manejarTiempoMinutos(firstTouchX, firstTouchX2);


                                firstTouchX = firstTouchX2;
                                touched = true;
                            }
                        }

                        break;

                    case MotionEvent.ACTION_UP:

                        if (!touched)
                            manejarTiempoMinutos(0, 101);

                        touched = false;

                        configurarMinutos();

                        break;
                }

                return true;
            }
        });

        // AM/PM switch. A vertical drag of at least 100 px sets the half directly, up for PM and
        // down for AM, and a tap with no such drag flips it. cambiado records whether a drag
        // already set it during the gesture.
        clAmPm.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            boolean cambiado = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getY();

                        if (firstTouchX > event.getY()) {

                            // Dragging up selects PM and shows AM as the hidden-side alternative.
                            if (firstTouchX - firstTouchX2 >= 100) {
                                firstTouchX = firstTouchX2;

                                tvAm.setText("AM");
                                tvAmPm.setText("PM");

                                tvPm.setVisibility(View.INVISIBLE);
                                tvAm.setVisibility(View.VISIBLE);

                                cambiado = true;
                            }

                        } else {
                            // Dragging down selects AM and shows PM as the alternative.
                            if (firstTouchX2 - firstTouchX >= 100) {
                                firstTouchX = firstTouchX2;

                                tvAmPm.setText("AM");
                                tvPm.setText("PM");

                                tvAm.setVisibility(View.INVISIBLE);
                                tvPm.setVisibility(View.VISIBLE);

                                cambiado = true;
                            }
                        }

                        // Runs on every MOVE, even under the threshold. Differences of 1 and -1
                        // never reach 100, so neither wheel steps; the calls only normalise the
                        // labels and recompute the button and duration for the current half.
                        manejarTiempo(0, 1);
                        manejarTiempoMinutos(0, 1);

                        break;

                    case MotionEvent.ACTION_UP:

                        // A tap flips the current half. When a drag already set it, cambiado skips
                        // the flip so the gesture does not undo itself.
                        if (tvAmPm.getText().toString().equals("AM")) {
                            if (!cambiado) {

                                tvAmPm.setText("PM");
                                tvAm.setText("AM");

                                tvPm.setVisibility(View.INVISIBLE);
                                tvAm.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (tvAmPm.getText().toString().equals("PM")) {
                                if (!cambiado) {

                                    tvAmPm.setText("AM");
                                    tvPm.setText("PM");

                                    tvAm.setVisibility(View.INVISIBLE);
                                    tvPm.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // Cleared on release so the next gesture starts as a tap until a drag
                        // proves otherwise.
                        cambiado = false;

                        // Refreshes the button and duration after the half changed, through the
                        // same no-step calls as during MOVE.
                        manejarTiempo(0, 1);
                        manejarTiempoMinutos(0, 1);


                        break;
                }

                return true;
            }
        });

        // Confirm turns the 12-hour wheel into a 24-hour "H:MM:00" string and hands it to the
        // listener.
        btnTiempo.setOnClickListener(v -> {
            // The dialog closes before the listener check, so it closes even when no listener is
            // set; that case only logs an error.
            dismiss();

            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }

            String horaFinal;
            String horaInicial = "";

            // PM: 12 stays 12 and any other hour adds 12, so 3 PM gives "15".
            if (tvAmPm.getText().toString().equalsIgnoreCase("PM")) {
                if (tvCentroHoras.getText().toString().equalsIgnoreCase(doce))
                    horaInicial = "" + Integer.parseInt(tvCentroHoras.getText().toString());
                else
                    horaInicial = "" + (Integer.parseInt(tvCentroHoras.getText().toString()) + 12);

            }

            // AM: 12 becomes "00" and any other hour stays unpadded, so 9 AM gives "9".
            if (tvAmPm.getText().toString().equalsIgnoreCase("AM")) {
                if (tvCentroHoras.getText().toString().equalsIgnoreCase(doce))
                    horaInicial = "00";
                else
                    horaInicial = "" + Integer.parseInt(tvCentroHoras.getText().toString());

            }

            // For example, "15:30:00" or "9:05:00". The unpadded form is one the single-character
            // fallback in newInstance can read back.
            horaFinal = horaInicial + ":" + tvCentroMinutos.getText().toString() + ":00";

           listener.listo(horaFinal);

        });
        // Back icon: closes the dialog and calls regresar when a listener is set.
        ivRegresar.setOnClickListener(v -> {
            dismiss();

            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }

           listener.regresar();

        });
        return myBuilder.create();
    }

    /**
     * Moves all five hour labels one hour forward when y1 - y2 >= 100, or back when y2 - y1 >=
     * 100. Callers pass gesture coordinates or fixed pairs such as (101, 0), (0, 101) and (0, 1),
     * the last of which steps nothing. Labels may leave the ring here (13, 0, -1), and the next
     * configurarHoras call wraps them.
     */
    private void manejarTiempo(float y1, float y2) {

        // Normalising first puts labels left at 13 or 0 by the previous step back on the ring, so
        // the arithmetic below starts from valid values.
        configurarHoras();
        // Forward step: every label gains one hour. From 12 the labels 12, 1, 2, 11, 10 become 13,
        // 2, 3, 12, 11, and configurarHoras later turns the 13 into 1.
        if (y1 - y2 >= 100) {
            int centro = Integer.parseInt(tvCentroHoras.getText().toString());
            int mayor1 = Integer.parseInt(tvMayor1Horas.getText().toString());
            int mayor2 = Integer.parseInt(tvMayor2Horas.getText().toString());
            int menor1 = Integer.parseInt(tvMenor1Horas.getText().toString());
            int menor2 = Integer.parseInt(tvMenor2Horas.getText().toString());

            centro = centro + 1;
            tvCentroHoras.setText(centro + "");

            mayor1 = mayor1 + 1;
            tvMayor1Horas.setText(mayor1 + "");

            mayor2 = mayor2 + 1;
            tvMayor2Horas.setText(mayor2 + "");

            menor1 = menor1 + 1;
            tvMenor1Horas.setText(menor1 + "");

            menor2 = menor2 + 1;
            tvMenor2Horas.setText(menor2 + "");

            y1 = y2;
        }
        // Backward step: every label loses one hour. From 1 the labels 1, 2, 3, 12, 11 become 0,
        // 1, 2, 11, 10, and configurarHoras later turns the 0 into 12.
        if (y2 - y1 >= 100) {
            int centro = Integer.parseInt(tvCentroHoras.getText().toString());
            int mayor1 = Integer.parseInt(tvMayor1Horas.getText().toString());
            int mayor2 = Integer.parseInt(tvMayor2Horas.getText().toString());
            int menor1 = Integer.parseInt(tvMenor1Horas.getText().toString());
            int menor2 = Integer.parseInt(tvMenor2Horas.getText().toString());

            centro = centro - 1;
            tvCentroHoras.setText(centro + "");

            mayor1 = mayor1 - 1;
            tvMayor1Horas.setText(mayor1 + "");

            mayor2 = mayor2 - 1;
            tvMayor2Horas.setText(mayor2 + "");

            menor1 = menor1 - 1;
            tvMenor1Horas.setText(menor1 + "");

            menor2 = menor2 - 1;
            tvMenor2Horas.setText(menor2 + "");


        }

        // The centre reads 0 right after stepping back from 1, before configurarHoras maps it to
        // 12. Paired with minute 00, that disables the button. Any other value enables it, even in
        // show mode, until the configurarHoras call on release resets the state from the duration.
        if (Integer.parseInt(tvCentroHoras.getText().toString()) == 0 && Integer.parseInt(tvCentroMinutos.getText().toString()) == 0) {
            botonDesactivado(btnListo.getBackground());
            btnListo.setEnabled(false);

        } else {
            botonActivado(btnListo.getBackground());
            btnListo.setEnabled(true);
        }

    }

    /**
     * Minute counterpart of manejarTiempo, using the same threshold rules but steps of five.
     * Labels can reach 60 or -5 here until configurarMinutos wraps them.
     */
    private void manejarTiempoMinutos(float y1, float y2) {

        // Wraps and pads the labels from the previous step before they are parsed and shifted
        // again.
        configurarMinutos();

        if (y1 - y2 >= 100) {
            int centro = Integer.parseInt(tvCentroMinutos.getText().toString());
            int mayor1 = Integer.parseInt(tvMayor1Minutos.getText().toString());
            int mayor2 = Integer.parseInt(tvMayor2Minutos.getText().toString());
            int menor1 = Integer.parseInt(tvMenor1Minutos.getText().toString());
            int menor2 = Integer.parseInt(tvMenor2Minutos.getText().toString());

            // Integer formatting drops leading zeros, so 00 + 5 shows "5". configurarMinutos pads
            // them back.
            centro = centro + 5;
            tvCentroMinutos.setText(centro + "");

            mayor1 = mayor1 + 5;
            tvMayor1Minutos.setText(mayor1 + "");

            mayor2 = mayor2 + 5;
            tvMayor2Minutos.setText(mayor2 + "");

            menor1 = menor1 + 5;
            tvMenor1Minutos.setText(menor1 + "");

            menor2 = menor2 + 5;
            tvMenor2Minutos.setText(menor2 + "");

            y1 = y2;
        }
        // Backward step: every label loses five. From 00 the labels become -5, 50, 55, 45 and 40
        // before the next wrap.
        if (y2 - y1 >= 100) {

            int centro = Integer.parseInt(tvCentroMinutos.getText().toString());
            int mayor1 = Integer.parseInt(tvMayor1Minutos.getText().toString());
            int mayor2 = Integer.parseInt(tvMayor2Minutos.getText().toString());
            int menor1 = Integer.parseInt(tvMenor1Minutos.getText().toString());
            int menor2 = Integer.parseInt(tvMenor2Minutos.getText().toString());

            centro = centro - 5;
            tvCentroMinutos.setText(centro + "");

            mayor1 = mayor1 - 5;
            tvMayor1Minutos.setText(mayor1 + "");

            mayor2 = mayor2 - 5;
            tvMayor2Minutos.setText(mayor2 + "");

            menor1 = menor1 - 5;
            tvMenor1Minutos.setText(menor1 + "");

            menor2 = menor2 - 5;
            tvMenor2Minutos.setText(menor2 + "");
        }

        // In show mode the button is left as set by the configurarMinutos call at the start of
        // this method. The touch handlers call configurarMinutos again on release, which settles
        // the state for the new value.
        if (Integer.parseInt(tvCentroHoras.getText().toString()) == 0 && Integer.parseInt(tvCentroMinutos.getText().toString()) == 0) {
            botonDesactivado(btnListo.getBackground());
            btnListo.setEnabled(false);

        } else if (!getArguments().getBoolean("horaShow")) {
            botonActivado(btnListo.getBackground());
            btnListo.setEnabled(true);
        }
    }


    /**
     * Puts the hour ring back in range after a step and, in show mode, recomputes the duration and
     * the button state. Checks run in a fixed order: the neighbour fixes read the centre before 13
     * is mapped to 1. So after stepping 12 forward, Menor1 keeps the 12 it already holds, and the
     * later check turns the centre into 1.
     */
    private void configurarHoras() {

        // A centre of 0, left by stepping back from 1, is shown as 12.
        if (Integer.parseInt(tvCentroHoras.getText().toString()) == 0) {
            tvCentroHoras.setText(doce);

        }
        // Lower neighbours that wrapped below 1: with centre 1, Menor1 becomes 12, and with centre
        // 2 it becomes 1.
        if (Integer.parseInt(tvCentroHoras.getText().toString()) == 1)
            tvMenor1Horas.setText(doce);

        if (Integer.parseInt(tvCentroHoras.getText().toString()) == 2)
            tvMenor1Horas.setText(uno);

        // Menor2 follows Menor1 in the same way. From 3 stepped back to 2, the labels 1 and 0 end
        // up as 1 and 12.
        if (Integer.parseInt(tvMenor1Horas.getText().toString()) == 1)
            tvMenor2Horas.setText(doce);

        if (Integer.parseInt(tvMenor1Horas.getText().toString()) == 2)
            tvMenor2Horas.setText(uno);

        // Upper neighbours that wrapped past 12: centre 12 gives 1 and 2 above it, and centre 11
        // gives 12 and 1.
        if (Integer.parseInt(tvCentroHoras.getText().toString()) == 12)
            tvMayor1Horas.setText(uno);

        if (Integer.parseInt(tvCentroHoras.getText().toString()) == 11)
            tvMayor1Horas.setText(doce);

        if (Integer.parseInt(tvCentroHoras.getText().toString()) == 11)
            tvMayor2Horas.setText(uno);

        if (Integer.parseInt(tvCentroHoras.getText().toString()) == 12)
            tvMayor2Horas.setText("2");


        // A centre of 13, left by stepping forward from 12, wraps to 1.
        if (Integer.parseInt(tvCentroHoras.getText().toString()) == 13) {
            tvCentroHoras.setText(uno);


        }
        if (Integer.parseInt(tvCentroHoras.getText().toString()) == 0) {
            tvCentroHoras.setText(doce);

        }

        // Show mode only: matches the wheel against the reserved start, then computes how long the
        // span from start to selected end lasts.
        if (getArguments().getBoolean("horaShow")) {

            int hora = getArguments().getInt("horaReserva");

            int minutos = getArguments().getInt("minutosReserva");

            // The same start-equals-wheel check as in onCreateDialog. The duration test further
            // down sets the button again, so the final state follows the duration.
            if (hora > 12) {
                if (hora == (Integer.parseInt(tvCentroHoras.getText().toString()) + 12) && minutos == Integer.parseInt(tvCentroMinutos.getText().toString())) {
                    if (tvAmPm.getText().toString().equals("PM")) {
                        btnListo.setEnabled(false);
                        botonDesactivado(btnListo.getBackground());
                    } else {
                        btnListo.setEnabled(true);
                        botonActivado(btnListo.getBackground());
                    }
                }
            } else {

                if (hora == (Integer.parseInt(tvCentroHoras.getText().toString())) && minutos == Integer.parseInt(tvCentroMinutos.getText().toString())) {
                    if (tvAmPm.getText().toString().equals("AM")) {
                        btnListo.setEnabled(false);
                        botonDesactivado(btnListo.getBackground());
                    } else {
                        btnListo.setEnabled(true);
                        botonActivado(btnListo.getBackground());
                    }
                } else {
                    btnListo.setEnabled(true);
                    botonActivado(btnListo.getBackground());
                }
            }

            // Made visible here because configurarHoras is the first place a duration exists.
            tvDuracionTiempo.setVisibility(View.VISIBLE);

            // A wheel 12 counts as 0 and a PM selection adds 12, so 12 PM becomes 12 and 12 AM
            // becomes 0, matching the 24-hour reserved start.
            int horaFinal = Integer.parseInt(tvCentroHoras.getText().toString()) % 12;

            if (tvAmPm.getText().toString().equals("PM")) {
                horaFinal = horaFinal + 12;
            }

            // Counts hour steps from the reserved start to the selected end on a 1..24 cycle,
            // where 24 wraps to 1. Example: start 22, end 2 AM gives 22→23→24→1→2, so contador is
            // 4. The loop ends because horaFinal is always in 0..23 and is compared with hora % 24
            // (a PM 12 gives 12, an AM 12 gives 0). A start of 0 steps to 1 on its first pass.
            int contador = 0;

            // Counts hours from the reserved start up to the selected hour; 24 counts as hour 0
            while (hora % 24 != horaFinal) {
                contador++;

                if (hora == 24)
                    hora = 0;

                hora++;
            }

            // Minutes borrow an hour when the end minute is below the start minute. With start
            // 20:30 and end 11:15 PM, horaFinal is 23 and the hour loop gives 3; since 30 > 15,
            // the minutes become 60 - 15 = 45 and the hours drop to 2, which shows 2 hours 45
            // minutes.
            int minutosFinal = Integer.parseInt(tvCentroMinutos.getText().toString());
            int contadorMinutos = 0;

            if (minutos < minutosFinal) {
                contadorMinutos = minutosFinal - minutos;
            } else {
                if (minutos > minutosFinal) {
                    contadorMinutos = 60 - (minutos - minutosFinal);
                    contador--;
                    if (contador < 0)
                        contador = 0;
                }
            }

            // A zero duration means the end equals the start, so the button is disabled; any other
            // duration enables it.
            if (contador == 0 && contadorMinutos == 0) {
                btnListo.setEnabled(false);
                botonDesactivado(btnListo.getBackground());

            } else {
                btnListo.setEnabled(true);

                botonActivado(btnListo.getBackground());
            }

            // Rebuilt on every call, so the label always matches the current wheel positions.
            String texto = "Duracion del show: " + contador + " Horas - " + contadorMinutos + " Minutos";

            tvDuracionTiempo.setText(texto);

        }
    }


    /**
     * Wraps the minute ring (-5 to 55, 60 to 00), restores two-digit text for single digits, and
     * repairs the neighbours around the wrap. Afterwards it does the same button and duration work
     * as configurarHoras.
     */
    private void configurarMinutos() {

        // Wraps every label into 00..59 with two digits first, so the checks below see ring
        // values. After stepping 55 forward, the labels 60, 5, 10, 55, 50 become 00, 05, 10, 55,
        // 50.
        ajustarMinutos(tvCentroMinutos);
        ajustarMinutos(tvMenor1Minutos);
        ajustarMinutos(tvMenor2Minutos);
        ajustarMinutos(tvMayor1Minutos);
        ajustarMinutos(tvMayor2Minutos);

        if (Integer.parseInt(tvCentroMinutos.getText().toString()) == -5) {
            tvCentroMinutos.setText("55");
            tvMayor1Minutos.setText("00");
            tvMayor2Minutos.setText("05");
        }

        if (Integer.parseInt(tvCentroMinutos.getText().toString()) == 60) {
            tvCentroMinutos.setText("00");

        }


        // A centre of 00 fixes its full neighbourhood: 55 and 50 below, 05 and 10 above.
        if (Integer.parseInt(tvCentroMinutos.getText().toString()) == 0) {
            tvCentroMinutos.setText("00");
            tvMenor1Minutos.setText("55");
            tvMenor2Minutos.setText("50");
            tvMayor1Minutos.setText("05");
            tvMayor2Minutos.setText("10");

        }

        // Near the 00 wrap, these rules pin the lower neighbours to their ring values: 00 and 55
        // under 05, and 05 and 00 under a centre of 10.
        if (Integer.parseInt(tvCentroMinutos.getText().toString()) == 5) {
            tvCentroMinutos.setText("05");
            tvMenor1Minutos.setText("00");
            tvMenor2Minutos.setText("55");

        }

        if (Integer.parseInt(tvCentroMinutos.getText().toString()) == 10)
            tvMenor1Minutos.setText("05");


        if (Integer.parseInt(tvMenor1Minutos.getText().toString()) == 5) {
            tvMenor2Minutos.setText("00");
            tvMenor1Minutos.setText("05");
        }
        if (Integer.parseInt(tvMenor1Minutos.getText().toString()) == 10)
            tvMenor2Minutos.setText("05");

        // The matching rules for the upper side: a centre of 55 has 00 and 05 above it, and a
        // centre of 50 has 55 and then 00.
        if (Integer.parseInt(tvCentroMinutos.getText().toString()) == 55) {
            tvMayor1Minutos.setText("00");
            tvMayor2Minutos.setText("05");

        }

        if (Integer.parseInt(tvCentroMinutos.getText().toString()) == 50)
            tvMayor1Minutos.setText("55");

        if (Integer.parseInt(tvMayor1Minutos.getText().toString()) == 55)
            tvMayor2Minutos.setText("00");

        if (Integer.parseInt(tvMayor1Minutos.getText().toString()) == 50)
            tvMayor2Minutos.setText("55");

        // Show-mode button and duration work, identical to the block in configurarHoras, so a
        // minute change refreshes the duration text just as an hour change does.
        if (getArguments().getBoolean("horaShow")) {

            int hora = getArguments().getInt("horaReserva");

            int minutos = getArguments().getInt("minutosReserva");

            if (hora > 12) {
                if (hora == (Integer.parseInt(tvCentroHoras.getText().toString()) + 12) && minutos == Integer.parseInt(tvCentroMinutos.getText().toString())) {
                    if (tvAmPm.getText().toString().equals("PM")) {
                        btnListo.setEnabled(false);
                        botonDesactivado(btnListo.getBackground());
                    } else {
                        btnListo.setEnabled(true);
                        botonActivado(btnListo.getBackground());
                    }
                }
            } else {

                if (hora == (Integer.parseInt(tvCentroHoras.getText().toString())) && minutos == Integer.parseInt(tvCentroMinutos.getText().toString())) {
                    if (tvAmPm.getText().toString().equals("AM")) {
                        btnListo.setEnabled(false);
                        botonDesactivado(btnListo.getBackground());
                    } else {
                        btnListo.setEnabled(true);
                        botonActivado(btnListo.getBackground());
                    }
                } else {
                    btnListo.setEnabled(true);
                    botonActivado(btnListo.getBackground());
                }
            }

            tvDuracionTiempo.setVisibility(View.VISIBLE);

            // The same 12-hour to 24-hour conversion: 12 AM gives 0, 12 PM gives 12, and 3 PM
            // gives 15.
            int horaFinal = Integer.parseInt(tvCentroHoras.getText().toString()) % 12;

            if (tvAmPm.getText().toString().equals("PM")) {
                horaFinal = horaFinal + 12;
            }

            int contador = 0;

            // Counts hours from the reserved start up to the selected hour; 24 counts as hour 0
            while (hora % 24 != horaFinal) {
                contador++;

                if (hora == 24)
                    hora = 0;

                hora++;
            }

            // Same minute borrowing as in configurarHoras: an end minute below the start minute
            // takes one hour off the hour count.
            int minutosFinal = Integer.parseInt(tvCentroMinutos.getText().toString());
            int contadorMinutos = 0;

            if (minutos < minutosFinal) {
                contadorMinutos = minutosFinal - minutos;
            } else {
                if (minutos > minutosFinal) {
                    contadorMinutos = 60 - (minutos - minutosFinal);
                    contador--;
                    if (contador < 0)
                        contador = 0;
                }
            }

            if (contador == 0 && contadorMinutos == 0) {
                btnListo.setEnabled(false);
                botonDesactivado(btnListo.getBackground());

            } else {
                btnListo.setEnabled(true);

                botonActivado(btnListo.getBackground());
            }

            String texto = "Duracion del show: " + contador + " Horas - " + contadorMinutos + " Minutos";

            tvDuracionTiempo.setText(texto);
        }
    }
    /**
     * Brings a minute label back into 00..59 with two digits.
     */
    private void ajustarMinutos(TextView tv) {
        // Adding 60 before the modulo keeps -5 from giving a negative result. "-5" becomes "55",
        // "60" becomes "00" and "5" becomes "05". This covers values from -60 upward.
        int valor = (Integer.parseInt(tv.getText().toString()) + 60) % 60;
        tv.setText(valor < 10 ? "0" + valor : valor + "");
    }

    /**
     * Receives the result. It is set by the host; when it is null, both buttons only log an error
     * after closing the dialog.
     */
    public IDialogoPerfil listener;

    /**
     * Callback for the two ways out of the dialog: confirm and back.
     */
    public interface IDialogoPerfil {
        /**
         * Receives the selected time as "H:MM:00" with a 24-hour, unpadded hour, such as
         * "15:30:00" or "9:05:00".
         */
        void listo(String data);
        /**
         * Called when the back icon closes the dialog, with no time passed.
         */
        void regresar();
    }

}
