package com.evridex.musaapp.Presentacion.VanMusical;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's geocoding service: Geocoder answers from the places it knows by name (Robolectric's own shadow covers
 * only the listener variant; the blocking call the app makes would wait on a service that isn't there).
 */
@Implements(Geocoder.class)
public class GeocoderAnfitrion {
    static final Map<String, Address> lugares = new HashMap<>();

    @Implementation
    protected List<Address> getFromLocationName(String nombre, int maximo) {
        Address lugar = lugares.get(nombre);
        return lugar == null ? Collections.<Address>emptyList() : Collections.singletonList(lugar);
    }
}
