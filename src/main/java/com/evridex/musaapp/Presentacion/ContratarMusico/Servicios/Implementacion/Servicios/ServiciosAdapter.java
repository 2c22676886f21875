/*
 * Shows a musician's service packages as rows in a RecyclerView and lets the user pick at most one
 * of them. onBindViewHolder records each holder in listaHolders and fills it through
 * configurarPaquetes. A tap on an active row runs agregarQuitarVan, which toggles the shared
 * posSeleccionada, tells the AdaptadorListener, and clears the other tracked holders. Rows are
 * recycled, so the selection lives in posSeleccionada, and each bind redraws its circle icon from
 * that value rather than from the holder's old state.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Implementacion.Servicios;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Modelos.Paquete;
import com.evridex.musaapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ServiciosAdapter extends RecyclerView.Adapter<ServiciosAdapter.ServiciosViewHolder> {

    private Context context;
    private ArrayList<Paquete> paquetes;
    private final AdaptadorListener listener;
    /**
     * When false, rows get a gray background, gray name and price, and taps are ignored; the value
     * is fixed for the adapter's life.
     */
    private boolean activo;
    /**
     * Holders are tracked once each, with their bound pos, so that selecting one row can clear
     * the others through deseleccionarHolders.
     */
    private ArrayList<ServiciosViewHolder> listaHolders;
    /**
     * Adapter position of the selected package, or -1 when none is selected.
     */
    private int posSeleccionada = -1;

    public ServiciosAdapter(Context context, AdaptadorListener listener, ArrayList<Paquete> paquetes, boolean activo) {
        this.context = context;
        this.listener = listener;
        this.paquetes = paquetes;
        this.activo = activo;
        this.listaHolders = new ArrayList<>();
    }

    @Override
    public ServiciosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View vista = LayoutInflater.from(context).inflate(R.layout.holder_frame_paquetes_musico, parent, false);
        return new ServiciosViewHolder(vista);
    }

    @Override
    public void onBindViewHolder(ServiciosViewHolder holder, int position) {
        // Each holder is added once; deseleccionarHolders compares each holder's pos.
        if (!listaHolders.contains(holder)) listaHolders.add(holder);
        holder.configurarPaquetes(paquetes.get(position), position);
    }

    @Override
    public int getItemCount() {
        return this.paquetes.size();
    }


    /**
     * Clears the circle on every tracked holder that is selected and bound to a position other
     * than pos; posSeleccionada is left as the caller set it.
     */
    public void deseleccionarHolders(int pos) {
        for (int i = 0; i < listaHolders.size(); i++) {
            if (listaHolders.get(i).pos != pos) {
                if (listaHolders.get(i).seleccionado)
                    listaHolders.get(i).desactivar();
            }
        }
    }

    /**
     * Resets the selection and redraws every tracked holder as unselected, without calling the
     * listener, so nothing is reported as removed.
     */
    public void deseleccionarTodo() {
        posSeleccionada = -1;
        for (int i = 0; i < listaHolders.size(); i++) {
            listaHolders.get(i).desactivar();
        }
    }


    public class ServiciosViewHolder extends RecyclerView.ViewHolder {
        private Paquete paquete;
        private View viewFondoDorado;
        private ConstraintLayout contenedor;
        /**
         * Per-holder flag that agregarQuitarVan reads to choose between selecting and unselecting.
         */
        private boolean seleccionado;
        private int pos;

        public ServiciosViewHolder(View itemView) {
            super(itemView);
            contenedor = itemView.findViewById(R.id.contenedor_servicio);
            seleccionado = false;
        }

        public void configurarPaquetes(Paquete paquete, int pos) {
            this.pos = pos;
            this.paquete = paquete;
            // A recycled holder may still show another row's selection, so the icon is set on
            // every bind from posSeleccionada.
            if (pos == posSeleccionada) {
                seleccionado = true;
                ((ImageView) itemView.findViewById(R.id.iv_frame_paquetes_musico)).setImageResource(R.drawable.formato_circulo_seleccionado);
            } else {
                desactivar();
            }

            TextView nombrePaquete = itemView.findViewById(R.id.tv_nombre_paquete_frame_paquetes_musico);
            nombrePaquete.setText(this.paquete.nombre);

            TextView duracion = itemView.findViewById(R.id.tv_duracion_frame_paquetes_musico);
            String dur = this.paquete.tiempoHoras + "";

            // Hours are plural only above 1, and minutes are added only when non-zero, e.g. 2 h 30
            // min gives "2 horas 30 min aprox." and 1 h 0 min gives "1 hora aprox.".
            dur = this.paquete.tiempoHoras > 1 ? dur + " horas " : dur + " hora ";
            dur = this.paquete.tiempoMinutos != 0 ? dur + this.paquete.tiempoMinutos + " min " : dur;

            dur = dur + "aprox.";
            duracion.setText(dur);

            TextView canciones = itemView.findViewById(R.id.tv_canciones_frame_paquetes_musico);
            canciones.setText(this.paquete.numeroCanciones + " canciones");
            TextView descripcion = itemView.findViewById(R.id.tv_descripcion_frame_paquetes_musico);
            descripcion.setText(this.paquete.descripcion);

            TextView precio = itemView.findViewById(R.id.tv_precio_frame_paquetes_musico);
            // The pattern groups thousands with the default locale's separator and shows no
            // decimals, e.g. 150000 becomes "$ 150,000" in a locale that uses commas.
            DecimalFormat formateador = new DecimalFormat("#,###,###");
            precio.setText("$ " + formateador.format(this.paquete.valor));

            if (!activo) {
                viewFondoDorado = itemView.findViewById(R.id.viewFondoDorado);
                viewFondoDorado.setBackgroundResource(R.drawable.fondo_gris_shows);
                nombrePaquete.setTextColor(Color.rgb(130, 130, 130));
                precio.setTextColor(Color.rgb(130, 130, 130));
            }


            // activo is checked at tap time, so taps on inactive rows do nothing.
            contenedor.setOnClickListener(v -> {
                if (activo) agregarQuitarVan();
            });
        }

        /**
         * Selecting stores this pos as posSeleccionada and reports the package before clearing the
         * other rows; unselecting resets posSeleccionada to -1 and reports the removal.
         */
        public void agregarQuitarVan() {
            ImageView agregar = itemView.findViewById(R.id.iv_frame_paquetes_musico);
            if (!seleccionado) {
                seleccionado = true;
                posSeleccionada = pos;
                agregar.setImageResource(R.drawable.formato_circulo_seleccionado);
                listener.agregarServicio(paquete);
                deseleccionarHolders(pos);
            } else {
                desactivar();
                posSeleccionada = -1;
                listener.quitarServicio();
            }
        }

        /**
         * Only the icon and flag change; a caller that ends a selection must also reset
         * posSeleccionada.
         */
        public void desactivar() {
            ImageView agregar = itemView.findViewById(R.id.iv_frame_paquetes_musico);
            seleccionado = false;
            agregar.setImageResource(R.drawable.formato_circulo_no_seleccionado);
        }
    }


    /**
     * Implemented by the hosting fragment to learn which package was added, or that the selection
     * was removed.
     */
    public interface AdaptadorListener {
        void agregarServicio(Paquete paquete);

        void quitarServicio();
    }
}
