/*
 * Binds a list of notification records into RecyclerView rows, each shown either as a notification
 * card or as a single line of text. The adapter passes each record to
 * ViewHolderDatos.configurarDatos. That method first undoes whatever a recycled holder may have
 * changed, then writes a relative age, picks icons, action label and visibility from the record's
 * tipo and subTipo, builds the HTML message and starts the avatar load. The icon table is chosen
 * by tipoNotif, which is fixed per adapter, so every row follows the same table. Taps on the
 * action label or the second image hand the bound record to IAdapterPreguntas.verNotificacion.
 */
package com.evridex.musaapp.Presentacion.Notificaciones.Implementacion;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.Notificaciones;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class NotificacionesAdapter extends RecyclerView.Adapter<NotificacionesAdapter.ViewHolderDatos> {
    /**
     * Held by reference, not copied, so changes the caller makes to this list only show after the
     * matching RecyclerView notify call.
     */
    ArrayList<Notificaciones> listDatos;
    /**
     * Receives the bound record when a row's action label or second image is tapped.
     */
    private IAdapterPreguntas reciclerInterface;
    /**
     * Used for every Glide call, while inflation uses the parent's context instead.
     */
    private Context context;
    private View.OnClickListener listener;
    /**
     * Selects which tipo/subTipo table configurarDatos applies: 1, 2 or 3. Any other value leaves
     * the icons and action label as reset, so rows show everything visible.
     */
    int tipoNotif;
    /**
     * Width in pixels forced onto each row's clContenedor on every bind.
     */
    int widht;

    /**
     * Stores the list, callback and settings as given. Nothing is checked, so a null list fails
     * later in getItemCount.
     */
    public NotificacionesAdapter(Context context, ArrayList<Notificaciones> listDatos, IAdapterPreguntas reciclerInterface, int tipoNotif, int widht) {
        this.listDatos = listDatos;
        this.reciclerInterface = reciclerInterface;
        this.context = context;
        this.tipoNotif = tipoNotif;
        this.widht = widht;
    }

    @Override
    public ViewHolderDatos onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent drops the root's XML layout params, so the RecyclerView
        // supplies default ones for the row root. clContenedor keeps its own params, which
        // configurarDatos then resizes.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contenido_notificacion, null, false);
        return new ViewHolderDatos(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderDatos holder, int position) {
        // All per-row work happens in the holder, so a rebind of a recycled holder always goes
        // through the same reset path.
        holder.configurarDatos(listDatos.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Size of the shared list at call time.
        return listDatos.size();
    }

    public void setOnclickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views once per holder and keeps the original padding of ivImagen2, which
     * some cases overwrite.
     */
    public class ViewHolderDatos extends RecyclerView.ViewHolder {
        CircleImageView civFoto;
        TextView tvFechaNotificacion;
        TextView tvMensajeNotificacion;
        TextView tvAccionNotificacion;
        ImageView ivImagen1;
        ImageView ivImagen2;
        ConstraintLayout clContenedor;
        TextView tvTextoRV;
        /**
         * Original ivImagen2 padding read from the inflated layout. It is restored on every card
         * bind because several cases replace it with 20 pixels on each side.
         */
        int padIzqImagen2, padArrImagen2, padDerImagen2, padAbaImagen2;

        public ViewHolderDatos(View itemView) {
            super(itemView);
            civFoto = itemView.findViewById(R.id.civFoto);
            tvFechaNotificacion = itemView.findViewById(R.id.tvFechaNotificacion);
            tvMensajeNotificacion = itemView.findViewById(R.id.tvMensajeNotificacion);
            tvAccionNotificacion = itemView.findViewById(R.id.tvAccionNotificacion);
            ivImagen1 = itemView.findViewById(R.id.ivImagen1);
            ivImagen2 = itemView.findViewById(R.id.ivImagen2);
            clContenedor = itemView.findViewById(R.id.clContenedor);
            tvTextoRV = itemView.findViewById(R.id.tvTextoRV);
            // Read before any bind changes the padding, so these always hold the layout's own
            // values.
            padIzqImagen2 = ivImagen2.getPaddingLeft();
            padArrImagen2 = ivImagen2.getPaddingTop();
            padDerImagen2 = ivImagen2.getPaddingRight();
            padAbaImagen2 = ivImagen2.getPaddingBottom();
        }

        /**
         * Two kinds of rows share this holder: a card when verTexto is null, or a plain text line
         * otherwise. Each branch hides the other branch's views, because the holder may last have
         * shown the other kind. The position argument is not read.
         */
        public void configurarDatos(Notificaciones notificaciones, int position) {
            // getLayoutParams can be null before the view is attached, and the resulting exception
            // is swallowed, so on that bind the width is left unchanged.
            try {
                clContenedor.getLayoutParams().width = widht;
            } catch (Exception ignored) { }
            if (notificaciones.verTexto == null) {
                // A reused holder may come from a header row or a row that hid these views.
                clContenedor.setVisibility(View.VISIBLE);
                ivImagen1.setVisibility(View.VISIBLE);
                tvAccionNotificacion.setVisibility(View.VISIBLE);
                ivImagen2.setVisibility(View.VISIBLE);
                // Puts back the padding captured in the constructor, so a holder last used by a
                // case with 20-pixel padding does not carry it over.
                ivImagen2.setPadding(padIzqImagen2, padArrImagen2, padDerImagen2, padAbaImagen2);
                // Cancels any photo load still pending from a previous record, so a late response
                // cannot paint the old avatar over this row. The default avatar is then shown
                // until a new load, if any, replaces it.
                Glide.with(context).clear(civFoto);
                civFoto.setImageResource(R.drawable.ic_perfil_sin_foto);
                // Placeholder and error both show the default avatar. A load that takes longer
                // than 10000 ms fails to that avatar. RGB_565 uses 2 bytes per pixel instead of 4,
                // at the cost of transparency.
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_perfil_sin_foto)
                        .error(R.drawable.ic_perfil_sin_foto).dontAnimate().timeout(10000).format(DecodeFormat.PREFER_RGB_565);
                String strFecha = null;
                // Used only for records 90 days old or more, in the device's default time zone.
                // Locale.US keeps the digits ASCII.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                // Tiempo transcurrido desde la creación, mostrado en texto relativo
                int seconds = (int) ((new Date().getTime() - notificaciones.fechaCreacion.toDate().getTime()) / 1000);
                int hour, dias = 0;
                // Strictly greater, so exactly 86400 seconds falls to the hours branch and reads
                // "24 horas". For example, 90000 seconds gives 90000/86400 = 1, "1 dia". Only this
                // branch sets dias, which the month and date overrides below depend on.
                if (seconds > 86400) {
                    int value = (int)Math.floor(seconds/86400);
                    if(value==1){
                        strFecha = value+" dia";
                    }else {
                        strFecha = value + " días";
                    }
                    dias = value;
                } else if (seconds >= 3600) {
                    hour = (int)Math.floor(seconds/3600);
                    if(hour==1){
                        strFecha =  hour+" hora";
                    }else{
                        strFecha =  hour+" horas";
                    }
                } else if (seconds < 3600) {
                    hour = (int)Math.floor(seconds/60);
                    if(hour==1){
                        strFecha =  hour+" minuto";
                    }else{
                        strFecha =  hour+" minutos";
                    }
                }else {
                    strFecha = dateFormat.format(notificaciones.fechaCreacion.toDate());
                }
                // Overrides the day text from 30 days on, using 30-day months. For example, 45
                // days gives "1 mes" and 89 days gives "2 meses".
                if (dias >=30){
                    int value = (int)Math.floor(dias/30);
                    if(value==1){
                        strFecha = value+" mes";
                    }else {
                        strFecha = value + " meses";
                    }
                }
                // Must run after the month check so it wins. From 90 days on, the exact creation
                // date is shown instead of a relative age.
                if (dias >= 90){
                    strFecha = dateFormat.format(notificaciones.fechaCreacion.toDate());
                }
                tvFechaNotificacion.setText(strFecha);
                // Table 1 keys on tipo 1 to 5 and then subTipo. Any pair not listed keeps the
                // reset state: every view visible, with whatever image and action text the holder
                // last had or the layout gave it.
                if (tipoNotif == 1) {
                    switch (notificaciones.tipo) {
                        case 1: {
                            switch (notificaciones.subTipo) {
                                // subTipo -1 and 3 show only the colored dot and hide the action.
                                // subTipo 2 adds the action label and the van icon.
                                case -1:
                                    ivImagen1.setImageResource(R.drawable.formato_circulo_rojo);
                                    tvAccionNotificacion.setVisibility(View.GONE);
                                    ivImagen2.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    ivImagen1.setImageResource(R.drawable.formato_circulo_verde);
                                    tvAccionNotificacion.setText(R.string.accionNotif);
                                    ivImagen2.setImageResource(R.drawable.ic_van_negra);
                                    break;
                                case 3:
                                    ivImagen1.setImageResource(R.drawable.formato_circulo_amarillo);
                                    tvAccionNotificacion.setVisibility(View.GONE);
                                    ivImagen2.setVisibility(View.GONE);
                                    break;
                            }
                            break;
                        }
                        case 2: {
                            switch (notificaciones.subTipo) {
                                case -1:
                                    ivImagen1.setImageResource(R.drawable.formato_circulo_rojo);
                                    tvAccionNotificacion.setVisibility(View.GONE);
                                    ivImagen2.setVisibility(View.GONE);

                                    break;
                                case 2:
                                    ivImagen1.setImageResource(R.drawable.formato_circulo_verde);
                                    tvAccionNotificacion.setText(R.string.accionNotif);
                                    ivImagen2.setImageResource(R.drawable.ic_van_negra);
                                    break;
                                // Unlisted subTipo values of tipo 2 keep the reset views
                                // unchanged.
                                default:
                                    break;
                            }
                            break;
                        }
                        // subTipo 1 to 5 all hide the dot and show the star with the show-status
                        // label. Only the avatar differs: the payment icon for subTipo 1, the harp
                        // icon for 2 to 5.
                        case 3: {
                            switch (notificaciones.subTipo) {
                                case 1:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.estadoShowNotif);
                                    ivImagen2.setImageResource(R.drawable.ic_estrella_completa);
                                    // setPadding takes raw pixels, so this inset is not scaled by
                                    // screen density. It is undone by the reset at the top of the
                                    // next card bind.
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_pago_notificacion);
                                    break;
                                case 2:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.estadoShowNotif);
                                    ivImagen2.setImageResource(R.drawable.ic_estrella_completa);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                                case 3:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.estadoShowNotif);
                                    ivImagen2.setImageResource(R.drawable.ic_estrella_completa);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                                case 4:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.estadoShowNotif);
                                    ivImagen2.setImageResource(R.drawable.ic_estrella_completa);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                                case 5:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.estadoShowNotif);
                                    ivImagen2.setImageResource(R.drawable.ic_estrella_completa);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                            }
                            break;
                        }
                        // subTipo 4 is the only one here that shows the star and the show-status
                        // label. The others show the calendar with the reservations label.
                        case 4: {
                            switch (notificaciones.subTipo) {
                                case 1:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.reservasNotif);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    ivImagen2.setImageResource(R.drawable.ic_calendario_negro);
                                    civFoto.setImageResource(R.drawable.ic_pago_notificacion);
                                    break;
                                case 2:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.reservasNotif);
                                    ivImagen2.setImageResource(R.drawable.ic_calendario_negro);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                                case 3:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.reservasNotif);
                                    ivImagen2.setImageResource(R.drawable.ic_calendario_negro);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                                case 4:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.ver_estado_del_show);
                                    ivImagen2.setImageResource(R.drawable.ic_estrella_completa);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                                case 5:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.reservasNotif);
                                    ivImagen2.setImageResource(R.drawable.ic_calendario_negro);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                            }
                            break;
                        }
                        // Both subTipo values here show only the harp avatar and the message, with
                        // no action to tap.
                        case 5: {
                            switch (notificaciones.subTipo) {
                                case 1:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setVisibility(View.GONE);
                                    ivImagen2.setVisibility(View.GONE);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                                case 2:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setVisibility(View.GONE);
                                    ivImagen2.setVisibility(View.GONE);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                            }
                            break;
                        }
                    }
                } else if (tipoNotif == 2) {
                    switch (notificaciones.tipo) {
                        case 1: {
                            ivImagen1.setVisibility(View.GONE);
                            ivImagen2.setImageResource(R.drawable.ic_mensaje);
                            tvAccionNotificacion.setText(R.string.ver_respuesta);
                            civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                            tvMensajeNotificacion.setText("Gracias por comunicarte con nosotros. Ya tenemos respuesta " +
                                    "para el problema que reportaste. Cuéntanos si tienes alguna otra inquietud.");
                            break;
                        }
                        case 2: {
                            ivImagen1.setVisibility(View.GONE);
                            tvAccionNotificacion.setText(R.string.verMensaje);
                            ivImagen2.setImageResource(R.drawable.ic_mensaje);
                            break;
                        }
                        case 3: {
                            ivImagen1.setVisibility(View.GONE);
                            tvAccionNotificacion.setText(R.string.verMensaje);
                            ivImagen2.setImageResource(R.drawable.ic_mensaje);
                            break;
                        }
                        case 4: {
                            ivImagen1.setVisibility(View.GONE);
                            tvAccionNotificacion.setText(R.string.verMensaje);
                            ivImagen2.setImageResource(R.drawable.ic_mensaje);
                            break;
                        }
                        case 5: {
                            ivImagen1.setVisibility(View.GONE);
                            tvAccionNotificacion.setText(R.string.verRespuestaNotif);
                            ivImagen2.setImageResource(R.drawable.ic_mensaje);
                            break;
                        }
                        // The only table 2 case that keeps ivImagen1 visible, drawn as the yellow
                        // dot.
                        case 6: {
                            ivImagen1.setImageResource(R.drawable.formato_circulo_amarillo);
                            tvAccionNotificacion.setText(R.string.verRespuestaNotif);
                            ivImagen2.setImageResource(R.drawable.ic_mensaje);
                            break;
                        }
                        case 7: {
                            ivImagen1.setVisibility(View.GONE);
                            tvAccionNotificacion.setText(R.string.verPropuesta);
                            ivImagen2.setImageResource(R.drawable.ic_mensaje);
                            break;
                        }
                    }
                } else if (tipoNotif == 3) {
                    switch (notificaciones.tipo) {
                        case 1: {
                            switch (notificaciones.subTipo) {
                                case 1:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setVisibility(View.GONE);
                                    ivImagen2.setVisibility(View.GONE);
                                    tvMensajeNotificacion.setText("Hemos consignado a tu cuenta el dinero que ganaste a lo largo de esta semana. Por favor revisa que si lo hayas recibido.");
                                    civFoto.setImageResource(R.drawable.ic_pago_notificacion);
                                    break;
                            }
                            break;
                        }
                        case 2: {
                            switch (notificaciones.subTipo) {
                                case 1:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.boton_ver_perfil);
                                    ivImagen2.setImageResource(R.drawable.ic_perfil_notificacion);
                                    tvMensajeNotificacion.setText("Tu perfil se encuentra incompleto. Recuerda que solo podrás ser contratado hasta que completes tu perfil. Te invitamos a hacerlo lo más pronto posible.");
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                            }
                            break;
                        }
                        case 3: {
                            switch (notificaciones.subTipo) {
                                case 1:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.irMisSolicitudes);
                                    tvMensajeNotificacion.setText(R.string.solicitudNuevaPY);
                                    ivImagen2.setImageResource(R.drawable.ic_notificaciones_propuestas);
                                    break;
                                case 2:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.irMisSolicitudes);
                                    tvMensajeNotificacion.setText(R.string.solicitudNuevaR);
                                    ivImagen2.setImageResource(R.drawable.ic_notificaciones_propuestas);
                                    break;
                                // subTipo 3 and 4 hide both the action label and the second image,
                                // so these rows offer nothing to tap.
                                case 3:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setVisibility(View.GONE);
                                    tvMensajeNotificacion.setText(R.string.solicitudNuevaR);
                                    ivImagen2.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setVisibility(View.GONE);
                                    tvMensajeNotificacion.setText(R.string.solicitudNuevaR);
                                    ivImagen2.setVisibility(View.GONE);
                                    break;
                            }
                            break;
                        }
                        case 4: {
                            switch (notificaciones.subTipo) {
                                case 1:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.estado_show);
                                    ivImagen2.setImageResource(R.drawable.ic_estrella_completa);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_pago_notificacion);
                                    break;
                                case 2:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.estado_show);
                                    ivImagen2.setImageResource(R.drawable.ic_estrella_completa);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                                case 3:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.verRespuestaNotif);
                                    ivImagen2.setImageResource(R.drawable.ic_mensaje);
                                    break;
                                case 4:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.estado_show);
                                    ivImagen2.setImageResource(R.drawable.ic_estrella_completa);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                            }
                            break;
                        }
                        // subTipo 3 and 4 set no avatar, so the default avatar from the reset
                        // stays unless a photo URL is present.
                        case 5: {
                            switch (notificaciones.subTipo) {
                                case 1:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.reservas);
                                    ivImagen2.setImageResource(R.drawable.ic_calendario_negro);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_pago_notificacion);
                                    break;
                                case 2:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.reservas);
                                    ivImagen2.setImageResource(R.drawable.ic_calendario_negro);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_pago_notificacion);
                                    break;
                                case 3:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.reservas);
                                    ivImagen2.setImageResource(R.drawable.ic_calendario_negro);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    break;
                                case 4:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.reservas);
                                    ivImagen2.setImageResource(R.drawable.ic_calendario_negro);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    break;
                                case 5:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.verRespuestaNotif);
                                    ivImagen2.setImageResource(R.drawable.ic_mensaje);
                                    break;
                                case 6:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.estado_show);
                                    ivImagen2.setImageResource(R.drawable.ic_estrella_completa);
                                    ivImagen2.setPadding(20, 20, 20, 20);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                            }
                            break;
                        }
                        case 6: {
                            switch (notificaciones.subTipo) {
                                case 1:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.propuestaShow);
                                    ivImagen2.setImageResource(R.drawable.ic_mensaje);
                                    break;
                                case 2:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.verRespuestaNotif);
                                    ivImagen2.setImageResource(R.drawable.ic_mensaje);
                                    break;
                            }
                            break;
                        }
                        case 7: {
                            switch (notificaciones.subTipo) {
                                case 1:
                                    ivImagen1.setVisibility(View.GONE);
                                    tvAccionNotificacion.setText(R.string.boton_preguntas);
                                    ivImagen2.setImageResource(R.drawable.ic_mensaje);
                                    civFoto.setImageResource(R.drawable.ic_arpa_notificaciones);
                                    break;
                            }
                            break;
                        }
                    }
                }
                // Every "*" in descripcion becomes the bold name followed by a space. For example,
                // nombre "Banda" and "* te escribió" give "<b>Banda</b>  te escribió". descripcion
                // must be non-null.
                String sustitucion = "<b>" + notificaciones.nombre + "</b> ";
                String mensaje = notificaciones.descripcion.replace("*", sustitucion);
                // Runs after the name substitution, so every hyphen is replaced, including one
                // that came in through nombre. nombreEvento must be non-null here, or replace
                // throws.
                if (notificaciones.tipo == 7 && tipoNotif == 2) {
                    mensaje = mensaje.replace("-", notificaciones.nombreEvento);
                }
                // The same "-" substitution for table 1, tipo 1, subTipo 3, using the record's
                // mensaje, which must then be non-null.
                if (notificaciones.tipo == 1 && notificaciones.subTipo == 3&& tipoNotif == 1) {
                    mensaje = mensaje.replace("-", notificaciones.mensaje);
                }
                // Parsed as HTML so the <b> tags render as bold. Any other markup in the fields is
                // interpreted as well.
                tvMensajeNotificacion.setText(Html.fromHtml(mensaje));
                // urlFotoPerfil must be non-null, because equals is called on it. With a URL,
                // Glide shows the placeholder and then the photo, replacing the avatar chosen
                // above. With an empty string, the avatar chosen by the table or the reset stays.
                if (!notificaciones.urlFotoPerfil.equals("")) {
                    Glide.with(context).load(notificaciones.urlFotoPerfil).apply(requestOptions).into(civFoto);
                }
                // The listeners are replaced on every bind, so the lambdas always capture the
                // record currently bound to this holder and never a recycled one.
                tvAccionNotificacion.setOnClickListener(view -> {
                    reciclerInterface.verNotificacion(notificaciones);
                });
                ivImagen2.setOnClickListener(view -> {
                    reciclerInterface.verNotificacion(notificaciones);
                });
                // Clears the text-row view in case this holder last showed a text row.
                tvTextoRV.setVisibility(View.GONE);
                tvTextoRV.setText("");
            } else {
                // A text row only touches tvTextoRV and clContenedor. The card views inside the
                // hidden container keep their last state until the next card bind resets them.
                tvTextoRV.setText(notificaciones.verTexto);
                tvTextoRV.setVisibility(View.VISIBLE);
                clContenedor.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Implemented by the screen that owns the list. It gets the tapped record itself, not its
     * position.
     */
    public interface IAdapterPreguntas {
        void verNotificacion(Notificaciones notificaciones);
    }

}
