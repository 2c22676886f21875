/*
 * Side-menu fragment for the dash that rebuilds its presenter and views on every resume, asks for
 * the signed-in user's data, wires the menu buttons and shows alert dots stored in the
 * "alertaNotificacion" preferences. User data comes back through the inner InformacionUsuario
 * callback, which fills the name, rating and photo and shows the artist button for the artist
 * role. All navigation goes through the public listener field, which the host must set before the
 * menu is used. A per-user "Dash-<uid>" entry in "DocumentoDash" records whether the artist dash
 * was last chosen, so a resume can jump straight to it.
 */
package com.evridex.musaapp.Presentacion.Dash.MenuLateral;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Dash.MenuLateral.Implementacion.DashMenuLateralPresenter;
import com.evridex.musaapp.Presentacion.Dash.MenuLateral.Interfaces.IDashMenuLateralPresenter;
import com.evridex.musaapp.Presentacion.Dash.MenuLateral.Interfaces.IDashMenuLateralView;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager;
import com.evridex.musaapp.Utilidades.Constantes;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public class DashMenuLateralFragment extends BaseFragment {
    private View vista;
    /**
     * Host-supplied navigation callbacks; the click handlers, and inicializar when the saved state
     * is "DashMusico", call it without a null check.
     */
    public DashMenuLateralFragmentListener listener;
    private Button btnNotificaciones, btnEstadoShow, btnReservas, btnPropuestas, btnPromociones, btnAyuda, btnArtista, btnLogout;
    private View viewNotificaciones, viewNotificacionEstadoShow, viewNotificacionPropuestas, viewNotificacionAyuda, viewNotificacionReservas;
    private CircleImageView cvFotoPerfil;
    private TextView tvNombreUsuario;
    private RatingBar rbCalificacion;
    /**
     * Assigned in revisarPreferences, which runs after escuchadores; the click lambdas read this
     * field only when tapped, so by then it is set.
     */
    SharedPreferences sharedPreferences;

    private IDashMenuLateralPresenter presenter;

    //region INSTANCIA INTERFAZ PERSONALIZADA QUE USARA TANTO EL MODEL COMO EL PRESENTER**************
    private class InformacionUsuario implements IDashMenuLateralView {

        @Override
        public void informacion(Usuario usuario) {
            if (usuario.rol == Constantes.Roles.ARTISTA.getId()) {
                btnArtista.setVisibility(View.VISIBLE);
            }

            if (usuario.urlFotoPerfil != null)
                try {
                    // Placeholder and error both show the no-photo icon; the image is fetched with
                    // a 10-second timeout, scaled to 200x200 and decoded as RGB_565 (2 bytes per
                    // pixel instead of 4) to keep the bitmap small.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.ic_perfil_sin_foto)
                            .error(R.drawable.ic_perfil_sin_foto)
                            .dontAnimate()
                            .timeout(10000)
                            .override(200, 200)
                            .format(DecodeFormat.PREFER_RGB_565);

                    // Any exception while starting the load is swallowed, so the name and rating
                    // below are still filled.
                    Glide.with(getContext()).load(usuario.urlFotoPerfil).apply(requestOptions).into(cvFotoPerfil);
                } catch (Exception e) {
                }

            String nombre = usuario.nombre;
            tvNombreUsuario.setText(nombre);
            // RatingBar takes a float, so the rating is cast before display.
            rbCalificacion.setRating((float) usuario.calificacion);
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    //endregion

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without a parent and kept in vista, because inicializar looks up
        // every widget from it on each resume.
        return vista = inflater.inflate(R.layout.fragment_menu_lateral_dash, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // inicializar must run first: it creates the presenter and binds the views that
        // cargarInfoUsuario, escuchadores and revisarPreferences use.
        inicializar();
        cargarInfoUsuario();
        escuchadores();
        revisarPreferences();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the current presenter's listener, which reaches RepoDash.stopListener through the
        // business layer.
        presenter.stopListener();
    }

    private void revisarPreferences() {
        // Each key is paired with its dot view; the click handlers clear the same keys through
        // quitarNotificacionPunto. Promotions has no dot.
        sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("alertaNotificacion", Context.MODE_PRIVATE);
        notificarPunto(sharedPreferences, "estadoShowCliente", viewNotificacionEstadoShow);
        notificarPunto(sharedPreferences, "ayuda", viewNotificacionAyuda);
        notificarPunto(sharedPreferences, "reservasCliente", viewNotificacionReservas);
        notificarPunto(sharedPreferences, "notificacionesCliente", viewNotificaciones);
        notificarPunto(sharedPreferences, "propuestasCliente", viewNotificacionPropuestas);
    }

    public void inicializar() {
        //region INSTANCIA PRESENTER QUE USARA LA INTERFAZ PERSONALIZADA**************************
        if (presenter != null) {
            // onResume runs again on every return, so the old presenter's repository listener is
            // stopped before it is replaced; otherwise it would keep delivering to a stale
            // InformacionUsuario.
            presenter.stopListener();
        }
        // A fresh InformacionUsuario is wired into each new presenter.
        presenter = new DashMenuLateralPresenter(getActivity(), new InformacionUsuario());
        //endregion

        btnNotificaciones = vista.findViewById(R.id.btn_notificacion_menu_lateral);
        btnEstadoShow = vista.findViewById(R.id.btn_estado_menu_lateral);
        btnReservas = vista.findViewById(R.id.btn_reservas_menu_lateral);
        btnPropuestas = vista.findViewById(R.id.btn_propuestas_menu_lateral);
        btnPromociones = vista.findViewById(R.id.btn_promociones_menu_lateral);
        btnAyuda = vista.findViewById(R.id.btn_ayuda_menu_lateral);
        btnArtista = vista.findViewById(R.id.btnIrPerfilArtista);
        btnLogout = vista.findViewById(R.id.btnCerrarSesion);

        cvFotoPerfil = vista.findViewById(R.id.profile_image_menu_lateral);
        tvNombreUsuario = vista.findViewById(R.id.tv_nombre_usuario_menu_lateral);
        rbCalificacion = vista.findViewById(R.id.ratingBar2);

        viewNotificaciones = vista.findViewById(R.id.viewNotificaciones);
        viewNotificacionEstadoShow = vista.findViewById(R.id.viewNotificacionEstadoShow);
        viewNotificacionPropuestas = vista.findViewById(R.id.viewNotificacionPropuestas);
        viewNotificacionReservas = vista.findViewById(R.id.viewNotificacionReservas);
        viewNotificacionAyuda = vista.findViewById(R.id.viewNotificacionAyuda);

        try {
            // The key is "Dash-" plus the Firebase uid, so each user keeps a separate entry. For
            // uid "abc" the key is "Dash-abc", and a missing entry reads as "".
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("DocumentoDash", Context.MODE_PRIVATE);
            String userId = "Dash-" + FirebaseAuth.getInstance().getUid();
            String estado = sharedPreferences.getString(userId, "");

            // The comparison ignores case, so "DashMusico" sends the user straight to the artist
            // profile. Any other value, including a missing one, is rewritten as "DashCliente".
            if (estado.equalsIgnoreCase("DashMusico")) {
                listener.perfilArtista();
            } else {
                SharedPreferences.Editor sharedEditor = getActivity().getSharedPreferences("DocumentoDash", Context.MODE_PRIVATE).edit();
                sharedEditor.putString(userId, "DashCliente");
                // commit writes synchronously, unlike the apply used by the artist button.
                sharedEditor.commit();
            }
        } catch (Exception e) {
            // If reading the entry or the listener call throws, the state falls back to
            // "DashCliente".
            SharedPreferences.Editor sharedEditor = getActivity().getSharedPreferences("DocumentoDash", Context.MODE_PRIVATE).edit();
            sharedEditor.putString("Dash-" + FirebaseAuth.getInstance().getUid(), "DashCliente");
            sharedEditor.commit();
        }
    }

    /**
     * The data does not come back as a return value; it arrives later through
     * InformacionUsuario.informacion.
     */
    private void cargarInfoUsuario() {
        //region PEDIR AL PRESENTER QUE TRAIGA LA INFORMACION*************************************************
        presenter.informacionUsuario();
        //endregion
    }

    /**
     * Runs on every resume; setOnClickListener replaces any earlier handler, so handlers never
     * pile up.
     */
    public void escuchadores() {
        btnNotificaciones.setOnClickListener(v -> {
            // Each alert item clears its dot and stored flag before navigating, using the same key
            // that revisarPreferences checks.
            quitarNotificacionPunto(sharedPreferences, "notificacionesCliente", viewNotificaciones);
            listener.navegarNotificaciones();
        });

        btnEstadoShow.setOnClickListener(v -> {
            quitarNotificacionPunto(sharedPreferences, "estadoShowCliente", viewNotificacionEstadoShow);
            listener.navegarEstadoShow();
        });

        btnReservas.setOnClickListener(v -> {
            quitarNotificacionPunto(sharedPreferences, "reservasCliente", viewNotificacionReservas);
            listener.navegarReservas();
        });

        btnPropuestas.setOnClickListener(v -> {
            quitarNotificacionPunto(sharedPreferences, "propuestasCliente", viewNotificacionPropuestas);
            listener.navegarPropuestas();
        });

        btnPromociones.setOnClickListener(v -> listener.navegarPromociones());
        // The profile photo and the name both open the user profile.
        cvFotoPerfil.setOnClickListener(v -> listener.navegarPerfilUsuario());

        tvNombreUsuario.setOnClickListener(v -> listener.navegarPerfilUsuario());

        btnAyuda.setOnClickListener(v -> {
            quitarNotificacionPunto(sharedPreferences, "ayuda", viewNotificacionAyuda);
            listener.navegarAyuda();
        });

        btnLogout.setOnClickListener(v -> {
            cerrarSesion();
        });

        btnArtista.setOnClickListener(v -> {
            // Records "DashMusico" for this user, so the next inicializar jumps to the artist
            // profile without a tap.
            SharedPreferences.Editor sharedEditor = getActivity().getSharedPreferences("DocumentoDash", Context.MODE_PRIVATE).edit();
            sharedEditor.putString("Dash-" + FirebaseAuth.getInstance().getUid(), "DashMusico");
            sharedEditor.apply();

            listener.perfilArtista();
        });

    }

    /**
     * Deletes the stored token, signs out of Firebase and Facebook, and only then hands off to the
     * host. The "DocumentoDash" entry is keyed by uid and is left in place.
     */
    public void cerrarSesion() {
        PreferencesManager.deleteTokenfromPrefs(getContext());
        FirebaseAuth.getInstance().signOut();
        LoginManager.getInstance().logOut();

        listener.navegarLogout();
    }

    /**
     * Implemented by the host. perfilArtista is called both from the artist button and from
     * inicializar when the saved state is "DashMusico"; each other method maps to one menu item.
     */
    public interface DashMenuLateralFragmentListener {
        void perfilArtista();

        void navegarNotificaciones();

        void navegarEstadoShow();

        void navegarReservas();

        void navegarPromociones();

        void navegarPropuestas();

        void navegarAyuda();

        void navegarLogout();

        void navegarPerfilUsuario();

    }
}
