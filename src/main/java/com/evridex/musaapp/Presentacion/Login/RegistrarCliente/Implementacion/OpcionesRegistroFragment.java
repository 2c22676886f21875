/*
 * Shows the sign-up choices (Facebook, Google, e-mail) and passes the chosen provider's account to
 * a RegistrarUsuarioPresenter, together with the four values newInstance stored in the arguments.
 * The Google and Facebook buttons only start each provider's login. The provider's result then
 * comes in through the public registarseFacebook or registrarseGoogle, which show the progress bar
 * and forward it. Presenter results arrive through AccionesVista, which hides the progress bar and
 * either shows a dialog or navigates through the listener. The Google client is built in
 * onCreateView and the presenter and buttons in onViewCreated, so both entry points work only
 * after the view exists.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoDosBotones;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IRegistrarUsuarioPresenter;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IVerificacionUsuarioView;
import com.evridex.musaapp.R;

public class OpcionesRegistroFragment extends BaseFragment {

    private static final String TAG = "VerificacionFragment";

    /**
     * Kept from onCreateView so inicializar can look the buttons up in it.
     */
    private View vista;
    private Button btnFacebook, btnGoogle, btnCorreo;
    /**
     * Built in inicializar, so it is null until onViewCreated has run.
     */
    private IRegistrarUsuarioPresenter registrarUsuarioPresenter;
    /**
     * Built in onCreateView; the Google button's click handler uses it to get the sign-in intent.
     */
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Public and never assigned here: the host must set it before the user can press a button or
     * any callback arrives, since each navigation path dereferences it.
     */
    public OpcionesFragmentListener listener;
    /**
     * Set when the matching button is pressed. registroVerificado reads these flags to pick the
     * analytics event, and each is cleared by its own error callback or when the other button is pressed.
     */
    private boolean registroGoogle = false;
    private boolean registroFacebook = false;

    /**
     * Navigation actions the host performs; the fragment never changes screens itself.
     */
    public interface OpcionesFragmentListener {
        void registroCorreo();

        void navegarDash();

        void navegarLogin();

        void navegarCel();
    }

    /**
     * Stores the four values under the keys that registarseFacebook and registrarseGoogle read
     * back; the role flag goes under "rolUsuario". A fragment built any other way has null
     * arguments, and both methods would throw.
     */
    public static OpcionesRegistroFragment newInstance(String smsRegistro, String tokenId, String ciudadRegistro, boolean rol) {
        OpcionesRegistroFragment opcionesRegistroFragment = new OpcionesRegistroFragment();
        Bundle args = new Bundle();
        args.putString("smsRegistro", smsRegistro);
        args.putString("tokenId", tokenId);
        args.putString("ciudadRegistro", ciudadRegistro);
        args.putBoolean("rolUsuario", rol);
        opcionesRegistroFragment.setArguments(args);
        return opcionesRegistroFragment;
    }


    public OpcionesRegistroFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        //Configurar registro con Gmail
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso);


        // Passing a null parent with attachToRoot false returns the inflated view unattached.
        vista = inflater.inflate(R.layout.fragment_opciones_registro, null, false);
        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inicializar must run first, because escuchadores sets click listeners on the buttons it
        // finds.
        inicializar();
        escuchadores();
    }

    private void inicializar() {
        // Uses the IVerificacionUsuarioView constructor, so only callbacks aimed at that view type
        // reach this fragment.
        registrarUsuarioPresenter = new RegistrarUsuarioPresenter(getActivity(), new AccionesVista());
        btnFacebook = vista.findViewById(R.id.button7);
        btnGoogle = vista.findViewById(R.id.button8);
        btnCorreo = vista.findViewById(R.id.button10);
    }

    public void registarseFacebook(LoginResult loginResult) {
        aparecerProgressBar();
        // Sends the Facebook result plus every value newInstance stored; the Google path below
        // does the same with the signed-in account.
        registrarUsuarioPresenter.registrarseFacebook(loginResult, getArguments().getString("smsRegistro"), getArguments().getString("tokenId"), getArguments().getString("ciudadRegistro"), getArguments().getBoolean("rolUsuario"));
    }

    public void registrarseGoogle(GoogleSignInAccount cuenta) {
        aparecerProgressBar();
        registrarUsuarioPresenter.registrarseGoogle(cuenta, getArguments().getString("smsRegistro"), getArguments().getString("tokenId"), getArguments().getString("ciudadRegistro"), getArguments().getBoolean("rolUsuario"));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void escuchadores() {
        // E-mail sign-up is left entirely to the host through the listener.
        btnCorreo.setOnClickListener(view -> listener.registroCorreo());
        btnGoogle.setOnClickListener(view -> {
            // Setting one flag and clearing the other means at most one analytics event is logged
            // in registroVerificado.
            registroGoogle = true;
            registroFacebook = false;
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            // Started on the activity, so the result with request code 1120 goes to the activity's
            // onActivityResult, not to this fragment's.
            getActivity().startActivityForResult(signInIntent, 1120);
        });
        btnFacebook.setOnClickListener(view -> {
            registroFacebook = true;
            registroGoogle = false;
            // Clears the current Facebook login so the next click starts a new login instead of
            // reusing the old session.
            LoginManager.getInstance().logOut();
            // A LoginButton is made only in code and never added to the layout; performClick
            // starts its login with the e-mail and public_profile read permissions.
            LoginButton loginButton = new LoginButton(getContext());
            loginButton.setReadPermissions("email", "public_profile");
            loginButton.performClick();
        });
    }


    /**
     * Receives the presenter's results for this screen; every path hides the progress bar that
     * registarseFacebook or registrarseGoogle showed.
     */
    private class AccionesVista implements IVerificacionUsuarioView {

        @Override
        public void registroVerificado() {
            //Eventos de google analytics
            if (registroGoogle) {
                loguearEvento(FirebaseAnalytics.Event.SIGN_UP, "El usuario se registró con google");
            }
            if (registroFacebook) {
                loguearEvento(FirebaseAnalytics.Event.SIGN_UP, "El usuario se registró con facebook");
            }
            // Only the flag of the last button pressed is set, so one event is logged. The
            // dashboard is opened before the progress bar is hidden.
            listener.navegarDash();
            desaparecerProgressBar();
        }

        @Override
        public void errorVerificacionCorreo() {

        }

        @Override
        public void errorVerificacionFacebook() {
            // Cleared so a later success through another route does not log a Facebook sign-up
            // event.
            registroFacebook = false;
            desaparecerProgressBar();
            // The dialog's button callback is empty, so the user retries by pressing a sign-up
            // button again.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.intenta_de_nuevo, R.string.err_reg_facebook, R.drawable.ic_error, R.string.reintentar, new DialogoUnBoton.DialogoAlertaListener() {
                @Override
                public void botonGrande(String mensaje) {
                }
            });
        }

        @Override
        public void errorVerificacionGoogle() {
            // Same as the Facebook error path: the flag is cleared, then the progress bar is
            // hidden and a retry dialog is shown.
            registroGoogle = false;
            desaparecerProgressBar();
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.intenta_de_nuevo, R.string.err_reg_google, R.drawable.ic_error, R.string.reintentar, new DialogoUnBoton.DialogoAlertaListener() {
                @Override
                public void botonGrande(String mensaje) {
                }
            });
        }

        @Override
        public void errorInternet() {
            desaparecerProgressBar();
            // Unlike the provider errors, no registration flag is reset here.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.err_internet_titulo, R.string.err_internet_descripcion, R.drawable.ic_error, R.string.boton_entiendo, new DialogoUnBoton.DialogoAlertaListener() {
                @Override
                public void botonGrande(String mensaje) {
                }
            });
        }

        @Override
        public void celYaRegistrado() {
            desaparecerProgressBar();
            // The large button (retry) opens the phone screen through navegarCel; the small one
            // returns to login through navegarLogin.
            mostrarDialogoDosBtn(R.drawable.ic_fondo_plateado, R.string.intenta_de_nuevo, R.string.cel_ya_registrado, R.drawable.ic_error, R.string.reintentar, R.string.btn_volver_login, new DialogoDosBotones.DialogoAlertaListener() {
                @Override
                public void botonGrande(String mensaje) {
                    listener.navegarCel();
                }

                @Override
                public void botonPequenio(String mensaje) {
                    listener.navegarLogin();
                }
            });
        }
    }


}
