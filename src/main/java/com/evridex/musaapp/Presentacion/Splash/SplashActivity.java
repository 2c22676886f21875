/*
 * Launch screen that applies the splash theme, initialises bundled EmojiCompat and reads the
 * stored role from default SharedPreferences. After a one-second delay it routes to login, the
 * client or artist dashboard, or the registration screen with a tipoRegistro extra chosen by role.
 * The role is read once in onCreate, while the Firebase sign-in check runs inside the delayed
 * task. The splash finishes itself after starting the next activity.
 */
package com.evridex.musaapp.Presentacion.Splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Presentacion.ArtistDash.ArtistDashActivity;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.Presentacion.Login.LoginActivity;
import com.evridex.musaapp.Presentacion.Login.RegistroActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.Constantes;

public class SplashActivity extends BaseActivity {
    protected static final String TAG = "Splash";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the splash style is in effect when the activity's window is
        // created.
        setTheme(R.style.SplashTheme);
        super.onCreate(savedInstanceState);
        BundledEmojiCompatConfig config = new BundledEmojiCompatConfig(this);
        EmojiCompat.init(config);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing "rol" key falls back to UNDEFINED's id, and getById turns the stored int back
        // into a role.
        Constantes.Roles rol = Constantes.Roles.getById(preferences.getInt("rol", Constantes.Roles.UNDEFINED.getId()));
        // The Handler posts to the thread running onCreate, so navigation happens there 1000 ms
        // later, and the signed-in check is made at that moment.
        new Handler().postDelayed(() -> {
            Intent i = new Intent();
            // With no signed-in Firebase user the screen always goes to login, whatever role is
            // stored.
            if (FirebaseAuth.getInstance().getCurrentUser() == null) {i = new Intent(SplashActivity.this, LoginActivity.class);}
            else {
                switch (rol) {
                    case CLIENTE: {i = new Intent(SplashActivity.this, DashActivity.class);break;}
                    case ARTISTA: {i = new Intent(SplashActivity.this, ArtistDashActivity.class);break;}
                    // Plain pending artists and the PA and PR pending states all reach the same
                    // "registroEstadoArtistaPendiente" registration mode.
                    case ARTISTA_PENDIENTE: { i = new Intent(SplashActivity.this, RegistroActivity.class);
                        i.putExtra("tipoRegistro", "registroEstadoArtistaPendiente");break;}
                    case ARTISTA_RECHAZADO: { i = new Intent(SplashActivity.this, RegistroActivity.class);
                        i.putExtra("tipoRegistro", "registroArtistaRechazado");break;}
                    case ARTISTA_PENDIENTE_SIN_DATOS: { i = new Intent(SplashActivity.this, RegistroActivity.class);
                        i.putExtra("tipoRegistro", "registroDatosArtista");break;}
                    case ARTISTA_PENDIENTE_PA:
                    case ARTISTA_PENDIENTE_PR: { i = new Intent(SplashActivity.this, RegistroActivity.class);
                        i.putExtra("tipoRegistro", "registroEstadoArtistaPendiente");break;}
                    // A role with no case here signs the user out first, so the next launch also
                    // finds no user and goes straight to login.
                    default: {FirebaseAuth.getInstance().signOut();i = new Intent(SplashActivity.this, LoginActivity.class);break;}
                }
            }
            startActivity(i);
            // Finishing removes the splash from the back stack, so back from the next screen does
            // not return here.
            finish();
        }, 1000);}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only requests a garbage collection; the runtime may ignore it.
        Runtime.getRuntime().gc();
    }
}
