// Stand-in for com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener (the
// old YouTube player library, not served by the registry): told when the player view enters or
// leaves full screen.
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerFullScreenListener {
    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
