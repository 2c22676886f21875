/*
 * Gets promotions and the musicians of each promotion from RepoPromociones, and routes the results
 * to IPromocionesListener. Each request method passes this object and a fixed id string to the
 * repository. The repository answers through exito, actualizacion or falla with that same id.
 * exito and actualizacion route ids in the same way: "promociones" goes to listener.promociones,
 * and "promocion_0" through "promocion_4" go to artistasCero through artistasCuatro. Any other id
 * is ignored, and falla handles only "NoInternet".
 */
package com.evridex.musaapp.Presentacion.Promociones.Implementacion;

import android.app.Activity;

import com.evridex.musaapp.Modelos.MusicoLista;
import com.evridex.musaapp.Modelos.Promocion;
import com.evridex.musaapp.Presentacion.Promociones.Interfaces.IPromocionesBL;
import com.evridex.musaapp.Presentacion.Promociones.Interfaces.IPromocionesListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPromociones;

import java.util.ArrayList;

public class PromocionesBL implements IPromocionesBL {



    private Activity activity;
    private IPromocionesListener listener;
    /**
     * Created here with the activity; all queries and stopListener go through this one instance.
     */
    private RepoPromociones repoPromociones;




    public PromocionesBL(Activity activity, IPromocionesListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.repoPromociones = new RepoPromociones(activity);



    }

    @Override
    public void promociones() {

        // The id string given here is the key that exito and actualizacion switch on, so both
        // places must use the same text.
        repoPromociones.promociones(this,"promociones");
    }

    @Override
    public void artistasCero() {
        // "promocion_0" maps back to artistasCero; ids "promocion_1" to "promocion_4" follow the
        // same pattern down to artistasCuatro.
        repoPromociones.artistasCero(this,"promocion_0");
    }

    @Override
    public void artistasUno() {
        repoPromociones.artistasUno(this,"promocion_1");
    }

    @Override
    public void artistasDos() {
        repoPromociones.artistasDos(this,"promocion_2");
    }

    @Override
    public void artistasTres() {
        repoPromociones.artistasTres(this,"promocion_3");
    }

    @Override
    public void artistasCuatro() {
        repoPromociones.artistasCuatro(this,"promocion_4");
    }

    @Override
    public void exito(String idCallback, Object dato) {
        // dato is cast without a check. If it is not an ArrayList, the cast throws
        // ClassCastException, and its element type is only checked when the elements are used.
        switch (idCallback) {


            case "promociones": {
                listener.promociones((ArrayList<Promocion>) dato);
                break;
            }

            case "promocion_0": {

                listener.artistasCero((ArrayList<MusicoLista>) dato);


                break;
            }

            case "promocion_1": {

                listener.artistasUno((ArrayList<MusicoLista>) dato);

                break;
            }


            case "promocion_2": {

                listener.artistasDos((ArrayList<MusicoLista>) dato);

                break;
            }
            case "promocion_3": {

                listener.artistasTres((ArrayList<MusicoLista>) dato);

                break;
            }
            case "promocion_4": {

                listener.artistasCuatro((ArrayList<MusicoLista>) dato);

                break;
            }

        }
    }

    @Override
    public void falla(String idCallback) {

        // Other failure ids fall through without reaching the listener, so the view sees no error
        // for them.
        switch (idCallback) {

            case "NoInternet": {
                listener.errorInternet();

                break;
            }
        }
    }

    @Override
    public void actualizacion(String idCallback, Object dato) {
        // Routes the same ids to the same listener methods as exito, so repeated results replace
        // what the view shows through the same calls.
        switch (idCallback) {



            case "promociones": {
                listener.promociones((ArrayList<Promocion>) dato);
                break;
            }

            case "promocion_0": {

                listener.artistasCero((ArrayList<MusicoLista>) dato);


                break;
            }

            case "promocion_1": {

                listener.artistasUno((ArrayList<MusicoLista>) dato);

                break;
            }


            case "promocion_2": {

                listener.artistasDos((ArrayList<MusicoLista>) dato);

                break;
            }
            case "promocion_3": {

                listener.artistasTres((ArrayList<MusicoLista>) dato);

                break;
            }
            case "promocion_4": {

                listener.artistasCuatro((ArrayList<MusicoLista>) dato);

                break;
            }


        }

    }

    /**
     * Detener los listener de las consultas cuando el repositorio lo requiera
     */
    @Override
    public void stopListener() {
        // Delegates to the repository so its queries stop sending results to this object.
        repoPromociones.stopListener();
    }
}
