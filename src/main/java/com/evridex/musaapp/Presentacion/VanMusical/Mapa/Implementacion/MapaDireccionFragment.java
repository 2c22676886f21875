/*
 * Shows a map inside a child SupportMapFragment. Given an address text, it geocodes it, places one
 * marker drawn from the signed-in user's profile photo, reports the longitude and latitude to
 * MapaFragmentListener, and moves the camera there. onResume creates a fresh map fragment and
 * requests its map. onMapReady stores the map, and its loaded callback sets mapaListo;
 * cambiarDireccion does nothing until that flag is true. After each resume the first camera move
 * is animated and later ones are instant.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Mapa.Implementacion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;

public class MapaDireccionFragment extends BaseFragment implements OnMapReadyCallback {

    private View vista;
    /**
     * Assigned in onMapReady; cambiarDireccion only reads it once the load callback registered on
     * this same map has set mapaListo.
     */
    private GoogleMap mMap;
    /**
     * Nothing here sets mapaListo back to false once the map has loaded; animar is reset in
     * onResume and set true after the first animated camera move.
     */
    private boolean mapaListo, animar;
    /**
     * Public and set by the host; cambiarDireccion calls it whenever geocoding yields an address,
     * so it must be assigned before then.
     */
    public MapaFragmentListener listener;
    private SupportMapFragment mapView;

    public static MapaDireccionFragment newInstance(){
           MapaDireccionFragment mapa = new MapaDireccionFragment();
           mapa.setArguments(new Bundle());
           return mapa;
    }

    /*=====================================
     Inflamos el layout y lo asignamos a la
     vista local.
    ======================================*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         super.onCreateView(inflater,container,savedInstanceState);
         vista = inflater.inflate(R.layout.fragment_mapa,null,false);
         return vista;
    }

    /*======================
      El mapa esta listo.
    =======================*/
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
             @Override
             public void onMapLoaded() {
                  mapaListo = true;

             }
        });
    }
    /*======================
      Si el controlador pasa a
      primer plano el metodo
      se ejecuta. Caso: Regreso
      de otra actividad.
    =======================*/
    @Override
    public void onResume() {
        super.onResume();
        animar = false;
        // Each resume replaces the child map fragment with a new instance, which calls onMapReady
        // again with its own map.
        mostrarMapa();

    }


    public void cambiarDireccion(String tirColonia){
          if(mapaListo) {
              try {
                  Geocoder geocoder =new Geocoder(getContext());
                  // Synchronous geocoding lookup asking for up to 5 matches; only the first is
                  // used, and an IOException is printed and leaves the map unchanged.
                  List<Address> list = geocoder.getFromLocationName(tirColonia, 5);
                  // A null or empty result leaves the map and listener untouched.
                  if(list != null && list.size()!=0) {
                      Address adds = list.get(0);
                      double lat = adds.getLatitude();
                      double lng = adds.getLongitude();
                      LatLng localizacion = new LatLng(adds.getLatitude(), adds.getLongitude());
                      Uri foto = FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl();
                      BitmapDescriptor icono = asignarIconoMapa(foto != null ? foto.toString() : null);
                      // Clearing first keeps a single marker on the map, so each new address
                      // replaces the previous one.
                      mMap.clear();
                      mMap.addMarker(new MarkerOptions().position(localizacion).icon(icono).title("Cliente"));
                      listener.mandarLonLat(lng,lat);
                      LatLngBounds.Builder builder = new LatLngBounds.Builder();
                      builder.include(localizacion);
                      // Bounds built from one point collapse to that point, so the camera centres
                      // on the address with 200 px padding.
                      LatLngBounds bounds = builder.build();
                      try {
                          CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 200);
                          if(!animar){
                              mMap.animateCamera(cu);
                              animar = true;
                          }else{
                              mMap.moveCamera(cu);
                          }
                      }catch (Exception e){
                          e.printStackTrace();
                          CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 100);
                          if(!animar){
                              mMap.animateCamera(cu);
                              animar = true;
                          }else{
                              mMap.moveCamera(cu);
                          }
                      }
                  }

              }catch (IOException e){
                  e.printStackTrace();
              }
          }
    }

    /**
     * Converts density-independent pixels to pixels with the display density and truncates the
     * float result; for example 10 dp at density 2.0 gives 20, and 3 dp at density 1.5 gives 4.5,
     * truncated to 4.
     */
    public static int dpAPixeles(int dp,Context context){
        int pixeles = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,
                        context.getResources().getDisplayMetrics());
        return pixeles;
      }


    private void mostrarMapa(){
        // Each call makes a new SupportMapFragment; getMapAsync registers this fragment for
        // onMapReady before the transaction puts the map into R.id.map.
        mapView = SupportMapFragment.newInstance();
        mapView.getMapAsync(this);
        getChildFragmentManager().beginTransaction().replace(R.id.map,mapView).commit();
    }


    /**
     * Builds a marker icon: it inflates the circular-photo layout, starts a Glide load of img into
     * it, then measures, lays out and draws the detached view into an ARGB_8888 bitmap of its
     * measured size.
     */
    private BitmapDescriptor asignarIconoMapa(String img){
          LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          View view = inflater.inflate(R.layout.layout_icono_mapa,null);
          CircleImageView civIcono = view.findViewById(R.id.icono_mapa);
          RequestOptions options = new RequestOptions()
          .placeholder(R.drawable.perfilsinfoto)
          .error(R.drawable.perfilsinfoto)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .priority(Priority.HIGH);
          Glide.with(getActivity()).load(img).apply(options).into(civIcono);
          DisplayMetrics dm = new DisplayMetrics();
          getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
          view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
          // A detached view has no size until measured and laid out; without this, the measured
          // width and height would be 0 and createBitmap would throw.
          view.measure(dm.widthPixels,dm.heightPixels);
          view.layout(0,0,dm.widthPixels,dm.heightPixels);
          view.buildDrawingCache();
          Bitmap bm = Bitmap.createBitmap(view.getMeasuredWidth(),view.getMeasuredHeight(),Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(bm);
          view.draw(canvas);
          return BitmapDescriptorFactory.fromBitmap(bm);
      }

    public interface MapaFragmentListener{
        void mandarLonLat(double lon,double lat);
    }
}
