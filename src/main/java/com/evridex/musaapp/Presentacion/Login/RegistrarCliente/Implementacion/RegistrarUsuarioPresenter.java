/*
 * Sits between the registration screens and RegistrarUsuarioBL. Calls from a screen are checked
 * here first: the phone length, the prefix and the e-mail form fields. Only valid ones go to the
 * BL, and failures go straight back to the view. BL results come back through AccionesListener,
 * which passes each one to the view the presenter was built with. A successful sign-up also saves
 * the client role in preferences before the view is told.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.PhoneAuthCredential;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.ILoginArtistaView;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.ICelularView;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IRegistrarUsuarioBL;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IRegistrarUsuarioListener;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IRegistrarUsuarioPresenter;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IVerificacionCelularView;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IVerificacionUsuarioView;
import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager;
import com.evridex.musaapp.Utilidades.Constantes;

import java.util.ArrayList;

/**
 * Each constructor stores only its own view and leaves the other three null. Only callbacks aimed
 * at that view type may arrive, except errorInternet and respuestaSMS, which check the view.
 */
public class RegistrarUsuarioPresenter implements IRegistrarUsuarioPresenter {
    private Context context;
    private IRegistrarUsuarioBL registrarUsuarioBL;
    /**
     * At most one of these four is non-null, depending on the constructor used.
     */
    private IVerificacionUsuarioView verificacionUsuarioView;
    private IVerificacionCelularView verificarCelularView;
    private ILoginArtistaView loginArtistaView;
    private ICelularView celularView;

    public RegistrarUsuarioPresenter(FragmentActivity activity, IVerificacionCelularView verificarCelularView) {
        this.context = activity;
        this.verificarCelularView = verificarCelularView;
        // Each presenter creates its own BL wired to a new AccionesListener, so BL results always
        // come back to this instance.
        this.registrarUsuarioBL = new RegistrarUsuarioBL(activity, new AccionesListener());
    }

    public RegistrarUsuarioPresenter(FragmentActivity activity, IVerificacionUsuarioView verificacionUsuarioView) {
        this.context = activity;
        this.verificacionUsuarioView = verificacionUsuarioView;
        this.registrarUsuarioBL = new RegistrarUsuarioBL(activity, new AccionesListener());
    }

    public RegistrarUsuarioPresenter(FragmentActivity activity, ILoginArtistaView loginArtistaView) {
        this.context = activity;
        this.loginArtistaView = loginArtistaView;
        this.registrarUsuarioBL = new RegistrarUsuarioBL(activity, new AccionesListener());
    }

    public RegistrarUsuarioPresenter(FragmentActivity activity, ICelularView celularView) {
        this.context = activity;
        this.celularView = celularView;
        this.registrarUsuarioBL = new RegistrarUsuarioBL(activity, new AccionesListener());
    }

    @Override
    public void verificarCelular(String celular, String prefijoCompleto) {
        //Si el numero de celular recibido es menor a 10 digitos
        if (celular.length() < 10) {
            verificarCelularView.errorVerificacion();
        }
        //Si si cumple los 10 digitos se manda a verificar de nuevo con el prefijo
        else {
            // The second space-separated token is the prefix: for a prefix "MX +52" and number
            // "5512345678" the BL gets "+525512345678". A prefix without a space makes prefijo[1]
            // throw ArrayIndexOutOfBoundsException.
            String[] prefijo = prefijoCompleto.split(" ");
            celular = prefijo[1] + celular;
            registrarUsuarioBL.verificarCelular(celular);
        }
    }


    @Override
    public void registrarseCorreo(String nombreCompleto, String apellidoCompleto, String correo, String clave, String confirmarClave, String smsRegistro, String tokenId, String ciudadRegistro, boolean rol) {
        //Si no se ingreso alguno de estos datos entonces no se mandará al servidor
        if (nombreCompleto.isEmpty() || apellidoCompleto.isEmpty() || correo.isEmpty() || clave.isEmpty() || confirmarClave.isEmpty() || ciudadRegistro.isEmpty())
            verificacionUsuarioView.errorVerificacionCorreo();
        else if (!clave.equals(confirmarClave))
            verificacionUsuarioView.errorVerificacionCorreo();
        else if (clave.length() < 7)
            verificacionUsuarioView.errorVerificacionCorreo();
        else {
            Usuario usuario = new Usuario();
            // First and last names are joined with one space into a single nombre field.
            usuario.nombre = nombreCompleto + " " + apellidoCompleto;
            usuario.correo = correo;
            usuario.clave = clave;
            // usuario.rol is always the client role id; the rol flag is passed separately to the
            // BL.
            usuario.rol = Constantes.Roles.CLIENTE.getId();

            registrarUsuarioBL.registrarUsuario(usuario, smsRegistro, tokenId, ciudadRegistro, rol);
        }
    }

