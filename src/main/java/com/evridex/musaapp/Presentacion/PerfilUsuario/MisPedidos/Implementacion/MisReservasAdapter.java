/*
 * Binds each HistorialPedidos reservation to a card built from the same layout, with the same
 * steps as the immediate-order adapter. The constructor keeps the list by reference along with a
 * width in pixels. onCreateViewHolder inflates the card, the ViewHolder finds its widgets once,
 * and configurarDatos fills them on every bind. There it sizes the card, builds the duration and
 * price labels, turns the payment timestamp into a Spanish month date and an hour, loads the
 * musician's photo and sets the cancelled label's visibility. Changes to the shared list appear
 * only after the adapter is notified.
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

public class MisReservasAdapter extends RecyclerView.Adapter<MisReservasAdapter.ViewHolderDatos> implements View.OnClickListener{

    ArrayList<HistorialPedidos> listDatos;
    Context context;
    private ImageView btnEliminarDir;
    private  View.OnClickListener listener;

    /**
     * Available width in pixels; cards take 90% of it.
     */
    int tama;

    public MisReservasAdapter(Context context, ArrayList<HistorialPedidos> listDatos , int tama) {
        this.listDatos = listDatos;
        this.tama = tama;
        this.context = context;

    }

    @NonNull
    @Override
    public MisReservasAdapter.ViewHolderDatos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent passed, the root's layout_ attributes are ignored and the view has no
        // layout params yet.
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.contenido_recycler_mis_pedidos,null, false );
        vista.setOnClickListener(this);
        return new ViewHolderDatos(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull MisReservasAdapter.ViewHolderDatos holder, int position) {

        // position is used as a direct index into listDatos and must be below its size.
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
            tvPrecio                = itemView.findViewById(R.id.tvPrecio);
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
         * Recycled holders pass through here again, so every widget is given a value on every path
         * rather than only when data is present.
         */
        public void configurarDatos(HistorialPedidos pedidos, final int posicion ) {
            String mes="";
            try{
                // The product is taken before the division, so a tama of 720 gives 648. A thrown
                // exception is caught and ignored, which leaves the card at its current width.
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

                // Half-star steps on a five-star bar.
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
                // A fixed mask followed by the stored last four digits of the card.
                String tarjetaPago              = "XXXX XXXX XXXX "+pedidos.ultimosCuatroTarjeta;

                /*separar la información*/
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                String strDate= ""+dateFormat.format(pedidos.fechaPago.toDate());

                 String anio = strDate.substring(0,4);
                 String mes1 = strDate.substring(5,7);
                 String dia = strDate.substring(8,10);
                 String horaPedido = strDate.substring(11,16);

                 // Two-digit month to Spanish label, for example "12" to "Dic". If nothing
                 // matches, mes stays the empty string it started as.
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

                 // Only a first character of "0" changes the hour text: "07:15" turns into "7:15"
                 // and "21:40" is left alone.
                 String charH = horaPedido.substring(0,1);


                 switch (charH){
                     case "0":
                         horaPedido = horaPedido.substring(1,5);
                         break;
                 }

                 // Gives the month label, day and year, in the form month day/year.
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

            // Starting a load into imgFotoPedido replaces whatever request the reused holder last
            // made for it.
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
