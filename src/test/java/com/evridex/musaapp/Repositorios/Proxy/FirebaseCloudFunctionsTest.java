/*
 * Tests repository operations whose effects reach beyond the listener: a rejected payment, a
 * notification sent to an artist, and a client ending a show. Each test first checks what the
 * listener received and then reads the stored data back, either through other repositories or
 * directly from Firestore.
 */
package com.evridex.musaapp.Repositorios.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Comentario;
import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.Modelos.Notificaciones;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.evridex.musaapp.Repositorios.EndPoint.RepoEstadoShow;
import com.evridex.musaapp.Repositorios.EndPoint.RepoNotificaciones;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPagos;
import com.evridex.musaapp.Repositorios.EndPoint.RepoPerfilMusico;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCloudFunctionsTest extends BackendBase {

    @Test
    public void unPagoEsRechazadoYNoEscribeNada() {
        Aplazamientos aplazamiento = new Aplazamientos();
        aplazamiento.uidDocumento = "apl_1";
        aplazamiento.precio = 50000;
        MetodoPago tarjeta = new MetodoPago();
        tarjeta.tipoTarjetaId = "visa";
        tarjeta.numCuotas = 1;

        Recibidos r = new Recibidos();
        // "t_1" is the order id. The assertion below checks that no transaccionesPedidos document
        // is created under it.
        new RepoPagos(app).pagarAplazamiento("t_1", aplazamiento, tarjeta, "tok", "cus", "5", r, "registrarPagoArtista");
        esperar();

        assertEquals(Arrays.asList("exito:registrarPagoArtista"), r.eventos);
        assertEquals("rejected", r.ultimo());
        assertFalse(FirebaseFirestore.getInstance().document("transaccionesPedidos/t_1").get().getResult().exists());
    }

    @Test
    public void laNotificacionLlegaALaListaDelArtista() {
        Usuario cliente = new Usuario();
        cliente.nombre = "Camila";
        Recibidos envio = new Recibidos();
        // Sends a message from client c_1 to art_luna_jazz, with the client's name taken from the
        // Usuario.
        new RepoPerfilMusico(app).enviarNotificacion("c_1", "art_luna_jazz", "¿Tocan boleros?", cliente, envio, "notificar");
        esperar();
        assertEquals(Arrays.asList("exito:notificar"), envio.eventos);

        Recibidos lista = new Recibidos();
        // Reads the artist's list back. It must hold exactly the one notification just sent,
        // carrying the sender's name and the message text.
        new RepoNotificaciones(app).cargarNotificaciones("art_luna_jazz", lista, "notificaciones");
        esperar();
        List<?> notificaciones = (List<?>) lista.ultimo();
        assertEquals(1, notificaciones.size());
        Notificaciones n = (Notificaciones) notificaciones.get(0);
        assertEquals(7, n.tipo);
        assertEquals("Camila", n.nombre);
        assertEquals("¿Tocan boleros?", n.mensaje);
    }

    @Test
    public void terminarShowClienteDejaComentarioCalificacionEHistorial() {
        // Signs in as the client and seeds usuarios/{uid}, with showActivo pointing at t_1, and a
        // transaccionesPedidos/t_1 document linking this client to art_luna_jazz.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("cliente@correo.example", "clave123");
        String yo = FirebaseAuth.getInstance().getUid();
        Map<String, Object> usuario = new HashMap<>();
        usuario.put("nombre", "Camila");
        usuario.put("showActivo", "t_1");
        FirebaseFirestore.getInstance().document("usuarios/" + yo).set(usuario);
        Map<String, Object> transaccion = new HashMap<>();
        transaccion.put("idCliente", yo);
        transaccion.put("idMusico", "art_luna_jazz");
        transaccion.put("nombreMusico", "Luna Jazz");
        transaccion.put("nombreShow", "Jazz en casa");
        transaccion.put("valor", 300000);
        transaccion.put("estado", 4);
        FirebaseFirestore.getInstance().document("transaccionesPedidos/t_1").set(transaccion);

        Recibidos r = new Recibidos();
        // The 4 is the rating given, which is why the artist's calificacion is expected to be 4.0
        // afterwards.
        new RepoEstadoShow(app).terminarShowCliente("t_1", 4, "Muy bonito", r, "terminar");
        esperar();
        assertEquals(Arrays.asList("exito:terminar"), r.eventos);
        assertEquals("exito", r.ultimo());

        Recibidos comentarios = new Recibidos();
        // All three reads are started before a single esperar, so their callbacks are delivered
        // together in one pass.
        new RepoPerfilMusico(app).cargarComentariosMusico("art_luna_jazz", comentarios, "comentarios");
        Recibidos artista = new Recibidos();
        new RepoPagos(app).informacionMusico("art_luna_jazz", artista, "artista");
        Recibidos cliente = new Recibidos();
        new RepoPagos(app).informacionCliente(yo, cliente, "cliente");
        esperar();
        Comentario c = (Comentario) ((List<?>) comentarios.ultimo()).get(0);
        // The comment is stored under the name "Usuario", not the client's "Camila".
        assertEquals("Usuario", c.getNombreUsuario());
        assertEquals("Muy bonito", c.getDescripcion());
        // The 0.001 delta is needed because calificacion is compared as a double.
        assertEquals(4.0, ((Artista) artista.ultimo()).calificacion, 0.001);
        // Ending the show clears showActivo on the client's user document.
        assertNull(((Usuario) cliente.ultimo()).showActivo);
        // The history entry is written under the client's historialPedidos with the transaction id
        // as key, and it copies nombreShow from the transaction.
        assertEquals("Jazz en casa", FirebaseFirestore.getInstance().document("usuarios/" + yo + "/historialPedidos/t_1")
                .get().getResult().toObject(com.evridex.musaapp.Modelos.HistorialPedidos.class).nombreShow);
    }
}
