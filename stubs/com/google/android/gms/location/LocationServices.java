// Stand-in for com.google.android.gms.location.LocationServices (play-services-location): the served
// one hands out clients that talk to Google Play services, which the host (Robolectric) doesn't have,
// so their tasks never finish. These clients hand on to the platform's LocationManager instead.
// pom.xml must keep the served LocationServices, FusedLocationProviderClient, SettingsClient,
// LocationRequest, LocationSettingsRequest, LocationSettingsResponse, LocationCallback and
// LocationResult classes out of target/classes so that these are used.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
