/*
 * Shows the signed-in client's active bookings grouped by when they happen. onCreate builds the
 * views and a ReservasPresenter, then asks it for bookings. The presenter answers through
 * AccionesVista, which keeps the user's non-cancelled bookings, sorts them into date groups, puts
 * a header row before each non-empty group and installs a ReservasAdapter. Row actions come back
 * through AccionesReservasHoy, which opens chat, proposal, problem-report or phone-call flows.
 * Top-bar click listeners are attached in onResume, and the presenter's listener is stopped in
 * onDestroy.
 */
package com.evridex.musaapp.Presentacion.Reservas;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.Reserva;
import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.PropuestasShowsActivity;
import com.evridex.musaapp.Presentacion.CancelarShow.ReportarProblemaActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.Reservas.Implementacion.ReservasAdapter;
import com.evridex.musaapp.Presentacion.Reservas.Implementacion.ReservasPresenter;
import com.evridex.musaapp.Presentacion.Reservas.Interfaces.IReservasPresenter;
import com.evridex.musaapp.Presentacion.Reservas.Interfaces.IReservasView;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/*Actividad que muestra todos lsa reservas de un cliente*/
public class ReservasActivity extends BaseActivity{

    //boton atras
    private ImageView ivFlechaAtras;
    //icono van musical
    private ImageView ivVanMusical;
    //rv hoy
    private RecyclerView rvHoy;
    //View includeView
    private View includeView;
    //presentador
    private IReservasPresenter iReservasPresenter;
    //String numero
    private String numero;
    public ReservasListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reservas_cliente);

        // inicializar must run first because it creates the presenter that mostrarReservas calls.
        inicializar();
        mostrarReservas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached again on every resume; setOnClickListener replaces the previous listener, so
        // handlers don't pile up.
        escuchadores();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Lets the presenter stop its listener once the activity is being destroyed.
        iReservasPresenter.stopListener();
        //gc
        Runtime.getRuntime().gc();
    }

    @Override
    public void onBackPressed() {
        // Back and the top-bar arrow both go through mostrarDash, which finishes this activity, so
        // super is not called here.
        mostrarDash();
    }

    private void mostrarReservas(){
        iReservasPresenter.buscarReservas();
    }

    private void inicializar(){
        // The back arrow and van icon live inside the included top bar, so they are looked up from
        // includeView rather than from the activity root.
        includeView = findViewById(R.id.barra_superior_reserva);
        ivFlechaAtras = includeView.findViewById(R.id.ib_nav_bar_back);
        ivVanMusical = includeView.findViewById(R.id.iv_nav_bar_van);
        //rv
        rvHoy = findViewById(R.id.rv_hoy_reservas_cliente);
        // A grid with one column, so rows stack like a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ReservasActivity.this, 1);
        rvHoy.setLayoutManager(gridLayoutManager);
        //presentador
        iReservasPresenter = new ReservasPresenter(ReservasActivity.this, new AccionesVista());
    }

    /*Apps para llamar*/
    private void llamarLlamada(String numero){
        //asignar numero
        this.numero = numero;
        // Verifica que se tenga permiso para hacer llamada telefonica
        if ((ContextCompat.checkSelfPermission(ReservasActivity.this, android.Manifest.permission.CALL_PHONE)) == PackageManager.PERMISSION_GRANTED) {
            // Intent para la llamada telefonica
            Intent intent_call = new Intent(Intent.ACTION_CALL);
            // URI para la llamada telefonica
            intent_call.setData(Uri.parse("tel:" + numero));
            // Revisa el intent para ver si se encuentra disponible
            if (intent_call.resolveActivity(getPackageManager()) != null) {
                // Realiza la llamada telefonica
                startActivity(intent_call);
            }
        } else {
            // pide los permisos necesarios para la llamada telefonica
            ActivityCompat.requestPermissions(ReservasActivity.this, new String[]{android.Manifest.permission.CALL_PHONE}, 2525);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2525 is the request code sent from llamarLlamada. The number saved in numero is dialled
        // again only when the first result is a grant, because that request asks for CALL_PHONE
        // alone.
        if (requestCode == 2525 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && numero != null) {
            llamarLlamada(numero);
        }
    }

    /*Llamar Reportar problema*/
    private void llamarReportar(String identificadorUsuario, String idTransaccion, int estadoReserva){
        //intent_reportar_problema
        Intent intentReportarProblema = new Intent(ReservasActivity.this, ReportarProblemaActivity.class);
        //putExtra
        // The row hands over the musician's id; the reporting client is the signed-in user.
        intentReportarProblema.putExtra("identificadorUsuario", FirebaseAuth.getInstance().getUid());
        intentReportarProblema.putExtra("identificadorMusico", identificadorUsuario);
        intentReportarProblema.putExtra("idTransaccion", idTransaccion);
        intentReportarProblema.putExtra("estadoReserva", estadoReserva);
        //tipoServicio
        intentReportarProblema.putExtra("tipoServicio", "1");
        //start_activity
        startActivity(intentReportarProblema);
    }

    private void escuchadores(){
        // Both top-bar icons act here: the arrow finishes this screen, and the van icon opens
        // VanActivity on top of it.
        ivFlechaAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarDash();
            }
        });

        ivVanMusical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarVan();
            }
        });
    }

    private void mostrarDash(){ finish(); }

    private void mostrarVan(){
        Intent intent = new Intent(ReservasActivity.this, VanActivity.class);
        startActivity(intent);
    }

    public interface ReservasListener{

    }

    /**
     * Receives row actions from ReservasAdapter and turns each into a phone call, a problem report
     * or a screen launch; cambiarHolderReservas does nothing here.
     */
    private class AccionesReservasHoy implements ReservasAdapter.ListItemClickListener{

        @Override
        public void reportarProblema(String identificadorUsuario, String idTransaccion, int estadoReserva) {
            // The id handed in by the row is forwarded as the musician's id by llamarReportar.
            llamarReportar(identificadorUsuario, idTransaccion,estadoReserva);
        }

        @Override
        public void cambiarHolderReservas() {
        }

        @Override
        public void realizarLlamada(String numero) {
            // llamarLlamada stores the number before checking permission, so the call can be
            // retried from onRequestPermissionsResult after a grant.
            llamarLlamada(numero);
        }

        @Override
        public void irChat(Reserva reserva) {
            // The chat screen gets the booking document id and both participant ids; origen
            // carries this activity's name.
            Intent intent = new Intent(ReservasActivity.this, ChatActivity.class);
            intent.putExtra("origen","ReservasActivity");
            //uidDocumento
            intent.putExtra("uidDocumento",reserva.uidDocumento);
            intent.putExtra("identificadorMusico",reserva.getIdMusico());
            intent.putExtra("nombreUsuario",reserva.getNombreMusico());
            //cliente y musico
            intent.putExtra("cliente",reserva.getIdCliente());
            intent.putExtra("musico",reserva.getIdMusico());
            //start
            startActivity(intent);
        }

        @Override
        public void verPropuesta(Reserva reserva) {
            Intent intent  = new Intent(ReservasActivity.this, PropuestasShowsActivity.class);
            //uidDocumento putExtra
            intent.putExtra("uidDocumento",reserva.getIdServicio());
            intent.putExtra("identificadorMusico",reserva.getIdMusico());
            intent.putExtra("identificadorShowArtista",reserva.uidDocumento);
            intent.putExtra("origen","ArtistaReservasActivity");
            intent.putExtra("descripcionContratar",reserva.getDescripcion());
            intent.putExtra("valorServicio",reserva.getValor());
            startActivity(intent);
        }
    }

    /**
     * Presenter callbacks. Each call to reservas rebuilds the whole list from scratch and sets a
     * new adapter, replacing any earlier one.
     */
    private class AccionesVista implements IReservasView{

        @Override
        public void errorInternet() {
            errorSinInternet();
        }

        @Override
        public void reservas(ArrayList<Reserva> reservas) {
            //reservas_activas
            ArrayList<Reserva> reservasActivas = new ArrayList<>();
            //reservas
            for(Reserva reserva : reservas){
                String idCliente = reserva.getIdCliente();
                // Keeps only bookings whose client id equals the signed-in user's uid, so bookings
                // where this user is not the client are dropped.
                if(idCliente.equals(FirebaseAuth.getInstance().getUid())){
                    //cancelado
                    // A booking written without "cancelado" counts as not cancelled.
                    boolean cancelado = Boolean.TRUE.equals(reserva.getCancelado());
                    //!cancelado
                    if(!cancelado){
                        reservasActivas.add(reserva);
                    }
                }
            }

            //size
            if(reservasActivas.size() == 0){
                // With no active booking, one Reserva carrying only the message text is shown
                // instead of grouped rows.
                Reserva reservaNO = new Reserva();
                //setVerTexto
                reservaNO.setVerTexto("No hay reservas por el momento");
                reservasActivas.add(reservaNO);

                //adapterReservasHoy
                ReservasAdapter adapter =
                        new ReservasAdapter(ReservasActivity.this,
                                new AccionesReservasHoy(), reservasActivas);

                //setAdapter
                rvHoy.setAdapter(adapter);
            }
            else{
                //formater
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                //reservas_por_dias
                ArrayList<Reserva> reservasHoy = new ArrayList<>();
                ArrayList<Reserva> reservasManana = new ArrayList<>();
                ArrayList<Reserva> reservasProximaSemana = new ArrayList<>();
                ArrayList<Reserva> reservasProximoMes = new ArrayList<>();
                ArrayList<Reserva> reservasProximamente = new ArrayList<>();
                ArrayList<Reserva> reservasPasadas = new ArrayList<>();

                //listaArmada
                ArrayList<Reserva> reservasArmadas = new ArrayList<>();

                //reservas
                for(Reserva reserva : reservasActivas){
                    //calendarios para comparar
                    Calendar calendarHoy;
                    // The booking time is formatted to minutes with the default zone and parsed
                    // back, so dateReser has no seconds or milliseconds and both calendars share
                    // the device's zone.
                    Calendar calendarReser;
                    //fecha
                    String fecha = formatter.format(reserva.getFechaReserva().toDate())+"";
                    //try
                    try {
                        //mirar si es hoy o es otro dia
                        Date dateHoy  = new Date();
                        //format
                        calendarHoy = Calendar.getInstance();
                        //time
                        calendarHoy.setTime(dateHoy);

                        //sacar calendario reserva
                        Date dateReser = formatter.parse(fecha);
                        calendarReser = Calendar.getInstance();
                        calendarReser.setTime(dateReser);

                        //proximas fechas para separar reservas por momento de ocurrencia
                        int dia = calendarHoy.get(Calendar.DAY_OF_MONTH);
                        // Year and month fold into one index, year*12+month, so comparisons work
                        // across years: December of year Y gives 12Y+11 and the following January
                        // gives 12Y+12, exactly one apart.
                        int mes = calendarHoy.get(Calendar.YEAR) * 12 + calendarHoy.get(Calendar.MONTH);
                        int mesFecha = calendarReser.get(Calendar.YEAR) * 12 + calendarReser.get(Calendar.MONTH);
                        int diaFecha = calendarReser.get(Calendar.DAY_OF_MONTH);
                        /*Dia siguiente*/
                        Calendar calendarPosterior = Calendar.getInstance();
                        calendarPosterior.setTime(dateHoy);
                        // Adding a day rolls over month and year, so on the last day of a month
                        // tomorrow is day 1 with month index mes+1.
                        calendarPosterior.add(Calendar.DATE, 1);
                        int diaPosiblePosterior = calendarPosterior.get(Calendar.DAY_OF_MONTH);
                        int mesPosiblePosterior = calendarPosterior.get(Calendar.YEAR) * 12 + calendarPosterior.get(Calendar.MONTH);

                        /*Fecha dentro de siete dias*/
                        Calendar calendarProximaSemana = Calendar.getInstance();
                        // getInstance already holds the current time, so this is seven days from
                        // now; on day 28 of a 30-day month it gives day 5 with month index mes+1.
                        calendarProximaSemana.add(Calendar.DATE, 7);
                        int diaProximaSemana = calendarProximaSemana.get(Calendar.DAY_OF_MONTH);
                        int mesProximaSemana = calendarProximaSemana.get(Calendar.YEAR) * 12 + calendarProximaSemana.get(Calendar.MONTH);

                        /*Fecha dentro de dos meses*/
                        Calendar calendarProximoMes = Calendar.getInstance();
                        calendarProximoMes.setTime(dateHoy);
                        // Two months ahead. On 15 March this gives day 15 of May; months are
                        // counted across years.
                        calendarProximoMes.add(Calendar.MONTH, 2);
                        int diaProximoMes = calendarProximoMes.get(Calendar.DAY_OF_MONTH);
                        int mesProximoMes = calendarProximoMes.get(Calendar.YEAR) * 12 + calendarProximoMes.get(Calendar.MONTH);

                        //calendario con un dia y dos meses sumados
                        Calendar calendarSumarDia = Calendar.getInstance();
                        calendarSumarDia.setTime(dateHoy);
                        calendarSumarDia.add(Calendar.DATE, 1);
                        calendarSumarDia.add(Calendar.MONTH, 2);
                        int diaManana = calendarSumarDia.get(Calendar.DAY_OF_MONTH);

                        //condiciones para añadir a lista añadida
                        /*Mañana*/
                        if(diaPosiblePosterior == diaFecha && mesFecha == mesPosiblePosterior){
                            reservasManana.add(reserva);
                        }
                        /*Hoy*/
                        else if(diaFecha == dia && mesFecha == mes){
                            reservasHoy.add(reserva);
                        }
                        /*La proxima semana*/
                        else if(dateReser.after(dateHoy) && (mesFecha < mesProximaSemana || (mesFecha == mesProximaSemana && diaFecha <= diaProximaSemana))){
                            // Reached when the booking is after now and no later than the same
                            // day-of-month one week ahead; with the limit at day 5 of next month,
                            // bookings later this month or on day 3 of next month land here.
                            reservasProximaSemana.add(reserva);
                        }
                        /*El proximo mes*/
                        else if(mesFecha <= mesProximoMes && mesFecha > mes && diaFecha <= dia){
                            // Reached when the month index lies after this month and at most two
                            // months ahead, and the day is not past today's. On day 15, a booking
                            // on day 10 of next month lands here if the week test missed it. Day
                            // 20 of next month falls through to Próximamente.
                            reservasProximoMes.add(reserva);
                        }
                        /*las reservas de otro mes pasadas*/
                        else if(mesFecha < mes && dateReser.before(dateHoy)){
                            reservasPasadas.add(reserva);
                        }
                        /*las reservas del mes pasadas*/
                        else if(diaFecha < dia && mesFecha == mes && dateReser.before(dateHoy)){
                            reservasPasadas.add(reserva);
                        }
                        /*Las reservas proximas*/
                        else{
                            //reservas_por_proximamente
                            reservasProximamente.add(reserva);
                        }
                    } catch (ParseException e) {
                        // A booking whose date fails to parse is printed and left out of every
                        // group.
                        e.printStackTrace();
                    }
                }

                //reservas_hoy
                if(reservasHoy.size() != 0){
                    // Each non-empty group gets a Reserva carrying only its title in verTexto, so
                    // the adapter receives header and booking rows in one flat list. The groups go
                    // in the order Hoy, Mañana, Próxima semana, Próximo mes, Próximamente.
                    Reserva reservaHoy = new Reserva();
                    reservaHoy.setVerTexto("Hoy");
                    reservasArmadas.add(reservaHoy);
                    //addAll
                    reservasArmadas.addAll(reservasHoy);
                }

                //reservas_mañana
                if(reservasManana.size() != 0){
                    Reserva reservaManana = new Reserva();
                    reservaManana.setVerTexto("Mañana");
                    reservasArmadas.add(reservaManana);
                    //addAll
                    reservasArmadas.addAll(reservasManana);
                }

                //proxima_semana
                if(reservasProximaSemana.size() != 0){
                    Reserva reservaProximaSemana = new Reserva();
                    reservaProximaSemana.setVerTexto("Próxima semana");
                    reservasArmadas.add(reservaProximaSemana);
                    //addAll
                    reservasArmadas.addAll(reservasProximaSemana);
                }

                //proximo_mes
                if(reservasProximoMes.size() != 0){
                    Reserva reservaProximoMes = new Reserva();
                    reservaProximoMes.setVerTexto("Próximo mes");
                    reservasArmadas.add(reservaProximoMes);
                    //addAll
                    reservasArmadas.addAll(reservasProximoMes);
                }

                //proximamente
                if(reservasProximamente.size() != 0){
                    Reserva reservaProximamente = new Reserva();
                    reservaProximamente.setVerTexto("Próximamente");
                    reservasArmadas.add(reservaProximamente);
                    //addAll
                    reservasArmadas.addAll(reservasProximamente);
                }

                //adapterReservasHoy
                ReservasAdapter adapter =
                        new ReservasAdapter(ReservasActivity.this,
                                new AccionesReservasHoy(), reservasArmadas);
                //setAdapter
                rvHoy.setAdapter(adapter);

            }
        }
    }
}
