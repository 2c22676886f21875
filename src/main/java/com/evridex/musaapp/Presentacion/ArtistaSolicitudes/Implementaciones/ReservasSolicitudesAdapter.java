/*
 * Binds reservation requests to scrollable cards and reports the artist's taps through
 * IViewPagerSolicitudesR. onCreateViewHolder inflates one card, and onBindViewHolder hands the
 * item at that position to configurarDatos. configurarDatos fills the texts, shows the address
 * only for in-person requests, loads the client photo with Glide, and picks which buttons and
 * labels appear from estado. Each tap sends the client uid, the document uid and an answer code
 * back to the callback. The list is kept as given, not copied, so the count and bindings follow
 * that same list object.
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows one reservation request card per item, like PedidosSolicitudesAdapter, with the reserved
 * date where a Pedir Ya card shows the request's age. tama is the width each card is scaled from.
 */
public class ReservasSolicitudesAdapter extends RecyclerView.Adapter<ReservasSolicitudesAdapter.ViewHolderDatos> {
    /**
     * Stored by reference; getItemCount and onBindViewHolder read it directly.
     */
    ArrayList<ArtistaSolicitudes> listDatos;
    /**
     * Each card is set to 90% of this width.
     */
    int tama;
    /**
     * Used only to start Glide loads.
     */
    Context context;
    /**
     * Receives every button tap from every card.
     */
    private IViewPagerSolicitudesR vpInterface;

    /**
     * origen is the client's uid. opcion is the answer code: 2 available, 3 other times
     * proposed, -1 not available.
     */
    public interface IViewPagerSolicitudesR {
        /**
         * In this adapter, respuesta is always -1, and quitar is true only when estado is -1.
         */
        void eliminarSolicitud(String origen, String uidDocumento, int respuesta, boolean quitar);

        void responderSolicitud(String origen, String uidDocumento, int opcion);

        /**
         * Carries no request data; the receiver decides which show starts.
         */
        void iniciarShow();
    }

    public ReservasSolicitudesAdapter(Context context, ArrayList<ArtistaSolicitudes> listDatos, int tama, IViewPagerSolicitudesR vpInterface) {
        this.listDatos = listDatos;
        this.tama = tama;
        this.context = context;
        this.vpInterface = vpInterface;
    }