    @Override
    public void registrarseFacebook(LoginResult loginResult, String smsRegistro, String tokenId, String ciudadRegistro, boolean rol) {
        // No checks are made here; the Facebook result goes to the BL unchanged.
        registrarUsuarioBL.registrarPorFacebook(loginResult, smsRegistro, tokenId, ciudadRegistro, rol);
    }

    @Override
    public void registrarseGoogle(GoogleSignInAccount cuenta, String smsRegistro, String tokenId, String ciudadRegistro, boolean rol) {
        registrarUsuarioBL.registrarPorGoogle(cuenta, smsRegistro, tokenId, ciudadRegistro, rol);
    }

    @Override
    public void listaCiudades() {
        registrarUsuarioBL.listaCiudades();
    }

    @Override
    public void verificarCelServ(String celular, String prefijoCompleto, String tokenId) {
        //Si el numero de celular recibido es menor a 10 digitos
        if (celular.length() < 10) {
            verificarCelularView.errorVerificacion();
        }
        //Si si cumple los 10 digitos se manda a verificar de nuevo con el prefijo
        else {
            String[] prefijo = prefijoCompleto.split(" ");
            celular = prefijo[1] + celular;
            registrarUsuarioBL.verificarCelServ(celular, tokenId);
        }
    }

    @Override
    public void verificarCodigo(String celular, String prefijoCompleto, String codigoVerificacion) {
        //Si el numero de celular recibido es menor a 10 digitos
        if (celular.length() < 10) {
            verificarCelularView.errorVerificacion();
        }
        //Si si cumple los 10 digitos se manda a verificar de nuevo con el prefijo
        else {
            String[] prefijo = prefijoCompleto.split(" ");
            celular = prefijo[1] + celular;
            registrarUsuarioBL.verificarCodigo(celular, codigoVerificacion);
        }
    }

    //Vista que recibe informacion de BL
    private class AccionesListener implements IRegistrarUsuarioListener {

        @Override
        public void registroCelVerificado(PhoneAuthCredential phoneAuthCredential) {
            verificarCelularView.registroVerificado(phoneAuthCredential);
        }

        @Override
        public void agregarIdVerificacion(String mIdVerificacion) {
            verificarCelularView.idVerificacionCel(mIdVerificacion);
        }

        @Override
        public void registroUsuarioVerificado() {
            // The client role is saved before the view is told, so it is already stored when the
            // view reacts.
            PreferencesManager.saveRoleToPrefs(context, Constantes.Roles.CLIENTE);
            verificacionUsuarioView.registroVerificado();
        }


        @Override
        public void errorVerificacionCel() {
            verificarCelularView.errorVerificacion();
        }

        @Override
        public void errorInternet() {
            // Goes to whichever view this presenter was built with.
            if (verificarCelularView != null) {
                // Checked in this order; as only one view field is set, the first non-null one is
                // the only view.
                verificarCelularView.errorInternet();
            } else if (celularView != null) {
                celularView.errorInternet();
            } else if (verificacionUsuarioView != null) {
                verificacionUsuarioView.errorInternet();
            } else if (loginArtistaView != null) {
                loginArtistaView.errorInternet();
            }
        }

        @Override
        public void errorMaximoSolicitudes() {
            // Reached when the BL reports "muchasSolicitidesCel".
            verificarCelularView.errorMaximoSolicitudes();
        }

        @Override
        public void errorVerificacionGoogle() {
            verificacionUsuarioView.errorVerificacionGoogle();
        }

        @Override
        public void errorVerificacionFacebook() {
            verificacionUsuarioView.errorVerificacionFacebook();
        }

        @Override
        public void errorVerificacionCorreo() {
            verificacionUsuarioView.errorVerificacionCorreo();
        }

        @Override
        public void celYaRegistrado() {
            verificacionUsuarioView.celYaRegistrado();
        }

        @Override
        public void listaCiudades(ArrayList<String> lista) {
            // City lists only ever go to a presenter built with an ICelularView.
            celularView.listaCiudades(lista);
        }

        @Override
        public void respuestaSMS(String respuesta) {
            // Only the verification screen acts on it; the code screen's "call me" request has
            // already told the user a call is coming.
            if (verificarCelularView != null)
                verificarCelularView.respuestaSMS(respuesta);

        }

        @Override
        public void respuestaVerificacion(String respuesta) {
            // The server's code-check answer goes to celularView's respuestaSMS; an empty string
            // means the check failed.
            celularView.respuestaSMS(respuesta);
        }
    }


}
