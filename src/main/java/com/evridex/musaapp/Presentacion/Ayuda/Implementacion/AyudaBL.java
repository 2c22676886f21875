/*
 * Connects the help screens to the chat repository. Each request goes out with a task tag, and the
 * repository's answer comes back through exito, falla or actualizacion. There the same tag picks
 * which IAyudaListener method to call, so the tag strings in the requests and in the switches must
 * match.
 */
package com.evridex.musaapp.Presentacion.Ayuda.Implementacion;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Ayuda.Interfaces.IAyudaBL;
import com.evridex.musaapp.Presentacion.Ayuda.Interfaces.IAyudaListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoChat;

public class AyudaBL implements IAyudaBL {

    private Context context;
    private RepoChat repoChat;
    private IAyudaListener listener;
    /**
     * Read from FirebaseAuth when the object is built, so it is null if no user is signed in at
     * that moment, and it does not follow later sign-ins.
     */
    private String uid = FirebaseAuth.getInstance().getUid();


    AyudaBL(Context context, IAyudaListener listener){
        this.context = context;
        this.listener = listener;
        repoChat = new RepoChat(context);
    }

    @Override
    public void enviarMensaje(String mensaje, String asunto) {
        repoChat.enviarMensajeSoporte(uid,mensaje,asunto,this,"mensajeAyuda");
    }

    @Override
    public void traerInfo() {
        repoChat.traerInfo(uid,"cliente",this,"datosUsuario");
    }

    @Override
    public void stopListener() {
        repoChat.stopListener();
    }

    @Override
    public void exito(String tarea, Object datos) {
        switch (tarea){
            case "mensajeAyuda":
                listener.mensajeEnviado();
                break;
            case "datosUsuario":
                listener.traerInfo((Usuario) datos);
                break;
            default:
        }
    }

    @Override
    public void falla(String tarea) {
        // Only "NoInternet" and "mensajeAyuda" reach the listener; a failed "datosUsuario" request
        // is dropped without any callback.
        switch (tarea){
            case "NoInternet":
                listener.errorInternet();
                break;
            case "mensajeAyuda":
                listener.errorMensaje();
                break;
            default:
        }
    }

    @Override
    public void actualizacion(String tarea, Object datos) {
        // Later user data tagged "datosUsuario" goes to the same listener call as the first
        // result, so the view is refreshed each time it arrives.
        switch (tarea){
            case "datosUsuario":
                listener.traerInfo((Usuario) datos);
                break;
            default:
        }
    }
}
