/*
 * Binds a list of reservations to rows of a RecyclerView, all built from one layout, and sends row
 * taps back to the host through ListItemClickListener. On each bind a row shows one of two things:
 * a plain text message, or a card with the musician photo, address, masked payment card, show
 * name, duration, price, date and hour. After a card is filled it is reset to its closed state.
 * Tapping the card opens an overlay with call, chat, report and close controls, plus detail
 * controls for service type "3". Overlay clicks call the listener with the row's current
 * reservation.
 */
package com.evridex.musaapp.Presentacion.Reservas.Implementacion;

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
import com.evridex.musaapp.Modelos.Reserva;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReservasAdapter extends RecyclerView.Adapter<ReservasAdapter.ReservasViewHolder>{

    /**
     * The caller's list is stored as given, not copied. getItemCount and onBindViewHolder read it
     * directly, so the row count follows its current size.
     */
    private ArrayList<Reserva> listaReservas;
    /**
     * Used both to inflate rows and as the Glide load context.
     */
    private Context context;
    private final ListItemClickListener listener;


    public ReservasAdapter(Context context, ListItemClickListener listener, ArrayList<Reserva> listaReservas) {

        this.context=context;
        this.listener=listener;
        this.listaReservas=listaReservas;
    }

    @NonNull
    @Override
    public ReservasAdapter.ReservasViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets RecyclerView attach the view itself. viewType is not
        // read, so every row uses the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.holder_frame_reservas, parent, false);

        return new ReservasViewHolder(view);    }


    @Override
    public void onBindViewHolder(@NonNull  ReservasAdapter.ReservasViewHolder holder, int position) {
        // Binding is handed entirely to the holder, which stores the reservation and refills the
        // row for it.
        holder.configurarBotones(listaReservas.get(position));
    }

    @Override
    public int getItemCount() {
        return listaReservas.size();
    }

    /**
     * Callbacks the host implements. The adapter does not act on these itself; it only forwards
     * the tapped row's data.
     */
    public interface ListItemClickListener{

        /**
         * Called with no arguments, both when the profile photo is tapped and each time a card's
         * overlay is opened.
         */
        void cambiarHolderReservas();

        void irChat(Reserva reserva);

        /**
         * Receives the musician id, the reservation's document uid and its state number, all read
         * from the holder's current reservation at click time.
         */
        void reportarProblema(String idMusico, String idShow, int estado);

        void realizarLlamada(String celMusico);

        void verPropuesta(Reserva reserva);
    }

    public class ReservasViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set at the start of every bind. The report, call and chat handlers read this field at
         * click time rather than a captured value, so they act on the row the holder last showed.
         */
        private Reserva reserva;

        public ReservasViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Fills one row. In the card branch, getTipoServicio() and getFechaReserva() must be
         * non-null or this throws.
         */
        public void configurarBotones(Reserva reserva) {
            // Stored first because click handlers attached later look up the reservation through
            // this field.
            this.reserva=reserva;

            TextView tvMensaje = itemView.findViewById(R.id.tv_hoy_reservas_cliente3);
            ConstraintLayout clContenedor = itemView.findViewById(R.id.clContR);

            // A non-null display text turns the row into a plain message: the card container is
            // hidden and no other reservation field is read in that branch.
            if (reserva.getVerTexto() == null) {
                // The message view is cleared and hidden so that a recycled holder that last
                // showed a message does not carry it into a card row.
                tvMensaje.setText("");
                tvMensaje.setVisibility(View.GONE);
                clContenedor.setVisibility(View.VISIBLE);

                CircleImageView imagenReserva = itemView.findViewById(R.id.profile_image_uno_frame_reservas);
                // The photo is decoded at 200 by 200 pixels and the load gives up after 10
                // seconds. The same no-photo drawable shows while loading and on failure.
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .dontAnimate()
                        .override(200, 200)
                        .timeout(10000)
                        .placeholder(R.drawable.ic_perfil_sin_foto)
                        .error(R.drawable.ic_perfil_sin_foto);
                Glide.with(context)
                        .load(reserva.getUrlFotoMusico())
                        .apply(options)
                        .into(imagenReserva);
                // Tapping the photo only notifies the host; it passes no reservation and does not
                // open the overlay.
                imagenReserva.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.cambiarHolderReservas();

                    }
                });

                // Address parts are read from a map by string keys and each value is cast to
                // String. A non-string value throws ClassCastException, and a null map throws
                // before any address text is set.
                String edificio = (String) reserva.getDireccion().get("direccion");
                TextView tv_edificio = itemView.findViewById(R.id.tv_edificio);
                TextView tv_direccion = itemView.findViewById(R.id.tv_direccion);

                // An empty or missing street address falls back to a fixed notice instead of a
                // blank line.
                if (edificio == null || edificio.equals("")) {
                    tv_edificio.setText("No se ha indicado una dirección");

                } else {
                    tv_edificio.setText(edificio);
                }

                String info_vivienda = (String) reserva.getDireccion().get("infoVivienda");
                String barrio = (String) reserva.getDireccion().get("barrio");
                String nombre_edificio = (String) reserva.getDireccion().get("nombreEdificio");

                // Joins the optional address parts with single spaces. With all three present,
                // "Apto 2", "Torre A" and "Centro" give "Apto 2 Torre A Centro"; the outer
                // branches handle missing parts.
                if (info_vivienda != null && !info_vivienda.equals("")) {
                    if (nombre_edificio != null && !nombre_edificio.equals("")) {
                        if (barrio != null && !barrio.equals("")) {
                            if (info_vivienda.equals("") && nombre_edificio.equals("")) {
                                tv_direccion.setText(barrio);
                            } else if (info_vivienda.equals("") && barrio.equals("")) {
                                tv_direccion.setText(nombre_edificio);
                            } else if (nombre_edificio.equals("") && barrio.equals("")) {
                                tv_direccion.setText(info_vivienda);
                            } else if (info_vivienda.equals("") && nombre_edificio.equals("") && barrio.equals("")) {
                                tv_direccion.setText("No existe información adicional de la dirección");
                            } else {
                                tv_direccion.setText(info_vivienda + " " + nombre_edificio + " " + barrio);
                            }
                        } else {
                            tv_direccion.setText(info_vivienda + " " + nombre_edificio);
                        }
                    } else {
                        // A null barrio becomes empty, so "Apto 2" alone shows as "Apto 2 " with a
                        // trailing space.
                        tv_direccion.setText(info_vivienda + " " + (barrio != null ? barrio : ""));
                    }
                } else {
                    // Without housing info, null parts become empty. If building and neighbourhood
                    // are both missing, the text is a single space.
                    tv_direccion.setText((nombre_edificio != null ? nombre_edificio : "") + " " + (barrio != null ? barrio : ""));
                }

                String descripcion = reserva.getDescripcion();
                TextView tv_descripcion = itemView.findViewById(R.id.tv_descripcion_reserva);
                tv_descripcion.setText(descripcion);
                tv_descripcion.setVisibility(View.VISIBLE);

                String cuatro_digitos_tarjeta = reserva.getUltimosCuatroTarjeta();
                TextView tv_ed = itemView.findViewById(R.id.tv_edificio_dos);
                // Only the last four digits follow the fixed mask.
                tv_ed.setText("xxxx xxxx xxxx " + cuatro_digitos_tarjeta);

                String fechaVig = reserva.getVigenciaTarjeta();

                String direccionTarjeta = "Vigencia" + fechaVig;
                TextView tvDireccion = itemView.findViewById(R.id.tv_direccion_dos);
                tvDireccion.setText(direccionTarjeta);


                String nombre_artistico_disponible = reserva.getNombreMusico();
                TextView tv_artistico = itemView.findViewById(R.id.tv_nombre_artistico_reserva);
                tv_artistico.setText(nombre_artistico_disponible);

                String nombre_show = reserva.getNombreShow();
                TextView tv_nombre_show = itemView.findViewById(R.id.tv_nombre_show_reserva);
                tv_nombre_show.setText(nombre_show);

                // Each positive part adds its own new line. For example, 2 hours and 30 minutes
                // give "\n2 horas\n30 minutos", and 0 hours with 45 minutes give "\n45 minutos".
                // If both are zero or negative, the text is "Duración desconocida".
                String duracion_show_t = "";
                int duracion_horas = reserva.getDuracionShowHoras();

                if (duracion_horas > 0) {
                    duracion_show_t = duracion_show_t + "\n" + duracion_horas + " horas";
                }
                int duracion_minutos = reserva.getDuracionShowMinutos();
                if (duracion_minutos > 0) {
                    duracion_show_t = duracion_show_t + "\n" + duracion_minutos + " minutos";
                }
                if (duracion_horas <= 0 && duracion_minutos <= 0) {
                    duracion_show_t = duracion_show_t + "Duración desconocida";
                }
                TextView tv_duracion_show = itemView.findViewById(R.id.tv_duracion_show_reserva);
                tv_duracion_show.setText(duracion_show_t);

                // Formats with grouping and at most two decimals, using the default locale's
                // symbols. In an English locale, 1234.5 shows as "$1,234.5" and 150000 as
                // "$150,000".
                DecimalFormat formatea = new DecimalFormat("###,###.##");
                String formato_coma = formatea.format(reserva.getValor());
                TextView tv_costo_show = itemView.findViewById(R.id.tv_costo_show_reserva);
                String costo_show_final = "$" + formato_coma;
                tv_costo_show.setText(costo_show_final);

                // The date text set from these fields is replaced below by the month-name form
                // before the bind ends, so only that later text is displayed.
                Date fel_r = reserva.getFechaReserva().toDate();
                int anio = fel_r.getYear();
                int mes = fel_r.getMonth();
                int dia = fel_r.getDate();
                int hora = fel_r.getHours();
                int minuto = fel_r.getMinutes();
                long milisegundos = fel_r.getTime();
                String fecha_reservacion = dia + "/" + mes + "/" + anio;
                TextView tv_fecha = itemView.findViewById(R.id.tv_fecha_show_reserva);
                tv_fecha.setText(fecha_reservacion);

                // Formats in the device's default time zone. The substring offsets below depend on
                // this exact pattern, so changing the pattern shifts every slice.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String fecha_hora = sdf.format(reserva.getFechaReserva().toDate());

                // Offsets 0-4 hold the year, 5-7 the month, 8-10 the day and 11-16 the hours and
                // minutes of the formatted string.
                String ano = fecha_hora.substring(0, 4);
                String mes_nu = fecha_hora.substring(5, 7);
                String mes_te;
                String dia_nu = fecha_hora.substring(8, 10);
                String hora_min = fecha_hora.substring(11, 16);

                // Maps the two-digit month code to a Spanish abbreviation, for example "03" to
                // "Mar".
                switch (mes_nu) {
                    case "01":
                        mes_te = "Ene";
                        break;

                    case "02":
                        mes_te = "Feb";
                        break;

                    case "03":
                        mes_te = "Mar";
                        break;

                    case "04":
                        mes_te = "Abr";
                        break;

                    case "05":
                        mes_te = "May";
                        break;

                    case "06":
                        mes_te = "Jun";
                        break;

                    case "07":
                        mes_te = "Jul";
                        break;

                    case "08":
                        mes_te = "Ago";
                        break;

                    case "09":
                        mes_te = "Sep";
                        break;

                    case "10":
                        mes_te = "Oct";
                        break;

                    case "11":
                        mes_te = "Nov";
                        break;

                    case "12":
                        mes_te = "Dic";
                        break;

                    default:
                        mes_te = "";
                }//switch del mes fomato texto

                String primer_dig = hora_min.substring(0, 1);
                String hora_final;

                // Drops only a leading zero of the hour: "09:05" becomes "9:05", "00:15" becomes
                // "0:15", and "14:30" stays unchanged.
                switch (primer_dig) {
                    case "0":
                        hora_final = hora_min.substring(1, 5);
                        break;

                    default:
                        hora_final = hora_min;
                        break;
                }//switch del primer digito de la hora

                TextView tv_hora = itemView.findViewById(R.id.tv_hora_show_reserva);
                // The final date reads as month name, day and year, for example "Mar 07/" followed
                // by the four-digit year.
                tv_fecha.setText(mes_te + " " + dia_nu + "/" + ano);
                tv_hora.setText(hora_final);

                ImageView iv_llamada = itemView.findViewById(R.id.iv_boton_llamada_cliente);
                ImageView iv_chat = itemView.findViewById(R.id.iv_boton_chat_cliente);
                ImageView iv_alerta = itemView.findViewById(R.id.iv_boton_reportar_alerta_cliente);
                ImageView iv_cerrar = itemView.findViewById(R.id.iv_cerrar_botones_cliente);

                // Declared final so the anonymous click handler below can read it.
                final View fondo = itemView.findViewById(R.id.fondoTransparente);

                ConstraintLayout frame_Reservas = itemView.findViewById(R.id.cl_frame_reservas);
                Button btnVerDetalle = itemView.findViewById(R.id.btnVerDetalle);
                ImageView ivVerDetalle = itemView.findViewById(R.id.ivVerDetalle);

                /*Ajustes por ser Servicio Armar Show */
                if (reserva.getTipoServicio().equalsIgnoreCase("3")) {
                    // Service type "3" repurposes the fields: the description is hidden, the
                    // show-name view gets a fixed label and the duration view gets the show name.
                    // Only this type wires the detail controls to verPropuesta.
                    tv_descripcion.setVisibility(View.GONE);
                    tv_nombre_show.setText("Armar Show");
                    tv_duracion_show.setText(reserva.getNombreShow());

                    btnVerDetalle.setOnClickListener(view->{
                        listener.verPropuesta(reserva);
                    });
                    ivVerDetalle.setOnClickListener(view->{
                        listener.verPropuesta(reserva);
                    });
                }


                ImageView iv_tipo_pago = itemView.findViewById(R.id.iv_tarjeta);
                ImageView iv_tipo_show = itemView.findViewById(R.id.ivTipoShow);

                // In-person reservations show the card icon and the address views; virtual ones
                // hide them and use the virtual show-type icon.
                if(reserva.isPresencial()){
                    iv_tipo_pago.setVisibility(View.VISIBLE);
                    iv_tipo_show.setImageResource(R.drawable.ic_presencial_dorado);
                    tv_edificio.setVisibility(View.VISIBLE);
                    tv_direccion.setVisibility(View.VISIBLE);
                }else{
                    iv_tipo_pago.setVisibility(View.GONE);
                    iv_tipo_show.setImageResource(R.drawable.ic_virtual_dorado);
                    tv_edificio.setVisibility(View.GONE);
                    tv_direccion.setVisibility(View.GONE);
                }

                // Closing hides every overlay control, including the detail controls whatever the
                // type, and shows the masked card number again. A row is bound closed.
                View.OnClickListener cerrar = v -> {
                    fondo.setVisibility(View.GONE);
                    iv_llamada.setVisibility(View.GONE);
                    iv_chat.setVisibility(View.GONE);
                    iv_alerta.setVisibility(View.GONE);
                    iv_cerrar.setVisibility(View.GONE);
                    btnVerDetalle.setVisibility(View.GONE);
                    ivVerDetalle.setVisibility(View.GONE);
                    tv_ed.setVisibility(View.VISIBLE);
                };
                // Run during bind so that a recycled holder whose overlay was left open comes back
                // closed. The handler ignores its view argument.
                cerrar.onClick(iv_cerrar);

                // Opening the overlay shows the action controls and hides the masked card number.
                // The detail controls appear only for type "3", matching the listeners wired
                // above.
                frame_Reservas.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reserva.getTipoServicio().equalsIgnoreCase("3")) {
                            btnVerDetalle.setVisibility(View.VISIBLE);
                            ivVerDetalle.setVisibility(View.VISIBLE);
                        }
                        fondo.setVisibility(View.VISIBLE);
                        iv_llamada.setVisibility(View.VISIBLE);
                        iv_chat.setVisibility(View.VISIBLE);
                        iv_alerta.setVisibility(View.VISIBLE);
                        iv_cerrar.setVisibility(View.VISIBLE);
                        tv_ed.setVisibility(View.GONE);

                        // These handlers are attached on each open, not at bind, so the action
                        // icons respond only after the overlay has been opened; re-opening
                        // replaces them.
                        iv_alerta.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.reportarProblema(ReservasViewHolder.this.reserva.getIdMusico(),
                                        ReservasViewHolder.this.reserva.uidDocumento,
                                        ReservasViewHolder.this.reserva.getEstado());
                            }
                        });
                        iv_llamada.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.realizarLlamada(ReservasViewHolder.this.reserva.getCelMusico());
                            }
                        });
                        iv_chat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.irChat(ReservasViewHolder.this.reserva);
                            }
                        });
                        // The close icon reuses the handler already run during bind, so a tap to
                        // close and the reset on bind hide the same set of views.
                        iv_cerrar.setOnClickListener(cerrar);

                        // The host is notified only after the overlay controls are visible.
                        listener.cambiarHolderReservas();
                    }
                });
            } else {
                tvMensaje.setText(reserva.getVerTexto());
                tvMensaje.setVisibility(View.VISIBLE);
                clContenedor.setVisibility(View.GONE);
            }
        }
    }

}
