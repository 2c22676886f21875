package com.evridex.musaapp.Presentacion.EstadoShowCliente;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the map: the renderer that Google Play services would load. It hands the app a
 * GoogleMap, tells it when the map has loaded, and keeps what the app asked it to draw.
 */
final class MapaAnfitrion implements InvocationHandler {

    final List<MarkerOptions> marcadores = new ArrayList<>();
    final List<PolylineOptions> lineas = new ArrayList<>();
    private Object alCargar;

    GoogleMap mapa() {
        CameraUpdateFactory.zza(delegado(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(delegado(com.google.android.gms.internal.maps.zze.class));
        return new GoogleMap(delegado(IGoogleMapDelegate.class));
    }

    /** The map finished loading (GoogleMap.OnMapLoadedCallback). */
    void cargado() throws Exception {
        Method m = alCargar.getClass().getMethod("onMapLoaded");
        m.setAccessible(true);
        m.invoke(alCargar);
    }

    @SuppressWarnings("unchecked")
    private <T> T delegado(Class<T> tipo) {
        return (T) Proxy.newProxyInstance(tipo.getClassLoader(), new Class<?>[]{tipo}, this);
    }

    @Override
    public Object invoke(Object proxy, Method metodo, Object[] args) {
        switch (metodo.getName()) {
            case "setOnMapLoadedCallback": alCargar = args[0]; break;
            case "addMarker": marcadores.add((MarkerOptions) args[0]); break;
            case "addPolyline": lineas.add((PolylineOptions) args[0]); break;
            case "clear": marcadores.clear(); lineas.clear(); break;
            case "hashCode": return System.identityHashCode(proxy);
            case "equals": return proxy == args[0];
            case "toString": return "MapaAnfitrion";
            default: break;
        }
        Class<?> r = metodo.getReturnType();
        if (r.isInterface()) return delegado(r);
        if (r == boolean.class) return false;
        if (r == int.class) return 0;
        if (r == float.class) return 0f;
        if (r == double.class) return 0d;
        if (r == long.class) return 0L;
        return null;
    }
}
