/*
 * Runs a sign-up wizard inside one activity, placing one fragment at a time in the container
 * fl_registro for client and artist registration. onCreate picks the first screen from the
 * "tipoRegistro" intent extra. Each listener inner class reacts to its fragment, copies the
 * entered data into the activity's fields and swaps in the next fragment. fragmentActual records
 * which step is showing, and llamarElBotonDeAtras turns that code into the previous screen.
 * Phone-verification results are cached in fields and reused when the same number comes back.
 * Google and Facebook sign-in results go through onActivityResult and AccionesFacebook to
 * opcionesRegistroFragment, so that fragment must already exist.
 */
package com.evridex.musaapp.Presentacion.Login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Componentes.DialogoDosBotones;
import com.evridex.musaapp.Presentacion.ArtistDash.ArtistDashActivity;
import com.evridex.musaapp.Presentacion.Ayuda.TerminosCondiciones.TerminosActivity;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.ChildFragments.DatosFinancierosArtistaFragment;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.ChildFragments.DatosPrincipalesArtistaPFragment;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.ChildFragments.DescripcionArtistaFragment;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.ChildFragments.ReferenciasArtistaPFragment;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Implementacion.DatosLoginArtistaFragment;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Implementacion.EstadoAprobacionFragment;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Implementacion.RegistrarVideoArtistaPFragment;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Implementacion.ResidenciaArtistaFragment;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion.CelularFragment;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion.EventosPresenter;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion.FormularioFragment;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion.IngresarCodigoFragment;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion.OpcionesRegistroFragment;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion.VerificacionFragment;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager;
import com.evridex.musaapp.Utilidades.Constantes;

import java.util.ArrayList;

/**
 * Hosts the whole registration flow and acts as the hub between its fragments. No fragment here
 * navigates by itself: each one calls back into a listener defined below, and the listener decides
 * the next screen.
 */
public class RegistroActivity extends BaseActivity{

    private static final String TAG = "RegistroActivity";
    /**
     * Created in onCreate and registered with LoginManager there. onActivityResult must forward
     * every result to it for AccionesFacebook to be called.
     */
    private CallbackManager callbackManager;

    /**
     * Values of tipoRegistro. Every switch on tipoRegistro treats both values alike except
     * registroCorreo and navegarDash, so a value outside 0 and 1 makes most steps do nothing.
     */
    public static final int TIPO_REGISTRO_CLIENTE = 0;
    public static final int TIPO_REGISTRO_ARTISTA = 1;

    /**
     * Starts as client. It becomes artist only through AccionesCelular.setRegistroArtista, and it
     * is not set from the intent extras in onCreate.
     */
    private int tipoRegistro = 0;
    /**
     * Step code read by llamarElBotonDeAtras: 1 phone, 2 verification, 3 client form, 4 artist
     * login data, 5 artist main data, 7 video, 8 video upload in progress, 9 approval status, 10
     * description, 11 bank data, 12 residence, 13 code entry, 14 registration options. It stays 0
     * until a screen is shown, and 0 falls to the default case of the back handler.
     */
    private int fragmentActual;
    private EventosPresenter eventosPresenter;

    /**
     * Some of these are built once and reused so their input survives back navigation (celular,
     * descripcion, datos financieros, video, and main data when reached through
     * mostrarDatosPrincipalesArtista). The others are rebuilt on every visit.
     */
    private CelularFragment celularFragment;
    private VerificacionFragment verificacionFragment;
    private IngresarCodigoFragment ingresarCodigoFragment;
    private OpcionesRegistroFragment opcionesRegistroFragment;
    private ResidenciaArtistaFragment residenciaArtistaFragment;
    private DatosLoginArtistaFragment datosLoginArtistaFragment;
    private DatosFinancierosArtistaFragment datosFinancierosArtistaFragment;
    private DescripcionArtistaFragment descripcionArtistaFragment;
    private DatosPrincipalesArtistaPFragment datosPrincipalesArtistaPFragment;
    private FormularioFragment formularioFragment;
    private ReferenciasArtistaPFragment referenciasArtistaPFragment;
    private RegistrarVideoArtistaPFragment registrarVideoArtistaPFragment;
    private EstadoAprobacionFragment estadoAprobacionFragment;
    private ArrayList<String> navegacion;

