/*
 * ViewPager adapter that shows one page per YoutubeVideo, with its thumbnail and a play icon but
 * no player. Each page is inflated from item_youtube_list, sized to the screen width through the
 * shared displayMetrics, filled by Glide when the item has an image URL, and added to the
 * container by instantiateItem. The inflated view itself is the page key, which isViewFromObject
 * and destroyItem compare against and remove.
 */
package com.evridex.musaapp.Presentacion.PruebaVideos.Prueba1;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Presentacion.PruebaVideos.Prueba2.model.YoutubeVideo;
import com.evridex.musaapp.R;

import java.util.List;

public class VideoVPAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<YoutubeVideo> mYoutubeVideos;
    /**
     * Shared by every page and refilled with the current screen metrics each time a page is
     * instantiated.
     */
    DisplayMetrics displayMetrics = new DisplayMetrics();

    public interface AdaptadorListener {
        void mostrarPromocionesActivity();
    }

    public VideoVPAdapter(Context context, List<YoutubeVideo> mYoutubeVideos) {
        this.context = context;
        this.mYoutubeVideos = mYoutubeVideos;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return mYoutubeVideos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The cast means the root of item_youtube_list has to be a ConstraintLayout, otherwise a
        // ClassCastException is thrown before the comparison.
        return view == (ConstraintLayout) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.item_youtube_list, container, false);

        ImageView imageViewPlay = view.findViewById(R.id.btnPlay);
        ImageView imageViewItem = view.findViewById(R.id.imageViewItem);

        // Shows the list size as a short toast every time a page is instantiated.
        Toast.makeText(context, "" + mYoutubeVideos.size(), Toast.LENGTH_SHORT).show();


        YoutubeVideo youtubeVideo = mYoutubeVideos.get(position);

        /**************************************************
         OBTENER ALTO Y ANCHO DEL CELUAR USUARIO
         **************************************************/
        Activity activity = (Activity) view.getContext();
        // The item view's context is cast to Activity, so the adapter has to be built with an
        // Activity context.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        /**************************************************
         CARGAR IMAGEN EN IMAGEVIEW
         ***************************************************/
        if (youtubeVideo.getImageUrl() != null) {
            Glide.with(view.getContext())
                    .load(youtubeVideo.getImageUrl())
                    .apply(new RequestOptions().override(width - 36, 200))
                    .into(imageViewItem);
        }

        /**************************************************
         MOSTRAR VISUALMENTE LA IMAGE DEL VIDEO Y EL PLAY
         **************************************************/
        imageViewItem.setVisibility(View.VISIBLE);
        imageViewPlay.setVisibility(View.VISIBLE);

        // PagerAdapter expects instantiateItem to add the page itself; returning the same view
        // makes it the key matched later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ConstraintLayout) object);
    }


}
