/*
 * Tests FirebaseFireStoreDB listener behaviour. A path is a LinkedHashMap of
 * collection-to-document pairs taken in insertion order, and a null document stands for the whole
 * collection. A document read delivers exito and then actualizacion. Writes push actualizacion to
 * listeners that are still open until stopListener is called. An ordered query with a limit
 * delivers only actualizacion. With no network the call fails at once with the tag NoInternet.
 */
package com.evridex.musaapp.Repositorios.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Pregunta;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPagos;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPerfilMusico;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFireStoreDBTest extends BackendBase {

    @Test
    public void documentoDaExitoYLuegoActualizacionTrasUnaEscritura() {
        Recibidos r = new Recibidos();
        new RepoPagos(app).informacionMusico("art_luna_jazz", r, "infoMusico");
        esperar();
        // contains is used because one read delivers both an exito and an actualizacion.
        assertTrue(r.eventos.contains("exito:infoMusico"));
        assertTrue(r.eventos.contains("actualizacion:infoMusico"));
        assertEquals("Luna Jazz", ((Artista) r.ultimo()).nombreArtistico);
        assertEquals("art_luna_jazz", ((Artista) r.ultimo()).uidDocumento);

        // A LinkedHashMap is needed because the order of the entries decides the Firestore path.
        Map<String, String> ruta = new LinkedHashMap<>();
        ruta.put("artistas", "art_luna_jazz");
        Map<String, Object> datos = new HashMap<>();
        datos.put("totalShows", 3);
        Recibidos escritura = new Recibidos();
        new FirebaseFireStoreDB(app).modificarValor(ruta, datos, escritura, "modificar", "ok");
        // Clearing the events after the write is started but before esperar leaves only the events
        // that the write itself triggers.
        r.eventos.clear();
        esperar();
        assertEquals(Arrays.asList("exito:modificar"), escritura.eventos);
        assertEquals(Arrays.asList("actualizacion:infoMusico"), r.eventos);
        // ultimo is now the updated Artista, with totalShows at 3.
        assertEquals(3, ((Artista) r.ultimo()).totalShows);
    }

    @Test
    public void stopListenerSueltaTambienLasConsultasAnteriores() {
        Map<String, String> artista = new LinkedHashMap<>();
        artista.put("artistas", "art_luna_jazz");
        Map<String, String> artistas = new LinkedHashMap<>();
        // A null document selects the whole artistas collection.
        artistas.put("artistas", null);
        FirebaseFireStoreDB proxy = new FirebaseFireStoreDB(app);
        Recibidos r = new Recibidos();
        proxy.consultarDocumento(artista, r, "uno", Artista.class);
        proxy.consultarColeccion(artistas, r, "todos", Artista.class);
        esperar();
        // One stopListener call releases both the document listener and the collection listener
        // opened on this proxy.
        proxy.stopListener();
        r.eventos.clear();

        Map<String, Object> datos = new HashMap<>();
        datos.put("totalShows", 3);
        // The write goes through a separate instance, so the first proxy's listeners are the only
        // ones that could still deliver.
        new FirebaseFireStoreDB(app).modificarValor(artista, datos, new Recibidos(), "modificar", "ok");
        esperar();
        assertEquals(Arrays.asList(), r.eventos);
    }

    @Test
    public void whereEqualToCasaUnEnteroConElLongGuardado() {
        Recibidos r = new Recibidos();
        // art_los_andes has exactly one matching question. The test name says the query's int
        // argument must match the long stored in Firestore.
        new RepoPerfilMusico(app).cargarPreguntasMusico("art_los_andes", r, "preguntas");
        esperar();
        assertTrue(r.eventos.contains("exito:preguntas"));
        List<?> preguntas = (List<?>) r.ultimo();
        assertEquals(1, preguntas.size());
        assertEquals("¿Tocan fuera de Bogotá?", ((Pregunta) preguntas.get(0)).getPregunta());
    }

    @Test
    public void consultaOrdenadaConLimiteSoloDaActualizacion() {
        Map<String, String> ruta = new LinkedHashMap<>();
        ruta.put("artistas", null);
        Recibidos r = new Recibidos();
        // The last argument is the limit, 2, which is why exactly two artists come back, in the
        // order Sabor Caribe and then Trío Los Andes.
        new FirebaseFireStoreDB(app).consultarColeccionConOrden(ruta, r, "masPedidos", Artista.class, "totalShows", 1, 2);
        esperar();
        assertEquals(Arrays.asList("actualizacion:masPedidos"), r.eventos);
        List<?> artistas = (List<?>) r.ultimo();
        assertEquals(2, artistas.size());
        assertEquals("Sabor Caribe", ((Artista) artistas.get(0)).nombreArtistico);
        assertEquals("Trío Los Andes", ((Artista) artistas.get(1)).nombreArtistico);
    }

    @Test
    public void sinRedLaLlamadaFallaConNoInternet() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the proxy report that there is no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Recibidos r = new Recibidos();
        new RepoPagos(app).informacionMusico("art_luna_jazz", r, "infoMusico");
        // Checked before esperar: the failure is reported synchronously. The repeat check after
        // esperar confirms that no later callback arrives.
        assertEquals(Arrays.asList("falla:NoInternet"), r.eventos);
        esperar();
        assertEquals(Arrays.asList("falla:NoInternet"), r.eventos);
    }
}
