/*
 * Draws chat messages in a RecyclerView, one row per Chat, where each row holds both a sent bubble
 * and a received bubble. At bind time asignacionDatos formats the message time on a 12-hour clock
 * and stretches a header view to the screen width. It then fills one bubble according to tipo and
 * the message's usuario and hides the other. The list is kept by reference, not copied, and
 * ChatActivity builds a new adapter for every update.
 */
package com.evridex.musaapp.Presentacion.Chat.Implementacion;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Modelos.Chat;
import com.evridex.musaapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RecyclerChatAdapter extends RecyclerView.Adapter<RecyclerChatAdapter.ViewHolderDatos> {

    private IAdapterGeneros reciclerInterface;

    /**
     * tipo is 1 for the client side and anything else for the artist side; width is the screen
     * width in pixels from ChatActivity.
     */
    ArrayList<Chat> listDatos;
    int tipo, width;

    public RecyclerChatAdapter(ArrayList<Chat> datos, int tipo, int width) {
        this.listDatos = datos;
        this.tipo = tipo;
        this.width = width;
    }

    @NonNull
    @Override
    public ViewHolderDatos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contenido_mensajes, null, false);
        return new ViewHolderDatos(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolderDatos holder, int position) {
        holder.asignacionDatos(listDatos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    public class ViewHolderDatos extends RecyclerView.ViewHolder {

        TextView tvEnviarMensaje, tvRecivirMensaje, tvHoraBlanca, tvHoraNegra;
        View vistaAncho;

        public ViewHolderDatos(@NonNull View itemView) {
            super(itemView);
            tvEnviarMensaje = itemView.findViewById(R.id.tvMensajeEnviar);
            tvRecivirMensaje = itemView.findViewById(R.id.tvMensajeRecivir);
            tvHoraNegra = itemView.findViewById(R.id.tvHoraNegro);
            tvHoraBlanca = itemView.findViewById(R.id.tvHoraBlanco);
            vistaAncho = itemView.findViewById(R.id.vistaAncho);
        }

        /**
         * Asigna los datos e imagenes a la vista
         *
         * @param mensaje
         */
        public void asignacionDatos(Chat mensaje, int posicion) {
            // fechaNotificacion is converted with toDate(), and the formatter below uses the
            // device's default time zone.
            Date fecha = mensaje.fechaNotificacion.toDate();

            // Obtiene fecha y hora por separado.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String fechaHora = f.format(fecha);
            // Characters 11 to 15 of the "yyyy-MM-dd HH:mm" output are the HH:mm part, so hora is
            // five characters such as "09:30".
            String hora = fechaHora.substring(11, 16);

            //set para poner el tamaño de la pantalla a la vista del inicio del chat
            vistaAncho.getLayoutParams().width = width;

            String horaFormateada;
            // Morning hours: "00:05" becomes "12:05am", "09:30" drops its leading zero to
            // "9:30am", and "10:15" stays "10:15am".
            if (Integer.parseInt(hora.substring(0, 2)) < 12) {
                if (hora.substring(0, 1).equalsIgnoreCase("0")) {
                    String substring = hora.startsWith("00") ? "12" + hora.substring(2, 5) : hora.substring(1, 5);
                    horaFormateada = substring + "am";
                } else {
                    horaFormateada = hora + "am";
                }
            } else {
                if (Integer.parseInt(hora.substring(0, 2)) == 12) {
                    // Noon keeps its 12: 12:30 becomes 12:30pm.
                    horaFormateada = Integer.parseInt(hora.substring(0, 2)) + ":" + hora.substring(3, 5) + "pm";
                } else {
                    // Afternoon hours lose 12, so "15:07" becomes "3:07pm"; the minutes keep their
                    // leading zero.
                    horaFormateada = (Integer.parseInt(hora.substring(0, 2)) - 12) + ":" + hora.substring(3, 5) + "pm";
                }
            }

            // tipo 1 is the client side, where "cliente" messages are the user's own. Any other
            // tipo is the artist side, where "artista" messages are the user's own. A recycled row
            // may come with either bubble hidden, so both are shown before one is hidden.
            tvEnviarMensaje.setVisibility(View.VISIBLE);
            tvHoraBlanca.setVisibility(View.VISIBLE);
            tvRecivirMensaje.setVisibility(View.VISIBLE);
            tvHoraNegra.setVisibility(View.VISIBLE);
            switch (tipo) {
                case 1:
                    // On the client side a "cliente" message goes in the sent bubble with the
                    // white time, and any other usuario goes in the received bubble.
                    if (mensaje.usuario.equalsIgnoreCase("cliente")) {
                        tvEnviarMensaje.setText(mensaje.mensaje);
                        tvHoraBlanca.setText(horaFormateada);
                        try {
                            // Integer division happens first, so a 1080-pixel screen gives 10 * 82
                            // = 820 pixels rather than 885, and a width under 100 gives 0.
                            tvEnviarMensaje.setMaxWidth((width / 100) * 82);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvRecivirMensaje.setVisibility(View.GONE);
                        tvHoraNegra.setVisibility(View.GONE);
                    } else {
                        tvRecivirMensaje.setText(mensaje.mensaje);
                        tvHoraNegra.setText(horaFormateada);
                        try {
                            tvRecivirMensaje.setMaxWidth((width / 100) * 82);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvEnviarMensaje.setVisibility(View.GONE);
                        tvHoraBlanca.setVisibility(View.GONE);
                    }
                    break;
                default:
                    // The artist side mirrors the client case, drawing "artista" messages as sent.
                    if (mensaje.usuario.equalsIgnoreCase("artista")) {
                        tvEnviarMensaje.setText(mensaje.mensaje);
                        tvHoraBlanca.setText(horaFormateada);
                        try {
                            tvEnviarMensaje.setMaxWidth((width / 100) * 82);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvRecivirMensaje.setVisibility(View.GONE);
                        tvHoraNegra.setVisibility(View.GONE);
                    } else {
                        tvRecivirMensaje.setText(mensaje.mensaje);
                        tvHoraNegra.setText(horaFormateada);
                        try {
                            tvRecivirMensaje.setMaxWidth((width / 100) * 82);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tvEnviarMensaje.setVisibility(View.GONE);
                        tvHoraBlanca.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    public interface IAdapterGeneros {

    }
}
