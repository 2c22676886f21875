// Stand-in for com.google.firebase.functions.FirebaseFunctions (firebase-functions, not served):
// the server's callable functions, run on this machine against the in-memory Firestore. Each name
// has one handler doing the server's part (notification documents, support chat, artist creation,
// proposal fan-out, closing a show with its history, comment, rating and totals, cancellations,
// tickets, tokens, a route between two points, phone codes kept here instead of sent by SMS).
// Billing (pagoMusicoYa, pagoMusicoReserva, aplazarShow, guardarTarjeta, registrarCustomer)
// answers "rejected" or fails, and writes nothing; only test code may register other handlers
// with registrar(). Data goes in and out as JSON values would; results arrive on the main looper.
package com.google.firebase.functions;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Answers callable-function requests inside this process. Llamar encodes the input as JSON values
 * and looks up the handler by name in the shared funciones map under the class lock. It then posts
 * the run to the main looper, where the handler's re-encoded result or its error completes the
 * task.
 */
public class FirebaseFunctions {

    /** La parte del servidor de una función: recibe los datos y devuelve la respuesta. */
    public interface Funcion {
        Object ejecutar(Map<String, Object> datos) throws Exception;
    }

    private static final FirebaseFunctions instancia = new FirebaseFunctions();
    private static final Map<String, Funcion> funciones = new HashMap<>();
    /** celular -> código enviado (no se envía SMS). */
    private static final Map<String, String> codigos = new HashMap<>();
    private static final SecureRandom azar = new SecureRandom();

    static {
        predeterminadas();
    }

    private FirebaseFunctions() {
    }

    public static FirebaseFunctions getInstance() {
        return instancia;
    }

    public HttpsCallableReference getHttpsCallable(String nombre) {
        return new HttpsCallableReference(nombre);
    }

    /** Pone otra parte del servidor para un nombre (solo desde pruebas). */
    public static synchronized void registrar(String nombre, Funcion funcion) {
        funciones.put(nombre, funcion);
    }

    /** Vuelve a las funciones de este archivo y olvida los códigos de celular (para pruebas). */
    public static synchronized void reiniciar() {
        funciones.clear();
        codigos.clear();
        predeterminadas();
    }

    /** El código que verificarCelular guardó para el número, o null. */
    public static synchronized String codigoEnviado(String celular) {
        return codigos.get(celular);
    }

