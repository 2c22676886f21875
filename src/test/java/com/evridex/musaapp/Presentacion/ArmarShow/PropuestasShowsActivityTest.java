/*
 * Robolectric tests of the client's list of show proposals from musicians, run against the app's
 * backend through the store helpers of the base class. Each test seeds proposals with propuesta,
 * which writes two documents with the same id and state: one under the client's propuestasShows
 * and one under the artist's solicitudesPropuestas. It then opens the screen with propuestas and
 * reaches the rows through lista. The tests check that rows run newest first, the card's chat and
 * booking routes, declining, each row's buttons as holders are reused, and opening a proposal
 * straight from a notification's extras.
 */
package com.evridex.musaapp.Presentacion.ArmarShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Presentacion.ArmarShow.PropuestasShows.PropuestasShowsActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.Pagos.ClienteBase;
import com.evridex.musaapp.Presentacion.Pagos.PagoActivity;
import com.evridex.musaapp.Presentacion.Reservas.ReservasActivity;
import com.evridex.musaapp.R;

import org.junit.Test;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PropuestasShowsActivityTest extends ClienteBase {

    /**
     * Milliseconds in one hour; the dates below are offsets from the current clock in hours, so
     * 240 * HORA puts the event ten days ahead.
     */
    private static final long HORA = 3600_000L;

    /** A musician's proposal as both copies hold it: the client's and the artist's request. */
    private void propuesta(String id, long estado, String evento, long haceHoras) {
        // The client's copy carries the musician's side: name, rating, price and the notification
        // time that the first test expects the list to sort by, newest first.
        Map<String, Object> p = new HashMap<>();
        p.put("idMusico", "art_los_andes");
        p.put("nombreMusico", "Trío Los Andes");
        p.put("calificacion", 4.7);
        p.put("descripcion", "Cinco boleros en vivo");
        p.put("nombreEvento", evento);
        p.put("valor", 300000L);
        p.put("estado", estado);
        p.put("fechaEvento", new Date(System.currentTimeMillis() + 240 * HORA));
        // haceHoras sets how long ago the proposal was notified: 3 gives three hours before now
        // and 48 gives two days before, so a smaller value means a newer row.
        p.put("fechaNotificacion", new Date(System.currentTimeMillis() - haceHoras * HORA));
        guardar("usuarios/" + uid + "/propuestasShows/" + id, p);
        // The artist's copy carries the client's side of the event, which the card shows once its
        // details are opened (see the notification test).
        Map<String, Object> s = new HashMap<>();
        s.put("idCliente", uid);
        s.put("nombreCliente", "Laura Gil");
        s.put("tipoEvento", "Cumpleaños");
        s.put("nombrePropuesta", evento);
        s.put("detallesEvento", "Fiesta sorpresa en casa");
        s.put("espacio", "Cerrado");
        s.put("numeroInvitados", 40L);
        Map<String, Object> direccion = new HashMap<>();
        direccion.put("direccion", "Calle 80 # 10-20");
        s.put("direccion", direccion);
        // Both copies take the same Date object, so the event date matches exactly on both sides.
        s.put("fechaEvento", p.get("fechaEvento"));
        // Both copies start in the same state; the decline checks then expect only this copy to
        // remain, holding -1.
        s.put("estado", estado);
        guardar("artistas/art_los_andes/solicitudesPropuestas/" + id, s);
    }

    private PropuestasShowsActivity propuestas(Intent intent) {
        // setClass fills in the component on the caller's Intent, so any extras put on a bare
        // Intent still reach the screen.
        return abrir(PropuestasShowsActivity.class, intent.setClass(app, PropuestasShowsActivity.class));
    }

    private static RecyclerView lista(PropuestasShowsActivity a) {
        // The list is looked up inside the fragment container, so it is the list of whichever
        // fragment is shown there.
        return a.findViewById(R.id.flContenedorFragments).findViewById(R.id.recyler_view);
    }

    /**
     * Opens the options dialog from the card's calendar button and taps one of its buttons; in the
     * tests below btnOpcionUno leads to payment and btnOpcionDos to declining.
     */
    private static void opcion(PropuestasShowsActivity a, int boton) {
        tocar(a.findViewById(R.id.btn_dialogo_calendario));
        tocar(((DialogFragment) dialogo(a, "otherDialog")).getDialog().findViewById(boton));
    }

    @Test
    public void lasPropuestasVanPorFechaSeChateaYReservarLlevaAPagar() {
        // The older proposal is seeded first, so a list kept in insertion order would fail the two
        // row checks below.
        propuesta("p_vieja", 0, "Aniversario", 48);
        propuesta("p_nueva", 0, "Cumpleaños de Ana", 3);
        PropuestasShowsActivity a = propuestas(new Intent());
        assertTrue(textos(fila(lista(a), 0)).contains("Cumpleaños de Ana"));
        assertTrue(textos(fila(lista(a), 1)).contains("Aniversario"));

        tocar(fila(lista(a), 0).findViewById(R.id.btnVerPropuesta));
        View tarjeta = a.findViewById(R.id.flContenedorFragments);
        // The price 300000 is shown with a dollar sign and a thousands comma.
        assertTrue(textos(tarjeta).contains("Total: $300,000"));
        tocar(a.findViewById(R.id.ivBtnChat));
        Intent chat = siguiente(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("art_los_andes", chat.getStringExtra("musico"));
        opcion(a, R.id.btnOpcionUno);
        Intent pago = siguiente(a);
        assertEquals(PagoActivity.class.getName(), pago.getComponent().getClassName());
        // The payment screen receives tipoServicio "3", the proposal's id as artistaVanUID and the
        // musician's id. The price arrives as a string and is parsed before the comparison.
        assertEquals("3", pago.getStringExtra("tipoServicio"));
        assertEquals("p_nueva", pago.getStringExtra("artistaVanUID"));
        assertEquals("art_los_andes", pago.getStringExtra("identificadorMusico"));
        assertEquals(300000.0, Double.parseDouble(pago.getStringExtra("valorServicio")), 0);
    }

    @Test
    public void rechazarLaMarcaParaElArtistaYLaQuitaDelCliente() {
        propuesta("p_nueva", 0, "Cumpleaños de Ana", 3);
        PropuestasShowsActivity a = propuestas(new Intent());
        tocar(fila(lista(a), 0).findViewById(R.id.btnVerPropuesta));
        opcion(a, R.id.btnOpcionDos);
        // Confirms the decline in the one-button dialog that follows.
        tocar(unBoton(a).getDialog().findViewById(R.id.btnGrandeDialogoUnBtn));

        // A decline keeps the artist's request with state -1, deletes the client's copy and leaves
        // the list with no rows.
        assertEquals(-1L, leer("artistas/art_los_andes/solicitudesPropuestas/p_nueva").get("estado"));
        assertNull(leer("usuarios/" + uid + "/propuestasShows/p_nueva"));
        assertEquals(0, lista(a).getAdapter().getItemCount());
    }

    /** Scrolls a one-row-high list to pos, as a thumb does, and gives that row. */
    private static View alPasar(RecyclerView lista, int pos) {
        // Measuring and laying out at 1080 by 1 pixels leaves room for a single row, so each call
        // binds the row at pos and recycles earlier ones for later calls to reuse.
        lista.scrollToPosition(pos);
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 1);
        return lista.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void cadaFilaLlevaLosBotonesDeSuEstadoAunAlRecorrerLaLista() {
        // Seeds 22 filler proposals, p103 to p124, notified 13 to 34 hours ago. They sort after
        // the three named ones (3, 8 and 9 hours ago), so the list holds 25 rows.
        for (int i = 3; i < 25; i++) propuesta("p" + (100 + i), 0, "Evento " + i, 10 + i);
        propuesta("p_declinada", -1, "Aniversario", 9);
        propuesta("p_reservada", 4, "Boda de Sofía", 8);
        propuesta("p_nueva", 0, "Cumpleaños de Ana", 3);
        PropuestasShowsActivity a = propuestas(new Intent());
        RecyclerView lista = lista(a);
        // Down to the end and back: rows come back in reused holders.
        for (int i = 0; i < 25; i++) alPasar(lista, i);
        // Position 1 is the booked proposal (state 4, 8 hours ago), right after the one from 3
        // hours ago.
        View reservada = alPasar(lista, 1);
        assertTrue(textos(reservada).contains("Boda de Sofía"));
        assertEquals(View.VISIBLE, reservada.findViewById(R.id.btnVerReserva).getVisibility());
        assertEquals(View.GONE, reservada.findViewById(R.id.btnVerPropuesta).getVisibility());
        tocar(reservada.findViewById(R.id.btnVerReserva));
        assertEquals(ReservasActivity.class.getName(), siguiente(a).getComponent().getClassName());
        // The booked row's holder rebound to a new proposal offers "ver propuesta" again.
        RecyclerView.Adapter adaptador = lista.getAdapter();
        // A holder bound first to the booked row and then to the new one must show again the view
        // button that the booked row hid.
        RecyclerView.ViewHolder holder = adaptador.createViewHolder(lista, 0);
        adaptador.bindViewHolder(holder, 1);
        adaptador.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.btnVerPropuesta).getVisibility());

        // Position 2 is the declined proposal, 9 hours ago; a declined row offers delete.
        View declinada = alPasar(lista, 2);
        assertEquals(View.VISIBLE, declinada.findViewById(R.id.btnEliminarPropuesta).getVisibility());
        tocar(declinada.findViewById(R.id.btnEliminarPropuesta));
        // Deleting removes only the client's copy; the artist's copy keeps -1, and the list drops
        // from 25 rows to 24.
        assertNull(leer("usuarios/" + uid + "/propuestasShows/p_declinada"));
        assertEquals(-1L, leer("artistas/art_los_andes/solicitudesPropuestas/p_declinada").get("estado"));
        assertEquals(24, lista(a).getAdapter().getItemCount());
    }

    @Test
    public void desdeUnaNotificacionSeAbreLaPropuestaYSusDetalles() {
        propuesta("p_nueva", 0, "Cumpleaños de Ana", 3);
        // What Dash and Notificaciones send: the origin and the proposal's id, no musician.
        PropuestasShowsActivity a = propuestas(new Intent()
                .putExtra("origen", "ArtistaReservasActivity").putExtra("uidDocumento", "p_nueva"));
        // Opened this way, the card shows the musician's name in tvNombreCliente.
        View tarjeta = a.findViewById(R.id.flContenedorFragments);
        assertEquals("Trío Los Andes", texto(tarjeta, R.id.tvNombreCliente));

        // The calendar button then shows the event details and address, which only the artist's
        // copy holds.
        tocar(a.findViewById(R.id.btn_dialogo_calendario));
        assertEquals("Fiesta sorpresa en casa", texto(tarjeta, R.id.tvDetalleDelEvento));
        assertEquals("Calle 80 # 10-20", texto(tarjeta, R.id.tvDireccionAS));
    }
}
