/*
 * Screen where an artist picks whether a show is in person (presencial) or virtual. The presencial
 * flag is read from the arguments in inicializar and toggled by taps on either option's container.
 * The chosen option is highlighted with dark text and full alpha, and the other is dimmed to 0.4
 * alpha. onResume reattaches the listeners, reapplies the highlight from the flag, and sets the
 * next button's background to the active style. The next button sends the current flag and both
 * mode strings to irDuracionShows.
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
import com.evridex.musaapp.R;

public class TipoShowFragment extends BaseFragment {
    private static final String TAG = "cancionesShowFragment";
    private View vista;
    private Button btnSiguiente;
    private View includeView;
    private ConstraintLayout clPresencial;
    private ConstraintLayout clVirtual;
    private ImageView ivPresencial;
    private ImageView ivVirtual;
    private TextView tvPresencial;
    private TextView tvVirtual;
    private ImageView ivFlechaAtras;
    private ImageView ivNotaMusical;
    public TipoShowFragmentListener listener;
    /**
     * The default is overwritten in inicializar. Bundle.getBoolean returns false when the key is
     * absent, so a missing argument selects virtual.
     */
    private boolean presencial = true;

    /**
     * The mode strings are only passed through to irDuracionShows. This class never compares them.
     */
    public static TipoShowFragment newInstance (boolean presencial, String agregarShow, String editarShow) {
        TipoShowFragment fragment = new TipoShowFragment();
        Bundle args = new Bundle();
        args.putBoolean("tipoShowArtista", presencial);
        args.putString("agregarShow", agregarShow);
        args.putString("editarShow", editarShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        vista = inflater.inflate(R.layout.fragment_opciones_shows, container, false);

        inicializar();

        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume replaces the click listeners, so the handlers do not accumulate.
        escuchadores();

        // The highlight is rebuilt from the field, not the arguments, so a choice tapped earlier
        // survives a pause and resume of the same instance.
        if (presencial == true) {
            tvPresencial.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));
            ivPresencial.setAlpha(1f);

            tvVirtual.setTextColor(getResources().getColor(R.color.color_negro_al_40));
            ivVirtual.setAlpha(0.4f);

        } else {

            tvVirtual.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));
            ivVirtual.setAlpha(1f);

            tvPresencial.setTextColor(getResources().getColor(R.color.color_negro_al_40));
            ivPresencial.setAlpha(0.4f);
        }

        // Only the background drawable changes here. setEnabled is not called, so the button's
        // enabled state is the one the layout defines.
        botonActivado(btnSiguiente.getBackground());

    }


    public interface TipoShowFragmentListener {
        void irNotificaciones();
        void irDuracionShows(boolean esPresencial, String agregar, String editar);
        void irArtistaShow();

    }

    //<-------------------------- Metodos -----------------------------------------------------//

    public void inicializar () {
        //InicializaciÃ³n de barra superior
        includeView = getActivity().findViewById(R.id.barra_superior_editar_agregar_artista_show);
        // The top bar comes from the activity's layout. Only the back arrow and the notification
        // icon are wired on this screen.
        ivFlechaAtras = includeView.findViewById(R.id.ivFlechaAtras);
        ivNotaMusical = includeView.findViewById(R.id.ivNotaMusicalNotificaciones);

        tvPresencial = vista.findViewById(R.id.tv_presencial);
        tvVirtual = vista.findViewById(R.id.tv_virtual);
        clPresencial = vista.findViewById(R.id.cl_presencial);
        clVirtual = vista.findViewById(R.id.cl_virtual);
        ivPresencial = vista.findViewById(R.id.iv_presencial);
        ivVirtual = vista.findViewById(R.id.iv_virtual);
        btnSiguiente = vista.findViewById(R.id.btnSiguiente);


        // The flag is the single source for both the highlight below and the value sent on the
        // next-button click.
        presencial = getArguments().getBoolean("tipoShowArtista");

        if (presencial == true) {
            tvPresencial.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));
            ivPresencial.setAlpha(1f);

            tvVirtual.setTextColor(getResources().getColor(R.color.color_negro_al_40));
            ivVirtual.setAlpha(0.4f);

        } else {

            tvVirtual.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));
            ivVirtual.setAlpha(1f);

            tvPresencial.setTextColor(getResources().getColor(R.color.color_negro_al_40));
            ivPresencial.setAlpha(0.4f);
        }



    }

    public void escuchadores () {

        ivFlechaAtras.setOnClickListener(view -> listener.irArtistaShow());
        ivNotaMusical.setOnClickListener(view -> listener.irNotificaciones());

        // A tap updates the visuals and the flag together, so the two always match.
        clPresencial.setOnClickListener(view -> {
            tvPresencial.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));
            ivPresencial.setAlpha(1f);

            tvVirtual.setTextColor(getResources().getColor(R.color.color_negro_al_40));
            ivVirtual.setAlpha(0.4f);

            presencial = true;
        });

        clVirtual.setOnClickListener(view -> {
            tvVirtual.setTextColor(getResources().getColor(R.color.color_letra_negro_azulado));
            ivVirtual.setAlpha(1f);

            tvPresencial.setTextColor(getResources().getColor(R.color.color_negro_al_40));
            ivPresencial.setAlpha(0.4f);

            presencial = false;
        });

        btnSiguiente.setOnClickListener(view -> {
            // Sends whichever option was selected last.
            listener.irDuracionShows(presencial, getArguments().getString("agregarShow"), getArguments().getString("editarShow"));

        });

        }
    }
