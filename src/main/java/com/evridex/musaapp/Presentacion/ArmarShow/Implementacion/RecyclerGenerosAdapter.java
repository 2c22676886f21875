/*
 * Shows a list of genre strings in a RecyclerView, one row per string with a delete icon. Tapping
 * the icon only reports the row's position to the IAdapterGeneros given to the constructor; the
 * adapter never edits the list, so removing the entry and notifying the adapter are left to the
 * caller.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.Implementacion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.R;

import java.util.ArrayList;

public class RecyclerGenerosAdapter extends RecyclerView.Adapter<RecyclerGenerosAdapter.ViewHolderDatos>
{
    /**
     * Held by reference, so changes the caller makes to this list show up once the adapter is
     * notified.
     */
    ArrayList<String> listDatos;
    private IAdapterGeneros reciclerInterface;

    public RecyclerGenerosAdapter(ArrayList<String> listDatos, IAdapterGeneros reciclerInterface) {
        this.listDatos = listDatos;
        this.reciclerInterface = reciclerInterface;
    }

    @NonNull
    @Override
    public ViewHolderDatos onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.contenido_recycler_generos, null, false);
        ViewHolderDatos viewHolderDatos = new ViewHolderDatos(vista);
        return viewHolderDatos;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDatos holder, int position)
    {
        holder.asignacionDatos(listDatos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    public class ViewHolderDatos extends RecyclerView.ViewHolder
    {
        TextView genero;
        ImageView eliminarGenero;

        public ViewHolderDatos(@NonNull View itemView)
        {
            super(itemView);
            genero = itemView.findViewById(R.id.tvGenero);
            eliminarGenero = itemView.findViewById(R.id.btnEliminarGenero);
        }

        public void asignacionDatos(String datos, final int posicion)
        {
            genero.setText(datos);
            // Each bind replaces the listener on the recycled icon and captures that bind's
            // position. If an item is removed without rebinding, later rows keep their old index:
            // with three items, removing item 1 leaves the last row still reporting 2 until it is
            // rebound.
            eliminarGenero.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    reciclerInterface.eliminarGenero(posicion);
                }
            });
        }
    }

    public interface IAdapterGeneros
    {
        void eliminarGenero(int posicion);
    }
}
