/*
 * Shows a booking whose musician has said they are not available on its date, and offers two ways
 * forward: move it to a new start time on the same day, or start a new booking on another date. On
 * resume it shows the progress bar and asks the presenter for the booking named by the
 * uidDocumento argument and for the current user. The presenter replies through the inner view
 * class, which stores both, fills the card and enables the buttons. Changing the hour sends a new
 * timestamp to the presenter and deletes the notification named by the NOTIFICACION argument, and
 * a reported success tells the host to open the booking. Choosing a new date passes the combined
 * date-time and the user's city to the host.
 */
package com.evridex.musaapp.Presentacion.Notificaciones.Implementacion;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoCalendarioShow;
import com.evridex.musaapp.Componentes.DialogoInicioFinPropuesta;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.Notificaciones;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Notificaciones.Interfaces.INotificacionesPresenter;
import com.evridex.musaapp.Presentacion.Notificaciones.Interfaces.INotificacionesView;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CambiarReservaFragment extends BaseFragment {

    /*COMPONENTES PRESENTACIÓN*/
    CircleImageView civFoto;
    TextView tvDescripcionShow,tvTotal,tvMensaje1,tvFechaShow,tvMensaje2,tvDisponible,tvMensaje3;
    Button btnCambiarHora,btnReservarNuevaFecha;
    private View vista;

    /*VARIABLES*/
    ArtistaVan service;
    /**
     * Current user from traerInformacion; its ciudad is sent along with a new booking.
     */
    Usuario user;
    /**
     * Date in "yyyy-MM-dd" form plus the hour picked in the second dialog, built when a new
     * booking is chosen.
     */
    String horaRes;

        /*INTERFACES*/

    public interface ICambiarReserva{
        /**
         * Opens the booking with the given document id; called once a date change is reported
         * successful.
         */
        void irVan(String uidReserva);
        /**
         * Starts a new booking from a date-time string and a city.
         */
        void nuevaReserva(String fechaHora,String ciudad);
    }

    /**
     * Set by the host; both the date-change flow and the new-booking flow call into it.
     */
    public ICambiarReserva iCambiarReserva;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragmet_cambiar_reserva, container, false);
        inicializar();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden in reserva once the booking has been drawn.
        aparecerProgressBar();
        pedirDatos();
        escuchadores();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    /*METODO DE CONSTRUCCIÓN*/
    public static CambiarReservaFragment newInstance(String fechaCad, String path, String notificacion) {

        CambiarReservaFragment fragment = new CambiarReservaFragment();
        Bundle args = new Bundle();
        // Argument keys: "mensaje" is HTML text for tvDisponible, "uidDocumento" is the booking id
        // for pedirDatos, and "NOTIFICACION" is the notification deleted after a date change.
        args.putString("mensaje", fechaCad);
        args.putString("uidDocumento", path);
        args.putString("NOTIFICACION", notificacion);
        fragment.setArguments(args);
        return fragment;
    }

    private void inicializar(){

        civFoto = vista.findViewById(R.id.civFoto);
        tvDescripcionShow = vista.findViewById(R.id.tvDescripcionShow);
        tvTotal = vista.findViewById(R.id.tvTotal);
        // The message and date views are looked up by generic layout ids, so the field names carry
        // their roles.
        tvMensaje1 = vista.findViewById(R.id.textView58);
        tvFechaShow = vista.findViewById(R.id.textView59);
        tvMensaje2 = vista.findViewById(R.id.textView60);
        tvDisponible = vista.findViewById(R.id.textView61);
        tvMensaje3 = vista.findViewById(R.id.textView63);
        btnCambiarHora = vista.findViewById(R.id.btnCambiarFecha);
        btnReservarNuevaFecha = vista.findViewById(R.id.btnReservarNuevaFecha);

        // Any exception while reading or rendering the HTML argument leaves the text empty instead
        // of stopping the screen.
        try {
            tvDisponible.setText(Html.fromHtml(getArguments().getString("mensaje")));
        } catch (Exception e){
            tvDisponible.setText("");
        }

        //PRESENTER
        presenter = new NotificaionesPresenter(getContext(), new AccionesNotificacionesActividadesView());

    }

    /*METODOS DE INICIO*/

    private void pedirDatos() {
        // The 1 and the empty string go to the presenter unchanged; the booking comes back through
        // reserva.
        presenter.traerServicio(getArguments().getString("uidDocumento"), 1,"");
        presenter.traerInformacion();
    }

    private void escuchadores() {
        btnCambiarHora.setOnClickListener(v -> {
            // Does nothing until reserva has stored the booking.
            if (service == null) return;

            DateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // The picked hour must complete this pattern in "HH:mm:ss" form; otherwise parse
            // throws, the exception is printed and the booking is left unchanged.
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // The booking keeps its day; only the time is replaced.
            String date = "" + formatoFecha.format(service.fechaReserva.toDate());

            // Index 0 is blank so a two-digit month parses straight to its name; for example "03"
            // gives months[3] = "Mar".
            String[] months = {"", "Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"};
            date.substring(0, 4);
            String mes = date.substring(5, 7);
            date.substring(8, 10);

            DialogoInicioFinPropuesta dialogoHora = DialogoInicioFinPropuesta.newInstance(R.string.EligeHoraInicio, R.string.boton_siguiente, months[Integer.parseInt(mes)] + " " + date.substring(8, 10), null);
            dialogoHora.listener = new DialogoInicioFinPropuesta.IDialogoPerfil() {
                @Override
                public void listo(String hora) {
                    String fechaHora = date + " " + hora;
                    try {
                        Date convertedDate = df2.parse(fechaHora);
                        Timestamp fecha = new Timestamp(convertedDate);
                        // The date change comes first, then the notification is deleted; the
                        // outcome arrives later in servicioModificado.
                        presenter.modificarFecha(service, fecha);
                        presenter.eliminarNotificacion(getArguments().getString("NOTIFICACION"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void regresar() {

                }
            };
            dialogoHora.show(getActivity().getSupportFragmentManager(), "DialogoTime");
        });

        btnReservarNuevaFecha.setOnClickListener(view -> {
            DialogoCalendarioShow dialogoCalendario = DialogoCalendarioShow.newInstance("ArmarShowActivity");
            dialogoCalendario.listener = new DialogoCalendarioShow.DialogoCalendarioShowListener() {
                @Override
                public void fechaReserva(Date fecha, String hora) {
                    SimpleDateFormat df4 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    String date = "" + df4.format(fecha);
                    // The last two characters of a "yyyy-MM-dd" string are the day.
                    String dia = date.substring(date.length() - 2, date.length());
                    String[] months = {"", "Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"};
                    String mes = date.substring(5, 7);
                    String fechaTitulo = months[Integer.parseInt(mes)] + " " + dia;
                    String fechaForm = "" + df4.format(fecha);
                    DialogoInicioFinPropuesta dialogoHora = DialogoInicioFinPropuesta.newInstance(R.string.EligeHoraInicio, R.string.boton_siguiente, fechaTitulo, null);
                    dialogoHora.listener = new DialogoInicioFinPropuesta.IDialogoPerfil() {
                        @Override
                        public void listo(String hora) {
                            horaRes = fechaForm + " " + hora;
                            // user is filled by traerInformacion, so its ciudad is only available
                            // after that reply.
                            iCambiarReserva.nuevaReserva(horaRes,user.ciudad);
                        }

                        @Override
                        public void regresar() {

                        }
                    };
                    dialogoHora.show(getActivity().getSupportFragmentManager(), "DialogoTime");
                }
            };
            dialogoCalendario.show(getActivity().getSupportFragmentManager(), "DialogoCalendario");
        });


    }

    /*METODOS DE PRESENTER */
    private class AccionesNotificacionesActividadesView implements INotificacionesView {

        @Override
        public void mensajes(ArrayList<Notificaciones> listaMensajes) {

        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }

        @Override
        public void pregunta(ArtistaPreguntas artistaPreguntas) {
        }

        @Override
        public void traerInformacion(Usuario usuario) {
            user = usuario;
        }

        @Override
        public void reserva(ArtistaVan artistaVan) {
            // Stored so the hour button and servicioModificado can read it later.
            service = artistaVan;
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto);
            Glide.with(getContext()).load(artistaVan.urlFotoPerfil).apply(requestOptions).into(civFoto);

            // Only the first line of the description is shown.
            String[] parts = artistaVan.descripcion.split("\n");

            tvDescripcionShow.setText(parts[0]);
            SimpleDateFormat df4 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
            String fechaTit = ""+df4.format(artistaVan.fechaReserva.toDate());
            String[] months = {"","Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"};
            String ano = fechaTit.substring(0,4);
            String mes = fechaTit.substring(5,7);
            String dia = fechaTit.substring(8,10);
            String horas = fechaTit.substring(11,16);
            String horasMinutos = horas.substring(0,2);
            String minutos = horas.substring(3,5);
            String hora = horasMinutos + ":" + minutos;
            // Converts to a 12-hour clock: "13" gives (13+11)%12+1 = 1, so "1:05 pm", and "12"
            // gives (23)%12+1 = 12, so "12:xx pm".
            if (Integer.parseInt(horasMinutos) >= 12){
                hora = ((Integer.parseInt(horasMinutos)+11)%12+1+":"+minutos)+" pm"; }
            else {
                // Before noon the hour keeps its leading zero, so "09:05" becomes "09:05 am",
                // except "00", which becomes "12:05 am".
                hora= (horasMinutos.equals("00") ? "12:"+minutos : hora)+" am";
            }

            // Reads as month name, day, " de ", year, then the 12-hour time after a spaced dash.
            String fechaFinal = months[Integer.parseInt(mes)] + " " + dia + " de " + ano + "  -  "+ hora;


            tvFechaShow.setText(fechaFinal);
            // Grouped thousands with up to two decimals, for example 1234.5 becomes "1,234.5" in a
            // locale that uses commas.
            DecimalFormat formatSaldo = new DecimalFormat("###,###.##");
            String textoFinal = "Total: $"+formatSaldo.format(artistaVan.valor);
            tvTotal.setText(textoFinal);
            String textoPrimero = "<b>"+ artistaVan.nombreMusico + "</b> ha respondido a tu solicitud y no está disponible para el día de tu Reserva";
            tvMensaje1.setText(Html.fromHtml(textoPrimero));
            // The buttons are enabled only here, once the booking data is known.
            botonActivado(btnCambiarHora.getBackground());
            botonActivado(btnReservarNuevaFecha.getBackground());
            desaparecerProgressBar();
        }

        @Override
        public void servicioModificado(boolean modificado) {
            if (modificado){
                // Only a successful change sends the host to the booking; a false result leaves
                // this screen as it is.
                iCambiarReserva.irVan(service.uidDocumento);
            }
        }

        @Override
        public void avtividades(ArrayList<Notificaciones> listaActividades) {

        }

        @Override
        public void notificacionesArtista(ArrayList<Notificaciones> notificaciones) {

        }
    }

    /**
     * Built in inicializar; onDestroy calls stopListener on it.
     */
    INotificacionesPresenter presenter;
}
