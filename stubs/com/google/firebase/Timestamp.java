// Stand-in for com.google.firebase.Timestamp (firebase-firestore, not served): a point in time
// kept as seconds and nanoseconds since the epoch, as the in-memory Firestore stores dates.
package com.google.firebase;

import java.util.Date;

public final class Timestamp {

    private final long seconds;
    private final int nanoseconds;

    public Timestamp(Date date) {
        long millis = date.getTime();
        long segundos = Math.floorDiv(millis, 1000L);
        this.seconds = segundos;
        this.nanoseconds = (int) (millis - segundos * 1000L) * 1000000;
    }

    public long getSeconds() {
        return seconds;
    }

    public Date toDate() {
        return new Date(seconds * 1000L + nanoseconds / 1000000);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Timestamp && ((Timestamp) o).seconds == seconds
                && ((Timestamp) o).nanoseconds == nanoseconds;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(seconds) * 31 + nanoseconds;
    }

    @Override
    public String toString() {
        return "Timestamp(seconds=" + seconds + ", nanoseconds=" + nanoseconds + ")";
    }
}
