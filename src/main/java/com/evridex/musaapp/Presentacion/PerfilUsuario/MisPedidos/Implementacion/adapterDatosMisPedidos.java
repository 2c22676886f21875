/*
 * RecyclerView adapter over a list of Pedido items, with one row per element inflated from
 * contenido_recycler_mis_pedidos. Each row's ViewHolderDatos looks up its text views, rating bar
 * and container once at creation, so binding can reuse them. The adapter registers itself as the
 * click listener of every row view it inflates, and setOnclickListener stores an outside listener
 * in a field.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Implementacion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Modelos.Pedido;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class adapterDatosMisPedidos extends RecyclerView.Adapter<adapterDatosMisPedidos.ViewHolderDatos>
        implements View.OnClickListener {
    /**
     * Held by reference, not copied. It must be non-null because getItemCount reads its size.
     */
    ArrayList<Pedido> listDatos;
    private View.OnClickListener listener;
    private ImageView btnEliminarDir;

    public adapterDatosMisPedidos(ArrayList<Pedido> listDatos) {
        this.listDatos = listDatos;
    }


    @Override
    public ViewHolderDatos onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its root layout params are not taken from the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contenido_recycler_mis_pedidos, null, false);

        // Every row view reports its clicks to this adapter's onClick.
        view.setOnClickListener(this);
        return new ViewHolderDatos(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderDatos holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so an empty list inflates no rows.
        return listDatos.size();
    }


    public class ViewHolderDatos extends RecyclerView.ViewHolder{

        /**
         * These are filled by findViewById in the constructor, and each id must exist in the row
         * layout or its field stays null.
         */
        TextView tvNomArtista,tvNomShow,tvDuracion,tvPrecio,
                tvFecha,tvHora,tvDireccion,tvDetalleDir,tvTarjeta,tvVigenciaT;
        ImageView FotoArtista;
        RatingBar rbStar;
        ConstraintLayout contenedor;

        public ViewHolderDatos(View itemView) {
            super(itemView);
            tvNomArtista = itemView.findViewById(R.id.tvArtistaNombre);
            tvNomShow = itemView.findViewById(R.id.tvNombreShow);
            tvDuracion = itemView.findViewById(R.id.tvDuracion);
            tvPrecio = itemView.findViewById(R.id.tvPrecio);
            tvFecha = itemView.findViewById(R.id.tvFechaShow);
            tvHora = itemView.findViewById(R.id.tvHoraShow);
            tvDireccion = itemView.findViewById(R.id.tvDireccionShow);
            tvDetalleDir = itemView.findViewById(R.id.tvDetalleDireccionShow);
            tvTarjeta = itemView.findViewById(R.id.tvTarjetaPagoShow);
            tvVigenciaT = itemView.findViewById(R.id.tvInfoTarjetaPago);

            rbStar = itemView.findViewById(R.id.rb_menu_lateral);

            contenedor = itemView.findViewById(R.id.contenedorPedidos);
        }
    }

    public void setOnclickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }
}
