/*
 * Exercises the artist profile's info section through its real views. Each test seeds an artist
 * document under the base's uid, opens the profile, presses the info button and works the edit
 * form, then reads the stored document back to check what was written. editar and
 * cambiarSoloElNombre share one flow for solo and group profiles. The two profiles differ only in
 * the stored solista flag, the edit button pressed and the id of the city label. Other tests save
 * while offline, save with an empty city list under recursos/ciudades, and add, edit and delete
 * group members with their photos.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.ArtistProfileInfoFragment;
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.GrupoPerfilInfoEditFragment;
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.GrupoPerfilInfoFragment;
import com.evridex.musaapp.R;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArtistaInfoTest extends ArtistaBase {

    /** Edits name, city and description through the info section's form; gives the info view. */
    private View editar(boolean solista, int botonEditar) {
        // The seed stores the phone under celular and a service city, so the save can be checked
        // for what it keeps as well as for what it changes.
        entrarComoArtista("solista", solista, "nombreArtistico", "Los Andes", "correoArtista", "andes@correo.example",
                "celular", "+573001112233", "ciudadServicio", "Bogotá", "descripcion", "Cuerdas");
        ArtistProfileActivity a = abrirPerfil(null);
        // The info button opens the read-only section, and botonEditar then switches it to the
        // form: fab for a solo profile, fabGroup for a group.
        clic(a, R.id.artProfile_infoBtn);
        clic(a, botonEditar);

        // The form must come prefilled from the stored nombreArtistico; otherwise the text typed
        // next would hide a form that starts empty.
        assertEquals("Los Andes", texto(a.getWindow().getDecorView(), R.id.etNombreCompleto));
        Spinner ciudades = a.findViewById(R.id.sp_ciudad);
        // The city spinner is expected to hold seven entries, and setSelection(1) is expected to
        // store Medellín, so the order of the seeded list matters.
        assertEquals(7, ciudades.getAdapter().getCount());
        escribirEn(a.getWindow().getDecorView(), R.id.etNombreCompleto, "Los Andes Trío");
        escribirEn(a.getWindow().getDecorView(), R.id.textViewDescripcionEdit, "Boleros y pasillos");
        ciudades.setSelection(1);
        // fabEdit saves, and the document is read straight after the click with no separate wait.
        clic(a, R.id.fabEdit);

        Map<String, Object> doc = leer("artistas/" + uid);
        assertEquals("Los Andes Trío", doc.get("nombreArtistico"));
        assertEquals("Medellín", doc.get("ciudadServicio"));
        assertEquals("Boleros y pasillos", doc.get("descripcion"));
        // the phone is kept under the name every screen reads
        assertEquals("+573001112233", doc.get("celular"));
        // Checking that telefono is absent shows the save did not also write the phone under a
        // second key.
        assertFalse(doc.containsKey("telefono"));

        // Pressing the info button again leaves the form for the read-only view, whose labels must
        // show the saved values.
        clic(a, R.id.artProfile_infoBtn);
        View info = seccion(a).getView();
        assertEquals("Los Andes Trío", texto(info, R.id.artProfile_artName));
        assertEquals("+573001112233", texto(info, R.id.tvCelular));
        assertEquals("Boleros y pasillos", texto(info, R.id.textViewDescripcion));
        // The info view is handed back because the city label id differs by profile: tvCiudad for
        // solo, tv_ciudad for group.
        return info;
    }

    @Test
    public void editarLaInformacionDelSolista() {
        View info = editar(true, R.id.fab);
        assertEquals("Medellín", texto(info, R.id.tvCiudad));
    }

    @Test
    public void editarLaInformacionDelGrupo() {
        View info = editar(false, R.id.fabGroup);
        assertEquals("Medellín", texto(info, R.id.tv_ciudad));
    }

    /** Changes only the name in the info form and saves; gives the stored city. */
    private Object cambiarSoloElNombre(int botonEditar, String nombre) {
        // The caller must already have seeded the artist; every call opens a new activity, so each
        // save starts from whatever the document holds at that moment.
        ArtistProfileActivity a = abrirPerfil(null);
        clic(a, R.id.artProfile_infoBtn);
        clic(a, botonEditar);
        // Only the name is typed, so the stored city comes from whatever the form's city control
        // held when fabEdit was pressed.
        escribirEn(a.getWindow().getDecorView(), R.id.etNombreCompleto, nombre);
        clic(a, R.id.fabEdit);
        Map<String, Object> doc = leer("artistas/" + uid);
        assertEquals(nombre, doc.get("nombreArtistico"));
        return doc.get("ciudadServicio");
    }

    @Test
    public void cambiarSoloElNombreConservaLaCiudad() {
        entrarComoArtista("solista", false, "nombreArtistico", "Los Andes", "ciudadServicio", "Cali");
        // The group form runs first; the document is then rewritten as a solo profile so the solo
        // form is checked against the same stored city.
        assertEquals("Cali", cambiarSoloElNombre(R.id.fabGroup, "Los Andes Trío"));
        escribir("artistas/" + uid, "solista", true, "nombreArtistico", "Ana", "ciudadServicio", "Cali");
        assertEquals("Cali", cambiarSoloElNombre(R.id.fab, "Ana Ruiz"));

        // with no city list to choose from, the save keeps the stored city
        escribir("recursos/ciudades", "lista", new ArrayList<String>());
        // With the list emptied, both forms are run again, each after a fresh seed of the artist
        // fields.
        escribir("artistas/" + uid, "solista", false, "nombreArtistico", "Los Andes", "ciudadServicio", "Cali");
        assertEquals("Cali", cambiarSoloElNombre(R.id.fabGroup, "Trío Los Andes"));
        escribir("artistas/" + uid, "solista", true, "nombreArtistico", "Ana", "ciudadServicio", "Cali");
        assertEquals("Cali", cambiarSoloElNombre(R.id.fab, "Ana María"));
    }

    @Test
    public void sinConexionGuardarElGrupoAvisaYSigueEnElFormulario() {
        entrarComoArtista("solista", false, "nombreArtistico", "Los Andes", "ciudadServicio", "Cali");
        ArtistProfileActivity a = abrirPerfil(null);
        clic(a, R.id.artProfile_infoBtn);
        clic(a, R.id.fabGroup);
        // The network is cleared only after the form is open, so the form loads normally and only
        // the save sees no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        escribirEn(a.getWindow().getDecorView(), R.id.etNombreCompleto, "Los Andes Trío");
        clic(a, R.id.fabEdit);

        // The test expects a one-button dialog, the edit fragment still on screen, and the stored
        // name unchanged.
        assertNotNull(dialogo(a, "dialogoUnBoton"));
        assertTrue(seccion(a) instanceof GrupoPerfilInfoEditFragment);
        assertEquals("Los Andes", leer("artistas/" + uid).get("nombreArtistico"));
    }

    /**
     * Asserts the group info fragment is showing, then measures and lays out the members list by
     * hand. RecyclerView creates view holders only on layout, so without it
     * findViewHolderForAdapterPosition would give null.
     */
    private RecyclerView integrantes(ArtistProfileActivity a) {
        assertTrue(seccion(a) instanceof GrupoPerfilInfoFragment);
        RecyclerView lista = a.findViewById(R.id.recyclerIntegrantes);
        lista.measure(0, 0);
        lista.layout(0, 0, 2000, 400);
        return lista;
    }

    /**
     * Gives the photo frame of the row at posicion; the list must already be laid out through
     * integrantes.
     */
    private static View fotoDe(RecyclerView lista, int posicion) {
        return lista.findViewHolderForAdapterPosition(posicion).itemView
                .findViewById(R.id.profile_image_artista_destacado_frame_favoritos);
    }

    @Test
    public void agregarUnIntegranteConSuFoto() throws Exception {
        entrarComoArtista("solista", false, "nombreArtistico", "Los Andes");
        escribir("artistas/" + uid + "/integrantes/i1", "nombre", "Julián", "especialidad", "Guitarra", "idFoto", "f1");
        ArtistProfileActivity a = abrirPerfil(null);
        clic(a, R.id.artProfile_infoBtn);
        RecyclerView lista = integrantes(a);
        // One stored member plus the extra row give two items; the extra row at position 1 is the
        // one that opens the add form below.
        assertEquals(2, lista.getAdapter().getItemCount());
        View julian = lista.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Julián", texto(julian, R.id.tvMusico));
        assertEquals("Guitarra", texto(julian, R.id.tvEspecialidad));

        fotoDe(lista, 1).performClick();
        asentar();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_agregar_integrantes).getVisibility());
        View agregar = a.findViewById(R.id.btnFotoPerfilCambiarNuevo);
        escribirEn(a.getWindow().getDecorView(), R.id.editNombreIntegranteNuevo, "Marta");
        escribirEn(a.getWindow().getDecorView(), R.id.editEspecialidad, "Voz");
        // With name and specialty filled, the add button stays disabled until a photo is picked
        // from the gallery.
        assertFalse(agregar.isEnabled());
        clic(a, R.id.civFotoIntegranteNuevo);
        elegirEnGaleria(a, foto("marta.png"));
        assertTrue(agregar.isEnabled());
        clic(a, R.id.btnFotoPerfilCambiarNuevo);

        List<String> ids = documentos("artistas/" + uid + "/integrantes");
        assertEquals(2, ids.size());
        // Removing the seeded id leaves only the generated id of the new member.
        ids.remove("i1");
        Map<String, Object> marta = leer("artistas/" + uid + "/integrantes/" + ids.get(0));
        assertEquals("Marta", marta.get("nombre"));
        assertEquals("Voz", marta.get("especialidad"));
        // The stored download URL must resolve to musicos/fotosPerfil/<uid>/<idFoto>.jpeg in the
        // local bucket, which ties the file name to the member's idFoto field.
        assertEquals("gs://local-bucket/musicos/fotosPerfil/" + uid + "/" + marta.get("idFoto") + ".jpeg",
                FirebaseStorage.getInstance().getReferenceFromUrl((String) marta.get("urlFotoPerfil")).toString());
        // A fresh layout after the save shows three rows: two members and the add row.
        assertEquals(3, integrantes(a).getAdapter().getItemCount());
    }

    @Test
    public void editarYEliminarUnIntegrante() {
        entrarComoArtista("solista", false, "nombreArtistico", "Los Andes");
        escribir("artistas/" + uid + "/integrantes/i1", "nombre", "Julián", "especialidad", "Guitarra", "idFoto", "f1",
                "urlFotoPerfil", "https://fotos.example/julian.jpg");
        ArtistProfileActivity a = abrirPerfil(null);
        clic(a, R.id.artProfile_infoBtn);

        // Clicking an existing member's photo opens the "editar integrante" dialog; option one
        // edits and option two deletes.
        fotoDe(integrantes(a), 0).performClick();
        enDialogo(a, "editar integrante", R.id.btnOpcionUno).performClick();
        asentar();
        // The edit form reuses the add form's fields and is prefilled with the member's data.
        assertEquals("Julián", texto(a.getWindow().getDecorView(), R.id.editNombreIntegranteNuevo));
        escribirEn(a.getWindow().getDecorView(), R.id.editEspecialidad, "Requinto");
        clic(a, R.id.btnFotoPerfilCambiarNuevo);
        Map<String, Object> julian = leer("artistas/" + uid + "/integrantes/i1");
        assertEquals("Requinto", julian.get("especialidad"));
        // Only the specialty was retyped, so the name must stay as stored.
        assertEquals("Julián", julian.get("nombre"));

        fotoDe(integrantes(a), 0).performClick();
        enDialogo(a, "editar integrante", R.id.btnOpcionDos).performClick();
        asentar();
        assertNull(leer("artistas/" + uid + "/integrantes/i1"));
        // After the delete, only the add row remains.
        assertEquals(1, integrantes(a).getAdapter().getItemCount());
    }
}
