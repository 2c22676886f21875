/*
 * A six-box screen for entering the verification code sent to the phone number and prefix stored
 * by newInstance. When the view is created it binds the views and creates a presenter whose
 * results arrive through AccionesIngresarCodigo. It also attaches a TextWatcherClave to each box
 * and starts a one-second countdown thread that updates tvMensaje on the UI thread. When the
 * countdown reaches zero it shows the button that asks the presenter to deliver the code by call.
 * Siguiente joins the six boxes and asks the presenter to verify the code, and the answer comes
 * back through respuestaSMS. On approval it reports the full number through listener, which the
 * host must set.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.ICelularView;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IRegistrarUsuarioPresenter;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class IngresarCodigoFragment extends BaseFragment {
  private static final String TAG = "CelularFragment";

  public CelularFragmentListener listener;

  private View vista;

  private EditText tvN1;
  private EditText tvN2;
  private EditText tvN3;
  private EditText tvN4;
  private EditText tvN5;
  private EditText tvN6;

  private TextView tvMensaje;

  private Button btnSiguiente;
  private Button btnLlamada;

  private String codigo;

  /**
   * Seconds left before the request-code button is offered; it counts down to 0, and -1 marks the
   * countdown as finished.
   */
  private int estado = 20;

  private IRegistrarUsuarioPresenter presenter;

  public static IngresarCodigoFragment newInstance(String celular, String indicativo) {
    IngresarCodigoFragment fragment = new IngresarCodigoFragment();
    final Bundle args = new Bundle();
    args.putString("celularRegistro",celular);
    args.putString("indiRegistro",indicativo);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Sets up EmojiCompat with bundled fonts each time the view is created, before the layout is
    // inflated.
    EmojiCompat.init(new BundledEmojiCompatConfig(getContext()));
    vista = inflater.inflate(R.layout.fragment_ingresar_codigo,null,false);
    return this.vista;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    inicializar();
    escuhadores();
    new Thread(new Runnable() {
      @Override
      public void run() {
        // Ends when the fragment is detached, the activity is gone or estado has gone below 0.
        while (isAdded()) {
          try {
            Thread.sleep(1000);
          } catch (InterruptedException e) {
            // An interrupt is only printed; the loop goes on to the next tick.
            e.printStackTrace();
          }
          // Checked after each sleep because the activity can disappear while the thread waits.
          if(getActivity() == null)break;
          if(estado<0)break;
          getActivity().runOnUiThread(()->{
            if (estado > 0) {
              try {
                estado -= 1;
                // Math.round on an int gives the same number back; the first tick turns 20 into 19
                // and shows "...en 19".
                String mensaje = "Solicita un codigo nuevo en "+Math.round(estado);
                tvMensaje.setText(mensaje);
              } catch (Exception e) {
                e.printStackTrace();
                return;
              }
            }

            // Runs in the same tick as the decrement, so the tick that takes estado from 1 to 0
            // shows the no-code message at once. estado then goes below 0 so the loop ends and
            // later messages are not overwritten.
            if (estado == 0) {
              try {
                tvMensaje.setText(R.string.norecibidoCodigo);
                btnLlamada.setVisibility(View.VISIBLE);
                btnLlamada.setEnabled(true);
              } catch (Exception e) {
                e.printStackTrace();
              }
              estado = -1;
            }
          });
        }
      }
    }).start();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  public void inicializar(){
    this.tvN1 = vista.findViewById(R.id.et_num_1);
    this.tvN2 = vista.findViewById(R.id.et_num_2);
    this.tvN3 = vista.findViewById(R.id.et_num_3);
    this.tvN4 = vista.findViewById(R.id.et_num_4);
    this.tvN5 = vista.findViewById(R.id.et_num_5);
    this.tvN6 = vista.findViewById(R.id.et_num_6);
    this.tvMensaje = vista.findViewById(R.id.textView69);

    this.btnSiguiente = vista.findViewById(R.id.btnSiguiente);
    this.btnLlamada = vista.findViewById(R.id.btnSolicitarCodigo);
    // Reset here so a recreated view restarts the countdown from 20 seconds.
    estado = 20;
    this.presenter = new RegistrarUsuarioPresenter(getActivity(),new AccionesIngresarCodigo());
  }

  public void escuhadores(){
    tvN1.addTextChangedListener(new TextWatcherClave(tvN1));
    tvN2.addTextChangedListener(new TextWatcherClave(tvN2));
    tvN3.addTextChangedListener(new TextWatcherClave(tvN3));
    tvN4.addTextChangedListener(new TextWatcherClave(tvN4));
    tvN5.addTextChangedListener(new TextWatcherClave(tvN5));
    tvN6.addTextChangedListener(new TextWatcherClave(tvN6));

    // TextWatcherClave enables this button only when all six boxes have text; this handler itself
    // only rejects a fully empty code.
    btnSiguiente.setOnClickListener(view->{
      codigo = tvN1.getText().toString()+
          tvN2.getText().toString()+
          tvN3.getText().toString()+
          tvN4.getText().toString()+
          tvN5.getText().toString()+
          tvN6.getText().toString();
      if (!codigo.isEmpty()){
        aparecerProgressBar();
        presenter.verificarCodigo(getArguments().getString("celularRegistro"),
            getArguments().getString("indiRegistro"),codigo);
      }
    });
    btnLlamada.setOnClickListener(view -> {
      // Asks for the code again by call ("call"); the button is hidden until a failed verification
      // shows it again.
      presenter.verificarCelServ(
          getArguments().getString("celularRegistro"),
          getArguments().getString("indiRegistro"),"call");
      btnLlamada.setEnabled(false);
      btnLlamada.setVisibility(View.GONE);
      tvMensaje.setText("En breve recibirás una llamada con el código, en caso de que no recibas la llamada intentalo en unos minutos nuevamente");
    });
  }

  private class AccionesIngresarCodigo implements ICelularView{
    @Override
    public void listaCiudades(ArrayList<String> ciudades) {

    }

    @Override
    public void errorInternet() {
      errorSinInternet();
    }

    @Override
    public void respuestaSMS(String mensaje) {
      //enviar a ponerlo como verificado en la interfaz
      desaparecerProgressBar();
      // Only the exact string "approved" counts as success; any other answer takes the error
      // branch.
      if (mensaje.equals("approved")){
        desaparecerProgressBar();
        mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado,
            R.string.boton_listo,
            R.string.sms_verificado,
            R.drawable.ic_mensaje,
            R.string.dialog_noInternet_btn,
            boton -> {
              // The prefix is split on runs of spaces and only the last token is kept; for example
              // "AB +12" gives "+12", and with the number "3001234567" the result is
              // "+123001234567".
              String[] splitIndicativo = getArguments().getString("indiRegistro").split(" +");
              String indOnlyNum = splitIndicativo[splitIndicativo.length-1];
              String usuarioFeliz = indOnlyNum+getArguments().getString("celularRegistro");
              listener.celularVerificado(usuarioFeliz);
            });
      }else {
        desaparecerProgressBar();
        mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado,
            R.string.error_redes_titulo,
            R.string.error_sms_codigo,
            R.drawable.ic_btn_cancelar,
            R.string.dialog_noInternet_btn,
            new DialogoUnBoton.DialogoAlertaListener() {
              @Override
              public void botonGrande(String texto) {
                listener.verificacionFallida();
              }
            });

        // After a failed code the call option is offered again at once, without waiting for a new
        // countdown.
        btnLlamada.setVisibility(View.VISIBLE);
        btnLlamada.setEnabled(true);
      }
    }
  }

  /**
   * Mueve el foco entre las casillas del codigo y activa el boton siguiente cuando estan completas
   */
  private class TextWatcherClave implements TextWatcher {
    private View view;

    private TextWatcherClave(View view){
      this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      String texto = editable.toString();
      // A box that gets one character moves focus forward, and a box that is emptied moves it
      // back; the first box never moves back, the last never moves forward, and any other length
      // leaves focus where it is.
      switch (this.view.getId()) {
        case R.id.et_num_1:
          if (texto.length() == 1) tvN2.requestFocus();
          break;
        case R.id.et_num_2:
          if (texto.length() == 1) tvN3.requestFocus();
          else if (texto.length() == 0) tvN1.requestFocus();
          break;
        case R.id.et_num_3:
          if (texto.length() == 1) tvN4.requestFocus();
          else if (texto.length() == 0) tvN2.requestFocus();
          break;
        case R.id.et_num_4:
          if (texto.length() == 1)  tvN5.requestFocus();
          else if (texto.length() == 0) tvN3.requestFocus();
          break;
        case R.id.et_num_5:
          if (texto.length() == 1) tvN6.requestFocus();
          else if (texto.length() == 0) tvN4.requestFocus();
          break;
        case R.id.et_num_6:
          if (texto.length() == 0) tvN5.requestFocus();
          break;
      }

      // Checked after every edit of any box, so the button state always follows the current
      // contents of all six boxes, whichever box changed.
      if (tvN1.getText().toString().isEmpty() ||
          tvN2.getText().toString().isEmpty() ||
          tvN3.getText().toString().isEmpty() ||
          tvN4.getText().toString().isEmpty() ||
          tvN5.getText().toString().isEmpty() ||
          tvN6.getText().toString().isEmpty()) {
        btnSiguiente.setEnabled(false);
        botonDesactivado(btnSiguiente.getBackground());
      } else {
        btnSiguiente.setEnabled(true);
        botonActivado(btnSiguiente.getBackground());
      }
    }
  }

  public interface CelularFragmentListener {
    /**
     * Receives the prefix digits followed by the number, as built in respuestaSMS.
     */
    void celularVerificado(String celular);
    /**
     * Called when the user closes the dialog for a rejected code.
     */
    void verificacionFallida();
  }
}
