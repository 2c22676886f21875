/*
 * Binds each HistorialPedidos entry to one card in the order history list. onCreateViewHolder
 * inflates the card layout, and the ViewHolder looks up its widgets once. On every bind,
 * configurarDatos sizes the card from the width given to the constructor, builds a duration label
 * from hours and minutes, formats the price, and splits the payment timestamp into a Spanish month
 * date and an hour. It then loads the musician's photo with Glide and shows or hides the cancelled
 * label. The list passed in is kept by reference, so changes to it appear only after a notify call
 * on the adapter.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.MisPedidos.Implementacion;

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
import com.evridex.musaapp.Modelos.HistorialPedidos;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MisPedidosYaAdapter extends RecyclerView.Adapter<MisPedidosYaAdapter.ViewHolderDatos> implements View.OnClickListener{

    ArrayList<HistorialPedidos> listDatos;
    Context context;
    private ImageView btnEliminarDir;
    private  View.OnClickListener listener;

    /**
     * Available width in pixels; each card is set to 90% of it.
     */
    int tama;

    public MisPedidosYaAdapter(Context context, ArrayList<HistorialPedidos> listDatos , int tama) {
        this.listDatos = listDatos;
        this.tama = tama;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolderDatos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes are not applied and the view
        // starts with no layout params.
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.contenido_recycler_mis_pedidos,null, false );
        vista.setOnClickListener(this);
        return new ViewHolderDatos(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDatos holder, int position) {

        // position indexes listDatos directly, so it must lie between 0 and size-1.
        holder.configurarDatos(listDatos.get(position), position );
    }

    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    public  void setOnclickListener(View.OnClickListener clickListener ){
        this.listener = clickListener;
    }


    @Override
    public void onClick(View v) {

    }

    public class ViewHolderDatos extends RecyclerView.ViewHolder{
        TextView tvNomArtista, tvNomShow, tvDuracion, tvCancelado, tvPrecio, tvFecha, tvHora, tvDireccion, tvDetalleDir, tvTarjeta, tvVigenciaT;
        CircleImageView imgFotoPedido;
        RatingBar rbStar;
        ImageView ivTipoShow;
        ConstraintLayout contenedor;

        public ViewHolderDatos(@NonNull View itemView) {
            super(itemView);
            tvNomArtista            = itemView.findViewById(R.id.tvArtistaNombre);
            tvNomShow               = itemView.findViewById(R.id.tvNombreShow);
            tvDuracion              = itemView.findViewById(R.id.tvDuracion);
            tvCancelado             = itemView.findViewById(R.id.tvPedidoCancelado);
            tvPrecio               = itemView.findViewById(R.id.tvPrecio);
            tvFecha                 = itemView.findViewById(R.id.tvFechaShow);
            tvHora                  = itemView.findViewById(R.id.tvHoraShow);
            tvDireccion             = itemView.findViewById(R.id.tvDireccionShow);
            tvDetalleDir            = itemView.findViewById(R.id.tvDetalleDireccionShow);
            tvTarjeta               = itemView.findViewById(R.id.tvTarjetaPagoShow);
            tvVigenciaT             = itemView.findViewById(R.id.tvInfoTarjetaPago);
            imgFotoPedido           = itemView.findViewById(R.id.civHistorialPedidos);
            rbStar                  = itemView.findViewById(R.id.ratingBar2);
            ivTipoShow              = itemView.findViewById(R.id.ivTipoShow);
            contenedor              = itemView.findViewById(R.id.contenedorPedidos);

        }

        /**
         * Runs on every bind, including for recycled holders, so each widget it touches is given a
         * value on every path.
         */
        public void configurarDatos(HistorialPedidos pedidos, final int posicion ) {
            String mes="";
            try {
                // The multiplication happens first in integer math: a tama of 1080 gives
                // 1080*90/100 = 972. Any exception here is swallowed, and the card keeps its
                // current width while binding goes on.
                int an = (tama * 90 / 100);
                contenedor.getLayoutParams().width = an;
            }catch (Exception error){}
            //Vinculaciones
             tvNomArtista.setText(pedidos.nombreMusico);
             tvNomShow.setText(pedidos.nombreShow);

             if (pedidos.presencial) {
                 ivTipoShow.setImageResource(R.drawable.ic_presencial_dorado);
             } else {
                 ivTipoShow.setImageResource(R.drawable.ic_virtual_dorado);
             }

                // The rating is drawn on five stars with half-star steps.
                float calificacionArtista = (float) pedidos.calificacion;
                rbStar.setStepSize((float)0.5);
                rbStar.setNumStars(5);
                rbStar.setRating(calificacionArtista);
                rbStar.setClickable(false);


            final String Tiempo_hora;
            int tempoB = pedidos.tiempoHoras;

            //valida si la variable tiempo tiene un valor distinto a vacio para agregarsela al campo
            if (tempoB == 1){
                Tiempo_hora = pedidos.tiempoHoras + " Hora ";
            }else if (tempoB != 0) {
                Tiempo_hora = pedidos.tiempoHoras + " Horas ";
            }else{
                Tiempo_hora = "";
            }
            final String Tiempo_Minuto;
            int tempoC = pedidos.tiempoMinutos;

            //valida si la variable tiempo tiene un valor distinto a vacio para agregarsela al campo
            if (tempoC ==1){
                Tiempo_Minuto = pedidos.tiempoMinutos+" Minuto";
            }else if (tempoC !=0) {
                Tiempo_Minuto = pedidos.tiempoMinutos+" Minutos";
            }else{
                Tiempo_Minuto = "";
            }



            //DECIMALES>>>>>>>>>>
            DecimalFormat formatterC = new DecimalFormat("###,###.##");
            String decimalC = formatterC.format(pedidos.valor);
            //DECIMALES>>>>>>>>>>


            // === Asignamos toda la informacion <<<<<<<<<<<<<<<<<<<<<<<

            String valor                    =  "$"+decimalC;
            String horas                    = Tiempo_hora;
            String minutos                  = Tiempo_Minuto;
            String duracion                 = horas+minutos;
            String fecha_pago               = "" +pedidos.fechaPago.toDate();
            // Only the last four card digits are shown, after a fixed mask.
            String tarjetaPago              = "XXXX XXXX XXXX "+pedidos.ultimosCuatroTarjeta;

            /*separar la información*/
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            String strDate= ""+dateFormat.format(pedidos.fechaPago.toDate());

            String anio = strDate.substring(0,4);
            String mes1 = strDate.substring(5,7);
            String dia = strDate.substring(8,10);
            String horaPedido = strDate.substring(11,16);

            // Maps the two-digit month to a Spanish three-letter label, such as "07" to "Jul"; any
            // other value leaves mes empty.
            switch (mes1) {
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

            // Drops a leading zero from the hour: "09:30" becomes "9:30", while "14:05" stays as
            // it is. substring(1,5) keeps the four remaining characters.
            String charH = horaPedido.substring(0,1);


            switch (charH){
                case "0":
                    horaPedido = horaPedido.substring(1,5);
                    break;
            }

            // The date reads as the month label, a space, the two-digit day, a slash and the
            // four-digit year.
            String fechas = mes+" "+ dia+"/"+anio;


            tvDuracion.setText(duracion);
            tvPrecio.setText(valor);
            tvFecha.setText(fechas);
            tvHora.setText(horaPedido);
            tvDireccion.setText(pedidos.direccion);
            tvDetalleDir.setText(pedidos.infoVivienda);
            tvTarjeta.setText(tarjetaPago);
            tvVigenciaT.setText(pedidos.vigenciaTarjeta);



            //obteniendo la imagen del musico
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.placeholder(R.drawable.ic_perfil_sin_foto);
            requestOptions = requestOptions.error(R.drawable.ic_perfil_sin_foto);
            requestOptions = requestOptions.dontAnimate();
            requestOptions = requestOptions.timeout(10000);
            requestOptions = requestOptions.override(200, 200);
            requestOptions = requestOptions.format(DecodeFormat.PREFER_RGB_565);

            // Loading into the same view replaces any request left over from the holder's previous
            // item.
            Glide.with(context).load(pedidos.urlFoto).apply(requestOptions).into(imgFotoPedido);


            //Validación cuando el pedido esté cancelado
            if (pedidos.cancelado==true){
                tvCancelado.setVisibility(View.VISIBLE);
            }else {
                tvCancelado.setVisibility(View.GONE);
            }



        }
    }

}
