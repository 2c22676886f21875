/*
 * Registers handlers for the billing function names that always answer approved, and writes into
 * Firestore the documents an approved charge leaves behind. Each handler first stores its payload
 * in recibido under its own function name. It then writes the customer id, the card, the
 * transaction with the active show, or the booking with its van or proposal updates. transaccion
 * builds the transaction documents and actualizar makes single-field updates. instalar must run
 * before the screen makes its call, and it empties recibido each time it runs.
 */
package com.evridex.musaapp.Presentacion.Pagos;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Test code only: billing handlers that approve, in place of the stand-in's declines, and write what
 * an approved charge leaves on the server (notes G4 §6): the payment customer, the saved card, the
 * transaction with the client's active show or the booking, and the paid van item or proposal.
 */
public final class PagosAprobados {

    /** The last payload each billing function received, by name. */
    public static final Map<String, Map<String, Object>> recibido = new HashMap<>();

    /**
     * The class holds only static members, so it is never instantiated.
     */
    private PagosAprobados() {
    }

    /** tarjeta: what the gateway knows of the card behind the token (MetodoPago's fields). */
    public static void instalar(final Map<String, Object> tarjeta) {
        recibido.clear();
        FirebaseFunctions.registrar("registrarCustomer", datos -> {
            recibido.put("registrarCustomer", datos);
            Map<String, Object> pago = new HashMap<>();
            // The customer id is "cus_" followed by the user id: user "u1" gives "cus_u1". The
            // same value is stored as the user's idPago and returned as the customer's id.
            pago.put("idPago", "cus_" + datos.get("user"));
            FirebaseFirestore.getInstance().document("usuarios/" + datos.get("user")).update(pago);
            Map<String, Object> customer = new HashMap<>();
            customer.put("id", pago.get("idPago"));
            return customer;
        });
        FirebaseFunctions.registrar("guardarTarjeta", datos -> {
            recibido.put("guardarTarjeta", datos);
            // Adds the map passed to instalar as a new card document, so every approved save adds
            // one more card.
            FirebaseFirestore.getInstance().collection("usuarios/" + datos.get("user") + "/tarjetas").add(tarjeta);
            return "approved";
        });
        FirebaseFunctions.registrar("pagoMusicoYa", datos -> {
            recibido.put("pagoMusicoYa", datos);
            // A null date means no fechaReserva field is added to the order-now transaction.
            String id = transaccion("transaccionesPedidos", datos, null, tarjeta);
            if (datos.get("latitud") != null) {
                // where the client's map starts from (MapaBL waits for it)
                Map<String, Object> posicion = new HashMap<>();
                // The coordinates are stored as strings, and only when latitud is in the payload.
                posicion.put("latitud", String.valueOf(datos.get("latitud")));
                posicion.put("longitud", String.valueOf(datos.get("longitud")));
                FirebaseFirestore.getInstance().document("transaccionesPedidos/" + id + "/coordenadas/posicionCliente").set(posicion);
            }
            // Both the client and the musician point at the new transaction id as their active
            // show. The van item that started the order is deleted afterwards.
            actualizar("usuarios/" + datos.get("idCliente"), "showActivo", id);
            actualizar("artistas/" + datos.get("idMusico"), "showActivoMusico", id);
            FirebaseFirestore.getInstance().document("usuarios/" + datos.get("idCliente") + "/vanPedirYa/" + datos.get("idVan")).delete();
            return "approved";
        });
        FirebaseFunctions.registrar("pagoMusicoReserva", datos -> {
            recibido.put("pagoMusicoReserva", datos);
            // fechaReserva must arrive as text in the format Date.toString produces, with US day
            // and month names, and it is stored on the booking as a Date.
            Date fecha = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse((String) datos.get("fechaReserva"));
            transaccion("transaccionesReservas", datos, fecha, tarjeta);
            // Type "3" moves both the client's and the artist's copy of the proposal to estado 4.
            // Any other type deletes the client's van reservation item instead.
            if ("3".equals(datos.get("tipoServicio"))) {
                actualizar("usuarios/" + datos.get("idCliente") + "/propuestasShows/" + datos.get("idServicio"), "estado", 4L);
                actualizar("artistas/" + datos.get("idMusico") + "/solicitudesPropuestas/" + datos.get("idServicio"), "estado", 4L);
            } else {
                FirebaseFirestore.getInstance().document("usuarios/" + datos.get("idCliente") + "/vanReservas/" + datos.get("idVan")).delete();
            }
            return "approved";
        });
        FirebaseFunctions.registrar("aplazarShow", datos -> {
            recibido.put("aplazarShow", datos);
            actualizar("transaccionesPedidos/" + datos.get("idTrans") + "/aplazamientos/" + datos.get("idAplazarShow"), "estado", 5L);
            return "approved";
        });
    }

    /**
     * Copies the payload in its own order and drops token. It adds valor as a whole number from
     * transaction_amount (150000.0 becomes 150000, and any fraction is cut off), the payment time,
     * estado 0 and cancelado false. It also adds the card's last four digits and the expiry as
     * "month/year". The new document's id is read at once from the add task's result and returned.
     */
    private static String transaccion(String coleccion, Map<String, Object> datos, Date fechaReserva, Map<String, Object> tarjeta) {
        Map<String, Object> t = new LinkedHashMap<>(datos);
        t.remove("token");
        t.put("valor", ((Number) datos.get("transaction_amount")).longValue());
        t.put("fechaPago", new Date());
        t.put("estado", 0L);
        t.put("cancelado", false);
        t.put("ultimosCuatroTarjeta", String.valueOf(tarjeta.get("ultimosCuatro")));
        t.put("vigenciaTarjeta", tarjeta.get("mesCaducidad") + "/" + tarjeta.get("anioCaducidad"));
        if (fechaReserva != null) t.put("fechaReserva", fechaReserva);
        return FirebaseFirestore.getInstance().collection(coleccion).add(t).getResult().getId();
    }

    /**
     * Wraps one field and its value in a map, so callers update a single field without touching
     * the rest of the document.
     */
    private static void actualizar(String ruta, String campo, Object valor) {
        Map<String, Object> cambio = new HashMap<>();
        cambio.put(campo, valor);
        FirebaseFirestore.getInstance().document(ruta).update(cambio);
    }
}
