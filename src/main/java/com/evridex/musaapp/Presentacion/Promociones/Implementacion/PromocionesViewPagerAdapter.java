/*
 * Pages a carousel of promotion images for a ViewPager, one page per Promocion. Each page inflates
 * item_dash and loads that promotion's urlFoto into it with Glide. The page is added to the
 * container and returned as its own key. destroyItem removes that same view, and isViewFromObject
 * matches it by identity.
 */
package com.evridex.musaapp.Presentacion.Promociones.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class PromocionesViewPagerAdapter extends PagerAdapter {


    private Context context;
    private final PromocionesViewPagerAdapter.AdaptadorListener listener;
    private LayoutInflater layoutInflater;
    /**
     * Promotions whose urlFoto fields give the page images; the list size is the page count.
     */
    private ArrayList<Promocion> urlsImagenes;

    public interface AdaptadorListener {

        void mostrarPromocionesActivity();

    }



    public PromocionesViewPagerAdapter(Context context, PromocionesViewPagerAdapter.AdaptadorListener listener,ArrayList<Promocion> urlsImagenes) {
        this.context = context;
        this.listener = listener;
        this.urlsImagenes = urlsImagenes;
        // Obtained once here and reused for every page.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return urlsImagenes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object objeto) {
        // The root of item_dash must be a ConstraintLayout, otherwise this cast, and the one in
        // destroyItem, throw ClassCastException.
        return view == (ConstraintLayout) objeto;
    }

    @Override
    public Object instantiateItem(ViewGroup contenedor, int posicion) {


        // Inflated unattached because PagerAdapter requires instantiateItem to add the page
        // itself, which happens below.
        View vistaCarrusel = layoutInflater.inflate(R.layout.item_dash, contenedor, false);
        ImageView imagenPropuesta = vistaCarrusel.findViewById(R.id.iv_item_dash);
        // Disk and memory caching are both off, so every time a page is created its image is
        // downloaded again. The placeholder and error image is the no-photo icon, and RGB_565 uses
        // 2 bytes per pixel instead of 4.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_perfil_sin_foto)
                .error(R.drawable.ic_perfil_sin_foto)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .timeout(10000)
                .fitCenter()
                .format(DecodeFormat.PREFER_RGB_565);

        Glide.with(context).load(urlsImagenes.get(posicion).urlFoto).apply(requestOptions).into(imagenPropuesta);
        contenedor.addView(vistaCarrusel);

        imagenPropuesta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The view itself is the key object, which is what isViewFromObject and destroyItem
        // expect.
        return vistaCarrusel;
    }

    @Override
    public void destroyItem(ViewGroup contenedor, int posicion, Object objeto) {
        // Removes the page created for this position once the pager drops it.
        contenedor.removeView((ConstraintLayout) objeto);
    }


}
