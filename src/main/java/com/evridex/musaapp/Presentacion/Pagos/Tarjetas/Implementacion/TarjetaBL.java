/*
 * Wraps the card-payment repository calls behind the business-logic interface and turns their
 * asynchronous results into listener events. Each request goes to RepoPagos with this object as
 * the callback and a string tag, and exito and falla switch on that tag to route the result.
 * Adding a card takes two steps. agregarTarjeta builds a CardToken and asks for a token, and a
 * successful "tokenTarjeta" result then calls guardarTarjeta, which saves the card under the
 * idPago that agregarTarjeta stored. Each outcome ends as exactly one listener call, or none for
 * tags that no switch handles.
 */
package com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Implementacion;

import androidx.fragment.app.FragmentActivity;

import com.mercadopago.android.px.model.CardToken;
import com.mercadopago.android.px.model.Customer;
import com.mercadopago.android.px.model.IdentificationType;
import com.mercadopago.android.px.model.PaymentMethod;
import com.evridex.musaapp.Modelos.Tarjeta;
import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Interfaces.ITarjetaBL;
import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Interfaces.ITarjetaListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPagos;

import java.util.ArrayList;

public class TarjetaBL implements ITarjetaBL {

    private ITarjetaListener listener;
    private FragmentActivity context;
    private RepoPagos repoPagos;
    /**
     * Set by agregarTarjeta and read later by guardarTarjeta, once the token arrives. A second
     * agregarTarjeta made before the first token returns replaces it, so both cards would be saved
     * under the newer id.
     */
    private String idPago;

    public TarjetaBL(FragmentActivity context, ITarjetaListener listener) {
        this.context = context;
        this.listener = listener;
        this.repoPagos = new RepoPagos(context);
    }

    @Override
    public void listaMetodosPago() {
        repoPagos.listaMetodosPago(this, "listaMetodosPago");
    }

    @Override
    public void listaIdentificaciones() {
        repoPagos.listaIdentificaciones(this, "listaIdentificaciones");
    }

    @Override
    public void agregarTarjeta(String idPago, Tarjeta tarjeta) {
        this.idPago = idPago;
        // vigencia must be "month/year", e.g. "07/27" gives month 7 and year 27. A missing slash
        // or a non-numeric part rejects the card before any request is sent.
        String[] vigencia = tarjeta.vigencia.split("/");
        int mesVencimiento, yearVencimiento;
        try {
            mesVencimiento = Integer.parseInt(vigencia[0]);
            yearVencimiento = Integer.parseInt(vigencia[1]);
        } catch (RuntimeException e) {
            listener.tarjetaRechazada();
            return;
        }
        CardToken cardToken = new CardToken(tarjeta.numero, mesVencimiento, yearVencimiento, tarjeta.codigo, tarjeta.nombre, tarjeta.tipoDoc, tarjeta.numeroDoc);
        // The "tokenTarjeta" tag makes a success continue into guardarTarjeta and a failure report
        // a rejected card.
        repoPagos.obtenerTokenTarjeta(cardToken, this, "tokenTarjeta");
    }

    @Override
    public void crearUsuarioPago(String uid, String email) {
        repoPagos.registrarUsuarioPago(uid, email, this, "registrarCustomer");
    }

    /**
     * Called from exito with the token the repository returned; its own result comes back tagged
     * "registrarTarjeta".
     */
    public void guardarTarjeta(String token){
        repoPagos.guardarTarjeta(token, idPago, this, "registrarTarjeta");
    }

    @Override
    public void stopListener() {

    }

    @Override
    public void exito(String identificador, Object objeto) {
        // A tag that matches no case is ignored, so the listener hears nothing for it.
        switch (identificador){
            case "listaMetodosPago":
                // The casts are unchecked and rely on the repository pairing each tag with the
                // matching result type.
                listener.listaMetodosPago((ArrayList<PaymentMethod>) objeto);
                break;
            case "listaIdentificaciones":
                listener.listaIdentificaciones((ArrayList<IdentificationType>) objeto);
                break;
            case "tokenTarjeta":
                guardarTarjeta((String) objeto);
                break;
            case "registrarTarjeta":
                // Only the exact status "approved" counts as an added card; any other status is
                // reported as a rejection.
                if (objeto.equals("approved")){
                    listener.tarjetaAgregada();
                }else {
                    listener.tarjetaRechazada();
                }
                break;
            case "registrarCustomer":
                listener.idPago((Customer) objeto);
                break;
        }
    }

    @Override
    public void falla(String identificador) {
        // A failed card registration, card token or payment customer is a rejected card;
        // "NoInternet" is reported as such. Other failed requests produce no callback.
        switch (identificador){
            case "tokenTarjeta":
            case "errorNumeroReferencia":
            case "registrarTarjeta":
                listener.tarjetaRechazada();
                break;
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String identificador, Object objeto) {

    }
}
