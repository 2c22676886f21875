package com.evridex.musaapp.Utilidades;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Al crearse esta clase, debe verificar que el usuario tenga GPS, y activo. Ya después de eso, se empezara
 * a monitorear la ubicación.
 */

public class GPSManejador {

    private LocationManager manager;
    private LocationListener locationListener;
    private Context context;
    private boolean tieneSensor = false;
    /**
     * Minimum time in milliseconds between updates. Together with minDistance 0, updates arrive
     * every 500 ms even when the device has not moved.
     */
    private long timePeriodic = 500;
    private float minDistance = 0;
    private GPSManagerListener listener;
    private long rol;

    /**
     * The feature check runs inside the constructor, so listener callbacks can fire before
     * construction returns. The int role is widened to long.
     */
    public GPSManejador(Context c, GPSManagerListener l, int r) {
        context = c;
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        listener = l;
        rol = r;
        tieneGPS();
    }

    private void tieneGPS() {
        if (!context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_LOCATION)) {
            // tieneSensor stays false here, so ultimaPosicion does nothing from then on.
            listener.sinGPS();
        } else {
            tieneSensor = true;
            verificarGPS();
        }
    }

    private void verificarGPS() {
        boolean estaHabilitado = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!estaHabilitado) {
            // A disabled GPS provider is reported through habilitarUbicacion, the same callback
            // used when location is switched off.
            listener.habilitarUbicacion();
        }
    }

    public void ultimaPosicion() {
        if (!tieneSensor) return;
        // All three permissions (fine, coarse and network state) must be granted. Any single
        // denial stops the request.
        if (!permisosHabilitados()) {
            listener.habilitarPermisos();
            return;
        }
        // getProviders(true) lists only enabled providers, so an empty list means location is
        // switched off entirely.
        if (manager.getProviders(true).isEmpty()) {
            listener.habilitarUbicacion();
            return;
        }
        monitor();
    }

    private boolean permisosHabilitados() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_DENIED) {
            return false;
        }
        return true;

    }

    private boolean hasInternet() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            } else {
                NetworkInfo n = cm.getActiveNetworkInfo();

                if (n == null) {
                    return false;
                } else {
                    return n.isConnected();
                }
            }
        } catch (Exception err) {
            Log.e("HasInternet", err.getMessage());
            return false;
        }
    }

    private boolean containsProvider(String s) {
        List<String> providers = manager.getProviders(true);
        for (String n : providers) {
            if (n.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Esto actualiza la ubicación actual y también selecciona la mejor herramienta para hacerlo.
     */
    private void monitor() {
        // Priority order is network (only when connected), then GPS, then passive. If none is
        // enabled, nothing is requested and no callback fires.
        String provName = "";
        if (hasInternet() && containsProvider(LocationManager.NETWORK_PROVIDER)) {
            provName = LocationManager.NETWORK_PROVIDER;
        } else {
            if (containsProvider(LocationManager.GPS_PROVIDER)) {
                provName = LocationManager.GPS_PROVIDER;
            } else {
                if (containsProvider(LocationManager.PASSIVE_PROVIDER)) {
                    provName = LocationManager.PASSIVE_PROVIDER;
                } else {
                    return;
                }
            }
        }
        // Reusing one listener means a repeated call replaces the earlier request instead of
        // stacking a second one.
        if (locationListener == null) {
            locationListener = new Action();
        }

        // Without a Looper argument, updates are delivered on the calling thread's Looper, so this
        // must run on a thread that has one.
        manager.requestLocationUpdates(provName, timePeriodic, minDistance, locationListener);
    }

    /**
     * Stops the updates that ultimaPosicion started, for the owning screen to call when it is
     * destroyed. Nothing happens if no request was made.
     */
    public void pararLaLocalizacion() {
        if (locationListener != null) {
            manager.removeUpdates(locationListener);
        }
    }

    /**
     * Por este listener es que se monitorea si cambia de ubicacion o no.
     */
    private class Action implements LocationListener {

        /**
         * The context must be a FragmentActivity, or the cast fails. Each fix is passed on that
         * activity's UI thread.
         */
        @Override
        public void onLocationChanged(final Location location) {
            ((FragmentActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.setLocation(location);
                    // Role 0 takes a single fix and then stops updates. Every other role keeps
                    // receiving them until pararLaLocalizacion.
                    if (rol == Long.parseLong("0"))
                        manager.removeUpdates(Action.this);
                }
            });
        }

        @Override
        public void onProviderDisabled(String s) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

    }

    /**
     * Interfaz que contiene los diferentes estados de GPS
     */
    public interface GPSManagerListener {
        void sinGPS();

        void habilitarPermisos();

        void habilitarUbicacion();

        void setLocation(Location location);
    }
}
