package com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.Implementacion;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adaptador y ViewHolder del RecyclerView de las solicitudes de artistas
 */
public class ArtistaPropuestasShowsAdapter extends RecyclerView.Adapter<ArtistaPropuestasShowsAdapter.ViewHolderDatos> implements View.OnClickListener {
    ArrayList<ArmarShow> listDatos;
    /**
     * tama is the base width for each item. The item is sized at 88% of it.
     */
    int tama;
    Context context;
    private ImageView btnEliminarSolicitud;

    private IViewPagerSolicitudes vpInterface;

    private View.OnClickListener listener;

    public ArtistaPropuestasShowsAdapter(Context context, ArrayList<ArmarShow> listDatos, int tama, IViewPagerSolicitudes vpInterface) {
        this.listDatos = listDatos;
        this.tama = tama;
        this.context = context;
        this.vpInterface = vpInterface;
    }

    @NonNull
    @Override
    public ViewHolderDatos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contenido_propuestas_shows_recycler,null, false);

        view.setOnClickListener(this);

        return new ViewHolderDatos(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDatos holder, int position) {
        holder.configurarDatos(listDatos.get(position),position);
    }

    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    /**
     * Control de click en el item del Recycler View
     * @param listener
     */
    public void setOnclickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Obtener las vistas del recycler view
     */
    public class ViewHolderDatos extends RecyclerView.ViewHolder{
        TextView tvNombreArtista, tvEvento, tvTiemposSolicitud;
        Button btnVerPropuesta, btnVerDetalle, btnVerDetalleVerde, btnEliminar;
        ImageView btnEliminarPropuesta;
        boolean horaXmin = false;
        CountDownTimer timerActivo;
        int visVerPropuesta, visVerDetalle, visVerDetalleVerde, visEliminar;
        ColorStateList colorTiempos;
        CircleImageView imgFotoCliente;
        ConstraintLayout contenedor;

        /**
         * Obtener las vistas del item
         *
         * @param view El layout inflater de la vista del recycler view
         */

        public ViewHolderDatos(View view) {
            super(view);
            tvNombreArtista = view.findViewById(R.id.tvArtistaNombre);
            tvEvento = view.findViewById(R.id.tvNombreEvento);
            tvTiemposSolicitud = view.findViewById(R.id.tvHoraShow);
            btnVerPropuesta = view.findViewById(R.id.btnVerPropuesta);
            imgFotoCliente = view.findViewById(R.id.civHistorialPedidos);
            btnVerDetalle = view.findViewById(R.id.btnVerDetalle);
            btnVerDetalleVerde = view.findViewById(R.id.btnVerDetalleVerde);
            btnEliminar = view.findViewById(R.id.btnEliminarPropuesta);

            btnEliminarPropuesta = view.findViewById(R.id.ivEliminarPropuesta);

            contenedor = view.findViewById(R.id.contenedorPropuestas);

            visVerPropuesta = btnVerPropuesta.getVisibility();
            visVerDetalle = btnVerDetalle.getVisibility();
            visVerDetalleVerde = btnVerDetalleVerde.getVisibility();
            visEliminar = btnEliminar.getVisibility();
            colorTiempos = tvTiemposSolicitud.getTextColors();

        }

        /**
         * Colocar los valores en la vista y control de las funciones de los botones del viewHolder
         *
         * @param list     Objeto del Array List con la informacion del show
         * @param position Posicion del viewHolder
         */
        public void configurarDatos(ArmarShow list, int position) {
            if (timerActivo != null) {
                timerActivo.cancel();
                timerActivo = null;
            }
            horaXmin = false;
            try {
                // The multiplication comes first so integer division keeps precision. For tama
                // 1080, (88*1080)/100 = 950, whereas 88/100 would already be 0.
                int nuevoAncho = (88*tama)/100;
                // Any exception here, such as missing layout params, leaves the item at its
                // inflated width.
                contenedor.getLayoutParams().width = nuevoAncho;
            } catch(Exception e) { }

            tvNombreArtista.setText(list.nombreCliente);
            tvEvento.setText(list.nombrePropuesta);

            //Permite el cambio de formato en la variable fecha
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            String tiempos = "" + dateFormat.format(list.fechaNotificacion.toDate());

            //Instancias para poder realizar el cambio de mes en la variable fecha a texto
            String[] mesesAb = {"", "Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"};

            //Fecha y hora actual
            Date dateActual = new Date();
            String fechaActual = dateFormat.format(dateActual);

            String añoActual = fechaActual.substring(0, 4); //Guardar datos de la fecha actual
            String mesActual = fechaActual.substring(5, 7);
            String diaActual = fechaActual.substring(8, 10);
            // horaActual is the "HH:mm" part. Its hour and minute are split out next.
            String horaActual = fechaActual.substring(11, 16);
            String horaActualH = horaActual.substring(0, 2);
            String horaActualM = horaActual.substring(3, 5);
            String año;
            String mes;
            String dia;
            String hora;
            String horaH;
            String horaMin;
            String tvFecha = "";

            int mesActualCambiado = Integer.parseInt(mesActual);

            //Extraer la información de cada una de las variables
            año = tiempos.substring(0, 4);
            mes = tiempos.substring(5, 7);
            dia = tiempos.substring(8, 10);
            hora = tiempos.substring(11, 16);
            horaH = hora.substring(0, 2);  //Variable de hora
            horaMin = hora.substring(3, 5); //Variable de minutos

            int mesCambiado = Integer.parseInt(mes);
            // A leading zero is dropped from the hour, so "09:05" becomes "9:05". Only the
            // absolute-date branches use this trimmed hour.
            String horaResultante2 = hora.substring(0, 1);

            //Quitar el cero inicial de la hora
            switch (horaResultante2) {
                case "0":
                    hora = hora.substring(1, 5);
                    break;
            }

            //Se realizan las operaciones necesarias para mostrar de manera correcta el tiempo de las notificaciones
            if (Integer.parseInt(añoActual) - Integer.parseInt(año) == 0) {
                if (Integer.parseInt(mesActual) - Integer.parseInt(mes) == 0) {
                    if (Integer.parseInt(diaActual) - Integer.parseInt(dia) == 0) {
                        if (Integer.parseInt(horaActualH) - Integer.parseInt(horaH) == 0) {
                            //Si la hora de la notificación es igual a la actual, mostrar los minutos con respecto al inicio de la hora
                            int minutoResultan = Integer.parseInt(horaActualM) - Integer.parseInt(horaMin);
                            tvFecha = minutoResultan + " minutos";
                            // This is the milliseconds left until an hour has passed since
                            // posting. For 15 minutes elapsed: (60 - 15) * 60 * 1000 = 2,700,000.
                            // The value is at most 3,600,000, so it fits in an int.
                            int tiempoFaltante = 60 - minutoResultan; //Multiplicar por la cantidad de minutos para saber cuantos milisegundos quedan para el cambio de fecha
                            tiempoFaltante = tiempoFaltante * 60;
                            tiempoFaltante = tiempoFaltante * 1000;
                            // Each bind that reaches this branch starts a new timer that rewrites
                            // this holder's time label every second; any earlier one was cancelled.
                            cTiempo(tiempoFaltante, Integer.parseInt(horaMin));  //Llamar la funcion de conteo regresivo

                        } else {
                            if (Integer.parseInt(horaActualH) - Integer.parseInt(horaH) == 1) {
                                // The previous hour with a larger minute means less than an hour
                                // has passed. For example, posted 10:50 and now 11:05 gives 5 - 50
                                // + 60 = 15 minutos.
                                if (Integer.parseInt(horaActualM) - Integer.parseInt(horaMin) < 0) {
                                    int minutoResultan = Integer.parseInt(horaActualM) - Integer.parseInt(horaMin);
                                    int mR = minutoResultan + 60;
                                    tvFecha = mR + " minutos";
                                    int tiempoFaltante = 60 - mR; //Multiplicar por la cantidad de minutos para saber cuantos milisegundos quedan para el cambio de fecha
                                    tiempoFaltante = tiempoFaltante * 60;
                                    tiempoFaltante = tiempoFaltante * 1000;
                                    cTiempo(tiempoFaltante, Integer.parseInt(horaMin));  //Llamar la funcion de conteo regresivo
                                } else {
                                    //Si pasó una hora, mostrar unicamente la cantidad de horas restadas
                                    int horaResultan = Integer.parseInt(horaActualH) - Integer.parseInt(horaH);
                                    tvFecha = horaResultan + " hora";

                                }
                            } else {

                                // For two or more hours apart, one hour is taken off when the
                                // current minute is before the posted minute. Posted
                                // 10:30 and now 13:10 gives 2 horas.
                                if (Integer.parseInt(horaActualM) < Integer.parseInt(horaMin)) {
                                    int horaResultan = (Integer.parseInt(horaActualH) - Integer.parseInt(horaH)) - 1;
                                    tvFecha = horaResultan + " horas";

                                } else {
                                    int horaResultan = Integer.parseInt(horaActualH) - Integer.parseInt(horaH);
                                    tvFecha = horaResultan + " horas";
                                }
                            }
                        }
                    } else {
                        // The month is the same here, so a plain day subtraction gives the elapsed
                        // days.
                        int diaResultado = Integer.parseInt(diaActual) - Integer.parseInt(dia);
                        if (diaResultado == 1) {
                            tvFecha = diaResultado + " dia";

                        } else {
                            tvFecha = diaResultado + " dias";

                        }

                    }
                } else {
                    // mesesAb has an empty index 0 so month numbers 1..12 map directly.
                    tvFecha = mesesAb[mesCambiado] + " " + dia + "/" + año + "\n" + hora;
                }
            } else {
                tvFecha = mesesAb[mesCambiado] + " " + dia + "/" + año + "\n" + hora;
            }

            tvTiemposSolicitud.setText(tvFecha);


            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .dontAnimate()
                    .override(200,200)
                    .timeout(10000)
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto);

            Glide.with(context)
                    .load(list.urlFotoPerfil)
                    .apply(options)
                    .into(imgFotoCliente);



            //VIsibilidad de los elementos
            btnVerPropuesta.setText("Ver Solicitud");
            btnVerPropuesta.setVisibility(visVerPropuesta);
            btnVerDetalle.setVisibility(visVerDetalle);
            btnVerDetalleVerde.setVisibility(visVerDetalleVerde);
            btnEliminar.setVisibility(visEliminar);
            tvTiemposSolicitud.setTextColor(colorTiempos);

            switch (list.estado) {
                case 2:

                    btnVerPropuesta.setVisibility(View.INVISIBLE);
                    btnVerDetalle.setVisibility(View.VISIBLE);

                    tvTiemposSolicitud.setTextColor(Color.parseColor("#FFC107"));
                    tvTiemposSolicitud.setText("Esperando respuesta...");

                    break;

                case 4:

                    btnVerPropuesta.setVisibility(View.INVISIBLE);
                    btnVerDetalleVerde.setVisibility(View.VISIBLE);

                    tvTiemposSolicitud.setTextColor(Color.parseColor("#FFC107"));
                    tvTiemposSolicitud.setText("Compra finalizada");

                    btnVerDetalleVerde.setText("Mis Reservas");

                    break;

                case -1:
                    btnVerPropuesta.setVisibility(View.INVISIBLE);
                    btnEliminar.setVisibility(View.VISIBLE);

                    tvTiemposSolicitud.setTextColor(Color.parseColor("#FFC107"));
                    tvTiemposSolicitud.setText("Show cancelado");
                    break;
            }


            btnVerPropuesta.setOnClickListener(view -> vpInterface.verPropuesta(list));
            btnVerDetalle.setOnClickListener(view -> vpInterface.verPropuesta(list));
            btnVerDetalleVerde.setOnClickListener(view -> {
                // The green button opens reservations only in state 4.
                if (list.estado == 4) {
                    vpInterface.misReservas();
                }
            });
            // Both delete controls send the same client id and document uid.
            btnEliminarPropuesta.setOnClickListener(view -> vpInterface.eliminarPropuesta(list.idCliente,list.uidDocumento));
            btnEliminar.setOnClickListener(view -> vpInterface.eliminarPropuesta(list.idCliente,list.uidDocumento));

        }

        /**
         * Metodo para realizar la cuenta regresiva en los minutos y en las horas en la fecha de las notificaciones
         *
         * @param milisegundos    Tiempo total para el conteo regresivo
         * @param minutoPublicado Minutos por los cuales fue publicada la notificacion
         */
        void cTiempo(long milisegundos, int minutoPublicado) {
            CountDownTimer countDownTimer;
            countDownTimer = new CountDownTimer(milisegundos /*tiempo total*/, 1000 /*Intervalos*/) {
                @Override
                public void onTick(long l) {

                    //Obtener datos para autpreemplazar la fecha y hora y realizar las comparaciones correspondientes
                    Date dateActual2 = new Date();
                    DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    String sFecha = "" + dateFormat2.format(dateActual2);
                    String tmMin = sFecha.substring(11, 16);
                    tmMin = tmMin.substring(3, 5);
                    int tMinT = Integer.parseInt(tmMin);
                    int resTiempo = (tMinT) - minutoPublicado;
                    String tN;
                    if (resTiempo < 0) {
                        resTiempo = resTiempo + 60;
                        if (resTiempo == 1) {
                            tN = resTiempo + " minuto";

                        } else {
                            tN = resTiempo + " minutos";

                        }
                        // horaXmin stays true once 59 minutes are reached. The label then switches
                        // to "1 hora" when the minute comes back around.
                        if (resTiempo == 59) {
                            horaXmin = true;

                        }
                        if (horaXmin && resTiempo == 0) {
                            tN = "1 hora";
                        }

                    } else {
                        if (resTiempo == 1) {
                            tN = resTiempo + " minuto";

                        } else {
                            tN = resTiempo + " minutos";
                        }
                    }
                    // This equality can only hold when minutoPublicado is 0, because minutes never
                    // exceed 59.
                    if (tMinT == minutoPublicado + 59) {
                        horaXmin = true;
                    }
                    if (horaXmin && tMinT == minutoPublicado) {
                        tN = "1 hora";
                    }

                    tvTiemposSolicitud.setText(tN);

                }

                @Override
                public void onFinish() {

                    // When the countdown reaches its end, a full hour has elapsed since posting.
                    tvTiemposSolicitud.setText("1 hora");
                }
            }.start();  //Donde inicia el CountDownTimer
            timerActivo = countDownTimer;

        }
    }
    /**
     * Interface para comunicar las acciones de los items del adaptador
     */
    public interface IViewPagerSolicitudes{
        void eliminarPropuesta(String idCliente, String uid);
        void verPropuesta(ArmarShow propuesta);
        void misReservas();
    }
}