    /**
     * Credential and token from the last successful verification. navegarVerificacion clears them
     * when the number changes, and navegarFormulario reuses them when the fragment reports no new
     * ones.
     */
    private PhoneAuthCredential telefonoVerificado;
    private String tokenIdA;
    private String nombreArtista = "";
    private String apellidosArtista = "";
    /**
     * Holds the dial prefix followed by the number, built in navegarVerificacion.
     * mostrarVerificacionAtras strips the prefix from it again.
     */
    private String telefonoArtista = "";
    private String nombreArtisticoArtista = "";
    private String tipoDocumentoArtista = "";
    private String documentoArtista = "";
    private String correoArtista = "";
    private String nombreRef1Artista = "";
    private String telRef1Artista = "";
    private String nombreRef2Artista = "";
    private String telRef2Artista = "";
    private String videoUri = "";
    private String ciudad = "";
    private String descripcion = "";
    private String banco = "";
    private String tipoCuenta = "";
    private String ciudadCuenta = "";
    private String numeroCuenta = "";
    private String rut = "";
    private String canalYoutubeArtista = "";
    private boolean grupo;
    /**
     * Tells VerificacionFragment that the number was already verified. It is true after either
     * verification path and reset when a different number is entered.
     */
    private boolean celularVerificado = false;
    private boolean celularVerificadoCodigo = false;
    /**
     * Full text of the selected country indicator. Only its last space-separated token is used as
     * the dial prefix.
     */
    private String indicadorPais = "";
    private boolean tipoUsuario = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment container fl_registro comes from this layout, so it must be set before any
        // fragment transaction below.
        setContentView(R.layout.activity_registro);
        callbackManager = CallbackManager.Factory.create();

