/*
 * Business logic for promotions: it fetches the promotion list and applies the signed-in artist to
 * a promotion through RepoPromociones, which reports back to this object with string tags.
 * Applying takes two repository calls. aplicarPromocion saves the promotion id and requests the
 * artist's info, and the "infoMusico" reply triggers aplicar, which sends the application with
 * that info.
 */
package com.evridex.musaapp.Presentacion.ArtistaPromociones.implementaciones;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.Presentacion.ArtistaPromociones.interfaces.IArtistaPromocionesBL;
import com.evridex.musaapp.Presentacion.ArtistaPromociones.interfaces.IArtistaPromocionesListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPromociones;

import java.util.ArrayList;

public class ArtistaPromocionesBL implements IArtistaPromocionesBL {

    private Context context;
    private RepoPromociones repositorio;
    private IArtistaPromocionesListener listener;
    /**
     * Holds the promotion id awaiting the artist-info reply. A second aplicarPromocion before that
     * reply overwrites it, and aplicar uses whatever value it holds when the reply arrives.
     */
    String promo;

    public ArtistaPromocionesBL(Context context, IArtistaPromocionesListener artistaPromocionesListener) {
        this.context = context;
        listener = artistaPromocionesListener;
        repositorio = new RepoPromociones(context);
    }

    @Override
    public void traerPromociones() {
        repositorio.promociones(this, "listaPromociones");
    }

    @Override
    public void aplicarPromocion(String promocion) {
        promo = promocion;
        // The current Firebase user id selects which artist's info to load.
        String id = FirebaseAuth.getInstance().getUid();
        repositorio.traerInfoArtista(id, this, "infoMusico");
    }

    private void aplicar(Artista artista) {
        String idMusico = FirebaseAuth.getInstance().getUid();
        // Sends the loaded artist's rating, stage name and profile photo URL, with the saved
        // promotion id, tagged "enviarPropuesta". That tag has no case in exito, so its result is
        // not passed on.
        repositorio.aplicar(idMusico, artista.calificacion, artista.nombreArtistico, artista.urlFotoPerfil, promo, this,"enviarPropuesta");
    }

    @Override
    public void exito(String typoMetodo, Object data) {
        // The tags match those passed to the repository, and unmatched tags are ignored.
        switch (typoMetodo) {
            case "listaPromociones":
                listener.traerPromociones((ArrayList<Promocion>) data);
                break;
            case "infoMusico":
                aplicar((Artista) data);
                break;
        }
    }

    @Override
    public void falla(String typoMetodo) {
        switch (typoMetodo) {
            // Only the no-internet failure reaches the listener; other failures are dropped.
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String typoMetodo, Object data) {
        // Live updates of the list reuse the same listener path as the first load.
        switch (typoMetodo) {
            case "listaPromociones":
                listener.traerPromociones((ArrayList<Promocion>) data);
                break;
        }
    }

    @Override
    public void stopListener() {
        repositorio.stopListener();
    }
}
