/*
 * Backs a ViewPager with two parallel lists filled by addFragment, so the page count, each page's
 * fragment and its tab title all come from the same index.
 */
package com.evridex.musaapp.Utilidades;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager adapter whose pages are the fragments added with addFragment, in that order, each
 * with its tab title.
 */
public class SectionsPageAdapter extends FragmentPagerAdapter {

    /**
     * Kept the same length as titulos: index i of each list belongs to page i.
     */
    private final ArrayList<Fragment> fragmentos = new ArrayList<>();
    private final ArrayList<String> titulos = new ArrayList<>();

    public SectionsPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String titulo) {
        fragmentos.add(fragment);
        titulos.add(titulo);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the list.
        return fragmentos.get(position);
    }

    @Override
    public int getCount() {
        return fragmentos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titulos.get(position);
    }
}