    /**
     * The real client sends the call over HTTPS to a deployed function, but here the handler
     * registered for the name runs on the main thread of this process.
     */
    static Task<HttpsCallableResult> llamar(String nombre, Object datos) {
        final TaskCompletionSource<HttpsCallableResult> fuente = new TaskCompletionSource<>();
        final Object entrada;
        try {
            entrada = codificar(datos);
        } catch (IllegalArgumentException e) {
            fuente.setException(e);
            return fuente.getTask();
        }
        final Funcion funcion;
        synchronized (FirebaseFunctions.class) {
            funcion = funciones.get(nombre);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (funcion == null) {
                    // Errors here are plain FirebaseException objects with the code only in the
                    // message text (NOT_FOUND here, INTERNAL below), whereas the real client
                    // reports a FirebaseFunctionsException that carries a code value.
                    fuente.setException(new FirebaseException("NOT_FOUND"));
                    return;
                }
                try {
                    Map<String, Object> mapa = entrada instanceof Map ? (Map<String, Object>) entrada : new HashMap<String, Object>();
                    fuente.setResult(new HttpsCallableResult(codificar(funcion.ejecutar(mapa))));
                } catch (Exception e) {
                    fuente.setException(e instanceof FirebaseException ? e : new FirebaseException("INTERNAL: " + e.getMessage(), e));
                }
            }
        });
        return fuente.getTask();
    }

    /** Como viajan los datos en JSON: enteros Long, decimales Double, mapas y listas; lo demás no se puede. */
    private static Object codificar(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) {
            return o;
        }
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof Map) {
            Map<String, Object> mapa = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                mapa.put(String.valueOf(e.getKey()), codificar(e.getValue()));
            }
            return mapa;
        }
        if (o instanceof Collection) {
            List<Object> lista = new ArrayList<>();
            for (Object x : (Collection<?>) o) {
                lista.add(codificar(x));
            }
            return lista;
        }
        throw new IllegalArgumentException("Object cannot be encoded in JSON: " + o);
    }

    // ---- las funciones del servidor ----

    private static void predeterminadas() {
        Funcion rechazo = datos -> "rejected";
        funciones.put("pagoMusicoYa", rechazo);
        funciones.put("pagoMusicoReserva", rechazo);
        funciones.put("aplazarShow", rechazo);
        funciones.put("guardarTarjeta", rechazo);
        funciones.put("registrarCustomer", datos -> {
            throw new FirebaseException("rejected: no payment customer registered");
        });
        funciones.put("mandarNotificacion", datos -> notificar(datos, null));
        funciones.put("mandarNotificacionChat", datos -> notificar(datos, texto(datos.get("uidNotificacion"))));
        funciones.put("crearChatSoporte", datos -> crearChatSoporte(datos));
        funciones.put("agregarMusico", datos -> agregarMusico(datos));
        funciones.put("armarShowMusicos", datos -> armarShowMusicos(datos));
        funciones.put("terminarShowCliente", datos -> terminarShowCliente(datos));
        funciones.put("terminarShowMusico", datos -> terminarShowMusico(datos));
        funciones.put("cancelarReserva", datos -> cancelar("transaccionesReservas", datos));
        funciones.put("cancelarShow", datos -> cancelar("transaccionesPedidos", datos));
        funciones.put("enviarTicketSoporte", datos -> {
            Map<String, Object> ticket = new LinkedHashMap<>(datos);
            ticket.put("fecha", new Date());
            ticket.put("estado", "abierto");
            return agregar("ticketsSoporte", ticket);
        });
        funciones.put("actualizarToken", datos -> {
            String uid = requerido(datos, "uid");
            Map<String, Object> token = new HashMap<>();
            token.put("token", datos.get("token"));
            boolean alguno = false;
            for (String coleccion : new String[]{"usuarios", "artistas"}) {
                if (leer(coleccion + "/" + uid) != null) {
                    actualizar(coleccion + "/" + uid, token);
                    alguno = true;
                }
            }
            if (!alguno) {
                throw new FirebaseException("NOT_FOUND: no user " + uid);
            }
            return "exito";
        });
        funciones.put("rutasGoogle", datos -> ruta(numero(datos.get("musicoLatitud")), numero(datos.get("musicoLongitud")),
                    numero(datos.get("clienteLatitud")), numero(datos.get("clienteLongitud"))));
        funciones.put("verificarCelular", datos -> {
            String celular = requerido(datos, "celular");
            if (!celular.matches("\\+?[0-9]{10,15}")) {
                throw new FirebaseException("INVALID_ARGUMENT: celular " + celular);
            }
            synchronized (FirebaseFunctions.class) {
                codigos.put(celular, String.format(Locale.US, "%06d", azar.nextInt(1000000)));
            }
            return "pending";
        });
        funciones.put("revisarCodigoCel", datos -> {
            String celular = requerido(datos, "celular");
            synchronized (FirebaseFunctions.class) {
                String esperado = codigos.get(celular);
                if (esperado == null) {
                    return "canceled";
                }
                if (!esperado.equals(texto(datos.get("codigo")))) {
                    return "pending";
                }
                codigos.remove(celular);
                return "approved";
            }
        });
    }

    /** tipoNotif 1: actividad del cliente, 2: mensajes del cliente, 3: notificaciones del artista. */
    private static Object notificar(Map<String, Object> datos, String idDocumento) throws Exception {
        String tipoNotif = texto(datos.get("tipoNotif"));
        String coleccion;
        if ("1".equals(tipoNotif)) {
            coleccion = "usuarios/" + requerido(datos, "idCliente") + "/notificacionesActividad";
        } else if ("2".equals(tipoNotif)) {
            coleccion = "usuarios/" + requerido(datos, "idCliente") + "/notificacionesMensajes";
        } else if ("3".equals(tipoNotif)) {
            coleccion = "artistas/" + requerido(datos, "idMusico") + "/notificaciones";
        } else {
            throw new FirebaseException("INVALID_ARGUMENT: tipoNotif " + tipoNotif);
        }
        Map<String, Object> doc = new LinkedHashMap<>(datos);
        doc.remove("tipoNotif");
        doc.remove("uidNotificacion");
        doc.put("fechaCreacion", new Date());
        if (idDocumento != null && !idDocumento.isEmpty()) {
            escribir(coleccion + "/" + idDocumento, doc);
        } else {
            agregar(coleccion, doc);
        }
        return "exito";
    }

    private static Object crearChatSoporte(Map<String, Object> datos) throws Exception {
        String uid = requerido(datos, "uid");
        Map<String, Object> usuario = leer("usuarios/" + uid);
        if (usuario == null) {
            throw new FirebaseException("NOT_FOUND: no user " + uid);
        }
        Map<String, Object> chat = new LinkedHashMap<>();
        chat.put("uid", uid);
        chat.put("asunto", datos.get("asunto"));
        chat.put("fechaCreacion", new Date());
        chat.put("estado", "abierto");
        String id = agregar("soporte", chat);
        Map<String, Object> mensaje = new LinkedHashMap<>();
        // Written as the app writes the user's own messages in a chat ("cliente"), so it shows as theirs.
        mensaje.put("usuario", "cliente");
        mensaje.put("mensaje", datos.get("mensaje"));
        mensaje.put("fechaNotificacion", new Date());
        agregar("soporte/" + id + "/mensajes", mensaje);
        Map<String, Object> cambio = new HashMap<>();
        cambio.put("chatSoporte", id);
        actualizar("usuarios/" + uid, cambio);
        return id;
    }

    /** Crea artistas/{uid} con lo que envió el artista, su solicitud y su usuario; le da el rol de artista. */
    private static Object agregarMusico(Map<String, Object> datos) throws Exception {
        String uid = requerido(datos, "uid");
        Map<String, Object> usuario = leer("usuarios/" + uid);
        if (usuario == null) {
            throw new FirebaseException("NOT_FOUND: no user " + uid);
        }
        Map<String, Object> pendiente = leer("artistasPendientes/" + uid);
        Map<String, Object> artista = new LinkedHashMap<>();
        artista.put("nombre", usuario.get("nombre"));
        artista.put("correo", usuario.get("correo"));
        artista.put("celular", usuario.get("celular"));
        if (pendiente != null) {
            artista.put("nombres", pendiente.get("nombres"));
            artista.put("nombreArtistico", pendiente.get("nombreArtistico"));
            artista.put("correoArtista", pendiente.get("correoArtista"));
            artista.put("telefono", pendiente.get("telefono"));
            artista.put("canalYoutube", pendiente.get("canalYoutube"));
        } else {
            artista.put("nombreArtistico", usuario.get("nombre"));
            artista.put("correoArtista", usuario.get("correo"));
            artista.put("telefono", usuario.get("celular"));
        }
        Object ciudad = datos.get("ciudadResidencia") != null ? datos.get("ciudadResidencia") : usuario.get("ciudad");
        artista.put("ciudad", ciudad);
        artista.put("ciudadServicio", ciudad);
        for (String campo : new String[]{"solista", "urlFotoPerfil", "descripcion", "banco", "tipoCuenta", "ciudadCuenta",
                "numeroCuenta", "rut", "direccionResidencia"}) {
            artista.put(campo, datos.get(campo));
        }
        artista.put("calificacion", 5.0);
        artista.put("totalShows", 0);
        artista.put("valorTotalShows", 0.0);
        artista.put("generos", new ArrayList<String>());
        artista.put("instrumentos", new ArrayList<String>());
        artista.put("videos", new ArrayList<String>());
        artista.put("redesSociales", new HashMap<String, String>());
        artista.put("showsPresenciales", false);
        artista.put("showsVirtuales", false);
        artista.put("showActivoMusico", "");
        escribir("artistas/" + uid, artista);
        if (pendiente != null) {
            Map<String, Object> calificado = new HashMap<>();
            calificado.put("calificado", true);
            actualizar("artistasPendientes/" + uid, calificado);
        }
        Map<String, Object> rol = new HashMap<>();
        rol.put("rol", 1);
        actualizar("usuarios/" + uid, rol);
        return "exito";
    }

    /** Envía la solicitud del cliente a los artistas que tocan alguno de los géneros pedidos. */
    @SuppressWarnings("unchecked")
    private static Object armarShowMusicos(Map<String, Object> datos) throws Exception {
        String idCliente = requerido(datos, "idCliente");
        Map<String, Object> cliente = leer("usuarios/" + idCliente);
        if (cliente == null) {
            throw new FirebaseException("NOT_FOUND: no user " + idCliente);
        }
        List<Object> pedidos = datos.get("generos") instanceof List ? (List<Object>) datos.get("generos") : new ArrayList<Object>();
        Map<String, Object> solicitud = new LinkedHashMap<>();
        solicitud.put("idCliente", idCliente);
        solicitud.put("nombreCliente", cliente.get("nombre"));
        solicitud.put("calificacionCliente", cliente.get("calificacion"));
        solicitud.put("urlFotoPerfil", cliente.get("urlFotoPerfil"));
        solicitud.put("tipoEvento", datos.get("tipoEvento"));
        solicitud.put("fechaEvento", fecha(texto(datos.get("fechaEvento"))));
        solicitud.put("fechaNotificacion", new Date());
        for (String campo : new String[]{"nombrePropuesta", "detallesEvento", "espacio", "numeroInvitados", "direccion",
                "duracionHoras", "duracionMinutos"}) {
            solicitud.put(campo, datos.get(campo));
        }
        solicitud.put("estado", 1);
        for (QueryDocumentSnapshot artista : FirebaseFirestore.getInstance().collection("artistas").get().getResult()) {
            Map<String, Object> a = (Map<String, Object>) artista.toObject(Map.class);
            Object generos = a.get("generos");
            if (!(generos instanceof List) || artista.getId().equals(idCliente)) {
                continue;
            }
            for (Object genero : (List<Object>) generos) {
                if (pedidos.contains(genero)) {
                    agregar("artistas/" + artista.getId() + "/solicitudesPropuestas", solicitud);
                    break;
                }
            }
        }
        return "exito";
    }

    /** La transacción por id: {ruta, datos, esPedido}. */
    private static Object[] transaccion(String id) throws Exception {
        for (String coleccion : new String[]{"transaccionesPedidos", "transaccionesReservas"}) {
            Map<String, Object> t = leer(coleccion + "/" + id);
            if (t != null) {
                return new Object[]{coleccion + "/" + id, t, coleccion.equals("transaccionesPedidos")};
            }
        }
        throw new FirebaseException("NOT_FOUND: no transaction " + id);
    }

    /** El cliente califica al artista: comentario, calificación del artista, historial del cliente. */
    @SuppressWarnings("unchecked")
    private static Object terminarShowCliente(Map<String, Object> datos) throws Exception {
        String idTrans = requerido(datos, "idTrans");
        Object[] tr = transaccion(idTrans);
        Map<String, Object> t = (Map<String, Object>) tr[1];
        boolean pedido = (Boolean) tr[2];
        String idMusico = texto(t.get("idMusico"));
        String idCliente = texto(t.get("idCliente"));
        double calificacion = numero(datos.get("calificacion"));

        Map<String, Object> comentario = new LinkedHashMap<>();
        comentario.put("nombreUsuario", datos.get("nombreCliente"));
        comentario.put("calificacion", calificacion);
        comentario.put("descripcion", datos.get("comentarios"));
        comentario.put("fechaComentario", new Date());
        agregar("artistas/" + idMusico + "/comentarios", comentario);
        double suma = 0;
        int n = 0;
        for (QueryDocumentSnapshot c : FirebaseFirestore.getInstance().collection("artistas/" + idMusico + "/comentarios").get().getResult()) {
            Object valor = ((Map<String, Object>) c.toObject(Map.class)).get("calificacion");
            if (valor instanceof Number) {
                suma += ((Number) valor).doubleValue();
                n++;
            }
        }
        Map<String, Object> artista = new HashMap<>();
        artista.put("calificacion", suma / n);
        actualizar("artistas/" + idMusico, artista);

        Map<String, Object> historial = new LinkedHashMap<>();
        historial.put("nombreMusico", t.get("nombreMusico"));
        historial.put("nombreShow", t.get("nombreShow"));
        historial.put("tiempoHoras", t.get("duracionShowHoras"));
        historial.put("tiempoMinutos", t.get("duracionShowMinutos"));
        historial.put("valor", t.get("valor"));
        historial.put("fechaPago", t.get("fechaPago") != null ? t.get("fechaPago") : new Date());
        historial.put("calificacion", calificacion);
        historial.put("presencial", t.get("presencial"));
        historial.put("cancelado", false);
        Object direccion = t.get("direccion");
        if (direccion instanceof Map) {
            historial.put("direccion", ((Map<String, Object>) direccion).get("direccion"));
            historial.put("infoVivienda", ((Map<String, Object>) direccion).get("infoVivienda"));
        }
        historial.put("ultimosCuatroTarjeta", t.get("ultimosCuatroTarjeta"));
        historial.put("vigenciaTarjeta", t.get("vigenciaTarjeta"));
        historial.put("urlFoto", t.get("urlFotoMusico"));
        escribir("usuarios/" + idCliente + (pedido ? "/historialPedidos/" : "/historialReservas/") + idTrans, historial);

        if (pedido) {
            Map<String, Object> sinShow = new HashMap<>();
            sinShow.put("showActivo", null);
            actualizar("usuarios/" + idCliente, sinShow);
        }
        cerrarLado((String) tr[0], t, "clienteCalifico");
        return "exito";
    }

    /** El artista califica al cliente: calificación del cliente, historial y totales del artista. */
    @SuppressWarnings("unchecked")
    private static Object terminarShowMusico(Map<String, Object> datos) throws Exception {
        String idTrans = requerido(datos, "idTrans");
        Object[] tr = transaccion(idTrans);
        Map<String, Object> t = (Map<String, Object>) tr[1];
        boolean pedido = (Boolean) tr[2];
        String idMusico = texto(t.get("idMusico"));
        String idCliente = texto(t.get("idCliente"));
        double calificacion = numero(datos.get("calificacion"));

        Map<String, Object> cliente = leer("usuarios/" + idCliente);
        if (cliente != null) {
            double previa = cliente.get("calificacion") instanceof Number ? ((Number) cliente.get("calificacion")).doubleValue() : 5.0;
            long veces = cliente.get("numeroCalificaciones") instanceof Number ? ((Number) cliente.get("numeroCalificaciones")).longValue() : 1;
            Map<String, Object> cambio = new HashMap<>();
            cambio.put("calificacion", (previa * veces + calificacion) / (veces + 1));
            cambio.put("numeroCalificaciones", veces + 1);
            actualizar("usuarios/" + idCliente, cambio);
        }

        Map<String, Object> historial = new LinkedHashMap<>();
        historial.put("nombreCliente", t.get("nombreCliente"));
        historial.put("nombre", t.get("nombreShow"));
        historial.put("descripcion", t.get("descripcion"));
        historial.put("urlFotoCliente", t.get("urlFotoCliente"));
        historial.put("presencial", t.get("presencial"));
        historial.put("cancelado", false);
        historial.put("tiempoHoras", t.get("duracionShowHoras"));
        historial.put("tiempoMinutos", t.get("duracionShowMinutos"));
        historial.put("numeroCanciones", t.get("numeroCanciones"));
        historial.put("valor", t.get("valor"));
        historial.put("calificacion", calificacion);
        historial.put("fechaPago", t.get("fechaPago") != null ? t.get("fechaPago") : new Date());
        escribir("artistas/" + idMusico + (pedido ? "/historialPedidos/" : "/historialReservas/") + idTrans, historial);

        Map<String, Object> artista = leer("artistas/" + idMusico);
        if (artista != null) {
            Map<String, Object> totales = new HashMap<>();
            totales.put("totalShows", (artista.get("totalShows") instanceof Number ? ((Number) artista.get("totalShows")).longValue() : 0) + 1);
            totales.put("valorTotalShows", (artista.get("valorTotalShows") instanceof Number ? ((Number) artista.get("valorTotalShows")).doubleValue() : 0)
                    + (t.get("valor") instanceof Number ? ((Number) t.get("valor")).doubleValue() : 0));
            if (pedido) {
                totales.put("showActivoMusico", "");
            }
            actualizar("artistas/" + idMusico, totales);
        }
        cerrarLado((String) tr[0], t, "musicoCalifico");
        return "exito";
    }

    /** Marca que un lado calificó; con los dos, la transacción queda cerrada (estado 5). */
    private static void cerrarLado(String ruta, Map<String, Object> t, String campo) throws Exception {
        Map<String, Object> cambio = new HashMap<>();
        cambio.put(campo, true);
        String otro = campo.equals("clienteCalifico") ? "musicoCalifico" : "clienteCalifico";
        if (Boolean.TRUE.equals(t.get(otro))) {
            cambio.put("estado", 5);
        }
        actualizar(ruta, cambio);
    }

    @SuppressWarnings("unchecked")
    private static Object cancelar(String coleccion, Map<String, Object> datos) throws Exception {
        String idTrans = requerido(datos, "idTrans");
        Map<String, Object> t = leer(coleccion + "/" + idTrans);
        if (t == null) {
            throw new FirebaseException("NOT_FOUND: no transaction " + idTrans);
        }
        Map<String, Object> cambio = new HashMap<>();
        cambio.put("cancelado", true);
        cambio.put("responsable", datos.get("responsable"));
        cambio.put("fechaCancelacion", new Date());
        actualizar(coleccion + "/" + idTrans, cambio);
        if (coleccion.equals("transaccionesPedidos")) {
            String idCliente = texto(t.get("idCliente"));
            String idMusico = texto(t.get("idMusico"));
            Map<String, Object> cliente = leer("usuarios/" + idCliente);
            if (cliente != null && idTrans.equals(cliente.get("showActivo"))) {
                Map<String, Object> sinShow = new HashMap<>();
                sinShow.put("showActivo", null);
                actualizar("usuarios/" + idCliente, sinShow);
            }
            Map<String, Object> artista = leer("artistas/" + idMusico);
            if (artista != null && idTrans.equals(artista.get("showActivoMusico"))) {
                Map<String, Object> sinShow = new HashMap<>();
                sinShow.put("showActivoMusico", "");
                actualizar("artistas/" + idMusico, sinShow);
            }
        }
        return "exito";
    }

    /** Una ruta en línea recta (gran círculo) en 5 tramos, a 30 km/h, con la forma de las rutas de mapas. */
    private static Map<String, Object> ruta(double lat1, double lng1, double lat2, double lng2) {
        int tramos = 5;
        List<Object> pasos = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < tramos; i++) {
            double aLat = lat1 + (lat2 - lat1) * i / tramos;
            double aLng = lng1 + (lng2 - lng1) * i / tramos;
            double bLat = lat1 + (lat2 - lat1) * (i + 1) / tramos;
            double bLng = lng1 + (lng2 - lng1) * (i + 1) / tramos;
            double metros = metros(aLat, aLng, bLat, bLng);
            total += metros;
            pasos.add(tramo(aLat, aLng, bLat, bLng, metros, null, null));
        }
        return tramo(lat1, lng1, lat2, lng2, total, pasos, "");
    }

    private static Map<String, Object> tramo(double aLat, double aLng, double bLat, double bLng, double metros,
                                             List<Object> pasos, String direcciones) {
        long segundos = Math.round(metros / (30000.0 / 3600));
        Map<String, Object> r = new LinkedHashMap<>();
        Map<String, Object> distancia = new LinkedHashMap<>();
        distancia.put("text", metros >= 1000 ? String.format(Locale.US, "%.1f km", metros / 1000) : Math.round(metros) + " m");
        distancia.put("value", String.valueOf(Math.round(metros)));
        Map<String, Object> duracion = new LinkedHashMap<>();
        duracion.put("text", Math.max(1, Math.round(segundos / 60.0)) + " min");
        duracion.put("value", String.valueOf(segundos));
        r.put("distance", distancia);
        r.put("duration", duracion);
        r.put("start_location", punto(aLat, aLng));
        r.put("end_location", punto(bLat, bLng));
        if (pasos != null) {
            r.put("start_address", direcciones);
            r.put("end_address", direcciones);
            r.put("steps", pasos);
        }
        return r;
    }

    private static Map<String, Object> punto(double lat, double lng) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("lat", lat);
        p.put("lng", lng);
        return p;
    }

    private static double metros(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    // ---- acceso del servidor al Firestore en memoria (sus tareas ya vienen resueltas) ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> leer(String ruta) {
        DocumentSnapshot d = FirebaseFirestore.getInstance().document(ruta).get().getResult();
        return d.exists() ? (Map<String, Object>) d.toObject(Map.class) : null;
    }

    private static void escribir(String ruta, Map<String, Object> datos) throws Exception {
        Task<Void> t = FirebaseFirestore.getInstance().document(ruta).set(datos);
        if (!t.isSuccessful()) {
            throw t.getException();
        }
    }

    private static void actualizar(String ruta, Map<String, Object> datos) throws Exception {
        Task<Void> t = FirebaseFirestore.getInstance().document(ruta).update(datos);
        if (!t.isSuccessful()) {
            throw t.getException();
        }
    }

    private static String agregar(String coleccion, Map<String, Object> datos) throws Exception {
        Task<com.google.firebase.firestore.DocumentReference> t = FirebaseFirestore.getInstance().collection(coleccion).add(datos);
        if (!t.isSuccessful()) {
            throw t.getException();
        }
        return t.getResult().getId();
    }

    private static String requerido(Map<String, Object> datos, String campo) throws FirebaseException {
        String valor = texto(datos.get(campo));
        if (valor == null || valor.isEmpty()) {
            throw new FirebaseException("INVALID_ARGUMENT: " + campo + " is required");
        }
        return valor;
    }

    private static String texto(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    private static double numero(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        return Double.parseDouble(String.valueOf(o));
    }

    /** Lo que da Date.toString(), p. ej. "Sat Jun 01 20:00:00 COT 2024". */
    private static Object fecha(String texto) {
        if (texto == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(texto);
        } catch (ParseException e) {
            return texto;
        }
    }
}
