/*
 * Builds Firestore paths and payload maps for the payment flow and passes them to three proxies,
 * all created from the same Context. FirebaseFireStoreDB handles reads. FirebaseCloudFunctions
 * handles charges, card saving and customer registration. PasarelaMercadoPago supplies card tokens
 * and payment-method catalogs. No method returns a value; each result reaches the caller's
 * IProductionListener together with the caller's tag string, so one listener can tell calls apart.
 * pagarServicio and pagarAplazamiento forward a card token supplied by the caller, and the gateway
 * section at the end exposes the tokenizing calls.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.mercadopago.android.px.model.CardToken;
import com.mercadopago.android.px.model.SavedCardToken;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Modelos.UsuarioPago;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.PasarelaMercadoPago;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RepoPagos {
    private Context activity;
    private FirebaseFireStoreDB firebase;
    private FirebaseCloudFunctions functions;
    private PasarelaMercadoPago pasarelaMercadoPago;
    private String TAG = "van";


    /**
     * Each repository builds its own three proxies from the given Context instead of sharing them
     * with other repositories.
     */
    public RepoPagos(Context activity) {
        this.activity = activity;
        this.firebase = new FirebaseFireStoreDB(activity);
        this.functions = new FirebaseCloudFunctions(activity);
        this.pasarelaMercadoPago = new PasarelaMercadoPago(activity);
    }


    /**
     * Path keys are inserted in order, so the LinkedHashMap yields usuarios/idCliente followed by
     * the service subcollection. tipoServicio "0" selects vanPedirYa and "1" selects vanReservas.
     * Any other value adds no second level, leaving only the user entry in the path. The document
     * is mapped to ArtistaVan.
     */
    public void informacionPago(String idCliente, String uidDocumento,String tipoServicio , IProductionListener listener, String tag){
        LinkedHashMap<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("usuarios", idCliente);
        if (tipoServicio.equals("0")) {
            rutaConsulta.put("vanPedirYa", uidDocumento);
        } else if(tipoServicio.equals("1")) {
            rutaConsulta.put("vanReservas", uidDocumento);
        }
        firebase.consultarDocumento(rutaConsulta,listener,tag, ArtistaVan.class);
    }

    /**
     * The proposal request is read from under the artistas document, not under usuarios:
     * artistas/idCliente/solicitudesPropuestas/idSolicitud, mapped to ArmarShow.
     */
    public void informacionPagoPropuesta(String idCliente,String idSolicitud,IProductionListener listener,String tag){
        LinkedHashMap<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("artistas", idCliente);
        rutaConsulta.put("solicitudesPropuestas", idSolicitud);
        firebase.consultarDocumento(rutaConsulta,listener,tag, ArmarShow.class);
    }

    public void informacionMusico(String idMusico,IProductionListener listener, String tag) {
        LinkedHashMap<String, String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("artistas", idMusico);
        firebase.consultarDocumento(rutaConsulta, listener, tag, Artista.class);
    }

    public void informacionCliente(String idCliente,IProductionListener listener, String tag) {
        LinkedHashMap<String, String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("usuarios", idCliente);
        firebase.consultarDocumento(rutaConsulta, listener, tag, Usuario.class);
    }

    /**
     * Builds the same path that RepoPedir.traerPropuesta builds:
     * usuarios/idCliente/propuestasShows/idDocumento, read as PropuestasShows.
     */
    public void informacionShowPropuesta(String idCliente, String idDocumento, IProductionListener listener, String tag) {
        LinkedHashMap<String, String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("usuarios", idCliente);
        rutaConsulta.put("propuestasShows", idDocumento);
        firebase.consultarDocumento(rutaConsulta, listener, tag, PropuestasShows.class);
    }

    /**
     * Reads the same usuarios document as informacionCliente but maps it to UsuarioPago instead of
     * Usuario.
     */
    public void informacionPagoId(String iUsuario, IProductionListener listener, String tag){
        LinkedHashMap<String,String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("usuarios", iUsuario);
        firebase.consultarDocumento(rutaConsulta,listener,tag,UsuarioPago.class);
    }
    public void informacionTarjetas(String iUsuario, IProductionListener listener, String tag) {
        LinkedHashMap<String, String> rutaConsulta = new LinkedHashMap<>();
        rutaConsulta.put("usuarios", iUsuario);
        // The null value leaves the tarjetas segment without a document id, marking the whole
        // subcollection. That is why consultarColeccion is called here instead of
        // consultarDocumento; each card comes back as a MetodoPago.
        rutaConsulta.put("tarjetas", null);
        firebase.consultarColeccion(rutaConsulta, listener, tag, MetodoPago.class);
    }

    /**
     * Flattens user, service and card data into one map for a Cloud Function. Amount and
     * description come from the ArtistaVan, email from the Usuario, and payment_method_id,
     * installments and issuer from the MetodoPago. idCliente is taken from the signed-in Firebase
     * user, not from the Usuario argument, so a user must be signed in.
     */
    public void pagarServicio(Usuario usuario, ArtistaVan pedirVan, MetodoPago metodoPago,String token,String customer,String tipoServicio,IProductionListener listener,String tag){
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Map<String,Object> infoPago = new HashMap<>();
        infoPago.put("token",token);
        infoPago.put("transaction_amount",pedirVan.valor);
        infoPago.put("description",pedirVan.descripcion);
        infoPago.put("email",usuario.correo);
        infoPago.put("payment_method_id", metodoPago.tipoTarjetaId);
        infoPago.put("installments",metodoPago.numCuotas);
        // Concatenating with an empty string sends issuer as text, e.g. 303 becomes "303".
        infoPago.put("issuer",""+metodoPago.issuer);
        infoPago.put("customer_id", customer);
        infoPago.put("idMusico",pedirVan.uidMusico);
        infoPago.put("idVan",pedirVan.uidDocumento);
        infoPago.put("idCliente",user.getUid());
        // uidDocumento fills both idVan and idServicio.
        infoPago.put("idServicio",pedirVan.uidDocumento);
        infoPago.put("nombreShow",pedirVan.nombrePaquete);
        infoPago.put("nombreMusico",pedirVan.nombreMusico);
        infoPago.put("nombreCliente",usuario.nombre);
        infoPago.put("urlFotoMusico",pedirVan.urlFotoPerfil);
        infoPago.put("urlFotoCliente",usuario.urlFotoPerfil);
        infoPago.put("celMusico",pedirVan.celMusico);
        infoPago.put("celCliente",usuario.celular);
        infoPago.put("duracionShowHoras",pedirVan.duracionShowHoras);
        infoPago.put("duracionShowMinutos",pedirVan.duracionShowMinutos);
        infoPago.put("direccion",pedirVan.direccion);
        infoPago.put("numeroCanciones",pedirVan.numeroCanciones);
        infoPago.put("descripcion",pedirVan.descripcion);
        infoPago.put("presencial", pedirVan.presencial);
        // Coordinates are copied from the direccion entries only for in-person services; otherwise
        // only the presencial flag and direccion itself are sent.
        if (pedirVan.presencial) {
            infoPago.put("latitud", pedirVan.direccion.get("latitud"));
            infoPago.put("longitud", pedirVan.direccion.get("longitud"));
        }
        // tipoServicio picks the function. "0" calls pagarArtistaPedirYa with no date. "1" and "3"
        // both add fechaReserva and call pagarArtistaReserva. Any other value builds the map but
        // sends nothing, and no call reaches the listener.
        if (tipoServicio.equals("0")) {
            infoPago.put("tipoServicio", tipoServicio);
            functions.pagarArtistaPedirYa(infoPago,listener,tag);
        } else if (tipoServicio.equals("1")) {
            infoPago.put("tipoServicio", tipoServicio);
            // fechaReserva must be set for these types; the Firebase Timestamp is converted to a
            // Date and sent as its toString text.
            infoPago.put("fechaReserva", pedirVan.fechaReserva.toDate().toString());
            functions.pagarArtistaReserva(infoPago,listener,tag);
        } else if (tipoServicio.equals("3")) {
            infoPago.put("tipoServicio", tipoServicio);
            infoPago.put("fechaReserva", pedirVan.fechaReserva.toDate().toString());
            functions.pagarArtistaReserva(infoPago, listener, tag);
        }

    }

    /**
     * Sends the charge for a postponement. The amount comes from precio, the new hour, minute and
     * song counts come from the Aplazamientos record, and idTrans and the record's uidDocumento
     * are passed through as given.
     */
    public void pagarAplazamiento(String idTrans, Aplazamientos van, MetodoPago metodoPago, String token, String customer, String tipoServicio, IProductionListener listener, String tag){
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Map<String,Object> infoPago = new HashMap<>();
        infoPago.put("token",token);
        infoPago.put("transaction_amount",van.precio);
        infoPago.put("payment_method_id", metodoPago.tipoTarjetaId);
        infoPago.put("installments",metodoPago.numCuotas);
        infoPago.put("issuer",""+metodoPago.issuer);
        infoPago.put("duracionHoras", van.tiempoHoras);
        infoPago.put("duracionMinutos", van.tiempoMinutos);
        infoPago.put("canciones", van.canciones);
        infoPago.put("idTrans", idTrans);
        infoPago.put("idAplazarShow", van.uidDocumento);
        functions.pagarAplzar(infoPago,listener,tag);
    }

    /**
     * Links a card token to a payment customer id for the signed-in user. The uid is read from
     * FirebaseAuth at call time, so a user must be signed in.
     */
    public void guardarTarjeta(String token,String customerId,IProductionListener listener,String tag){
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Map<String,Object> infoPago = new HashMap<>();
        infoPago.put("token",token);
        infoPago.put("customer",customerId);
        infoPago.put("user",user.getUid());
        functions.guardarTarjeta(infoPago,listener,tag);
    }

    /**
     * Unlike guardarTarjeta, the user id comes from the caller rather than from FirebaseAuth.
     */
    public void registrarUsuarioPago(String idUser,String correo,IProductionListener listener,String tag){
        Map<String,Object> infoPago = new HashMap<>();
        infoPago.put("user",idUser);
        infoPago.put("email",correo);
        functions.registrarUsuario(infoPago,listener,tag);
    }

    /***********************************PASARELA MERCADO PAGO***************************************/

    public void obtenerTokenTarjeta(CardToken tarjeta,IProductionListener listener,String tag){
        // The gateway methods add no logic of their own: each passes its arguments straight to
        // PasarelaMercadoPago, which reports to the listener under the given tag.
        pasarelaMercadoPago.obtenerTokenTarjeta(tarjeta,listener,tag);
    }

    public void obtenerTokenTarjetaGuardada(SavedCardToken tarjeta,IProductionListener listener,String tag){
        pasarelaMercadoPago.obtenerTokenTarjetaGuardada(tarjeta,listener,tag);
    }

    public void listaIdentificaciones(IProductionListener listener,String tag){
        pasarelaMercadoPago.obtenerListaIdentificacion(listener,tag);
    }

    public void listaMetodosPago(IProductionListener listener,String tag){
        pasarelaMercadoPago.obtenerMetodosPago(listener,tag);
    }

    /**
     * tipoPago, monto, issuer and bin are forwarded unchanged to request the installment options
     * for that card and amount.
     */
    public void listaCuotas(String tipoPago,double monto,int issuer,String bin,IProductionListener listener, String tag){
        pasarelaMercadoPago.obtenerListaCuotas(tipoPago,monto,issuer,bin,listener,tag);
    }

    /**
     * Only the Firestore proxy is stopped; Cloud Function and gateway calls already sent are not
     * touched here.
     */
    public void stopListener() {
        firebase.stopListener();
    }

}
