/*
 * Business layer of the dashboard. Each request goes to RepoDash with this object as the callback
 * and a string tag. The repository answers through exito, actualizacion or falla, and their
 * switches use the tag to route the result to the listener. Featured artists are cut down to the
 * ten best rated before delivery, and user info received through actualizacion also saves the
 * user's city. Tokens take two steps: a created token returns under one tag and is saved, and
 * success under the second tag calls tokenGuardado.
 */
package com.evridex.musaapp.Presentacion.Dash.Implementacion;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Dash.Interfaces.IDashBL;
import com.evridex.musaapp.Presentacion.Dash.Interfaces.IDashListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoDash;
import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager;

import java.util.ArrayList;

public class DashBL implements IDashBL {

    private RepoDash repoDash;
    private Activity context;
    private IDashListener listener;

    public DashBL(Activity context, IDashListener listener) {
        this.context = context;
        this.listener = listener;
        this.repoDash = new RepoDash(context);
    }

    @Override
    public void urlImagenPromocion() {
        repoDash.urlsPromociones(this, "imagenesPromocionesDash");
    }

    @Override
    public void artistasDestacados(String ciudad) {
        repoDash.artistasDestacados(ciudad, this, "artistasDestacados");
    }

    @Override
    public void artistasMasPedidos(String ciudad) {
        repoDash.artistasMasPedidos(ciudad, this, "artistasMasPedidos");
    }

    @Override
    public void traerInformacion() {
        // This method and enLinea both use the signed-in Firebase user's id, which is null when
        // nobody is signed in.
        String id = FirebaseAuth.getInstance().getUid();
        repoDash.informacionUsuario(id, this, "infoCliente");
    }

    @Override
    public void enLinea(boolean conectado) {
        String id =  FirebaseAuth.getInstance().getUid();
        this.repoDash.enLinea(id, conectado,this, "cambiarEsperando");
    }

    @Override
    public void pedirToken() {
        this.repoDash.crearToken(this, "crearTokenMensajes");
    }

    /**
     * Saves the token to preferences first, then asks the repository to store it for the current
     * user; that result comes back tagged "guardarTokenMensajes".
     */
    private void guardarToken(String token) {
        String idUser = FirebaseAuth.getInstance().getUid();
        PreferencesManager.saveTokenToPrefs(context, token);
        this.repoDash.guardarToken(token, idUser, this, "guardarTokenMensajes");
    }

    // Selecciona hasta diez artistas con mayor calificacion, quitandolos de la lista recibida
    private void sacarDiezArtistasCalificados(ArrayList<Artista> artistas){

        ArrayList<Artista> test = new ArrayList<>();

        int n;
        if(artistas.size() < 10){
            n = artistas.size();
        }else{
            n = 10;
        }

        // Each pass scans the remaining artists and keeps the last one with the highest rating,
        // because of >=. It moves that artist to the result and removes it from the input, so the
        // caller's list loses the chosen artists. Example: ratings 4.5, 3.0, 4.5 give n = 3 and
        // pick the third artist, then the first, then the second. Twelve artists would yield ten
        // and leave two in the list.
        for(int j = 0; j < n; j++){
            double mayor = 0;
            Artista aux = null;
            for(int i = 0; i < artistas.size(); i++){
                double calificacion = artistas.get(i).calificacion;
                if(calificacion >= mayor){
                    mayor = calificacion;
                    aux = artistas.get(i);
                }
            }
            test.add(aux);
            artistas.remove(aux);
        }
        listener.artistasDestacados(test);
    }

    private void guardarCiudad(String ciudad){
        PreferencesManager.guardarCiudad(this.context, ciudad);
    }

    @Override
    public void exito(String nombreMetodo, Object result) {
        switch (nombreMetodo) {
            case "imagenesPromocionesDash":
                this.listener.urlPromociones((ArrayList<Promocion>)result);
                break;
            case "artistasDestacados":
                sacarDiezArtistasCalificados((ArrayList<Artista>)result);
                break;
            case "artistasMasPedidos":
                this.listener.artistasMasPedidos((ArrayList<Artista>)result);
                break;
            case "infoCliente":
                this.listener.traerInformacion((Usuario)result);
                break;
            case "crearTokenMensajes":
                String token = (String) result;
                this.guardarToken(token);
                break;
            case "guardarTokenMensajes":
                this.listener.tokenGuardado();
                break;
        }
    }

    @Override
    public void falla(String mensaje) {
        // Only "NoInternet" reaches the listener; any other failure message is ignored.
        switch (mensaje) {
            case "NoInternet":
                this.listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String nombreMetodo, Object result) {
        switch (nombreMetodo) {
            case "imagenesPromocionesDash":
                this.listener.urlPromociones((ArrayList<Promocion>)result);
                break;
            case "artistasDestacados":
                sacarDiezArtistasCalificados((ArrayList<Artista>)result);
                break;
            case "artistasMasPedidos":
                this.listener.artistasMasPedidos((ArrayList<Artista>)result);
                break;
            case "infoCliente":
                Usuario usuario = (Usuario) result;
                this.listener.traerInformacion((Usuario)result);
                // Unlike in exito, an update to the user info also saves the user's city to
                // preferences.
                guardarCiudad(usuario.ciudad);
                break;
        }
    }

    @Override
    public void stopListener() {
        repoDash.stopListener();
    }
}
