/*
 * Stand-in for firebase-iid's FirebaseInstanceId. The served class asks Google's servers for the app instance's FCM
 * registration token, which this machine can't reach; this one issues the instance's id and token itself, once per
 * process. pom.xml keeps the served FirebaseInstanceId classes out of target/classes so that this one is used.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instancia;

    private final String id = UUID.randomUUID().toString();
    private final String token = id + ":" + UUID.randomUUID().toString().replace("-", "");

    public static synchronized FirebaseInstanceId getInstance() {
        if (instancia == null)
            instancia = new FirebaseInstanceId();
        return instancia;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
