// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, not served):
// an in-memory document store for this machine. It starts from the seed in seed/backend.json (on
// the class path), keeps documents by path, answers queries and fires snapshot listeners on the
// main looper after every change that alters what they see.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.Timestamp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * Writes run synchronously under this object's lock and go nowhere else; value conversion and
 * ordering follow Firestore's rules only in part.
 */
public class FirebaseFirestore {

    private static final String SEMILLA = "/seed/backend.json";
    private static final String LETRAS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static FirebaseFirestore instancia;

    private final TreeMap<String, Map<String, Object>> documentos = new TreeMap<>();
    private final List<Escucha> escuchas = new ArrayList<>();
    private final SecureRandom azar = new SecureRandom();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instancia == null) {
            instancia = new FirebaseFirestore();
            instancia.cargarSemilla();
        }
        return instancia;
    }

    /**
     * Vuelve el almacén al estado de la semilla y suelta todos los escuchas (para pruebas).
     */
    public static synchronized void reiniciar() {
        if (instancia != null) {
            synchronized (instancia) {
                instancia.escuchas.clear();
            }
        }
        instancia = null;
    }

    public DocumentReference document(String ruta) {
        String limpia = limpiar(ruta);
        if (limpia.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                    + limpia + " has " + limpia.split("/").length);
        }
        return new DocumentReference(this, limpia);
    }

    public CollectionReference collection(String ruta) {
        String limpia = limpiar(ruta);
        if (limpia.split("/").length % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but "
                    + limpia + " has " + limpia.split("/").length);
        }
        return new CollectionReference(this, limpia);
    }

    private static String limpiar(String ruta) {
        if (ruta == null || ruta.isEmpty() || ruta.contains("//")) {
            throw new IllegalArgumentException("Invalid path: " + ruta);
        }
        return ruta.replaceAll("^/+|/+$", "");
    }

    // ---- almacén (lo usan DocumentReference, Query y las funciones del servidor) ----

    String nuevoId() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            sb.append(LETRAS.charAt(azar.nextInt(LETRAS.length())));
        }
        return sb.toString();
    }

    synchronized Map<String, Object> leer(String ruta) {
        return documentos.get(ruta);
    }

    synchronized void escribir(String ruta, Map<String, ?> datos) {
        documentos.put(ruta, normalizarMapa(datos));
        cambio();
    }

    /** false si el documento no existe. */
    synchronized boolean actualizar(String ruta, Map<String, ?> datos) {
        Map<String, Object> actual = documentos.get(ruta);
        if (actual == null) {
            return false;
        }
        Map<String, Object> nuevo = new LinkedHashMap<>(actual);
        nuevo.putAll(normalizarMapa(datos));
        documentos.put(ruta, nuevo);
        cambio();
        return true;
    }

    synchronized void borrar(String ruta) {
        if (documentos.remove(ruta) != null) {
            cambio();
        }
    }

    /** Documentos hijos directos de la colección, en orden de id. */
    synchronized List<QueryDocumentSnapshot> hijos(String coleccion) {
        List<QueryDocumentSnapshot> lista = new ArrayList<>();
        String prefijo = coleccion + "/";
        for (Map.Entry<String, Map<String, Object>> e : documentos.subMap(prefijo, prefijo + '\uffff').entrySet()) {
            if (e.getKey().indexOf('/', prefijo.length()) < 0) {
                lista.add(new QueryDocumentSnapshot(e.getKey(), e.getValue()));
            }
        }
        return lista;
    }

    synchronized ListenerRegistration escuchar(final Escucha escucha) {
        escuchas.add(escucha);
        escucha.ultimo = escucha.calcular();
        final Object inicial = escucha.ultimo;
        enHiloPrincipal(new Runnable() {
            @Override
            public void run() {
                if (escucha.activa) {
                    escucha.entregar(inicial);
                }
            }
        });
        return new ListenerRegistration() {
            @Override
            public void remove() {
                synchronized (FirebaseFirestore.this) {
                    escucha.activa = false;
                    escuchas.remove(escucha);
                }
            }
        };
    }

    private void cambio() {
        for (final Escucha escucha : new ArrayList<>(escuchas)) {
            final Object ahora = escucha.calcular();
            if (!escucha.firma(ahora).equals(escucha.firma(escucha.ultimo))) {
                escucha.ultimo = ahora;
                enHiloPrincipal(new Runnable() {
                    @Override
                    public void run() {
                        if (escucha.activa) {
                            escucha.entregar(ahora);
                        }
                    }
                });
            }
        }
    }

    static void enHiloPrincipal(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Un escucha de un documento o de una consulta. */
    abstract static class Escucha {
        boolean activa = true;
        Object ultimo;

        abstract Object calcular();

        /** Lo que se compara para saber si el resultado cambió. */
        abstract Object firma(Object resultado);

        abstract void entregar(Object resultado);
    }

    // ---- valores: lo que guarda el almacén ----

    static Map<String, Object> normalizarMapa(Map<String, ?> datos) {
        Map<String, Object> salida = new LinkedHashMap<>();
        for (Map.Entry<String, ?> e : datos.entrySet()) {
            salida.put(e.getKey(), normalizar(e.getValue()));
        }
        return salida;
    }

    /** Enteros a Long, decimales a Double, Date a Timestamp, mapas y listas recursivos, objetos a mapas. */
    static Object normalizar(Object valor) {
        if (valor == null || valor instanceof String || valor instanceof Boolean || valor instanceof Timestamp) {
            return valor;
        }
        if (valor instanceof Integer || valor instanceof Long || valor instanceof Short || valor instanceof Byte) {
            return ((Number) valor).longValue();
        }
        if (valor instanceof Number) {
            return ((Number) valor).doubleValue();
        }
        if (valor instanceof Date) {
            return new Timestamp((Date) valor);
        }
        if (valor instanceof Map) {
            Map<String, Object> salida = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) valor).entrySet()) {
                salida.put(String.valueOf(e.getKey()), normalizar(e.getValue()));
            }
            return salida;
        }
        if (valor instanceof Collection) {
            List<Object> salida = new ArrayList<>();
            for (Object o : (Collection<?>) valor) {
                salida.add(normalizar(o));
            }
            return salida;
        }
        // Arrays are turned into lists here, whereas Firestore refuses to serialize arrays and
        // asks for Lists instead.
        if (valor instanceof Object[]) {
            List<Object> salida = new ArrayList<>();
            for (Object o : (Object[]) valor) {
                salida.add(normalizar(o));
            }
            return salida;
        }
        if (valor instanceof Enum) {
            return ((Enum<?>) valor).name();
        }
        return normalizar(aMapa(valor));
    }

    /** Un objeto a mapa por sus campos públicos y sus getters, como hace el SDK. */
    private static Map<String, Object> aMapa(Object objeto) {
        // Fields and getters are read with no regard for @Exclude or @PropertyName, which
        // Firestore's mapper honours.
        Map<String, Object> salida = new LinkedHashMap<>();
        for (Field f : objeto.getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                try {
                    salida.put(f.getName(), f.get(objeto));
                } catch (IllegalAccessException ignorada) {
                }
            }
        }
        for (Method m : objeto.getClass().getMethods()) {
            String n = m.getName();
            if (m.getParameterTypes().length != 0 || Modifier.isStatic(m.getModifiers()) || n.equals("getClass")) {
                continue;
            }
            String propiedad = null;
            if (n.startsWith("get") && n.length() > 3) {
                propiedad = n.substring(3);
            } else if (n.startsWith("is") && n.length() > 2 && m.getReturnType() == boolean.class) {
                propiedad = n.substring(2);
            }
            if (propiedad != null) {
                propiedad = Character.toLowerCase(propiedad.charAt(0)) + propiedad.substring(1);
                try {
                    salida.put(propiedad, m.invoke(objeto));
                } catch (Exception ignorada) {
                }
            }
        }
        if (salida.isEmpty()) {
            throw new IllegalArgumentException("No properties to serialize found on class " + objeto.getClass().getName());
        }
        return salida;
    }

    /** Orden de tipos del almacén: null, booleano, número, fecha, texto, lo demás. */
    private static int rango(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 5;
        return 6;
    }

    static int comparar(Object a, Object b) {
        int ra = rango(a);
        int rb = rango(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        switch (ra) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if ((a instanceof Long) && (b instanceof Long)) {
                    return Long.compare((Long) a, (Long) b);
                }
                // Mixed Long and Double compare as doubles, so 2^53+1 ties with 2^53.0 here while
                // Firestore compares them exactly; Double.compare also puts NaN last, where
                // Firestore puts NaN before all numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                // Going through Date keeps only milliseconds, so timestamps differing by less than
                // a millisecond compare equal, unlike Firestore, which compares seconds and
                // nanoseconds.
                return ((Timestamp) a).toDate().compareTo(((Timestamp) b).toDate());
            case 4:
                // compareTo orders by UTF-16 units, while Firestore orders strings by UTF-8 bytes;
                // the two disagree only for characters above U+FFFF against those from U+E000 to
                // U+FFFF.
                return ((String) a).compareTo((String) b);
            // Lists compare equal to one another and so do maps, whereas Firestore orders arrays
            // element by element and maps by their entries.
            default:
                return 0;
        }
    }

    static boolean mismoTipo(Object a, Object b) {
        return rango(a) == rango(b);
    }

    static boolean iguales(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return comparar(a, b) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    // ---- semilla ----

    private void cargarSemilla() {
        InputStream entrada = FirebaseFirestore.class.getResourceAsStream(SEMILLA);
        if (entrada == null) {
            return;
        }
        try (InputStreamReader lector = new InputStreamReader(entrada, StandardCharsets.UTF_8)) {
            JsonObject raiz = JsonParser.parseReader(lector).getAsJsonObject();
            JsonObject firestore = raiz.getAsJsonObject("firestore");
            for (Map.Entry<String, JsonElement> e : firestore.entrySet()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> datos = (Map<String, Object>) deJson(e.getValue());
                documentos.put(limpiar(e.getKey()), datos);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Semilla ilegible: " + SEMILLA, e);
        }
    }

    /** JSON a valores del almacén; {"$fecha": "2024-05-01T20:00:00Z"} es un Timestamp. */
    private static Object deJson(JsonElement e) throws java.text.ParseException {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            String n = p.getAsString();
            return n.contains(".") || n.contains("e") || n.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsLong();
        }
        if (e.isJsonArray()) {
            List<Object> lista = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) {
                lista.add(deJson(x));
            }
            return lista;
        }
        JsonObject o = e.getAsJsonObject();
        if (o.size() == 1 && o.has("$fecha")) {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            return new Timestamp(iso.parse(o.get("$fecha").getAsString()));
        }
        Map<String, Object> mapa = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> x : o.entrySet()) {
            mapa.put(x.getKey(), deJson(x.getValue()));
        }
        return mapa;
    }
}
