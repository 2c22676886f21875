// Stand-in for com.google.android.gms.location.SettingsClient (play-services-location): the served
// one asks Google Play services, which the host doesn't have. This one asks the platform's
// LocationManager whether a location provider is on; when none is, it fails as the served client
// does, with a resolvable error whose resolution opens the system's location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SettingsClient {

    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        final TaskCompletionSource<LocationSettingsResponse> fuente = new TaskCompletionSource<>();
        LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        final boolean encendida = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (encendida) {
                    fuente.setResult(new LocationSettingsResponse());
                } else {
                    PendingIntent ajustes = PendingIntent.getActivity(context, 0,
                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                    fuente.setException(new ResolvableApiException(
                            new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "location off", ajustes)));
                }
            }
        });
        return fuente.getTask();
    }
}
