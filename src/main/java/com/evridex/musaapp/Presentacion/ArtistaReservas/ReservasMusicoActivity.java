/*
 * Shows the signed-in musician's bookings as one list grouped under day labels, and turns taps on
 * a booking into other screens or a phone call. onCreate finds the views, builds a
 * ReservasMusicoPresenter with AccionesVista as its IReservasMusicoView, and asks it for bookings.
 * A list handed to AccionesVista.reservasMusico is filtered, sorted into date groups against the
 * device clock, and set on rvHoy through a new ReservasMusicoAdapter. Item actions land in
 * AccionesReservasHoy, whose calls go through llamarLlamada and a CALL_PHONE request with code
 * 2525. onResume re-attaches the top bar handlers, and onDestroy stops the presenter's listener.
 */
package com.evridex.musaapp.Presentacion.ArtistaReservas;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.ReservaMusico;
import com.evridex.musaapp.Presentacion.ArtistaPropuestasShows.ArtistaPropuestasShowsActivity;
import com.evridex.musaapp.Presentacion.ArtistaReservas.Implementacion.ReservasMusicoAdapter;
import com.evridex.musaapp.Presentacion.ArtistaReservas.Implementacion.ReservasMusicoPresenter;
import com.evridex.musaapp.Presentacion.ArtistaReservas.Interfaces.IReservasMusicoPresenter;
import com.evridex.musaapp.Presentacion.ArtistaReservas.Interfaces.IReservasMusicoView;
import com.evridex.musaapp.Presentacion.CancelarShow.ReportarProblemaActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.Notificaciones.ArtistaNotificacionesActivity;
import com.evridex.musaapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * errorSinInternet, which AccionesVista.errorInternet calls, is not defined here and comes from
 * BaseActivity.
 */
public class ReservasMusicoActivity extends BaseActivity {

    public ReservasMusicoListener listener;
    /**
     * Created in inicializar and used until onDestroy, where its listener is stopped; it is null
     * before inicializar runs.
     */
    private IReservasMusicoPresenter iReservasPresenter;
    /**
     * The included top bar; the back arrow and the notes icon are looked up inside it rather than
     * in the whole layout.
     */
    private View includeView;
    private RecyclerView rvHoy;
    private ImageView ivFlechaAtras, ivNotaMusical;

