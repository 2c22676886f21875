/*
 * Registration operations extending IBaseBL: phone checks, code checks, a status-based phone
 * check, sign-up via Facebook, Google or Usuario data, and cities.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.evridex.musaapp.Base.IBaseBL;
import com.evridex.musaapp.Modelos.Usuario;

public interface IRegistrarUsuarioBL extends IBaseBL {
    void verificarCelular(String cel);
    void verificarCodigo(String verificationId, String numeroTelefono);
    /**
     * Takes a status and a number, while the presenter's verificarCelServ takes a number, a
     * dialling code and a channel.
     */
    void verificarCelServ(String status, String cel);
    void registrarPorFacebook(LoginResult loginResult, String nombre, String apellido, String indicativo, boolean isChecked);
    void registrarPorGoogle(GoogleSignInAccount account, String correo, String nombre, String apellido, boolean isChecked);
    void registrarUsuario(Usuario usuario, String celular, String clave, String tipoDocumento, boolean isChecked);
    void listaCiudades();
}
