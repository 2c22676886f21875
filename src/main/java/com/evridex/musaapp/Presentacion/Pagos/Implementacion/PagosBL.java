package com.evridex.musaapp.Presentacion.Pagos.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.mercadopago.android.px.model.Customer;
import com.mercadopago.android.px.model.Installment;
import com.mercadopago.android.px.model.SavedCardToken;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Modelos.UsuarioPago;
import com.evridex.musaapp.Presentacion.Pagos.Interfaces.IPagosBL;
import com.evridex.musaapp.Presentacion.Pagos.Interfaces.IPagosListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPagos;

import java.util.ArrayList;

/**
 * Payment logic: every repository request carries a string tag, and each reply is routed by that
 * tag in exito, falla and actualizacion. A tag renamed on only one side stops that reply from
 * being handled.
 */
public class PagosBL implements IPagosBL {

    //region Variables

    private FragmentActivity context;

    // Listener para las acciones en el presenter
    private IPagosListener listener;

    // Repositorio
    private RepoPagos repoPagos;

    /**
     * Set only by the "usuario" reply from traerInformacion; realizarPagoMusico passes it as is,
     * so it is null until that reply has arrived.
     */
    private Usuario usuario;

    /**
     * These fields are set by the pagar methods and read later, when the card token comes back.
     * Starting a second payment before the first token returns overwrites them.
     */
    private String idPago, tipoPago, transaccion;

    private ArtistaVan artistaVan, artistaVanPropuesta;

    private MetodoPago metodoPago;

    private Aplazamientos aplazamiento;

    //endregion

    //region Lyfecycle

    public PagosBL(FragmentActivity context, IPagosListener listener) {
        this.context = context;
        this.listener = listener;
        this.repoPagos = new RepoPagos(context);
    }

    /**
     * Se consulta la información del pago, el id de pago y las tarjetas del usuario
     */
    @Override
    public void infoPago(String idPagoServicio, String uid, String referencia) {
        // The three requests go out together; each reply is routed by its own tag, and nothing
        // here orders them.
        repoPagos.informacionPago(uid, idPagoServicio, referencia, this, "informacionPago");
        repoPagos.informacionPagoId(uid, this, "idPagoMP");
        repoPagos.informacionTarjetas(uid, this, "consultarTarjetas");
    }

    @Override
    public void metodosPago() {
        // Uses the signed-in Firebase uid, unlike infoPago, which receives the uid as a parameter.
        repoPagos.informacionTarjetas(FirebaseAuth.getInstance().getUid(),this,"consultarTarjetas");
    }

    //endregion


    //region Pagos PropuestasShows

    /**
     * Se consulta la información del pago de la propuesta
     *
     * @param idPropuesta ID de la propuesta
     */
    @Override
    public void infoPagoPropuesta(String idPropuesta,String uid, String idMusico) {
        repoPagos.informacionPagoPropuesta(idMusico, idPropuesta, this, "informacionPagoPropuesta");
        repoPagos.informacionShowPropuesta(uid, idPropuesta, this, "informacionPropuesta");
        repoPagos.informacionMusico(idMusico, this, "infoMusico");
        repoPagos.informacionPagoId(uid, this, "idPagoMP");
        repoPagos.informacionTarjetas(uid, this, "consultarTarjetas");
    }

    /**
     * @param artistaVan ArtistaVan con el artista y la información del pago
     * @param metodoPago Medio de pago utilizado
     * @param idPago     Id generado en Mercado Pago para el pago
     */
    @Override
    public void pagarServicioYa(ArtistaVan artistaVan, MetodoPago metodoPago, String idPago) {
        // The saved card id and the security code, as text, are exchanged for a token; the charge
        // itself only starts in the "tokenTarjetaGuardada" reply.
        SavedCardToken tarjetaGuardada = new SavedCardToken(metodoPago.idTarjeta, String.valueOf(metodoPago.codigo));
        this.artistaVan = artistaVan;
        this.metodoPago = metodoPago;
        this.idPago = idPago;
        // tipoPago reaches the repository unchanged. Each flow sets its own code: "0" here, "1"
        // for a reservation, "3" for a proposal and "5" for a postponement.
        this.tipoPago = "0";
        repoPagos.obtenerTokenTarjetaGuardada(tarjetaGuardada, this, "tokenTarjetaGuardada");
    }

    //endregion

    //region Pagos Reserva

    /**
     * @param transaccion ID de la transaccion
     * @param aplazamiento Aplazamiento con la información del pago
     * @param metodoPago Medio de pago utilizado
     * @param idPago     Id generado en Mercado Pago para el pago
     */
    @Override
    public void pagarAplazarShow(String transaccion, Aplazamientos aplazamiento, MetodoPago metodoPago, String idPago) {
        SavedCardToken tarjetaGuardada = new SavedCardToken(metodoPago.idTarjeta, String.valueOf(metodoPago.codigo));
        this.metodoPago = metodoPago;
        this.idPago = idPago;
        this.aplazamiento = aplazamiento;
        this.transaccion = transaccion;
        this.tipoPago = "5";
        // A separate tag sends this token reply to realizarPagoAplazar instead of
        // realizarPagoMusico.
        repoPagos.obtenerTokenTarjetaGuardada(tarjetaGuardada, this, "tokenTarjetaGuardadaAplazar");
    }

