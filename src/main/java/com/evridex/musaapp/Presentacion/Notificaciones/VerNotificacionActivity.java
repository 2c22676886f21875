/*
 * Shows the detail of one notification by choosing a fragment from the int extra "NOTIFICACIONES".
 * Value 1 builds a CambiarReservaFragment from three String extras and attaches an
 * AccionesCambiarReserva callback; value 2 builds a VerRespuestaFragment from six String extras.
 * If building or committing either fragment throws, the activity closes at once; any other value
 * leaves flContenido empty. The callback sends the user to VanActivity or PedirActivity and closes
 * this screen.
 */
package com.evridex.musaapp.Presentacion.Notificaciones;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Presentacion.Notificaciones.Implementacion.CambiarReservaFragment;
import com.evridex.musaapp.Presentacion.Notificaciones.Implementacion.VerRespuestaFragment;
import com.evridex.musaapp.Presentacion.Pedir.PedirActivity;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;

public class VerNotificacionActivity extends BaseActivity {


    /*
    -------------------- Variables -----------------------
     */
    private ImageView btnAtras,btnVan;

    /**
     * Set only when the "NOTIFICACIONES" extra is 1; stays null otherwise.
     */
    CambiarReservaFragment cambiarReservaFragment;
    /**
     * Set only when the "NOTIFICACIONES" extra is 2; no callback is attached to it.
     */
    VerRespuestaFragment verRespuestaFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_notificacion);
        inicializar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        escuchadores();
    }

/* --------------------------------------------------------------------------------------------
                                     INITS:
    -------------------------------------------------------------------------------------------- */

    private void inicializar() {

        btnAtras = findViewById(R.id.barra_superior_menu_notificaciones_iv_flecha_atras);
        btnVan = findViewById(R.id.barra_superior_menu_notificaciones_iv_musica);
        // getInt returns 0 when the key is absent, which matches no case, so the container then
        // stays empty.
        switch (getIntent().getExtras().getInt("NOTIFICACIONES")){

            case 1:
                // Any exception while reading extras, creating the fragment or committing closes
                // the screen instead of showing a partial view.
                try {

                    cambiarReservaFragment = CambiarReservaFragment.newInstance(
                            getIntent().getExtras().getString("mensaje"),
                            getIntent().getExtras().getString("uidDocumento"),
                            getIntent().getExtras().getString("NOTIFICACION")
                    );
                    // The callback is set before the commit, so the fragment can trigger irVan or
                    // nuevaReserva.
                    cambiarReservaFragment.iCambiarReserva = new AccionesCambiarReserva();
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContenido, cambiarReservaFragment).commit();
                }catch (Exception e){

                    finish();
                }

                break;
            case 2:
                try {

                    // Argument order matters: mensaje, nombreMusico, uidDocumento, fotoMusico,
                    // identificadorMusico, NOTIFICACION.
                    verRespuestaFragment = VerRespuestaFragment.newInstance(getIntent().getExtras().getString("mensaje"),
                            getIntent().getExtras().getString("nombreMusico"),
                            getIntent().getExtras().getString("uidDocumento"),
                            getIntent().getExtras().getString("fotoMusico"),
                            getIntent().getExtras().getString("identificadorMusico"),
                            getIntent().getExtras().getString("NOTIFICACION"));

                    getSupportFragmentManager().beginTransaction().replace(R.id.flContenido, verRespuestaFragment).commit();
                }catch (Exception e){

                    finish();
                }
                break;


        }


    }

    /**
     * Both actions start a new screen and then finish this one, so back does not return to the
     * notification detail.
     */
    private class AccionesCambiarReserva implements CambiarReservaFragment.ICambiarReserva{

        @Override
        public void irVan(String cadena) {
            Intent intent = new Intent(VerNotificacionActivity.this, VanActivity.class);
            intent.putExtra("origen", "NOTIFICACIONES");
            intent.putExtra("tipoServicio","1");
            // The String received from the fragment is passed on unchanged as "dialogoSeleccion",
            // with tipoServicio "1".
            intent.putExtra("dialogoSeleccion",cadena);
            startActivity(intent);
            finish();
        }

        @Override
        public void nuevaReserva(String fecha, String ciudad) {

            // Starts a new request with tipoServicio "1" and the date and city supplied by the
            // fragment.
            Intent intent = new Intent(VerNotificacionActivity.this, PedirActivity.class);
            intent.putExtra("tipoServicio","1");
            intent.putExtra("fechaReserva", fecha);
            intent.putExtra("ciudad", ciudad);
            startActivity(intent);

            finish();
        }
    }

    private void escuchadores(){


        btnAtras.setOnClickListener(v -> {
            finish();
        });

        // Unlike the callback routes, the van icon keeps this screen open and tags the call with
        // origen "VerNotificacionesActivity".
        btnVan.setOnClickListener(v -> {
            Intent intent =  new Intent(VerNotificacionActivity.this, VanActivity.class);
            intent.putExtra("origen", "VerNotificacionesActivity");
            startActivity(intent);
        });
    }

}
