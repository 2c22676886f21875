package com.evridex.musaapp.Repositorios.Proxy;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.gson.Gson;
import com.mercadopago.android.px.model.Customer;
import com.evridex.musaapp.Modelos.Rutas;
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener;

import java.util.Map;

/**
 * Thin client over Firebase callable functions. Every method except actualizarCodigo checks
 * connectivity first and reports "NoInternet" without calling the function. The Task returned by
 * continueWith is discarded, so the listener is the only channel for results. The continuation's
 * return value is never seen by callers.
 */
public class FirebaseCloudFunctions extends BaseProxy {

    private FirebaseFunctions functions;

    private String TAG = "FirebaseAutenticacion";
    private AppCompatActivity activity;



    public FirebaseCloudFunctions(Context context) {
        super(context);
        this.context = context;
        functions = FirebaseFunctions.getInstance();
    }

    /**
     * Calls "terminarShowCliente" and expects a string result. Any failure is reported as
     * "errorTerminarShow".
     */
    public void terminarShowCliente(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("terminarShowCliente")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HttpsCallableResult result = task.getResult();
                        // If the function returns anything other than a string, this cast throws
                        // and the call is reported as a failure.
                        String jsonResult = (String) result.getData();


                        // The same try also covers listener.exito. If the listener throws, the
                        // catch below also calls falla after exito already ran.
                        listener.exito(etiqueta,jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla("errorTerminarShow");
                        return e.getMessage();
                    }
                });


    }

    /**
     * Calls "terminarShowMusico" and expects a string result. Any failure is reported as
     * "errorTerminarShow".
     */
    public void terminarShowMusico(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("terminarShowMusico")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();


                        listener.exito(etiqueta,jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla("errorTerminarShow");
                        return e.getMessage();
                    }
                });


    }

    /**
     * Calls "verificarCelular" and expects a string result. A failure is reported with the label
     * itself as the code, so callers tell failures apart by label.
     */
    public void verificarCelular(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("verificarCelular")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();


                        listener.exito(etiqueta,jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla(etiqueta);
                        return e.getMessage();
                    }
                });
    }

    /**
     * Calls "actualizarToken" with no connectivity check and no listener. The outcome, success or
     * failure, is discarded.
     */
    public void actualizarCodigo(Map userInfo) {
        functions
                .getHttpsCallable("actualizarToken")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();
                        return jsonResult;
                    } catch (Exception e) {

                        return e.getMessage();
                    }
                });
    }

    /**
     * Calls "revisarCodigoCel" and expects a string result. A failure is reported with the label
     * itself as the code.
     */
    public void revisarCodigo(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("revisarCodigoCel")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();


                        listener.exito(etiqueta,jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla(etiqueta);
                        return e.getMessage();
                    }
                });
    }

    /**
     * Calls "agregarMusico". The result is serialized only for the return value, and the listener
     * gets null on success. Any failure is reported as "errorTerminarShow".
     */
    public void agregarMusico(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("agregarMusico")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = new Gson().toJson(result.getData());


                        listener.exito(etiqueta,null);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla("errorTerminarShow");
                        return e.getMessage();
                    }
                });


    }


    /**
     * Calls "armarShowMusicos" and expects a string result. Any failure is reported as
     * "errorTerminarShow".
     */
    public void enviarSolicitudMusicos(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("armarShowMusicos")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        Gson gson = new Gson();
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();


                        listener.exito(etiqueta, jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla("errorTerminarShow");
                        return e.getMessage();
                    }
                });


    }

    /**
     * Calls "pagoMusicoYa" and expects a string result. A failure is reported with the label as
     * the code.
     */
    public void pagarArtistaPedirYa(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("pagoMusicoYa")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        Gson gson = new Gson();
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();


                        listener.exito(etiqueta, jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla(etiqueta);
                        return e.getMessage();
                    }
                });


    }

    /**
     * Calls "pagoMusicoReserva" and expects a string result. A failure is reported with the label
     * as the code.
     */
    public void pagarArtistaReserva(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("pagoMusicoReserva")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        Gson gson = new Gson();
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();


                        listener.exito(etiqueta, jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla(etiqueta);
                        return e.getMessage();
                    }
                });


    }


    /**
     * Calls "aplazarShow" and expects a string result. A failure is reported with the label as the
     * code.
     */
    public void pagarAplzar(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("aplazarShow")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        Gson gson = new Gson();
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();


                        listener.exito(etiqueta, jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla(etiqueta);
                        return e.getMessage();
                    }
                });


    }

    /**
     * Calls "mandarNotificacion" and expects a string result. A failure is reported with the label
     * as the code.
     */
    public void mandarNotificacion(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("mandarNotificacion")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        Gson gson = new Gson();
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();


                        listener.exito(etiqueta, jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla(etiqueta);
                        return e.getMessage();
                    }
                });


    }

    /**
     * Calls "mandarNotificacionChat" and expects a string result. A failure is reported with the
     * label as the code.
     */
    public void mandarNotificacionChat(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("mandarNotificacionChat")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        Gson gson = new Gson();
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();


                        listener.exito(etiqueta, jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla(etiqueta);
                        return e.getMessage();
                    }
                });


    }


    /**
     * Calls "crearChatSoporte" and expects a string result. A failure is reported with the label
     * as the code.
     */
    public void mandarMensajeSoporte(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("crearChatSoporte")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        Gson gson = new Gson();
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();


                        listener.exito(etiqueta, jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla(etiqueta);
                        return e.getMessage();
                    }
                });


    }


    /**
     * Calls "guardarTarjeta" and expects a string result. A failure is reported with the label as
     * the code.
     */
    public void guardarTarjeta(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("guardarTarjeta")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        Gson gson = new Gson();
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();


                        listener.exito(etiqueta, jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla(etiqueta);
                        return e.getMessage();
                    }
                });


    }


    /**
     * Calls "registrarCustomer" and reports a Customer object. Any failure, including a result
     * Gson cannot map, is reported as "errorNumeroReferencia".
     */
    public void registrarUsuario(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("registrarCustomer")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        Gson gson = new Gson();
                        HttpsCallableResult result = task.getResult();
                        // Callable data arrives as generic maps and lists. Round-tripping through
                        // JSON lets Gson fill Customer fields by key name. Keys with no matching
                        // field are dropped, and fields with no key keep their defaults.
                        String jsonResult = gson.toJson(result.getData());

                        Customer customer = gson.fromJson(jsonResult,Customer.class);


                        listener.exito(etiqueta,customer);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla("errorNumeroReferencia");
                        return e.getMessage();
                    }
                });


    }


    /**
     * Calls "rutasGoogle" and converts the result into Rutas the same way. Any failure is reported
     * as "errorRutas".
     */
    public void pedirDirecciones(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("rutasGoogle")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        Gson gson = new Gson();
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = gson.toJson(result.getData());

                        Rutas rutas = gson.fromJson(jsonResult,Rutas.class);


                        listener.exito(etiqueta,rutas);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla("errorRutas");
                        return e.getMessage();
                    }
                });


    }

    /**
     * Calls "enviarTicketSoporte", and the listener gets null on success. Any failure is reported
     * as "errorAgregarMusicoCategoria".
     */
    public void enviarCorreo(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("enviarTicketSoporte")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = new Gson().toJson(result.getData());


                        listener.exito(etiqueta,null);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla("errorAgregarMusicoCategoria");
                        return e.getMessage();
                    }
                });


    }

    /**
     * Calls "cancelarReserva" and expects a string result. A failure is reported with the label as
     * the code.
     */
    public void cancelarReserva(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("cancelarReserva")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();


                        listener.exito(etiqueta,jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla(etiqueta);
                        return e.getMessage();
                    }
                });


    }

    /**
     * Calls "cancelarShow" and expects a string result. A failure is reported with the label as
     * the code.
     */
    public void cancelarPedido(Map userInfo, IProductionListener listener, String etiqueta) {
        //Verificar conexion a internet
        if (!conexionInternet()) {
            fallaSincronica(listener, "NoInternet");
            return;
        }

        functions
                .getHttpsCallable("cancelarShow")
                .call(userInfo)
                .continueWith(task -> {
                    try {
                        // This continuation runs on either success or failure, but if the task
                        // has failed then getResult() will throw an Exception which will be
                        // propagated down.
                        HttpsCallableResult result = task.getResult();
                        String jsonResult = (String) result.getData();


                        listener.exito(etiqueta,jsonResult);
                        return jsonResult;
                    } catch (Exception e) {
                        listener.falla(etiqueta);
                        return e.getMessage();
                    }
                });


    }

}
