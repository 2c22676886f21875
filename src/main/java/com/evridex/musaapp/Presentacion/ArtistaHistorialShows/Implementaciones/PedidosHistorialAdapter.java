/*
 * Turns a list of HistorialShows into RecyclerView rows for the order history. onCreateViewHolder
 * inflates one row layout, ViewHolderDatos looks up its widgets once, and onBindViewHolder hands
 * each item to configurarDatos. configurarDatos builds the duration, price, date and hour texts,
 * sets the rating and the client photo, and toggles the cancelled state. The list and the base
 * width tama come from the constructor and are read on every bind.
 */
package com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Implementaciones;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.HistorialShows;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PedidosHistorialAdapter extends RecyclerView.Adapter<PedidosHistorialAdapter.ViewHolderDatos> implements View.OnClickListener {

    ArrayList<HistorialShows> listDatos;
    Context context;
    /**
     * Base width in pixels; every row's container is set to 90 percent of it.
     */
    int tama;
    private View.OnClickListener listener;

    public PedidosHistorialAdapter(Context context, ArrayList<HistorialShows> listDatos, int tama) {
        // The list is stored by reference, so later changes to it show only after the adapter is
        // notified.
        this.listDatos = listDatos;
        this.tama = tama;
        this.context = context;
    }

    @Override
    public ViewHolderDatos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.contenido_viewpager_historial_musicos, null, false);
        vista.setOnClickListener(this);
        return new ViewHolderDatos(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDatos holder, int position) {
        // The position indexes listDatos directly, so it must stay below getItemCount.
        holder.configurarDatos(listDatos.get(position), position);
    }


    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    public void setOnclickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
    }


    public class ViewHolderDatos extends RecyclerView.ViewHolder {

        ConstraintLayout contenedor;
        TextView tvNombreCliente, tvNombreShow, tvTipoShow, tvDuracion, tvPrecio, tvFechaShow
                , tvHoraShow, tvCalificacion, tvCancelado;
        ImageView ivTipoShow;
        RatingBar ratingBar;
        CircleImageView imgFotoCliente;

        public ViewHolderDatos(View itemView) {
            super(itemView);
            tvNombreCliente = itemView.findViewById(R.id.tvArtistaNombre);
            tvDuracion = itemView.findViewById(R.id.tvTiempoShowSolicitud);
            tvCancelado = itemView.findViewById(R.id.tvPedidoCancelado);
            tvPrecio = itemView.findViewById(R.id.tvPrecioSolicitud);
            tvNombreShow = itemView.findViewById(R.id.tvShowSolicitudes);
            tvTipoShow = itemView.findViewById(R.id.tvShoeElegido);
            tvFechaShow = itemView.findViewById(R.id.tvFechaShowHistorial);
            tvHoraShow = itemView.findViewById(R.id.tvHoraShowHistorial);
            ratingBar = itemView.findViewById(R.id.ratingBar2);
            ivTipoShow = itemView.findViewById(R.id.imageView14);
            tvCalificacion = itemView.findViewById(R.id.tvDireccionShow2);
            imgFotoCliente = itemView.findViewById(R.id.civHistorialPedidos);
            contenedor = itemView.findViewById(R.id.contenedorPedidos);
        }

        /**
         * Rewrites every widget of the row from one HistorialShows on each bind, because holders
         * are reused for other items.
         */
        public void configurarDatos(HistorialShows h, int position) {

            // Any exception while resizing, such as a missing container view or missing layout
            // params, is swallowed, and the row keeps the width from its layout.
            try {
                // Multiplying before dividing keeps integer precision: a tama of 1080 gives 97200
                // / 100 = 972 pixels.
                int anchoContenedor = ((tama * 90) / 100);
                contenedor.getLayoutParams().width = anchoContenedor;
            } catch (Exception e) {
            }
            //Datos del evento
            tvNombreCliente.setText(h.nombreCliente);
            tvNombreShow.setText(h.nombre);
            if (h.presencial) {
                ivTipoShow.setImageResource(R.drawable.ic_presencial_dorado);
            } else {
                ivTipoShow.setImageResource(R.drawable.ic_virtual_dorado);
            }

            float calificacion = (float) h.calificacion;
            ratingBar.setStepSize((float) 0.5);
            ratingBar.setNumStars(5);
            ratingBar.setRating(calificacion);
            ratingBar.setClickable(false);

            //Tiempo
            String horas = "";
            String minutos = "";
            String canciones = "";
            // Each part is singular at 1, empty at 0 and plural for any other value. For example,
            // 2 hours, 30 minutes and 1 song build "2 Horas 30 Minutos - 1 Canción".
            switch (h.tiempoHoras) {
                case 1:
                    horas = h.tiempoHoras + " Hora ";
                    break;
                case 0:
                    horas = "";
                    break;
                default:
                    horas = h.tiempoHoras + " Horas ";

            }
            switch (h.tiempoMinutos) {
                case 1:
                    minutos = h.tiempoMinutos + " Minuto";
                    break;
                case 0:
                    minutos = "";
                    break;
                default:
                    minutos = h.tiempoMinutos + " Minutos";

            }
            switch (h.numeroCanciones) {
                case 1:
                    canciones = " - " + h.numeroCanciones + " Canción";
                    break;
                case 0:
                    canciones = "";
                    break;
                default:
                    canciones = " - " + h.numeroCanciones + " Canciones";

            }


            // The pattern groups thousands and keeps up to two decimals without trailing zeros,
            // using the default locale's symbols. Under an English locale, 150000 gives "$150,000"
            // and 1234.5 gives "$1,234.5".
            String valor = "$" + new DecimalFormat("###,###.##").format(h.valor);
            String duracion = "" + horas + minutos + canciones;
            // The substring offsets below depend on this exact pattern: year at characters 0-3,
            // month at 5-6, day at 8-9 and HH:mm at 11-15, all rendered in the device's default
            // time zone.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A null fechaPago throws here, outside the try block, so the bind fails.
            String fecha = "" + dateFormat.format(h.fechaPago.toDate());
            String año = fecha.substring(0, 4);
            String mes = "";
            // A two-digit month from "01" to "12" selects the Spanish abbreviation; any other text
            // leaves mes empty.
            switch (fecha.substring(5, 7)) {
                case "01":
                    mes = "Ene";
                    break;
                case "02":
                    mes = "Feb";
                    break;
                case "03":
                    mes = "Mar";
                    break;
                case "04":
                    mes = "Abr";
                    break;
                case "05":
                    mes = "May";
                    break;
                case "06":
                    mes = "Jun";
                    break;
                case "07":
                    mes = "Jul";
                    break;
                case "08":
                    mes = "Ago";
                    break;
                case "09":
                    mes = "Sep";
                    break;
                case "10":
                    mes = "Oct";
                    break;
                case "11":
                    mes = "Nov";
                    break;
                case "12":
                    mes = "Dic";
                    break;
            }
            String dia = fecha.substring(8, 10);
            String hora = fecha.substring(11, 16);
            String uno = hora.substring(0, 1);
            // Only a leading zero of the hour is dropped: "09:05" becomes "9:05", while "10:30"
            // stays as it is.
            switch (uno) {
                case "0":
                    String separarHora = hora.substring(1, 5);
                    hora = separarHora;
                    break;
            }
            // Reads month, day, then year, so a month of "03" and a day of "07" give "Mar 07/"
            // followed by the four-digit year.
            String fechaEl = mes + " " + dia + "/" + año;
            tvDuracion.setText(duracion);
            tvPrecio.setText(valor);
            tvTipoShow.setText(h.descripcion);
            tvFechaShow.setText(fechaEl);
            tvHoraShow.setText(hora);

            // The same default profile icon shows while loading and after a failure. The request
            // has no animation, times out after 10000 ms and decodes as RGB_565, which uses 2
            // bytes per pixel instead of the 4 of ARGB_8888.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto)
                    .dontAnimate()
                    .timeout(10000)
                    .format(DecodeFormat.PREFER_RGB_565);
            // Loading into a reused image view replaces any Glide request still pending on it from
            // the holder's earlier item.
            Glide.with(context)
                    .load(h.urlFotoCliente)
                    .apply(requestOptions)
                    .into(imgFotoCliente);

            // Both branches set all three views because holders are recycled; setting only one
            // side would carry a cancelled row's hidden rating over to the next item bound to that
            // holder.
            if (h.cancelado) {
                tvCancelado.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.GONE);
                tvCalificacion.setVisibility(View.GONE);
            } else {
                tvCancelado.setVisibility(View.GONE);
                ratingBar.setVisibility(View.VISIBLE);
                tvCalificacion.setVisibility(View.VISIBLE);
            }

        }
    }
}
