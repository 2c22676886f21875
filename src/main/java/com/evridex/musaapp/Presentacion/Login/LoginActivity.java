/*
 * Runs the login flow by swapping fragments in the single container cl_contenedor_login. A first
 * run shows the description, and later runs show the options screen; from there the user moves to
 * login and to password recovery. Each fragment gets a listener from an inner class that calls
 * back here to swap screens, or to save a role in preferences and launch another activity. The
 * fragmentOlvidar flag decides what Back does, and a Google sign-in result with request code 1120
 * goes to the login fragment.
 */
package com.evridex.musaapp.Presentacion.Login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Componentes.DialogoDosBotones;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Presentacion.ArtistDash.ArtistDashActivity;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.Presentacion.Login.Descripcion.Implementacion.DescripcionFragment;
import com.evridex.musaapp.Presentacion.Login.IniciarSesion.Implementacion.InicioSesionFragment;
import com.evridex.musaapp.Presentacion.Login.IniciarSesion.Implementacion.OpcionesLoginFragment;
import com.evridex.musaapp.Presentacion.Login.RecuperarContrasenia.Implementacion.RecuperarContraseniaFragment;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager;
import com.evridex.musaapp.Utilidades.Constantes;

public class LoginActivity extends BaseActivity {


    private final String TAG = "LoginActivity";
    /**
     * True while the login or recovery screen is shown, and false on the options screen.
     * onBackPressed reads it to choose between returning to options and asking to exit.
     */
    private boolean fragmentOlvidar;
    private RecuperarContraseniaFragment fragmentRecuperarContrasenia;
    private DescripcionFragment fragmentDescripcion;
    /**
     * Created only by mostrarLogin. onActivityResult and the recovery listener use this instance,
     * so both depend on the login screen having been shown earlier in this activity instance.
     */
    private InicioSesionFragment fragmentInicioSesion;
    private OpcionesLoginFragment opcionesLoginFragment;

    private ImageView ivFondo;
    private View barra_superior_atras_login;
    private Button btn_atras_login;

    /**
     * Static, yet it is reassigned on every onCreate, so it always holds the instance from the
     * most recent activity creation.
     */
    private static FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        ivFondo = findViewById(R.id.ivfondoAropa);
        barra_superior_atras_login = findViewById(R.id.barra_superior_atras_login);
        btn_atras_login = findViewById(R.id.btn_atras_login);

        SharedPreferences preferences = getSharedPreferences("alertaNotificacion", MODE_PRIVATE);

        // The key defaults to false when absent, so a fresh install takes the description branch.
        // This method never writes the key; it only calls PreferencesManager.saveFirstTime.
        boolean entroApp = preferences.getBoolean("entroApp", false);

        if (!entroApp) {
            //primera vez que se ejecuta la aplicacion
            PreferencesManager.saveFirstTime(this);
            mostrarDescripcion();
        } else {
            //no es la primera vez que se ejecuta la aplicacion
            mostrarOpciones();
        }

