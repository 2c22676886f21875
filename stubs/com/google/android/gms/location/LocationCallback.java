// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location): what the
// fused provider stand-in calls with each location update.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
