// Stand-in for com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView (the old YouTube
// player library, not served by the registry): a FrameLayout that holds the served player view
// (androidyoutubeplayer core 11) and hands initialisation, full screen and its listeners on to it.
package com.pierfrancescosoffritti.youtubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {
    private final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView reproductor;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The served view loads its player page as soon as it is built (and follows network
        // changes itself).
        reproductor = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView(context);
        addView(reproductor, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Hands the player to initListener at once; its listeners hear onReady once the served
     * player's page is ready. handleNetworkEvents: the served view always does.
     */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        initListener.onInitSuccess(new YouTubePlayer(reproductor));
    }

    public void enterFullScreen() {
        reproductor.enterFullScreen();
    }

    public void addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        reproductor.addFullScreenListener(new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                listener.onYouTubePlayerEnterFullScreen();
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                listener.onYouTubePlayerExitFullScreen();
            }
        });
    }

    public void release() {
        reproductor.release();
    }
}
