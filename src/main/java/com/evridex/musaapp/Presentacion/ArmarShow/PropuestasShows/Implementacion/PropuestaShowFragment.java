/*
 * Shows one show proposal as a card and lets the client answer it. newInstance copies a
 * PropuestasShows record into the argument Bundle, and every later step reads those arguments back
 * through getArguments(). onCreateView fills the name, description, total, rating and photo and
 * builds the presenter. onResume attaches the click handlers, which branch on the reservation
 * status: status 0 opens the reserve-or-reject dialog, and status 4 asks the host for the show
 * details. Because each handler calls propuestaShowListener directly, the host must assign it
 * before the user can tap anything.
 */
package com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Implementacion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoInicioFinPropuesta;
import com.evridex.musaapp.Componentes.DialogoOpcionesPropuestaShow;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces.IPropuestasShowsPresenter;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.Interfaces.IPropuestasShowsView;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PropuestaShowFragment extends BaseFragment {

    private TextView tvNombre,tvDescripcion, tvValor;
    private RatingBar ratingBar;
    private ImageView btnChat;
    private Button btnResponder;
    private CircleImageView fotoPerfil;
    private View vista;

    /**
     * Created in inicializar and stopped in onDestroy, so it lives from view creation until the
     * fragment is destroyed.
     */
    private IPropuestasShowsPresenter presenter;
    /**
     * Public field that the host sets after newInstance; payment, chat, rejection and detail
     * navigation all go through it.
     */
    public PropuestaShowListener propuestaShowListener;


    PropuestasShows showPropuesta;

    /**
     * The start and close hours are written by the hour-picker dialogs, and Horas and Minutos hold
     * the duration that dialogoRuletaCierre derives from them.
     */
    String fechaHoraInicio,fechaHoraCierre;
    int Horas,Minutos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        vista = inflater.inflate(R.layout.fragment_propuesta_show, container, false);

        inicializar();

        return vista;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached on resume rather than at creation, so they are set again each
        // time the fragment comes back to the foreground.
        escuchadores();
        botonActivado(btnResponder.getBackground());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on inicializar having created the presenter during onCreateView.
        presenter.stopListener();
    }


    public static PropuestaShowFragment newInstance (PropuestasShows showPropuesta){

        PropuestaShowFragment fragment = new PropuestaShowFragment();
        Bundle bundle = new Bundle();
        //Aqui se aleccionan los datos que se quieren mostrar en el fragmento, se hace con el bundle

        //fecha
        String formatted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(showPropuesta.fechaEvento.toDate());
        String fechaFormateada = formatted+"";




        // These keys must match the ones read back in inicializar, the click handlers and the
        // dialogs; a mismatched key reads as null or zero.
        bundle.putString("uidDocumento",showPropuesta.uidDocumento);
        bundle.putString("identificadorMusico",showPropuesta.idMusico);
        bundle.putString("nombreMusico",showPropuesta.nombreMusico);
        // The rating is stored as a double and narrowed to float in inicializar for the RatingBar.
        bundle.putDouble("calificacion",showPropuesta.calificacion);
        bundle.putString("url",showPropuesta.urlFotoPerfil);
        bundle.putInt("estadoReserva",showPropuesta.estado);
        bundle.putString("descripcionShowArtista",showPropuesta.descripcion);
        bundle.putString("nombreShowArtista", showPropuesta.nombreEvento);
        bundle.putDouble("valorServicio",showPropuesta.valor);
        // Holds the fixed-width "yyyy-MM-dd HH:mm:ss" text, which the hour dialogs slice by
        // character position, so the pattern above must keep its width.
        bundle.putString("fechaReserva", fechaFormateada);


        fragment.setArguments(bundle);//Le paso al fragmento los datos de bundle

        return fragment;
    }

    /**
     * Presenter callback target: only the no-internet error does anything, and the list, artist
     * and proposal results are ignored by this fragment.
     */
    private class AccionesPropuestaShow implements IPropuestasShowsView{


        @Override
        public void errorInternet() {
            errorSinInternet();
        }

        @Override
        public void propuestas(ArrayList<PropuestasShows> solicitudes) {

        }

        @Override
        public void traerArtista(Artista artista) {

        }

        @Override
        public void traerPropuesta(ArmarShow show) {

        }
    }
    private void inicializar() {

        tvNombre = vista.findViewById(R.id.tvNombreCliente);
        tvDescripcion = vista.findViewById(R.id.tvDescripcionPropuesta);
        tvValor = vista.findViewById(R.id.tvPrecioPropuesta);
        ratingBar = vista.findViewById(R.id.ratingBar2);
        btnChat = vista.findViewById(R.id.ivBtnChat);

        btnResponder = vista.findViewById(R.id.btn_dialogo_calendario);
        fotoPerfil = vista.findViewById(R.id.civHistorialPedidos);

        //se asignan los datos a la vista
        tvNombre.setText(getArguments().getString("nombreMusico"));
        tvDescripcion.setText(getArguments().getString("descripcionShowArtista"));

        // DecimalFormat adds grouping and keeps up to two decimals with no trailing zeros, so
        // 1234567.5 becomes "Total: $1,234,567.5" under a US default locale.
        String valor = "Total: $"+ new DecimalFormat("###,###.##").format(getArguments().getDouble("valorServicio"));

        tvValor.setText(valor);

        Float calificacion = (float) getArguments().getDouble("calificacion");
        // Half-star steps over five stars.
        ratingBar.setStepSize(0.5f);
        ratingBar.setNumStars(5);
        ratingBar.setRating(calificacion);

        // Status 4 relabels the button, matching the status-4 branch in the click handler.
        if(getArguments().getInt("estadoReserva") == 4 )
        {
            btnResponder.setText("Ver Detalles del Show");
        }

        Glide.with(getActivity())
                .load(getArguments().getString("url"))
                .into(fotoPerfil);

        presenter = new PropuestasShowsPresenter(getContext(), new AccionesPropuestaShow());

        botonActivado(btnResponder.getBackground());

    }


    private void escuchadores(){
        // The two status checks are independent, so any status other than 0 or 4 makes the button
        // do nothing.
        btnResponder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Dependiendo del estado asignado
                if (getArguments().getInt("estadoReserva") == 0) {
                    dialogoOpciones();

                }


                if (getArguments().getInt("estadoReserva") == 4) {


                  // Passes the document uid first and the musician id second.
                  propuestaShowListener.verDetalles(getArguments().getString("uidDocumento"),getArguments().getString("identificadorMusico"));

                }

            }
        });

        // The chat icon works for every status and passes the musician id, the document uid and
        // the musician name, in that order.
        btnChat.setOnClickListener( view -> propuestaShowListener.irChat(getArguments().getString("identificadorMusico"),getArguments().getString("uidDocumento"),getArguments().getString("nombreMusico")));

    }

    private void dialogoOpciones() {
        //Si la propuesta aun no ha sido vista se muestra el siguiente dialogo popUp
        //este tiene 2 opciones reservar o rechazar propuesta
        DialogoOpcionesPropuestaShow dialogoOpcionesPropuestaShow = DialogoOpcionesPropuestaShow.newInstance();
        // Reserving goes straight to payment, while rejecting first asks for confirmation in a
        // second dialog.
        dialogoOpcionesPropuestaShow.listener = new DialogoOpcionesPropuestaShow.IDialogoFavoritos() {
            @Override
            public void reservarShow() {
              // Arguments go in this order: document uid, musician id, service value.
              propuestaShowListener.hacerPago( getArguments().getString("uidDocumento"), getArguments().getString("identificadorMusico"),getArguments().getDouble("valorServicio"));
            }

            @Override
            public void rechazarShow() {
                //Mostrar un dialogo pop up de alerta antes de rechazar la propuesta
                    DialogoUnBoton.DialogoAlertaListener listener = new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String texto) {
                            //Rechazar la propuesta

                            presenter.rechazarPropuesta(getArguments().getString("identificadorMusico"),getArguments().getString("uidDocumento"));
                            // The host is notified right after the presenter call is made, without
                            // waiting for any result from it.
                            propuestaShowListener.rechazar();

                        }
                    };

                DialogoUnBoton dialogoFragmentAlerta = DialogoUnBoton.newInstance
                        (R.drawable.ic_fondo_plateado, R.string.pregunta_seguro_usuario,
                                R.string.avisoSiContinuasArmarShow,
                                R.drawable.ic_mensaje, R.string.boton_entendido);
                dialogoFragmentAlerta.listener = listener;

                dialogoFragmentAlerta.show(getActivity().getSupportFragmentManager(), "in the dialogo");




            }
        };

        dialogoOpcionesPropuestaShow.show(getActivity().getSupportFragmentManager(), "otherDialog");

    }

    /**
     * Builds the start-hour dialog label from the stored reservation text: the month digits index
     * meses, whose blank slot 0 lets month 1 to 12 map directly, and the characters eight to six
     * from the end give the hour, so a value ending "21:30:00" in month 03 is labelled "Mar 21".
     */
    private void dialogoRuletaInicio() {


        String fecha = getArguments().getString("fechaReserva");
        String hora = fecha.substring(fecha.length() - 8, fecha.length() - 6);
        String mes = fecha.substring(5, 7);
        String[] meses = {"", "Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"};

        DialogoInicioFinPropuesta dialogoInicioFinPropuesta = DialogoInicioFinPropuesta.newInstance(
                R.string.EligeHoraInicio, R.string.boton_siguiente,
                meses[Integer.parseInt(mes)] + " " + hora, null);
        dialogoInicioFinPropuesta.listener = new DialogoInicioFinPropuesta.IDialogoPerfil() {
            @Override
            public void listo(String fechaHora) {
                fechaHoraInicio = fechaHora;
            }

            @Override
            public void regresar() {
                // Going back returns to the reserve-or-reject dialog.
                dialogoOpciones();
            }

        };
        dialogoInicioFinPropuesta.show(getActivity().getSupportFragmentManager(), "otherDialog");
    }

    /**
     * Labels the close-hour dialog with the month and day, and keeps the reservation time "HH:mm"
     * from positions 11 to 16 as the start.
     */
    private void dialogoRuletaCierre() {

        String fecha = getArguments().getString("fechaReserva");
        String dia = fecha.substring(8, 10);
        String mes = fecha.substring(5, 7);
        String hora = fecha.substring(11, 16);
        String[] meses = {"", "Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"};

        DialogoInicioFinPropuesta dialogoInicioFinPropuesta = DialogoInicioFinPropuesta.newInstance(
                R.string.EligeHoraFin, R.string.btn_pagar,
                meses[Integer.parseInt(mes)] + " " + dia, null);
        dialogoInicioFinPropuesta.listener = new DialogoInicioFinPropuesta.IDialogoPerfil() {
            @Override
            public void listo(String s) {
                // Overwrites any start hour picked earlier with the reservation's own "HH:mm".
                fechaHoraInicio = hora;
                fechaHoraCierre = s;


                //1 obtengo la diferencia de la fecha
                int horaInicio = 0;
                int horaCierre = 0;
                // Tries a two-digit hour and falls back to one digit when the second character is
                // not a digit, so "9:15" yields 9.
                try{horaInicio = Integer.parseInt(fechaHoraInicio.substring(0,2));}catch (Exception e){horaInicio = Integer.parseInt(fechaHoraInicio.substring(0,1));}
                try{horaCierre = Integer.parseInt(fechaHoraCierre.substring(0,2));}catch (Exception e){horaCierre = Integer.parseInt(fechaHoraCierre.substring(0,1));}
                int horas = 0;
                int minutos = 0;
                // Counts hours forward with wraparound at 24, so a start of 22 and a close of 1
                // give 3, and equal hours give 0.
                while (horaInicio != horaCierre){
                    horas++;
                    horaInicio++;
                    if(horaInicio == 24){horaInicio = 0;}
                }
                int minutoInicio = Integer.parseInt(fechaHoraInicio.substring(fechaHoraInicio.length()-2,fechaHoraInicio.length()));
                // Takes the two characters before the last three, which are the minutes when the
                // picked value ends in "mm:ss".
                int minutoCierre = Integer.parseInt(fechaHoraCierre.substring(fechaHoraCierre.length()-5,fechaHoraCierre.length()-3));
                int minutosT = 0;
                if(minutoInicio < minutoCierre){minutosT = minutoCierre - minutoInicio;}
                // A later start minute borrows an hour: 22:45 to 01:15 gives 3 hours, which
                // becomes 2, and 60 - 30 = 30 minutes. Equal minutes give 0 minutes, and hours
                // never drop below 0.
                if(minutoInicio > minutoCierre){horas = horas - 1;
                    minutosT = 60 - (minutoInicio - minutoCierre);
                    if(horas<0){horas=0;}
                }
                minutos = minutosT;

                Minutos = minutos;
                Horas = horas;

                String nuevaHoraInicio = fechaHoraInicio;

              // Moves the request for this musician and document to status 3.
              presenter.cambiarEstado(getArguments().getString("identificadorMusico"),getArguments().getString("uidDocumento"),3);

            }



            @Override
            public void regresar() {
            }
        };
        dialogoInicioFinPropuesta.show(getActivity().getSupportFragmentManager(), "otherDialog");
    }

    /**
     * Callbacks the host implements for the actions this card cannot finish on its own.
     */
    public interface PropuestaShowListener{
        void hacerPago(String idCliente, String idSolicitud,double totalCosto);
        void irChat(String cliente, String idContrato,String nombre);
        void rechazar();
        void verDetalles(String uidSolicitud,String uidCliente);
    }
}
