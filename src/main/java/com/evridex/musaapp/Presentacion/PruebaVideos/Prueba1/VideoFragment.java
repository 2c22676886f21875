/*
 * Fragment that lists a single YouTube video in a RecyclerView through VideoAdapter and forwards
 * the adapter's full-screen request to the host. The video id is taken from the last
 * slash-separated part of the videosContratar argument, so the fragment has to be created with
 * newInstance or given the same arguments. The adapter receives the view lifecycle owner before it
 * is attached, so its players follow the fragment's view. A full-screen request travels from
 * VideoAdapter through ActionVideoAdapter to iVideoFranget.
 */
package com.evridex.musaapp.Presentacion.PruebaVideos.Prueba1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Presentacion.PruebaVideos.Prueba2.model.YoutubeVideo;
import com.evridex.musaapp.R;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment {
    private View vista;

    RecyclerView recyclerViewFeed;
    VideoAdapter mRecyclerAdapter;

    /**
     * Called without a null check when a player goes full screen, so the host has to assign it
     * before then.
     */
    public IVideoFranget iVideoFranget;

    public interface IVideoFranget {
        void fullScr(String codigoVideo);
    }

    public VideoFragment() {

    }

    /**
     * Packs both values into the arguments bundle that prepareList reads after the view is
     * created.
     */
    public static VideoFragment newInstance(String videosContratar, int totalVideosContratar) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("videosContratar", videosContratar);
        args.putInt("totalVideosContratar", totalVideosContratar);

        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vista = inflater.inflate(R.layout.recycler_generico, container, false);

        inicializar();

        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*INICIALIZAR*/
    private void inicializar() {
        recyclerViewFeed = vista.findViewById(R.id.recyler_view);
        List<YoutubeVideo> youtubeVideoList = prepareList();

        mRecyclerAdapter = new VideoAdapter(youtubeVideoList, getContext(), new ActionVideoAdapter());
        // Set after construction but before setAdapter, so every holder the RecyclerView creates
        // later can register its player with this view lifecycle.
        mRecyclerAdapter.lifecycleOwner = getViewLifecycleOwner();
        recyclerViewFeed.setHasFixedSize(false);
        // Keeps up to 20 off-screen item views, so players scrolled away are rebound less often.
        recyclerViewFeed.setItemViewCacheSize(20);
        recyclerViewFeed.setDrawingCacheEnabled(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewFeed.setLayoutManager(mLayoutManager);
        recyclerViewFeed.setItemAnimator(new DefaultItemAnimator());
        recyclerViewFeed.setAdapter(mRecyclerAdapter);
    }

    /**
     * Bridges VideoAdapter's callback to the host's IVideoFranget, passing the video id unchanged.
     */
    private class ActionVideoAdapter implements VideoAdapter.IYoutubeAdapter {
        @Override
        public void fullScr(String urlVideo) {
            iVideoFranget.fullScr(urlVideo);
        }
    }

    public void cargarVideo() {
    }

    public void quitarFragmento() {
    }

    public void comenzar() {
    }


    /**
     * Builds a list holding exactly one YoutubeVideo, with id 1 and a blank title.
     */
    private List<YoutubeVideo> prepareList() {
        String videosContratar = getArguments().getString("videosContratar");

        List<YoutubeVideo> youtubeVideoList = new ArrayList<>();

        // The last element is the id: "x/y/abc123" gives "abc123", a value with no slash is used
        // whole, and a trailing slash is dropped by split, so "x/abc123/" still gives "abc123".
        String[] url = videosContratar.split("/");

        YoutubeVideo youtubeVideo;
        youtubeVideo = new YoutubeVideo();
        youtubeVideo.setId(1);
        // The thumbnail URL is built from the same id that the player loads.
        youtubeVideo.setImageUrl("https://i.ytimg.com/vi/"+url[url.length -1]+"/maxresdefault.jpg");
        youtubeVideo.setTitle(" ");
        youtubeVideo.setVideoId(url[url.length-1]);
        youtubeVideoList.add(youtubeVideo);

        return youtubeVideoList;
    }


}
