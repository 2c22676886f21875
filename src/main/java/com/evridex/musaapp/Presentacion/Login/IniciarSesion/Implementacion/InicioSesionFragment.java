/*
 * Sign-in screen that collects credentials or provider results, hands them to
 * InicioSesionPresenter, and turns the presenter's answer into navigation through listener. E-mail
 * sign-in reads the two fields on tap. Google sign-in is started on the activity and comes back
 * through registrarseGoogle. Facebook sign-in uses a LoginButton built in code, whose result
 * reaches callbackManager through onActivityResult and ends in AccionesFacebook. Each path shows
 * the progress bar before calling the presenter, and the answer comes back in AccionesVista, which
 * checks listener for null before navigating.
 */
package com.evridex.musaapp.Presentacion.Login.IniciarSesion.Implementacion;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoDosBotones;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Presentacion.Login.IniciarSesion.Interfaces.IIniciarSesionPresenter;
import com.evridex.musaapp.Presentacion.Login.IniciarSesion.Interfaces.IIniciarSesionView;
import com.evridex.musaapp.R;

/**
 * Sign-in form: e-mail and password, Google and Facebook, and links to password recovery and
 * registration. It is also the last page of the description pager, where no listener is set, so
 * listener is only used from taps and sign-in results.
 */
public class InicioSesionFragment extends BaseFragment {

    private static final String TAG = "InicioSesionFragment";

    // View
    private View vista;

    // Listener
    public InicioSesionFragmentListener listener;

    // Componentes
    private EditText etCorreo, etContrasenia;
    private Button btnIniciarSesion, btnGoogle, btnFacebook;
    private TextView tvOlvidarContrasenia, tvRegistro;

    // Presenter
    private IIniciarSesionPresenter iniciarSesionPresenter;

    /**
     * Created anew with each view; the Facebook tap registers its callback on it, and
     * onActivityResult feeds results into it.
     */
    private CallbackManager callbackManager;

    public InicioSesionFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are an empty Bundle; nothing is read from them.
     */
    public static InicioSesionFragment newInstance() {
        InicioSesionFragment fragment = new InicioSesionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The views are bound here, each time the view is made, because LoginActivity shows the same
     * instance again after password recovery.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_inicio_sesion, null, false);

        // inicializar must run first because escuchadores sets listeners on the views it finds.
        inicializar();
        escuchadores();

