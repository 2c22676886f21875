/*
 * Shows the client's show code or, once the show is running, a countdown of the remaining show
 * time and a panel for asking the musician for more time. All data comes from the fragment
 * arguments set in newInstance, and faseShow picks the layout. User actions go through
 * ClavePresenter. Answers come back through the inner AccionesClave, which stores the current
 * extension request and updates the panel. When the countdown ends, the fragment builds a
 * TransaccionCliente from its arguments and asks the presenter to finish the show. Call, chat,
 * report and payment actions go to the host through the public listener field.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Implementacion;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoAplazarShow;
import com.evridex.musaapp.Componentes.DialogoPropuestaAplazar;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.TransaccionCliente;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces.IClavePresenter;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Clave.Interfaces.IClaveView;
import com.evridex.musaapp.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class ClaveFragment extends BaseFragment{
  private static final String TAG = "CalificacionFragment";
  private View vista;
  private TextView tituloClave, descripcionClave, numerosClave;
  private ImageView btnLlamada, btnChat, btnReportar;

  //DATOS PEDIR TIEMPO
  private ConstraintLayout clPedirTIempo;
  private IClavePresenter clavePresenter;
  private View circuloEstado;
  private TextView tvTituloAplazar, tvDescripcionAplazar;
  /**
   * Latest extension request from the repository. It is null until one is loaded, and its estado
   * decides what a tap on the panel does.
   */
  private Aplazamientos solicitudAplazamiento;

  //TEMPORIZADOR
  private long tiempoShow; // in milliseconds
  /**
   * Replaced on each phase-3 resume and cancelled in onPause.
   */
  private CountDownTimer temporizador;


  public ClaveFragment() {
    // Required empty public constructor
  }

  /**
   * Packs every show detail into the arguments Bundle. Several keys differ from the parameter
   * names: nombre_cliente is stored as "nombreCliente", foto_cliente as "fotoUsuario" and
   * idAplazamiento as "aplazarShow". The rest of the class reads the values by these keys.
   */
  public static ClaveFragment newInstance(String idTransaccion,
                                          String numVerificacion, int faseShow,
                                          String fechaInicioShow, int horaShow,
                                          int minutosShow,
                                          String identificadorMusico, String nombre_musico,
                                          String nombre_cliente, String foto_musico,
                                          String foto_cliente,String idAplazamiento) {
    ClaveFragment fragment = new ClaveFragment();
    Bundle args = new Bundle();
    args.putString("idTransaccion",idTransaccion);
    args.putString("numVerificacion",numVerificacion);
    args.putInt("faseShow",faseShow);
    args.putInt("horaShow",horaShow);
    args.putInt("minutosShow",minutosShow);
    args.putString("fechaInicioShow",fechaInicioShow);
    args.putString("nombreCliente",nombre_cliente);
    args.putString("nombreMusico",nombre_musico);
    args.putString("fotoUsuario",foto_cliente);
    args.putString("fotoMusico",foto_musico);
    args.putString("identificadorMusico",identificadorMusico);
    args.putString("aplazarShow",idAplazamiento);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    vista = inflater.inflate(R.layout.fragment_estado_show_clave, container, false);
    // inicializar must run first, because it creates clavePresenter, which verificarAplazar uses.
    inicializar();
    verificarAplazar();
    return vista;
  }

  /**
   * Loads an existing extension request only in phase 3, and only when both ids are non-null and
   * non-empty; the reply arrives later through AccionesClave.solicitudAplazar.
   */
  private void verificarAplazar() {
    int fase_show = getArguments().getInt("faseShow");
    String idTransaccion = getArguments().getString("idTransaccion");
    String idAplazamiento = getArguments().getString("aplazarShow");
    if (fase_show == 3)
      if (idTransaccion != null && idAplazamiento != null)
        if(!idAplazamiento.isEmpty() && !idTransaccion.isEmpty())
          clavePresenter.traerAplazar(idTransaccion,idAplazamiento);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on each resume, so the texts are refreshed and the click handlers are set again; in
    // phase 3 a new countdown also starts from the current clock.
    cargarInfo();
    escuchadores();
  }

  @Override
  public void onPause() {
    super.onPause();
    // onResume starts a new countdown each time, so this one must not outlive the screen.
    if (temporizador != null) temporizador.cancel();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Asks the presenter to stop the repository listening that sends request updates to this
    // fragment.
    clavePresenter.stopListener();
  }

  public void inicializar(){
    // The presenter gets AccionesClave as its view, so its replies land in this fragment's fields
    // and widgets.
    clavePresenter = new ClavePresenter(getActivity(), new AccionesClave());
    btnChat = vista.findViewById(R.id.iv_chat);
    btnLlamada = vista.findViewById(R.id.iv_llamada);
    btnReportar = vista.findViewById(R.id.iv_reportar);
    tituloClave = vista.findViewById(R.id.tvEstaShowClaveTitulo);
    descripcionClave = vista.findViewById(R.id.tvEstaShowClaveDescrip);
    numerosClave = vista.findViewById(R.id.tvEstaShowClaveNumero);
    clPedirTIempo = vista.findViewById(R.id.clPedirTIempo);
    circuloEstado = vista.findViewById(R.id.view11);
    tvTituloAplazar = vista.findViewById(R.id.textView53);
    tvDescripcionAplazar = vista.findViewById(R.id.tvDescripcionAplazar);
  }

  public void escuchadores(){
    btnReportar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // listener is the host's ClaveFragmentListener and has to be set before any of these
        // buttons is tapped.
        listener.navegarReportar();
      }
    });

    btnLlamada.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.realizarLlamada();
      }
    });

    btnChat.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        listener.navegarChat();
      }
    });

    clPedirTIempo.setOnClickListener(view -> {
      // With no request yet, a tap opens the new-request dialog. With a request, estado 4 or 5
      // allows a new one, estado 2 opens the proposal to pay or reject, and any other estado, such
      // as 1 or 3, does nothing.
      if(solicitudAplazamiento == null)
        solicitarAplazamiento();
      else {
        if (solicitudAplazamiento.estado == 5 || solicitudAplazamiento.estado == 4)
          solicitarAplazamiento();
        if (solicitudAplazamiento.estado == 2)
          responderPropuestaAplazar();
      }
    });
  }

  /**
   * Both dialog choices build a new request in estado 1 with price 0 and send it with nueva true.
   * tipoSolicitud true means extra songs and false means extra hours and minutes; the presenter
   * rejects a request whose chosen amount is zero.
   */
  private void solicitarAplazamiento(){
    DialogoAplazarShow aplazarShow = DialogoAplazarShow.newInstance();
    aplazarShow.listener = new DialogoAplazarShow.IDialogoEnShow() {
      @Override
      public void masCanciones(int canciones) {
        Aplazamientos aplazamientos = new Aplazamientos();
        aplazamientos.canciones = canciones;
        aplazamientos.tiempoMinutos = 0;
        aplazamientos.tiempoHoras = 0;
        aplazamientos.tipoSolicitud = true;
        aplazamientos.precio = 0.0;
        aplazamientos.estado = 1;
        clavePresenter.aplazarShow(aplazamientos,getArguments()
            .getString("idTransaccion"),true);
      }

      @Override
      public void masTiempo(int tiempoHoras, int tiempoMinutos) {
        Aplazamientos aplazamientos = new Aplazamientos();
        aplazamientos.canciones = 0;
        aplazamientos.tiempoMinutos = tiempoMinutos;
        aplazamientos.tiempoHoras = tiempoHoras;
        aplazamientos.tipoSolicitud = false;
        aplazamientos.precio = 0.0;
        aplazamientos.estado = 1;
        clavePresenter.aplazarShow(aplazamientos,getArguments()
            .getString("idTransaccion"),true);
      }
    };
    aplazarShow.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(),"FotoImg");
  }

  /**
   * Shows the accepted proposal held in solicitudAplazamiento. Paying hands the transaction id and
   * the request to the host, and rejecting updates the same request.
   */
  private void responderPropuestaAplazar(){
    DialogoPropuestaAplazar aplazar = DialogoPropuestaAplazar
        .newInstance(solicitudAplazamiento);
    aplazar.listener = new DialogoPropuestaAplazar.IDialogoEnShow() {
      @Override
      public void pagar() {
        listener.pagarAplazamiento(getArguments()
        .getString("idTransaccion"),solicitudAplazamiento);
      }

      @Override
      public void rechazar() {
        // aplazar is the same object as solicitudAplazamiento, so setting estado 5 also changes
        // the held request, which is then sent as an update with nueva false.
        Aplazamientos aplazar = solicitudAplazamiento;
        aplazar.estado = 5;
        clavePresenter.aplazarShow(aplazar,getArguments()
            .getString("idTransaccion"),false);
      }
    };
    aplazar.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(),"FotoImg");
  }

  /**
   * Phases 0 and 2 show the verification code with different descriptions. Phase 3 turns
   * numerosClave into the countdown display, hides the contact buttons and shows the extension
   * panel. Other phases leave the layout as inflated.
   */
  private void cargarInfo(){
    int fase_show = getArguments().getInt("faseShow");
    String clave_musica = getArguments().getString("numVerificacion");

    if (fase_show == 0){
      tituloClave.setText(R.string.clave_musical);
      numerosClave.setText(clave_musica);
      descripcionClave.setText(R.string.informacion_clave_musical_cero);
    }if (fase_show == 2){
      tituloClave.setText(R.string.clave_musical);
      numerosClave.setText(clave_musica);
      descripcionClave.setText(R.string.informacion_clave_musical_dos);
    }else if (fase_show == 3){
      tituloClave.setText(R.string.hora_show);
      descripcionClave.setText(R.string.informacion_clave_musical_tres);
      btnChat.setVisibility(View.GONE);
      btnLlamada.setVisibility(View.GONE);
      btnReportar.setVisibility(View.GONE);
      clPedirTIempo.setVisibility(View.VISIBLE);
      // Default panel texts are set only while no request is loaded, so texts set by
      // solicitudAplazar survive a resume.
      if(solicitudAplazamiento == null){
        String[] parfsmt = {"Pedir más tiempo","Si deseas pedir mas tiempo de show con tu artista haz click aquí"};
        tvTituloAplazar.setText(parfsmt[0]);
        tvDescripcionAplazar.setText(parfsmt[1]);
      }
      iniciarTemporizador();
    }
  }

  public void iniciarTemporizador(){
    long diferenciaTiempos;
    diferenciaTiempos = diferenciaTiempos();

    // Remaining time is the booked length minus the time elapsed since the start. For example, 1 h
    // 30 min booked and a start 20 minutes ago give 5,400,000 - 1,200,000 = 4,200,000 ms, a
    // 70-minute countdown.
    tiempoShow = getArguments().getInt("horaShow") * 60 * 60 * 1000
        + getArguments().getInt("minutosShow") * 60 * 1000 - diferenciaTiempos;
    // At least 1 ms, so an end already past still goes through the queue, where onPause can cancel it.
    temporizador = new CountDownTimer(Math.max(tiempoShow, 1), 1000){

      @Override
      public void onTick(long millisUntilFinished) {
        // Kept so actualizarTiempo formats the latest remaining time, about once per second.
        tiempoShow = millisUntilFinished;
        actualizarTiempo();
      }

      @Override
      public void onFinish() {
        // The finished-show request is built only from the arguments, and only these six fields
        // are set.
        TransaccionCliente transaccionCliente = new TransaccionCliente();
        transaccionCliente.uidDocumento = getArguments().getString("idTransaccion");
        transaccionCliente.nombreCliente = getArguments().getString("nombreCliente");
        transaccionCliente.nombreMusico = getArguments().getString("nombreMusico");
        transaccionCliente.urlFotoCliente = getArguments().getString("fotoUsuario");
        transaccionCliente.urlFotoMusico = getArguments().getString("fotoMusico");
        transaccionCliente.idMusico = getArguments().getString("identificadorMusico");
        clavePresenter.terminarShow(transaccionCliente);
      }
    }.start();
  }

  /**
   * The start date is parsed with the default locale's date-time format. A missing or unparsable
   * date yields 0, so the timer runs for the full booked length.
   */
  public long diferenciaTiempos(){
    try {
      Date fechaActual = new Date();
      Date fechaOtra = SimpleDateFormat.getDateTimeInstance()
              .parse(getArguments().getString("fechaInicioShow"));
      // Positive when the start is in the past; a start in the future gives a negative value,
      // which lengthens the countdown by that much.
      long diferencia = (fechaActual.getTime() - fechaOtra.getTime());
      return diferencia;

    } catch(ParseException | NullPointerException e) {
      return 0;
    }
  }

  /**
   * Formats the remaining time as h:mm:ss, m:ss or bare seconds. For example, 3,725,000 ms gives 1
   * h, 62 - 60 = 2 min and 5 s, printed as "1:02:05"; 3,605,000 ms gives "1:00:05", 65,000 ms
   * gives "1:05" and 9,000 ms gives "9".
   */
  private void actualizarTiempo(){
    int horas = (int) tiempoShow / (1000 * 60 * 60);
    int minutes = (int) tiempoShow / (1000 * 60) - (horas * 60);
    int seconds = (int) tiempoShow % (1000 * 60) / 1000;
    String output = "";

    if (horas > 0){
      output = horas + ":";
    }
    if (horas > 0 && minutes < 10){
      output += "0";
    }
    // With zero minutes, this line and the one above together write "00:".
    if (horas > 0 && minutes == 0){
      output += "0" + ":";
    }
    if (minutes > 0){
      output += minutes + ":";
    }
    if (seconds < 10 && (minutes > 0 || horas > 0)){
      output += "0";
    }
    output += seconds;
    numerosClave.setText(output);
  }

  // -------------------------------------INTERFACES-----------------------------------------------

  public ClaveFragmentListener listener;
  /**
   * Implemented by the fragment's host for the actions that leave this screen.
   */
  public interface ClaveFragmentListener {
    void realizarLlamada();
    void navegarChat();
    void navegarReportar();
    void pagarAplazamiento(String idTransaccion, Aplazamientos solicitud);
  }

  private class AccionesClave implements IClaveView{
    @Override
    public void errorCampos(boolean solicitud) {

    }

    @Override
    public void errorInternet() {
      errorSinInternet();
    }

    @Override
    public void solicitudAplazar(Aplazamientos solicitudAplazar) {
      // Stored so the panel's click handler can act on this request's estado.
      solicitudAplazamiento = solicitudAplazar;
      clPedirTIempo.setVisibility(View.VISIBLE);
      String[] parfsmt = {"Pedir más tiempo","Si deseas pedir mas tiempo de show con tu artista haz click aquí"};
      // estado picks the dot colour and the texts: 1 is waiting (yellow), 2 accepted (green), 3 or
      // 4 refused with the musician's razon (red), and 5 reset to a fresh request (white). Any
      // other value keeps the default texts and the current colour.
      if(solicitudAplazar.estado == 1) {
        circuloEstado.setBackgroundResource(R.drawable.formato_circulo_amarillo);
        parfsmt = new String[]{"Esperando respuesta", "Espera aque tu artista responda a tu propuesta de más tiempo"};
      }
      if(solicitudAplazar.estado == 2) {
        circuloEstado.setBackgroundResource(R.drawable.formato_circulo_verde);
        parfsmt = new String[]{"Se ha aceptado tu respuesta", "Se ha aceptado tu respuesta, entra para ver los detalles"};
      }
      if(solicitudAplazar.estado == 3|| solicitudAplazar.estado == 4) {
        circuloEstado.setBackgroundResource(R.drawable.formato_circulo_rojo);
        parfsmt = new String[]{"Lo sentimos", "El artista no puede dar mas tiempo debido a que " + solicitudAplazar.razon};
      }
      if(solicitudAplazar.estado == 5) {
        parfsmt = new String[]{"Pedir más tiempo","Si deseas pedir mas tiempo de show con tu artista haz click aquí"};
        circuloEstado.setBackgroundResource(R.drawable.formato_circulo_blanco);
        tvTituloAplazar.setText(parfsmt[0]);
        tvDescripcionAplazar.setText(parfsmt[1]);
      }
      // Applied for every estado, including values with no branch above.
      tvTituloAplazar.setText(parfsmt[0]);
      tvDescripcionAplazar.setText(parfsmt[1]);
    }
  }
}
