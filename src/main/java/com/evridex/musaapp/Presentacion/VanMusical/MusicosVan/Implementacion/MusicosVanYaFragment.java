/*
 * Shows the current user's immediate-request packages in a single-column list. It follows the same
 * flow as MusicosVanReservarFragment but uses listaPaquetesYa and elimiarServicioPedirYa. Each
 * onResume stops the previous presenter, creates a new one and asks for the packages, which arrive
 * in AccionesVista and fill a fresh MusicosVanAdapter. Adapter events open dialogs whose buttons
 * call the public listener, so the host must set it before use.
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

public class MusicosVanYaFragment extends BaseFragment {
    private View vista;
    private IMusicosVanPresenter iMusicosVanPresenter;
    private RecyclerView recyclerServicios;
    /**
     * Set by the host activity; each dialog callback and profile tap forwards the chosen
     * ArtistaVan or profile key to it.
     */
    public MusicosVanYaListener listener;


    public interface MusicosVanYaListener {
        void verPerfil(String keyPerfil);

        void nuevaDireccion(ArtistaVan van);

        void nuevoCorreo(ArtistaVan van);

        void seleccionarDireccion(ArtistaVan van);

        void navegarPagoYa(ArtistaVan van);
    }

    public MusicosVanYaFragment() {
        // Required empty public constructor
    }

    /**
     * Only the user id is stored; unlike the reservation screen, there is no dialogoSeleccion
     * argument.
     */
    public static MusicosVanYaFragment newInstance(String identificadorUsuario) {
        MusicosVanYaFragment fragment = new MusicosVanYaFragment();
        Bundle args = new Bundle();
        args.putString("identificadorUsuario", identificadorUsuario);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.recycler_generico, container, false);

        return vista;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Null on the first resume. After that it holds the presenter from the last resume, which
        // is stopped before inicializar drops the reference.
        if (iMusicosVanPresenter != null) {
            iMusicosVanPresenter.stopListener();
        }
        inicializar();
        listaServicios();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter created by the most recent onResume.
        iMusicosVanPresenter.stopListener();
    }

    public void inicializar() {
        iMusicosVanPresenter = new MusicosVanPresenter(getActivity(), new AccionesVista());
        recyclerServicios = vista.findViewById(R.id.recyler_view);
        GridLayoutManager straggeredGridLayoutManager = new GridLayoutManager(getContext(), 1);
        // One span makes the grid a single vertical column.
        recyclerServicios.setLayoutManager(straggeredGridLayoutManager);
    }

    public void listaServicios() {
        // The identifier comes from newInstance; the package list is delivered through
        // navegarListaPaquetes.
        iMusicosVanPresenter.listaPaquetesYa(getArguments().getString("identificadorUsuario"));

    }

    private class AccionesServicios implements MusicosVanAdapter.AdaptadorListener {

        @Override
        public void solicitarMusico(final ArtistaVan servicio) {
            aparecerProgressBar();
            DialogoSolicitarShow dialogoSolicitarShow = DialogoSolicitarShow.newInstance(servicio.presencial);
            dialogoSolicitarShow.listener = new DialogoSolicitarShow.DialogoContratarPedir() {
                @Override
                public void misDirecciones() {
                    // The dialog buttons pass the tapped package, captured as the final parameter,
                    // to the host.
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
            // The progress bar is hidden right after show, so it only covers building the dialog.
            dialogoSolicitarShow.show(getFragmentManager(), "DialogoSolicitarShow");
            desaparecerProgressBar();
        }

        @Override
        public void mostrarDialogoContratar(ArtistaVan van) {
            aparecerProgressBar();
            // Passes "0" where the reservation screen passes "1"; the lambda for the pay button
            // sends the same package to navegarPagoYa.
            DialogoContratarMusicoPedir dialogoContratar = DialogoContratarMusicoPedir.newInstance(van.nombreMusico, van.urlFotoPerfil, "",
                    van.descripcion, van.valor, van.calificacion,
                    "0", van.duracionShowHoras, van.duracionShowMinutos, van.numeroCanciones);
            dialogoContratar.listener = () -> listener.navegarPagoYa(van);
            dialogoContratar.show(getFragmentManager(), "DialogoContratarMusico");
            desaparecerProgressBar();
        }

        @Override
        public void eliminarServicio(ArtistaVan van) {
            aparecerProgressBar();
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            // Uses the signed-in user's uid, not the identificadorUsuario argument; getCurrentUser
            // returns null if nobody is signed in. The progress bar stays up until
            // navegarListaPaquetes hides it.
            iMusicosVanPresenter.elimiarServicioPedirYa(firebaseUser.getUid(), van);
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
            MusicosVanAdapter servicioAdapter;
            // Each list result builds a new adapter with "0" as its last argument and replaces the
            // previous one.
            servicioAdapter = new MusicosVanAdapter(getActivity(), new AccionesServicios(), paquetes, "0");
            recyclerServicios.setAdapter(servicioAdapter);
            desaparecerProgressBar();
        }
    }
}
