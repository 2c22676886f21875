// Stand-in for com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerInitListener (the old
// YouTube player library, not served by the registry): told the player once the view is initialised.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
