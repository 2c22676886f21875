// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore, not served): a
// document of the in-memory store as it was when read. toObject fills a model through its bean
// setters and public fields, converting numbers to the field's type; unknown fields are ignored.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {

    private final String ruta;
    private final Map<String, Object> datos;

    DocumentSnapshot(String ruta, Map<String, Object> datos) {
        this.ruta = ruta;
        this.datos = datos;
    }

    Map<String, Object> datos() {
        return datos;
    }

    public String getId() {
        return ruta.substring(ruta.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return datos != null;
    }

    public <T> T toObject(Class<T> clase) {
        if (datos == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        T objeto = (T) convertir(datos, clase, ruta);
        return objeto;
    }

    private static Object convertir(Object valor, Type tipo, String donde) {
        if (tipo instanceof WildcardType) {
            tipo = ((WildcardType) tipo).getUpperBounds()[0];
        }
        Class<?> clase = tipo instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) tipo).getRawType()
                : tipo instanceof Class ? (Class<?>) tipo : Object.class;
        if (valor == null) {
            return null;
        }
        if (clase == Object.class) {
            return valor;
        }
        if (clase == String.class) {
            if (!(valor instanceof String)) {
                throw fallo(valor, clase, donde);
            }
            return valor;
        }
        if (clase == boolean.class || clase == Boolean.class) {
            if (!(valor instanceof Boolean)) {
                throw fallo(valor, clase, donde);
            }
            return valor;
        }
        if (clase.isPrimitive() || Number.class.isAssignableFrom(clase)) {
            if (!(valor instanceof Number)) {
                throw fallo(valor, clase, donde);
            }
            Number n = (Number) valor;
            // Narrowing has no range check: a stored 4294967297 read into an int becomes 1, where
            // Firestore refuses any value outside the 32-bit range.
            if (clase == int.class || clase == Integer.class) return n.intValue();
            if (clase == long.class || clase == Long.class) return n.longValue();
            if (clase == double.class || clase == Double.class) return n.doubleValue();
            if (clase == float.class || clase == Float.class) return n.floatValue();
            if (clase == short.class || clase == Short.class) return n.shortValue();
            if (clase == byte.class || clase == Byte.class) return n.byteValue();
            return n;
        }
        if (clase == Timestamp.class || clase == Date.class) {
            if (!(valor instanceof Timestamp)) {
                throw fallo(valor, clase, donde);
            }
            return clase == Date.class ? ((Timestamp) valor).toDate() : valor;
        }
        if (clase.isEnum()) {
            for (Object constante : clase.getEnumConstants()) {
                if (((Enum<?>) constante).name().equals(valor)) {
                    return constante;
                }
            }
            throw fallo(valor, clase, donde);
        }
        if (Map.class.isAssignableFrom(clase)) {
            if (!(valor instanceof Map)) {
                throw fallo(valor, clase, donde);
            }
            Type tipoValor = argumento(tipo, 1);
            Map<String, Object> mapa = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) valor).entrySet()) {
                mapa.put((String) e.getKey(), convertir(e.getValue(), tipoValor, donde + "." + e.getKey()));
            }
            return mapa;
        }
        // Any Collection type is accepted and filled as an ArrayList, whereas Firestore's mapper
        // supports only List and rejects other collection types.
        if (Collection.class.isAssignableFrom(clase)) {
            if (!(valor instanceof List)) {
                throw fallo(valor, clase, donde);
            }
            Type tipoElemento = argumento(tipo, 0);
            List<Object> lista = new ArrayList<>();
            for (Object o : (List<?>) valor) {
                lista.add(convertir(o, tipoElemento, donde));
            }
            return lista;
        }
        if (!(valor instanceof Map)) {
            throw fallo(valor, clase, donde);
        }
        return llenar((Map<?, ?>) valor, clase, donde);
    }

    private static Type argumento(Type tipo, int i) {
        if (tipo instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) tipo).getActualTypeArguments();
            if (args.length > i) {
                return args[i];
            }
        }
        return Object.class;
    }

    private static Object llenar(Map<?, ?> datos, Class<?> clase, String donde) {
        Object objeto;
        try {
            Constructor<?> c = clase.getDeclaredConstructor();
            c.setAccessible(true);
            objeto = c.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Could not deserialize object. Class " + clase.getName()
                    + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<?, ?> e : datos.entrySet()) {
            String campo = (String) e.getKey();
            String lugar = donde + "." + campo;
            Method setter = buscarSetter(clase, campo);
            try {
                if (setter != null) {
                    Type tipo = setter.getGenericParameterTypes()[0];
                    Object convertido = convertir(e.getValue(), tipo, lugar);
                    if (convertido != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(objeto, convertido);
                    }
                    continue;
                }
                // Only public fields are found, and a key with neither setter nor field is dropped
                // in silence, while Firestore logs a warning for it unless the class has
                // @IgnoreExtraProperties.
                Field f = clase.getField(campo);
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                    continue;
                }
                Object convertido = convertir(e.getValue(), f.getGenericType(), lugar);
                if (convertido != null || !f.getType().isPrimitive()) {
                    f.set(objeto, convertido);
                }
            } catch (NoSuchFieldException sinCampo) {
                // campo desconocido: se ignora, como en el SDK
            } catch (ReflectiveOperationException error) {
                throw new RuntimeException("Could not deserialize " + lugar, error);
            }
        }
        return objeto;
    }

    private static Method buscarSetter(Class<?> clase, String campo) {
        if (campo.isEmpty()) {
            return null;
        }
        String nombre = "set" + Character.toUpperCase(campo.charAt(0)) + campo.substring(1);
        for (Method m : clase.getMethods()) {
            if (m.getName().equals(nombre) && m.getParameterTypes().length == 1 && !Modifier.isStatic(m.getModifiers())) {
                return m;
            }
        }
        return null;
    }

    private static RuntimeException fallo(Object valor, Class<?> clase, String donde) {
        return new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + valor.getClass().getName() + " to " + clase.getSimpleName() + " (found in field '" + donde + "')");
    }
}
