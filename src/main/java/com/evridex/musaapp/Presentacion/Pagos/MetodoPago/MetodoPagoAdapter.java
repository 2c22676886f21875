/*
 * Shows saved payment cards as RecyclerView rows and lets the user pick one. The adapter and its
 * inner view holders share posSeleccionada, which holds the position of the selected row or -1. A
 * tap toggles a row, reports the change through AdaptadorMetodoPagoListener and, through
 * deseleccionarHolders, clears any other holder still marked as selected. Rebinding reads
 * posSeleccionada again so that recycled rows show the correct mark.
 */
package com.evridex.musaapp.Presentacion.Pagos.MetodoPago;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class MetodoPagoAdapter extends RecyclerView.Adapter<MetodoPagoAdapter.MetodoPagoViewHolder> {
    /**
     * Held by reference, not copied, so desactivar writes numCuotas and codigo back into the
     * caller's MetodoPago objects.
     */
    private ArrayList<MetodoPago> metodoPagos;
    private final AdaptadorMetodoPagoListener listener;
    private Context context;
    /**
     * Grows only with holders it has not seen before, so its size is bounded by the number of
     * holders the RecyclerView creates, not by the item count.
     */
    private ArrayList<MetodoPagoViewHolder> listaHolders;
    /**
     * -1 means no row is selected. Holders write it on tap and read it in configurarMetodos.
     */
    private int posSeleccionada = -1;

    public MetodoPagoAdapter(Context context, final AdaptadorMetodoPagoListener listener,
                             ArrayList<MetodoPago> pagos) {
        this.context = context;
        this.listener = listener;
        metodoPagos = pagos;
        listaHolders = new ArrayList<>();
    }

    @Override
    public MetodoPagoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.holder_metodo_pago,
                viewGroup, false);
        MetodoPagoViewHolder holder = new MetodoPagoViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(MetodoPagoViewHolder holder, int i) {
        // Each holder is stored once; deseleccionarHolders compares the position it is bound to.
        if (!listaHolders.contains(holder)) {
            listaHolders.add(holder);
        }
        holder.configurarMetodos(metodoPagos.get(i), i);
    }

    @Override
    public int getItemCount() {
        return metodoPagos.size();
    }

    /**
     * Clears the other selected holders without calling the listener. After switching from row 0
     * to row 2, the listener receives agregarMetodoPago for row 2 but no quitarMetodoPago for row
     * 0.
     */
    public void deseleccionarHolders(int pos) {
        for (int i = 0; i < listaHolders.size(); i++) {
            if (listaHolders.get(i).pos != pos) {
                if (listaHolders.get(i).seleccionado) {
                    listaHolders.get(i).desactivar();
                }
            }
        }
    }

    public interface AdaptadorMetodoPagoListener {
        void agregarMetodoPago(MetodoPago metodoPago);

        void quitarMetodoPago();
    }

    public class MetodoPagoViewHolder extends RecyclerView.ViewHolder {
        private MetodoPago metodoPago;
        private int pos;
        private boolean seleccionado = false;

        public MetodoPagoViewHolder(View itemView) {
            super(itemView);
        }

        public void configurarMetodos(MetodoPago pago, int i) {
            pos = i;
            metodoPago = pago;
            // Without this, a recycled holder would keep the selected mark of the item it showed
            // before.
            seleccionado = i == posSeleccionada;
            itemView.findViewById(R.id.tarjeta_seleccionada).setVisibility(seleccionado ? View.VISIBLE : View.GONE);
            ((TextView) itemView.findViewById(R.id.tv_numero_tarjeta_oculta)).setText(itemView.getResources().getString(R.string.ocultar_numeros) + " " + metodoPago.ultimosCuatro);
            ((TextView) itemView.findViewById(R.id.tv_vigencia)).setText(itemView.getResources().getString(R.string.vigencia) + " " + metodoPago.mesCaducidad + "/" + metodoPago.anioCaducidad);

            itemView.setOnClickListener(v -> agregarQuitarMetodoPago());
        }

        public void agregarQuitarMetodoPago() {
            ImageView ivSeleccionado = itemView.findViewById(R.id.tarjeta_seleccionada);

            // A second tap on the selected row deselects it and resets posSeleccionada to -1.
            if (!seleccionado) {
                seleccionado = true;
                posSeleccionada = pos;
                ivSeleccionado.setVisibility(View.VISIBLE);
                listener.agregarMetodoPago(metodoPago);
                deseleccionarHolders(pos);
            } else {
                desactivar();
                posSeleccionada = -1;
                listener.quitarMetodoPago();
            }
        }

        public void desactivar() {
            // The card loses its installment count and codigo whenever it is unselected, including
            // when another row is picked.
            metodoPago.numCuotas = 0;
            metodoPago.codigo = "";
            ImageView ivSeleccionado = itemView.findViewById(R.id.tarjeta_seleccionada);
            seleccionado = false;
            ivSeleccionado.setVisibility(View.GONE);
        }
    }
}
