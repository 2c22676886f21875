/*
 * Pages a list of image URLs for a ViewPager, one slidingimages_layout page per URL, each loaded
 * through loadProfilePicUrl. Each page view is added to the container and returned as its own key,
 * and destroyItem removes it again. No pager state is saved or restored.
 */
package com.evridex.musaapp.Presentacion.Promociones.Implementacion;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.ExtensionsKt;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {


    /**
     * Image URLs shown in order; the list size is the page count.
     */
    private ArrayList<String> IMAGES;
    private LayoutInflater inflater;
    private Context context;


    public SlidingImage_Adapter(Context context, ArrayList<String> IMAGES) {
        this.context = context;
        this.IMAGES=IMAGES;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key passed here is the view returned by instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Inflated unattached and added below, as PagerAdapter requires.
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        final ImageView imageView = imageLayout.findViewById(R.id.image);

        ExtensionsKt.loadProfilePicUrl(imageView, IMAGES.get(position));

        // Inserted at child index 0 of the container.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the page view itself as the key.
        return view.equals(object);
    }

    /**
     * Left empty, so restoring the pager puts nothing back for this adapter.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means there is no adapter state to save.
        return null;
    }
}
