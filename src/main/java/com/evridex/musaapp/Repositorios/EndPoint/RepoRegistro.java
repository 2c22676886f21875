/*
 * Routes sign-up work to several services. Phone checks and code verification go to cloud
 * functions, phone verification and email, Facebook or Google registration go to FirebaseRegistro,
 * the city list comes from Firestore, and a sign-up event is logged to Firebase Analytics. Every
 * proxy is built in the constructor from the same Context. Results reach the caller through the
 * IProductionListener and path strings passed along.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evridex.musaapp.Modelos.Ciudades;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseRegistro;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RepoRegistro {
    /**
     * Repositorio requerido para hacer el registro del usuario.
     */

    private FirebaseAnalytics analytics;

    private Context context;
    private FirebaseRegistro registroFirebase;
    private FirebaseFireStoreDB fireStoreDB;
    private FirebaseCloudFunctions functions;

    /**
     * The Context must be an AppCompatActivity because FirebaseRegistro receives it cast; any
     * other Context makes the constructor throw ClassCastException.
     */
    public RepoRegistro(Context context) {
        this.context = context;
        this.registroFirebase = new FirebaseRegistro((AppCompatActivity) context);
        this.fireStoreDB = new FirebaseFireStoreDB(context);
        this.functions = new FirebaseCloudFunctions(context);
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Reads the fixed document recursos/ciudades, mapped to Ciudades.
     */
    public void listaCiudades( IProductionListener adaptador, String path){
        LinkedHashMap rutas = new LinkedHashMap();
        rutas.put("recursos","ciudades");
        fireStoreDB.consultarDocumento(rutas,adaptador,path, Ciudades.class);
    }

    public void solicitarCodigo(String celular,IProductionListener adaptador, String path){

    }
    /**
     * Sends celular and tipo as the parameter map of the verificarCelular cloud function. It pairs
     * with verificarCodigoServidor, which sends the same celular together with a codigo to
     * revisarCodigo.
     */
    public void verificarCelServidor(String celular,String tipo,IProductionListener adaptador, String path){
        Map mapParams=new HashMap();
        mapParams.put("celular",celular);
        mapParams.put("tipo",tipo);
        functions.verificarCelular(mapParams,adaptador,path);
    }

    public void verificarCodigoServidor(String celular, String codigo,IProductionListener adaptador, String path){
        Map mapParams=new HashMap();
        mapParams.put("celular",celular);
        mapParams.put("codigo",codigo);
        functions.revisarCodigo(mapParams,adaptador,path);
    }

    /**
     * Unlike verificarCelServidor, this goes through FirebaseRegistro rather than a cloud
     * function.
     */
    public void verificarCelular(String celular, IProductionListener adaptador, String path) {
        registroFirebase.verificarCelular(celular, adaptador, path);
    }

    /**
     * Forwards every argument unchanged; path and pathRegistroFirebase are two separate tags
     * handed to FirebaseRegistro.
     */
    public void registrarUsuario(Usuario usuario, String email, String password, String path,
                                 boolean esInteligente, IProductionListener adaptador, String pathRegistroFirebase) {

        registroFirebase.registrarUsuario(usuario, email, password, path, esInteligente, adaptador, pathRegistroFirebase);
    }


    /**
     * Forwards the Facebook LoginResult along with the three path tags; method is passed on and
     * not used here.
     */
    public void registarPorFacebook(LoginResult loginResult, String pathFacebook, String path, String pathRegistroFirebase, boolean esInteligente, IProductionListener adaptador, String method) {

        registroFirebase.registrarPorFacebook(loginResult,pathFacebook, path,pathRegistroFirebase,esInteligente,adaptador,method);

    }

    /**
     * Same forwarding as the Facebook route, with a GoogleSignInAccount in place of the
     * LoginResult.
     */
    public void registrarPorGoogle(GoogleSignInAccount cuenta, String pathGmail, String path, String pathRegistroFirebase, boolean esInteligente, IProductionListener adaptador, String method) {
        registroFirebase.registrarPorGoogle(cuenta,pathGmail,path,pathRegistroFirebase,esInteligente,adaptador,method);
    }



    /**
     * Always logs the standard SIGN_UP event with METHOD set to "phone_number". The event, method
     * and reserva arguments go only to the verbose log, never to Analytics.
     */
    public void enviarEvento(String event, String method, String reserva){
        // Registro del metodo con el que se registro el cliente
        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.METHOD, "phone_number");

        analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
        Log.v("Eventos","Evento registrado :D");
        Log.v("evento: " ,event);
        Log.v("parametro: ",method);
        Log.v("vaor: ",reserva);

    }


    /**
     * Only the Firestore proxy is stopped; the cloud functions, registration and analytics objects
     * have no stop call here.
     */
    public void stopListener() {
        fireStoreDB.stopListener();
    }


}
