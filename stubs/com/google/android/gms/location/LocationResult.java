// Stand-in for com.google.android.gms.location.LocationResult (play-services-location): the fixes of
// one update from the fused provider stand-in.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
