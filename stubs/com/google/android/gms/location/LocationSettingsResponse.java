// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location): the
// answer of the SettingsClient stand-in when location is on; the app reads nothing from it.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
