/*
 * Binds a list of ReservaMusico items to RecyclerView rows. onCreateViewHolder inflates the row
 * layout, and onBindViewHolder hands the item at that position to the holder's configurarBotones,
 * which fills every view and wires the clicks. A row with a non-null verTexto shows only that
 * text. Otherwise the row shows the client photo, address, show name, duration, price and
 * reservation date and time. Taps are not acted on here but forwarded through
 * ReservasMusicoAdapterListener, which the host supplies, and because RecyclerView reuses holders,
 * each bind resets the visibility and listeners that other branches may have changed.
 */
package com.evridex.musaapp.Presentacion.ArtistaReservas.Implementacion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.ReservaMusico;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Adapter for reservation rows. It keeps no selection or expanded state of its own, so everything
 * shown in a row is rebuilt from the bound ReservaMusico on each bind.
 */
public class ReservasMusicoAdapter extends RecyclerView.Adapter<ReservasMusicoAdapter.ReservasMusicoViewHolder> {
    /**
     * Used both to inflate rows and as the Glide context for the client photo.
     */
    private Context context;
    /**
     * Receives every row action (report, call, chat, show details), plus cambiarHolderReservas
     * when a row's action overlay opens.
     */
    private ReservasMusicoAdapterListener listener;
    /**
     * The caller's list is stored as given, not copied. getItemCount and onBindViewHolder read it
     * directly, so edits to it only appear after the caller notifies the adapter.
     */
    private ArrayList<ReservaMusico> reservasMusico;