        return vista;
    }

    private void inicializar() {
        // The presenter receives the activity as context and reports back through AccionesVista.
        iniciarSesionPresenter = new InicioSesionPresenter(getActivity(), new AccionesVista());

        // LoginActivity has no CallbackManager of its own: the Facebook result comes back to
        // this fragment's onActivityResult.
        callbackManager = CallbackManager.Factory.create();

        etCorreo = vista.findViewById(R.id.etCorreoInicioSesion);
        etContrasenia = vista.findViewById(R.id.etContraseniaInicioSesion);
        btnIniciarSesion = vista.findViewById(R.id.btnIniciarSesion);
        btnGoogle = vista.findViewById(R.id.btnGoogleInicioSesion);
        btnFacebook = vista.findViewById(R.id.btnFacebookInicioSesion);
        tvOlvidarContrasenia = vista.findViewById(R.id.tvOlvidarContrasenia);
        tvRegistro = vista.findViewById(R.id.tvRegistroInicioSesion);
    }

    private void escuchadores() {
        // The progress bar is shown even for empty fields; the presenter's empty check answers
        // with errorAuthCorreo, which hides it again.
        btnIniciarSesion.setOnClickListener(view -> {
            aparecerProgressBar();
            // Only the e-mail is trimmed, so spaces typed in the password are sent as part of it.
            iniciarSesionPresenter.iniciarSesionCorreo(etCorreo.getText().toString().trim(),
                    etContrasenia.getText().toString());
        });

        btnGoogle.setOnClickListener(view -> {
            //Configurar inicio de sesion con Gmail
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
            // The options ask for an ID token for the web client id in resources and for the
            // e-mail; the client is rebuilt on each tap.
            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
            Intent signInIntent = googleSignInClient.getSignInIntent();
            // Started from the Activity so the result keeps request code 1120, which
            // LoginActivity.onActivityResult passes to registrarseGoogle.
            getActivity().startActivityForResult(signInIntent, 1120);
        });

        btnFacebook.setOnClickListener(view -> {
            // The callback is registered on the shared LoginManager with this fragment's
            // callbackManager on every tap.
            LoginManager.getInstance().registerCallback(callbackManager, new AccionesFacebook());
            // Logging out first makes the click start a new login instead of offering logout.
            LoginManager.getInstance().logOut();
            // The button comes from no layout; setFragment(this) sends its result to this
            // fragment, and performClick starts the login with the e-mail and public_profile
            // permissions.
            LoginButton loginButton = new LoginButton(getContext());
            loginButton.setFragment(this);
            loginButton.setReadPermissions("email", "public_profile");
            loginButton.performClick();
        });

        tvOlvidarContrasenia.setOnClickListener(view -> {
            // Taps do nothing when no listener is set, as on the description pager.
            if (listener != null) listener.navegarOlvidarContrasenia();
        });

        tvRegistro.setOnClickListener(view -> {
            if (listener != null) listener.navegarRegistro();
        });
    }

    /**
     * Called by LoginActivity with the account of the Google sign-in it received.
     */
    public void registrarseGoogle(GoogleSignInAccount cuenta) {
        aparecerProgressBar();
        // Needs the presenter, so it works only after this fragment's view was created.
        iniciarSesionPresenter.iniciarSesionGoogle(cuenta);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and callbackManager acts only on the Facebook login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    //region InterfaceListener
    public interface InicioSesionFragmentListener {
        /**
         * Used for a sign-in whose role needs no specific screen.
         */
        void navegarDash();
        void navegarOlvidarContrasenia();
        void navegarRegistro();
        /**
         * Both dash methods receive the role id the presenter read.
         */
        void gotoUserDash(int tipoCuenta);
        void gotoArtistDash(int tipoCuenta);
        void gotoPendingStatus();
        void gotoRejectedArtist();
        void gotoApprovedArtist();
    }
    //endregion

    private class AccionesFacebook implements FacebookCallback<LoginResult> {
        /**
         * The progress bar is shown only now, because the Facebook flow itself started without
         * one.
         */
        @Override
        public void onSuccess(LoginResult loginResult) {
            aparecerProgressBar();
            iniciarSesionPresenter.iniciarSesionFacebook(loginResult);
        }

        @Override
        public void onCancel() {
            // The dialog's listener does nothing, so the user must tap Facebook again to retry.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado, R.string.intenta_de_nuevo,
                    R.string.can_ini_facebook, R.drawable.ic_error, R.string.reintentar,
                    msg -> {});
        }

        @Override
        public void onError(FacebookException error) {
            mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado, R.string.intenta_de_nuevo,
                    R.string.err_ini_facebook, R.drawable.ic_error, R.string.reintentar,
                    msg -> {});
        }
    }

    //region InterfaceView
    /**
     * Every result hides the progress bar that the sign-in started.
     */
    private class AccionesVista implements IIniciarSesionView {

        @Override
        public void confirmAuth() {
            desaparecerProgressBar();
            if (listener != null) listener.navegarDash();
        }

        @Override
        public void gotoArtistDash(int id) {
            desaparecerProgressBar();
            // The role id is passed through unchanged.
            if (listener != null) listener.gotoArtistDash(id);
        }

        @Override
        public void gotoUserDash(int id) {
            desaparecerProgressBar();
            if (listener != null) listener.gotoUserDash(id);
        }

        @Override
        public void gotoPendingStatus() {
            desaparecerProgressBar();
            if (listener != null) listener.gotoPendingStatus();
        }

        @Override
        public void gotoRejectedArtist() {
            desaparecerProgressBar();
            if (listener != null) listener.gotoRejectedArtist();
        }

        @Override
        public void gotoApprovedArtist() {
            desaparecerProgressBar();
            if (listener != null) listener.gotoApprovedArtist();
        }

        @Override
        public void errorAuthGoogle() {
            desaparecerProgressBar();
            mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado, R.string.intenta_de_nuevo,
                    R.string.err_ini_google, R.drawable.ic_error, R.string.reintentar,
                    msg -> {});
        }

        @Override
        public void errorAuthFacebook() {
            desaparecerProgressBar();
            mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado, R.string.intenta_de_nuevo,
                    R.string.err_ini_facebook, R.drawable.ic_error, R.string.reintentar,
                    msg -> {});
        }

        /**
         * The account signed in but has no usuarios document: both sessions are closed, and the
         * dialog offers registration.
         */
        @Override
        public void faltaRegistroUsuario() {
            desaparecerProgressBar();
            // Signing out of Firebase and Facebook ends both of these sessions before the dialog
            // appears.
            FirebaseAuth.getInstance().signOut();
            LoginManager.getInstance().logOut();
            mostrarDialogoDosBtn(R.drawable.ic_fondo_dorado, R.string.titulo_falta_registro,
                    R.string.descripcion_falta_registro, R.drawable.ic_error,
                    R.string.btn_ir_registro, R.string.rechazar_salir_app,
                    new DialogoDosBotones.DialogoAlertaListener() {
                        // Only the large button navigates; the small one does nothing.
                        @Override
                        public void botonGrande(String msg) {
                            if (listener != null) listener.navegarRegistro();
                        }

                        @Override
                        public void botonPequenio(String msg) {

                        }
                    });
        }

        @Override
        public void noInternet() {
            desaparecerProgressBar();
            // Uses BaseFragment's shared no-connection dialog.
            showDialogNoInternet();
        }

        @Override
        public void errorCorreoDesconocido() {
            desaparecerProgressBar();
            // Unlike errorAuthCorreo, both fields keep their text here.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado, R.string.intenta_de_nuevo,
                    R.string.err_correo_desconocido, R.drawable.ic_error, R.string.reintentar,
                    msg -> {});
        }

        @Override
        public void errorAuthCorreo() {
            desaparecerProgressBar();
            // The lock icon marks a wrong e-mail or password, unlike the generic error icon.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado, R.string.intenta_de_nuevo,
                    R.string.err_correo, R.drawable.ic_candado, R.string.reintentar,
                    new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String msg) {
                            // Retrying clears the password, the e-mail stays.
                            etContrasenia.setText("");
                        }
                    });
        }
    }
    //endregion
}
