/*
 * Plays the provider's side of a sign-in that the activity started for a result. Each method takes
 * the next pending start-for-result under Robolectric, builds the data Google's or Facebook's
 * screen returns, delivers it with receiveResult and then idles the main looper, so the app's
 * callbacks have run when the method returns. google checks the request code and packs either an
 * account whose ID token comes from idToken or a failure Status. facebook takes the SDK's own
 * request out of the intent and answers with an error or token result built through reflection.
 * Call a method only after the app has started the provider screen.
 */
package com.evridex.musaapp.Presentacion.Login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The host's part of a provider sign-in: the app started the provider's screen for a result, and
 * this answers it with what Google's or Facebook's screen returns.
 */
final class Proveedores {

    /**
     * Private and never called, so the class only serves its static helpers.
     */
    private Proveedores() {
    }

    /** Google's sign-in screen returns the account of this person (its ID token names them). */
    static void google(Activity actividad, String sub, String correo, String nombre) throws Exception {
        // Takes the next pending start-for-result from the activity, so the test's button tap must
        // come before this call or there is nothing to answer.
        ShadowActivity.IntentForResult pedido = shadowOf(actividad).getNextStartedActivityForResult();
        // Only a request with code 1120 is answered; any other code fails the test at once and
        // puts the code in the message.
        if (pedido.requestCode != 1120) {
            throw new AssertionError("Google se pidió con el código " + pedido.requestCode);
        }
        Intent datos = new Intent();
        // A null sub means the sign-in failed: the result carries a network-error Status instead
        // of an account and is delivered as RESULT_CANCELED.
        if (sub == null) {
            datos.putExtra("googleSignInStatus", new Status(CommonStatusCodes.NETWORK_ERROR));
        } else {
            String token = idToken(sub, correo, nombre);
            // The account id and the token's sub claim are the same value, and expirationTime is
            // in seconds, one hour ahead: at 1,700,000,000,000 ms now it is 1,700,000,000 + 3600 =
            // 1,700,003,600.
            JSONObject cuenta = new JSONObject().put("id", sub).put("tokenId", token).put("email", correo)
                    .put("displayName", nombre).put("expirationTime", System.currentTimeMillis() / 1000 + 3600)
                    .put("obfuscatedIdentifier", sub).put("grantedScopes", new org.json.JSONArray());
            // The JSON text is handed to GoogleSignInAccount.zaa, and what that returns goes under
            // the googleSignInAccount extra, where the failure branch puts googleSignInStatus
            // instead.
            datos.putExtra("googleSignInAccount", GoogleSignInAccount.zaa(cuenta.toString()));
        }
        // The result code follows the same null test as the data, so a cancelled result never
        // carries an account.
        shadowOf(actividad).receiveResult(pedido.intent, sub == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, datos);
        // Idling the main looper runs the tasks the result posted, so the caller can assert on the
        // outcome right away.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Facebook's login screen returns an access token (or an error when token is null). */
    static void facebook(Activity actividad, String token) throws Exception {
        ShadowActivity.IntentForResult pedido = shadowOf(actividad).getNextStartedActivityForResult();
        // The login intent carries the SDK's LoginClient.Request inside a bundle extra, and that
        // same object is passed to whichever result factory runs below.
        Parcelable solicitud = pedido.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The request and result classes are looked up by name because their factories are not
        // public; a renamed class or method makes forName or getDeclaredMethod throw, which fails
        // the test.
        Class<?> claseSolicitud = Class.forName("com.facebook.login.LoginClient$Request");
        Class<?> claseResultado = Class.forName("com.facebook.login.LoginClient$Result");
        Object resultado;
        if (token == null) {
            Method error = claseResultado.getDeclaredMethod("createErrorResult", claseSolicitud, String.class, String.class);
            error.setAccessible(true);
            // Static factory, so invoke gets null as its receiver.
            resultado = error.invoke(null, solicitud, "Login failed", "network error");
        } else {
            // The user id is "fb-" plus the token, matching the profile id cached below: token
            // "fb-token-ana" gives "fb-fb-token-ana". Two permissions, email and public_profile,
            // are granted.
            AccessToken acceso = new AccessToken(token, FacebookSdk.getApplicationId(), "fb-" + token,
                    Arrays.asList("email", "public_profile"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
            // The profile the Graph API would give for the token, so the SDK asks no server for it.
            Method perfil = Class.forName("com.facebook.internal.ProfileInformationCache")
                    .getDeclaredMethod("putProfileInformation", String.class, JSONObject.class);
            perfil.setAccessible(true);
            // The cache is keyed by the token string itself, the same string the AccessToken
            // carries.
            perfil.invoke(null, token, new JSONObject().put("id", "fb-" + token).put("name", "Ana Ruiz"));
            Method exito = claseResultado.getDeclaredMethod("createTokenResult", claseSolicitud, AccessToken.class);
            exito.setAccessible(true);
            resultado = exito.invoke(null, solicitud, acceso);
        }
        // An error result is also sent back as RESULT_OK; the two branches differ only in the
        // Result object under the LoginFragment result extra.
        Intent datos = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) resultado);
        shadowOf(actividad).receiveResult(pedido.intent, Activity.RESULT_OK, datos);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The ID token Google issues for the person: its claims name them. */
    static String idToken(String sub, String correo, String nombre) throws Exception {
        JSONObject reclamos = new JSONObject().put("sub", sub).put("email", correo).put("name", nombre);
        // Header and claims are each base64url-encoded and joined with dots; the third segment is
        // a fixed literal, not computed from the first two.
        return b64("{\"alg\":\"RS256\"}") + "." + b64(reclamos.toString()) + ".firma";
    }

    private static String b64(String texto) {
        // URL_SAFE swaps '+' and '/' for '-' and '_', NO_PADDING drops trailing '=' and NO_WRAP
        // keeps newlines out: a 4-byte input gives 6 characters instead of 8.
        return Base64.encodeToString(texto.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
