/*
 * Shows a musician's videos as ViewPager pages, one VideoFragment per URL, with a horizontal row
 * of position dots from CirculoAdapter beneath them. newInstance stores the URLs under indexed
 * keys together with a count, and onCreateView reads them back in order to build the pages. The
 * dot row is rebuilt from scratch whenever the pager's scroll state changes or a dot is tapped,
 * and each rebuild is given the current page. A full-screen request from any video goes through
 * AccionesVideoFragment to the host-assigned iVideosMusicoFragment.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.ChildFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Presentacion.Dash.Implementacion.CirculoAdapter;
import com.evridex.musaapp.Presentacion.PruebaVideos.Prueba1.VideoFragment;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.SectionsPageAdapter;

import java.util.ArrayList;

public class VideosMusicoFragment extends BaseFragment {

    private static final String TAG = "TabVideos";
    /**
     * Assigned by the host; AccionesVideoFragment calls it without a null check.
     */
    public IVideosMusicoFragment iVideosMusicoFragment;
    RecyclerView rvCirculos;
    ViewPager viewPager;

    public static VideosMusicoFragment newInstance(ArrayList<String> urls) {
        VideosMusicoFragment f = new VideosMusicoFragment();
        Bundle args = new Bundle();
        // Counts the URLs stored and becomes the totalVideosContratar value.
        int i = 0;

        // Keys are videosContratar0, videosContratar1 and so on, so two URLs give those two keys
        // and a count of 2. A null list throws inside the loop, the exception is swallowed and the
        // count stays 0, which shows the no-videos message.
        try {
            for (String url : urls) {
                args.putString("videosContratar" + i, url);
                ++i;
            }
        } catch (Exception e) {
        }

        args.putInt("totalVideosContratar", i);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contratar_musico_videos, container, false);
        viewPager = view.findViewById(R.id.pager_videos);
        rvCirculos = view.findViewById(R.id.recyclerView3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvCirculos.setLayoutManager(linearLayoutManager);
        rvCirculos.setHasFixedSize(true);
        rvCirculos.setItemViewCacheSize(20);
        rvCirculos.setDrawingCacheEnabled(true);
        rvCirculos.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        SectionsPageAdapter adapter = new SectionsPageAdapter(getChildFragmentManager());
        int totalVideos = getArguments().getInt("totalVideosContratar");

        // With no videos the pager stays empty and the placeholder message is shown.
        if (totalVideos == 0) {
            view.findViewById(R.id.noVideos).setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < totalVideos; i++) {
            String urlVideo = getArguments().getString("videosContratar" + i);
            VideoFragment videoFragment = VideoFragment.newInstance(urlVideo, i);
            // Each page gets its own listener instance, which forwards full-screen requests
            // upward.
            videoFragment.iVideoFranget = new AccionesVideoFragment();
            adapter.addFragment(videoFragment, "Video " + i);
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Any page selection hides the placeholder, which only appears when totalVideos is
                // 0.
                view.findViewById(R.id.noVideos).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        ArrayList<String> puntos = new ArrayList<>();
        // One dot label per page, from "0" to count-1; with no pages the loop does not run and the
        // list is empty.
        for (int i = 0; i <= viewPager.getAdapter().getCount() - 1; i++) {
            puntos.add("" + i);
        }
        // The pager's current item is passed so that the dots start in step with the page on
        // screen.
        CirculoAdapter adapter2 = new CirculoAdapter(getContext(), new AccionesCirculoAdapter(), puntos, viewPager.getCurrentItem(), 1);
        rvCirculos.setAdapter(adapter2);

        // This second listener keeps the dots in step with swipes: each scroll-state change,
        // including the settle at the end of a swipe, rebuilds the dot adapter with the page the
        // pager now reports.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any exception during the rebuild is ignored, and the previous dot adapter stays
                // in place.
                try {
                    ArrayList<String> puntos = new ArrayList<>();
                    for (int i = 0; i <= viewPager.getAdapter().getCount() - 1; i++) {
                        puntos.add("" + i);
                    }
                    CirculoAdapter adapter2 = new CirculoAdapter(getContext(), new AccionesCirculoAdapter(), puntos, viewPager.getCurrentItem(), 1);
                    rvCirculos.setAdapter(adapter2);
                } catch (Exception ignored) {
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface IVideosMusicoFragment {
        void fullScr(String url);
    }

    private class AccionesCirculoAdapter implements CirculoAdapter.CirculoListenes {
        @Override
        public void cambiarP(int p) {
            // Moves the pager to the tapped dot p, then rebuilds the dots by passing p directly
            // instead of reading the pager back. A failure at any step is swallowed.
            try {
                viewPager.setCurrentItem(p);
                ArrayList<String> puntos = new ArrayList<>();
                for (int i = 0; i <= viewPager.getAdapter().getCount() - 1; i++) {
                    puntos.add("" + i);
                }
                CirculoAdapter adapter2 = new CirculoAdapter(getContext(), new AccionesCirculoAdapter(), puntos, p, 1);
                rvCirculos.setAdapter(adapter2);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Relays a video page's full-screen URL to the fragment's host.
     */
    private class AccionesVideoFragment implements VideoFragment.IVideoFranget {
        @Override
        public void fullScr(String url) {
            iVideosMusicoFragment.fullScr(url);
        }
    }
}
