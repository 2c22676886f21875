/*
 * Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator), which the registry serves only as an
 * apklib. PromocionesActivity only declares a field of this type and calls none of its members, so this is a bare view.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.view.View;

public class CirclePageIndicator extends View {

    public CirclePageIndicator(Context context) {
        super(context);
    }
}
