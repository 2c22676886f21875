/*
 * Base row holder that remembers the position it was last bound to and, on each bind, calls the
 * subclass's clear hook so leftover state can be reset.
 */
package com.evridex.musaapp.Presentacion.PruebaVideos.Prueba2.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int mCurrentPosition;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void onBind(int position) {
        mCurrentPosition = position;
        clear();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
    protected abstract void clear();
}
