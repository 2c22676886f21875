/*
 * Shows genre chips in a horizontal list, sized from the screen width, and toggles a chip's
 * selection on each tap. Every toggle is reported to the IAdapterGeneros callback with the chip's
 * text, and the selection is also recorded in a set keyed by genre name. Because holders are
 * reused while scrolling, binding redraws each chip from that set rather than from the holder's
 * previous state.
 */
package com.evridex.musaapp.Presentacion.buscarMusicos.Implementacion;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.R;

import java.util.ArrayList;
import java.util.HashSet;

public class RecyclerGenerosFiltroAdapter extends RecyclerView.Adapter<RecyclerGenerosFiltroAdapter.ViewHolderDatos> {

    ArrayList<String> listDatos;
    int ancho;
    /**
     * Selected genre names, kept per adapter so selection survives holder reuse; two entries with
     * the same name share one state.
     */
    private final HashSet<String> seleccionados = new HashSet<>();

    private IAdapterGeneros reciclerInterface;

    public interface IAdapterGeneros {
        void seleccionarGenero(String  genero);
        void quitarGenero(String genero);
    }

    public RecyclerGenerosFiltroAdapter(ArrayList<String> listDatos, IAdapterGeneros reciclerInterface, int ancho) {
        this.listDatos = listDatos;
        this.reciclerInterface = reciclerInterface;
        this.ancho=ancho;
    }

    @NonNull
    @Override
    public ViewHolderDatos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.contenido_recycler_generos_filtro, null, false);
        return new ViewHolderDatos(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDatos datos, int position) {
        // Position is passed along but the chip's state depends only on the genre name.
        datos.asignacionDatos(listDatos.get(position),position);
    }

    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    public class ViewHolderDatos extends RecyclerView.ViewHolder {

        TextView genero;
        /**
         * Selection state of the genre currently bound to this holder.
         */
        boolean selected=false;

        public ViewHolderDatos(@NonNull View itemView) {
            super(itemView);
            /**
             * Obtenemos la referencia view del contenido_recycler_generos_filtro
             */
            genero = itemView.findViewById(R.id.etGeneroFiltro);
        }

        public void asignacionDatos(String s, int p) {
            /**
             * Asignamos los datos a cada posición del recicler
             */
            int anchoMax=ancho*90/100;
            genero.setMaxWidth(anchoMax);
            int anchoMin=ancho*28/100;
            genero.setMinWidth(anchoMin);
            genero.setText(s);
            // Restores the state from the shared set, since this holder may last have shown a
            // different genre.
            selected=seleccionados.contains(s);
            genero.setBackgroundResource(selected ? R.drawable.et_fondo_blanco : R.drawable.formato_botones_borde_blanco_et);
            // -1 is opaque white as an ARGB int, matching the bordered unselected background.
            genero.setTextColor(selected ? Color.BLACK : -1);
            genero.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind installs a fresh listener capturing the current genre, so a reused
                    // holder never reports the genre it showed before.
                    if(selected){
                        genero.setBackgroundResource(R.drawable.formato_botones_borde_blanco_et);
                        genero.setTextColor(-1);
                        // The displayed text equals s, so the callback and the set below stay
                        // keyed by the same name.
                        reciclerInterface.quitarGenero(genero.getText().toString());
                        seleccionados.remove(s);
                        selected=false;
                    }else{
                        genero.setBackgroundResource(R.drawable.et_fondo_blanco);
                        genero.setTextColor(Color.BLACK);
                        reciclerInterface.seleccionarGenero(genero.getText().toString());
                        seleccionados.add(s);
                        selected=true;
                    }
                }
            });
        }

    }
}
