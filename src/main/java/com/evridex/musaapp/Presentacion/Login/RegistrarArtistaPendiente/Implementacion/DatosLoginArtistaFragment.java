/*
 * Collects the name, email and password a new artist signs up with. It passes them to a
 * RegistrarUsuarioPresenter for email, Facebook or Google registration, together with the SMS
 * code, token, city and role that newInstance stored in the fragment arguments. onViewCreated
 * looks up the views, wires the buttons and starts a polling check that enables the next button
 * only while the email, password and confirmation are valid. The presenter reports back through
 * AccionesVista, which hides the progress bar shown at the start of each attempt and then either
 * stores the pending-artist role and moves on or shows a retry dialog. Navigation goes through the
 * listener, which the host must set before any button or callback fires.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Implementacion;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion.RegistrarUsuarioPresenter;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IRegistrarUsuarioPresenter;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IVerificacionUsuarioView;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager;
import com.evridex.musaapp.Utilidades.Constantes;

import java.util.regex.Pattern;

public class DatosLoginArtistaFragment extends BaseFragment {
    private static final String TAG = "DatosPrincipalesArtista";

    private View vista;
    private Button btSiguiente;
    private IRegistrarUsuarioPresenter registrarUsuarioPresenter;
    private Button btAtras;

    //campos correo y contrasenia
    private EditText etNombre;
    private EditText etApellido;
    private EditText etCorreo;
    private EditText etPassword;
    private EditText etConfirmPassword;

    /**
     * Set by the host and called without a null check from the back button, a verified
     * registration and the celYaRegistrado dialog, so it must be assigned before the view is
     * shown.
     */
    public DatosLoginArtistaListener listener;

    public DatosLoginArtistaFragment() {
        // Required empty public constructor
    }

    /**
     * The four values go under the keys smsRegistro, tokenId, ciudadRegistro and rolUsuario, which
     * registrarseCorreo, registarseFacebook and registrarseGoogle read back. The fragment has to
     * be built here rather than with the empty constructor, since those methods call
     * getArguments() without checking for null.
     */
    public static DatosLoginArtistaFragment newInstance(String sms, String token,String ciudad, boolean rolUsuario) {
        DatosLoginArtistaFragment fragment = new DatosLoginArtistaFragment();
        Bundle args = new Bundle();
        args.putString("smsRegistro",sms);
        args.putString("tokenId",token);
        args.putString("ciudadRegistro",ciudad);
        args.putBoolean("rolUsuario",rolUsuario);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // EmojiCompat is initialised with the bundled config every time the view is created,
        // before the layout is inflated.
        EmojiCompat.Config config = new BundledEmojiCompatConfig(getContext());
        EmojiCompat.init(config);
        vista = inflater.inflate(R.layout.fragment_registro_artista_login, null, false);
        return vista;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: inicializar must fill the view and presenter fields before escuhadores
        // attaches click handlers to them and before revisarForm starts reading the text fields.
        inicializar();
        escuhadores();
        spinners();
        revisarForm();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void inicializar() {
        // The presenter gets an AccionesVista, so its results come back into this fragment's
        // dialog and navigation code.
        registrarUsuarioPresenter = new RegistrarUsuarioPresenter(getActivity(), new AccionesVista());
        // The back button belongs to the host activity's layout, not this fragment's view, so it
        // is looked up through getActivity(); the click listener set later replaces whatever
        // listener it had before.
        btAtras = getActivity().findViewById(R.id.btn_atras_login);
        etNombre = vista.findViewById(R.id.etNombreCorreo);
        etApellido = vista.findViewById(R.id.etApellidoUsuarioRegistro);
        etCorreo = vista.findViewById(R.id.etCorreoArtista);
        etPassword = vista.findViewById(R.id.etPasswordArtista);
        etConfirmPassword = vista.findViewById(R.id.etConfirPasswordArtista);
        btSiguiente = vista.findViewById(R.id.btSiguiente);
    }

    private void escuhadores() {
        btAtras.setOnClickListener(new androidx.appcompat.widget.AppCompatButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.navegarCel();
            }
        });
        btSiguiente.setOnClickListener(new androidx.appcompat.widget.AppCompatButton.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrarseCorreo();
            }
        });
    }

    /**
     * Reads the five text fields exactly as typed, without trimming, and forwards them with the
     * four argument values; the only gating on this side is the button state kept by revisarForm.
     */
    private void registrarseCorreo() {
        // The progress bar shown here stays up until one of the AccionesVista callbacks hides it.
        aparecerProgressBar();
        String nombre = etNombre.getText().toString();
        String apellido = etApellido.getText().toString();
        String correo = etCorreo.getText().toString();
        String password = etPassword.getText().toString();
        String confirmPass = etConfirmPassword.getText().toString();
        String smsEnv = getArguments().getString("smsRegistro");
        String tolkenId = getArguments().getString("tokenId");
        String ciudad = getArguments().getString("ciudadRegistro");
        boolean rolusu = getArguments().getBoolean("rolUsuario");
        registrarUsuarioPresenter.registrarseCorreo(nombre,apellido,correo,password
                ,confirmPass,smsEnv,tolkenId,ciudad,rolusu);
    }

    /**
     * Entry point for a Facebook login result obtained outside this fragment; no form fields are
     * read, only the values stored by newInstance.
     */
    public void registarseFacebook(LoginResult result) {
        aparecerProgressBar();
        String smsEnv = getArguments().getString("smsRegistro");
        String tolkenId = getArguments().getString("tokenId");
        String ciudad = getArguments().getString("ciudadRegistro");
        boolean rolusu = getArguments().getBoolean("rolUsuario");
        registrarUsuarioPresenter.registrarseFacebook(result,smsEnv,tolkenId,ciudad,rolusu);
    }

    /**
     * Same flow as registarseFacebook, but a Google account is forwarded to the presenter.
     */
    public void registrarseGoogle(GoogleSignInAccount account) {
        aparecerProgressBar();
        String smsEnv = getArguments().getString("smsRegistro");
        String tolkenId = getArguments().getString("tokenId");
        String ciudad = getArguments().getString("ciudadRegistro");
        boolean rolusu = getArguments().getBoolean("rolUsuario");
        registrarUsuarioPresenter.registrarseGoogle(account,smsEnv,tolkenId,ciudad,rolusu);
    }

    /**
     * Enables or disables btSiguiente from a check that a background thread schedules every 500 ms for as long
     * as the fragment is added.
     */
    public void revisarForm(){
        // The Handler is built on the thread running onViewCreated, the main thread, so both the
        // posted check and the messages it sends run where the views may be touched. handleMessage
        // returns false, leaving the message unhandled, once the fragment is no longer added.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!isAdded()) {
                    return false;
                }
                // Each message carries one of two keys: form when the check passed, formInc when
                // it failed. A message with neither key falls through to return false.
                if (msg.getData().getString("form") != null){
                    // SE DEBE HABILITAR EL BOTON.
                    btSiguiente.setEnabled(true);
                    // Only ShapeDrawable, GradientDrawable and ColorDrawable backgrounds are
                    // recoloured; any other background keeps its colour, though the enabled state
                    // still changes.
                    Drawable backgroundBtn = btSiguiente.getBackground();
                    if (backgroundBtn instanceof ShapeDrawable) {
                        ((ShapeDrawable)backgroundBtn).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
                    } else if (backgroundBtn instanceof GradientDrawable) {
                        ((GradientDrawable)backgroundBtn).setColor(getResources().getColor(R.color.color_negro_al_75));
                    } else if (backgroundBtn instanceof ColorDrawable) {
                        ((ColorDrawable)backgroundBtn).setColor(getResources().getColor(R.color.color_negro_al_75));
                    }
                    return true;
                }else if (msg.getData().getString("formInc") != null){
                    // SE DEBE DESACTIVAR EL BOTON.
                    btSiguiente.setEnabled(false);
                    Drawable backgroundBtn = btSiguiente.getBackground();
                    if (backgroundBtn instanceof ShapeDrawable) {
                        ((ShapeDrawable)backgroundBtn).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
                    } else if (backgroundBtn instanceof GradientDrawable) {
                        ((GradientDrawable)backgroundBtn).setColor(getResources().getColor(R.color.color_negro_al_20));
                    } else if (backgroundBtn instanceof ColorDrawable) {
                        ((ColorDrawable)backgroundBtn).setColor(getResources().getColor(R.color.color_negro_al_20));
                    }
                    return true;}
                return false;
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new thread starts each time onViewCreated runs, and each thread ends by itself
                // once isAdded() turns false. An interrupt during the sleep is only printed, and
                // the loop goes on.
                while(isAdded()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The check is posted to the handler so the EditText reads happen on the main
                    // thread. It then sends a message back through the same handler, so each tick
                    // passes through the queue twice.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                     // correo
                    String EMAIL_PATTERN = "[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*";
                    // matches() needs the whole text to fit: a local part of letters, digits and
                    // the listed symbols, an @, then one or more dot-separated labels. Each label
                    // has 1 to 63 letters, digits or hyphens and does not start or end with a
                    // hyphen. No dot is required, so a@b passes, while a@-b.com and an empty field
                    // fail.
                    Pattern pattern = Pattern.compile(EMAIL_PATTERN);
                    boolean correo =  pattern.matcher(etCorreo.getText().toString()).matches();
                    // contrasenias
                    boolean password    = !etPassword.getText().toString().isEmpty() && etPassword.getText().toString().length() >= 6;
                    // The password needs at least six characters, so abc12 (five) keeps the button
                    // off. The confirmation must equal it exactly, case included; two empty fields
                    // are equal but still fail on length.
                    boolean confirmPass = etPassword.getText().toString().equals(etConfirmPassword.getText().toString());
                    // All three checks must hold to enable the next button; any single failure
                    // sends formInc, which disables the button and greys its background.
                    if(correo && password && confirmPass){
                        Bundle b =new Bundle();
                        b.putString("form", "activar");
                        Message msg = handler.obtainMessage();
                        msg.setData(b);
                        handler.sendMessage(msg);
                    } else {
                        Bundle b =new Bundle();
                        b.putString("formInc", "desactivar");
                        Message msg = handler.obtainMessage();
                        msg.setData(b);
                        handler.sendMessage(msg);
                    }
                        }
                    });
                }
            }
        }).start();
    }

    private void spinners() {

    }

    /*** -------------------interfaces --------------------***/
    public interface DatosLoginArtistaListener{
        void navegarCel();
        void navegarInicioRegistro();
        void navegarDatosPrincipalesArtista();
    }


    /*** -------------------presentador --------------------***/
    private class AccionesVista implements IVerificacionUsuarioView {

        /**
         * Stores the ARTISTA_PENDIENTE_SIN_DATOS role in preferences, then hides the progress bar
         * and moves on to the main artist data screen. The log line dereferences FirebaseAuth's
         * current user, so a signed-in user is required when this callback runs.
         */
        @Override
        public void registroVerificado() {
            PreferencesManager.saveRoleToPrefs(getContext(), Constantes.Roles.ARTISTA_PENDIENTE_SIN_DATOS);
            desaparecerProgressBar();
            Log.d(TAG, "registroVerificado: UID: "+FirebaseAuth.getInstance().getCurrentUser().getUid());
            listener.navegarDatosPrincipalesArtista();
        }

        @Override
        public void errorVerificacionCorreo() {
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado
                    , R.string.intenta_de_nuevo
                    , R.string.err_correo
                    , R.drawable.ic_btn_cancelar
                    , R.string.reintentar, new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String texto) {
                            // Clearing the email and both passwords makes the next polling check
                            // fail, so the next button stays disabled until valid values are typed
                            // again; the name fields are kept.
                            etCorreo.setText("");
                            etPassword.setText("");
                            etConfirmPassword.setText("");

                        }
                    });
            desaparecerProgressBar();
        }

        @Override
        public void errorVerificacionFacebook() {
            // The button handler is empty, so the form is left as it was.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado
                    , R.string.intenta_de_nuevo
                    , R.string.err_reg_facebook
                    , R.drawable.ic_btn_cancelar
                    , R.string.reintentar, new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String texto) {

                        }
                    });
            desaparecerProgressBar();
        }

        @Override
        public void errorVerificacionGoogle() {
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado
                    , R.string.intenta_de_nuevo
                    , R.string.err_reg_facebook
                    , R.drawable.ic_btn_cancelar
                    , R.string.reintentar, new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String texto) {

                        }
                    });
            desaparecerProgressBar();
        }

        @Override
        public void errorInternet() {
            // The progress bar is hidden after the dialog call, as in the other error callbacks
            // above.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado
                    , R.string.err_internet_titulo
                    , R.string.err_internet_descripcion
                    , R.drawable.ic_btn_cancelar
                    , R.string.intenta_de_nuevo, new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String texto) {

                        }
                    });
            desaparecerProgressBar();
        }

        @Override
        public void celYaRegistrado() {
            desaparecerProgressBar();
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado
                    , R.string.intenta_de_nuevo
                    , R.string.cel_ya_registrado
                    , R.drawable.ic_btn_cancelar
                    , R.string.reintentar, new DialogoUnBoton.DialogoAlertaListener() {
                @Override
                public void botonGrande(String texto) {
                    listener.navegarInicioRegistro();
                }
            });
        }
    }
}
