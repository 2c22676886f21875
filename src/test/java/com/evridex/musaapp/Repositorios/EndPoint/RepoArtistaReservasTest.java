/*
 * Checks that an artist's reservation query delivers only documents whose idMusico is the
 * signed-in user's uid. One reservation is seeded for the user and one for another artist.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evridex.musaapp.Modelos.ReservaMusico;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepoArtistaReservasTest extends BackendBase {

    /**
     * Writes transaccionesReservas/{id} with a fixed client and a show name built from the id, for
     * example "Serenata r_mia".
     */
    private static void reserva(String id, String idMusico) {
        Map<String, Object> datos = new HashMap<>();
        datos.put("idMusico", idMusico);
        datos.put("idCliente", "cliente_1");
        datos.put("nombreShow", "Serenata " + id);
        FirebaseFirestore.getInstance().document("transaccionesReservas/" + id).set(datos);
    }

    @Test
    public void elArtistaRecibeSoloSusReservas() {
        // The uid is read straight after, so the test depends on account creation leaving this
        // user signed in.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("musico@correo.example", "clave123");
        String yo = FirebaseAuth.getInstance().getUid();
        reserva("r_mia", yo);
        reserva("r_otra", "otro_artista");

        Recibidos r = new Recibidos();
        new RepoArtistaReservas(app).buscarReservas(r, "reservas");
        esperar();

        // Without this check the loop below would pass when nothing arrived at all.
        assertFalse(r.eventos.isEmpty());
        // Every delivery, whether exito or actualizacion, must hold only r_mia and not r_otra.
        for (Object entrega : r.objetos) {
            List<?> lista = (List<?>) entrega;
            assertEquals(1, lista.size());
            assertEquals("r_mia", ((ReservaMusico) lista.get(0)).uidDocumento);
        }
    }
}
