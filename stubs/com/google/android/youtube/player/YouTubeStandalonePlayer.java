// Stand-in for YouTubeStandalonePlayer of the YouTube Android Player API (a jar that Maven Central
// does not serve). Only createVideoIntent, as DialogoVerVideoListener calls it: it gives the Intent
// that opens the video in the YouTube app; the player itself is not rebuilt.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
    }
}
