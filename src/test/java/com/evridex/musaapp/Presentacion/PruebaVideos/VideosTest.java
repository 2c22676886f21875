/*
 * Robolectric tests of the artist's YouTube player, both inline on the hiring screen and in
 * VideoFullScreen. The tests play the host side of the player's web page: paginaLista sends the
 * connectivity broadcast and the bridge's ready calls, then records the javascript URLs the player
 * loads into its WebView, which is how it tells the page what to do. The inline test checks that
 * the first video is loaded and left paused, and that going full screen starts VideoFullScreen
 * instead of enlarging in place. The second test checks that this screen plays full screen and
 * finishes on exit.
 */
package com.evridex.musaapp.Presentacion.PruebaVideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.PerfilUsuario.Cliente;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class VideosTest extends BackendBase {

    /**
     * Depth-first with the root checked first: returns the first view of the class in child order,
     * or null if the tree has none.
     */
    private static <T extends View> T buscar(View v, Class<T> clase) {
        if (clase.isInstance(v)) return clase.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = buscar(((ViewGroup) v).getChildAt(i), clase);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * The host's part of the player: the phone reports the network, then YouTube's IFrame page
     * reports that it is ready. Gives what the app then asked the page to do, in order.
     */
    private List<String> paginaLista(Activity pantalla, View reproductor) throws Exception {
        pantalla.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        esperar();
        WebView web = buscar(reproductor, WebView.class);
        // The page's callbacks go through the JavaScript interface the player registers as
        // YouTubePlayerBridge, called by method name through reflection, with API-ready before
        // ready.
        Object puente = shadowOf(web).getJavascriptInterface("YouTubePlayerBridge");
        puente.getClass().getMethod("sendYouTubeIFrameAPIReady").invoke(puente);
        puente.getClass().getMethod("sendReady").invoke(puente);
        List<String> ordenes = new ArrayList<>();
        // Runs one main-looper task at a time because getLastLoadedUrl keeps only the latest URL,
        // so draining the looper at once would keep only the last order. A URL equal to the
        // previous entry is skipped, so a load followed by a pause gives two entries rather than
        // one per task.
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && (ordenes.isEmpty() || !ordenes.get(ordenes.size() - 1).equals(url))) ordenes.add(url);
        }
        return ordenes;
    }

    @Test
    public void elVideoDelPerfilSeCargaEnPausaYPasaAPantallaCompleta() throws Exception {
        Cliente.entrar(app, 0);
        ContratarMusicoActivity perfil = Robolectric.buildActivity(ContratarMusicoActivity.class, new Intent()
                .putExtra("identificadorMusico", "art_los_andes").putExtra("tipoServicio", "2").putExtra("ciudad", "Bogotá")).setup().get();
        esperar();
        perfil.findViewById(R.id.iv_videos_perfil_musico).performClick();
        esperar();

        YouTubePlayerView reproductor = perfil.findViewById(R.id.pager_videos).findViewById(R.id.youtube_view);
        List<String> ordenes = paginaLista(perfil, reproductor);
        // The first order loads aaaaaaaaaa1 from 0.0 seconds and the last one pauses it, so the
        // inline player starts paused.
        assertEquals("javascript:loadVideo('aaaaaaaaaa1', 0.0)", ordenes.get(0));
        assertEquals("javascript:pauseVideo()", ordenes.get(ordenes.size() - 1));

        // Entering full screen starts VideoFullScreen with the video id, and the inline player
        // itself stays out of full screen.
        reproductor.enterFullScreen();
        esperar();
        Intent completa = shadowOf(perfil).getNextStartedActivity();
        assertEquals(VideoFullScreen.class.getName(), completa.getComponent().getClassName());
        assertEquals("aaaaaaaaaa1", completa.getStringExtra("urlVideo"));
        assertEquals(false, reproductor.isFullScreen());
    }

    @Test
    public void pantallaCompletaReproduceYAlSalirSeCierra() throws Exception {
        VideoFullScreen pantalla = Robolectric.buildActivity(VideoFullScreen.class,
                new Intent().putExtra("urlVideo", "aaaaaaaaaa1")).setup().get();
        YouTubePlayerView reproductor = buscar(pantalla.findViewById(R.id.ypvFull), YouTubePlayerView.class);
        List<String> ordenes = paginaLista(pantalla, reproductor);
        assertTrue(ordenes.contains("javascript:loadVideo('aaaaaaaaaa1', 0.0)"));
        assertTrue(reproductor.isFullScreen());

        // Leaving full screen finishes the activity.
        reproductor.exitFullScreen();
        assertTrue(pantalla.isFinishing());
    }
}
