/*
 * Builds the records for an artist awaiting approval and for the artist's final data, then hands
 * them to RepoArtistaPendiente with a string tag and itself as the callback. The repository's
 * exito, falla and actualizacion callbacks switch on that tag and turn each outcome into an
 * IRegistrarArtistaListener call. Registration is two chained steps: a successful
 * "registrarArtistaPendiente" triggers the role change, and only a successful role change reports
 * artistaPendienteAgregado. Video upload progress, completion and failure all share the
 * "guardarVideoArtista" tag. The subidaCerrada flag, shared between pararDescarga and falla,
 * decides whether an upload failure is reported.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Implementacion;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaPendiente;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IRegistrarArtistaBL;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IRegistrarArtistaListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoArtistaPendiente;
import com.evridex.musaapp.Utilidades.Constantes;

import java.util.ArrayList;
import java.util.Map;

public class RegistrarArtistaBL implements IRegistrarArtistaBL {

    private RepoArtistaPendiente repoArtistaPendiente;
    private Context context;
    private IRegistrarArtistaListener listener;
    /**
     * Set once the video upload is stopped by the user or its failure reported: the storage proxy
     * runs one upload and reports its failure up to three times, and a cancelled upload fails too.
     */
    private boolean subidaCerrada;

    public RegistrarArtistaBL(FragmentActivity context, IRegistrarArtistaListener listener) {
        this.context = context;
        this.listener = listener;
        repoArtistaPendiente = new RepoArtistaPendiente(context);
    }

    @Override
    public void registrarArtistaParaAprobacion(String nombreArtista, String nombreArtisticoArtista, String tipoDocumentoArtista, String documentoArtista, String correoArtista, String uriVideo, String telefonoArtista, String canalYoutube) {

        ArtistaPendiente artistaPendiente = new ArtistaPendiente();
        // Expects a signed-in user; the pending record carries that user's uid.
        artistaPendiente.uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        artistaPendiente.nombreArtista = nombreArtista;

        // A blank phone falls back to the number on the Firebase account, which is null for
        // accounts without one. For example, "" is replaced by the account's number, while "300"
        // is kept as given.
        if (telefonoArtista== null || telefonoArtista.equals("") || telefonoArtista.isEmpty()) {
            artistaPendiente.telefonoArtista= FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber();
        }else {
            artistaPendiente.telefonoArtista=telefonoArtista;
        }
        artistaPendiente.nombreArtisticoArtista = nombreArtisticoArtista;
        artistaPendiente.tipoDocumentoArtista = tipoDocumentoArtista;
        artistaPendiente.documentoArtista = documentoArtista;
        artistaPendiente.correoArtista = correoArtista;
        artistaPendiente.uriVideo = uriVideo;
        artistaPendiente.canalYoutube = canalYoutube;

        // The tag is how exito, falla and actualizacion recognise this request's outcome.
        repoArtistaPendiente.registrarArtistaParaAprobacion(artistaPendiente,this,"registrarArtistaPendiente");
    }

    @Override
    public void subirVideoArtista(Uri uri) {
        // Every report about this upload, whether progress, the finished URI or a failure, comes
        // back under "guardarVideoArtista".
        repoArtistaPendiente.subirVideoArtista(uri,
                FirebaseAuth.getInstance().getUid(),
                this,
                "guardarVideoArtista");
    }


    /**
     * Second registration step, reached only from the "registrarArtistaPendiente" branches of
     * exito and actualizacion.
     */
    private void cambiarRolAArtistaPendiente(){
        repoArtistaPendiente.cambiarRolAArtistaPendiente(FirebaseAuth.getInstance().getCurrentUser().getUid(),
                this,"cambiarRolAArtistaPendiente");
    }

    @Override
    public void consultarEstadoAprobacion() {
        // The returned Usuario is classified by role in both exito and actualizacion.
        repoArtistaPendiente.consultarEstadoAprobacion(FirebaseAuth.getInstance().getCurrentUser().getUid(),
                this,"estadoArtistaPendiente");
    }

    @Override
    public void traerCiudades() {
        // One call starts two requests, and each answers under its own tag. The city and bank
        // lists therefore reach the listener separately, in no order this code fixes.
        repoArtistaPendiente.traerCiudades(this, "ListaCiudades");
        repoArtistaPendiente.traerBancos(this, "ListaBancos");
    }

    @Override
    public void pararDescarga() {
        // The flag is set before stopping, so the failure that a cancelled upload produces is
        // swallowed in falla instead of shown as a connection error.
        subidaCerrada = true;
        repoArtistaPendiente.pararVideoArtista();
    }
    @Override
    public void pararCarga(boolean  pausar) {
        repoArtistaPendiente.pausarCarga(pausar);
    }
    @Override
    public void manejoActivity(String estado) {
        // Reuses the upload tag, so whatever the repository reports for it lands in the
        // video-upload branches.
        repoArtistaPendiente.estadoActivity(estado, this, "guardarVideoArtista");
    }


    @Override
    public void registrarDatosFinalesArtista(boolean solista, String descripcion, String banco, String tipoCuenta, String ciudadCuenta, String numeroCuenta, String ciudad, Map direccionResidencia) {
        Artista artista = new Artista();
        artista.solista = solista;
        artista.descripcion = descripcion;
        artista.banco = banco;
        artista.tipoCuenta = tipoCuenta;
        artista.ciudadCuenta = ciudadCuenta;
        artista.numeroCuenta = numeroCuenta;
        // The RUT is always sent empty from this flow.
        artista.rut = "";
        artista.ciudad = ciudad;
        artista.direccionResidencia = direccionResidencia;

        repoArtistaPendiente.registrarDatosFinalesArtista(artista,this,"registrarDatosFinalesArtista");
    }



    @Override
    public void exito(String consulta, Object objeto) {
        // Unknown tags fall through silently. The cast of objeto in each case must match what the
        // repository sends for that tag, or a ClassCastException follows.
        switch (consulta) {

            case "ListaCiudades":
                listener.ciudades((Recursos) objeto);
                break;
            case "ListaBancos":
                listener.bancos((Recursos) objeto);
                break;
            case "registrarArtistaPendiente":
                cambiarRolAArtistaPendiente();
                break;
            case "cambiarRolAArtistaPendiente":
                listener.artistaPendienteAgregado();
                break;
            case "estadoArtistaPendiente":

                Usuario artistaPendiente = (Usuario) objeto;

                // ARTISTA_PENDIENTE_SIN_DATOS counts as approved but missing final data, and
                // ARTISTA_RECHAZADO as rejected. Any other role counts as still waiting; for
                // example, a rol equal to ARTISTA_PENDIENTE goes to
                // artistaPendienteEsperandoAprobacion.
                if (artistaPendiente.rol == Constantes.Roles.ARTISTA_PENDIENTE_SIN_DATOS.getId()) {
                    listener.artistaPendienteAprobado();
                }else if (artistaPendiente.rol == Constantes.Roles.ARTISTA_RECHAZADO.getId()) {
                    listener.artistaRechazado();
                }else {
                    listener.artistaPendienteEsperandoAprobacion();
                }

                break;
            case "guardarVideoArtista":
                listener.videoSubido((String) objeto);
                break;
            case "registrarDatosFinalesArtista":
                listener.datosFinalesAgregados();
                break;
        }
    }


    /**
     * Tags without a case here, such as the city and bank lists, produce no callback on failure.
     */
    @Override
    public void falla(String consulta) {
        switch (consulta) {
            case "registrarArtistaPendiente":
                listener.errorAgregandoArtistaPendiente();
                break;
            case "registrarDatosFinalesArtista":
            case "errorTerminarShow":
                // agregarMusico reports its failure under this fixed tag.
                listener.errorAgregandoDatosFinales();
                break;
            case "cambiarRolAArtistaPendiente":
                listener.errorAgregandoArtistaPendiente();
                break;
            case "NoInternet":
                listener.errorInternet();
                break;
            case "estadoArtistaPendiente":
                listener.errorConsultandoEstadoAprobacion();
                break;
            // A failed upload is told once, as a connection problem; a cancelled one not at all.
            case "guardarVideoArtista":
                if (!subidaCerrada) {
                    subidaCerrada = true;
                    listener.errorInternet();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void actualizacion(String consulta, Object objeto) {
        // Handles the same tags as exito, with one difference: a still-waiting status calls
        // esperandoAprobacion here, not artistaPendienteEsperandoAprobacion, so the two report
        // paths drive different view reactions.
        switch (consulta) {
            case "guardarVideoArtista":
                // The progress payload is passed on as an unchecked ArrayList cast.
                listener.videoCargando((ArrayList<Object>) objeto);
                break;
            case "registrarArtistaPendiente":
                cambiarRolAArtistaPendiente();
                break;
            case "cambiarRolAArtistaPendiente":
                listener.artistaPendienteAgregado();
                break;
            case "registrarDatosFinalesArtista":
                listener.datosFinalesAgregados();
                break;
            case "estadoArtistaPendiente":

                Usuario usuario = (Usuario) objeto;

                if (usuario.rol == Constantes.Roles.ARTISTA_PENDIENTE_SIN_DATOS.getId()) {
                    listener.artistaPendienteAprobado();
                }else if (usuario.rol == Constantes.Roles.ARTISTA_RECHAZADO.getId()) {
                    listener.artistaRechazado();
                }else {
                    listener.esperandoAprobacion();
                }

                break;

        }
    }

    @Override
    public void stopListener() {
        // Stops whatever listener the repository holds; this class keeps none of its own.
        repoArtistaPendiente.stopListener();
    }


}
