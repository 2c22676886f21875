/*
 * Drives RegistroActivity through the artist path. hastaElVideo reuses RegistroClienteTest's phone
 * step and automatic SMS step and fills the personal and artist data. grabar then answers the
 * camera request with a small video file. The tests check what the upload writes, how a cancelled
 * or failed upload behaves, and what each later approval state shows. estado opens the screen for
 * an already signed-up user with a chosen rol and tipoRegistro extra, and datosFinales completes
 * the approved artist's group, bank and address steps.
 */
package com.evridex.musaapp.Presentacion.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evridex.musaapp.Presentacion.ArtistDash.ArtistDashActivity;
import com.evridex.musaapp.R;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** Jobs 7 and 8: artist sign-up with its audition video, and the approval status that follows. */
public class RegistroArtistaTest extends PantallaBase {

    /**
     * Set by hastaElVideo or estado and used by every helper, so each test calls one of them
     * first.
     */
    private RegistroActivity registro;

    /** The phone has a camera app, and camera and microphone were allowed. */
    @Before
    public void camara() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ComponentName camara = new ComponentName("com.android.camera", "com.android.camera.VideoCamera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camara);
        // The filter needs CATEGORY_DEFAULT because an implicit startActivity only resolves to
        // activities whose filter lists that category; without it the capture intent would find no
        // camera app.
        IntentFilter grabar = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        grabar.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camara, grabar);
    }

    private void escribir(int id, String texto) {
        ((EditText) registro.findViewById(id)).setText(texto);
    }

    /** Phone and e-mail sign-up as an artist, then the main data, up to the video step. */
    private void hastaElVideo() {
        // Reuses the client test's phone step with the artist toggle on, then the automatic SMS
        // verification that leads to the sign-up methods.
        registro = RegistroClienteTest.celular(this, true);
        RegistroClienteTest.verificacionAutomatica(registro);
        // button10 leads to the name, e-mail and password form filled below.
        registro.findViewById(R.id.button10).performClick();
        esperar();
        escribir(R.id.etNombreCorreo, "Luz");
        escribir(R.id.etApellidoUsuarioRegistro, "Mar");
        // An address with nothing after the @ keeps Next disabled, and the full address typed
        // later enables it, so the form's e-mail check is exercised both ways.
        escribir(R.id.etCorreoArtista, "luz@");
        escribir(R.id.etPasswordArtista, "clave1234");
        escribir(R.id.etConfirPasswordArtista, "clave1234");
        esperarHilos();
        assertFalse(registro.findViewById(R.id.btSiguiente).isEnabled());
        escribir(R.id.etCorreoArtista, "luz@musa.test");
        esperarHilos();
        assertTrue(registro.findViewById(R.id.btSiguiente).isEnabled());
        registro.findViewById(R.id.btSiguiente).performClick();
        esperar();

        // The next step arrives prefilled with the e-mail typed before and the full name, joined
        // from first name and surname with one space.
        assertEquals("luz@musa.test", ((EditText) registro.findViewById(R.id.etCorreoArtista)).getText().toString());
        assertEquals("Luz Mar", ((EditText) registro.findViewById(R.id.etNombreArtista)).getText().toString());
        escribir(R.id.etNombreArtisticoArtista, "Luz del Mar");
        // Nine digits keep Next disabled and eight enable it; the eight-digit value is the one
        // later stored as numeroDocumento.
        escribir(R.id.etDocumentoArtista, "123456789");
        esperarHilos();
        assertFalse(registro.findViewById(R.id.btSiguiente).isEnabled());
        escribir(R.id.etDocumentoArtista, "12345678");
        esperarHilos();
        assertTrue(registro.findViewById(R.id.btSiguiente).isEnabled());
        registro.findViewById(R.id.btSiguiente).performClick();
        esperar();
    }

    /** The camera app records a video and hands back its Uri. */
    private void grabar() throws Exception {
        // ivRegistrar opens the video dialog, found by its fragment tag; its button then starts
        // the capture intent for a result.
        registro.findViewById(R.id.ivRegistrar).performClick();
        esperar();
        Dialog dialogo = ((DialogFragment) registro.getSupportFragmentManager().findFragmentByTag("Dialogo Video")).getDialog();
        dialogo.findViewById(R.id.btnRegistrarTalento).performClick();
        esperar();
        // The started request must be a video capture, which resolves only because camara
        // registered the camera activity.
        ShadowActivity.IntentForResult camara = shadowOf(registro).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camara.intent.getAction());
        // A 4096-byte file of zeros in the app cache is enough to upload;
        // unaSubidaFallidaSeAvisaUnaVez deletes this same file by name.
        File video = new File(app.getCacheDir(), "audicion.mp4");
        try (FileOutputStream salida = new FileOutputStream(video)) {
            salida.write(new byte[4096]);
        }
        // The camera's answer is RESULT_OK with the file's Uri as data, and Finalize must be
        // enabled once that result is taken in.
        shadowOf(registro).receiveResult(camara.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        esperar();
        esperarHilos();
        assertTrue(registro.findViewById(R.id.btnFinalizar).isEnabled());
    }

    @Test
    public void laAudicionSubidaDejaAlArtistaEsperandoAprobacion() throws Exception {
        hastaElVideo();
        grabar();
        registro.findViewById(R.id.btnFinalizar).performClick();
        esperar();

        // The uid is read after the upload because the pending-artist record is keyed by the
        // signed-in user.
        String uid = FirebaseAuth.getInstance().getUid();
        Map<String, Object> pendiente = leer("artistasPendientes/" + uid);
        assertEquals("12345678", pendiente.get("numeroDocumento"));
        assertEquals("Luz del Mar", pendiente.get("nombreArtistico"));
        assertEquals(RegistroClienteTest.CELULAR, pendiente.get("telefono"));
        // uriVideo is a storage URL, and resolving it to a download URL shows the file itself was
        // stored, not just its path.
        assertTrue(resultado(FirebaseStorage.getInstance().getReferenceFromUrl((String) pendiente.get("uriVideo"))
                .getDownloadUrl()) != null);
        // Rol 2 is checked twice, in usuarios and in the locally saved rol, and the success dialog
        // reads as title | message.
        assertEquals(2, ((Number) leer("usuarios/" + uid).get("rol")).intValue());
        assertEquals(2, rolGuardado());
        assertEquals(texto(R.string.titulo_genial) + " | " + texto(R.string.descripcion_estado_aprobacion), dialogo(registro));
    }

    @Test
    public void cancelarLaSubidaYVolverAlVideoSigueFuncionando() throws Exception {
        hastaElVideo();
        grabar();
        registro.findViewById(R.id.btnFinalizar).performClick();
        // The main looper is stepped one task at a time instead of idled, so Back can be pressed
        // while the upload shows 25% and is still running.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        TextView porcentaje = registro.findViewById(R.id.porcentaje_completado);
        while (!porcentaje.getText().toString().equals("25%")) {
            looper.runOneTask();
        }
        registro.findViewById(R.id.btn_atras_login).performClick();
        // The confirmation dialog appears through a posted task, so the looper keeps stepping
        // until the fragment tagged dialogoDosBotones exists.
        while (registro.getSupportFragmentManager().findFragmentByTag("dialogoDosBotones") == null) {
            looper.runOneTask();
        }
        ((DialogFragment) registro.getSupportFragmentManager().findFragmentByTag("dialogoDosBotones")).getDialog()
                .findViewById(R.id.btnPequenioDialogoDosBtn).performClick();
        esperar();
        // Confirming cancels the upload, and no error dialog may follow it.
        assertNull("a cancelled upload is no failure", dialogo(registro));
        String uid = FirebaseAuth.getInstance().getUid();
        // Nothing may be fetchable at musicos/videos/<uid>.mp3, so the cancelled upload left no
        // object behind.
        assertFalse(FirebaseStorage.getInstance().getReference().child("musicos/videos/" + uid + ".mp3").getDownloadUrl().isSuccessful());

        // The document field being present shows the screen went back to the artist data step.
        assertNotNull(registro.findViewById(R.id.etDocumentoArtista));
        // A new artistic name shows the second run writes fresh data. Next goes straight to the
        // video step, and Finalize is shown there without recording again.
        escribir(R.id.etNombreArtisticoArtista, "Luz Marina");
        registro.findViewById(R.id.btSiguiente).performClick();
        esperar();
        assertEquals(View.VISIBLE, registro.findViewById(R.id.btnFinalizar).getVisibility());
        registro.findViewById(R.id.btnFinalizar).performClick();
        esperar();
        // The retry stores both a video URL and the new name.
        assertNotNull(leer("artistasPendientes/" + uid).get("uriVideo"));
        assertEquals("Luz Marina", leer("artistasPendientes/" + uid).get("nombreArtistico"));
    }

    @Test
    public void unaSubidaFallidaSeAvisaUnaVez() throws Exception {
        hastaElVideo();
        grabar();
        // The recorded file is gone by the time the upload reads it.
        assertTrue(new File(app.getCacheDir(), "audicion.mp4").delete());
        registro.findViewById(R.id.btnFinalizar).performClick();
        esperar();
        // The failure shows the no-internet dialog, and after one tap on its positive button no
        // second dialog is left, which is the "once" in the test name.
        assertEquals(texto(R.string.dialog_noInternet_title) + " | " + texto(R.string.dialog_noInternet_mes), dialogo(registro));
        pulsar(registro, true);
        assertNull(dialogo(registro));
    }

    /** A signed-up user (with the photo registration gives) whose usuarios rol is the server's answer. */
    private void estado(long rol, String tipoRegistro) {
        usuario("luz" + rol + "@musa.test", rol);
        // The profile gets a display name and photo URL before the screen opens; resultado takes
        // the outcome of the updateProfile task.
        resultado(FirebaseAuth.getInstance().getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder()
                .setDisplayName("Luz Mar").setPhotoUri(Uri.parse("https://fotos.example")).build()));
        // The tipoRegistro extra selects the stage the screen opens at.
        registro = abrir(RegistroActivity.class, new Intent(app, RegistroActivity.class).putExtra("tipoRegistro", tipoRegistro));
    }

    private void datosFinales() {
        // The approved-artist group must already be visible: rol 3 with registroDatosArtista opens
        // the approved step.
        assertEquals(View.VISIBLE, registro.findViewById(R.id.grArtistaAprobado).getVisibility());
        registro.findViewById(R.id.btSiguiente).performClick();
        esperar();
        // btGrupo marks the artist as a group, stored later as solista false.
        registro.findViewById(R.id.btGrupo).performClick();
        escribir(R.id.descripcionArtistaEt, "Trío de boleros");
        registro.findViewById(R.id.btSiguiente).performClick();
        esperar();
        Spinner bancos = registro.findViewById(R.id.spBanco);
        // Six banks are offered, and selection index 2 is the one later saved as Davivienda.
        assertEquals(6, bancos.getCount());
        bancos.setSelection(2);
        // The account city list and the residence city list each hold seven entries, the same
        // count as the phone step's city list.
        assertEquals(7, ((Spinner) registro.findViewById(R.id.spCiudadCuenta)).getCount());
        escribir(R.id.etNumeroCuenta, "0012345678");
        registro.findViewById(R.id.btSiguiente).performClick();
        esperar();
        assertEquals(7, ((Spinner) registro.findViewById(R.id.spCiudadResidencia)).getCount());
        escribir(R.id.etDireccion2, "Calle 10 # 20-30");
        escribir(R.id.etDireccion4, "Chapinero");
        registro.findViewById(R.id.btnFinalizar).performClick();
        esperar();
    }

    @Test
    public void aprobadoCompletaSusDatosYQuedaArtista() {
        estado(3L, "registroDatosArtista");
        datosFinales();
        // The approved artist lands on ArtistDashActivity, and the artistas record holds the
        // description, the bank and the group choice.
        assertEquals(ArtistDashActivity.class.getName(), pantalla(siguiente(registro)));
        String uid = FirebaseAuth.getInstance().getUid();
        Map<String, Object> artista = leer("artistas/" + uid);
        assertEquals("Trío de boleros", artista.get("descripcion"));
        assertEquals("Davivienda", artista.get("banco"));
        assertEquals(false, artista.get("solista"));
        // The rol goes from 3 to 1, both in usuarios and in the locally saved rol.
        assertEquals(1, ((Number) leer("usuarios/" + uid).get("rol")).intValue());
        assertEquals(1, rolGuardado());
    }

    @Test
    public void siAgregarMusicoFallaLaPantallaNoQuedaCargando() {
        // Every call to agregarMusico now throws, so finishing the data fails on the server side.
        FirebaseFunctions.registrar("agregarMusico", datos -> {
            throw new FirebaseException("INTERNAL");
        });
        estado(3L, "registroDatosArtista");
        datosFinales();
        // Even on that failure the loading state must end, and no next screen may start.
        assertFalse(cargando(registro));
        assertEquals(null, siguiente(registro));
    }

    @Test
    public void pendienteEsperaYRechazadoPuedeReintentarOSeguirComoCliente() {
        estado(2L, "registroEstadoArtistaPendiente");
        // Pending (rol 2) shows the awaiting-approval dialog and keeps the approved-artist group
        // hidden.
        assertEquals(texto(R.string.titulo_genial) + " | " + texto(R.string.descripcion_estado_aprobacion), dialogo(registro));
        assertFalse(registro.findViewById(R.id.grArtistaAprobado).getVisibility() == View.VISIBLE);

        // Signing out first lets estado create a second user for the rejected case.
        FirebaseAuth.getInstance().signOut();
        estado(4L, "registroArtistaRechazado");
        // Rejected (rol 4) shows the rejected dialog and resets the saved rol to 0; the positive
        // button goes back to the artist data step to try again.
        assertEquals(texto(R.string.dialog_rejected_title) + " | " + texto(R.string.dialog_rejected_mes), dialogo(registro));
        assertEquals(0, rolGuardado());
        pulsar(registro, true);
        assertNotNull(registro.findViewById(R.id.etDocumentoArtista));

        // A fresh screen in the rejected state is opened so the negative button can be tried, and
        // that button continues as a client on DashActivity.
        registro = abrir(RegistroActivity.class, new Intent(app, RegistroActivity.class).putExtra("tipoRegistro", "registroArtistaRechazado"));
        pulsar(registro, false);
        assertEquals(com.evridex.musaapp.Presentacion.Dash.DashActivity.class.getName(), pantalla(siguiente(registro)));

        // With no network, opening the pending state must end loading and show the no-internet
        // dialog instead.
        sinRed();
        registro = abrir(RegistroActivity.class, new Intent(app, RegistroActivity.class).putExtra("tipoRegistro", "registroEstadoArtistaPendiente"));
        assertFalse(cargando(registro));
        assertEquals(texto(R.string.dialog_noInternet_title) + " | " + texto(R.string.dialog_noInternet_mes), dialogo(registro));
    }
}