    /**
     * The last number passed to llamarLlamada, kept so onRequestPermissionsResult can dial it once
     * CALL_PHONE is granted; each new call request overwrites it.
     */
    private String numero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservas_musico);

        // Must run before mostrarReservasMusico, which uses the presenter created here, and before
        // onResume, whose escuchadores uses the icon views found here.
        inicializar();

        mostrarReservasMusico();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy; the presenter was set in onCreate, so it is not null here.
        iReservasPresenter.stopListener();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the click handlers are set again each time the screen comes
        // back, replacing the earlier ones.
        escuchadores();

    }

    private void inicializar() {

        includeView = findViewById(R.id.barra_superior_reserva_musico);

        ivFlechaAtras = includeView.findViewById(R.id.flecha_atras_barra_superior);
        ivNotaMusical = includeView.findViewById(R.id.ic_notas_musicales);

        rvHoy = findViewById(R.id.rv_hoy_reservas_musico);
        // A span count of one makes the grid a single column, so label items and bookings stack
        // one per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rvHoy.setLayoutManager(gridLayoutManager);

        //instanciar Presentador
        iReservasPresenter = new ReservasMusicoPresenter(this, new AccionesVista());

    }

    private void mostrarReservasMusico() {

        // Nothing is returned here; a booking list is handled in AccionesVista.reservasMusico.
        iReservasPresenter.buscarReservas();

    }

    // Year, month and day of month as one number that orders like the date.
    private int claveDia(Calendar calendar) {
        // MONTH is zero-based (0 to 11) and the day is at most 31, so the low part is at most 1131
        // and stays under 10000; a later year therefore always gives a larger key. Example: month
        // 5, day 10 of year Y gives Y*10000 + 510.
        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // 2525 is the code llamarLlamada passes to requestPermissions, so only that request is
        // handled here.
        if (requestCode == 2525) {
            // grantResults can be empty when the request is interrupted; then, as on denial, no
            // call is made.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Dials the number saved by the llamarLlamada call that asked for the permission;
                // this goes through the permission check again, which now passes.
                llamarLlamada(numero);
            }
        }

    }

    private void llamarLlamada(String numero) {

        // Saved before the permission check so the number is still available after the
        // asynchronous permission dialog.
        this.numero = numero;

        // ACTION_CALL dials at once and needs CALL_PHONE at run time; without it the permission is
        // requested and no call is made yet.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

            Intent llamada = new Intent(Intent.ACTION_CALL);
            // Builds the tel: URI form that ACTION_CALL expects.
            llamada.setData(Uri.parse("tel:" + numero));

            // Skips the call when no installed activity handles ACTION_CALL, instead of letting
            // startActivity throw.
            if (llamada.resolveActivity(getPackageManager()) != null) {
                startActivity(llamada);
            }

        } else {

            // The answer arrives in onRequestPermissionsResult with code 2525; if granted, the
            // saved numero is dialed there.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2525);

        }

    }

    private void escuchadores() {

        // The back arrow just finishes this activity, returning to the previous screen.
        ivFlechaAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The notes icon opens ArtistaNotificacionesActivity on top of this screen.
        ivNotaMusical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReservasMusicoActivity.this, ArtistaNotificacionesActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Passed to ReservasMusicoPresenter in inicializar as its IReservasMusicoView; as an inner
     * class it works directly on the activity's rvHoy and methods.
     */
    private class AccionesVista implements IReservasMusicoView {

        /**
         * Builds the whole list for rvHoy from listaDeReservas: it filters first, then makes
         * either one message item or date groups, each led by a label item. Each call creates a
         * new adapter, so the previous list is replaced, not merged.
         */
        @Override
        public void reservasMusico(ArrayList<ReservaMusico> listaDeReservas) {

            // Despite its name, this holds every kept booking of any date, not only today's.
            ArrayList<ReservaMusico> reservasHoy = new ArrayList<>();

            for (ReservaMusico reservaMusico : listaDeReservas) {

                // Keeps only bookings for the signed-in musician that are not cancelled; a booking
                // without the cancelado field is not cancelled. With no signed-in user, getUid is
                // null and nothing matches.
                if (reservaMusico.getIdMusico().equals(FirebaseAuth.getInstance().getUid()) && !Boolean.TRUE.equals(reservaMusico.getCancelado())) {
                    reservasHoy.add(reservaMusico);
                }

            }

            // With nothing kept, the adapter gets a single ReservaMusico carrying only the message
            // text rather than an empty list.
            if (reservasHoy.size() == 0) {
                ReservaMusico reservaMusico = new ReservaMusico();
                reservaMusico.setVerTexto("No hay reservas por el momento");
                reservasHoy.add(reservaMusico);

                ReservasMusicoAdapter reservasHoyAdapter = new ReservasMusicoAdapter(ReservasMusicoActivity.this, new AccionesReservasHoy(), reservasHoy);
                rvHoy.setAdapter(reservasHoyAdapter);
            } else {


                // Uses the device's default locale and time zone, as do the Calendar instances
                // below, so every comparison is in local time.
                SimpleDateFormat formatearFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                // One list per group; each booking goes into exactly one of them, or into none if
                // parsing fails.
                ArrayList<ReservaMusico> reservasHoy1 = new ArrayList<>();
                ArrayList<ReservaMusico> reservasProximoDia = new ArrayList<>();
                ArrayList<ReservaMusico> reservasProximaSemana = new ArrayList<>();
                ArrayList<ReservaMusico> ReservasResto = new ArrayList<>();
                ArrayList<ReservaMusico> reservasProximamente = new ArrayList<>();
                ArrayList<ReservaMusico> reservasHistorial = new ArrayList<>();
                ArrayList<ReservaMusico> reservasTodas = new ArrayList<>();

                for (ReservaMusico reservaMusico : reservasHoy) {

                    // Formatting and then parsing back with the same pattern drops the seconds and
                    // milliseconds of the booking time; only the date parts are used below.
                    String fecha = "" + formatearFecha.format(reservaMusico.getFechaReserva().toDate());

                    try {

                        // The current time is read again for each booking, so every comparison
                        // uses the device time at that moment.
                        Date date1 = new Date();

                        //Obtener día y mes actual
                        Calendar calendarHoy = Calendar.getInstance(); //obtiene la hora actual del dispositivo
                        calendarHoy.setTime(date1); //Le asigna la hora actual al calendario para obtener el día y mes actualizado

                        //Obtener día y mes de la reserva
                        Date date2 = formatearFecha.parse(fecha);
                        Calendar calendarFechaReserva = Calendar.getInstance();
                        calendarFechaReserva.setTime(date2);

                        //Asignar a variables el día y mes de hoy
                        int diaHoy = calendarHoy.get(Calendar.DAY_OF_MONTH);
                        int mesHoy = calendarHoy.get(Calendar.MONTH);

                        //Asignar a variables el día y mes de la reserva
                        int mesFechaReserva = calendarFechaReserva.get(Calendar.MONTH);
                        int diaFechaReserva = calendarFechaReserva.get(Calendar.DAY_OF_MONTH);

                        //Texto con ¨Próximo día¨
                        int siguienteDiaHoy = diaHoy + 1;
                        // Calendar.add rolls over month and year, so the day after the last day of
                        // a month or year is the first day of the next one.
                        Calendar calManana = Calendar.getInstance();
                        calManana.setTime(date1);
                        calManana.add(Calendar.DAY_OF_MONTH, 1);

                        //Tomar fecha de hoy y sumarle 7 días a la fecha para tomar el día número
                        Calendar cal4 = Calendar.getInstance();
                        // Calendar.getInstance already holds the current time, so no setTime is
                        // needed; cal4 is seven days ahead and sets the inclusive upper end of
                        // Próxima semana.
                        cal4.add(Calendar.DAY_OF_MONTH, 7);
                        int fechaSiguienteSemana = cal4.get(Calendar.DAY_OF_MONTH);

                        //Tomar fecha de hoy y sumarle 2 meses para tomar el mes número
                        Calendar cal2 = Calendar.getInstance();
                        cal2.setTime(date1);
                        // mesProximoMes, zero-based like mesHoy, is the month two months ahead and
                        // is the upper bound for Próximo mes.
                        cal2.add(Calendar.MONTH, 2);
                        int diaProximoMes = cal2.get(Calendar.DAY_OF_MONTH);
                        int mesProximoMes = cal2.get(Calendar.MONTH);

                        //Sumar 1 día y 2 meses a la fecha actual para tomar el día número
                        Calendar cal5 = Calendar.getInstance();
                        cal5.setTime(date1);
                        cal5.add(Calendar.DAY_OF_MONTH, 1);
                        cal5.add(Calendar.MONTH, 2);
                        int diaProximamente = cal5.get(Calendar.DAY_OF_MONTH);

                        // Mañana, Hoy, Próxima semana and the past bookings compare whole dates;
                        // Próximo mes compares month and day of month within this year. The first
                        // matching branch wins. Example for today June
                        // 10: June 11 is Mañana, June 10 is Hoy, June 15 is Próxima semana (15 <=
                        // 17), July 5 is Próximo mes, and June 25 is Próximamente.
                        if (claveDia(calManana) == claveDia(calendarFechaReserva)) {
                            reservasProximoDia.add(reservaMusico); //Para el Próximo día
                        } else if (claveDia(calendarHoy) == claveDia(calendarFechaReserva)) {
                            reservasHoy1.add(reservaMusico); //Para hoy
                        } else if (claveDia(calendarFechaReserva) <= claveDia(cal4) && claveDia(calendarFechaReserva) >= claveDia(calendarHoy)) {
                            reservasProximaSemana.add(reservaMusico); //Para próxima semana
                        } else if (mesFechaReserva <= mesProximoMes && mesFechaReserva > mesHoy && diaFechaReserva <= diaHoy && calendarFechaReserva.get(Calendar.YEAR) == calendarHoy.get(Calendar.YEAR)) {
                            ReservasResto.add(reservaMusico); //Para próximo mes
                        } else if (claveDia(calendarFechaReserva) < claveDia(calendarHoy)) {
                            reservasHistorial.add(reservaMusico); //reservas antiguas
                        } else if (diaFechaReserva >= diaHoy && mesFechaReserva == mesHoy) {
                            reservasProximamente.add(reservaMusico);
                        } else if (diaFechaReserva < diaHoy && mesFechaReserva == mesHoy && date2.before(date1)) {
                            reservasHistorial.add(reservaMusico); //reservas antiguas
                        } else {
                            reservasProximamente.add(reservaMusico); //Para las demás fechas
                        }

                    } catch (ParseException e) {
                        // On a parse failure the booking is only logged and joins no group.
                        e.printStackTrace();
                    }

                }

                // Groups are appended in a fixed order (Hoy, Mañana, Próxima semana, Próximo mes,
                // Próximamente), not in the order they were tested. Each non-empty group is led by
                // a ReservaMusico carrying only its label in verTexto, and empty groups get no
                // label.
                if (reservasHoy1.size() != 0) {
                    ReservaMusico reservaMusico = new ReservaMusico();
                    reservaMusico.setVerTexto("Hoy");
                    reservasTodas.add(reservaMusico);
                    reservasTodas.addAll(reservasHoy1);
                }

                if (reservasProximoDia.size() != 0) {
                    ReservaMusico reservaMusico = new ReservaMusico();
                    reservaMusico.setVerTexto("Mañana");
                    reservasTodas.add(reservaMusico);
                    reservasTodas.addAll(reservasProximoDia);
                }

                if (reservasProximaSemana.size() != 0) {
                    ReservaMusico reservaMusico = new ReservaMusico();
                    reservaMusico.setVerTexto("Próxima semana");
                    reservasTodas.add(reservaMusico);
                    reservasTodas.addAll(reservasProximaSemana);
                }

                if (ReservasResto.size() != 0) {
                    ReservaMusico reservaMusico = new ReservaMusico();
                    reservaMusico.setVerTexto("Próximo mes");
                    reservasTodas.add(reservaMusico);
                    reservasTodas.addAll(ReservasResto);
                }

                if (reservasProximamente.size() != 0) {
                    ReservaMusico reservaMusico = new ReservaMusico();
                    reservaMusico.setVerTexto("Próximamente");
                    reservasTodas.add(reservaMusico);
                    reservasTodas.addAll(reservasProximamente);
                }

                // A new adapter replaces any earlier one, so each delivered list fully redraws
                // rvHoy; both paths use AccionesReservasHoy for item actions.
                ReservasMusicoAdapter reservasHoyAdapter = new ReservasMusicoAdapter(ReservasMusicoActivity.this, new AccionesReservasHoy(), reservasTodas);
                rvHoy.setAdapter(reservasHoyAdapter);

            }

        }

        @Override
        public void errorInternet() {
            // Hands off to errorSinInternet and leaves rvHoy untouched.
            errorSinInternet();
        }

        /**
         * Handles every item action from the adapters built in reservasMusico, for bookings in
         * every group despite the name.
         */
        private class AccionesReservasHoy implements ReservasMusicoAdapter.ReservasMusicoAdapterListener {

            @Override
            public void cambiarHolderReservas() {

            }

            @Override
            public void reportarProblema(String nombreUsuario, String idDocumento, int estadoReserva) {

                Intent intent = new Intent(ReservasMusicoActivity.this, ReportarProblemaActivity.class);
                // nombreUsuario holds the client id (the adapter passes getIdCliente); a booking is
                // tipoServicio "1".
                intent.putExtra("identificadorUsuario", nombreUsuario);
                intent.putExtra("idTransaccion", idDocumento);
                intent.putExtra("tipoServicio", "1");
                // estadoReserva is forwarded unchanged as an int extra, so
                // ReportarProblemaActivity must read it as an int.
                intent.putExtra("estadoReserva", estadoReserva);
                startActivity(intent);

            }

            @Override
            public void realizarLlamada(String numeroCliente) {

                // May not dial right away: without CALL_PHONE, llamarLlamada asks for it first and
                // the call happens in onRequestPermissionsResult.
                llamarLlamada(numeroCliente);

            }

            @Override
            public void irChat(ReservaMusico reservaMusico) {

                // In this intent, identificadorMusico carries the client id; musico and cliente
                // carry each side's id.
                Intent intent = new Intent(ReservasMusicoActivity.this, ChatActivity.class);
                intent.putExtra("origen", "ReservasMusicoActivity");
                // The booking's own uidDocumento, read as a field rather than through a getter.
                intent.putExtra("uidDocumento", reservaMusico.uidDocumento);
                intent.putExtra("identificadorMusico", reservaMusico.getIdCliente());
                intent.putExtra("nombreUsuario", reservaMusico.getNombreCliente());
                intent.putExtra("musico", reservaMusico.getIdMusico());
                intent.putExtra("cliente", reservaMusico.getIdCliente());
                startActivity(intent);

            }

            @Override
            public void verDestallesShow(ReservaMusico reservaMusico) {

                Intent show = new Intent(ReservasMusicoActivity.this, ArtistaPropuestasShowsActivity.class);
                // Here uidDocumento carries the service id from getIdServicio, while the booking's
                // own uidDocumento goes under identificadorShowArtista; these keys match parameter
                // names in the ArtistaPropuestasShows interfaces.
                show.putExtra("uidDocumento", reservaMusico.getIdServicio());
                show.putExtra("identificadorMusico", reservaMusico.getIdMusico());
                show.putExtra("descripcionContratar", reservaMusico.getDescripcion());
                // valorServicio is put with whatever type getValor returns, and the receiving
                // screen must read that same type.
                show.putExtra("valorServicio",reservaMusico.getValor());
                show.putExtra("identificadorShowArtista",reservaMusico.uidDocumento);
                show.putExtra("origen", "ArtistaReservasActivity");
                startActivity(show);

            }

        }

        /**
         * Performs the same actions with the same extras as AccionesReservasHoy.
         */
        private class AccionesReservasManana implements ReservasMusicoAdapter.ReservasMusicoAdapterListener {

            @Override
            public void cambiarHolderReservas() {

            }

            @Override
            public void reportarProblema(String nombreUsuario, String idDocumento, int estadoReserva) {

                Intent intent = new Intent(ReservasMusicoActivity.this, ReportarProblemaActivity.class);
                intent.putExtra("identificadorUsuario", nombreUsuario);
                intent.putExtra("idTransaccion", idDocumento);
                intent.putExtra("tipoServicio", "1");
                intent.putExtra("estadoReserva", estadoReserva);
                startActivity(intent);

            }

            @Override
            public void realizarLlamada(String numeroCliente) {

                llamarLlamada(numeroCliente);

            }

            @Override
            public void irChat(ReservaMusico reservaMusico) {

                Intent intent = new Intent(ReservasMusicoActivity.this, ChatActivity.class);
                intent.putExtra("origen", "ReservasMusicoActivity");
                intent.putExtra("uidDocumento", reservaMusico.uidDocumento);
                intent.putExtra("identificadorMusico", reservaMusico.getIdCliente());
                intent.putExtra("nombreUsuario", reservaMusico.getNombreCliente());
                intent.putExtra("musico", reservaMusico.getIdMusico());
                intent.putExtra("cliente", reservaMusico.getIdCliente());
                startActivity(intent);

            }

            @Override
            public void verDestallesShow(ReservaMusico reservaMusico) {

                Intent show = new Intent(ReservasMusicoActivity.this, ArtistaPropuestasShowsActivity.class);
                show.putExtra("uidDocumento", reservaMusico.getIdServicio());
                show.putExtra("identificadorMusico", reservaMusico.getIdMusico());
                show.putExtra("descripcionContratar", reservaMusico.getDescripcion());
                show.putExtra("valorServicio",reservaMusico.getValor());
                show.putExtra("identificadorShowArtista",reservaMusico.uidDocumento);
                show.putExtra("origen", "ArtistaReservasActivity");
                startActivity(show);

            }

        }

        /**
         * Same actions and extras as AccionesReservasHoy; only the parameters of its
         * reportarProblema are named identificadorUsuario and uidDocumento.
         */
        private class AccionesReservasProximaSemana implements ReservasMusicoAdapter.ReservasMusicoAdapterListener {

            @Override
            public void cambiarHolderReservas() {

            }

            @Override
            public void reportarProblema(String identificadorUsuario, String uidDocumento, int estadoReserva) {

                Intent intent = new Intent(ReservasMusicoActivity.this, ReportarProblemaActivity.class);
                intent.putExtra("identificadorUsuario", identificadorUsuario);
                intent.putExtra("idTransaccion", uidDocumento);
                intent.putExtra("tipoServicio", "1");
                intent.putExtra("estadoReserva", estadoReserva);
                startActivity(intent);

            }

            @Override
            public void realizarLlamada(String numeroCliente) {

                llamarLlamada(numeroCliente);

            }

            @Override
            public void irChat(ReservaMusico reservaMusico) {

                Intent intent = new Intent(ReservasMusicoActivity.this, ChatActivity.class);
                intent.putExtra("origen", "ReservasMusicoActivity");
                intent.putExtra("uidDocumento", reservaMusico.uidDocumento);
                intent.putExtra("identificadorMusico", reservaMusico.getIdCliente());
                intent.putExtra("nombreUsuario", reservaMusico.getNombreCliente());
                intent.putExtra("musico", reservaMusico.getIdMusico());
                intent.putExtra("cliente", reservaMusico.getIdCliente());
                startActivity(intent);

            }

            @Override
            public void verDestallesShow(ReservaMusico reservaMusico) {

                Intent show = new Intent(ReservasMusicoActivity.this, ArtistaPropuestasShowsActivity.class);
                show.putExtra("uidDocumento", reservaMusico.getIdServicio());
                show.putExtra("identificadorMusico", reservaMusico.getIdMusico());
                show.putExtra("descripcionContratar", reservaMusico.getDescripcion());
                show.putExtra("valorServicio",reservaMusico.getValor());
                show.putExtra("identificadorShowArtista",reservaMusico.uidDocumento);
                show.putExtra("origen", "ArtistaReservasActivity");
                startActivity(show);

            }

        }

        /**
         * Same actions and extras as AccionesReservasProximaSemana.
         */
        private class AccionesReservasProximoMes implements ReservasMusicoAdapter.ReservasMusicoAdapterListener {

            @Override
            public void cambiarHolderReservas() {

            }

            @Override
            public void reportarProblema(String identificadorUsuario, String uidDocumento, int estadoReserva) {

                Intent intent = new Intent(ReservasMusicoActivity.this, ReportarProblemaActivity.class);
                intent.putExtra("identificadorUsuario", identificadorUsuario);
                intent.putExtra("idTransaccion", uidDocumento);
                intent.putExtra("tipoServicio", "1");
                intent.putExtra("estadoReserva", estadoReserva);
                startActivity(intent);

            }

            @Override
            public void realizarLlamada(String numeroCliente) {

                llamarLlamada(numeroCliente);

            }

            @Override
            public void irChat(ReservaMusico reservaMusico) {

                Intent intent = new Intent(ReservasMusicoActivity.this, ChatActivity.class);
                intent.putExtra("origen", "ReservasMusicoActivity");
                intent.putExtra("uidDocumento", reservaMusico.uidDocumento);
                intent.putExtra("identificadorMusico", reservaMusico.getIdCliente());
                intent.putExtra("nombreUsuario", reservaMusico.getNombreCliente());
                intent.putExtra("musico", reservaMusico.getIdMusico());
                intent.putExtra("cliente", reservaMusico.getIdCliente());
                startActivity(intent);

            }

            @Override
            public void verDestallesShow(ReservaMusico reservaMusico) {

                Intent show = new Intent(ReservasMusicoActivity.this, ArtistaPropuestasShowsActivity.class);
                show.putExtra("uidDocumento", reservaMusico.getIdServicio());
                show.putExtra("identificadorMusico", reservaMusico.getIdMusico());
                show.putExtra("descripcionContratar", reservaMusico.getDescripcion());
                show.putExtra("valorServicio",reservaMusico.getValor());
                show.putExtra("identificadorShowArtista",reservaMusico.uidDocumento);
                show.putExtra("origen", "ArtistaReservasActivity");
                startActivity(show);

            }

        }

        /**
         * Same actions and extras as AccionesReservasProximaSemana.
         */
        private class AccionesReservasProximamente implements ReservasMusicoAdapter.ReservasMusicoAdapterListener {

            @Override
            public void cambiarHolderReservas() {

            }

            @Override
            public void reportarProblema(String identificadorUsuario, String uidDocumento, int estadoReserva) {

                Intent intent = new Intent(ReservasMusicoActivity.this, ReportarProblemaActivity.class);
                intent.putExtra("identificadorUsuario", identificadorUsuario);
                intent.putExtra("idTransaccion", uidDocumento);
                intent.putExtra("tipoServicio", "1");
                intent.putExtra("estadoReserva", estadoReserva);
                startActivity(intent);

            }

            @Override
            public void realizarLlamada(String numeroCliente) {

                llamarLlamada(numeroCliente);

            }

            @Override
            public void irChat(ReservaMusico reservaMusico) {

                Intent intent = new Intent(ReservasMusicoActivity.this, ChatActivity.class);
                intent.putExtra("origen", "ReservasMusicoActivity");
                intent.putExtra("uidDocumento", reservaMusico.uidDocumento);
                intent.putExtra("identificadorMusico", reservaMusico.getIdCliente());
                intent.putExtra("nombreUsuario", reservaMusico.getNombreCliente());
                intent.putExtra("musico", reservaMusico.getIdMusico());
                intent.putExtra("cliente", reservaMusico.getIdCliente());
                startActivity(intent);

            }

            @Override
            public void verDestallesShow(ReservaMusico reservaMusico) {

                Intent show = new Intent(ReservasMusicoActivity.this, ArtistaPropuestasShowsActivity.class);
                show.putExtra("uidDocumento", reservaMusico.getIdServicio());
                show.putExtra("identificadorMusico", reservaMusico.getIdMusico());
                show.putExtra("descripcionContratar", reservaMusico.getDescripcion());
                show.putExtra("valorServicio",reservaMusico.getValor());
                show.putExtra("identificadorShowArtista",reservaMusico.uidDocumento);
                show.putExtra("origen", "ArtistaReservasActivity");
                startActivity(show);

            }

        }


    }

    public interface ReservasMusicoListener {


    }


}
