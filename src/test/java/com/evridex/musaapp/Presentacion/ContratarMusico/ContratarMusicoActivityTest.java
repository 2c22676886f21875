/*
 * Tests the artist profile a client uses to hire, relying on ClienteBase for the signed-in client
 * uid and the stored art_los_andes artist. perfil opens the screen with artist id, tipoServicio
 * and city. The tests cover the header and tabs, the favourite toggle, and package selection
 * across the in-person and virtual lists of fl_servicios_van. Only one package can stay selected
 * across both lists, and the add button enables only for a selection the city allows. With
 * tipoServicio "0" the package lands in vanPedirYa; with "4" it passes through calendar and time
 * dialogs into vanReservas. Later tests cover connectivity, the questions and comments panel, and
 * that a destroyed screen stops receiving top questions.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentarios.Implementacion.PreguntasTopFragment;
import com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.PreguntasComentariosActivity;
import com.evridex.musaapp.Presentacion.Pagos.ClienteBase;
import com.evridex.musaapp.R;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ContratarMusicoActivityTest extends ClienteBase {

    /**
     * The tests vary only these three extras; the city decides whether in-person packages can be
     * chosen.
     */
    private ContratarMusicoActivity perfil(String idMusico, String tipoServicio, String ciudad) {
        Intent intent = new Intent(app, ContratarMusicoActivity.class)
                .putExtra("identificadorMusico", idMusico)
                .putExtra("tipoServicio", tipoServicio)
                .putExtra("ciudad", ciudad);
        return abrir(ContratarMusicoActivity.class, intent);
    }

    /** The package rows of the open tab (in-person or virtual). */
    private static RecyclerView paquetes(ContratarMusicoActivity a) {
        // Searching inside the services container returns the list of whichever tab is showing;
        // after a switch to virtual the same lookup yields the virtual rows.
        return a.findViewById(R.id.fl_servicios_van).findViewById(R.id.recyler_view);
    }

    /**
     * Fails if the collection holds more than one document and returns null when it is empty.
     */
    private static Map<String, Object> unico(String coleccion) {
        Map<String, Object> doc = null;
        for (DocumentSnapshot d : FirebaseFirestore.getInstance().collection(coleccion).get().getResult()) {
            assertNull("one document only in " + coleccion, doc);
            doc = d.toObject(Map.class);
        }
        return doc;
    }

    @Test
    public void elPerfilMuestraAlArtistaSusPestanasYSusRedes() {
        ContratarMusicoActivity a = perfil("art_los_andes", "4", "Bogotá");
        assertEquals("Trío Los Andes", texto(a.findViewById(android.R.id.content), R.id.tv_nombre_musico));
        // Compared with a 0.5 tolerance, since a RatingBar snaps its rating to its step size.
        assertEquals(4.7f, ((RatingBar) a.findViewById(R.id.include_rating_bar_perfil_musico)).getRating(), 0.5f);
        assertEquals(R.drawable.ic_boton_info_banda, shadowOf(((ImageView) a.findViewById(R.id.iv_persona_perfil_musico)).getDrawable()).getCreatedFromResId());

        View pestana = a.findViewById(R.id.fl_contenedor_botones);
        // Each tab icon refills the shared fl_contenedor_botones area, which is read again after
        // every tap.
        tocar(a.findViewById(R.id.iv_persona_perfil_musico));
        assertTrue(textos(pestana).contains("Trío de cuerdas con música andina"));
        tocar(a.findViewById(R.id.iv_generos_perfil_musico));
        assertTrue(textos(pestana).contains("Boleros"));
        ((EditText) pestana.findViewById(R.id.editText)).setText("pueblito");
        esperar();
        RecyclerView canciones = pestana.findViewById(R.id.recyclerInstrumentos);
        assertEquals(1, canciones.getAdapter().getItemCount());
        assertTrue(textos(fila(canciones, 0)).contains("Pueblito viejo"));
        tocar(a.findViewById(R.id.iv_videos_perfil_musico));
        assertEquals(View.VISIBLE, pestana.getVisibility());

        // Tapping the profile photo reveals social icons only for the networks the artist has:
        // Facebook shows and Instagram stays gone.
        tocar(a.findViewById(R.id.civ_perfil_imagen_musico_contratar));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivFacebook).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ivInstagram).getVisibility());
        tocar(a.findViewById(R.id.ivFacebook));
        Intent red = siguiente(a);
        // The Facebook icon starts a browser ACTION_VIEW intent on the artist's stored link.
        assertEquals(Intent.ACTION_VIEW, red.getAction());
        assertEquals("https://facebook.com/trioslosandes", red.getDataString());
    }

    @Test
    public void elFavoritoSePoneYSeQuita() {
        ContratarMusicoActivity a = perfil("art_los_andes", "4", "Bogotá");
        ImageView corazon = a.findViewById(R.id.iv_estado_favorito);
        // The first tap stores a copy of the artist under the user's favoritos and fills the
        // heart.
        tocar(corazon);
        Map<String, Object> favorito = leer("usuarios/" + uid + "/favoritos/art_los_andes");
        assertEquals("Trío Los Andes", favorito.get("nombreArtistico"));
        assertEquals(R.drawable.ic_corazon_lleno, shadowOf(corazon.getDrawable()).getCreatedFromResId());

        // A new screen reads the stored favourite to show a filled heart on open; tapping it again
        // deletes the document and empties the heart.
        a = perfil("art_los_andes", "4", "Bogotá");
        corazon = a.findViewById(R.id.iv_estado_favorito);
        assertEquals(R.drawable.ic_corazon_lleno, shadowOf(corazon.getDrawable()).getCreatedFromResId());
        tocar(corazon);
        assertNull(leer("usuarios/" + uid + "/favoritos/art_los_andes"));
        assertEquals(R.drawable.ic_corazon_vacio, shadowOf(corazon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unPaqueteParaYaVaALaVanConUnaSolaSeleccion() {
        ContratarMusicoActivity a = perfil("art_los_andes", "0", "Bogotá");
        View agregar = a.findViewById(R.id.btn_agregar_van);
        // Disabled until a package is selected.
        assertFalse(agregar.isEnabled());
        assertEquals(1, paquetes(a).getAdapter().getItemCount());
        View presencial = fila(paquetes(a), 0);
        assertTrue(textos(presencial).contains("Serenata clásica"));
        tocar(presencial.findViewById(R.id.contenedor_servicio));
        assertTrue(agregar.isEnabled());

        // The virtual tab's package takes the selection over.
        tocar(a.findViewById(R.id.fl_servicios_van).findViewById(R.id.btnVirtual));
        View virtual = fila(paquetes(a), 0);
        assertTrue(textos(virtual).contains("Serenata virtual"));
        tocar(virtual.findViewById(R.id.contenedor_servicio));
        // Choosing the virtual package clears the in-person row's selected circle, so only one
        // selection exists across the two tabs.
        assertEquals(R.drawable.formato_circulo_no_seleccionado,
                shadowOf(((ImageView) presencial.findViewById(R.id.iv_frame_paquetes_musico)).getDrawable()).getCreatedFromResId());

        tocar(agregar);
        // Exactly one van document results, holding the virtual package.
        Map<String, Object> van = unico("usuarios/" + uid + "/vanPedirYa");
        assertEquals("Serenata virtual", van.get("nombrePaquete"));
        assertEquals("art_los_andes", van.get("uidMusico"));
        assertEquals(false, van.get("presencial"));
        // Read through Number so the assertion holds whether the value is stored as a long or a
        // double.
        assertEquals(150000.0, ((Number) van.get("valor")).doubleValue(), 0);
        // After adding, the button disables again, the top bar's van icon takes its dotted
        // drawable, and a toast names the artist.
        assertFalse(agregar.isEnabled());
        assertEquals(R.drawable.ic_van_dorada_punto, shadowOf(((ImageView) a.findViewById(R.id.include_iv_van_musical_barra_superior)).getDrawable()).getCreatedFromResId());
        assertTrue(textos(ShadowToast.getLatestToast().getView()).contains("Trío Los Andes"));
    }

    @Test
    public void reservarDesdeElBuscadorGuardaFechaYHoraEn24Horas() throws Exception {
        ContratarMusicoActivity a = perfil("art_los_andes", "4", "Bogotá");
        tocar(fila(paquetes(a), 0).findViewById(R.id.contenedor_servicio));
        tocar(a.findViewById(R.id.btn_agregar_van));
        // The calendar dialog is found by its fragment tag; its second option leads to the day and
        // time pickers used next.
        tocar(((androidx.fragment.app.DialogFragment) dialogo(a, "DialogoCalendario")).getDialog().findViewById(R.id.btnOpcionDos));

        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DATE, 3);
        elegirDia(a, dia);
        // Three days ahead at 12:30; the hour is given in 24-hour form.
        elegirHora(a, "DialogoTime", 12, 30);

        Map<String, Object> reserva = unico("usuarios/" + uid + "/vanReservas");
        assertEquals("Serenata clásica", reserva.get("nombrePaquete"));
        Calendar guardada = Calendar.getInstance();
        guardada.setTime(((Timestamp) reserva.get("fechaReserva")).toDate());
        // Only day of year, hour and minute are compared.
        assertEquals(dia.get(Calendar.DAY_OF_YEAR), guardada.get(Calendar.DAY_OF_YEAR));
        assertEquals(12, guardada.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, guardada.get(Calendar.MINUTE));
        // A reservation adds nothing to the immediate-order van.
        assertEquals(0, cuantos("usuarios/" + uid + "/vanPedirYa"));

        // The screen now reserves on that date: the next package goes to the van for it too.
        tocar(a.findViewById(R.id.fl_servicios_van).findViewById(R.id.btnVirtual));
        tocar(fila(paquetes(a), 0).findViewById(R.id.contenedor_servicio));
        tocar(a.findViewById(R.id.btn_agregar_van));
        assertEquals(2, cuantos("usuarios/" + uid + "/vanReservas"));
        for (DocumentSnapshot d : FirebaseFirestore.getInstance().collection("usuarios/" + uid + "/vanReservas").get().getResult())
            assertEquals(reserva.get("fechaReserva"), d.toObject(Map.class).get("fechaReserva"));
    }

    @Test
    public void enOtraCiudadSoloSeEligenLosVirtuales() {
        ContratarMusicoActivity a = perfil("art_los_andes", "0", "Cali");
        View contenedor = a.findViewById(R.id.fl_servicios_van);
        // Cali differs from the artist's service city, so a warning naming that city shows.
        assertEquals(View.VISIBLE, contenedor.findViewById(R.id.tvCiudadDiferente).getVisibility());
        assertTrue(texto(contenedor, R.id.tvCiudadDiferente).contains("Bogotá"));
        tocar(fila(paquetes(a), 0).findViewById(R.id.contenedor_servicio));
        // An in-person package selected in another city leaves the add button disabled, while a
        // virtual one enables it.
        assertFalse(a.findViewById(R.id.btn_agregar_van).isEnabled());

        tocar(contenedor.findViewById(R.id.btnVirtual));
        tocar(fila(paquetes(a), 0).findViewById(R.id.contenedor_servicio));
        assertTrue(a.findViewById(R.id.btn_agregar_van).isEnabled());
    }

    @Test
    public void unArtistaSinRedesSocialesTambienMuestraSusPaquetes() {
        // An artist with only a name, a city and solista, with no social links and a single
        // in-person package in its servicios subcollection.
        Map<String, Object> artista = new HashMap<>();
        artista.put("nombreArtistico", "Dúo Nuevo");
        artista.put("ciudadServicio", "Bogotá");
        artista.put("solista", false);
        guardar("artistas/art_nuevo", artista);
        Map<String, Object> paquete = new HashMap<>();
        paquete.put("nombre", "Show corto");
        paquete.put("valor", 100000L);
        paquete.put("presencial", true);
        guardar("artistas/art_nuevo/servicios/srv_1", paquete);

        ContratarMusicoActivity a = perfil("art_nuevo", "0", "Bogotá");
        assertEquals("Dúo Nuevo", texto(a.findViewById(android.R.id.content), R.id.tv_nombre_musico));
        assertTrue(textos(fila(paquetes(a), 0)).contains("Show corto"));
    }

    @Test
    public void sinInternetLaPestanaDePaquetesAvisa() {
        ContratarMusicoActivity a = perfil("art_los_andes", "0", "Bogotá");
        // With no active network, switching tabs raises the no-internet notice that aviso reads.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tocar(a.findViewById(R.id.fl_servicios_van).findViewById(R.id.btnVirtual));
        assertTrue(aviso(a).contains(app.getString(R.string.dialog_noInternet_title)));
    }

    @Test
    public void verMasAbreLasPreguntasOLosComentariosQueSeVen() {
        ContratarMusicoActivity a = perfil("art_los_andes", "4", "Bogotá");
        tocar(a.findViewById(R.id.iv_preguntas_perfil_musico));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_preguntas).getVisibility());
        // Inside the questions panel, btnVirtual switches to the comments, whose text is then
        // checked in the pager.
        tocar(a.findViewById(R.id.btnVirtual));
        assertTrue(textos(a.findViewById(R.id.vp_pregu_comen_musico)).contains("Hermosa serenata, muy puntuales."));

        tocar(a.findViewById(R.id.btn_preguntas_completas));
        Intent completas = siguiente(a);
        assertEquals(PreguntasComentariosActivity.class.getName(), completas.getComponent().getClassName());
        // The extras of "see more" reflect the comments tab being the one shown when it was
        // tapped.
        assertEquals(1, completas.getIntExtra("respuesta", -1));
        assertEquals("1", completas.getStringExtra("comentariosActivity"));
        assertEquals("0", completas.getStringExtra("preguntasActivity"));
        assertNotNull(completas.getStringExtra("nombreMusico"));
    }

    @Test
    public void alCerrarElPerfilLasPreguntasTopDejanDeLlegar() {
        // Built with an ActivityController instead of abrir so the screen can be driven through
        // pause, stop and destroy.
        ActivityController<ContratarMusicoActivity> c = Robolectric.buildActivity(ContratarMusicoActivity.class,
                new Intent(app, ContratarMusicoActivity.class).putExtra("identificadorMusico", "art_los_andes")
                        .putExtra("tipoServicio", "4").putExtra("ciudad", "Bogotá")).setup();
        esperar();
        tocar(c.get().findViewById(R.id.iv_preguntas_perfil_musico));
        RecyclerView preguntas = null;
        // Looks for the top-questions fragment's list; if that fragment is not attached, preguntas
        // stays null and the next line fails.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments())
            if (f instanceof PreguntasTopFragment) preguntas = f.getView().findViewById(R.id.recyler_view);
        RecyclerView.Adapter<?> mostrado = preguntas.getAdapter();
        assertNotNull(mostrado);

        // A question stored after destroy leaves the same adapter in place, showing that the
        // screen's listener no longer rebuilds the list.
        c.pause().stop().destroy();
        Map<String, Object> pregunta = new HashMap<>();
        pregunta.put("pregunta", "¿Tocan en Chía?");
        pregunta.put("respuesta", "Sí.");
        guardar("artistas/art_los_andes/preguntasTop/top_1", pregunta);
        assertSame(mostrado, preguntas.getAdapter());
    }
}
