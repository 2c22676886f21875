/*
 * Sits between the services presenter and RepoPerfilMusico. Each request passes the repository
 * this object and a string tag. The repository answers through exito, actualizacion or falla with
 * the same tag, and the switch statements turn each tag into one IServiciosListener call. exito
 * and actualizacion map tags identically. Tags with no case, such as the favorite add and remove
 * tags, produce no listener call.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Implementacion.Servicios;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaCancion;
import com.evridex.musaapp.Modelos.Integrante;
import com.evridex.musaapp.Modelos.Paquete;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Servicios.IServiciosBL;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.Interfaces.Servicios.IServiciosListener;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPerfilMusico;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ServiciosBL implements IServiciosBL {

    private FragmentActivity context;
    private IServiciosListener listener;
    private RepoPerfilMusico repoPerfilMusico;

    public ServiciosBL(FragmentActivity context, IServiciosListener listener) {
        this.context = context;
        this.listener = listener;
        this.repoPerfilMusico = new RepoPerfilMusico(context);
    }

    @Override
    public void cargarInfoMusico(String idMusico) {
        // Three independent requests; their results come back under separate tags, in whatever
        // order the repository returns them.
        repoPerfilMusico.cargarInfoMusico(idMusico, this, "infoMusico");
        repoPerfilMusico.cargarIntegrantes(idMusico, this, "integrante");
        repoPerfilMusico.cargarCanciones(idMusico, this, "traerCanciones");
    }

    @Override
    public void listaPaquetes(String idMusico) {
        repoPerfilMusico.listaPaquetes(idMusico, this, "ListaPaquetesMusico");
    }

    @Override
    public void agregarAVanPedirYa(Artista artista, String phoneNumber, Paquete paquete) {
        // Both ordering paths use the "agregarVan" tag, so either success ends in
        // listener.servicioAgregado().
        repoPerfilMusico.agregarPaquetePedirYa(phoneNumber, artista, paquete, this, "agregarVan");
    }

    @Override
    public void agregarAVanReservar(Artista artista, String phoneNumber, Paquete paquetedetalle, String date) {
        // The date must match "yyyy-MM-dd HH:mm:ss" (24-hour, as DialogoReloj and the dashboard
        // send it). If parsing fails, nothing is sent to the repository and no callback fires.
        Date fecha;
        try {
            fecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            // The parsed Date is wrapped in a Firebase Timestamp, the type the repository call
            // takes.
            Timestamp time = new Timestamp(fecha);
            repoPerfilMusico.agregarPaqueteReservas(phoneNumber, artista, paquetedetalle, time, this, "agregarVan");
        } catch (ParseException e) {
        }

    }

    @Override
    public void agregarFavoritos(String nombre, String telefono, double califiacion, String imagen) {
        // The signed-in user's Firebase uid is passed as the owner key; getUid returns null when
        // no user is signed in.
        String phoneNumber = FirebaseAuth.getInstance().getUid();
        repoPerfilMusico.agregarFavoritos(phoneNumber, nombre, telefono,califiacion,imagen, this,"agregarMusicosFavoritos");
    }

    @Override
    public void eliminarFavoritos(String nombre) {
        String phoneNumber = FirebaseAuth.getInstance().getUid();
        repoPerfilMusico.quitarFavoritos(phoneNumber,nombre, this,"eliminarMusicosFavoritos");
    }

    @Override
    public void consultarFavorito(String nombre) {
        String phoneNumber = FirebaseAuth.getInstance().getUid();
        // The answer arrives under "listaMusicosFavoritos": exito or actualizacion report "si",
        // falla reports "no".
        repoPerfilMusico.verFavorito(phoneNumber,nombre, this,"listaMusicosFavoritos");
    }

    @Override
    public void exito(String tipo, Object object) {
        // The object must match the type cast for its tag: a wrong Artista fails right here, while
        // a wrong list element type fails later when the list is read.
        switch (tipo) {
            case "infoMusico":
                listener.infoMusico((Artista) object);
                break;
            case "ListaPaquetesMusico":
                listener.listaPaquetes((ArrayList<Paquete>) object);
                break;
            case "agregarVan":
                listener.servicioAgregado();
                break;
            case "integrante":
                listener.integrantes((ArrayList<Integrante>) object);
                break;
            case "traerCanciones":
                listener.canciones((ArrayList<ArtistaCancion>) object);
                break;
            case "listaMusicosFavoritos":
                listener.favoritoBuscado("si");
                break;
        }
    }

    @Override
    public void falla(String tipo) {
        // Only a network failure and a favorite lookup miss are reported; failures under any other
        // tag are dropped.
        switch (tipo) {
            case "NoInternet":
                listener.errorInternet();
                break;
            case "listaMusicosFavoritos":
                listener.favoritoBuscado("no");
                break;
        }
    }

    @Override
    public void actualizacion(String tipo, Object object) {
        // Mirrors exito tag for tag, so a result delivered here reaches the listener the same way.
        switch (tipo) {
            case "infoMusico":
                listener.infoMusico((Artista) object);
                break;
            case "ListaPaquetesMusico":
                listener.listaPaquetes((ArrayList<Paquete>) object);
                break;
            case "agregarVan":
                listener.servicioAgregado();
                break;
            case "integrante":
                listener.integrantes((ArrayList<Integrante>) object);
                break;
            case "traerCanciones":
                listener.canciones((ArrayList<ArtistaCancion>) object);
                break;
            case "listaMusicosFavoritos":
                listener.favoritoBuscado("si");
                break;
        }
    }

    @Override
    public void stopListener() {
        // Reached from ServiciosFragment.onDestroy through the presenter.
        repoPerfilMusico.stopListener();
    }
}
