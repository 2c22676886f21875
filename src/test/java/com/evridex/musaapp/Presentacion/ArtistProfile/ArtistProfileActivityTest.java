/*
 * Robolectric tests of the artist's profile screen, which shows one section at a time in the
 * fl_fragmentos container and switches it with the section buttons. Each test seeds the artist's
 * document through entrarComoArtista, opens the screen with abrirPerfil and checks the shown
 * section with seccion. They cover the default and pago start sections, soloist versus group info,
 * a sparse document, rebuilding after recreation, and staying open with no network. They also
 * cover uploading a new profile photo to storage and the account, and adding or opening social
 * network links through the redSocial and Elegir dialogs.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evridex.musaapp.Componentes.DialogoAgregarRedSocial;
import com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.ArtistProfileInfoFragment;
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.GrupoPerfilInfoEditFragment;
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.GrupoPerfilInfoFragment;
import com.evridex.musaapp.Presentacion.ArtistProfile.Pagos.ArtistPagosFragment;
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.VideosFragment;
import com.evridex.musaapp.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ArtistProfileActivityTest extends ArtistaBase {

    @Test
    public void abreEnVideosYCadaSeccionDesdeSuBoton() {
        entrarComoArtista("nombres", "Ana", "apellidos", "Ruiz", "solista", true,
                "videos", Arrays.asList("https://youtu.be/abc123"), "banco", "Davivienda");
        // With no extra the screen opens on videos; the last check shows that "pago" opens it on
        // payments instead.
        ArtistProfileActivity a = abrirPerfil(null);

        assertEquals("Ana Ruiz", texto(a.getWindow().getDecorView(), R.id.artProfile_artNameTitle));
        assertTrue(seccion(a) instanceof VideosFragment);
        clic(a, R.id.artProfile_infoBtn);
        assertTrue(seccion(a) instanceof ArtistProfileInfoFragment);
        // Genres are shown in the ViewPager rather than the container, here with two pages.
        clic(a, R.id.artProfile_genresBtn);
        ViewPager paginas = a.findViewById(R.id.artProfile_fragmentViewP);
        assertEquals(View.VISIBLE, paginas.getVisibility());
        assertEquals(2, paginas.getAdapter().getCount());
        clic(a, R.id.artProfile_payInfoBtn);
        assertTrue(seccion(a) instanceof ArtistPagosFragment);
        clic(a, R.id.artProfile_videosBtn);
        assertTrue(seccion(a) instanceof VideosFragment);

        assertTrue(seccion(abrirPerfil("pago")) instanceof ArtistPagosFragment);
    }

    @Test
    public void unGrupoMuestraSuNombreArtisticoYSusIntegrantes() {
        // With solista false the title comes from nombreArtistico rather than the person's names,
        // and the info section is the group one.
        entrarComoArtista("nombres", "Julián", "solista", false, "nombreArtistico", "Trío Los Andes");
        ArtistProfileActivity a = abrirPerfil(null);
        assertEquals("Trío Los Andes", texto(a.getWindow().getDecorView(), R.id.artProfile_artNameTitle));
        clic(a, R.id.artProfile_infoBtn);
        assertTrue(seccion(a) instanceof GrupoPerfilInfoFragment);
    }

    @Test
    public void unDocumentoEscasoNoRompeLasPantallas() {
        // what a newly approved artist holds: no name, city, contact, networks or bank data
        entrarComoArtista("solista", false);
        ArtistProfileActivity a = abrirPerfil(null);
        // With no name fields the title is an empty string.
        assertEquals("", texto(a.getWindow().getDecorView(), R.id.artProfile_artNameTitle));
        clic(a, R.id.artProfile_infoBtn);
        // fabGroup opens the group editor even with nothing to fill in.
        clic(a, R.id.fabGroup);
        assertTrue(seccion(a) instanceof GrupoPerfilInfoEditFragment);
        clic(a, R.id.artProfile_genresBtn);
        clic(a, R.id.artProfile_payInfoBtn);
        assertTrue(seccion(a) instanceof ArtistPagosFragment);
        clic(a, R.id.artProfile_profileImage);
        // Opening the photo panel also writes the redesSociales map that the next assertion reads.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_detail_foto).getVisibility());
        // with no networks, opening the photo stores the three empty ones
        assertEquals(Arrays.asList("", "", ""),
                Arrays.asList(redes().get("facebook"), redes().get("youtube"), redes().get("instagram")));
        // and the first tap on an icon offers to add it
        clic(a, R.id.butFacebook);
        assertTrue(dialogo(a, "redSocial") instanceof DialogoAgregarRedSocial);
    }

    @Test
    public void cadaSeccionSobreviveAQueElSistemaRecreeLaPantalla() {
        // a rotation or a process restore rebuilds the open section through its no-argument constructor
        entrarComoArtista("nombreArtistico", "Los Andes", "solista", false, "ciudadServicio", "Cali");
        // Tap sequences before each recreation: info, group editor, payments, then info and the
        // soloist editor through fab once the document switches to a soloist at i == 3.
        int[][] caminos = {{R.id.artProfile_infoBtn}, {R.id.artProfile_infoBtn, R.id.fabGroup},
                {R.id.artProfile_payInfoBtn}, {R.id.artProfile_infoBtn}, {R.id.artProfile_infoBtn, R.id.fab}};
        for (int i = 0; i < caminos.length; i++) {
            // set replaces the whole document, so from the fourth sequence on the artist is a
            // soloist and reaches the solo info screens.
            if (i == 3)
                escribir("artistas/" + uid, "nombreArtistico", "Ana", "solista", true, "ciudadServicio", "Cali");
            ActivityController<ArtistProfileActivity> c = Robolectric.buildActivity(ArtistProfileActivity.class).setup();
            asentar();
            for (int boton : caminos[i])
                clic(c.get(), boton);
            c.recreate();
            asentar();
            // Whichever section was open, the rebuilt screen ends on videos.
            assertTrue(seccion(c.get()) instanceof VideosFragment);
        }
    }

    @Test
    public void sinLosDatosAunLosBotonesNoCierranElPerfil() {
        entrarComoArtista("nombres", "Ana", "solista", true);
        // Clearing the active network leaves the screen without data. The taps below must still
        // keep it open, and the photo panel stays hidden.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ArtistProfileActivity a = abrirPerfil(null);
        clic(a, R.id.artProfile_profileImage);
        clic(a, R.id.artProfile_infoBtn);
        clic(a, R.id.artProfile_payInfoBtn);
        assertEquals(View.GONE, a.findViewById(R.id.layout_detail_foto).getVisibility());
    }

    @Test
    public void cambiarLaFotoLaSubeYActualizaPerfilYCuenta() throws Exception {
        entrarComoArtista("nombres", "Ana", "solista", true);
        ArtistProfileActivity a = abrirPerfil(null);
        clic(a, R.id.artProfile_profileImage);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_detail_foto).getVisibility());
        assertEquals("Ana", texto(a.getWindow().getDecorView(), R.id.tvNombrePerfilCambiar));

        clic(a, R.id.btnFotoPerfilCambiar);
        // The picker's answer carries an 8x8 PNG from the cache directory.
        elegirEnGaleria(a, foto("nueva.png"));

        String url = (String) leer("artistas/" + uid).get("urlFotoPerfil");
        // Whatever the picked file's name, the stored URL must point to
        // musicos/fotosPerfil/{uid}.jpeg in the local bucket, and the account's photo URL must be
        // the same value.
        assertEquals("gs://local-bucket/musicos/fotosPerfil/" + uid + ".jpeg",
                FirebaseStorage.getInstance().getReferenceFromUrl(url).toString());
        assertEquals(url, FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl().toString());
    }

    @Test
    public void redesSocialesVaciasSeAgreganYLasPuestasSeAbren() {
        Map<String, Object> redes = new HashMap<>();
        redes.put("facebook", "https://facebook.com/ana");
        redes.put("youtube", "");
        // no "instagram" key at all
        entrarComoArtista("nombres", "Ana", "solista", true, "redesSociales", redes);
        ArtistProfileActivity a = abrirPerfil(null);
        clic(a, R.id.artProfile_profileImage);

        clic(a, R.id.butYoutube);
        // An empty youtube entry offers the add dialog rather than the choice dialog.
        assertTrue(dialogo(a, "redSocial") instanceof DialogoAgregarRedSocial);
        View campo = enDialogo(a, "redSocial", R.id.editAgregarRed);
        // A watch link is rejected with the redesURLerror toast and the dialog stays open; the
        // channel link after it is accepted, closes the dialog and is stored.
        escribirEn(campo, R.id.editAgregarRed, "https://youtube.com/watch?v=x");
        enDialogo(a, "redSocial", R.id.btnContinuar).performClick();
        asentar();
        assertEquals(a.getString(R.string.artprofile_redesURLerror), ShadowToast.getTextOfLatestToast());
        escribirEn(campo, R.id.editAgregarRed, "https://youtube.com/channel/ana");
        enDialogo(a, "redSocial", R.id.btnContinuar).performClick();
        asentar();
        assertNull(dialogo(a, "redSocial"));
        assertEquals("https://youtube.com/channel/ana", redes().get("youtube"));

        clic(a, R.id.butInstagram);
        // Instagram had no key at all; a bare user name is stored as a full instagram URL built
        // from it, while the other two entries keep their values.
        escribirEn(enDialogo(a, "redSocial", R.id.editAgregarRed), R.id.editAgregarRed, "ana.canta");
        enDialogo(a, "redSocial", R.id.btnContinuar).performClick();
        asentar();
        assertEquals("https://www.instagram.com/ana.canta", redes().get("instagram"));
        assertEquals("https://facebook.com/ana", redes().get("facebook"));
        assertEquals("https://youtube.com/channel/ana", redes().get("youtube"));

        clic(a, R.id.butFacebook);
        // A filled entry opens the Elegir dialog: irAMiCuenta starts ACTION_VIEW on the stored
        // link, and editarMiCuenta opens the redSocial dialog to edit it.
        enDialogo(a, "Elegir", R.id.irAMiCuenta).performClick();
        asentar();
        Intent ver = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ver.getAction());
        assertEquals("https://facebook.com/ana", ver.getDataString());
        clic(a, R.id.butFacebook);
        enDialogo(a, "Elegir", R.id.editarMiCuenta).performClick();
        assertNotNull(dialogo(a, "redSocial"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> redes() {
        return (Map<String, Object>) leer("artistas/" + uid).get("redesSociales");
    }
}
