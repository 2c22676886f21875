/*
 * Screen where an artist sets a show's duration in hours and minutes. In add mode ("agregarShow"
 * "1", "editarShow" "0") the next button starts disabled. In edit mode the stored hours and
 * minutes are shown padded to two digits. Tapping the container opens DialogoRuletaTiempo, seeded
 * with the displayed values. Its listo callback writes the chosen values to the views and to
 * nuevaHora/nuevosMinutos, and enables the button unless both values are zero. The next button
 * passes the hour, the minutes and both mode strings to irCancionesShowEditar, choosing each value
 * from the snapshot, the views or the arguments.
 */
package com.evridex.musaapp.Presentacion.ArtistaShows.ArtistaModificarShows.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoRuletaTiempo;
import com.evridex.musaapp.R;

public class DuracionShowFragment extends BaseFragment {


    private static final String TAG = "duracionShowFragment";
    private View vista;
    private Button btnSiguiente;
    private ConstraintLayout clContenedor;
    private View includeView;
    private ImageView ivFlechaAtras;
    private ImageView ivNotaMusical;
    private ImageView ivLetreroMusa;
    private TextView tvHoras;
    private TextView tvMinutos;
    /**
     * Set from the views in onResume and overwritten by the dialog's listo callback. The
     * next-button handler reads both.
     */
    private String nuevaHora;
    private String nuevosMinutos;
    public DuracionShowFragmentListener listener;

    /**
     * Hours and minutes travel as strings. In edit mode, inicializar runs Integer.parseInt on
     * them, so they must be numeric or a NumberFormatException is thrown.
     */
    public static DuracionShowFragment newInstance (String horas, String minutos, String agregarShow, String editarShow) {
       DuracionShowFragment fragment = new DuracionShowFragment();
       Bundle args = new Bundle();

       args.putString("horasShowArtista", horas);
       args.putString("minutosShowArtista", minutos);
        args.putString("agregarShow", agregarShow);
        args.putString("editarShow", editarShow);
       fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        vista = inflater.inflate(R.layout.fragment_duracion_show, container, false);

        inicializar();

        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // escuchadores runs here and again in onResume. Each setOnClickListener replaces the
        // earlier listener, so the handlers do not stack.
        escuchadores();
    }

    @Override
    public void onResume() {
        super.onResume();

        // In edit mode these are the padded texts, for example "05". In add mode they are whatever
        // the layout shows until the dialog changes them.
        nuevaHora = tvHoras.getText().toString();
        nuevosMinutos = tvMinutos.getText().toString();

        escuchadores();
    }

    public interface DuracionShowFragmentListener {
        void irArtistaDash ();
        void irCancionesShowEditar(String horaFinal, String minutosFinal, String agregar, String editar);
        void irArtistaSolicitudes ();
        void irArtistaShow ();
    }



//<-------------------------- Metodos -----------------------------------------------------//

    public void inicializar () {

        includeView = getActivity().findViewById(R.id.barra_superior_editar_agregar_artista_show);
        ivFlechaAtras = includeView.findViewById(R.id.ivFlechaAtras);
        ivNotaMusical = includeView.findViewById(R.id.ivNotaMusicalNotificaciones);
        ivLetreroMusa = includeView.findViewById(R.id.ivLetreroMusa);

        btnSiguiente = vista.findViewById(R.id.btnSiguienteDuracion);
        tvHoras = vista.findViewById(R.id.tvHorasDuracion);
        tvMinutos = vista.findViewById(R.id.tvMinutosDuracion);
        clContenedor = vista.findViewById(R.id.clDuracionShow);

        if (getArguments().getString("agregarShow").equals("1") && getArguments().getString("editarShow").equals("0")) {
            botonDesactivado(btnSiguiente.getBackground());
            btnSiguiente.setEnabled(false);
        }

        else if (getArguments().getString("agregarShow").equals("0") && getArguments().getString("editarShow").equals("1")) {

            // Values below 10 get a leading zero: "5" becomes "05", while "12" stays "12".
            if (Integer.parseInt(getArguments().getString("horasShowArtista")) < 10) {
                String horaString = "0" + getArguments().getString("horasShowArtista");
                tvHoras.setText(horaString);
            }
            else {
                tvHoras.setText(getArguments().getString("horasShowArtista"));
            }

            if (Integer.parseInt(getArguments().getString("minutosShowArtista")) < 10) {
                String minutoString = "0" + getArguments().getString("minutosShowArtista");
                tvMinutos.setText(minutoString);
            }
            else {
                tvMinutos.setText(getArguments().getString("minutosShowArtista"));
            }

        }
    }

