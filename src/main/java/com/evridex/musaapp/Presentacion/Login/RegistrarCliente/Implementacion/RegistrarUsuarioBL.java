/*
 * Runs the registration and phone-verification requests. Each request method calls RepoRegistro
 * with this object as the callback and a fixed process key. The repository then answers through
 * exito, falla or actualizacion, and each of those maps the key or message back to one
 * IRegistrarUsuarioListener method. A key must appear both in the request method and in the
 * matching switch case to reach the listener. Keys or messages missing from a switch are dropped
 * silently, since no switch has a default branch.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.PhoneAuthCredential;
import com.evridex.musaapp.Modelos.Ciudades;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IRegistrarUsuarioBL;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IRegistrarUsuarioListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoRegistro;

public class RegistrarUsuarioBL implements IRegistrarUsuarioBL {
    private RepoRegistro repoRegistro;
    private IRegistrarUsuarioListener listener;
    private Context context;

    private static final String TAG = "RegUsuarioBL";
    private boolean artista = false;


    //Instancia para mandar llamar al endpoint
    public RegistrarUsuarioBL(FragmentActivity activity, IRegistrarUsuarioListener listener) {
        this.context = activity;
        this.listener = listener;
        // The repository is made with the same activity and gets this object as its callback on
        // every call.
        this.repoRegistro = new RepoRegistro(activity);
    }

    @Override
    public void verificarCelular(String celular) {
        // "validarCel" is handled in both exito and falla, so success and failure of this request
        // reach the listener.
        repoRegistro.verificarCelular(celular, this, "validarCel");
    }

    @Override
    public void registrarUsuario(Usuario usuario, String smsRegistro, String tokenId, String ciudadRegistro, boolean rol) {
        // The three registration keys ("regCorreo", "regFacebook", "regGoogle") all lead to the
        // same success callback in exito.
        repoRegistro.registrarUsuario(usuario, smsRegistro, tokenId, ciudadRegistro, rol, this, "regCorreo");
    }

    @Override
    public void registrarPorFacebook(LoginResult loginResult, String smsRegistro, String tokenId, String ciudadRegistro, boolean rol) {
        repoRegistro.registarPorFacebook(loginResult, smsRegistro, tokenId, ciudadRegistro, rol, this, "regFacebook");
    }

    @Override
    public void registrarPorGoogle(GoogleSignInAccount cuenta, String smsRegistro, String tokenId, String ciudadRegistro, boolean rol) {
        repoRegistro.registrarPorGoogle(cuenta, smsRegistro, tokenId, ciudadRegistro, rol, this, "regGoogle");
    }

    @Override
    public void listaCiudades() {
        repoRegistro.listaCiudades(this, "ListaCiudades");
    }

    @Override
    public void verificarCelServ(String celular, String tokenId) {
        // Success sends the server's string to respuestaSMS; failure sends an empty string to the
        // same callback.
        repoRegistro.verificarCelServidor(celular, tokenId, this, "verificarCelularServidor");
    }

    @Override
    public void verificarCodigo(String celular, String codigo) {
        repoRegistro.verificarCodigoServidor(celular, codigo, this, "verificarCodigoServidor");
    }


    @Override
    public void exito(String proceso, Object dato) {
        // proceso must not be null: a switch on a null String throws NullPointerException. dato is
        // cast to the type each case expects, so a mismatched object throws ClassCastException.
        switch (proceso) {
            case "validarCel":
                listener.registroCelVerificado((PhoneAuthCredential) dato);
                break;
            case "codigoSMS":
                // dato here is the verification id, passed on as a String.
                listener.agregarIdVerificacion((String) dato);
                break;
            case "ListaCiudades":
                // Only the list inside the Ciudades object is passed on, not the object itself.
                listener.listaCiudades(((Ciudades) dato).getLista());
                break;

            case "verificarCelularServidor":
                listener.respuestaSMS((String) dato);
                break;

            case "verificarCodigoServidor":
                listener.respuestaVerificacion((String) dato);
                break;

            //Verificar cliente
            case "regCorreo":
                listener.registroUsuarioVerificado();
                break;
            case "regFacebook":
                listener.registroUsuarioVerificado();
                break;
            case "regGoogle":
                listener.registroUsuarioVerificado();
                break;
        }
    }

    @Override
    public void falla(String mensaje) {
        // Takes either an error code ("NoInternet", "celYaRegistrado") or a process key
        // ("validarCel", "verificarCelularServidor"), depending on what the repository reports.
        switch (mensaje) {
            case "NoInternet":
                listener.errorInternet();
                break;
            // Falls through: an invalid number and a failed "validarCel" produce the same
            // callback.
            case "celIncorrecto":
            case "validarCel":
                listener.errorVerificacionCel();
                break;
            case "muchasSolicitidesCel":
                listener.errorMaximoSolicitudes();
                break;
            case "verificarCelularServidor":
                // An empty string marks failure, so the view must treat "" as "no answer" on the
                // same method that receives success.
                listener.respuestaSMS("");
                break;
            case "verificarCodigoServidor":
                listener.respuestaVerificacion("");
                break;

            //Verificar usuario
            case "errorFacebook":
                listener.errorVerificacionFacebook();
                break;
            case "errorGoogle":
                listener.errorVerificacionGoogle();
                break;
            case "informacionPersonalIncorrecta":
                listener.errorVerificacionCorreo();
                break;

            case "celYaRegistrado":
                Log.d(TAG, "falla: Cel Ya Registrado");
                listener.celYaRegistrado();
                break;
        }
    }

    @Override
    public void actualizacion(String dato, Object objeto) {
        // Repeated updates of the city list get the same handling as the first "ListaCiudades"
        // success in exito.
        switch (dato) {
            case "ListaCiudades":
                listener.listaCiudades(((Ciudades) objeto).getLista());
                break;
        }
    }

    @Override
    public void stopListener() {

    }


}
