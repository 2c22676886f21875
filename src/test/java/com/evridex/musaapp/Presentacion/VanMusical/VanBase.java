/*
 * Seeds the signed-in client's van packages in Firestore and reads back the van screen's lists and
 * stored collections. paquete writes one full package document with fixed show details and a
 * creation time one minute later than the previous call, so packages written in sequence have
 * increasing fechaCreacion. lista finds a tab's RecyclerView among the activity's fragments, texto
 * reads a row's label, and documentos re-reads every document of a collection through leer.
 */
package com.evridex.musaapp.Presentacion.VanMusical;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.Dash.ClienteBase;
import com.evridex.musaapp.R;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Packages in the client's van as the artist's profile puts them there (RepoPerfilMusico), and the
 * van screen's two lists.
 */
public abstract class VanBase extends ClienteBase {

    /**
     * Base creation time in epoch milliseconds; each paquete adds 60,000 before using it, so the
     * first package gets 1_700_000_060_000.
     */
    private long creado = 1_700_000_000_000L;

    /** usuarios/{uid}/{coleccion}/{id}: a package of the artist, in the given state. */
    protected void paquete(String coleccion, String id, String uidMusico, String nombreMusico, String nombrePaquete,
                           double valor, boolean presencial, int estado, Date fechaReserva) {
        Map<String, Object> datos = new HashMap<>();
        datos.put("uidMusico", uidMusico);
        datos.put("nombreMusico", nombreMusico);
        datos.put("nombrePaquete", nombrePaquete);
        datos.put("descripcion", "Un show de " + nombreMusico);
        datos.put("urlFotoPerfil", "https://fotos.example/artistas/" + uidMusico + ".jpg");
        datos.put("calificacion", 4.8);
        datos.put("valor", valor);
        datos.put("presencial", presencial);
        // Stored as a long so it matches the Long values read back from Firestore, for example -1
        // becomes -1L.
        datos.put("estado", (long) estado);
        datos.put("duracionShowHoras", 1L);
        datos.put("duracionShowMinutos", 30L);
        datos.put("numeroCanciones", 10L);
        datos.put("celMusico", "+573001112233");
        datos.put("fechaCreacion", new Timestamp(new Date(creado += 60_000)));
        if (fechaReserva != null)
            datos.put("fechaReserva", new Timestamp(fechaReserva));
        // set replaces the whole document, so calling paquete again with the same id overwrites
        // that package.
        resultado(FirebaseFirestore.getInstance().document("usuarios/" + uid + "/" + coleccion + "/" + id).set(datos));
    }

    protected VanActivity abrirVan() {
        return abrir(VanActivity.class, new Intent(app, VanActivity.class));
    }

    /** The list of the tab that fragment shows. */
    protected static RecyclerView lista(VanActivity van, Class<? extends Fragment> pestana) {
        // Fragments whose view is not yet created are skipped, and if no matching tab has a view
        // the helper fails with an AssertionError.
        for (Fragment f : van.getSupportFragmentManager().getFragments())
            if (pestana.isInstance(f) && f.getView() != null)
                return f.getView().findViewById(R.id.recyler_view);
        throw new AssertionError("no tab " + pestana.getSimpleName());
    }

    protected static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    protected static List<Map<String, Object>> documentos(String coleccion) {
        List<Map<String, Object>> lista = new ArrayList<>();
        // Only the ids come from the query; each document is read again through leer so the maps
        // share leer's format.
        for (QueryDocumentSnapshot d : resultado(FirebaseFirestore.getInstance().collection(coleccion).get()))
            lista.add(leer(coleccion + "/" + d.getId()));
        return lista;
    }
}
