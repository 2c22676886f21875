/*
 * Shows a dialog for picking a duration as two wheels of five number labels: hours, which step by
 * 1, and minutes, which step by 5. onCreateDialog reads the starting values from the fragment
 * arguments and fills each wheel as a centre value with two neighbours on each side. It then
 * attaches touch listeners, and every drag or tap ends in manejarTiempo or manejarTiempoMinutos.
 * Those methods parse the current numbers back out of the label text, shift all five labels
 * together, hide neighbours that fall out of range and re-check whether the confirm button may be
 * used. The label text is the only state the handlers share. The host must set listener, which
 * receives the centre texts on confirm and the back-arrow call.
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
 * Create it through newInstance so both starting values arrive as fragment arguments;
 * onCreateDialog needs both keys present and holding decimal integer text.
 */
public class DialogoRuletaTiempo extends BaseDialogo {

    /**
     * The raw argument strings; they are read and parsed once in onCreateDialog and not consulted
     * again.
     */
    String hs, ms;
    /**
     * Two wheels of five labels each: a centre value, two smaller neighbours (Menor1 next to the
     * centre, Menor2 beyond it) and two larger ones (Mayor1, Mayor2). The handlers re-read every
     * label with Integer.parseInt, so each must always hold plain integer text such as "05", "12"
     * or "-1", hidden ones included.
     */
    TextView tvCentroMinutos, tvCentroHoras, tvMayor1Minutos, tvMayor2Minutos, tvMenor1Minutos, tvMenor2Minutos, tvMenor2Horas, tvMenor1Horas, tvMayor2Horas, tvMayor1Horas;
    /**
     * The layouts that wrap each wheel; horizontal drags on moverH step the hours and on moverM
     * step the minutes.
     */
    ConstraintLayout moverH, moverM;
    /**
     * The confirm button; its enabled state is only re-evaluated at the end of the two step
     * handlers.
     */
    Button btnListo;
    int v1 = 0, v2 = 0;