        // The top-bar back button always returns to options, whether the login or the recovery
        // screen is showing.
        btn_atras_login.setOnClickListener(v -> {
            mostrarOpciones();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    /**
     * Leaves the background, the top bar and fragmentOlvidar as they are, so on first run they
     * keep their layout defaults and the flag stays false.
     */
    private void mostrarDescripcion() {
        fragmentDescripcion = new DescripcionFragment();
        // The listener is set before commit, so it is already in place when the fragment attaches.
        fragmentDescripcion.listener = new AccionesDescripcionFragment();
        // replace is used without addToBackStack here and in every transaction below, so the
        // fragment back stack stays empty and Back is handled only in onBackPressed.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.cl_contenedor_login, fragmentDescripcion)
                .commit();
    }

    private void mostrarLogin() {
        // Each call builds a new login fragment and drops the previous one, so
        // fragmentInicioSesion always points to the one on screen after this commit.
        fragmentOlvidar = true;
        ivFondo.setVisibility(View.GONE);
        barra_superior_atras_login.setVisibility(View.VISIBLE);
        fragmentInicioSesion = InicioSesionFragment.newInstance();
        fragmentInicioSesion.listener = new AccionesInicioSesionFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.cl_contenedor_login, fragmentInicioSesion)
                .commit();
    }

    private void mostrarOpciones() {
        // Resets the flag so the next Back shows the exit dialog. It also restores the background
        // that mostrarLogin hid.
        fragmentOlvidar = false;
        ivFondo.setVisibility(View.VISIBLE);
        barra_superior_atras_login.setVisibility(View.GONE);
        opcionesLoginFragment = OpcionesLoginFragment.newInstance();
        opcionesLoginFragment.listener = new AccionesOpcionesFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.cl_contenedor_login, opcionesLoginFragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1120 is handled; results for any other code fall through and are
        // ignored.
        switch (requestCode) {
            // resultado del inicio de sesion con Google
            case 1120:
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

                try {
                    // getResult rethrows a failed or cancelled sign-in as ApiException, so only a
                    // successful account reaches registrarseGoogle.
                    GoogleSignInAccount googleSignInAccount = task.getResult(ApiException.class);
                    fragmentInicioSesion.registrarseGoogle(googleSignInAccount);
                } catch (ApiException e) {
                    // The button callback is empty, so the dialog only informs; no new sign-in
                    // attempt starts from here.
                    mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado,R.string.intenta_de_nuevo,R.string.err_ini_google,R.drawable.ic_error,R.string.reintentar,new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String str) {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On the login or recovery screen, Back moves to the options screen without confirmation.
        if (fragmentOlvidar) {
            this.mostrarOpciones();
        } else {

            mostrarDialogoDosBtn(R.drawable.ic_fondo_dorado,
                    R.string.titulo_salir_app,
                    R.string.descripcion_salir_app,
                    R.drawable.ic_btn_cancelar,
                    R.string.aceptar_salir_app,
                    R.string.rechazar_salir_app,
                    new DialogoDosBotones.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String str) {
                            // Runs the default Back handling; because the fragment back stack is
                            // empty, this finishes the activity.
                            LoginActivity.super.onBackPressed();
                        }

                        @Override
                        public void botonPequenio(String str) {

                        }
                    });
        }
    }

    private class AccionesDescripcionFragment implements DescripcionFragment.DescripcionFragmentListener {

        @Override
        public void navegarIniciarSesion() {
            LoginActivity.this.mostrarOpciones();
        }
    }

    /**
     * Turns each login outcome into a saved role and a target activity. Every branch except
     * navegarRegistro calls finish, so Back from the next screen does not return to login.
     */
    private class AccionesInicioSesionFragment implements InicioSesionFragment.InicioSesionFragmentListener {

        @Override
        public void navegarDash() {
            // Unlike gotoUserDash, this path logs no analytics event and passes no tipoCuenta
            // extra to DashActivity.
            PreferencesManager.saveRoleToPrefs(LoginActivity.this, Constantes.Roles.CLIENTE);
            Intent intent = new Intent(LoginActivity.this, DashActivity.class);
            startActivity(intent);
            finish();
        }

        @Override
        public void navegarOlvidarContrasenia() {
            // Keeps Back returning to options. The background was already hidden by mostrarLogin,
            // so only the top bar is set visible again.
            fragmentOlvidar = true;
            fragmentRecuperarContrasenia = new RecuperarContraseniaFragment();
            fragmentRecuperarContrasenia.listener = new AccionesRecuperarContrasenia();
            findViewById(R.id.barra_superior_atras_login).setVisibility(View.VISIBLE);
            // getId() on a fragment added to a container returns that container's id, so this
            // replaces inside cl_contenedor_login.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(fragmentInicioSesion.getId(), fragmentRecuperarContrasenia)
                    .commit();
        }

        @Override
        public void navegarRegistro() {
            // finish is not called, so returning from registration lands back on this login
            // screen.
            Intent intent = new Intent(LoginActivity.this, RegistroActivity.class);
            intent.putExtra("Login", "Login");
            startActivity(intent);
        }

        @Override
        public void gotoUserDash(int tipoCuenta) {
            loguearEvento("login", "Usuario logueado");

            PreferencesManager.saveRoleToPrefs(LoginActivity.this, Constantes.Roles.CLIENTE);
            Intent intent = new Intent(LoginActivity.this, DashActivity.class);
            intent.putExtra("tipoCuenta", tipoCuenta);
            startActivity(intent);
            finish();

        }

        /**
         * The three artist states below map one-to-one to a role and a tipoRegistro extra. For
         * example, a pending artist saves ARTISTA_PENDIENTE and opens RegistroActivity with
         * "registroEstadoArtistaPendiente".
         */
        @Override
        public void gotoPendingStatus() {
            PreferencesManager.saveRoleToPrefs(LoginActivity.this, Constantes.Roles.ARTISTA_PENDIENTE);
            Intent intent = new Intent(LoginActivity.this, RegistroActivity.class);
            intent.putExtra("tipoRegistro", "registroEstadoArtistaPendiente");
            startActivity(intent);
            finish();
        }

        @Override
        public void gotoRejectedArtist() {
            PreferencesManager.saveRoleToPrefs(LoginActivity.this, Constantes.Roles.ARTISTA_RECHAZADO);
            Intent intent = new Intent(LoginActivity.this, RegistroActivity.class);
            intent.putExtra("tipoRegistro", "registroArtistaRechazado");
            startActivity(intent);
            finish();
        }

        @Override
        public void gotoApprovedArtist() {
            PreferencesManager.saveRoleToPrefs(LoginActivity.this, Constantes.Roles.ARTISTA_PENDIENTE_SIN_DATOS);
            Intent intent = new Intent(LoginActivity.this, RegistroActivity.class);
            intent.putExtra("tipoRegistro", "registroDatosArtista");
            startActivity(intent);
            finish();
        }

        @Override
        public void gotoArtistDash(int tipoCuenta) {
            PreferencesManager.saveRoleToPrefs(LoginActivity.this, Constantes.Roles.ARTISTA);
            Intent intent = new Intent(LoginActivity.this, ArtistDashActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Listener for the options screen. irLogin moves to the login fragment inside this activity,
     * while irRegistro opens a separate activity.
     */
    private class AccionesOpcionesFragment implements OpcionesLoginFragment.InicioSesionFragmentListener {
        @Override
        public void irRegistro() {
            loguearEvento("ir_registro", "Presionar boton de registro");
            // finish is not called, so Back from registration returns to the options screen.
            Intent intent = new Intent(LoginActivity.this, RegistroActivity.class);
            intent.putExtra("Login", "Login");
            startActivity(intent);
        }

        @Override
        public void irLogin() {
            LoginActivity.this.mostrarLogin();
        }
    }

    private class AccionesRecuperarContrasenia implements RecuperarContraseniaFragment.RecuperarContraseniaFragmentListener {

        @Override
        public void navegarInicioSesion() {
            loguearEvento("ir_login", "Presionar boton para ir al login");
            // Reuses the existing login fragment instance. With the flag set, Back from here
            // returns to the options screen.
            fragmentOlvidar = true;
            findViewById(R.id.barra_superior_atras_login).setVisibility(View.VISIBLE);
            // Registers again the same target that onCreate set, sending the top-bar button to
            // options.
            btn_atras_login.setOnClickListener(v -> mostrarOpciones());
            // The recovery fragment's container id is cl_contenedor_login, so the login fragment
            // goes back into the same container.
            getSupportFragmentManager().beginTransaction().replace(fragmentRecuperarContrasenia.getId(), fragmentInicioSesion).commit();
        }
    }

}
