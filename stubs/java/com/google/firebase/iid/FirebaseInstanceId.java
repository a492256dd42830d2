// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): the served client needs the app's Google
// project and Firebase's servers, which this build has not (getInstance() would throw). It gives the running app an
// instance id and a push token made on the device; pushes reach the app through its messaging service's entry
// (see com.google.firebase.messaging.FirebaseMessagingService).
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String id = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.<InstanceIdResult>forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                // A new token each process; real tokens outlive app restarts.
                return "device:" + id;
            }
        });
    }
}
