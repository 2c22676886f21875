package com.evridex.musaapp;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a map: the renderer that Google Play services would load. It hands the app's fragment a
 * GoogleMap, tells it when the map has loaded, and keeps what the app asked it to draw (markers, route lines,
 * camera moves) instead of drawing it.
 */
public final class MapaAnfitrion implements InvocationHandler {

    public final List<MarkerOptions> marcadores = new ArrayList<>();
    public final List<PolylineOptions> lineas = new ArrayList<>();
    public int movidasDeCamara;
    private Object alCargar;
    private Method onMapLoaded;

    /** Gives the fragment its map, as the renderer does once ready, and reports it loaded. */
    public static MapaAnfitrion entregar(OnMapReadyCallback fragmento) throws Exception {
        MapaAnfitrion mapa = new MapaAnfitrion();
        // The renderer also sets up the factories behind CameraUpdate and BitmapDescriptor.
        for (Class<?> fabrica : new Class<?>[]{CameraUpdateFactory.class, BitmapDescriptorFactory.class})
            for (Method m : fabrica.getDeclaredMethods())
                if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInterface())
                    m.invoke(null, mapa.delegado(m.getParameterTypes()[0]));
        fragmento.onMapReady(new GoogleMap(mapa.delegado(IGoogleMapDelegate.class)));
        if (mapa.alCargar != null)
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
                break;
            case "addPolyline":
                lineas.add((PolylineOptions) args[0]);
                break;
            case "clear":
                marcadores.clear();
                lineas.clear();
                break;
            case "setOnMapLoadedCallback":
                alCargar = args[0];
                onMapLoaded = m.getParameterTypes()[0].getMethod("onMapLoaded");
                onMapLoaded.setAccessible(true);
                break;
            case "animateCamera":
            case "moveCamera":
                movidasDeCamara++;
                break;
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                return "MapaAnfitrion";
        }
        Class<?> tipo = m.getReturnType();
        if (tipo == IObjectWrapper.class)
            return ObjectWrapper.wrap(args == null ? m.getName() : args[0]);
        if (tipo.isInterface())
            return delegado(tipo);
        if (tipo == boolean.class)
            return false;
        if (tipo.isPrimitive() && tipo != void.class)
            return tipo == float.class ? (Object) 0f : tipo == double.class ? (Object) 0d : tipo == long.class ? (Object) 0L : (Object) 0;
        return null;
    }
}
