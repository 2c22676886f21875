/*
 * Mediates between three registration screens (approval status, the video/application form, and
 * the residence/final-data form) and RegistrarArtistaBL. Each constructor stores only one view and
 * builds its own RegistrarArtistaBL, wired to an inner AccionesListener. Requests pass straight to
 * the business layer, with light validation on the first registration step. AccionesListener turns
 * business outcomes into calls on the stored views and, whenever the artist's role changes, writes
 * the new role to preferences before notifying the view. Views the constructor did not set stay
 * null, so a callback aimed at one of them only works when the presenter was built for that
 * screen.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Implementacion;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IEstadoAprobacionView;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IRegistrarArtistaBL;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IRegistrarArtistaListener;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IRegistrarArtistaPPresenter;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IRegistrarArtistaPView;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IResidenciaArtistaView;
import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager;
import com.evridex.musaapp.Utilidades.Constantes;

import java.util.ArrayList;
import java.util.Map;

public class RegistrarArtistaPPresenter implements IRegistrarArtistaPPresenter {

    private IRegistrarArtistaBL registrarArtistaBL;
    private IRegistrarArtistaPView registrarVideoArtistaView;
    private IEstadoAprobacionView estadoAprobacionView;
    private IResidenciaArtistaView residenciaArtistaView;
    private String TAG = "RegistrarArtistaPPresenter";
    private Context context;

    /**
     * The three constructors differ only in view type, so a call passing a bare null would not
     * compile as ambiguous.
     */
    public RegistrarArtistaPPresenter(FragmentActivity context,IEstadoAprobacionView estadoAprobacionView) {
        this.context = context;
        this.estadoAprobacionView = estadoAprobacionView;
        this.registrarArtistaBL = new RegistrarArtistaBL(context, new AccionesListener());
    }

    public RegistrarArtistaPPresenter(FragmentActivity context,IRegistrarArtistaPView registrarArtistaPView) {
        this.context = context;
        this.registrarVideoArtistaView = registrarArtistaPView;
        this.registrarArtistaBL = new RegistrarArtistaBL(context, new AccionesListener());
    }
    public RegistrarArtistaPPresenter(FragmentActivity context,IResidenciaArtistaView residenciaArtistaView) {
        this.context = context;
        this.residenciaArtistaView = residenciaArtistaView;
        this.registrarArtistaBL = new RegistrarArtistaBL(context, new AccionesListener());
    }

    @Override
    public void registrarArtistaParaAprobacion(String nombreArtista,
                                               String nombreArtisticoArtista,
                                               String tipoDocumentoArtista,
                                               String documentoArtista,
                                               String correoArtista,
                                               String uriVideo,
                                               String telefonoArtista, String canalYoutube) {
        // All six checked arguments must be non-null, since isEmpty is called on each; the phone
        // and YouTube channel are not checked. For example, an empty uriVideo, meaning no uploaded
        // video yet, goes straight to the error path without contacting the business layer.
        if (!nombreArtista.isEmpty()
                && !nombreArtisticoArtista.isEmpty()
                && !tipoDocumentoArtista.isEmpty()
                && !documentoArtista.isEmpty()
                && !correoArtista.isEmpty()
                && !uriVideo.isEmpty()) {
            registrarArtistaBL.registrarArtistaParaAprobacion(
                    nombreArtista,
                    nombreArtisticoArtista,
                    tipoDocumentoArtista,
                    documentoArtista,
                    correoArtista,
                    uriVideo,
                    telefonoArtista, canalYoutube);
        } else {
            // Uses the same view method as a failed backend registration, so the screen cannot
            // tell the two apart.
            registrarVideoArtistaView.errorAgregandoArtistaPendiente();
            Log.d(TAG, "registrarArtistaParaAprobacion: ");
        }
    }

    @Override
    public void subirVideoArtista(Uri uri) {
        registrarArtistaBL.subirVideoArtista(uri);
    }

    @Override
    public void consultarEstadoAprobacion() {
        registrarArtistaBL.consultarEstadoAprobacion();
    }

    @Override
    public void traerCiudades() {
        registrarArtistaBL.traerCiudades();
    }

    @Override
    public void pararDescargaVideo() {
        registrarArtistaBL.pararDescarga();
    }

    @Override
    public void manejoActivity(String estado) {
        registrarArtistaBL.manejoActivity(estado);
    }

    @Override
    public void pararCarga(boolean  pausar) {
        registrarArtistaBL.pararCarga(pausar);
    }

    @Override
    public void registrarDatosFinalesArtista(boolean solista, String descripcion, String banco, String tipoCuenta, String ciudadCuenta, String numeroCuenta, String ciudad, Map direccionResidencia) {
        registrarArtistaBL.registrarDatosFinalesArtista(solista, descripcion, banco, tipoCuenta, ciudadCuenta, numeroCuenta, ciudad, direccionResidencia);
    }


    @Override
    public void stopListener() {
        registrarArtistaBL.stopListener();
    }

    private class AccionesListener implements IRegistrarArtistaListener {

        @Override
        public void errorInternet() {
            // Fans the error out to whichever view this instance holds; the null checks let any of
            // the three screens receive it.
            if (registrarVideoArtistaView != null)
                registrarVideoArtistaView.errorInternet();
            if (estadoAprobacionView != null)
                estadoAprobacionView.errorInternet();
            if (residenciaArtistaView != null)
                residenciaArtistaView.errorInternet();
        }

        @Override
        public void videoSubido(String uriVideo) {
            registrarVideoArtistaView.videoSubido(uriVideo);
        }

        @Override
        public void videoCargando(ArrayList<Object> progresoYAirpuertos) {
            registrarVideoArtistaView.videoCargando(progresoYAirpuertos);
        }

        @Override
        public void artistaPendienteAgregado() {
            // The role is stored before the view is told, so anything the view does next already
            // sees ARTISTA_PENDIENTE in preferences.
            PreferencesManager.saveRoleToPrefs(context, Constantes.Roles.ARTISTA_PENDIENTE);

            registrarVideoArtistaView.artistaPendienteAgregado();
        }

        @Override
        public void ciudades(Recursos ciudades) {
            // Each call is wrapped separately, so when one view is null the exception is printed
            // and the other view still gets the list. With the form-screen constructor, for
            // example, the first call fails and the second succeeds.
            try {
                residenciaArtistaView.ciudades(ciudades);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                registrarVideoArtistaView.listaCiudades(ciudades);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bancos(Recursos ciudades) {
            // Banks go only to the form screen, and only when it is set.
            if (registrarVideoArtistaView != null)
                registrarVideoArtistaView.listaBancos(ciudades);
        }

        @Override
        public void errorAgregandoArtistaPendiente() {
            registrarVideoArtistaView.errorAgregandoArtistaPendiente();
        }

        @Override
        public void artistaPendienteAprobado() {
            // Approval stores ARTISTA_PENDIENTE_SIN_DATOS, then moves the user on to the
            // final-data screen.
            PreferencesManager.saveRoleToPrefs(context, Constantes.Roles.ARTISTA_PENDIENTE_SIN_DATOS);
            estadoAprobacionView.navegarDatosArtista();
        }

        @Override
        public void artistaPendienteEsperandoAprobacion() {
            // Reached from a one-shot status query, this lets the user continue while approval is
            // still pending.
            estadoAprobacionView.permitirNavegarUsuario();
        }

        @Override
        public void esperandoAprobacion() {
            // Reached from an update report instead, this shows the waiting state.
            estadoAprobacionView.esperandoAprobacion();
        }

        @Override
        public void artistaRechazado() {

            // Rejection returns the stored role to CLIENTE before the rejection is shown.
            PreferencesManager.saveRoleToPrefs(context, Constantes.Roles.CLIENTE);
            estadoAprobacionView.mostrarUsuarioRechazado();
        }

        @Override
        public void errorConsultandoEstadoAprobacion() {
            estadoAprobacionView.errorConsultando();
        }

        @Override
        public void datosFinalesAgregados() {
            // Saving the final data completes registration, so the stored role becomes ARTISTA.
            PreferencesManager.saveRoleToPrefs(context, Constantes.Roles.ARTISTA);
            residenciaArtistaView.artistaRegistrado();
        }

        @Override
        public void errorAgregandoDatosFinales() {
            residenciaArtistaView.errorRegistrandoArtista();
        }
    }
}
