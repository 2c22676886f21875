/*
 * Wraps the fused location provider for one activity. createLocationRequest checks the device
 * location settings against a high-accuracy request. If they pass, darUltimaLocalizacion reports
 * the last known fix through listener.exito and then starts periodic fixes delivered through
 * listener.actualizacion. The request and callback are kept in fields shared by these steps, and
 * pararLaLocalizacion stops updates only once a callback exists.
 */
package com.evridex.musaapp.Repositorios.ManejadorLocalizacion;

import android.Manifest;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener;

public class Localizacion {
    private AppCompatActivity activity;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationCallback locationCallback;

    public Localizacion(AppCompatActivity activity){
        this.activity = activity;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity);
    }

    public void createLocationRequest(IProductionListener listener, String etiqueta){
        locationRequest = LocationRequest.create();
        // Asks for a fix about every 60000 ms (one minute) and accepts fixes no faster than every
        // 45000 ms (45 seconds).
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(45000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(activity);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        // Listeners bound to the activity are dropped when it stops, so a check that completes
        // after that reports nothing.
        task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                darUltimaLocalizacion(listener,etiqueta);
            }
        });
        task.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ResolvableApiException){
                    try {
                        ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                        // The user's choice reaches the activity's onActivityResult with request
                        // code 5000; on this path neither exito nor falla is called.
                        resolvableApiException.startResolutionForResult(activity,5000);
                    } catch (IntentSender.SendIntentException sendIntentException) {
                        listener.falla(etiqueta);
                    }
                } else {
                    listener.falla(etiqueta);
                }
            }
        });
    }


    private void darUltimaLocalizacion(IProductionListener listener, String etiqueta) {
        // Either permission is enough; only when both are missing does it fail, and it uses the
        // fixed code "sinPermisoGPS" instead of the caller's etiqueta.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.falla("sinPermisoGPS");
            return;
        }
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(activity, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // getLastLocation yields null when no fix is cached; then nothing is reported
                // here, but periodic updates still start below.
                if (location != null){
                    listener.exito(etiqueta, location);
                }
            }
        });
        // The callback must be built before requestLocationUpdates; otherwise locationCallback
        // would still be null there. A null looper means callbacks run on the calling thread's
        // Looper.
        actualizacionesLocalizacion(listener,etiqueta);
        fusedLocationProviderClient.requestLocationUpdates(locationRequest,locationCallback,null);
    }

    private void actualizacionesLocalizacion(IProductionListener listener, String etiqueta){
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // One result can batch several fixes, and each is passed to actualizacion in order
                // with the same etiqueta.
                for (Location location : locationResult.getLocations()) {
                    listener.actualizacion(etiqueta,location);
                }
            }
        };
    }

    /**
     * Does nothing if darUltimaLocalizacion has never run, because no callback exists yet.
     */
    public void pararLaLocalizacion(){
        if (this.locationCallback != null){
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }
}
