/*
 * RecyclerView adapter that shows each YoutubeVideo in its own YouTubePlayerView and turns a
 * player's full-screen request into a callback. Each holder registers its player view as an
 * observer of lifecycleOwner when it is created, so lifecycleOwner has to be set before the
 * RecyclerView creates holders. Binding adds a listener that waits for the player to be ready,
 * loads the video id from time zero, pauses it, and then adds a full-screen listener. Entering
 * full screen pauses the player, leaves full screen at once and passes the video id to
 * IYoutubeAdapter.fullScr.
 */
package com.evridex.musaapp.Presentacion.PruebaVideos.Prueba1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.PruebaVideos.Prueba2.model.YoutubeVideo;
import com.evridex.musaapp.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    List<YoutubeVideo> youtubeVideoList;
    Context context;

    /**
     * Called without a null check when a player enters full screen, so it has to be non-null by
     * then; the two-argument-free constructor leaves it unset.
     */
    private IYoutubeAdapter iYoutubeAdapter;
    /**
     * The host fragment's view lifecycle: the players follow it and are released with the view.
     */
    LifecycleOwner lifecycleOwner;

    /**
     * Receives the video id, not a URL, of the item whose player asked for full screen.
     */
    public interface IYoutubeAdapter {
        void fullScr(String urlVideo);
    }

    public VideoAdapter() {

    }

    public VideoAdapter(List<YoutubeVideo> youtubeVideoList, Context context, IYoutubeAdapter iYoutubeAdapter) {
        this.youtubeVideoList = youtubeVideoList;
        this.context = context;
        this.iYoutubeAdapter = iYoutubeAdapter;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youtube_list, parent, false);
        return new VideoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // Delegates to setVideos with the item at position, which stays in range while
        // getItemCount reports this same list's size.
        holder.setVideos(youtubeVideoList.get(position));
    }

    @Override
    public int getItemCount() {
        return youtubeVideoList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        YouTubePlayerView videoWeb;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoWeb = itemView.findViewById(R.id.youtube_view);
            // lifecycleOwner is read only here, when the holder is created; a holder made while it
            // is still null never has its player tied to a lifecycle.
            if (lifecycleOwner != null) {
                lifecycleOwner.getLifecycle().addObserver(videoWeb);
            }
        }

        public void setVideos(YoutubeVideo video) {
            videoWeb.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(@NotNull YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    // The video loads from second 0 and is paused straight away, so the item shows
                    // it without continuing to play.
                    youTubePlayer.loadVideo(video.getVideoId(), 0);
                    youTubePlayer.pause();

                    // Added inside onReady so the listener can capture this youTubePlayer and
                    // pause it.
                    videoWeb.addFullScreenListener(new YouTubePlayerFullScreenListener() {
                        @Override
                        public void onYouTubePlayerEnterFullScreen() {
                            youTubePlayer.pause();
                            // Leaving full screen immediately keeps the in-list player at its
                            // normal size; only the callback carries the request onward.
                            videoWeb.exitFullScreen();
                            iYoutubeAdapter.fullScr(video.getVideoId());

                        }

                        @Override
                        public void onYouTubePlayerExitFullScreen() {
                        }
                    });

                }
            });
        }
    }
}
