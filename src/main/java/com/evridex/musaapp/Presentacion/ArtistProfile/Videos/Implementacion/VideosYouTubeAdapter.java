/*
 * RecyclerView adapter with one row per string in listDatos. Each row is inflated from
 * contenido_recycler_generos, and its holder looks up the WebView vwVideoYouTube. Binding passes
 * the string and its position to the holder.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.R;

import java.util.ArrayList;

public class VideosYouTubeAdapter extends RecyclerView.Adapter<VideosYouTubeAdapter.ViewHolderDatos> {

    /**
     * The reference is kept as given, so getItemCount and onBindViewHolder read whatever that list
     * holds at the time they run. It must not be null.
     */
    ArrayList<String> listDatos;
    private IAdapterGeneros reciclerInterface;
    private Context context;

    public VideosYouTubeAdapter(Context context, IAdapterGeneros reciclerInterface, ArrayList<String> listDatos) {
        this.listDatos = listDatos;
        this.reciclerInterface = reciclerInterface;
        this.context = context;
    }

    @Override
    public ViewHolderDatos onCreateViewHolder(ViewGroup parent, int viewType) {
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.contenido_recycler_generos, null,
                false);
        return new ViewHolderDatos(vista);
    }

    @Override
    public void onBindViewHolder(final ViewHolderDatos holder, final int position) {
        holder.asignacionDatos(listDatos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    /**
     * Finds the WebView once, when the holder is created, so rows that are reused skip the lookup.
     */
    public class ViewHolderDatos extends RecyclerView.ViewHolder {


        WebView webView;

        public ViewHolderDatos(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.vwVideoYouTube);
        }

        public void asignacionDatos(String genero, int posicion) {

        }

    }

    public interface IAdapterGeneros {
        public void eliminarGenero(int posicion);
    }

}