    /**
     * @param artistaVan ArtistaVan con el artista y la información del pago
     * @param metodoPago Medio de pago utilizado
     * @param idPago     Id generado en Mercado Pago para el pago
     */
    @Override
    public void pagarServicioReserva(ArtistaVan artistaVan, MetodoPago metodoPago, String idPago) {
        SavedCardToken tarjetaGuardada = new SavedCardToken(metodoPago.idTarjeta, String.valueOf(metodoPago.codigo));
        this.artistaVan = artistaVan;
        this.metodoPago = metodoPago;
        this.idPago = idPago;
        this.tipoPago = "1";
        repoPagos.obtenerTokenTarjetaGuardada(tarjetaGuardada, this, "tokenTarjetaGuardada");
    }

    //endregion

    //region Pago PropuestasShows

    /**
     * @param artistaVan ArtistaVan con el artista y la información del pago
     * @param metodoPago Medio de pago utilizado
     * @param idPago     Id generado en Mercado Pago para el pago
     */
    @Override
    public void pagarServicioPropuesta(ArtistaVan artistaVan, MetodoPago metodoPago, String idPago) {
        SavedCardToken tarjetaGuardada = new SavedCardToken(metodoPago.idTarjeta, String.valueOf(metodoPago.codigo));
        this.artistaVan = artistaVan;
        this.metodoPago = metodoPago;
        this.idPago = idPago;
        this.tipoPago = "3";
        repoPagos.obtenerTokenTarjetaGuardada(tarjetaGuardada, this, "tokenTarjetaGuardada");
    }

    //endregion


    //region Atributos de mercado pago

    /**
     * Registro del usuario en Mercado Pago
     *
     * @param idCliente id del usuario
     */
    @Override
    public void crearUsuarioPago(String idCliente, String correo) {
        repoPagos.registrarUsuarioPago(idCliente, correo, this, "registrarCustomer");
    }

    /**
     * Consulta de la información del usuario
     */
    @Override
    public void traerInformacion() {
        repoPagos.informacionCliente(FirebaseAuth.getInstance().getUid(), this, "usuario");
    }

    @Override
    public void obtenerCuotasPago(String bin, double cargo, int cuotas, String payment) {
        repoPagos.listaCuotas(bin, cargo, cuotas, payment, this, "cuotasPago");
    }

    /**
     * Convierte los costos del pagador en la lista de números de cuotas
     */
    private void convertirNumeroCuotas(Installment installment) {
        ArrayList<Integer> listaCuotas = new ArrayList<>();
        for (int i = 0; i < installment.getPayerCosts().size(); i++) {
            // Each payer cost contributes its number of installments; an empty cost list yields
            // an empty list.
            listaCuotas.add(installment.getPayerCosts().get(i).getInstallments());
        }
        listener.listaCuotas(listaCuotas);
    }

    //endregion

    //region Métodos privados

    private void realizarPagoMusico(String token) {
        repoPagos.pagarServicio(usuario, artistaVan, metodoPago, token, idPago, tipoPago, this, "registrarPagoArtista");
    }

    private void realizarPagoAplazar(String token) {
        // This reply uses the same "registrarPagoArtista" tag as the musician payment, so both
        // flows share the approved/rejected handling in exito and falla.
        repoPagos.pagarAplazamiento(transaccion, aplazamiento, metodoPago, token, idPago, tipoPago, this, "registrarPagoArtista");
    }

    //endregion

    //region Acciones result listener

    @Override
    public void exito(String id, Object object) {
        switch (id) {
            case "informacionPago":
                listener.informacionPago((ArtistaVan) object);
                break;
            case "idPagoMP":
                listener.idPago((UsuarioPago) object);
                break;
            case "consultarTarjetas":
                listener.listaTarjetas((ArrayList<MetodoPago>) object);
                break;
            case "registrarCustomer":
                listener.infoCustomer((Customer) object);
                break;
            case "tokenTarjetaGuardada":
                realizarPagoMusico((String) object);
                break;
            case "registrarPagoArtista":
                // Any result other than the exact string "approved" counts as a rejection.
                if(object.equals("approved")){
                    listener.pagoAprovado();
                }else{
                    listener.pagoRechazado();
                }
                break;
            case "cuotasPago":
                convertirNumeroCuotas((Installment) object);
                break;
            case "usuario":
                // The user is stored for later payments before being forwarded.
                usuario = (Usuario) object;
                listener.traerInformacion((Usuario) object);
                break;
            case "informacionPagoPropuesta":
                listener.informacionPagoPropuesta((ArmarShow) object);
                break;
            case "infoMusico":
                listener.informacionMusico((Artista) object);
                break;
            case "informacionPropuesta":
                listener.informacionShowPropuesta((PropuestasShows) object);
                break;
            case "tokenTarjetaGuardadaAplazar":
                realizarPagoAplazar((String) object);
        }
    }

    @Override
    public void falla(String id) {
        // A missing connection is reported as such. A failed payment registration, installments
        // lookup, card token or payment customer ends as a rejected payment.
        switch (id) {
            case "NoInternet":
                listener.errorInternet();
                break;
            case "cuotasPago":
            case "tokenTarjetaGuardada":
            case "tokenTarjetaGuardadaAplazar":
            case "errorNumeroReferencia":
            case "registrarPagoArtista":
                listener.pagoRechazado();
                break;
        }
    }

    @Override
    public void actualizacion(String id, Object object) {
        // Updates are forwarded only for these three tags; updates under any other tag are
        // ignored.
        switch (id) {
            case "idPagoMP":
                listener.idPago((UsuarioPago) object);
                break;
            case "consultarTarjetas":
                listener.listaTarjetas((ArrayList<MetodoPago>) object);
                break;
            case "informacionPago":
                listener.informacionPago((ArtistaVan) object);
                break;

        }
    }

    @Override
    public void stopListener() {
    }

    //endregion
}
