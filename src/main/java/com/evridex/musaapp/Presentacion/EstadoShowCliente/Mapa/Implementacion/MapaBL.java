/*
 * Draws the client and the musician on a GoogleMap with the route between them. cargarInfoMapa
 * stores the map, transaction id and musician photo, then asks the repository for both positions.
 * When they arrive, guardarPosiciones fills the two LatLng fields and a route request follows; the
 * route result then triggers llenarMapa. The same chain runs again whenever the repository pushes
 * an update under either tag, and stopListener ends those pushes. llenarMapa draws nothing until a
 * route has been stored, so a refresh before that point has no effect.
 */
package com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Implementacion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Modelos.Coordenadas;
import com.evridex.musaapp.Modelos.Rutas;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Interfaces.IMapaBL;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.Mapa.Interfaces.IMapaListener;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.EndPoint.RepoMapa;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MapaBL implements IMapaBL {
    private FragmentActivity context;
    private IMapaListener listener;
    private RepoMapa repoMapa;
    private GoogleMap mapa;

    /**
     * mapa, idTransaccion and urlFotoMusico are set only by cargarInfoMapa. The two positions and
     * rutas are filled by repository results, so they stay null until the matching callback runs.
     */
    private String idTransaccion;
    private LatLng localizacionCliente;
    private LatLng localizacionMusico;
    private Rutas rutas;
    private String urlFotoMusico;

    public MapaBL (FragmentActivity context, IMapaListener listener){
        this.context = context;
        this.listener = listener;
        repoMapa = new RepoMapa(context);
    }

    @Override
    public void cargarInfoMapa(String idTransaccion, String foto, GoogleMap mapa) {
        this.mapa = mapa;
        this.idTransaccion = idTransaccion;
        urlFotoMusico = foto;
        darCoordenadasClienteMusico();
    }

    @Override
    public void actualizarPosMapa() {
        llenarMapa();
    }

    public void darCoordenadasClienteMusico(){
        repoMapa.darCoordenadasTransaccion(idTransaccion, this, "coordenadasClienteMusico");
    }

    public void crearPolilinea(){
        repoMapa.crearPolyline(localizacionCliente, localizacionMusico, this, "rutaClienteMusico");
    }

    /**
     * Only entries whose uidDocumento is coordenadasMusico or posicionCliente are used; any other
     * entry is skipped. A later entry with the same id overwrites an earlier one. Latitude and
     * longitude arrive as strings, and Double.parseDouble throws NumberFormatException on text
     * that is not a number.
     */
    public void guardarPosiciones(ArrayList<Coordenadas> posiciones){
        for (int i = 0; i < posiciones.size(); i++){
            Coordenadas coordenadas = posiciones.get(i);
            if (coordenadas.uidDocumento.equals("coordenadasMusico")){
                localizacionMusico = new LatLng(Double.parseDouble(coordenadas.latitud), Double.parseDouble(coordenadas.longitud));
            }
            else if (coordenadas.uidDocumento.equals("posicionCliente")){
                localizacionCliente = new LatLng(Double.parseDouble(coordenadas.latitud), Double.parseDouble(coordenadas.longitud));
            }
        }
    }

    // Renders the photo layout into a bitmap to use it as a marker icon
    private BitmapDescriptor asignarIconoMapa(String fotoURL){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        View markerView = inflater.inflate(R.layout.layout_icono_mapa, null);

        CircleImageView circleImageView = markerView.findViewById(R.id.icono_mapa);
        // The same no-photo drawable is shown while the image loads and if loading fails.
        Picasso.get()
                .load(fotoURL)
                .placeholder(R.drawable.ic_perfil_sin_foto)
                .error(R.drawable.ic_perfil_sin_foto)
                .into(circleImageView);
        // The load above is asynchronous unless the photo is already cached, so the map is drawn
        // again once it arrives and the marker is then rendered from the cache.
        final boolean[] cargaEnCurso = {true};
        Picasso.get()
                .load(fotoURL)
                .fetch(new Callback() {
                    @Override
                    public void onSuccess() {
                        if (!cargaEnCurso[0]) {
                            llenarMapa();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
        cargaEnCurso[0] = false;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Inflated with no parent, the view has no layout params, so wrap-content ones are set
        // before it is measured.
        markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Raw pixel counts passed as measure specs carry zero mode bits, which View.MeasureSpec
        // reads as UNSPECIFIED, so the view takes its own wrap-content size. Layout then places it
        // at the origin, and the measured size below sets the bitmap dimensions.
        markerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        markerView.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        markerView.buildDrawingCache();

        // ARGB_8888 keeps an alpha channel, so pixels the view leaves undrawn stay transparent in
        // the marker.
        Bitmap bitmap = Bitmap.createBitmap(markerView.getMeasuredWidth(), markerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        markerView.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public void llenarMapa(){
        // Nothing is drawn until a route result has been stored. Route requests are made only
        // after guardarPosiciones has run.
        if (rutas != null){
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(localizacionMusico);
            builder.include(localizacionCliente);

            LatLngBounds bounds = builder.build();
            // The 200-pixel padding keeps both markers away from the map edges once the camera
            // fits the bounds of the two points.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 200);
            mapa.animateCamera(cameraUpdate);

            // getCurrentUser is called without a null check, so this expects a signed-in user. A
            // user with no photo URL passes null, and Picasso then shows only the placeholder.
            Uri fotoCliente = FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl();
            BitmapDescriptor iconoCliente = asignarIconoMapa(fotoCliente != null ? fotoCliente.toString() : null);
            BitmapDescriptor iconoMusico = asignarIconoMapa(urlFotoMusico);

            // The map is cleared only after the camera move has started and both icons are built.
            // Both markers and the polyline are then added again, so each redraw replaces the
            // previous drawing instead of stacking on it.
            mapa.clear();

            mapa.addMarker(new MarkerOptions()
                    .position(localizacionCliente)
                    .icon(iconoCliente)
                    .title(FirebaseAuth.getInstance().getCurrentUser().getDisplayName()));

            mapa.addMarker(new MarkerOptions()
                    .position(localizacionMusico)
                    .icon(iconoMusico)
                    .title(rutas.duration.text));

            // The line passes through each step's start point and ends at the route's end point.
            // For example, a route with three steps gives four vertices.
            ArrayList<LatLng> puntos = new ArrayList<>();
            for (Rutas rutaPaso : rutas.steps){
                puntos.add(new LatLng(rutaPaso.start_location.lat, rutaPaso.start_location.lng));
            }
            puntos.add(new LatLng(rutas.end_location.lat, rutas.end_location.lng));

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(puntos);
            // Width is in screen pixels. Geodesic makes each segment follow the earth's curvature
            // instead of a straight screen line.
            polylineOptions.width(12f);
            polylineOptions.color(context.getResources().getColor(R.color.color_letra_dorada));
            polylineOptions.geodesic(true);
            mapa.addPolyline(polylineOptions);
        }
    }

    @Override
    public void exito(String puntoPartida, Object dato) {
        switch (puntoPartida){
            case "coordenadasClienteMusico":
                guardarPosiciones((ArrayList<Coordenadas>) dato);
                crearPolilinea();
                break;

            case "rutaClienteMusico":
                rutas = (Rutas) dato;
                llenarMapa();
                break;
        }
    }

    @Override
    public void falla(String puntoPartida) {
        // Only the NoInternet tag reaches the listener; other failure tags produce no call.
        switch (puntoPartida){
            case "NoInternet":
                listener.errorInternet();
                break;
        }
    }

    @Override
    public void actualizacion(String puntoPartida, Object dato) {
        switch (puntoPartida){
            case "rutaClienteMusico":
                rutas = (Rutas) dato;
                llenarMapa();
                break;

            case "coordenadasClienteMusico":
                guardarPosiciones((ArrayList<Coordenadas>) dato);
                crearPolilinea();
                break;
        }
    }

    @Override
    public void stopListener() {
        repoMapa.stopListener();
    }
}
