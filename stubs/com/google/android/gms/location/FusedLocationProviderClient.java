// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location):
// the fused provider of Google Play services, which the host doesn't have. This one reads the
// platform's LocationManager: the newest last known fix of its enabled providers, and updates from
// them at the request's interval. Results arrive on the main looper, as the served client's do.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> escuchas = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        Location ultima = null;
        for (String proveedor : locationManager.getProviders(true)) {
            Location l = locationManager.getLastKnownLocation(proveedor);
            if (l != null && (ultima == null || l.getTime() > ultima.getTime())) {
                ultima = l;
            }
        }
        return resuelta(ultima);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationListener escucha = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        escuchas.put(callback, escucha);
        // A null looper gets the main looper in this stub, whereas the library's client delivers
        // callbacks on the calling thread's looper.
        Looper hilo = looper != null ? looper : Looper.getMainLooper();
        for (String proveedor : locationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(proveedor)) {
                // Only the request's interval reaches the platform here, with a minimum distance
                // of zero; the library's client also applies the priority and the fastest
                // interval.
                locationManager.requestLocationUpdates(proveedor, request.getInterval(), 0, escucha, hilo);
            }
        }
        return resuelta(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener escucha = escuchas.remove(callback);
        if (escucha != null) {
            locationManager.removeUpdates(escucha);
        }
        return resuelta(null);
    }

    private static <T> Task<T> resuelta(final T valor) {
        final TaskCompletionSource<T> fuente = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fuente.setResult(valor);
            }
        });
        return fuente.getTask();
    }
}