        // Downloadable-font request to the Google Play services font provider. The certificate
        // array lets the provider's signature be checked before EmojiCompat uses the font.
        FontRequest fontRequest = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs);

        // Use a downloadable font for EmojiCompat
        EmojiCompat.init(new FontRequestEmojiCompatConfig(this, fontRequest));

        // Registered before any screen can start a Facebook login, so the callback is in place
        // when the result arrives through callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager,new AccionesFacebook());
        eventosPresenter = new EventosPresenter(this);

        // With the extra, the screen depends on its value. "registroArtistaNuevo" also needs a
        // "telefonoArtista" extra. Any other value adds no fragment and leaves fragmentActual at
        // 0.
        if(getIntent().hasExtra("tipoRegistro")){
            switch (getIntent().getStringExtra("tipoRegistro")){
                case "registroArtistaNuevo":
                    telefonoArtista = getIntent().getExtras().getString("telefonoArtista");
                    mostrarDatosPrincipalesArtista();
                    break;
                case "registroDatosArtista":
                // These three values all land on the approval status screen. That screen's
                // listener then decides whether to continue the artist data, restart auditions or
                // leave for the dashboard.
                case "registroArtistaRechazado":
                case "registroEstadoArtistaPendiente":
                    mostrarEstadoAprobacion();
                    break;
                default:
                    break;
            }
        }else {
            // Without an extra, the flow starts at phone entry as a client registration.
            mostrarRegistroCliente();
            tipoRegistro = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only asks the VM to run garbage collection after the activity is torn down. It has no
        // effect on navigation.
        Runtime.getRuntime().gc();
    }

    /**
     * Checks CALL_PHONE before anything else. When it is granted, an ACTION_DIAL intent with a
     * tel: URI is started, but only if some activity can handle it. Otherwise the permission is
     * requested with code 2525, and the number is not dialled by this call.
     */
    private void llamarLlamada(String numero) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:"+numero));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2525);
        }
    }

    @Override
    public void onBackPressed() {
        llamarElBotonDeAtras();
    }

    /**
     * Maps fragmentActual to the screen before it. Some steps leave instead: 1 and unknown codes
     * fall back to the system back behaviour, and 9 goes to DashActivity. Steps 5 and 8 ask for
     * confirmation first. The listeners below call this method for their own back buttons, so each
     * listener relies on fragmentActual being set correctly when its screen was shown.
     */
    public void llamarElBotonDeAtras(){
        int fragActual = fragmentActual;
        switch (fragActual){
            case 1:
                super.onBackPressed();
                break;
            case 2:
                mostrarRegistroCliente();
                break;
            case 3:
            // Both form screens go back to the existing options fragment, which must already
            // exist; registroCorreo is only reached from it. fragmentActual is set to 14 by hand
            // because no mostrar method exists for this step.
            case 4:
                fragmentActual = 14;
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, opcionesRegistroFragment).commit();
                break;
            case 5:
                // Leaving the artist main data asks for confirmation. Only the large button acts:
                // it opens DashActivity with CLEAR_TASK, so this activity is removed together with
                // the rest of the task.
                mostrarDialogoDosBtn(R.drawable.ic_fondo_plateado, R.string.titulo_salir_registro, R.string.dialogo_salir_registro, R.drawable.ic_btn_cancelar, R.string.btn_continuar_cliente, R.string.btn_continuar_registro, new DialogoDosBotones.DialogoAlertaListener() {
                    @Override
                    public void botonPequenio(String msg) {

                    }

                    @Override
                    public void botonGrande(String msg) {
                        Intent intent = new Intent(RegistroActivity.this, DashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case 6:
            case 7:
                mostrarDatosPrincipalesArtista();
                break;
            case 8:
                // Step 8 means a video upload is running. Here the small button stops the download
                // through the video fragment and goes back to main data, while the large button
                // keeps the upload going.
                mostrarDialogoDosBtn(R.drawable.ic_fondo_plateado,
                        R.string.titulo_cancelar_descarga,
                        R.string.descr_cancelar_descarga,
                        R.drawable.ic_btn_cancelar,
                        R.string.btn_continuar_descarga,
                        R.string.btn_cancelar_descarga,
                        new DialogoDosBotones.DialogoAlertaListener() {
                            @Override
                            public void botonPequenio(String msg) {
                                registrarVideoArtistaPFragment.pararDescarga();
                                mostrarDatosPrincipalesArtista();
                            }

                            @Override
                            public void botonGrande(String msg) {

                            }
                        });
                break;
            case 9:
                Intent intent = new Intent(this, DashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            // From the description step the approval screen is rebuilt, not reused, because
            // mostrarEstadoAprobacion always creates a new instance.
            case 10:
                mostrarEstadoAprobacion();
                break;
            case 11:
                mostrarDescripcion();
                break;
            case 12:
                mostrarInfoBancaria();
                break;
            case 13:
                mostrarRegistroCliente();
                break;
            // From the options step the verification screen is rebuilt with the saved indicator
            // and the verified flag, so an already verified number is not asked for again.
            case 14:
                mostrarVerificacionAtras();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates a new approval fragment each time and sets step 9. A back press at step 9 leaves for
     * DashActivity.
     */
    private void mostrarEstadoAprobacion(){
        fragmentActual = 9;
        estadoAprobacionFragment = EstadoAprobacionFragment.newInstance();
        estadoAprobacionFragment.listener = new AccionesEstadoAprobacion();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, estadoAprobacionFragment).commit();
    }
    /**
     * Reuses the single phone fragment so the typed number survives coming back. Step 1 means a
     * back press here leaves the activity.
     */
    private void mostrarRegistroCliente(){
        fragmentActual = 1;
        if(celularFragment == null){
            celularFragment = CelularFragment.newInstance();
            celularFragment.listener = new AccionesCelular();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, celularFragment).commit();
    }
    private void mostrarVerificacionAtras(){
        fragmentActual = 2;
        // telefonoArtista already carries the prefix; the fragment takes the bare number.
        String[] indicadores = indicadorPais.split(" +");
        verificacionFragment = VerificacionFragment.newInstance(telefonoArtista.substring(indicadores[indicadores.length - 1].length()), indicadorPais, celularVerificado);
        verificacionFragment.listener = new AccionesVerificacion();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, verificacionFragment).commit();
    }
    /**
     * Shared entry to the artist main-data step. It is used from onCreate, from the back handler
     * and from several listeners.
     */
    private void mostrarDatosPrincipalesArtista(){
        try {
            FirebaseAuth.getInstance().getCurrentUser().getEmail();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Created once here with its listener, so data typed earlier is still shown on return.
        // navegarDash in AccionesOpcionesRegistro replaces this field with a fresh instance.
        if(datosPrincipalesArtistaPFragment == null){
            datosPrincipalesArtistaPFragment = DatosPrincipalesArtistaPFragment.newInstance();
            datosPrincipalesArtistaPFragment.listener = new AccionesDatosPrincipalesArtista();
        }
        fragmentActual = 5;
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, datosPrincipalesArtistaPFragment).commit();
    }
    /**
     * Expects descripcionArtistaFragment to have been built by
     * AccionesEstadoAprobacion.navegarRegistroArtista. It is reached only by going back from step
     * 11.
     */
    private void mostrarDescripcion(){
        fragmentActual = 10;
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, descripcionArtistaFragment).commit();
    }
    /**
     * Expects datosFinancierosArtistaFragment to have been built by
     * AccionesDescripcionArtista.navegarDatosFinancieros. It is reached only by going back from
     * step 12.
     */
    private void mostrarInfoBancaria(){
        fragmentActual = 11;
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, datosFinancierosArtistaFragment).commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1120 is treated as a Google sign-in result. The account is handed to the
        // options fragment for either registration type, and a failed sign-in is only logged.
        if(requestCode == 1120){
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            try{
                GoogleSignInAccount account = task.getResult(ApiException.class);
                switch (tipoRegistro){
                    case TIPO_REGISTRO_CLIENTE:
                    case TIPO_REGISTRO_ARTISTA:
                        opcionesRegistroFragment.registrarseGoogle(account);
                        break;
                }

            }catch (ApiException e){
                // The ApiException status code indicates the detailed failure reason.
                Log.w("fallo", "Google sign in failed", e);
            }
        }
        // Runs for every request code, after the Google branch, so Facebook login results reach
        // AccionesFacebook through the registered callbackManager.
        callbackManager.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /************************* ACCIONES CELULAR ********************************/
    private class AccionesCelular implements CelularFragment.CelularFragmentListener{

        /**
         * Called from step 1, so the back handler's case 1 leaves the activity.
         */
        @Override
        public void navegarInicioSesion() {
            llamarElBotonDeAtras();
        }

        @Override
        public void setRegistroArtista() {
            tipoRegistro = TIPO_REGISTRO_ARTISTA;
        }

        @Override
        public void setRegistroCliente() {
            tipoRegistro = TIPO_REGISTRO_CLIENTE;
        }

        @Override
        public void navegarVerificacion(String celular, String indicador, String ciudad) {
            String[] indicadores = indicador.split(" +");
            String celularNuevo = indicadores[indicadores.length - 1]+""+celular;
            if(tipoRegistro == TIPO_REGISTRO_CLIENTE){
                loguearEvento("celular_ingresado", "Cliente ingresó celular para verificación");
            }else {
                loguearEvento("celular_ingresado", "Artista verificando celular para verificación");
            }

            if(!celularNuevo.equals(telefonoArtista)){
                celularVerificado = false;
                telefonoVerificado = null;
                tokenIdA = null;
            }else {
                telefonoArtista = indicadores[indicadores.length - 1]+""+celular;
            }

            fragmentActual = 2;
            indicadorPais = indicador;
            RegistroActivity.this.ciudad = ciudad;
            verificacionFragment = VerificacionFragment.newInstance(celular, indicador, celularVerificado);
            verificacionFragment.listener = new AccionesVerificacion();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, verificacionFragment).commit();
        }

        @Override
        public void navegarTerminos() {
            loguearEvento("ver_terminos_condiciones", "Usuario leyendo términos y condiciones");
            Intent intent = new Intent(RegistroActivity.this, TerminosActivity.class);
            startActivity(intent);
        }
    }

    /************************* ACCIONES VERIFICACIÓN ********************************/
    private class AccionesVerificacion implements VerificacionFragment.VerificacionFragmentListener{
        @Override
        public void navegarFormulario(PhoneAuthCredential phoneAuthCredential, String token, String telefono) {
            loguearEvento("celular_verificado", "El celular del usuario fue verificado");
            telefonoArtista = telefono;
            if(phoneAuthCredential == null && token == null){
                if(telefonoVerificado != null && tokenIdA != null){
                    switch (tipoRegistro){
                        case TIPO_REGISTRO_CLIENTE:
                        case TIPO_REGISTRO_ARTISTA:
                            fragmentActual = 14;
                            // The SMS code of the credential, not the phone number, is passed as
                            // the first argument when a credential exists.
                            opcionesRegistroFragment = OpcionesRegistroFragment.newInstance(telefonoVerificado.getSmsCode(), tokenIdA, ciudad, tipoRegistro == TIPO_REGISTRO_ARTISTA ? true : false);
                            opcionesRegistroFragment.listener = new AccionesOpcionesRegistro();
                            getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, opcionesRegistroFragment).commit();
                            break;
                        default:
                            break;
                    }
                }else {

                    switch (tipoRegistro){
                        case TIPO_REGISTRO_CLIENTE:
                        case TIPO_REGISTRO_ARTISTA:
                            fragmentActual = 14;
                            opcionesRegistroFragment = OpcionesRegistroFragment.newInstance(telefonoArtista,"server", ciudad, tipoRegistro == TIPO_REGISTRO_ARTISTA ? true : false);
                            opcionesRegistroFragment.listener = new AccionesOpcionesRegistro();
                            getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, opcionesRegistroFragment).commit();
                            break;
                        default:
                            break;
                    }
                }
            }else {

                telefonoVerificado = phoneAuthCredential;
                tokenIdA = token;
                celularVerificado = true;

                switch (tipoRegistro){
                    case TIPO_REGISTRO_CLIENTE:
                    case TIPO_REGISTRO_ARTISTA:
                        fragmentActual = 14;
                        opcionesRegistroFragment = OpcionesRegistroFragment.newInstance(phoneAuthCredential.getSmsCode(), token, ciudad, tipoRegistro == TIPO_REGISTRO_ARTISTA ? true : false);
                        opcionesRegistroFragment.listener = new AccionesOpcionesRegistro();
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, opcionesRegistroFragment).commit();
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void navegarCelular() {
            llamarElBotonDeAtras();
        }

        @Override
        public void ingresarCodigo(String celular, String indicador) {
            loguearEvento("ingresar_codigo_verificacion", "El usuario seleccionó la opción para ingresar el código con twilio");
            fragmentActual = 13;
            ingresarCodigoFragment = IngresarCodigoFragment.newInstance(celular, indicador);
            ingresarCodigoFragment.listener = new AccionesIngresarCodigoFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, ingresarCodigoFragment).commit();
        }
    }

    /************************* ACCIONES INGRESAR CODIGO ********************************/
    private class AccionesIngresarCodigoFragment implements IngresarCodigoFragment.CelularFragmentListener{
        @Override
        public void celularVerificado(String telefono) {
            if(tipoRegistro == TIPO_REGISTRO_CLIENTE){
                loguearEvento("sign_up", "Celular de usuario verficado con twilio");
            }else {
                loguearEvento("sign_up", "Celular de artista verficado con twilio");
            }
            telefonoArtista = telefono;
            celularVerificado = true;
            celularVerificadoCodigo = true;
            switch (tipoRegistro){
                case TIPO_REGISTRO_CLIENTE:
                case TIPO_REGISTRO_ARTISTA:
                    fragmentActual = 14;
                    opcionesRegistroFragment = OpcionesRegistroFragment.newInstance(telefono, "server", ciudad, tipoRegistro == TIPO_REGISTRO_ARTISTA ? true : false);
                    opcionesRegistroFragment.listener = new AccionesOpcionesRegistro();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, opcionesRegistroFragment).commit();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void verificacionFallida() {
            mostrarRegistroCliente();
        }
    }



    /************************* ACCIONES OPCIONES DE REGISTRO ********************************/
    class AccionesOpcionesRegistro implements OpcionesRegistroFragment.OpcionesFragmentListener{

        @Override
        public void navegarDash() {
            switch (tipoRegistro){
                case TIPO_REGISTRO_ARTISTA:
                    fragmentActual = 5;
                    datosPrincipalesArtistaPFragment = DatosPrincipalesArtistaPFragment.newInstance();
                    datosPrincipalesArtistaPFragment.listener = new AccionesDatosPrincipalesArtista();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, datosPrincipalesArtistaPFragment).commit();
                    break;
                case TIPO_REGISTRO_CLIENTE:
                    PreferencesManager.saveRoleToPrefs(RegistroActivity.this, Constantes.Roles.CLIENTE);
                    Intent intent = new Intent(RegistroActivity.this, DashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void navegarCel() {
            mostrarRegistroCliente();
        }

        @Override
        public void navegarLogin() {
            finish();
        }

        @Override
        public void registroCorreo() {

            switch (tipoRegistro){
                case TIPO_REGISTRO_CLIENTE:
                    fragmentActual = 3;

                    formularioFragment = FormularioFragment.newInstance(telefonoVerificado == null ? telefonoArtista : telefonoVerificado.getSmsCode(), tokenIdA != null ? tokenIdA : "server", ciudad, tipoRegistro == TIPO_REGISTRO_ARTISTA ? true : false);
                    formularioFragment.listener = new AccionesFormulario();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, formularioFragment).commit();
                    break;
                case TIPO_REGISTRO_ARTISTA:
                    fragmentActual = 4;
                    datosLoginArtistaFragment = DatosLoginArtistaFragment.newInstance(telefonoVerificado == null ? telefonoArtista : telefonoVerificado.getSmsCode(), tokenIdA != null ? tokenIdA : "server", ciudad, tipoRegistro == TIPO_REGISTRO_ARTISTA ? true : false);
                    datosLoginArtistaFragment.listener = new AccionesDatosLoginArtista();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, datosLoginArtistaFragment).commit();
                    break;
                default:
                    break;
            }
        }
    }

    /************************* ACCIONES FORMULARIO CLIENTE ********************************/
    private class AccionesFormulario implements FormularioFragment.FormularioFragmentListener{
        @Override
        public void navegarDash() {
            if(tipoRegistro == TIPO_REGISTRO_CLIENTE){
                loguearEvento("sign_up", "Usuario registrado con correo y contraseña");
            }else {
                loguearEvento("sign_up", "Artista registrado con correo y contraseña");
            }
            PreferencesManager.saveRoleToPrefs(RegistroActivity.this, Constantes.Roles.CLIENTE);
            Intent intent = new Intent(RegistroActivity.this, DashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        @Override
        public void navegarCel() {
            llamarElBotonDeAtras();
        }

        @Override
        public void navegarLogin() {
            finish();
        }
    }

    /*********************ACCIONES DATOS LOGIN ARTISTA********************************/
    private class AccionesDatosLoginArtista implements DatosLoginArtistaFragment.DatosLoginArtistaListener{
        @Override
        public void navegarDatosPrincipalesArtista() {
            loguearEvento("sign_up", "Artista registrado con correo y contraseña");
            mostrarDatosPrincipalesArtista();
        }

        @Override
        public void navegarCel() {
            llamarElBotonDeAtras();
        }

        @Override
        public void navegarInicioRegistro() {
            Intent intent = new Intent(RegistroActivity.this, RegistroActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /*********************ACCIONES DATOS PRINCIPALES ARTISTA********************************/
    private class AccionesDatosPrincipalesArtista implements DatosPrincipalesArtistaPFragment.DatosPrincipalesArtistaListener{

        @Override
        public void navegarDashCliente() {
            llamarElBotonDeAtras();
        }

        @Override
        public void navegarReferenciasArtista(String tipoDoc, String documento, String correo, String nombre, String nombreArtistico, String canal) {
            tipoDocumentoArtista = tipoDoc;
            documentoArtista = documento;
            correoArtista = correo;
            nombreArtista = nombre;
            nombreArtisticoArtista = nombreArtistico;
            canalYoutubeArtista = canal;
            loguearEvento("datos_principales_artista", "El artista ingresó sus datos principales");
            if(registrarVideoArtistaPFragment == null){
                // Built only on the first pass, so a recorded video is kept when the artist
                // comes back to this step.
                registrarVideoArtistaPFragment = RegistrarVideoArtistaPFragment.newInstance(nombreArtista,
                        nombreArtisticoArtista,
                        tipoDocumentoArtista,
                        documentoArtista,
                        correoArtista,
                        telefonoArtista,
                        canalYoutubeArtista);
                registrarVideoArtistaPFragment.listener = new AccionesRegistrarVideo();
            }else{
                // Later passes hand the latest main data to its arguments, which videoSubido reads.
                registrarVideoArtistaPFragment.getArguments().putAll(RegistrarVideoArtistaPFragment.newInstance(nombreArtista,
                        nombreArtisticoArtista, tipoDocumentoArtista, documentoArtista, correoArtista,
                        telefonoArtista, canalYoutubeArtista).getArguments());
            }
            // Step 7 sends a back press to main data without a dialog; step 8 is set only while an
            // upload runs.
            fragmentActual = 7;
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, registrarVideoArtistaPFragment).commit();

        }
    }

    /*********************ACCIONES REFERENCIAS ARTISTA********************************/
    private class AccionesReferenciasArtista implements ReferenciasArtistaPFragment.ReferenciasArtistaListener{
        @Override
        public void navegarDatosPrincipales(String nombreRF1, String telRef1, String nombreRef2, String telRef2, String canalYoutube) {
            nombreRef1Artista = nombreRF1;
            telRef1Artista = telRef1;
            nombreRef2Artista = nombreRef2;
            telRef2Artista = telRef2;
            canalYoutubeArtista = canalYoutube;
            llamarElBotonDeAtras();
        }

        @Override
        public void navegarGrabarTalento(String nombreRF1, String telRef1, String nombreRef2, String telRef2, String canalYoutube) {

        }
    }


    /*************************ACCIONES REGISTRAR VIDEO***********************/
    private class AccionesRegistrarVideo implements RegistrarVideoArtistaPFragment.RegistrarVideoArtistaListener{
        @Override
        public void navegarReferencias() {
            llamarElBotonDeAtras();
        }

        @Override
        public void navegarEstadoAprobacion() {
            loguearEvento("video_registrado", "El artista envió un video para una audición");
            fragmentActual = 9;
            estadoAprobacionFragment = EstadoAprobacionFragment.newInstance();
            estadoAprobacionFragment.listener = new AccionesEstadoAprobacion();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, estadoAprobacionFragment).commit();
        }

        @Override
        public void navegarAvisoSubida() {
            fragmentActual = 8;
        }

        @Override
        public void mostrarAviso() {
            fragmentActual = 8;
            llamarElBotonDeAtras();
        }

        @Override
        public void referenciaFBS(String URL) {

        }
    }

    /*************************ACCIONES ESTADO APROBACION***********************/
    private class AccionesEstadoAprobacion implements EstadoAprobacionFragment.EstadoAprobacionListener{
        @Override
        public void navegarDashCliente(boolean esCliente) {
            if(esCliente){
                PreferencesManager.saveRoleToPrefs(RegistroActivity.this, Constantes.Roles.CLIENTE);
            }
            Intent intent = new Intent(RegistroActivity.this, DashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

        @Override
        public void navegarRegistroArtista() {
            loguearEvento("artista_aprovado", "El artista continua con su registro después de ser aprobado");
            fragmentActual = 10;
            if(descripcionArtistaFragment == null){
                descripcionArtistaFragment = DescripcionArtistaFragment.newInstance();
                descripcionArtistaFragment.listener = new AccionesDescripcionArtista();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, descripcionArtistaFragment).commit();
        }

        @Override
        public void navegarRegistroAudiciones() {
            mostrarDatosPrincipalesArtista();
        }
    }

    /*****************ACCIONES DESCRIPCIÓN ARTISTA******************/
    private class AccionesDescripcionArtista implements DescripcionArtistaFragment.DescripcionArtistaListener {
        @Override
        public void navegarDatosFinancieros(boolean isGrupo, String DESCRIPCION_ARTISTA) {
            loguearEvento("artista_descripcion", "El artista agregó su nombre artistico y su descripción ");
            grupo = isGrupo;
            descripcion = DESCRIPCION_ARTISTA;
            fragmentActual = 11;
            if(datosFinancierosArtistaFragment == null){
                datosFinancierosArtistaFragment = DatosFinancierosArtistaFragment.newInstance();
                datosFinancierosArtistaFragment.listener = new AccionesDatosFinancieros();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, datosFinancierosArtistaFragment).commit();
        }

        @Override
        public void navegarAtras(boolean isGrupo) {
            grupo = isGrupo;
            llamarElBotonDeAtras();
        }
    }

    /*****************ACCIONES DATOS FINANCIEROS ARTISTA******************/
    private class AccionesDatosFinancieros implements DatosFinancierosArtistaFragment.DatosFinancioerosListener{
        @Override
        public void navegarResidenciaArtista(final String BANCO, final String TIPO_DE_CUENTA , final String CIUDAD_BANCO_ARTISTA , final String NUM_CUENTA) {
            loguearEvento("artista_datos_finacieros", "El artista ingresó los datos financieros");
            banco = BANCO;
            tipoCuenta = TIPO_DE_CUENTA;
            ciudadCuenta = CIUDAD_BANCO_ARTISTA;
            numeroCuenta = NUM_CUENTA;
            // Created on every pass, with !grupo and the latest bank data.
            residenciaArtistaFragment = ResidenciaArtistaFragment
                    .newInstance(
                            !grupo,
                            descripcion,
                            BANCO,
                            TIPO_DE_CUENTA,
                            CIUDAD_BANCO_ARTISTA,
                            NUM_CUENTA);
            residenciaArtistaFragment.listener = new AccionesResidencia();
            fragmentActual = 12;
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_registro, residenciaArtistaFragment).commit();
        }

        @Override
        public void navegarDescripcionArtista(String BANCO, String TIPO_DE_CUENTA, String CIUDAD_BANCO_ARTISTA, String NUM_CUENTA) {
            banco = BANCO;
            tipoCuenta = TIPO_DE_CUENTA;
            ciudadCuenta = CIUDAD_BANCO_ARTISTA;
            numeroCuenta = NUM_CUENTA;
            llamarElBotonDeAtras();
        }
    }

    /*****************ACCIONES RESIDENCIA ARTISTA******************/
    private class AccionesResidencia implements ResidenciaArtistaFragment.ResidenciaArtistaListener{

        @Override
        public void navegarDatosFinancieros() {
            llamarElBotonDeAtras();
        }

        @Override
        public void navegarDashArtista() {
            loguearEvento("artista_informacion_residencia", "El artista ingresó su información de residencia y finalizó su registro");
            SharedPreferences pref = getSharedPreferences("DocumentoDash",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("Dash-"+FirebaseAuth.getInstance().getUid(),"DashMusico");
            editor.commit();
            Intent intent = new Intent(RegistroActivity.this, ArtistDashActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Receives Facebook login results through callbackManager. A success goes to the current
     * options fragment; a cancel or error shows a one-button retry dialog that takes no further
     * action.
     */
    private class AccionesFacebook implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(LoginResult loginResult) {
            switch (tipoRegistro){
                case TIPO_REGISTRO_CLIENTE:
                case TIPO_REGISTRO_ARTISTA:
                    // Expects opcionesRegistroFragment to exist, which holds once step 14 has been
                    // shown.
                    opcionesRegistroFragment.registarseFacebook(loginResult);
                    break;
            }
        }

        @Override
        public void onCancel() {
            mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado,
                    R.string.intenta_de_nuevo,
                    R.string.can_ini_facebook,
                    R.drawable.ic_error,
                    R.string.reintentar,
                    msg -> {});
        }

        @Override
        public void onError(FacebookException error) {
            mostrarDialogoUnBtn(R.drawable.ic_fondo_dorado,
                    R.string.intenta_de_nuevo,
                    R.string.err_ini_facebook,
                    R.drawable.ic_error, R.string.reintentar,
                    msg -> {});
        }
    }


}
