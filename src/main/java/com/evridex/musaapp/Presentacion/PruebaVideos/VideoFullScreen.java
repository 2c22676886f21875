/*
 * Activity that plays one YouTube video in full screen and closes itself when the user leaves full
 * screen. The video id comes from the "urlVideo" intent extra, is loaded once the player reports
 * ready, and full screen is entered right after loading. The player view is kept in a field, so
 * onDestroy can release it.
 */
package com.evridex.musaapp.Presentacion.PruebaVideos;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evridex.musaapp.Presentacion.PruebaVideos.Prueba2.adapter.YoutubeRecyclerAdapter;
import com.evridex.musaapp.R;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

public class VideoFullScreen extends AppCompatActivity {
    YoutubeRecyclerAdapter mRecyclerAdapter;
    private YouTubePlayerView playerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_full_screen);
        YouTubePlayerView youTubePlayerView = findViewById(R.id.ypvFull);
        playerView = youTubePlayerView;

        // The extra is required and is passed unchanged to loadVideo, so it has to hold a video id
        // rather than a full link.
        String urlVideo = getIntent().getExtras().getString("urlVideo");

        youTubePlayerView.initialize(youTubePlayer -> {
            youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady() {
                    youTubePlayer.loadVideo(urlVideo,0);
                    // The exit listener is added after entering full screen, so only a later exit
                    // finishes the activity.
                    youTubePlayerView.enterFullScreen();
                    youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
                        @Override
                        public void onYouTubePlayerEnterFullScreen() {
                        }

                        @Override
                        public void onYouTubePlayerExitFullScreen() {
                            finish();
                        }
                    });
                }
            });
        }, true);



    }

    @Override
    protected void onDestroy() {
        // Releases the player before the superclass teardown runs.
        playerView.release();
        super.onDestroy();
    }
}