    public ReservasMusicoAdapter(Context context, ReservasMusicoAdapterListener listener, ArrayList<ReservaMusico> reservasMusico) {
        this.context = context;
        this.listener = listener;
        this.reservasMusico = reservasMusico;
    }
    // El parámetro int i de abajo no se usa en el método.
    @NonNull
    @Override
    public ReservasMusicoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_frame_reservas_artista, viewGroup, false);
        return new ReservasMusicoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReservasMusicoViewHolder viewHolder, int position) {
        // Every bind goes through configurarBotones, which looks the views up again and overwrites
        // text, visibility and listeners for the item at this position.
        viewHolder.configurarBotones(reservasMusico.get(position));
    }

    @Override
    public int getItemCount() {
        // Each list element is one row, including entries that only carry verTexto.
        return reservasMusico.size();
    }

    /**
     * The holder caches no views; the row views are found by id inside configurarBotones each time
     * it runs.
     */
    public class ReservasMusicoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on every bind. Click listeners read it through ReservasMusicoViewHolder.this at
         * click time, so a recycled row reports, calls or chats for the item it currently shows,
         * not the one it was first bound to.
         */
        private ReservaMusico reservaMusico;

        public ReservasMusicoViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Fills the row for one reservation. In the full branch, getTipoServicio, getFechaPago and
         * getFechaReserva must be non-null, and so must getDireccion when the reservation is
         * presencial, because methods are called on them without checks.
         */
        public void configurarBotones(ReservaMusico reservaMusico) {
            this.reservaMusico = reservaMusico;
            TextView tvHoyReservasMusico2 = itemView.findViewById(R.id.tv_hoy_reservas_musico2);
            ConstraintLayout clContR = itemView.findViewById(R.id.clContR);
            // A non-null verTexto makes this a text-only row (the else branch at the end), which
            // hides the details container clContR. A null verTexto clears and hides that text and
            // shows clContR, so a recycled row switches cleanly between the two forms.
            if(this.reservaMusico.getVerTexto() == null) {
                tvHoyReservasMusico2.setText("");
                tvHoyReservasMusico2.setVisibility(View.GONE);
                clContR.setVisibility(View.VISIBLE);
                TextView tvDireccionArtista = itemView.findViewById(R.id.tv_direccion_artista);
                TextView tvEdificioArtista = itemView.findViewById(R.id.tv_edificio_artista);
                TextView tvDescripcionReservaArtista = itemView.findViewById(R.id.tv_descripcion_reserva_artista);
                CircleImageView profileImage = itemView.findViewById(R.id.profile_image_uno_frame_reservas_artista);
                TextView tvNombreArtisticoReservaArtista = itemView.findViewById(R.id.tv_nombre_artistico_reserva_artista);
                TextView tvDuracionShowReservaArtista = itemView.findViewById(R.id.tv_duracion_show_reserva_artista);
                TextView tvCostoShowReservaArtista = itemView.findViewById(R.id.tv_costo_show_reserva_artista);
                TextView tvFechaShowReservaArtista = itemView.findViewById(R.id.tv_fecha_show_reserva_artista);
                TextView tvHoraShowReservaArtista = itemView.findViewById(R.id.tv_hora_show_reserva_artista);
                TextView tvNombreShowReservaArtista = itemView.findViewById(R.id.tv_nombre_show_reserva_artista);
                ImageView ivTarjetaArtista = itemView.findViewById(R.id.iv_tarjeta_artista);
                ImageView ivTipoShow = itemView.findViewById(R.id.ivTipoShow);
                TextView tvHoraReservaArtista = itemView.findViewById(R.id.tv_hora_reserva_artista);
                TextView tvPrecioAS = itemView.findViewById(R.id.tvPrecioAS);
                ImageView ivLlamada = itemView.findViewById(R.id.iv_boton_llamada);
                ImageView ivMensaje = itemView.findViewById(R.id.iv_boton_chat);
                ImageView ivAlerta = itemView.findViewById(R.id.iv_boton_reportar_alerta);
                ImageView ivCerrar = itemView.findViewById(R.id.iv_cerrar_botones);
                final View fondoTransparente = itemView.findViewById(R.id.fondoTransparente);
                ImageView ivBotonLlamadaArmar = itemView.findViewById(R.id.iv_boton_llamada_armar);
                ImageView ivBotonReportarAlertaArmar = itemView.findViewById(R.id.iv_boton_reportar_alerta_armar);
                ConstraintLayout clFrameReservasArtistas = itemView.findViewById(R.id.cl_frame_reservas_artistas);

                // The client photo is fitted and downsampled to 200x200, kept out of Glide's
                // memory cache, loaded without animation and abandoned after 10000 ms.
                // ic_perfil_sin_foto shows while loading and on error.
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .override(200, 200)
                        .timeout(10000)
                        .placeholder(R.drawable.ic_perfil_sin_foto)
                        .error(R.drawable.ic_perfil_sin_foto);
                Glide.with(context).load(this.reservaMusico.getUrlFotoCliente()).apply(options).into(profileImage);

                // The overlay and its four action icons start hidden on every bind, so a row
                // recycled while its menu was open does not show that menu for a new item.
                fondoTransparente.setVisibility(View.GONE);
                ivLlamada.setVisibility(View.GONE);
                ivMensaje.setVisibility(View.GONE);
                ivAlerta.setVisibility(View.GONE);
                ivCerrar.setVisibility(View.GONE);
                // For any service type other than "3" (compared ignoring case), tapping the
                // profile photo opens the overlay. The four icon listeners are registered anew on
                // each opening and hold no item of their own, so they act on whatever item is
                // bound when tapped.
                if (!this.reservaMusico.getTipoServicio().equalsIgnoreCase("3")) {
                    profileImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fondoTransparente.setVisibility(View.VISIBLE);
                            ivLlamada.setVisibility(View.VISIBLE);
                            ivMensaje.setVisibility(View.VISIBLE);
                            ivAlerta.setVisibility(View.VISIBLE);
                            ivCerrar.setVisibility(View.VISIBLE);
                            ivAlerta.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listener.reportarProblema(ReservasMusicoViewHolder.this.reservaMusico.getIdCliente(), ReservasMusicoViewHolder.this.reservaMusico.uidDocumento, ReservasMusicoViewHolder.this.reservaMusico.getEstado());
                                }
                            });
                            ivLlamada.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listener.realizarLlamada(ReservasMusicoViewHolder.this.reservaMusico.getCelCliente());
                                }
                            });
                            // The close icon only hides the overlay again. The icon listeners stay
                            // set, but the hidden icons receive no taps.
                            ivCerrar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    fondoTransparente.setVisibility(View.GONE);
                                    ivLlamada.setVisibility(View.GONE);
                                    ivMensaje.setVisibility(View.GONE);
                                    ivAlerta.setVisibility(View.GONE);
                                    ivCerrar.setVisibility(View.GONE);
                                }
                            });
                            ivMensaje.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listener.irChat(ReservasMusicoViewHolder.this.reservaMusico);
                                }
                            });
                            // The host is told after the overlay is shown; the adapter passes it
                            // no item or position.
                            listener.cambiarHolderReservas();
                        }
                    });

                }
                // Same overlay behaviour as the profile photo, attached to the whole frame so a
                // tap anywhere on the card opens it.
                if (!this.reservaMusico.getTipoServicio().equalsIgnoreCase("3")) {

                    clFrameReservasArtistas.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fondoTransparente.setVisibility(View.VISIBLE);
                            ivLlamada.setVisibility(View.VISIBLE);
                            ivMensaje.setVisibility(View.VISIBLE);
                            ivAlerta.setVisibility(View.VISIBLE);
                            ivCerrar.setVisibility(View.VISIBLE);
                            ivAlerta.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listener.reportarProblema(ReservasMusicoViewHolder.this.reservaMusico.getIdCliente(), ReservasMusicoViewHolder.this.reservaMusico.uidDocumento, ReservasMusicoViewHolder.this.reservaMusico.getEstado());
                                }
                            });
                            ivLlamada.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listener.realizarLlamada(ReservasMusicoViewHolder.this.reservaMusico.getCelCliente());
                                }
                            });

                            ivMensaje.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    listener.irChat(ReservasMusicoViewHolder.this.reservaMusico);
                                }
                            });

                            ivCerrar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    fondoTransparente.setVisibility(View.GONE);
                                    ivLlamada.setVisibility(View.GONE);
                                    ivMensaje.setVisibility(View.GONE);
                                    ivAlerta.setVisibility(View.GONE);
                                    ivCerrar.setVisibility(View.GONE);
                                }
                            });

                            listener.cambiarHolderReservas();
                        }

                    });
                } else {
                    // Type "3" rows get no overlay. Clearing both listeners stops a recycled
                    // holder from keeping the ones it was given while it showed another type.
                    profileImage.setOnClickListener(null);
                    clFrameReservasArtistas.setOnClickListener(null);
                }
                // In-person reservations show the address card with the in-person icon; all others
                // hide the three address views and use the virtual icon.
                if (this.reservaMusico.isPresencial()) { //presencial
                    ivTarjetaArtista.setVisibility(View.VISIBLE);
                    tvEdificioArtista.setVisibility(View.VISIBLE);
                    tvDireccionArtista.setVisibility(View.VISIBLE);
                    ivTipoShow.setImageResource(R.drawable.ic_presencial_dorado);
                    // Address parts come from a map and are read with String casts. A null or
                    // empty direccion shows a fixed fallback line instead.
                    String direccion = (String) this.reservaMusico.getDireccion().get("direccion");
                    if (direccion != null && !direccion.equals("")) {
                        tvEdificioArtista.setText(direccion);
                    } else {
                        tvEdificioArtista.setText("No se ha indicado una dirección");
                    }
                    String infoVivienda = (String) this.reservaMusico.getDireccion().get("infoVivienda");
                    String barrio = (String) this.reservaMusico.getDireccion().get("barrio");
                    String nombreEdificio = (String) this.reservaMusico.getDireccion().get("nombreEdificio");
                    // The second address line is built from infoVivienda, nombreEdificio and
                    // barrio, each treated as missing when null or empty. Which parts are present
                    // decides their order and separators.
                    if (infoVivienda != null && !infoVivienda.equals("")) {
                        if (nombreEdificio != null && !nombreEdificio.equals("")) {
                            if (barrio != null && !barrio.equals("")) {
                                //Caso 0
                                if (infoVivienda.equals("") && nombreEdificio.equals("")) {
                                    tvDireccionArtista.setText(barrio);
                                } //Caso 1
                                else if (infoVivienda.equals("") && barrio.equals("")) {
                                    tvDireccionArtista.setText(nombreEdificio);
                                } //Caso 2
                                else if (nombreEdificio.equals("") && barrio.equals("")) {
                                    tvDireccionArtista.setText(infoVivienda);
                                }
                                //Cuatro Caso
                                else if (infoVivienda.equals("") && nombreEdificio.equals("") && barrio.equals("")) {
                                    tvDireccionArtista.setText("No existe información adicional de la dirección");
                                } else {
                                    // All three parts present reach this line: building "A",
                                    // dwelling info "B" and barrio "C" give "A\nB\nC".
                                    tvDireccionArtista.setText(nombreEdificio + "\n" + infoVivienda + "\n" + barrio);
                                }
                            } else {
                                // Without barrio, the order flips to dwelling info first, then
                                // building name.
                                tvDireccionArtista.setText(infoVivienda + "\n" + nombreEdificio);
                            }
                        } else {
                            // Without a building name, dwelling info is joined to barrio. trim
                            // drops the trailing newline when barrio is null or empty, so "B" with
                            // a null barrio gives "B".
                            tvDireccionArtista.setText((infoVivienda + "\n" + (barrio != null ? barrio : "")).trim());
                        }
                    } else {
                        // Without dwelling info, building and barrio are joined and trimmed. One
                        // missing part leaves no stray newline, and both missing give an empty
                        // line.
                        tvDireccionArtista.setText(((nombreEdificio != null ? nombreEdificio : "") + "\n" + (barrio != null ? barrio : "")).trim());
                    }
                } else {
                    ivTarjetaArtista.setVisibility(View.GONE);
                    tvEdificioArtista.setVisibility(View.GONE);
                    tvDireccionArtista.setVisibility(View.GONE);
                    ivTipoShow.setImageResource(R.drawable.ic_virtual_dorado);
                }
                // Description, client name and show name each fall back to a fixed Spanish message
                // when null or empty.
                String descripcion = this.reservaMusico.getDescripcion();
                if (descripcion != null && !descripcion.equals("")) {
                    tvDescripcionReservaArtista.setText(descripcion);
                } else {
                    tvDescripcionReservaArtista.setText("No hay una descripción");
                }
                String nombreCliente = this.reservaMusico.getNombreCliente();
                if (nombreCliente != null && !nombreCliente.equals("")) {
                    tvNombreArtisticoReservaArtista.setText(nombreCliente);
                } else {
                    tvNombreArtisticoReservaArtista.setText("Nombre usuario no registrado");
                }
                String nombreShow = this.reservaMusico.getNombreShow();
                if (nombreShow != null && !nombreShow.equals("")) {
                    tvNombreShowReservaArtista.setText(nombreShow);
                } else {
                    tvNombreShowReservaArtista.setText("Nombre show no registrado");
                }
                // The duration text depends on which parts are zero. 1 h 30 min gives "1 horas 30
                // minutos ", 0 h 45 min gives "45 minutos ", and 2 h 0 min or 0 h 0 min give "2
                // horas " or "0 horas ". Each result keeps a trailing space.
                int duracionShowHoras = this.reservaMusico.getDuracionShowHoras();
                int duracionShowMinutos = this.reservaMusico.getDuracionShowMinutos();
                if (duracionShowMinutos != 0) {
                    if (duracionShowHoras != 0) {
                        tvDuracionShowReservaArtista.setText(duracionShowHoras + " horas " + duracionShowMinutos + " minutos ");
                    } else {
                        tvDuracionShowReservaArtista.setText(duracionShowMinutos + " minutos ");
                    }
                } else {
                    tvDuracionShowReservaArtista.setText(duracionShowHoras + " horas ");
                }
                //Válido para modificar el formato del valor del show
                DecimalFormat decimalFormat = new DecimalFormat("###,###.##");
                // Grouping and decimal symbols come from the default locale, and at most two
                // decimals show, so 1234.5 prints as "$1,234.5" under an English locale. The same
                // string fills both cost views, and the type "3" branch decides which one is
                // visible.
                String dFV = "$" + decimalFormat.format(this.reservaMusico.getValor());
                tvCostoShowReservaArtista.setText(dFV);
                tvPrecioAS.setText(dFV);
                //Objetivo Formatear la fecha
                String fDP = "" + this.reservaMusico.getFechaPago().toDate();
                String fecha = "" + this.reservaMusico.getFechaReserva().toDate();
                // Formats in the device's default time zone. The fixed substring positions below
                // rely on this exact "yyyy-MM-dd HH:mm" layout.
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateFormatted = formatter.format(this.reservaMusico.getFechaPago().toDate());
                dateFormatted = "" + dateFormatted;
                String yearPublicacionPago = dateFormatted.substring(0, 4);
                String mesPublicacionPago = dateFormatted.substring(6, 7);
                String diaPublicacionPago = dateFormatted.substring(8, 10);
                String horaPublicacionPago = dateFormatted.substring(11, 16);
                switch (mesPublicacionPago) {

                }
                String primerDigitoHoraPago = horaPublicacionPago.substring(1, 2);
                switch (primerDigitoHoraPago){
                    case "0":
                        horaPublicacionPago = horaPublicacionPago.substring(2, 5);
                        break;
                }
                //Escribir la hora que necesito
                dateFormatted = formatter.format(this.reservaMusico.getFechaReserva().toDate());
                dateFormatted = "" + dateFormatted;
                String yearPublicacion = dateFormatted.substring(0, 4);
                String mesPublicacion = dateFormatted.substring(5, 7);
                String diaPublicacion = dateFormatted.substring(8, 10);
                String horaPublicacion = dateFormatted.substring(11, 16);
                String mesPublicacionT = "";
                // The two-digit month becomes a Spanish three-letter abbreviation, such as "03" to
                // "Mar". The shown date reads month, day and year, so day "07" appears as "Mar
                // 07/" followed by the year.
                switch (mesPublicacion) {
                    case "01":
                        mesPublicacionT = "Ene";
                        break;
                    case "02":
                        mesPublicacionT = "Feb";
                        break;
                    case "03":
                        mesPublicacionT = "Mar";
                        break;
                    case "04":
                        mesPublicacionT = "Abr";
                        break;
                    case "05":
                        mesPublicacionT = "May";
                        break;
                    case "06":
                        mesPublicacionT = "Jun";
                        break;
                    case "07":
                        mesPublicacionT = "Jul";
                        break;
                    case "08":
                        mesPublicacionT = "Ago";
                        break;
                    case "09":
                        mesPublicacionT = "Sep";
                        break;
                    case "10":
                        mesPublicacionT = "Oct";
                        break;
                    case "11":
                        mesPublicacionT = "Nov";
                        break;
                    case "12":
                        mesPublicacionT = "Dic";
                        break;
                }
                // Only the hour's leading zero is dropped: "09:05" becomes "9:05", while "10:05"
                // and the day field keep all their digits.
                String primerDigitoHora = horaPublicacion.substring(0, 1);
                switch (primerDigitoHora) {
                    case "0":
                        horaPublicacion = horaPublicacion.substring(1, 5);
                        break;
                }
                tvFechaShowReservaArtista.setText(mesPublicacionT + " " + diaPublicacion + "/" + yearPublicacion);
                tvHoraShowReservaArtista.setText(horaPublicacion);
                // Type "3" reuses the standard views. The show-name view shows the label "Armar
                // Show:", the duration view shows the show name, and the building view becomes a
                // "Ver Detalles del Show" link. Dedicated call and report buttons take the place
                // of the overlay.
                if (this.reservaMusico.getTipoServicio().equalsIgnoreCase("3")) {
                    ivBotonLlamadaArmar.setVisibility(View.VISIBLE);
                    ivBotonReportarAlertaArmar.setVisibility(View.VISIBLE);
                    tvDireccionArtista.setVisibility(View.GONE);
                    tvNombreShowReservaArtista.setText("Armar Show:");
                    tvPrecioAS.setVisibility(View.VISIBLE);
                    tvDescripcionReservaArtista.setVisibility(View.GONE);
                    tvDuracionShowReservaArtista.setText(this.reservaMusico.getNombreShow());
                    tvEdificioArtista.setText("");
                    String textoVerDetalle = "Ver Detalles del Show";
                    tvEdificioArtista.setText(textoVerDetalle);
                    tvCostoShowReservaArtista.setVisibility(View.GONE);
                    // The lambda's this is the holder, so the details callback gets the item that
                    // is bound when the link is tapped.
                    tvEdificioArtista.setOnClickListener(v->listener.verDestallesShow(this.reservaMusico));
                    // These buttons call the same listener methods as the overlay's report and
                    // call icons.
                    ivBotonReportarAlertaArmar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.reportarProblema(ReservasMusicoViewHolder.this.reservaMusico.getIdCliente(), ReservasMusicoViewHolder.this.reservaMusico.uidDocumento, ReservasMusicoViewHolder.this.reservaMusico.getEstado());
                        }
                    });
                    ivBotonLlamadaArmar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.realizarLlamada(ReservasMusicoViewHolder.this.reservaMusico.getCelCliente());
                        }
                    });
                } else {
                    // Undoes each type "3" change a recycled holder may carry: hides its buttons
                    // and price, shows the description and cost again, and removes the details
                    // link.
                    ivBotonLlamadaArmar.setVisibility(View.GONE);
                    ivBotonReportarAlertaArmar.setVisibility(View.GONE);
                    tvPrecioAS.setVisibility(View.GONE);
                    tvDescripcionReservaArtista.setVisibility(View.VISIBLE);
                    tvCostoShowReservaArtista.setVisibility(View.VISIBLE);
                    tvEdificioArtista.setOnClickListener(null);
                }
            } else {
                tvHoyReservasMusico2.setText(this.reservaMusico.getVerTexto());
                tvHoyReservasMusico2.setVisibility(View.VISIBLE);
                clContR.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks the host implements; the adapter only forwards taps. Reports get the bound item's
     * client id, document uid and estado, calls get the client's phone, and chat and show details
     * get the whole item.
     */
    public interface ReservasMusicoAdapterListener {
        void reportarProblema(String idCliente, String uidDocumento, int estado);
        void realizarLlamada(String numeroCelular);
        void irChat(ReservaMusico reservaMusico);
        void cambiarHolderReservas();
        void verDestallesShow(ReservaMusico reservaMusico);
    }
}
