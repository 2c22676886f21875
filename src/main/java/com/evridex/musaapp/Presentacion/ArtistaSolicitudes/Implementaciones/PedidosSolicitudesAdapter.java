/*
 * RecyclerView adapter that draws each ArtistaSolicitudes request as a card sized to 90 percent of
 * tama. Each card shows the client name and photo, the duration, the price, the address for
 * in-person shows and the age of the request. The request's estado decides which action buttons
 * and status labels are visible. Each button click goes to IViewPagerSolicitudes with the client
 * uid, the document uid and a response code, leaving the action to the host.
 */
package com.evridex.musaapp.Presentacion.ArtistaSolicitudes.Implementaciones;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.ArtistaSolicitudes;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PedidosSolicitudesAdapter extends RecyclerView.Adapter<PedidosSolicitudesAdapter.ViewHolderDatos> implements View.OnClickListener {
    ArrayList<ArtistaSolicitudes> listDatos;
    int tama;
    Context context;
    private View.OnClickListener listener;
    private IViewPagerSolicitudes vpInterface;

    /**
     * Callbacks implemented by the host. resp carries the code a button maps to (2, 3 or -1), and
     * del in eliminarSolicitud is true only when the request's estado is -1.
     */
    public interface IViewPagerSolicitudes {

        void iniciarShow();

        void responderSolicitud(String uid, String doc, int resp);

        void eliminarSolicitud(String uid, String doc, int resp, boolean del);
    }

    public PedidosSolicitudesAdapter(Context context, ArrayList<ArtistaSolicitudes> listDatos, int tama, IViewPagerSolicitudes vpInterface) {
        this.listDatos = listDatos;
        this.tama = tama;
        this.context = context;
        this.vpInterface = vpInterface;
    }

    @NonNull
    @Override
    public ViewHolderDatos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.artistas_solicitudes_contenido_view_pager, null, false);
        vista.setOnClickListener(this);

        return new ViewHolderDatos(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDatos holder, int position) {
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
        TextView tvNombreCliente, tvTiemposSolicitud, tvDuracion, tvPrecio, tvDireccion, tvNombreShow, tvTipoShow, tvDetalleDir, tvNoDisponible, tvEsperandoPago;
        Button btnDisponible, btnEnShow, btnNoDisponible,btnIniciarShow;
        CircleImageView imgFotoCliente;
        ImageView ivTipoShow,ivDireccion,btnEliminarSolicitud;
        ConstraintLayout contenedor;


        public ViewHolderDatos(@NonNull View vista) {
            super(vista);

            tvNombreCliente = vista.findViewById(R.id.tvArtistaNombre);
            tvTiemposSolicitud = vista.findViewById(R.id.tvTiempoSolicitud);
            tvDuracion = vista.findViewById(R.id.tvTiempoShowSolicitud);
            tvPrecio = vista.findViewById(R.id.tvPrecioSolicitud);
            tvDireccion = vista.findViewById(R.id.tvDireccionShow);
            tvDetalleDir = vista.findViewById(R.id.tvDetalleDireccionShow);
            tvNombreShow = vista.findViewById(R.id.tvShowSolicitudes);
            tvTipoShow = vista.findViewById(R.id.tvShoeElegido);
            tvNoDisponible = vista.findViewById(R.id.tvNoDisponible);
            tvEsperandoPago = vista.findViewById(R.id.tvEsperandoPago);

            btnDisponible = vista.findViewById(R.id.btnDisponibleSolicitudes);
            btnEnShow = vista.findViewById(R.id.btnEnShowSolicitudes);
            btnNoDisponible = vista.findViewById(R.id.btnNoDisponibleSolicitudes);

            imgFotoCliente = vista.findViewById(R.id.civHistorialPedidos);
            btnEliminarSolicitud = vista.findViewById(R.id.btnEliminarSolicitud);

            btnIniciarShow=vista.findViewById(R.id.btnComenzarShow);
            ivTipoShow = vista.findViewById(R.id.ivTipoShow);
            ivDireccion=vista.findViewById(R.id.ivPerfilUsuarioPedidosDos);
            contenedor=vista.findViewById(R.id.contenedorPedidos);
        }

        public void configurarDatos(ArtistaSolicitudes solicitudes, int posicion) {
            try {
                // tama is scaled with integer math, e.g. tama 1080 gives 972. Any exception while
                // setting the width, such as null layout params, is swallowed and the card keeps
                // its layout width.
                int ancho = tama * 90 / 100;
                contenedor.getLayoutParams().width=ancho;
            }catch (Exception e){

            }

            tvNombreCliente.setText(solicitudes.nombreCliente);
            tvNombreShow.setText(solicitudes.nombre);
            if (solicitudes.presencial){
                ivTipoShow.setImageResource(R.drawable.ic_presencial_dorado);
            }else {
                ivTipoShow.setImageResource(R.drawable.ic_virtual_dorado);
            }
            // The hour, minute and song parts are each empty at zero and singular at exactly one.
            // E.g. 1 hour, 30 minutes and 0 songs gives "1 Hora 30 Minutos", while 0, 0 and 5
            // gives " - 5 Canciones" with the leading dash.
            String horas="";
            switch (solicitudes.tiempoHoras){
                case 0:
                    break;
                case 1:
                    horas=solicitudes.tiempoHoras+" Hora ";
                    break;
                default:
                    horas=solicitudes.tiempoHoras+" Horas ";
                    break;
            }
            String minutos="";
            switch (solicitudes.tiempoMinutos){
                case 0:
                    break;
                case 1:
                    minutos=solicitudes.tiempoMinutos+" Minuto";
                    break;
                default:
                    minutos=solicitudes.tiempoMinutos+" Minutos";
                    break;
            }
            String canciones="";
            switch (solicitudes.numeroCanciones){
                case 0:
                    break;
                case 1:
                    canciones=" - "+solicitudes.numeroCanciones+" Canción";
                    break;
                default:
                    canciones=" - "+solicitudes.numeroCanciones+" Canciones";
                    break;
            }
            // The pattern groups digits in threes and keeps at most two decimals without padding.
            // So 1500000 becomes "$1,500,000" and 1234.5 becomes "$1,234.5" where the default
            // locale uses comma grouping.
            DecimalFormat precio=new DecimalFormat("###,###.##");
            String pr="$"+precio.format(solicitudes.valor);
            String duracion=horas+minutos+canciones;

            String tiempos="";
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            Date now = new Date();

            // Total minutes elapsed since the request was created
            long diff = now.getTime() - solicitudes.fechaCreacion.toDate().getTime();
            // Integer division truncates to whole minutes, so 119 seconds counts as 1 minute.
            long min= diff / 60000L;

            // The checks below are not exclusive: each later threshold overwrites the text, so the
            // largest matching unit wins. At exactly 60 minutes both of the first two branches run
            // and the result is "1 hora". A creation time in the future gives a negative count
            // that stays in this branch.
            if (min <=60) {
                int minutes = (int) Math.round(min);
                if (minutes == 1) {
                    tiempos=minutes + " minuto";
                } else {
                    tiempos = minutes + " minutos";
                }
            }
            if(min >= 60){
                // Hours are rounded, not truncated: 90 minutes gives round(1.5) = 2, so "2 horas",
                // and 1439 minutes shows "24 horas".
                int hr= (int) Math.round(min/60d);
                if(hr==1){
                    tiempos=hr + " hora";
                }else {
                    tiempos=hr + " horas";
                }
            }
            // From 1440 minutes days are rounded the same way, e.g. 2000 minutes gives round(1.39)
            // = 1, so "1 dia".
            if(min >= 1440){
                int dias= (int) Math.round(min/1440d);
                if(dias==1){
                    tiempos=dias + " dia";
                }else {
                    tiempos=dias + " días";
                }
            }
            // 43200 minutes is 30 days, so a month here is a fixed 30 days; 60000 minutes gives
            // round(1.39) = 1, so "1 mes".
            if (min >= 43200){
                int mes=(int) Math.round((min/43200d));
                if (mes==1){
                    tiempos=mes+" mes";
                }else {
                    tiempos=mes +" meses";
                }
            }
            // From 216000 minutes (150 days) the relative text is replaced by the creation date as
            // yyyy-MM-dd HH:mm in the device's default time zone.
            if (min >= 216000){
                tiempos = df.format(solicitudes.fechaCreacion.toDate()).toString();


            }
            tvDuracion.setText(duracion);
            tvPrecio.setText(pr);
            // Both branches set visibility explicitly because holders are recycled between items.
            // GONE also removes the hidden address views' space for non-presencial requests.
            if (solicitudes.presencial){
                tvDireccion.setText(solicitudes.direccion.get("direccion"));
                tvDetalleDir.setText(solicitudes.direccion.get("infoVivienda"));
                tvDireccion.setVisibility(View.VISIBLE);
                tvDetalleDir.setVisibility(View.VISIBLE);
                ivDireccion.setVisibility(View.VISIBLE);
            } else {
                tvDireccion.setVisibility(View.GONE);
                tvDetalleDir.setVisibility(View.GONE);
                ivDireccion.setVisibility(View.GONE);

            }
            tvTipoShow.setText(solicitudes.descripcion);
            tvTiemposSolicitud.setText(tiempos);

            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto);


            // The same no-photo drawable serves as the placeholder while loading and as the image
            // when the load fails.
            Glide.with(context)
                    .load(solicitudes.urlFotoCliente)
                    .apply(options)
                    .into(imgFotoCliente);

            // Each handled estado sets every button and label explicitly so a recycled holder does
            // not keep another item's state. Any other estado, 0 included, changes none of them
            // and leaves what the holder showed last. -1 shows only tvNoDisponible, 1 shows the
            // three response buttons, 2 shows only tvEsperandoPago, 3 shows btnDisponible and
            // btnNoDisponible with different text, and 4 shows only btnIniciarShow.
            switch(solicitudes.estado){
                case -1:
                    btnDisponible.setVisibility(View.INVISIBLE);
                    btnEnShow.setVisibility(View.INVISIBLE);
                    btnNoDisponible.setVisibility(View.INVISIBLE);
                    btnIniciarShow.setVisibility(View.INVISIBLE);
                    tvEsperandoPago.setVisibility(View.INVISIBLE);
                    tvNoDisponible.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    btnDisponible.setVisibility(View.VISIBLE);
                    btnEnShow.setVisibility(View.VISIBLE);
                    btnNoDisponible.setVisibility(View.VISIBLE);
                    btnDisponible.setText(R.string.tv_disponible);
                    btnEnShow.setText(R.string.tv_en_show);
                    btnIniciarShow.setVisibility(View.INVISIBLE);
                    tvEsperandoPago.setVisibility(View.INVISIBLE);
                    tvNoDisponible.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    btnDisponible.setVisibility(View.INVISIBLE);
                    btnEnShow.setVisibility(View.INVISIBLE);
                    btnNoDisponible.setVisibility(View.INVISIBLE);
                    btnIniciarShow.setVisibility(View.INVISIBLE);
                    tvEsperandoPago.setVisibility(View.VISIBLE);
                    tvNoDisponible.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    btnDisponible.setVisibility(View.VISIBLE);
                    btnEnShow.setVisibility(View.INVISIBLE);
                    btnNoDisponible.setVisibility(View.VISIBLE);
                    btnDisponible.setText(R.string.tv_ya_disponible);
                    btnEnShow.setText("");
                    btnIniciarShow.setVisibility(View.INVISIBLE);
                    tvEsperandoPago.setVisibility(View.INVISIBLE);
                    tvNoDisponible.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    btnDisponible.setVisibility(View.INVISIBLE);
                    btnEnShow.setVisibility(View.INVISIBLE);
                    btnNoDisponible.setVisibility(View.INVISIBLE);
                    btnIniciarShow.setVisibility(View.VISIBLE);
                    tvEsperandoPago.setVisibility(View.INVISIBLE);
                    tvNoDisponible.setVisibility(View.INVISIBLE);
                    break;
            }
            // Listeners are reassigned on every bind so they capture this item. Deleting always
            // passes resp -1, with del true only when estado is -1.
            btnEliminarSolicitud.setOnClickListener(v -> vpInterface.eliminarSolicitud(solicitudes.uidCliente, solicitudes.uidDocumento, -1,solicitudes.estado == -1));

            // btnDisponible sends 2, btnEnShow 3 and btnNoDisponible -1. The host gets only the
            // client and document uids with the code, not the estado.
            btnDisponible.setOnClickListener(v -> vpInterface.responderSolicitud(solicitudes.uidCliente, solicitudes.uidDocumento, 2));

            btnEnShow.setOnClickListener(v -> vpInterface.responderSolicitud(solicitudes.uidCliente, solicitudes.uidDocumento, 3));

            btnNoDisponible.setOnClickListener(v -> vpInterface.responderSolicitud(solicitudes.uidCliente, solicitudes.uidDocumento, -1));

            // Starting a show passes no request data to the host.
            btnIniciarShow.setOnClickListener(v -> vpInterface.iniciarShow());
        }
    }

}
