package com.evridex.musaapp.Presentacion.VanMusical;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part around the address screen: Play services' map renderer, which on a phone hands
 * the fragment a GoogleMap and draws what the app asks for (here it only records the markers and
 * camera moves), and the platform's geocoding service (Geocoder answers from a few known places).
 */
final class MapaAnfitrion implements InvocationHandler {

    final List<MarkerOptions> marcadores = new ArrayList<>();
    int movidasDeCamara;
    private Object alCargar;
    private Method onMapLoaded;

    /** Gives the fragment its map, as the renderer does once ready, and reports it loaded. */
    static MapaAnfitrion entregar(OnMapReadyCallback fragmento) throws Exception {
        MapaAnfitrion mapa = new MapaAnfitrion();
        // The renderer also sets up the factories behind CameraUpdate and BitmapDescriptor.
        for (Class<?> fabrica : new Class<?>[]{CameraUpdateFactory.class, BitmapDescriptorFactory.class})
            for (Method m : fabrica.getDeclaredMethods())
                if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInterface())
                    m.invoke(null, mapa.delegado(m.getParameterTypes()[0]));
        fragmento.onMapReady(new GoogleMap(mapa.delegado(IGoogleMapDelegate.class)));
        mapa.onMapLoaded.invoke(mapa.alCargar);
        return mapa;
    }

    @SuppressWarnings("unchecked")
    private <T> T delegado(Class<T> interfaz) {
        return (T) Proxy.newProxyInstance(interfaz.getClassLoader(), new Class<?>[]{interfaz}, this);
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] args) throws Exception {
        switch (m.getName()) {
            case "addMarker":
                marcadores.add((MarkerOptions) args[0]);
                return null;
            case "clear":
                marcadores.clear();
                return null;
            case "setOnMapLoadedCallback":
                alCargar = args[0];
                onMapLoaded = m.getParameterTypes()[0].getMethod("onMapLoaded");
                return null;
            case "animateCamera":
            case "moveCamera":
                movidasDeCamara++;
                return null;
        }
        if (m.getReturnType() == IObjectWrapper.class)
            return ObjectWrapper.wrap(args == null ? m.getName() : args[0]);
        if (m.getReturnType() == boolean.class)
            return false;
        if (m.getReturnType().isPrimitive() && m.getReturnType() != void.class)
            return m.getReturnType() == float.class ? (Object) 0f : m.getReturnType() == double.class ? (Object) 0d : (Object) 0;
        return null;
    }

    /** The platform's geocoder: the places it knows by name. */
    @Implements(Geocoder.class)
    public static class GeocoderAnfitrion {
        static final Map<String, Address> lugares = new HashMap<>();

        @Implementation
        protected List<Address> getFromLocationName(String nombre, int maximo) {
            Address lugar = lugares.get(nombre);
            return lugar == null ? Collections.<Address>emptyList() : Collections.singletonList(lugar);
        }
    }
}
