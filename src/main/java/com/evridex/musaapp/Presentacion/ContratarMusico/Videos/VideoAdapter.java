/*
 * Binds a list of video address strings to a RecyclerView, one VideoView per row. Each row
 * inflates video_view, and its VideoView is given the parsed URI of the string at its position.
 * The list passed to the constructor is kept by reference: it sets the item count and is read on
 * every bind.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Videos;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    List<String> youtubeVideoList;

    public VideoAdapter(){

    }

    public VideoAdapter(List<String> youtubeVideoList){
        this.youtubeVideoList = youtubeVideoList;
    }
    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_view,parent,false);
        VideoViewHolder vh = new VideoViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // Only the URI is set here; nothing in this adapter starts playback.
        holder.videoWeb.setVideoURI(Uri.parse(youtubeVideoList.get(position)));
    }

    @Override
    public int getItemCount() {
        return youtubeVideoList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder{

        VideoView videoWeb;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            videoWeb = itemView.findViewById(R.id.videoWebView); //aqui se asigna la id del VideoView de video_view
        }
    }
}
