// Stand-in for com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer (the old YouTube player
// library, not served by the registry): the player of a YouTubePlayerView, handing its listeners and
// videos on to the served player (androidyoutubeplayer core 11) inside that view.
package com.pierfrancescosoffritti.youtubeplayer.player;

import androidx.annotation.NonNull;

public class YouTubePlayer {
    private final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView reproductor;

    YouTubePlayer(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView reproductor) {
        this.reproductor = reproductor;
    }

    public void addListener(AbstractYouTubePlayerListener listener) {
        reproductor.addYouTubePlayerListener(new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                listener.onReady();
            }
        });
    }

    /** Loads and plays videoId from startSeconds, as soon as the served player is ready. */
    public void loadVideo(String videoId, float startSeconds) {
        reproductor.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.loadVideo(videoId, startSeconds));
    }
}