    /**
     * Packs the starting hour and minute under "horaShow" and "minutosShow". They must parse as
     * integers, e.g. "3" and "15", because onCreateDialog calls Integer.parseInt on them and null
     * or "" would throw NumberFormatException there.
     */
    public static DialogoRuletaTiempo newInstance(String horas, String minutos) {
        DialogoRuletaTiempo fragment = new DialogoRuletaTiempo();
        Bundle args = new Bundle();
        args.putString("horaShow", horas);
        args.putString("minutosShow", minutos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the dialog in a fixed order: find every view, fill the labels from the arguments,
     * derive the neighbours from the centres, attach the listeners, then return the AlertDialog.
     * The listeners call methods that parse label text, so the labels must be filled before any
     * touch can arrive.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getActivity() supplies both the builder's context and the inflater, so this relies on
        // the fragment being attached, which holds while onCreateDialog runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialogo_ruleta_tiempo, null);
        builder.setView(view);
        ivFlechaAtras = view.findViewById(R.id.ivRegresarDialogCambio);
        tvCentroMinutos = view.findViewById(R.id.tvCentroMinutos);
        tvMenor1Minutos = view.findViewById(R.id.tvMenor1Minutos);
        tvMenor2Minutos = view.findViewById(R.id.tvMenor2Minutos);
        tvMayor1Minutos = view.findViewById(R.id.tvMayor1Minutos);
        tvMayor2Minutos = view.findViewById(R.id.tvMayor2Minutos);
        moverM = view.findViewById(R.id.clNumeroMinutos);
        tvCentroHoras = view.findViewById(R.id.tvCentroHoras);
        tvMenor1Horas = view.findViewById(R.id.tvMenor1Horas);
        tvMenor2Horas = view.findViewById(R.id.tvMenor2Horas);
        tvMayor1Horas = view.findViewById(R.id.tvMayor1Horas);
        tvMayor2Horas = view.findViewById(R.id.tvMayor2Horas);
        moverH = view.findViewById(R.id.clNumeroHoras);
        btnListo = view.findViewById(R.id.btnTiempo);
        // The button starts disabled even for a nonzero starting time. It can only be enabled
        // after the user makes at least one step, because only the step handlers run the enable
        // check.
        btnListo.setEnabled(false);

        // These are the strings stored by newInstance. A dialog created without those arguments
        // would get null from getArguments() and fail here.
        hs = getArguments().getString("horaShow");
        ms = getArguments().getString("minutosShow");

        // Despite the names, these hold the starting hour and the starting minute.
        int minutosHoras = Integer.parseInt(hs);
        int minutosMinutos = Integer.parseInt(ms);

        // The first pass writes two-digit text for values up to 9, so hour 3 shows "03", and
        // writes hours of 10 or more as is. Only the centre label keeps what this block writes,
        // because the hour neighbours are rewritten from the centre further down.
        if (minutosHoras <= 9) {

            String centro = "0" + Integer.toString(minutosHoras);
            tvCentroHoras.setText(centro);
            String menor1 = "0" + Integer.toString(minutosHoras - 1);
            tvMenor1Horas.setText(menor1);
            String menor2 = "0" + Integer.toString(minutosHoras - 2);
            tvMenor2Horas.setText(menor2);

            if (minutosHoras == 8) {
                String mayor1 = "0" + Integer.toString(minutosHoras + 1);
                tvMayor1Horas.setText(mayor1);
                String mayor2 = "0" + Integer.toString(minutosHoras + 2);
                tvMayor2Horas.setText(mayor2);
            } else if (minutosHoras == 7) {
                String mayor1 = "" + Integer.toString(minutosHoras + 1);
                tvMayor1Horas.setText(mayor1);
                String mayor2 = "0" + Integer.toString(minutosHoras + 2);
                tvMayor2Horas.setText(mayor2);
            } else {
                String mayor1 = "" + Integer.toString(minutosHoras + 1);
                tvMayor1Horas.setText(mayor1);
                String mayor2 = "" + Integer.toString(minutosHoras + 2);
                tvMayor2Horas.setText(mayor2);
            }

        } else {
            String centro = "" + Integer.toString(minutosHoras);
            tvCentroHoras.setText(centro);
            String mayor1 = "" + Integer.toString(minutosHoras + 1);
            tvMayor1Horas.setText(mayor1);
            String mayor2 = "" + Integer.toString(minutosHoras + 2);
            tvMayor2Horas.setText(mayor2);

            if (minutosHoras == 10) {
                String menor1 = "0" + Integer.toString(minutosHoras - 1);
                tvMenor1Horas.setText(menor1);
                String menor2 = "0" + Integer.toString(minutosHoras - 2);
                tvMenor2Horas.setText(menor2);
            } else if (minutosHoras == 11) {
                String menor1 = "" + Integer.toString(minutosHoras - 1);
                tvMenor1Horas.setText(menor1);
                String menor2 = "0" + Integer.toString(minutosHoras - 2);
                tvMenor2Horas.setText(menor2);
            } else {
                String menor1 = "" + Integer.toString(minutosHoras - 1);
                tvMenor1Horas.setText(menor1);
                String menor2 = "" + Integer.toString(minutosHoras - 2);
                tvMenor2Horas.setText(menor2);
            }
        }

        // The same first pass for minutes, e.g. ms "0" gives centre "00". As with hours, only the
        // centre text survives; the four neighbours are recomputed below.
        if (minutosMinutos <= 9) {

            String centro = "0" + Integer.toString(minutosMinutos);
            tvCentroMinutos.setText(centro);
            String menor1 = "0" + Integer.toString(minutosMinutos - 1);
            tvMenor1Minutos.setText(menor1);
            String menor2 = "0" + Integer.toString(minutosMinutos - 2);
            tvMenor2Minutos.setText(menor2);

            if (minutosMinutos == 0) {
                String mayor1 = "0" + Integer.toString(minutosMinutos + 5);
                tvMayor1Minutos.setText(mayor1);
                String mayor2 = "" + Integer.toString(minutosMinutos + 10);
                tvMayor2Minutos.setText(mayor2);
            } else {
                String mayor1 = "" + Integer.toString(minutosMinutos + 5);
                tvMayor1Minutos.setText(mayor1);
                String mayor2 = "" + Integer.toString(minutosMinutos + 5);
                tvMayor2Minutos.setText(mayor2);
            }

        } else {
            String centro = "" + Integer.toString(minutosMinutos);
            tvCentroMinutos.setText(centro);
            String mayor1 = "" + Integer.toString(minutosMinutos + 1);
            tvMayor1Minutos.setText(mayor1);
            String mayor2 = "" + Integer.toString(minutosMinutos + 2);
            tvMayor2Minutos.setText(mayor2);

            if (minutosMinutos == 10) {
                String menor1 = "0" + Integer.toString(minutosMinutos - 1);
                tvMenor1Minutos.setText(menor1);
                String menor2 = "0" + Integer.toString(minutosMinutos - 2);
                tvMenor2Minutos.setText(menor2);
            } else if (minutosMinutos == 15) {
                String menor1 = "" + Integer.toString(minutosMinutos - 1);
                tvMenor1Minutos.setText(menor1);
                String menor2 = "0" + Integer.toString(minutosMinutos - 2);
                tvMenor2Minutos.setText(menor2);
            } else {
                String menor1 = "" + Integer.toString(minutosMinutos - 1);
                tvMenor1Minutos.setText(menor1);
                String menor2 = "" + Integer.toString(minutosMinutos - 2);
                tvMenor2Minutos.setText(menor2);
            }
        }

        //HORAS

        String centro = tvCentroHoras.getText().toString();
        // Reads back the padded centre, e.g. "03" becomes 3, and writes the neighbours as centre
        // -1, -2, +1 and +2 without padding: "2", "1", "4", "5". They gain leading zeros only
        // after the first step, when the handlers reformat all five labels.
        int cent = Integer.parseInt(centro);
        int men1 = cent - 1;
        String menor1 = "" + Integer.toString(men1);
        tvMenor1Horas.setText(menor1);
        int men2 = cent - 2;
        String menor2 = "" + Integer.toString(men2);
        tvMenor2Horas.setText(menor2);
        int May1 = cent + 1;
        String mayor1 = "" + Integer.toString(May1);
        tvMayor1Horas.setText(mayor1);
        int May2 = cent + 2;
        String mayor2 = "" + Integer.toString(May2);
        tvMayor2Horas.setText(mayor2);

        // A neighbour below zero is hidden but keeps its negative text. Starting at hour 0 gives
        // "-1" and "-2", so later steps can shift those numbers back into range and show them
        // again.
        if (men1 < 0) {
            tvMenor1Horas.setVisibility(View.INVISIBLE);
        }
        if (men2 < 0) {
            tvMenor2Horas.setVisibility(View.INVISIBLE);
        }

        //MINUTOS

        String centroM = tvCentroMinutos.getText().toString();
        // The minute neighbours sit 5 and 10 away, matching the 5-minute step: centre 30 gives 20
        // and 25 below and 35 and 40 above.
        int centM = Integer.parseInt(centroM);
        int men1M = centM - 5;
        String menor1M = "" + Integer.toString(men1M);
        tvMenor1Minutos.setText(menor1M);
        int men2M = centM - 10;
        String menor2M = "" + Integer.toString(men2M);
        tvMenor2Minutos.setText(menor2M);
        int May1M = centM + 5;
        String mayor1M = "" + Integer.toString(May1M);
        tvMayor1Minutos.setText(mayor1M);
        int May2M = centM + 10;
        String mayor2M = "" + Integer.toString(May2M);
        tvMayor2Minutos.setText(mayor2M);

        // Starting at minute 0, the lower neighbours get "-5" and "-10" and are hidden, while the
        // upper ones show "5" and "10".
        if (men1M < 0) {
            tvMenor1Minutos.setVisibility(View.INVISIBLE);
        }
        if (men2M < 0) {
            tvMenor2Minutos.setVisibility(View.INVISIBLE);
        }

        // Horizontal drags on the hours container. ACTION_DOWN records the anchor x, and each MOVE
        // that lands 100 px or more from the anchor makes one call to manejarTiempo and moves the
        // anchor to the current x. A long drag therefore gives one step per 100 px: down at 500,
        // move to 390 steps once (anchor 390), move to 280 steps again.
        moverH.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            // This listener sets touched during drags, but its ACTION_UP does nothing, so a tap on
            // the container itself changes no value.
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:

                        firstTouchX2 = event.getX();

                        // When x shrinks, manejarTiempo sees anchor minus current as 100 or more
                        // and steps up; a rightward drag makes current minus anchor 100 or more
                        // and steps down.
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
                    case MotionEvent.ACTION_DOWN:

                        // Each listener object has its own anchor fields, so a gesture on one view
                        // never moves another view's anchor.
                        firstTouchX = event.getX();

                        break;
                    case MotionEvent.ACTION_UP:

                        break;
                }
                // Returning true consumes ACTION_DOWN, which is what makes Android keep sending
                // the MOVE and UP events of the same gesture to this listener.
                return true;
            }
        });

        // The same horizontal drag scheme for the minutes container, routed to
        // manejarTiempoMinutos, so each 100 px of drag moves the minutes by 5.
        moverM.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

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
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getX();

                        break;
                    case MotionEvent.ACTION_UP:

                        break;
                }
                return true;
            }
        });

        // Vertical drags and taps on the hour centre. The fields keep their X names but hold y
        // values here. An upward drag (y shrinking) adds an hour per 100 px and a downward drag
        // removes one. A gesture that never moved 100 px ends in manejarTiempo(101, 0), whose
        // difference of 101 passes the step-up test, so a tap adds one hour.
        tvCentroHoras.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:

                        // The current y is compared with the anchor recorded on ACTION_DOWN, which
                        // works the same way as the container listeners but on the vertical axis.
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
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        // touched is true only if this gesture already produced a drag step, which
                        // stops a drag from also counting as a tap when the finger lifts.
                        if (!touched) {
                            manejarTiempo(101, 0);
                        }
                        // Cleared on every UP so the next gesture starts out as a possible tap.
                        touched = false;
                        break;
                }
                return true;
            }
        });

        // The first upper hour neighbour takes the same drags as the centre, and a tap on it also
        // adds one hour through the synthetic 101-to-0 pair.
        tvMayor1Horas.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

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
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        if (!touched) {
                            manejarTiempo(101, 0);
                        }
                        touched = false;
                        break;
                }
                return true;
            }
        });

        // The second upper hour neighbour behaves like the first: drags step by the same 100 px
        // rule and a tap adds one hour.
        tvMayor2Horas.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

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
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        if (!touched) {
                            manejarTiempo(101, 0);
                        }
                        touched = false;
                        break;
                }
                return true;
            }
        });

        // The first lower hour neighbour drags like the centre, but a tap calls manejarTiempo(0,
        // 101). That reads as a 101 px downward move and removes one hour, so tapping a smaller
        // number moves the wheel toward it.
        tvMenor1Horas.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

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
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        if (!touched) {
                            // The reversed pair makes second minus first equal 101, which selects
                            // the step-down branch.
                            manejarTiempo(0, 101);
                        }
                        touched = false;
                        break;
                }
                return true;
            }
        });

        // The second lower hour neighbour mirrors the first: drags follow the centre's rule and a
        // tap removes one hour.
        tvMenor2Horas.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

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
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        if (!touched) {
                            manejarTiempo(0, 101);
                        }
                        touched = false;
                        break;
                }
                return true;
            }
        });

        // Vertical drags and taps on the minute centre, using the same anchor and 100 px rule as
        // the hour labels but calling manejarTiempoMinutos. An upward drag or a tap adds 5 minutes
        // and a downward drag removes 5.
        tvCentroMinutos.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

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
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        if (!touched) {
                            manejarTiempoMinutos(101, 0);
                        }
                        touched = false;
                        break;
                }
                return true;
            }
        });

        // The first upper minute neighbour: drags as on the centre, and a tap adds 5 minutes.
        tvMayor1Minutos.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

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
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        if (!touched) {
                            manejarTiempoMinutos(101, 0);
                        }
                        touched = false;
                        break;
                }
                return true;
            }
        });

        // The second upper minute neighbour: same drags, and a tap adds 5 minutes.
        tvMayor2Minutos.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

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
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        if (!touched) {
                            manejarTiempoMinutos(101, 0);
                        }
                        touched = false;
                        break;
                }
                return true;
            }
        });

        // The first lower minute neighbour: drags as on the centre, and a tap sends the reversed
        // 0-to-101 pair, taking 5 minutes off.
        tvMenor1Minutos.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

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
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        if (!touched) {
                            manejarTiempoMinutos(0, 101);
                        }
                        touched = false;
                        break;
                }
                return true;
            }
        });

        // The second lower minute neighbour: same as the first lower one, so a tap takes 5 minutes
        // off.
        tvMenor2Minutos.setOnTouchListener(new View.OnTouchListener() {

            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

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
                    case MotionEvent.ACTION_DOWN:

                        firstTouchX = event.getY();

                        break;
                    case MotionEvent.ACTION_UP:
                        if (!touched) {
                            manejarTiempoMinutos(0, 101);
                        }
                        touched = false;
                        break;
                }
                return true;
            }
        });

        // Dismisses before checking the listener, so the dialog closes whether or not anyone
        // receives the result. The two centre texts are passed exactly as shown, zero-padded, e.g.
        // "05" and "30". Looking them up again by id yields the same labels the fields refer to.
        btnListo.setOnClickListener(vista -> {
            dismiss();

            // listener is a public field that the host must assign after newInstance. Without it
            // the chosen time is only logged and dropped.
            if (listener == null) {
                Log.e("Error dialogo", "listener=null");
                return;
            }

            String horas = ((TextView) view.findViewById(R.id.tvCentroHoras)).getText().toString();
            String minutos = ((TextView) view.findViewById(R.id.tvCentroMinutos)).getText().toString();
            listener.listo(horas, minutos);
        });

        // The back arrow does not dismiss the dialog; closing or navigating is left to the
        // listener's atrasDuracionFragment.
        ivFlechaAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    Log.e("Error dialogo", "listener=null");
                    return;
                }
                listener.atrasDuracionFragment();
            }
        });

        // No builder buttons are added; all actions come from the inflated layout's own button and
        // arrow.
        return builder.create();
    }

    /**
     * The arguments are an anchor and a current coordinate, and only their difference matters.
     * Anchor minus current of 100 or more steps up, current minus anchor of 100 or more steps
     * down, and anything smaller leaves the labels alone, though the button check at the end still
     * runs. Callers pass either real touch coordinates or the synthetic tap pairs 101/0 and 0/101.
     */
    private void manejarTiempo(float firstTouchX, float firstTouchX2) {

        if (firstTouchX - firstTouchX2 >= 100) {
            // All five values are parsed, hidden ones included, since those still hold numbers
            // such as "-1" or "13" and must shift with the centre.
            int valor = Integer.parseInt(tvCentroHoras.getText().toString());
            int valor2 = Integer.parseInt(tvMayor1Horas.getText().toString());
            int valor3 = Integer.parseInt(tvMayor2Horas.getText().toString());
            int valor4 = Integer.parseInt(tvMenor1Horas.getText().toString());
            int valor5 = Integer.parseInt(tvMenor2Horas.getText().toString());
            // Steps up only from 11 or less, so a step never goes past 12: 11 becomes 12 with its
            // upper neighbours at 13 and 14, while 12 stays 12.
            if (valor <= 11) {
                // All five move together, so the neighbours always stay at centre -2, -1, +1 and
                // +2.
                valor++;
                valor2++;
                valor3++;
                valor4++;
                valor5++;

                // Hours above 12 or below 0 are hidden and every other neighbour is made visible
                // again. Stepping from 0 to 1 turns the hidden "-1" into a visible "00".
                if (valor2 > 12) {
                    tvMayor1Horas.setVisibility(View.INVISIBLE);
                } else {
                    tvMayor1Horas.setVisibility(View.VISIBLE);
                }
                if (valor3 > 12) {
                    tvMayor2Horas.setVisibility(View.INVISIBLE);
                } else {
                    tvMayor2Horas.setVisibility(View.VISIBLE);
                }
                if (valor4 < 0) {
                    tvMenor1Horas.setVisibility(View.INVISIBLE);
                } else {
                    tvMenor1Horas.setVisibility(View.VISIBLE);
                }
                if (valor5 < 0) {
                    tvMenor2Horas.setVisibility(View.INVISIBLE);
                } else {
                    tvMenor2Horas.setVisibility(View.VISIBLE);
                }

                // Values 0 to 9 get a leading zero and 10 or more are written as is. Negatives are
                // written without the zero because "0-1" would make the next Integer.parseInt
                // throw.
                if (valor < 0) {
                    String text = "" + valor;
                    tvCentroHoras.setText(text);
                } else if (valor <= 9) {
                    String text = "0" + valor;
                    tvCentroHoras.setText(text);
                } else {
                    String text = "" + valor;
                    tvCentroHoras.setText(text);
                }
                // Once the centre is at least 0, the upper neighbours are positive, so they only
                // need the padding test and no negative case.
                if (valor2 <= 9) {
                    String text = "0" + valor2;
                    tvMayor1Horas.setText(text);
                } else {
                    String text = "" + valor2;
                    tvMayor1Horas.setText(text);
                }
                if (valor3 <= 9) {
                    String text = "0" + valor3;
                    tvMayor2Horas.setText(text);
                } else {
                    String text = "" + valor3;
                    tvMayor2Horas.setText(text);
                }
                if (valor4 < 0) {
                    String text = "" + valor4;
                    tvMenor1Horas.setText(text);
                } else if (valor4 <= 9) {
                    String text = "0" + valor4;
                    tvMenor1Horas.setText(text);
                } else {
                    String text = "" + valor4;
                    tvMenor1Horas.setText(text);
                }
                if (valor5 < 0) {
                    String text = "" + valor5;
                    tvMenor2Horas.setText(text);
                } else if (valor5 <= 9) {
                    String text = "0" + valor5;
                    tvMenor2Horas.setText(text);
                } else {
                    String text = "" + valor5;
                    tvMenor2Horas.setText(text);
                }
            }
            // This reassigns only the method's own parameter; each listener updates its own anchor
            // after the call. It also makes the following test compute zero, so one call never
            // steps both ways.
            firstTouchX = firstTouchX2;
        }
        // The step-down branch, taken when the coordinate grew by 100 or more, for example from a
        // downward or rightward drag or the 0-to-101 tap pair.
        if (firstTouchX2 - firstTouchX >= 100) {
            int valor = Integer.parseInt(tvCentroHoras.getText().toString());
            int valor2 = Integer.parseInt(tvMayor1Horas.getText().toString());
            int valor3 = Integer.parseInt(tvMayor2Horas.getText().toString());
            int valor4 = Integer.parseInt(tvMenor1Horas.getText().toString());
            int valor5 = Integer.parseInt(tvMenor2Horas.getText().toString());

            // Steps down only from 1 or more, so a step never goes below 0: 1 becomes "00", and
            // its lower neighbours become -1 and -2 and are hidden.
            if (valor >= 1) {
                valor--;
                valor2--;
                valor3--;
                valor4--;
                valor5--;

                if (valor2 > 12) {
                    tvMayor1Horas.setVisibility(View.INVISIBLE);
                } else {
                    tvMayor1Horas.setVisibility(View.VISIBLE);
                }
                if (valor3 > 12) {
                    tvMayor2Horas.setVisibility(View.INVISIBLE);
                } else {
                    tvMayor2Horas.setVisibility(View.VISIBLE);
                }
                if (valor4 < 0) {
                    tvMenor1Horas.setVisibility(View.INVISIBLE);
                } else {
                    tvMenor1Horas.setVisibility(View.VISIBLE);
                }
                if (valor5 < 0) {
                    tvMenor2Horas.setVisibility(View.INVISIBLE);
                } else {
                    tvMenor2Horas.setVisibility(View.VISIBLE);
                }

                if (valor < 0) {
                    String text = "" + valor;
                    tvCentroHoras.setText(text);
                } else if (valor <= 9) {
                    String text = "0" + valor;
                    tvCentroHoras.setText(text);
                } else {
                    String text = "" + valor;
                    tvCentroHoras.setText(text);
                }
                if (valor2 <= 9) {
                    String text = "0" + valor2;
                    tvMayor1Horas.setText(text);
                } else {
                    String text = "" + valor2;
                    tvMayor1Horas.setText(text);
                }
                if (valor3 <= 9) {
                    String text = "0" + valor3;
                    tvMayor2Horas.setText(text);
                } else {
                    String text = "" + valor3;
                    tvMayor2Horas.setText(text);
                }
                if (valor4 < 0) {
                    String text = "" + valor4;
                    tvMenor1Horas.setText(text);
                } else if (valor4 <= 9) {
                    String text = "0" + valor4;
                    tvMenor1Horas.setText(text);
                } else {
                    String text = "" + valor4;
                    tvMenor1Horas.setText(text);
                }
                if (valor5 < 0) {
                    String text = "" + valor5;
                    tvMenor2Horas.setText(text);
                } else if (valor5 <= 9) {
                    String text = "0" + valor5;
                    tvMenor2Horas.setText(text);
                } else {
                    String text = "" + valor5;
                    tvMenor2Horas.setText(text);
                }
            }
        }

        // Runs after every call, including ones that changed nothing. It reads both wheels'
        // centres, so a step on either wheel refreshes the button. "00" and "00" disables it; any
        // other pair enables it. The button's background drawable is handed to botonDesactivado or
        // botonActivado along with the change of enabled state.
        if (Integer.parseInt(tvCentroHoras.getText().toString()) == 0 && Integer.parseInt(tvCentroMinutos.getText().toString()) == 0) {
            botonDesactivado(btnListo.getBackground());
            btnListo.setEnabled(false);
        } else {
            botonActivado(btnListo.getBackground());
            btnListo.setEnabled(true);
        }
    }

    /**
     * Follows the same contract as manejarTiempo, with the same difference tests and synthetic tap
     * pairs, but moves the minute labels by 5 per step and uses 55 as the upper visibility limit.
     */
    private void manejarTiempoMinutos(float firstTouchX, float firstTouchX2) {
        if (firstTouchX - firstTouchX2 >= 100) {
            int valor = Integer.parseInt(tvCentroMinutos.getText().toString());
            int valor2 = Integer.parseInt(tvMayor1Minutos.getText().toString());
            int valor3 = Integer.parseInt(tvMayor2Minutos.getText().toString());
            int valor4 = Integer.parseInt(tvMenor1Minutos.getText().toString());
            int valor5 = Integer.parseInt(tvMenor2Minutos.getText().toString());
            // Steps up only from 50 or less, so a step never goes past 55. A start that is not a
            // multiple of 5 keeps its offset: 47 becomes 52, and 52 then stays because it exceeds
            // 50.
            if (valor <= 50) {
                valor = valor + 5;
                valor2 = valor2 + 5;
                valor3 = valor3 + 5;
                valor4 = valor4 + 5;
                valor5 = valor5 + 5;

                // Upper neighbours past 55 are hidden: centre 55 has 60 and 65 above it, both
                // invisible but still holding their numbers.
                if (valor2 > 55) {
                    tvMayor1Minutos.setVisibility(View.INVISIBLE);
                } else {
                    tvMayor1Minutos.setVisibility(View.VISIBLE);
                }
                if (valor3 > 55) {
                    tvMayor2Minutos.setVisibility(View.INVISIBLE);
                } else {
                    tvMayor2Minutos.setVisibility(View.VISIBLE);
                }
                if (valor4 < 0) {
                    tvMenor1Minutos.setVisibility(View.INVISIBLE);
                } else {
                    tvMenor1Minutos.setVisibility(View.VISIBLE);
                }
                if (valor5 < 0) {
                    tvMenor2Minutos.setVisibility(View.INVISIBLE);
                } else {
                    tvMenor2Minutos.setVisibility(View.VISIBLE);
                }

                // Same padding rule as the hours, e.g. 5 shows as "05". Negatives stay unpadded so
                // they parse back.
                if (valor < 0) {
                    String text = "" + valor;
                    tvCentroMinutos.setText(text);
                } else if (valor <= 9) {
                    String text = "0" + valor;
                    tvCentroMinutos.setText(text);
                } else {
                    String text = "" + valor;
                    tvCentroMinutos.setText(text);
                }
                if (valor2 <= 9) {
                    String text = "0" + valor2;
                    tvMayor1Minutos.setText(text);
                } else {
                    String text = "" + valor2;
                    tvMayor1Minutos.setText(text);
                }
                if (valor3 <= 9) {
                    String text = "0" + valor3;
                    tvMayor2Minutos.setText(text);
                } else {
                    String text = "" + valor3;
                    tvMayor2Minutos.setText(text);
                }
                if (valor4 < 0) {
                    String text = "" + valor4;
                    tvMenor1Minutos.setText(text);
                } else if (valor4 <= 9) {
                    String text = "0" + valor4;
                    tvMenor1Minutos.setText(text);
                } else {
                    String text = "" + valor4;
                    tvMenor1Minutos.setText(text);
                }
                if (valor5 < 0) {
                    String text = "" + valor5;
                    tvMenor2Minutos.setText(text);
                } else if (valor5 <= 9) {
                    String text = "0" + valor5;
                    tvMenor2Minutos.setText(text);
                } else {
                    String text = "" + valor5;
                    tvMenor2Minutos.setText(text);
                }
            }
            firstTouchX = firstTouchX2;
        }
        if (firstTouchX2 - firstTouchX >= 100) {
            int valor = Integer.parseInt(tvCentroMinutos.getText().toString());
            int valor2 = Integer.parseInt(tvMayor1Minutos.getText().toString());
            int valor3 = Integer.parseInt(tvMayor2Minutos.getText().toString());
            int valor4 = Integer.parseInt(tvMenor1Minutos.getText().toString());
            int valor5 = Integer.parseInt(tvMenor2Minutos.getText().toString());

            // Steps down only from 5 or more, so a step never goes below 0. 5 becomes "00" with
            // lower neighbours -5 and -10 hidden, while 7 goes to 2 and then stops.
            if (valor >= 5) {
                valor = valor - 5;
                valor2 = valor2 - 5;
                valor3 = valor3 - 5;
                valor4 = valor4 - 5;
                valor5 = valor5 - 5;

                if (valor2 > 55) {
                    tvMayor1Minutos.setVisibility(View.INVISIBLE);
                } else {
                    tvMayor1Minutos.setVisibility(View.VISIBLE);
                }
                if (valor3 > 55) {
                    tvMayor2Minutos.setVisibility(View.INVISIBLE);
                } else {
                    tvMayor2Minutos.setVisibility(View.VISIBLE);
                }
                if (valor4 < 0) {
                    tvMenor1Minutos.setVisibility(View.INVISIBLE);
                } else {
                    tvMenor1Minutos.setVisibility(View.VISIBLE);
                }
                if (valor5 < 0) {
                    tvMenor2Minutos.setVisibility(View.INVISIBLE);
                } else {
                    tvMenor2Minutos.setVisibility(View.VISIBLE);
                }

                if (valor < 0) {
                    String text = "" + valor;
                    tvCentroMinutos.setText(text);
                } else if (valor <= 9) {
                    String text = "0" + valor;
                    tvCentroMinutos.setText(text);
                } else {
                    String text = "" + valor;
                    tvCentroMinutos.setText(text);
                }
                if (valor2 <= 9) {
                    String text = "0" + valor2;
                    tvMayor1Minutos.setText(text);
                } else {
                    String text = "" + valor2;
                    tvMayor1Minutos.setText(text);
                }
                if (valor3 <= 9) {
                    String text = "0" + valor3;
                    tvMayor2Minutos.setText(text);
                } else {
                    String text = "" + valor3;
                    tvMayor2Minutos.setText(text);
                }
                if (valor4 < 0) {
                    String text = "" + valor4;
                    tvMenor1Minutos.setText(text);
                } else if (valor4 <= 9) {
                    String text = "0" + valor4;
                    tvMenor1Minutos.setText(text);
                } else {
                    String text = "" + valor4;
                    tvMenor1Minutos.setText(text);
                }
                if (valor5 < 0) {
                    String text = "" + valor5;
                    tvMenor2Minutos.setText(text);
                } else if (valor5 <= 9) {
                    String text = "0" + valor5;
                    tvMenor2Minutos.setText(text);
                } else {
                    String text = "" + valor5;
                    tvMenor2Minutos.setText(text);
                }
            }
        }

        // The same enable check as at the end of manejarTiempo, so the button tracks both centres
        // no matter which wheel moved last.
        if (Integer.parseInt(tvCentroHoras.getText().toString()) == 0 && Integer.parseInt(tvCentroMinutos.getText().toString()) == 0) {
            botonDesactivado(btnListo.getBackground());
            btnListo.setEnabled(false);
        } else {
            botonActivado(btnListo.getBackground());
            btnListo.setEnabled(true);
        }
    }

    /**
     * The host implements this. listo receives the two centre texts when the user confirms, and
     * atrasDuracionFragment is called when the back arrow is pressed.
     */
    public interface IDialogoPerfil {
        void listo(String horas, String minutos);

        void atrasDuracionFragment();
    }

    /**
     * Must be assigned by the host before the user presses confirm or back; both click handlers
     * log and return when it is null.
     */
    public IDialogoPerfil listener;
    /**
     * Assigned in onCreateDialog from the inflated layout, so it stays null until the dialog has
     * been created.
     */
    public ImageView ivFlechaAtras;

}