    @NonNull
    @Override
    public ViewHolderDatos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches it.
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.artistas_solicitudes_contenido_view_pager, parent, false);
        return new ViewHolderDatos(vista);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDatos holder, int position) {
        // Recycled holders are fully re-bound: every visibility and click listener is set again in
        // configurarDatos, so nothing from a previous item stays visible or clickable.
        holder.configurarDatos(listDatos.get(position));
    }

    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    /**
     * Looks up the card's views once, when the holder is created, and fills them on each bind.
     */
    public class ViewHolderDatos extends RecyclerView.ViewHolder {
        TextView tvNombreCliente, tvFechaReserva, tvDuracion, tvPrecio, tvDireccion, tvNombreShow, tvTipoShow, tvDetalleDir, tvNoDisponible, tvEsperandoPago;
        Button btnDisponible, btnEnShow, btnNoDisponible, btnIniciarShow;
        CircleImageView imgFotoCliente;
        ImageView ivTipoShow, ivDireccion, btnEliminarSolicitud;
        ConstraintLayout contenedor;

        public ViewHolderDatos(@NonNull View vista) {
            super(vista);
            tvNombreCliente = vista.findViewById(R.id.tvArtistaNombre);
            tvFechaReserva = vista.findViewById(R.id.tvTiempoSolicitud);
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
            btnIniciarShow = vista.findViewById(R.id.btnComenzarShow);
            imgFotoCliente = vista.findViewById(R.id.civHistorialPedidos);
            btnEliminarSolicitud = vista.findViewById(R.id.btnEliminarSolicitud);
            ivTipoShow = vista.findViewById(R.id.ivTipoShow);
            ivDireccion = vista.findViewById(R.id.ivPerfilUsuarioPedidosDos);
            contenedor = vista.findViewById(R.id.contenedorPedidos);
        }

        public void configurarDatos(ArtistaSolicitudes solicitudes) {
            // Multiplying before dividing keeps integer precision: a tama of 1080 gives 1080 * 90
            // / 100 = 972, while tama * (90 / 100) would be 0.
            contenedor.getLayoutParams().width = tama * 90 / 100;

            tvNombreCliente.setText(solicitudes.nombreCliente);
            tvNombreShow.setText(solicitudes.nombre);
            tvTipoShow.setText(solicitudes.descripcion);
            // presencial also decides the icon beside the show type.
            ivTipoShow.setImageResource(solicitudes.presencial ? R.drawable.ic_presencial_dorado : R.drawable.ic_virtual_dorado);

            // Same duration text as a Pedir Ya card: "1 Hora 30 Minutos - 5 Canciones".
            String horas = solicitudes.tiempoHoras == 0 ? "" : solicitudes.tiempoHoras + (solicitudes.tiempoHoras == 1 ? " Hora " : " Horas ");
            String minutos = solicitudes.tiempoMinutos == 0 ? "" : solicitudes.tiempoMinutos + (solicitudes.tiempoMinutos == 1 ? " Minuto" : " Minutos");
            String canciones = solicitudes.numeroCanciones == 0 ? "" : " - " + solicitudes.numeroCanciones + (solicitudes.numeroCanciones == 1 ? " Canción" : " Canciones");
            // Zero parts vanish: 2 hours, 0 minutes and 0 songs gives "2 Horas " with a trailing
            // space, and all zeros give an empty text.
            tvDuracion.setText(horas + minutos + canciones);
            // Up to two decimals with no trailing zeros, grouped by thousands with the default
            // locale's symbols, so 1234.5 becomes "$1,234.5" in a US locale.
            tvPrecio.setText("$" + new DecimalFormat("###,###.##").format(solicitudes.valor));

            // The day and hour the client reserved.
            tvFechaReserva.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(solicitudes.fechaReserva.toDate()));

            // Only in-person requests carry an address.
            int visibilidadDireccion = solicitudes.presencial ? View.VISIBLE : View.GONE;
            tvDireccion.setVisibility(visibilidadDireccion);
            tvDetalleDir.setVisibility(visibilidadDireccion);
            ivDireccion.setVisibility(visibilidadDireccion);
            // The address texts are set only when shown, so a hidden row may keep old text from a
            // recycled card.
            if (solicitudes.presencial) {
                // Reads the "direccion" and "infoVivienda" keys of the request's address map.
                tvDireccion.setText(solicitudes.direccion.get("direccion"));
                tvDetalleDir.setText(solicitudes.direccion.get("infoVivienda"));
            }

            // The no-photo drawable is shown both while loading and when the load fails.
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto);
            Glide.with(context)
                    .load(solicitudes.urlFotoCliente)
                    .apply(options)
                    .into(imgFotoCliente);

            // estado 1 new, 2 waiting for payment, 3 other times proposed, 4 paid, -1 not available.
            int estado = solicitudes.estado;
            // INVISIBLE instead of GONE keeps each button's space, so the card layout stays the
            // same for every estado. For example, estado 1 shows all three answer buttons, estado
            // 3 shows only Disponible and No disponible, and any unlisted value hides all of them.
            btnDisponible.setVisibility(estado == 1 || estado == 3 ? View.VISIBLE : View.INVISIBLE);
            btnEnShow.setVisibility(estado == 1 ? View.VISIBLE : View.INVISIBLE);
            btnNoDisponible.setVisibility(estado == 1 || estado == 3 ? View.VISIBLE : View.INVISIBLE);
            btnIniciarShow.setVisibility(estado == 4 ? View.VISIBLE : View.INVISIBLE);
            tvEsperandoPago.setVisibility(estado == 2 ? View.VISIBLE : View.INVISIBLE);
            tvNoDisponible.setVisibility(estado == -1 ? View.VISIBLE : View.INVISIBLE);
            // At estado 3 the available button takes different wording.
            btnDisponible.setText(estado == 3 ? R.string.tv_ya_disponible : R.string.tv_disponible);
            btnEnShow.setText(R.string.tv_otro_horario);

            // A request already answered as not available is removed without asking again.
            btnEliminarSolicitud.setOnClickListener(v -> vpInterface.eliminarSolicitud(solicitudes.uidCliente, solicitudes.uidDocumento, -1, estado == -1));
            // Each lambda captures this bind's request, so a re-bound card sends the new item's
            // uids. The codes follow the interface: 2, 3 and -1.
            btnDisponible.setOnClickListener(v -> vpInterface.responderSolicitud(solicitudes.uidCliente, solicitudes.uidDocumento, 2));
            btnEnShow.setOnClickListener(v -> vpInterface.responderSolicitud(solicitudes.uidCliente, solicitudes.uidDocumento, 3));
            btnNoDisponible.setOnClickListener(v -> vpInterface.responderSolicitud(solicitudes.uidCliente, solicitudes.uidDocumento, -1));
            btnIniciarShow.setOnClickListener(v -> vpInterface.iniciarShow());
        }
    }
}
