/*
 * Lets the user choose how many songs a show has by swiping or tapping a row of five consecutive
 * numbers, then passes the centre value to a host listener. inicializar finds the views, wires
 * touch handlers that all funnel into manejoNumero, and in edit mode seeds the row from the
 * arguments. onResume then attaches the click handlers in escuchadores. The argument strings
 * agregarShow and editarShow, compared as "1" or "0", select add or edit mode. Swipes never raise
 * the centre past 100 or lower it below 0, and after each step the done button is disabled if the
 * centre reads "0".
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

public class CancionesShowFragment extends BaseFragment
{
    private static final String TAG = "cancionesShowFragment";

    /**
     * Assigned by the host after creation; every click handler in escuchadores calls through it,
     * so it must be set before the user taps anything.
     */
    public CancionesShowFragmentListener listener;

    /**
     * vista is this fragment's inflated layout, while includeView is found in the activity's
     * layout, since the top bar is not part of vista.
     */
    private View includeView, vista;
    private ImageView ivFlechaAtras, ivLetreroMusa, ivNotaMusical;
    /**
     * The chosen count as text. It is reloaded from tvCentro in onResume and again when the done
     * button is tapped, and only that last read is sent on.
     */
    private String numeroCanciones;
    private Button btnListo, btnSiguiente;
    /**
     * The centre label plus two neighbours on each side; manejoNumero parses their texts back as
     * integers, so the labels double as the number state.
     */
    private TextView tvMenor1, tvMenor2, tvCentro, tvMayor1, tvMayor2;
    /**
     * The background container; drags across it also step the number.
     */
    private ConstraintLayout mover;
    private float firstTouchX = 0;
    private float firstTouchX2 = 0;

    /**
     * Stores the three values as string arguments. The mode pair is expected as ("1","0") for add
     * or ("0","1") for edit; for example, newInstance("12","0","1") opens edit mode with 12 in the
     * centre. Any other pair skips both mode branches in inicializar and makes the done button
     * send nothing.
     */
    public static CancionesShowFragment newInstance(String cancionesShow, String agregarShow, String editarShow)
    {
        CancionesShowFragment cancionesShowFragment = new CancionesShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("numeroCancionesShowArtista", cancionesShow);
        bundle.putString("agregarShow", agregarShow);
        bundle.putString("editarShow", editarShow);
        cancionesShowFragment.setArguments(bundle);

        return cancionesShowFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // BaseFragment runs first, but its return value is set aside in favour of the layout
        // inflated here.
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated before inicializar, which looks up every number view inside vista.
        vista = inflater.inflate(R.layout.fragment_numero_canciones, container, false);
        inicializar();

        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs on every resume; setOnClickListener replaces the previous handler, so calling
        // escuchadores again does not stack duplicate clicks.
        numeroCanciones = tvCentro.getText().toString();
        escuchadores();
    }

    public void inicializar()
    {
        // The back, note and logo icons sit in the activity's top bar, so the activity's layout
        // must already be inflated when onCreateView runs.
        includeView = getActivity().findViewById(R.id.barra_superior_editar_agregar_artista_show);
        ivFlechaAtras = includeView.findViewById(R.id.ivImagenAtrasEditar);
        ivNotaMusical = includeView.findViewById(R.id.ivImagenUnoEditar);
        ivLetreroMusa = includeView.findViewById(R.id.ivImagenDosEditar);

        tvCentro = vista.findViewById(R.id.tvCentro);
        tvMenor1 = vista.findViewById(R.id.tvMenor1);
        tvMenor2 = vista.findViewById(R.id.tvMenor2);
        tvMayor1 = vista.findViewById(R.id.tvMayor1);
        tvMayor2 = vista.findViewById(R.id.tvMayor2);
        mover = vista.findViewById(R.id.clNumeros);
        btnListo = vista.findViewById(R.id.btnSiguienteCanciones);


        // Replaced from tvCentro in onResume, so this argument copy only matters until the
        // fragment first resumes.
        numeroCanciones = getArguments().getString("numeroCancionesShowArtista");

        // Both lower labels start hidden. In add mode the next manejoNumero step decides their
        // visibility, and edit mode recomputes it below.
        tvMenor1.setVisibility(View.INVISIBLE);
        tvMenor2.setVisibility(View.INVISIBLE);

        //region Movimiento Fondo

        mover.setOnTouchListener(new View.OnTouchListener()
        {
            // Each touch listener keeps its own start point and tap flag, so a gesture is measured
            // against the view where it began.
            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            public boolean onTouch(View v, MotionEvent me)
            {
                // Masking removes the pointer-index bits from the action so it can be compared
                // against the plain constants.
                switch (me.getAction() & MotionEvent.ACTION_MASK)
                {
                    case MotionEvent.ACTION_DOWN:
                        firstTouchX = me.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // A drag counts only once it covers 100 pixels from the last trigger
                        // point; the start is then moved to the current X, so a long drag steps
                        // once per 100 pixels. For example, down at x=500 and a move to x=390
                        // calls manejoNumero(500, 390), which raises the number by one, and the
                        // next step needs x at or below 290.
                        firstTouchX2 = me.getX();

                        // The direction comes from comparing the start with the current X, and
                        // each direction has its own 100-pixel threshold.
                        if (firstTouchX > me.getX())
                        {
                            if (firstTouchX - firstTouchX2 >=100)
                            {
                                manejoNumero(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched= true;
                            }
                        }
                        else
                        {
                            if (firstTouchX2 - firstTouchX >=100)
                            {
                                manejoNumero(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched= true;
                            }
                        }

                        break;
                    // On the background, a tap without a drag changes nothing, unlike on the
                    // number labels.
                    case MotionEvent.ACTION_UP:

                        break;
                }
                return true;
            }
        });

        // On the centre label a drag steps the number just as on the background, and a release
        // without a drag counts as a tap.
        tvCentro.setOnTouchListener(new View.OnTouchListener()
        {
            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            public boolean onTouch(View v, MotionEvent me)
            {
                switch (me.getAction() & MotionEvent.ACTION_MASK)
                {
                    case MotionEvent.ACTION_DOWN:
                        firstTouchX = me.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        firstTouchX2 = me.getX();

                        if (firstTouchX > me.getX())
                        {
                            if (firstTouchX - firstTouchX2 >=100)
                            {
                                manejoNumero(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched= true;
                            }
                        }
                        else
                        {
                            if (firstTouchX2 - firstTouchX >=100)
                            {
                                manejoNumero(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched= true;
                            }
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    {
                        // A tap that never reached a 100-pixel drag counts as one step up:
                        // manejoNumero(101, 0) passes the left-swipe test because 101 - 0 is at
                        // least 100. Clearing the flag lets the next gesture start fresh.
                        if (!touched)
                            manejoNumero(101,0);
                        touched = false;
                        break;
                    }
                }
                return true;
            }
        });

        tvMayor1.setOnTouchListener(new View.OnTouchListener()
        {
            // Same drag handling as the centre label, including the tap-to-increase on release.
            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            public boolean onTouch(View v, MotionEvent me)
            {
                switch (me.getAction() & MotionEvent.ACTION_MASK)
                {
                    case MotionEvent.ACTION_DOWN:
                        firstTouchX = me.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        firstTouchX2 = me.getX();

                        if (firstTouchX > me.getX())
                        {
                            if (firstTouchX - firstTouchX2 >=100)
                            {
                                manejoNumero(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched= true;
                            }
                        }
                        else
                        {
                            if (firstTouchX2 - firstTouchX >=100)
                            {
                                manejoNumero(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched= true;
                            }
                        }

                        break;
                    case MotionEvent.ACTION_UP:

                        // Tapping a higher neighbour raises the number by one, the same as tapping
                        // the centre.
                        if (!touched)
                            manejoNumero(101,0);
                        touched = false;
                        break;
                }
                return true;
            }
        });

        tvMayor2.setOnTouchListener(new View.OnTouchListener()
        {
            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            public boolean onTouch(View v, MotionEvent me)
            {
                switch (me.getAction() & MotionEvent.ACTION_MASK)
                {
                    case MotionEvent.ACTION_DOWN:
                        firstTouchX = me.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        firstTouchX2 = me.getX();

                        if (firstTouchX > me.getX())
                        {
                            if (firstTouchX - firstTouchX2 >=100)
                            {
                                manejoNumero(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched= true;
                            }
                        }
                        else
                        {
                            if (firstTouchX2 - firstTouchX >=100)
                            {
                                manejoNumero(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched= true;
                            }
                        }

                        break;
                    case MotionEvent.ACTION_UP:

                        if (!touched)
                            manejoNumero(101,0);
                        touched = false;
                        break;
                }
                return true;
            }
        });

        tvMenor1.setOnTouchListener(new View.OnTouchListener()
        {
            // Same drag handling, but a tap on a lower neighbour steps the other way.
            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            public boolean onTouch(View v, MotionEvent me)
            {
                switch (me.getAction() & MotionEvent.ACTION_MASK)
                {
                    case MotionEvent.ACTION_DOWN:
                        firstTouchX = me.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        firstTouchX2 = me.getX();

                        if (firstTouchX > me.getX())
                        {
                            if (firstTouchX - firstTouchX2 >=100)
                            {
                                manejoNumero(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched= true;
                            }
                        }
                        else
                        {
                            if (firstTouchX2 - firstTouchX >=100)
                            {
                                manejoNumero(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched= true;
                            }
                        }

                        break;
                    case MotionEvent.ACTION_UP:

                        // A tap lowers the number by one: manejoNumero(0, 101) fails the
                        // left-swipe test and passes the right-swipe test, since 101 - 0 is at
                        // least 100.
                        if (!touched)
                            manejoNumero(0,101);
                        touched = false;
                        break;
                }
                return true;
            }
        });

        tvMenor2.setOnTouchListener(new View.OnTouchListener()
        {
            private float firstTouchX;
            private float firstTouchX2;
            private boolean touched = false;

            public boolean onTouch(View v, MotionEvent me)
            {
                switch (me.getAction() & MotionEvent.ACTION_MASK)
                {
                    case MotionEvent.ACTION_DOWN:
                        firstTouchX = me.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        firstTouchX2 = me.getX();

                        if (firstTouchX > me.getX())
                        {
                            if (firstTouchX - firstTouchX2 >=100)
                            {
                                manejoNumero(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched= true;
                            }
                        }
                        else
                        {
                            if (firstTouchX2 - firstTouchX >=100)
                            {
                                manejoNumero(firstTouchX, firstTouchX2);
                                firstTouchX = firstTouchX2;
                                touched= true;
                            }
                        }

                        break;
                    case MotionEvent.ACTION_UP:

                        if (!touched)
                            manejoNumero(0,101);
                        touched = false;
                        break;
                }
                return true;
            }
        });

        //endregion

        if (getArguments().getString("agregarShow").equals("1") &&
            getArguments().getString("editarShow").equals("0"))
        {
            // Add mode: the done button starts greyed and disabled, and stays that way until
            // manejoNumero leaves a centre other than "0".
            btnSiguiente = vista.findViewById(R.id.btnSiguiente);
            botonDesactivado(btnListo.getBackground());
            btnListo.setEnabled(false);
        }
        else if (getArguments().getString("agregarShow").equals("0") &&
                getArguments().getString("editarShow").equals("1"))
        {
            btnSiguiente = vista.findViewById(R.id.btnSiguiente);
            // Edit mode: the saved count becomes the centre, and the neighbours are rebuilt as
            // n-2, n-1, n+1 and n+2. The argument must be integer text, or parseInt throws
            // NumberFormatException.
            tvCentro.setText(getArguments().getString("numeroCancionesShowArtista"));

            int numero = Integer.parseInt(tvCentro.getText().toString());
            int numero1 = numero - 1;
            tvMenor1.setText(numero1+"");
            int numero2 = numero - 2;
            tvMenor2.setText(numero2+"");
            int numero3 = numero + 1;
            tvMayor1.setText(numero3+"");
            int numero4 = numero + 2;
            tvMayor2.setText(numero4+"");

            // Neighbours outside 0 to 100 are hidden. For 1 the labels read -1, 0, 1, 2, 3 and
            // only -1 is hidden; for 99 only 101 is hidden.
            if (numero1 < 0)
                tvMenor1.setVisibility(View.INVISIBLE);
            else
                tvMenor1.setVisibility(View.VISIBLE);

            if (numero2 < 0)
                tvMenor2.setVisibility(View.INVISIBLE);
            else
                tvMenor2.setVisibility(View.VISIBLE);

            if (numero3 > 100)
                tvMayor1.setVisibility(View.INVISIBLE);
            else
                tvMayor1.setVisibility(View.VISIBLE);

            if (numero4 > 100)
                tvMayor2.setVisibility(View.INVISIBLE);
            else
                tvMayor2.setVisibility(View.VISIBLE);
        }
    }

    public void escuchadores()
    {
        // Wires the top-bar icons and the done button, and relies on inicializar having already
        // found every view it uses. Back passes the mode pair on unchanged so the duration screen
        // can reopen in the same mode.
        ivFlechaAtras.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.irArtistaDuracionShow(getArguments().getString("agregarShow"),
                        getArguments().getString("editarShow"));
            }
        });

        // The logo and note icons navigate without passing the mode or the count.
        ivLetreroMusa.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.irArtistaDash();
            }
        });

        ivNotaMusical.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.irArtistaSolicitudes();
            }
        });

        btnListo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Read at tap time so the value sent is the one on screen. Both mode branches make
                // the same call with the stored mode pair.
                numeroCanciones = tvCentro.getText().toString();
                if (getArguments().getString("agregarShow").equals("1") &&
                        getArguments().getString("editarShow").equals("0"))
                {
                    listener.irDescripcionShowEditar(numeroCanciones,
                            getArguments().getString("agregarShow"),
                            getArguments().getString("editarShow"));
                }
                else if (getArguments().getString("agregarShow").equals("0") &&
                        getArguments().getString("editarShow").equals("1"))
                {
                    listener.irDescripcionShowEditar(numeroCanciones,
                            getArguments().getString("agregarShow"),
                            getArguments().getString("editarShow"));
                }
            }
        });
    }

    //region Mostrar numero

    private void manejoNumero(float firstTouchX, float firstTouchX2)
    {
        //region Deslizar a la izquierda: aumenta el numero

        if ((firstTouchX- firstTouchX2 >= 100))
        {
            // Steps all five labels together by one, reading their current text and writing it
            // back, so the row stays consecutive. A left swipe (start X at least 100 past end X)
            // raises the numbers and a right swipe lowers them; one call passes at most one of the
            // two tests because the differences have opposite signs. Every label, hidden ones
            // included, must hold integer text, or parseInt throws.
            int numero = Integer.parseInt(tvCentro.getText().toString());
            int numero3 = Integer.parseInt(tvMayor1.getText().toString());
            int numero4 = Integer.parseInt(tvMayor2.getText().toString());
            int numero1 = Integer.parseInt(tvMenor1.getText().toString());
            int numero2 = Integer.parseInt(tvMenor2.getText().toString());

            // Stops at 100: from 99 the centre becomes 100 and the checks below hide the labels
            // reading 101 and 102; at 100 nothing changes.
            if (numero <= 99)
            {
                numero += 1;
                numero3 += 1;
                numero4 +=1;
                numero1 +=1;
                numero2 +=1;

                // Out-of-range neighbours are hidden but keep their numbers, so later steps stay
                // consecutive; at centre 0 the lower labels still read -1 and -2.
                if (numero3 > 100)
                    tvMayor1.setVisibility(View.INVISIBLE);
                else
                    tvMayor1.setVisibility(View.VISIBLE);

                if (numero4 > 100)
                    tvMayor2.setVisibility(View.INVISIBLE);
                else
                    tvMayor2.setVisibility(View.VISIBLE);

                if (numero1 < 0)
                    tvMenor1.setVisibility(View.INVISIBLE);
                else
                    tvMenor1.setVisibility(View.VISIBLE);

                if (numero2 < 0)
                    tvMenor2.setVisibility(View.INVISIBLE);
                else
                    tvMenor2.setVisibility(View.VISIBLE);

                if (numero < 0)
                    tvCentro.setText(numero+"");
                else if (numero <=9)
                    tvCentro.setText(numero+"");
                else
                    tvCentro.setText(numero+"");

                if (numero3 <= 9)
                    tvMayor1.setText(numero3+"");
                else
                    tvMayor1.setText(numero3+"");

                if (numero4 <= 9)
                    tvMayor2.setText(numero4+"");
                else
                    tvMayor2.setText(numero4+"");

                if (numero1 < 0)
                    tvMenor1.setText(numero1+"");
                else if (numero1 <=9)
                    tvMenor1.setText(numero1+"");
                else
                    tvMenor1.setText(numero1+"");

                if (numero2 < 0)
                    tvMenor2.setText(numero2+"");
                else if (numero2 <=9)
                    tvMenor2.setText(numero2+"");
                else
                    tvMenor2.setText(numero2+"");
            }

            firstTouchX = firstTouchX2;
        }

        //endregion

        //region Deslizar a la derecha: disminuye el numero

        if ((firstTouchX2-firstTouchX >= 100))
        {
            int numero = Integer.parseInt(tvCentro.getText().toString());
            int numero3 = Integer.parseInt(tvMayor1.getText().toString());
            int numero4 = Integer.parseInt(tvMayor2.getText().toString());
            int numero1 = Integer.parseInt(tvMenor1.getText().toString());
            int numero2 = Integer.parseInt(tvMenor2.getText().toString());

            // Stops at 0: from 1 the centre becomes 0 and the lower labels, now -1 and -2, are
            // hidden; at 0 nothing changes.
            if (numero >= 1)
            {
                numero -= 1;
                numero3 -= 1;
                numero4 -=1;
                numero1 -=1;
                numero2 -=1;

                // Upper labels reappear once they drop back to 100 or below; for example, stepping
                // from 100 to 99 shows 100 and keeps 101 hidden.
                if (numero3 > 100)
                    tvMayor1.setVisibility(View.INVISIBLE);
                else
                    tvMayor1.setVisibility(View.VISIBLE);

                if (numero4 > 100)
                    tvMayor2.setVisibility(View.INVISIBLE);
                else
                    tvMayor2.setVisibility(View.VISIBLE);

                if (numero1 < 0)
                    tvMenor1.setVisibility(View.INVISIBLE);
                else
                    tvMenor1.setVisibility(View.VISIBLE);

                if (numero2 < 0)
                    tvMenor2.setVisibility(View.INVISIBLE);
                else
                    tvMenor2.setVisibility(View.VISIBLE);

                if (numero < 0)
                    tvCentro.setText(numero+"");
                else if (numero <=9)
                    tvCentro.setText(numero+"");
                else
                    tvCentro.setText(numero+"");

                if (numero3 <= 9)
                    tvMayor1.setText(numero3+"");
                else
                    tvMayor1.setText(numero3+"");

                if (numero4 <= 9)
                    tvMayor2.setText(numero4+"");
                else
                    tvMayor2.setText(numero4+"");

                if (numero1 < 0)
                    tvMenor1.setText(numero1+"");
                else if (numero1 <=9)
                    tvMenor1.setText(numero1+"");
                else
                    tvMenor1.setText(numero1+"");

                if (numero2 < 0)
                    tvMenor2.setText(numero2+"");
                else if (numero2 <=9)
                    tvMenor2.setText(numero2+"");
                else
                    tvMenor2.setText(numero2+"");
            }
        }

        //endregion

        if (tvCentro.getText().toString().equalsIgnoreCase("0"))
        {
            // Runs after every call, even one that changed nothing, so the button ends disabled if
            // the centre reads "0" and enabled otherwise. For example, stepping 1 down to 0 greys
            // it, and a tap on the centre then re-enables it.
            botonDesactivado(btnListo.getBackground());
            btnListo.setEnabled(false);

        }
        else
        {
            botonActivado(btnListo.getBackground());
            btnListo.setEnabled(true);

        }
    }
    //endregion

    public interface CancionesShowFragmentListener
    {
        /**
         * Implemented by the host to switch screens; the mode pair passed along tells the next
         * screen whether it is adding or editing a show.
         */
        void irArtistaDash();

        void irArtistaSolicitudes();

        void irArtistaDuracionShow(String agregarShow, String editarShow);

        void irDescripcionShow(String agregarShow, String editarShow);

        void irDescripcionShowEditar(String cancionesShow, String agregarShow, String editarShow);
    }
}
