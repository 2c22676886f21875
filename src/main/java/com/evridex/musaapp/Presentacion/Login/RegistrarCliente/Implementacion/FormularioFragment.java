/*
 * Collects the name, surname, email, password and password confirmation for an account, plus four
 * registration values that newInstance stores in the arguments. On each resume it looks up the
 * views, creates a presenter with an AccionesVista callback and wires the two buttons. It also
 * starts a polling thread that enables and recolours the Listo button whenever all five fields
 * have text. Tapping Listo checks the password locally before handing everything to the presenter,
 * whose results come back through AccionesVista as dialogs or as navigation through listener. The
 * host must set listener before any button is tapped or a presenter result arrives, and onPause
 * interrupts the polling thread.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoDosBotones;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IRegistrarUsuarioPresenter;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IVerificacionUsuarioView;
import com.evridex.musaapp.R;

public class FormularioFragment extends BaseFragment {


  private static final String TAG = "CelularFragment";

  /**
   * Set by the host; it is dereferenced without a null check by the back button, a successful
   * registration and both buttons of the already-registered dialog.
   */
  public FormularioFragmentListener listener;

  private View vista;

  private EditText etNombre;
  private EditText etApellido;
  private EditText etCorreo;
  private EditText etContrasenia;
  private EditText etConfirmContrasenia;

  private Button btnListo;
  private Button btnAtras;

  private IRegistrarUsuarioPresenter registrarUsuarioPresenter;

  private Thread hiloRevision;

  /**
   * The bundle keys written here are the exact keys registrarseCorreo reads back, so a key renamed
   * on one side must be renamed on the other.
   */
  public static FormularioFragment newInstance(
      String sms , String tokenId, String ciudad, boolean rolUsuario) {
    FormularioFragment fragment = new FormularioFragment();
    final Bundle args = new Bundle();
    args.putString("smsRegistro",sms);
    args.putString("tokenId",tokenId);
    args.putString("ciudadRegistro",ciudad);
    args.putBoolean("rolUsuario",rolUsuario);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Inflated with a null root, so the framework attaches the view; vista is kept because
    // inicializar looks up every form field in it.
    vista = inflater.inflate(R.layout.fragment_registro_usuario_personal,null,false);
    return this.vista;
  }

  /**
   * Se Inician todos los componentes cuando este metodo se llama
   */
  @Override
  public void onResume() {
    super.onResume();
    inicializar();
    escuchadores();
    revisarForm();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (hiloRevision != null) {
      hiloRevision.interrupt();
    }
  }

  /**
   * Se hace un castd de todas las views para poderlos implementar en el codigo
   */
  private void inicializar(){
    // Runs on every resume, so each resume replaces the presenter and the AccionesVista that
    // receives its callbacks.
    this.registrarUsuarioPresenter = new RegistrarUsuarioPresenter(getActivity(),new AccionesVista());
    etNombre = this.vista.findViewById(R.id.etNombreCorreo);
    etApellido = vista.findViewById(R.id.etApellidoUsuarioRegistro);
    etCorreo = vista.findViewById(R.id.etCorreoUsuarioRegistro);
    etContrasenia = vista.findViewById(R.id.etContraseniaUsuarioRegistro);
    etConfirmContrasenia = vista.findViewById(R.id.etConfirmContraseniaRegistro);
    btnListo = vista.findViewById(R.id.btnListoRegistroUsuario);
    // Looked up in the host activity's layout, not in vista, so this fragment needs an activity
    // whose layout contains btn_atras_login.
    btnAtras = getActivity().findViewById(R.id.btn_atras_login);
  }

  /**escuchadores de la view*/
  private void escuchadores(){
    btnListo.setOnClickListener(view -> registrarseCorreo());
    btnAtras.setOnClickListener(view -> listener.navegarCel());
  }

  /**
   * Se valida la contrasena y su confirmacion antes de registrar al usuario con correo
   */
  private void registrarseCorreo(){
    // Shown before validation; each local failure dialog hides it again from its button callback,
    // and on the presenter path AccionesVista hides it.
    aparecerProgressBar();
    String nombre = etNombre.getText().toString();
    String apellido = etApellido.getText().toString();
    String correo = etCorreo.getText().toString();
    String contrasenia = etContrasenia.getText().toString();
    String confirmContrasenia = etConfirmContrasenia.getText().toString();
    // A password needs at least 6 characters and must equal its confirmation; for example "abc12"
    // (5 characters) shows the contrasenaInvalida dialog and never reaches the presenter.
    if (contrasenia.length() >= 6){
      if (contrasenia.equals(confirmContrasenia)){
        // The last four values come from the arguments written by newInstance, so the fragment
        // must be created through newInstance.
        registrarUsuarioPresenter.registrarseCorreo(nombre,apellido,correo,contrasenia,confirmContrasenia,
                getArguments().getString("smsRegistro"),
                getArguments().getString("tokenId"),
                getArguments().getString("ciudadRegistro"),
                getArguments().getBoolean("rolUsuario"));
      }else {
        mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado,
                R.string.contrasenaNoCoincide,
                R.string.err_correo,
                R.drawable.ic_error,
                R.string.reintentar,
                boton -> {desaparecerProgressBar();});
      }
    }else {
      mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado,
              R.string.contrasenaInvalida,
              R.string.err_correo,
              R.drawable.ic_error,
              R.string.reintentar,
              boton -> {desaparecerProgressBar();});
    }
  }

  /**
   * Hilo en segundo plano para revisar por entradas en los campos de registro
   */
  public void revisarForm() {
    // Built in onResume on the main thread, so this handler and everything it receives run on the
    // main looper, where the button may be touched.
    Handler handler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        // Returns false once the fragment is detached, so late messages from the polling thread
        // change nothing.
        if(isAdded()){
          // Each message carries exactly one of two keys: "form" means all fields are filled and
          // "formInc" means at least one is empty.
          if(msg.getData().getString("form") != null){
            btnListo.setEnabled(true);
            // Only the colour of a ShapeDrawable, GradientDrawable or ColorDrawable background is
            // changed; any other background keeps its colour, but the button is still enabled.
            Drawable btn = btnListo.getBackground();

            if (btn instanceof ShapeDrawable) {
              ((ShapeDrawable) btn).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
            } else if(btn instanceof GradientDrawable){
              ((GradientDrawable) btn).setColor(getResources().getColor(R.color.color_negro_al_75));
            }

            else if(btn instanceof ColorDrawable){
              ((ColorDrawable) btn).setColor(getResources().getColor(R.color.color_negro_al_75));
            }

          }else if(msg.getData().getString("formInc") != null){
            btnListo.setEnabled(false);
            Drawable btn = btnListo.getBackground();

            if (btn instanceof ShapeDrawable) {
              ((ShapeDrawable) btn).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
            }else if(btn instanceof GradientDrawable){
              ((GradientDrawable) btn).setColor(getResources().getColor(R.color.color_negro_al_20));
            } else if(btn instanceof ColorDrawable){
              ((ColorDrawable) btn).setColor(getResources().getColor(R.color.color_negro_al_20));
            }

          }else return false;
          return true;
        }else {
          return false;
        }
      }
    });
    // Polls the five fields every 500 ms until the fragment is paused or detached, sending one
    // message per tick whether or not the state changed.
    hiloRevision = new Thread(new Runnable() {
      @Override
      public void run() {
        // Stops when the fragment is detached or when onPause interrupts it.
        while (isAdded() && !Thread.currentThread().isInterrupted()){
          try {
            Thread.sleep(500);
          } catch (InterruptedException e) {
            // An interrupt that lands during sleep ends the thread here instead of posting one
            // more check.
            return;
          }

          // The fields are read inside a posted Runnable because EditText must be read on the main
          // thread, not on this worker.
          handler.post(new Runnable() {
            @Override
            public void run() {
              String nombre = etNombre.getText().toString();
              String apellido = etApellido.getText().toString();
              String correo = etCorreo.getText().toString();
              String contrasenia = etContrasenia.getText().toString();
              String confirmar = etConfirmContrasenia.getText().toString();

              // A field counts as filled as soon as it is non-empty; text is not trimmed, so a
              // single space counts.
              if(!correo.isEmpty() && !contrasenia.isEmpty() &&
                      !nombre.isEmpty() && !apellido.isEmpty() && !confirmar.isEmpty()){
                Bundle bundle = new Bundle();
                bundle.putString("form","activar");
                Message msg = handler.obtainMessage();
                msg.setData(bundle);
                handler.sendMessage(msg);
              }else {
                Bundle bundle = new Bundle();
                bundle.putString("formInc","desactivar");
                Message msg = handler.obtainMessage();
                msg.setData(bundle);
                handler.sendMessage(msg);
              }
            }
          });
        }
      }
    });
    hiloRevision.start();
  }

  /**Interactuar con el usuario por medio de dialogos para el registro con correo */
  private class AccionesVista implements IVerificacionUsuarioView{

    /**
     * Called when the presenter rejects the email registration.
     */
    @Override
    public void errorVerificacionCorreo() {
      //mostrar error
      desaparecerProgressBar();
      mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado,
          R.string.intenta_de_nuevo,
          R.string.err_correo,
          R.drawable.ic_error,
          R.string.reintentar,
          new DialogoUnBoton.DialogoAlertaListener() {
            @Override
            public void botonGrande(String texto) {
              // The fields are cleared only when the dialog button is tapped; name and surname are
              // kept.
              etCorreo.setText("");
              etContrasenia.setText("");
              etConfirmContrasenia.setText("");
            }
          });
    }

    @Override
    public void errorVerificacionFacebook() {

    }

    @Override
    public void errorVerificacionGoogle() {

    }

    @Override
    public void errorInternet() {
      // The progress bar is hidden before the dialog, and the dialog button does nothing more.
      desaparecerProgressBar();
      mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado,
          R.string.err_internet_titulo,
          R.string.err_internet_descripcion,
          R.drawable.ic_error,
          R.string.boton_entiendo,
          new DialogoUnBoton.DialogoAlertaListener() {
            @Override
            public void botonGrande(String texto) {
            }
          });
    }

    @Override
    public void registroVerificado() {

      // Navigates before hiding the progress bar.
      listener.navegarDash();
      desaparecerProgressBar();
    }

    @Override
    public void celYaRegistrado() {
      //mostrar error
      desaparecerProgressBar();
      // The large button returns to the phone step through navegarCel; the small button goes to
      // login through navegarLogin.
      mostrarDialogoDosBtn(R.drawable.ic_fondo_plateado,
          R.string.intenta_de_nuevo,
          R.string.cel_ya_registrado,
          R.drawable.ic_error,
          R.string.reintentar,
          R.string.btn_volver_login,
          new DialogoDosBotones.DialogoAlertaListener() {
            @Override
            public void botonGrande(String texto) {
              listener.navegarCel();
            }

            @Override
            public void botonPequenio(String texto) {
              listener.navegarLogin();
            }
          }
      );
    }
  }

  /**Implementacion de comunicacion entre los fragments y activitys */
  public interface FormularioFragmentListener {
    void navegarLogin();
    void navegarDash();
    void navegarCel();
  }
}
