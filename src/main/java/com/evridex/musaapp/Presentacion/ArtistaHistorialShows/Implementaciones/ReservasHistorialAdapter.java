/*
 * Turns a list of HistorialShows into rows of the reservations history, using the same row layout,
 * widget lookups and text formatting as PedidosHistorialAdapter. onBindViewHolder passes each item
 * to configurarDatos. configurarDatos sizes the row from tama, builds the duration, price, date
 * and hour texts, sets the rating and the client photo with Glide, and shows either the cancelled
 * label or the rating.
 */
package com.evridex.musaapp.Presentacion.ArtistaHistorialShows.Implementaciones;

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

public class ReservasHistorialAdapter extends RecyclerView.Adapter<ReservasHistorialAdapter.ViewHolderDatos> implements View.OnClickListener{

    ArrayList<HistorialShows> listDatos;
    Context context;
    /**
     * Base width in pixels; the row container takes 90 percent of it.
     */
    int tama;
    private ImageView btnEliminarSolicitud;
    private View.OnClickListener listener;

    public ReservasHistorialAdapter(Context context, ArrayList<HistorialShows> listDatos, int tama) {
        // Kept by reference, so edits made elsewhere appear only after a notify call.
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
        // The position indexes listDatos directly and must be below getItemCount.
        holder.configurarDatos(listDatos.get(position), position);
    }



    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    public void setOnclickListener (View.OnClickListener listener)
    {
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
            tvPrecio = itemView.findViewById(R.id.tvPrecioSolicitud);
            tvCancelado = itemView.findViewById(R.id.tvPedidoCancelado);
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
         * Rewrites every widget on each bind, since a holder is reused for other items.
         */
        public void configurarDatos(HistorialShows h, int position) {
            // Exceptions while resizing, such as a null container or null layout params, are
            // ignored, which leaves the layout's own width.
            try {
                // Integer math with the multiplication first: a tama of 720 pixels gives 64800 /
                // 100 = 648.
                int anchoContenedor = ((tama * 90) / 100);
                contenedor.getLayoutParams().width = anchoContenedor;
            }catch (Exception e){
            }
            //Datos del evento
            tvNombreCliente.setText(h.nombreCliente);
            tvNombreShow.setText(h.nombre);
            if (h.presencial){
                ivTipoShow.setImageResource(R.drawable.ic_presencial_dorado );
            }else{
                ivTipoShow.setImageResource(R.drawable.ic_virtual_dorado);
            }

            //Tiempo
            String horas = "";
            String minutos = "";
            String canciones = "";
            // Each part is singular at 1, empty at 0 and plural for any other value. For example,
            // 1 hour, 45 minutes and 3 songs give "1 Hora 45 Minutos - 3 Canciones".
            switch (h.tiempoHoras){
                case 1: horas = h.tiempoHoras +" Hora ";
                    break;
                case 0: horas = "";
                    break;
                default: horas = h.tiempoHoras +" Horas ";

            }
            switch (h.tiempoMinutos){
                case 1: minutos = h.tiempoMinutos +" Minuto";
                    break;
                case 0: minutos = "";
                    break;
                default: minutos = h.tiempoMinutos +" Minutos";

            }
            switch (h.numeroCanciones){
                case 1: canciones = " - "+h.numeroCanciones +" Canción";
                    break;
                case 0: canciones = "";
                    break;
                default: canciones = " - "+h.numeroCanciones +" Canciones";

            }


            // Grouping and up to two decimals follow the default locale. In an English locale,
            // 2500.75 prints as "$2,500.75" and 2500.0 as "$2,500".
            String valor = "$" + new DecimalFormat("###,###.##").format(h.valor);
            String duracion = "" + horas + minutos + canciones;
            // The substring offsets below depend on this exact pattern: year at 0-3, month at 5-6,
            // day at 8-9 and HH:mm at 11-15, all in the device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // fechaPago must be non-null, because a null throws outside the try block and aborts
            // the bind.
            String fecha = "" + dateFormat.format(h.fechaPago.toDate());
            String año = fecha.substring(0, 4);
            String mes = "";
            // Only the texts "01" to "12" set a month abbreviation; anything else leaves mes
            // empty.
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
            String uno = hora.substring(0,1);
            // Only the hour's leading zero is removed: "07:30" shows as "7:30", while "12:15"
            // stays as it is.
            switch (uno){
                case "0": String separarHora = hora.substring(1,5);
                hora = separarHora;
                    break;
            }
            // Month abbreviation, then the day with its leading zero, then the year, for example
            // "Sep 04/" followed by the four-digit year.
            String fechaEl = mes + " " + dia + "/" + año;
            tvDuracion.setText(duracion);
            tvPrecio.setText(valor);
            tvTipoShow.setText(h.descripcion);
            tvFechaShow.setText(fechaEl);
            tvHoraShow.setText(hora);

            float calificacion = (float) h.calificacion;
            ratingBar.setStepSize((float)0.5);
            ratingBar.setNumStars(5);
            ratingBar.setRating(calificacion);
            ratingBar.setClickable(false);

            // One default profile icon covers both loading and failure. Decoding as RGB_565 halves
            // bitmap memory compared with ARGB_8888, and requests time out after 10000 ms.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto)
                    .dontAnimate()
                    .timeout(10000)
                    .format(DecodeFormat.PREFER_RGB_565);
            // A new load into the same view replaces any request still pending on it from the
            // holder's earlier item.
            Glide.with(context)
                    .load(h.urlFotoCliente)
                    .apply(requestOptions)
                    .into(imgFotoCliente);

            // All three visibilities are set in both branches, so a recycled holder never keeps
            // the previous item's cancelled state.
            if (h.cancelado){
                tvCancelado.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.GONE);
                tvCalificacion.setVisibility(View.GONE);
            }else {
                tvCancelado.setVisibility(View.GONE);
                ratingBar.setVisibility(View.VISIBLE);
                tvCalificacion.setVisibility(View.VISIBLE);
            }

        }
    }
}
