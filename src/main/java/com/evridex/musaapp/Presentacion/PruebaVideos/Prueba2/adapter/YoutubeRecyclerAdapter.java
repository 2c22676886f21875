/*
 * Feeds a list of YoutubeVideo items to a RecyclerView. It inflates item_youtube_list for every
 * row and hands each bind to the shared BaseViewHolder, which records the position and calls clear
 * before the row reads its video. setItems can swap the whole list, and that redraws every row.
 * All rows report one view type, and the IYoutubeAdapter callback given at construction is stored
 * next to the list.
 */
package com.evridex.musaapp.Presentacion.PruebaVideos.Prueba2.adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evridex.musaapp.Presentacion.PruebaVideos.Prueba2.base.BaseViewHolder;
import com.evridex.musaapp.Presentacion.PruebaVideos.Prueba2.model.YoutubeVideo;
import com.evridex.musaapp.R;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.util.List;

public class YoutubeRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int VIEW_TYPE_NORMAL = 1;
    private List<YoutubeVideo> mYoutubeVideos;
    private IYoutubeAdapter iYoutubeAdapter;
    DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list reach the screen
     * only after notifyDataSetChanged or setItems.
     */
    public YoutubeRecyclerAdapter(List<YoutubeVideo> youtubeVideos, IYoutubeAdapter yl) {
        mYoutubeVideos = youtubeVideos;
        iYoutubeAdapter = yl;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youtube_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports no rows, so no position is bound.
        if (mYoutubeVideos != null && mYoutubeVideos.size() > 0) {
            return mYoutubeVideos.size();
        } else {
            return 0;
        }
    }

    public void setItems(List<YoutubeVideo> videos) {
        // Replaces the reference wholesale; notifyDataSetChanged makes every visible row rebind
        // because no finer change is reported.
        mYoutubeVideos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_NORMAL;
    }

    /**
     * Implemented by the host; fullScr receives a video id string.
     */
    public interface IYoutubeAdapter {
        void fullScr(String videoId);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.imageViewItem)
        ImageView imageViewItems;
        @BindView(R.id.btnPlay)
        ImageView playButton;
        @BindView(R.id.youtube_view)
        YouTubePlayerView youTubePlayerView;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three @BindView fields from the inflated row, and they stay
            // null until this runs.
            ButterKnife.bind(this, itemView);
        }

        public void onBind(int position) {
            // super.onBind stores the position and runs clear before the video at that position is
            // looked up.
            super.onBind(position);
            YoutubeVideo currentVideo = mYoutubeVideos.get(position);
        }

        @Override
        protected void clear() {

        }
    }
}
