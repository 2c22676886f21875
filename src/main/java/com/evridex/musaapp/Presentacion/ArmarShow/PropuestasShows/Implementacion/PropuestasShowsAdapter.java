/*
 * Binds a list of show proposals into cards for a RecyclerView. Each bind sizes the card to 88% of
 * tama, shows the musician and event names, and turns the notification time into a relative label
 * by comparing the year, month, day, hour and minute fields of the notification time and the
 * current time. When less than an hour has passed, a per-holder CountDownTimer redraws the minute
 * label every second until a full hour is reached. The proposal status decides which action
 * buttons are visible, and every button tap goes to IViewPagerSolicitudes. Holders are recycled,
 * so each bind cancels the previous timer and restores the button visibilities captured when the
 * holder was created.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Implementacion;

import android.content.Context;
import android.os.CountDownTimer;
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
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PropuestasShowsAdapter extends RecyclerView.Adapter<PropuestasShowsAdapter.ViewHolderDatos>  implements View.OnClickListener{

    /**
     * The list is kept by reference, so getItemCount always reflects its current size.
     */
    ArrayList<PropuestasShows> listDatos;
    /**
     * A width in pixels; each card is set to 88% of it.
     */
    int tama;
    private Context context;
    private View.OnClickListener listener;
    private IViewPagerSolicitudes vpInterface;

    public PropuestasShowsAdapter(ArrayList<PropuestasShows> listDatos, int tama, IViewPagerSolicitudes vpInterface, Context context) {
        this.listDatos = listDatos;
        this.tama = tama;
        this.context = context;
        this.vpInterface = vpInterface;
    }

    @NonNull
    @Override
    public ViewHolderDatos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contenido_propuestas_shows_recycler,null,false);
        view.setOnClickListener(this);

        return new ViewHolderDatos(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDatos holder, int position) {
        // The position is passed along, but configurarDatos uses only the proposal.
        holder.configurarDatos(listDatos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    public void setOnclickListener(View.OnClickListener listener){
        this.listener=listener;
    }


    @Override
    public void onClick(View v) {


    }

    //CLASE PARA CUANDO SE HACE EL BIND
    public class ViewHolderDatos extends RecyclerView.ViewHolder {

        /**
         * horaXmin is set once the live counter reaches 59 minutes. From then on, a difference of
         * 0 reads as "1 hora" instead of "0 minutos". It is reset on each bind.
         */
        TextView tvNombreArtista , tvEvento, tvTiemposSolicitud;
        Button btnVerPropuesta, btnVerReserva, btnEliminarPropuesta;
        ImageView btnEliminarSolicitud;
        CircleImageView imgFotoCliente;
        ConstraintLayout contenedor;
        boolean horaXmin = false;
        /**
         * At most one timer per holder, because configurarDatos cancels any running one before it
         * may start another.
         */
        CountDownTimer countDownTimer;
        /**
         * Default visibilities read from the inflated layout, used to undo the status-specific
         * changes a recycled holder may still carry.
         */
        int visVerPropuesta, visVerReserva, visEliminarPropuesta, visEliminarSolicitud;

        public ViewHolderDatos(@NonNull View itemView) {
            super(itemView);

            tvNombreArtista = itemView.findViewById(R.id.tvArtistaNombre);
            tvEvento = itemView.findViewById(R.id.tvNombreEvento);
            tvTiemposSolicitud = itemView.findViewById(R.id.tvHoraShow);
            btnVerPropuesta = itemView.findViewById(R.id.btnVerPropuesta);
            imgFotoCliente = itemView.findViewById(R.id.civHistorialPedidos);
            btnVerReserva = itemView.findViewById(R.id.btnVerReserva);
            btnEliminarPropuesta = itemView.findViewById(R.id.btnEliminarPropuesta);
            contenedor = itemView.findViewById(R.id.contenedorPropuestas);
            btnEliminarSolicitud = itemView.findViewById(R.id.ivEliminarPropuesta);
            visVerPropuesta = btnVerPropuesta.getVisibility();
            visVerReserva = btnVerReserva.getVisibility();
            visEliminarPropuesta = btnEliminarPropuesta.getVisibility();
            visEliminarSolicitud = btnEliminarSolicitud.getVisibility();


        }
        //Aqui se trabaja con los datos de SolicitudShow para mostrarlos
        public void configurarDatos(PropuestasShows pedido, int posicion) {
            // Without this, a timer from the holder's previous item would keep writing its minutes
            // into the new item's label.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            horaXmin = false;
            try{
                // Integer arithmetic, so a tama of 1000 gives a width of 880. Any exception, such
                // as missing layout params, leaves the width unchanged.
                int has88 = (88*tama)/100;
                contenedor.getLayoutParams().width = has88;
            }catch (Exception e){}
            //Mostrar nombre artista
            tvNombreArtista.setText(pedido.nombreMusico);
            //Mostrar nombre del show del artisya
            tvEvento.setText(pedido.nombreEvento);
            //Sectron de mostrar el tiempo de la solicitud

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            //Hora y fecha de la notificacion
            String tiempoSolicitud = "" + sdf.format(pedido.fechaNotificacion.toDate());
            // The current time is read once so that the formatted fields and the elapsed
            // milliseconds below agree.
            Date date = new Date();
            //Hora y fecha actual
            String fecha = sdf.format(date) + "";


            String[] meses = {"", "Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"};


            String timepoModificado = "";

            String anioActual = fecha.substring(0,4);
            String mesActual =  fecha.substring(5,7);
            String diaActual = fecha.substring(8,10);
            String hora = fecha.substring(11,16);
            String horaDividida = hora.substring(0,2);
            String min = hora.substring(3,5);

            int mesActualInt = Integer.parseInt(mesActual);

            String anio = tiempoSolicitud.substring(0,4);
            String mes =  tiempoSolicitud.substring(5,7);
            String dia = tiempoSolicitud.substring(8,10);
            String horaSolicitud = tiempoSolicitud.substring(11,16);
            String horaDivididaSolicitud = horaSolicitud.substring(0,2);
            String minSolicitud = horaSolicitud.substring(3,5);
            int mesInt = Integer.parseInt(mes);

            // Drops a leading zero from the displayed request time, so "08:05" shows as "8:05".
            String l1 = horaSolicitud.substring(0,1);
            switch (l1){
                case "0" : horaSolicitud = horaSolicitud.substring(1,5);
                    break;
            }

            long transcurrido = date.getTime() - pedido.fechaNotificacion.toDate().getTime();
            // Covers a notification from the previous day less than an hour ago: a request at
            // 23:50 seen at 00:20 has elapsed 30 minutes and 20 - 50 < 0, so the label is "30
            // minutos" and the timer runs (3600 - 1800) * 1000 = 1,800,000 ms, the time left until
            // the hour is complete.
            if (!dia.equals(diaActual) && transcurrido >= 0 && transcurrido < 60 * 60 * 1000
                    && Integer.parseInt(min) - Integer.parseInt(minSolicitud) < 0) {
                // The day changed but less than 60 minutes passed.
                timepoModificado = Integer.parseInt(min) - Integer.parseInt(minSolicitud)+60 + " minutos";
                long tiempoInicio = ((60*60) - ((Integer.parseInt(min) - Integer.parseInt(minSolicitud)+60)*60))*1000;
                cTiempo(tiempoInicio,Integer.parseInt(minSolicitud));
            }
            else if(Integer.parseInt(anioActual) - (Integer.parseInt(anio)) == 0) {


                if (Integer.parseInt(mesActual) - (Integer.parseInt(mes)) == 0) {
                    if (Integer.parseInt(diaActual) - Integer.parseInt(dia) == 0) {

                        // Same hour: 14:05 to 14:40 shows "35 minutos" and starts a 1,500,000 ms
                        // timer.
                        if (Integer.parseInt(horaDividida) - Integer.parseInt(horaDivididaSolicitud) == 0) {

                            timepoModificado = Integer.parseInt(min) - Integer.parseInt(minSolicitud) + " minutos";
                            long tiempoInicio = ((60*60) - ((Integer.parseInt(min) - Integer.parseInt(minSolicitud))*60))*1000;
                            cTiempo(tiempoInicio,Integer.parseInt(minSolicitud));

                        }


                        else {

                            if (Integer.parseInt(horaDividida) - Integer.parseInt(horaDivididaSolicitud) == 1) {

                                // One hour apart but with a lower current minute means less than
                                // 60 minutes have passed, so 14:50 to 15:10 shows "20 minutos"
                                // with a live timer; otherwise the label is a fixed "1 hora".
                                if ((Integer.parseInt(min) - Integer.parseInt(minSolicitud))<0){

                                    timepoModificado = Integer.parseInt(min) - Integer.parseInt(minSolicitud)+60 + " minutos";

                                    long tiempoInicio = ((60*60) - ((Integer.parseInt(min) - Integer.parseInt(minSolicitud)+60)*60))*1000;
                                    cTiempo(tiempoInicio,Integer.parseInt(minSolicitud));

                                }
                                else {
                                    timepoModificado = (Integer.parseInt(horaDividida) -
                                            Integer.parseInt(horaDivididaSolicitud)) + " hora";
                                }

                            }

                            else {
                                // Two or more hours apart, the hour difference is used as is only
                                // when the current minute has reached the request minute;
                                // otherwise one is subtracted.
                                if(Integer.parseInt(min) >= Integer.parseInt(minSolicitud)){
                                // For example, 10:30 to 13:45 shows "3 horas", while 10:30 to
                                // 13:20 shows "2 horas".
                                timepoModificado = (Integer.parseInt(horaDividida) -
                                        Integer.parseInt(horaDivididaSolicitud)) + " horas";
                                }
                                else {
                                    timepoModificado = (Integer.parseInt(horaDividida) -
                                            Integer.parseInt(horaDivididaSolicitud) - 1 ) + " horas";
                                }
                            }
                        }
                    } else {

                        // Days are compared by day number only, which is valid here because the
                        // month and year already match.
                        if (Integer.parseInt(diaActual) - Integer.parseInt(dia) == 1) {
                            timepoModificado = (Integer.parseInt(diaActual) - Integer.parseInt(dia) ) + " dia";
                        } else {
                            timepoModificado = (Integer.parseInt(diaActual) - Integer.parseInt(dia))  + " dias" ;
                        }
                    }

                } else {

                    // In a different month the label becomes an absolute date: the month
                    // abbreviation, the day, "/", the year, and then the request time on a new
                    // line.
                    timepoModificado  = meses[mesInt] + " " + dia + "/" + anio + "\n" + horaSolicitud;

                }

            }

            else {
                //año pasado o mas

                timepoModificado = meses[mesInt] + " " + dia + "/" + anio + "\n" + horaSolicitud;

            }

            // Restores the layout defaults before the status rules below so that a recycled holder
            // starts clean.
            btnVerPropuesta.setVisibility(visVerPropuesta);
            btnVerReserva.setVisibility(visVerReserva);
            btnEliminarPropuesta.setVisibility(visEliminarPropuesta);
            btnEliminarSolicitud.setVisibility(visEliminarSolicitud);
            // Status 4 leaves only the reservation button visible.
            if (pedido.estado == 4) {
                btnVerPropuesta.setVisibility(View.GONE);
                btnEliminarSolicitud.setVisibility(View.GONE);
                btnEliminarPropuesta.setVisibility(View.GONE);
                btnVerReserva.setVisibility(View.VISIBLE);
                btnVerReserva.setOnClickListener(view -> vpInterface.verReserva());
            }

            // Status -1 shows the delete-proposal button instead of the view buttons.
            if (pedido.estado == -1) {
                btnVerPropuesta.setVisibility(View.GONE);
                btnVerReserva.setVisibility(View.GONE);
                btnEliminarPropuesta.setVisibility(View.VISIBLE);
                btnEliminarPropuesta.setOnClickListener(view -> vpInterface.eliminarPropuesta(pedido));
            }

            // The delete icon gets its handler for every status, but it is visible only when its
            // default visibility allows it and the status is not 4.
            btnEliminarSolicitud.setOnClickListener(view -> vpInterface.eliminarPropuesta(pedido));

            //fin de la seccion del estado

                tvTiemposSolicitud.setText(timepoModificado);

                //CARGA DE LA IMAGEN DEL shows
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .dontAnimate()
                        .override(200, 200)
                        .timeout(10000)
                        .placeholder(R.drawable.ic_perfil_sin_foto)
                        .error(R.drawable.ic_perfil_sin_foto);

                // Requests a 200x200 image with a 10-second timeout, showing the default profile
                // icon while loading and on failure.
                Glide.with(context)
                        .load(pedido.urlFotoPerfil)
                        .apply(options)
                        .into(imgFotoCliente);

                //CODIGO DEL BOTON VER PROPUESTA
                btnVerPropuesta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //SE MANDA LA SOLICITUD
                        vpInterface.verPropuesta(pedido);

                    }
                });
        }

        /**
         * Runs for horaInicio milliseconds and ticks every second, recomputing the elapsed minutes
         * from the wall-clock minute rather than from millisUntilFinished and adding 60 when the
         * minute has wrapped, so a request minute of 50 seen at minute 10 reads "20 minutos".
         */
        void cTiempo(long horaInicio,  int minutoSolicitud) {
            countDownTimer = new CountDownTimer(horaInicio, 1000) {
                public void onTick(long millisUntilFinished) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = new Date();
                    //Hora y fecha actual
                    String fecha = sdf.format(date) + "";


                    String timepoModificado = "";

                    String hora = fecha.substring(11, 16);
                    String horaDividida = hora.substring(0, 2);
                    String min = hora.substring(3, 5);
                    int minInt = Integer.parseInt(min);
                    if ((Integer.parseInt(min) - minutoSolicitud) < 0) {
                        // Uses the singular "minuto" when exactly one minute has passed.
                        if (Integer.parseInt(min) - minutoSolicitud +60 == 1 ){
                            timepoModificado = Integer.parseInt(min) - minutoSolicitud +60 + " minuto";
                        }
                        else {
                            timepoModificado = Integer.parseInt(min) - minutoSolicitud + 60
                                    + " minutos";
                        }

                        if(Integer.parseInt(min) - minutoSolicitud +60==59){
                            horaXmin = true;
                        }
                        if(horaXmin && Integer.parseInt(min) - minutoSolicitud +60==0){
                            timepoModificado = "1 hora";
                        }

                    } else {

                        if (Integer.parseInt(min) - minutoSolicitud == 1) {
                            timepoModificado = Integer.parseInt(min) - minutoSolicitud + " minuto";
                        } else {
                            timepoModificado = Integer.parseInt(min) - minutoSolicitud  + " minutos";
                        }
                     }

                    // Marks that minute 59 has been reached, so that when the difference next
                    // returns to 0 a full hour has passed and the label reads "1 hora" instead of
                    // "0 minutos".
                    if(Integer.parseInt(min) - minutoSolicitud==59){
                        horaXmin = true;
                    }
                    //Si ya se cumplies el tiempo se mostrara la leyenda de una hora.
                    if(horaXmin && Integer.parseInt(min) - minutoSolicitud ==0){
                        timepoModificado = "1 hora";
                    }
                    tvTiemposSolicitud.setText(timepoModificado);

                }

                // The timer length was set to the time left in the hour, so finishing means the
                // hour has elapsed.
                public void onFinish() {

                    //Cuando se cumpla la hora limite se modificara el valor del textuiew a 1 HORA.
                    tvTiemposSolicitud.setText("1 hora");
                }
            }.start();
        }

    }
    /**
     * The host implements these callbacks and receives the tapped proposal for viewing or
     * deletion; the reservation callback takes no argument.
     */
    public interface IViewPagerSolicitudes{
        void verPropuesta(PropuestasShows pedido);
        void verReserva();
        void eliminarPropuesta(PropuestasShows pedido);
    }
}
