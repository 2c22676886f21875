/*
 * Shows the current user's reservation packages in a single-column list and turns taps on the list
 * into dialogs or calls on the host activity. Each onResume stops the old presenter, builds a new
 * one with a fresh view callback and requests the packages. The presenter answers through
 * AccionesVista, which installs a new MusicosVanAdapter. Adapter events go to AccionesServicios,
 * which either opens dialogs whose buttons call the public listener or asks the presenter to
 * delete a reservation. The host must set listener before the user can interact.
 */
package com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoContratarMusicoPedir;
import com.evridex.musaapp.Componentes.DialogoSolicitarShow;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces.IMusicosVanPresenter;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Interfaces.IMusicosVanView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class MusicosVanReservarFragment extends BaseFragment {
    private View vista;
    private IMusicosVanPresenter iMusicosVanPresenter;
    private RecyclerView recyclerServicios;
    /**
     * Set by the host; every dialog button and profile tap calls it directly with the chosen
     * ArtistaVan or profile key.
     */
    public MusicosVanReservarListener listener;
    boolean pasado = false;


    public interface MusicosVanReservarListener {
        void verPerfil(String keyPerfil);

        void nuevaDireccion(ArtistaVan van);

        void nuevoCorreo(ArtistaVan van);

        void seleccionarDireccion(ArtistaVan van);

        void seleccionarCorreo(ArtistaVan van);

        void navegarPagoReserva(ArtistaVan van);
    }

    public MusicosVanReservarFragment() {
        // Required empty public constructor
    }

    /**
     * The two keys stored here are read back in listaServicios and navegarListaPaquetes.
     */
    public static MusicosVanReservarFragment newInstance(String identificadorUsuario, String dialogoSeleccion) {
        MusicosVanReservarFragment fragment = new MusicosVanReservarFragment();
        Bundle args = new Bundle();
        args.putString("identificadorUsuario", identificadorUsuario);
        args.putString("dialogoSeleccion", dialogoSeleccion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept in vista because inicializar, which runs from onResume after this, looks up the
        // RecyclerView in it.
        vista = inflater.inflate(R.layout.recycler_generico, container, false);

        return vista;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter from an earlier resume is stopped here, before inicializar replaces the
        // reference and it can no longer be reached.
        if (iMusicosVanPresenter != null) {
            iMusicosVanPresenter.stopListener();
        }
        inicializar();
        escuchadores();

        listaServicios();
    }


    public void inicializar() {
        iMusicosVanPresenter = new MusicosVanPresenter(getActivity(), new AccionesVista());
        recyclerServicios = vista.findViewById(R.id.recyler_view);
        // A span count of 1 gives one card per row.
        GridLayoutManager straggeredGridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerServicios.setLayoutManager(straggeredGridLayoutManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        iMusicosVanPresenter.stopListener();
    }

    public void listaServicios() {
        // Reads the user id given to newInstance; the result comes back through
        // AccionesVista.navegarListaPaquetes.
        iMusicosVanPresenter.listaPaquetesReservas(getArguments().getString("identificadorUsuario"));

    }

    public void escuchadores() {

    }

    private class AccionesServicios implements MusicosVanAdapter.AdaptadorListener {

        @Override
        public void solicitarMusico(final ArtistaVan servicio) {
            aparecerProgressBar();

            DialogoSolicitarShow dialogoSolicitarShow = DialogoSolicitarShow.newInstance(servicio.presencial);
            dialogoSolicitarShow.listener = new DialogoSolicitarShow.DialogoContratarPedir() {
                @Override
                public void misDirecciones() {
                    listener.seleccionarDireccion(servicio);
                }

                @Override
                public void nuevaDireccion() {
                    listener.nuevaDireccion(servicio);
                }

                @Override
                public void nuevoCorreo() {
                    listener.nuevoCorreo(servicio);
                }
            };
            // show commits the dialog through the fragment manager, so the progress bar hidden on
            // the next line is visible only for a moment.
            dialogoSolicitarShow.show(getFragmentManager(), "DialogoSolicitarShow");
            desaparecerProgressBar();
        }

        @Override
        public void mostrarDialogoContratar(ArtistaVan servicio) {
            aparecerProgressBar();

            // Passes "1" where MusicosVanYaFragment passes "0", with an empty third argument; the
            // dialog's pay button leads to navegarPagoReserva.
            DialogoContratarMusicoPedir dialogoContratar = DialogoContratarMusicoPedir.newInstance(servicio.nombreMusico, servicio.urlFotoPerfil, "",
                    servicio.descripcion, servicio.valor, servicio.calificacion,
                    "1", servicio.duracionShowHoras, servicio.duracionShowMinutos, servicio.numeroCanciones);
            dialogoContratar.listener = new DialogoContratarMusicoPedir.DialogoContratarPedir() {
                @Override
                public void botonPagar() {
                    listener.navegarPagoReserva(servicio);
                }
            };
            dialogoContratar.show(getFragmentManager(), "DialogoContratarMusico");
            desaparecerProgressBar();
        }

        @Override
        public void eliminarServicio(ArtistaVan van) {
            aparecerProgressBar();
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            // Deletes using the signed-in user's uid rather than the identificadorUsuario
            // argument; getCurrentUser returns null when nobody is signed in. The progress bar is
            // not hidden here but when navegarListaPaquetes next runs.
            iMusicosVanPresenter.elimiarServicioReserva(firebaseUser.getUid(), van);
        }

        @Override
        public void verPerfil(String identificador) {
            listener.verPerfil(identificador);
        }
    }

    private class AccionesVista implements IMusicosVanView {
        @Override
        public void errorInternet() {
            errorSinInternet();

        }

        @Override
        public void navegarListaPaquetes(ArrayList<ArtistaVan> paquetes) {
            // Any exception from reading dialogoSeleccion is caught and ignored, so the adapter
            // below is still built.
            try {
                if (!pasado) {
                    if (getArguments().getString("dialogoSeleccion") != null || !getArguments().getString("dialogoSeleccion").equals("")) {
                        String nombre = getArguments().getString("dialogoSeleccion");
                        pasado = false;
                    }

                }
            } catch (Exception e) {

            }
            MusicosVanAdapter servicioAdapter;
            // Every list result gets a new adapter that replaces the old one, with "1" as the last
            // argument.
            servicioAdapter = new MusicosVanAdapter(getActivity(), new AccionesServicios(), paquetes, "1");
            recyclerServicios.setAdapter(servicioAdapter);
            desaparecerProgressBar();
        }
    }
}
