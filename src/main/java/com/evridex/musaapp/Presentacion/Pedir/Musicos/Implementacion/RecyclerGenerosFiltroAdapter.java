/*
 * Shows genre names as chips that can be toggled, for use as a filter in a RecyclerView. The
 * selected genres live in the adapter-wide seleccionados list, so the selection survives holder
 * recycling. Each bind reads that list to style the chip, and each tap flips the style, notifies
 * IAdapterGeneros and updates the list. Chip widths are bounded by percentages of the ancho value
 * given to the constructor.
 */
package com.evridex.musaapp.Presentacion.Pedir.Musicos.Implementacion;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.R;

import java.util.ArrayList;

public class RecyclerGenerosFiltroAdapter extends RecyclerView.Adapter<RecyclerGenerosFiltroAdapter.ViewHolderDatos> {

    ArrayList<String> listDatos;

    private IAdapterGeneros reciclerInterface;

    /**
     * Selected genre names, shared by all holders and matched by exact string; it starts empty, so
     * every chip begins unselected.
     */
    ArrayList<String> seleccionados = new ArrayList<>();

    /**
     * Base width in pixels from which each chip's minimum and maximum width are derived.
     */
    int ancho;

    public  interface IAdapterGeneros
    {
        void seleccionarGenero(String genero);

        void quitarGenero(String genero);
    }

    public RecyclerGenerosFiltroAdapter(ArrayList<String> listDatos, IAdapterGeneros reciclerInterface, int ancho) {
        this.listDatos = listDatos;
        this.reciclerInterface = reciclerInterface;
        this.ancho = ancho;
    }

    @NonNull
    @Override
    public ViewHolderDatos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes from the XML are not applied
        // and the layout manager supplies default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contenido_recycler_generos_filtro, null, false);
        return new ViewHolderDatos(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDatos datos, int position) {

        datos.asignacionDatos(listDatos.get(position), position);

    }

    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    public class ViewHolderDatos extends RecyclerView.ViewHolder {

        TextView genero;
        /**
         * Selection of the genre bound now, read from seleccionados on each bind; each tap flips it.
         */
        boolean selected = false;

        public ViewHolderDatos(@NonNull View itemView) {
            super(itemView);

            genero = itemView.findViewById(R.id.etGeneroFiltro);

        }

        public void asignacionDatos(String datosRecycler, int position) {

            // Multiply before dividing so the percentages are not truncated early. For ancho 1080
            // this gives 972 max and 302 min.
            int widthMax = ancho*90/100;
            genero.setMaxWidth(widthMax);

            int widthMin = ancho*28/100;
            genero.setMinWidth(widthMin);


            genero.setText(datosRecycler);

            // Worked out again on every bind because the holder may have shown another genre
            // before. A selected chip gets the white fill and black text; an unselected one gets
            // the outline and white text.
            selected = seleccionados.contains(datosRecycler);
            if(selected)
            {
                genero.setBackgroundResource(R.drawable.et_fondo_blanco);
                genero.setTextColor(Color.BLACK);
            }
            else
            {
                genero.setBackgroundResource(R.drawable.formato_botones_borde_blanco_et);
                genero.setTextColor(Color.WHITE);
            }

            // A new listener replaces the old one on each bind and reads the chip's current text,
            // so it acts on the genre bound now. The callback runs before seleccionados changes,
            // so inside quitarGenero or seleccionarGenero the list still holds the old state.
            genero.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(selected)
                    {
                        genero.setBackgroundResource(R.drawable.formato_botones_borde_blanco_et);
                        genero.setTextColor(Color.WHITE);

                        reciclerInterface.quitarGenero(genero.getText().toString());
                        seleccionados.remove(genero.getText().toString());
                        selected = false;
                    }
                    else
                    {
                        genero.setBackgroundResource(R.drawable.et_fondo_blanco);
                        genero.setTextColor(Color.BLACK);

                        reciclerInterface.seleccionarGenero(genero.getText().toString());
                        seleccionados.add(genero.getText().toString());
                        selected = true;
                    }
                }
            });
        }
    }
}
