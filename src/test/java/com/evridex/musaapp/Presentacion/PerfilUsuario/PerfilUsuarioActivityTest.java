/*
 * Robolectric tests of PerfilUsuarioActivity for a signed-in client, with backend state seeded
 * through Cliente and checked back through Firestore, Firebase Auth and the views. Each test seeds
 * data under the client's uid, opens the profile with abrir, taps through one tab or dialog, and
 * asserts what is shown, written or started. abrir and the uid field work as a pair: the first
 * call creates the account and later calls only change the stored role. Tests that seed
 * subcollections therefore call Cliente.entrar first, and abrir then reuses that uid. After each
 * action that reaches the backend, esperar runs before the assertions.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario;

import static com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente.dialogo;
import static com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente.leer;
import static com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.ThumbnailRequestCoordinator;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.Login.RegistroActivity;
import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.TarjetaActivity;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.InfoPersonalFragment;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.InfoPersonalEditFragment;
import com.evridex.musaapp.Presentacion.VanMusical.Mapa.AgregarDireccionActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;

public class PerfilUsuarioActivityTest extends BackendBase {

    /**
     * Null at the start of each test, since JUnit makes a new instance per test method; set by the
     * first abrir or by a test that calls Cliente.entrar itself.
     */
    private String uid;

    /**
     * On later calls only the rol in the usuarios document changes; the rol saved in preferences
     * by Cliente.entrar keeps its first value.
     */
    private PerfilUsuarioActivity abrir(int rol) {
        if (uid == null) {
            uid = Cliente.entrar(app, rol);
        } else {
            FirebaseFirestore.getInstance().document("usuarios/" + uid).update(Collections.<String, Object>singletonMap("rol", rol));
        }
        // setup takes the activity through create, start and resume; esperar then lets the
        // profile's backend reads arrive before the caller inspects views.
        PerfilUsuarioActivity perfil = Robolectric.buildActivity(PerfilUsuarioActivity.class).setup().get();
        esperar();
        return perfil;
    }

    @Test
    public void cabeceraEnVivoYCambioDeFoto() throws Exception {
        PerfilUsuarioActivity perfil = abrir(0);
        assertEquals("Camila Ruiz", texto(perfil.getWindow().getDecorView(), R.id.tvNombreCliente));
        assertEquals(4.5f, ((RatingBar) perfil.findViewById(R.id.ratingBar2)).getRating(), 0.01);
        assertEquals("Bogotá", texto(perfil.getWindow().getDecorView(), R.id.tvCiudadUsuario));

        // A change written after the screen is open checks that the header follows the document
        // live, not just what was read at start.
        FirebaseFirestore.getInstance().document("usuarios/" + uid).update(Collections.<String, Object>singletonMap("nombre", "Camila R."));
        esperar();
        assertEquals("Camila R.", texto(perfil.getWindow().getDecorView(), R.id.tvNombreClienteGrande));

        // From another tab, so the personal info's live header isn't there to show the new photo.
        perfil.findViewById(R.id.iv_mis_favoritos).performClick();
        esperar();
        perfil.findViewById(R.id.civFotoPerfil).performClick();
        assertEquals(View.VISIBLE, perfil.findViewById(R.id.clCambioFoto).getVisibility());
        perfil.findViewById(R.id.btnFotoPerfilCambiar).performClick();
        ShadowActivity.IntentForResult galeria = shadowOf(perfil).getNextStartedActivityForResult();
        // The picker is started for result with request code 1234, and it wraps an
        // ACTION_GET_CONTENT intent in EXTRA_INTENT, as a chooser does.
        assertEquals(1234, galeria.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) galeria.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // A real 8 by 8 PNG in the cache directory gives the activity a readable image behind the
        // returned file URI.
        File foto = new File(app.getCacheDir(), "elegida.png");
        try (FileOutputStream salida = new FileOutputStream(foto)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        // Delivers the picked file as the result of that same request.
        shadowOf(perfil).receiveResult(galeria.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));
        esperar();

        String url = (String) leer("usuarios/" + uid).get("urlFotoPerfil");
        // The stored URL resolves to usuarios/fotosPerfil/{uid}.jpeg in the bucket. The same URL
        // must also become the account's photo and what Glide loads into both the avatar and the
        // change-photo preview.
        assertEquals("gs://local-bucket/usuarios/fotosPerfil/" + uid + ".jpeg", FirebaseStorage.getInstance().getReferenceFromUrl(url).toString());
        assertEquals(url, FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl().toString());
        assertEquals(url, String.valueOf(cargaGlide(perfil.findViewById(R.id.civFotoPerfil))));
        assertEquals(url, String.valueOf(cargaGlide(perfil.findViewById(R.id.civCambiarFoto))));
    }

    /** What Glide was last asked to load into an image (its full request, not the thumbnail). */
    private static Object cargaGlide(ImageView imagen) throws Exception {
        // Reflection on Glide's private fields: the view's request is expected to be a
        // ThumbnailRequestCoordinator, whose full request is a SingleRequest holding the model,
        // here the URL. A request of another type makes Field.get throw IllegalArgumentException.
        Field completa = ThumbnailRequestCoordinator.class.getDeclaredField("full");
        completa.setAccessible(true);
        Field modelo = SingleRequest.class.getDeclaredField("model");
        modelo.setAccessible(true);
        return modelo.get(completa.get(new DrawableImageViewTarget(imagen).getRequest()));
    }

    @Test
    public void editarNombreYCiudadConservaLaFotoDeLaCuenta() {
        PerfilUsuarioActivity perfil = abrir(0);
        // The account photo is set before editing, so the test can show that saving name and city
        // leaves it unchanged.
        Uri fotoCuenta = Uri.parse("https://fotos.example/usuarios/camila.jpg");
        FirebaseAuth.getInstance().getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder().setPhotoUri(fotoCuenta).build());

        perfil.findViewById(R.id.btnEditarDatos).performClick();
        esperar();
        assertTrue(perfil.getSupportFragmentManager().findFragmentById(R.id.flContenido) instanceof InfoPersonalEditFragment);
        TextView nombre = perfil.findViewById(R.id.et_actualizar_perfil_nom);
        assertEquals("Camila Ruiz", nombre.getText().toString());
        nombre.setText("Camila Ruiz Gómez");

        perfil.findViewById(R.id.etCiudad).performClick();
        // The city picker is the DialogFragment tagged FotoImg; spinner position 1 is Medellín,
        // which the continue button copies into etCiudad.
        View ciudades = dialogo(perfil, "FotoImg");
        ((Spinner) ciudades.findViewById(R.id.spinnerEditarCiudad)).setSelection(1);
        ciudades.findViewById(R.id.btnContinuarCambio).performClick();
        assertEquals("Medellín", texto(perfil.getWindow().getDecorView(), R.id.etCiudad));

        // Saving writes name and city to the document and the name to the account, keeps the photo
        // URI, and returns to InfoPersonalFragment showing the new city.
        perfil.findViewById(R.id.btnGuardar).performClick();
        esperar();
        assertEquals("Camila Ruiz Gómez", leer("usuarios/" + uid).get("nombre"));
        assertEquals("Medellín", leer("usuarios/" + uid).get("ciudad"));
        assertEquals("Camila Ruiz Gómez", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        assertEquals(fotoCuenta, FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl());
        assertTrue(perfil.getSupportFragmentManager().findFragmentById(R.id.flContenido) instanceof InfoPersonalFragment);
        assertEquals("Medellín", texto(perfil.getWindow().getDecorView(), R.id.tvCiudadUsuario));
    }

    @Test
    public void unClienteSeRegistraComoArtistaYUnPendienteVeSuAudicion() {
        PerfilUsuarioActivity perfil = abrir(0);
        perfil.findViewById(R.id.btnConvertirArtista).performClick();
        // For rol 0 the button starts RegistroActivity for a new artist, passes the phone from the
        // user document, and finishes the profile.
        Intent registro = shadowOf(perfil).getNextStartedActivity();
        assertEquals(RegistroActivity.class.getName(), registro.getComponent().getClassName());
        assertEquals("registroArtistaNuevo", registro.getStringExtra("tipoRegistro"));
        assertEquals("+57 3004445566", registro.getStringExtra("telefonoArtista"));
        assertTrue(perfil.isFinishing());

        // Indexed by rol, so entries 0 and 1 are null padding: rol 2 expects
        // registroEstadoArtistaPendiente, 3 expects registroDatosArtista and 4 expects
        // registroArtistaRechazado.
        String[] estados = {null, null, "registroEstadoArtistaPendiente", "registroDatosArtista", "registroArtistaRechazado"};
        // Each pass reopens the profile after abrir rewrites rol; for all three roles the button
        // reads Estado Audición.
        for (int rol = 2; rol <= 4; rol++) {
            perfil = abrir(rol);
            Button boton = perfil.findViewById(R.id.btnConvertirArtista);
            assertEquals("Estado Audición", boton.getText().toString());
            boton.performClick();
            assertEquals(estados[rol], shadowOf(perfil).getNextStartedActivity().getStringExtra("tipoRegistro"));
        }
        // For rol 1 the button is hidden.
        perfil = abrir(1);
        assertEquals(View.GONE, perfil.findViewById(R.id.btnConvertirArtista).getVisibility());
    }

    @Test
    public void informacionDePagoEnVivoBorrarYAgregar() {
        // Signing in first lets the address and card be written under the uid before the profile
        // opens; abrir then reuses this uid.
        uid = Cliente.entrar(app, 0);
        Cliente.guardar("usuarios/" + uid + "/direcciones/dir_casa", "direccion", "Calle 80 # 12-30",
                "nombreEdificio", "Torres del Parque", "infoVivienda", "Apto 502", "barrio", "Chapinero");
        Cliente.guardar("usuarios/" + uid + "/tarjetas/tar_1", "ultimosCuatro", 4242, "mesCaducidad", 7, "anioCaducidad", 27);
        PerfilUsuarioActivity perfil = abrir(0);
        perfil.findViewById(R.id.iv_info_pago).performClick();
        esperar();

        RecyclerView direcciones = perfil.findViewById(R.id.rvMisPedidos);
        View fila = Cliente.fila(direcciones, 0);
        assertEquals("Calle 80 # 12-30", texto(fila, R.id.tv_direccion));
        assertEquals("Chapinero", texto(fila, R.id.tv_barrio));
        View tarjeta = Cliente.fila(perfil.findViewById(R.id.recyclerTarjetas), 0);
        // The card shows only its last four digits after masked groups, and the expiry as
        // month/year without padding, so 7 and 27 give 7/27.
        assertEquals("xxxx xxxx xxxx 4242", texto(tarjeta, R.id.tv_numero_tarjeta_oculta));
        assertEquals("7/27", texto(tarjeta, R.id.tv_vigencia));

        // The address row's delete button opens the options dialog tagged otherFavorite, and its
        // first option confirms the deletion.
        fila.findViewById(R.id.btnEliminarTarjeta).performClick();
        // the dialog asks without showing the document's id
        assertFalse(dialogo(perfil, "otherFavorite").findViewById(R.id.tvDescripcionOpciones).isShown());
        dialogo(perfil, "otherFavorite").findViewById(R.id.btnOpcionUno).performClick();
        esperar();
        assertNull(leer("usuarios/" + uid + "/direcciones/dir_casa"));
        // The list empties once the deletion is read back.
        assertEquals(0, ((RecyclerView) perfil.findViewById(R.id.rvMisPedidos)).getAdapter().getItemCount());

        tarjeta.findViewById(R.id.btnEliminarTarjeta).performClick();
        dialogo(perfil, "otherFavorite").findViewById(R.id.btnOpcionUno).performClick();
        esperar();
        assertNull(leer("usuarios/" + uid + "/tarjetas/tar_1"));

        perfil.findViewById(R.id.btAgregarDireccion).performClick();
        Intent agregar = shadowOf(perfil).getNextStartedActivity();
        assertEquals(AgregarDireccionActivity.class.getName(), agregar.getComponent().getClassName());
        // The default passed is true, so the assertion holds only if the extra is present and
        // false.
        assertFalse(agregar.getBooleanExtra("tipoPago", true));
        perfil.findViewById(R.id.btnAgregarTarjeta).performClick();
        assertEquals(TarjetaActivity.class.getName(), shadowOf(perfil).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favoritosVerPerfilYQuitar() {
        uid = Cliente.entrar(app, 0);
        Cliente.guardar("usuarios/" + uid + "/favoritos/art_los_andes", "nombreArtistico", "Trío Los Andes",
                "calificacion", 4.7, "urlFotoPerfil", "https://fotos.example/artistas/los_andes.jpg");
        PerfilUsuarioActivity perfil = abrir(0);
        perfil.findViewById(R.id.iv_mis_favoritos).performClick();
        esperar();

        View celda = Cliente.fila(perfil.findViewById(R.id.rvMisPedidos), 0);
        assertEquals("Trío Los Andes", texto(celda, R.id.tv_nombre_frame_favoritos));
        // Tapping the artist's photo opens the options dialog: option one opens the hiring screen,
        // and option two, used below, removes the favorite.
        celda.findViewById(R.id.profile_image_artista_destacado_frame_favoritos).performClick();
        dialogo(perfil, "otherFavorite").findViewById(R.id.btnOpcionUno).performClick();
        Intent contratar = shadowOf(perfil).getNextStartedActivity();
        assertEquals(ContratarMusicoActivity.class.getName(), contratar.getComponent().getClassName());
        // The favorite's document id is passed as the musician id, with tipoServicio 2 and Bogotá
        // from the client's document.
        assertEquals("art_los_andes", contratar.getStringExtra("identificadorMusico"));
        assertEquals("2", contratar.getStringExtra("tipoServicio"));
        assertEquals("Bogotá", contratar.getStringExtra("ciudad"));

        celda.findViewById(R.id.profile_image_artista_destacado_frame_favoritos).performClick();
        dialogo(perfil, "otherFavorite").findViewById(R.id.btnOpcionDos).performClick();
        esperar();
        assertNull(leer("usuarios/" + uid + "/favoritos/art_los_andes"));
        assertEquals(0, ((RecyclerView) perfil.findViewById(R.id.rvMisPedidos)).getAdapter().getItemCount());
    }

    @Test
    public void historialDePedidosYReservasDelMasNuevoAlMasViejo() {
        uid = Cliente.entrar(app, 0);
        // One day in milliseconds. The orders are 9 days and 1 day old, so newest first puts Sabor
        // Caribe ahead of Luna Jazz.
        long dia = 86400000L;
        Cliente.guardar("usuarios/" + uid + "/historialPedidos/t_viejo", "nombreMusico", "Luna Jazz", "nombreShow", "Jazz en casa",
                "valor", 300000, "fechaPago", new Timestamp(new Date(System.currentTimeMillis() - 9 * dia)));
        Cliente.guardar("usuarios/" + uid + "/historialPedidos/t_nuevo", "nombreMusico", "Sabor Caribe", "nombreShow", "Fiesta",
                "valor", 900000, "fechaPago", new Timestamp(new Date(System.currentTimeMillis() - dia)));
        Cliente.guardar("usuarios/" + uid + "/historialReservas/r_1", "nombreMusico", "Trío Los Andes", "nombreShow", "Serenata",
                "valor", 250000, "fechaPago", new Timestamp(new Date()));
        PerfilUsuarioActivity perfil = abrir(0);
        perfil.findViewById(R.id.iv_mis_pedidos).performClick();
        esperar();

        ViewPager paginas = perfil.findViewById(R.id.vpPedidos);
        assertEquals(View.VISIBLE, paginas.getVisibility());
        // Pager child 0 holds the orders list and child 1 the reservations.
        RecyclerView pedidos = paginas.getChildAt(0).findViewById(R.id.recyler_view);
        assertEquals(2, pedidos.getAdapter().getItemCount());
        assertEquals("Sabor Caribe", texto(Cliente.fila(pedidos, 0), R.id.tvArtistaNombre));
        assertEquals("Luna Jazz", texto(Cliente.fila(pedidos, 1), R.id.tvArtistaNombre));

        // The reservations button moves the pager to page 1.
        perfil.findViewById(R.id.btnMisPedidosReservas).performClick();
        esperar();
        assertEquals(1, paginas.getCurrentItem());
        RecyclerView reservas = paginas.getChildAt(1).findViewById(R.id.recyler_view);
        assertEquals("Trío Los Andes", texto(Cliente.fila(reservas, 0), R.id.tvArtistaNombre));
    }
}
