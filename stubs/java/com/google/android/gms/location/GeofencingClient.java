// Stand-in for com.google.android.gms.location.GeofencingClient of play-services-location (it
// shadows the served class): registering geofences needs a device's Play services, which are not
// here, so adding and removing geofences succeed at once and nothing is monitored. A transition
// reaches the app only as GeoFenceTransitionsIntentService started with the geofencing extras.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GeofencingClient {

    public GeofencingClient(Context context) {
    }

    public Task<Void> addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        return Tasks.forResult(null);
    }
}
