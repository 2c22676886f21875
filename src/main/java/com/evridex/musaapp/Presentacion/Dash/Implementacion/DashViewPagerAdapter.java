/*
 * Pager adapter for the dashboard promotion banners: one page per Promocion, each showing its
 * image loaded with Glide. A tap on any page calls the listener to open the promotions screen,
 * whichever page it is.
 */
package com.evridex.musaapp.Presentacion.Dash.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class DashViewPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<Promocion> urlsImagenes;
    private LayoutInflater layoutInflater;
    private final AdaptadorListener listener;

    public DashViewPagerAdapter(Context context, AdaptadorListener listener, ArrayList<Promocion> urlsImagenes){
        this.context = context;
        this.listener = listener;
        this.urlsImagenes = urlsImagenes;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return urlsImagenes.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object returned by instantiateItem is the page view itself, so an identity
        // comparison matches them. The cast requires the root of item_dash to be a
        // ConstraintLayout.
        return view == (ConstraintLayout) object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = layoutInflater.inflate(R.layout.item_dash, container, false);
        ImageView imagenViewPager = itemView.findViewById(R.id.iv_item_dash);
        // fitCenter scales the whole image into the view. ALL caches both the downloaded and the
        // resized image on disk, and HIGH priority asks Glide to load this image ahead of normal
        // requests. thumbnail(0.5f) shows a half-size version first.
        RequestOptions option = new RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);

        Glide.with(context).load(urlsImagenes.get(position).urlFoto).apply(option).thumbnail(0.5f).into(imagenViewPager);
        itemView.setOnClickListener(v -> listener.mostrarPromocionesActivity());
        // The pager expects instantiateItem to add the view to the container itself; destroyItem
        // removes the same object.
        container.addView(itemView);
        return itemView;    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ConstraintLayout) object);
    }

    public interface AdaptadorListener{
        void mostrarPromocionesActivity();
    }
}