    public void escuchadores () {

        ivFlechaAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.irArtistaShow();
            }
        });
        // The top bar's logo and notification icons only forward to the host's listener.
        ivLetreroMusa.setOnClickListener(view -> listener.irArtistaDash());
        ivNotaMusical.setOnClickListener(view -> listener.irArtistaSolicitudes());


        btnSiguiente.setOnClickListener(view -> {

            if ((getArguments().getString("agregarShow").equals("0")) &&
                (getArguments().getString("editarShow").equals("1")))  {

                // When the stored hour is "00", the displayed hour is sent along with the stored
                // minutes. Otherwise both values are read from the views.
                if (nuevaHora.equals("00")) {
                    nuevaHora = tvHoras.getText().toString();
                    listener.irCancionesShowEditar(nuevaHora, nuevosMinutos, getArguments().getString("agregarShow"), getArguments().getString("editarShow"));
                }
                else {
                    nuevaHora = tvHoras.getText().toString();
                    nuevosMinutos = tvMinutos.getText().toString();

                    listener.irCancionesShowEditar(nuevaHora, nuevosMinutos, getArguments().getString("agregarShow"), getArguments().getString("editarShow"));
                }



            }
            else if (getArguments().getString("agregarShow").equals("1") &&
                     getArguments().getString("editarShow").equals("0"))  {

                // In add mode an hour of "00" is replaced by the argument hour, not the displayed
                // one, and the minutes come from the snapshot or the dialog.
                if (nuevaHora.equals("00")) {
                    nuevaHora = getArguments().getString("horasShowArtista");
                    listener.irCancionesShowEditar(nuevaHora, nuevosMinutos, getArguments().getString("agregarShow"), getArguments().getString("editarShow"));
                }
                else {
                    nuevaHora = tvHoras.getText().toString();
                    nuevosMinutos = tvMinutos.getText().toString();

                    listener.irCancionesShowEditar(nuevaHora, nuevosMinutos, getArguments().getString("agregarShow"), getArguments().getString("editarShow"));
                }

                }


        });


        // The whole container opens the time dialog. A new dialog and a new callback object are
        // created on each tap.
        clContenedor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeding the dialog with the current texts lets the wheel start from the values
                // already displayed.
                DialogoRuletaTiempo dialogoRuleta = DialogoRuletaTiempo.newInstance(tvHoras.getText().toString(), tvMinutos.getText().toString());
                dialogoRuleta.listener = new DialogoRuletaTiempo.IDialogoPerfil() {
                    @Override
                    public void listo(String horas, String minutos) {
                        tvHoras.setText(horas);
                        tvMinutos.setText(minutos);

                        nuevaHora = horas;
                        nuevosMinutos = minutos;

                        // Both values are parsed, so "00" and "0" count alike. For example,
                        // "00"/"00" disables the button and "00"/"15" enables it.
                        if ((Integer.parseInt(horas) == 0) && (Integer.parseInt(minutos) == 0)) {

                            botonDesactivado(btnSiguiente.getBackground());
                            btnSiguiente.setEnabled(false);
                        }
                        else {
                            botonActivado(btnSiguiente.getBackground());
                            btnSiguiente.setEnabled(true);
                        }
                    }

                    @Override
                    public void atrasDuracionFragment() {
                        // Going back from the dialog only dismisses it. The views and the
                        // snapshots keep their values.
                        dialogoRuleta.dismiss();
                    }
                };
                // Shown through the activity's fragment manager under the tag "ruleta".
                dialogoRuleta.show(getActivity().getSupportFragmentManager(), "ruleta");
            }
        });

    }
}
