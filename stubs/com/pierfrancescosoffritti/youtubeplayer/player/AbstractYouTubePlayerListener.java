// Stand-in for com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener (the old
// YouTube player library, not served by the registry): the player's events, of which the app uses
// onReady only.
package com.pierfrancescosoffritti.youtubeplayer.player;

public abstract class AbstractYouTubePlayerListener {
    /** The player can load videos. */
    public void onReady() {
    }
}
