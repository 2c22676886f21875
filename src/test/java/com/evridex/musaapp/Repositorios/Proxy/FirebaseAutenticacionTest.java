/*
 * Tests email sign-in and SMS-based registration through proxies built on a real Robolectric
 * activity. One Recibidos collects each outcome. On failure the tag carries the reason, not the
 * caller's tag. Registration is checked end to end by reading the stored user back through
 * RepoPagos.informacionCliente.
 */
package com.evridex.musaapp.Repositorios.Proxy;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPagos;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class FirebaseAutenticacionTest extends BackendBase {

    private static final String CELULAR = "+573001234567";

    /**
     * setup() takes the activity through create, start and resume, so each proxy gets a running
     * activity.
     */
    private AppCompatActivity actividad() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static Usuario usuario(String correo, String clave) {
        Usuario u = new Usuario();
        u.nombre = "Camila Pérez";
        u.correo = correo;
        u.clave = clave;
        return u;
    }

    @Test
    public void iniciarSesionCorreoDistingueCorreoDesconocidoYClaveErrada() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("camila@correo.example", "clave123");
        String uid = FirebaseAuth.getInstance().getUid();
        // Signs out after creating the account so that every attempt below starts with nobody
        // signed in. The uid is kept to compare later.
        FirebaseAuth.getInstance().signOut();
        FirebaseAutenticacion auth = new FirebaseAutenticacion(actividad());

        Recibidos r = new Recibidos();
        // All three attempts share one listener and the tag "login". The two failures come back
        // tagged correoDesconocido and informacionPersonalIncorrecta, which tells an unknown email
        // apart from a wrong password.
        auth.iniciarSesionCorreo(usuario("nadie@correo.example", "clave123"), r, "login");
        esperar();
        auth.iniciarSesionCorreo(usuario("camila@correo.example", "otraClave"), r, "login");
        esperar();
        auth.iniciarSesionCorreo(usuario("camila@correo.example", "clave123"), r, "login");
        esperar();

        assertEquals(Arrays.asList("falla:correoDesconocido", "falla:informacionPersonalIncorrecta", "exito:login"), r.eventos);
        // ultimo is the Usuario from the successful sign-in, and its uidDocumento must be the uid
        // of the account created above.
        assertEquals(uid, ((Usuario) r.ultimo()).uidDocumento);
    }

    @Test
    public void registroConCodigoSmsGuardaElUsuarioConSuCelular() {
        FirebaseRegistro registro = new FirebaseRegistro(actividad());
        Recibidos r = new Recibidos();
        // verificarCelular answers with the tag codigoSMS instead of "validarCel", and its payload
        // is the verification id used for registration.
        registro.verificarCelular(CELULAR, r, "validarCel");
        esperar();
        assertEquals(Arrays.asList("exito:codigoSMS"), r.eventos);
        String idVerificacion = (String) r.ultimo();

        registro.registrarUsuario(usuario("camila@correo.example", "clave1234"), PhoneAuthProvider.ultimoCodigo(CELULAR),
                idVerificacion, "Bogotá", false, r, "registro");
        esperar();
        // Index 1, because index 0 already holds exito:codigoSMS.
        assertEquals("exito:registro", r.eventos.get(1));

        Recibidos guardado = new Recibidos();
        new RepoPagos(app).informacionCliente(FirebaseAuth.getInstance().getUid(), guardado, "usuario");
        esperar();
        Usuario u = (Usuario) guardado.ultimo();
        assertEquals(CELULAR, u.celular);
        assertEquals("Camila Pérez", u.nombre);
        assertEquals("Bogotá", u.ciudad);
    }

    @Test
    public void registroConCodigoErradoFallaConCelYaRegistrado() {
        FirebaseRegistro registro = new FirebaseRegistro(actividad());
        Recibidos r = new Recibidos();
        registro.verificarCelular(CELULAR, r, "validarCel");
        esperar();
        // Picks a code that differs from the issued one: if the issued code is "000000" it uses
        // "111111", otherwise "000000".
        String otroCodigo = PhoneAuthProvider.ultimoCodigo(CELULAR).equals("000000") ? "111111" : "000000";

        registro.registrarUsuario(usuario("camila@correo.example", "clave1234"), otroCodigo, (String) r.ultimo(),
                "Bogotá", false, r, "registro");
        esperar();
        // A wrong SMS code is reported with the tag celYaRegistrado.
        assertEquals(Arrays.asList("exito:codigoSMS", "falla:celYaRegistrado"), r.eventos);
    }
}
