/*
 * Drives the screen that charges for extra time on a show already running. aplazar writes an
 * accepted extension request and opens the screen with that request's extras, and pagar picks a
 * card, types its code and taps pay. Without PagosAprobados installed, the charge ends on the
 * rejected notice and the screen stays open. With it installed, the screen closes, and the test
 * checks the aplazarShow payload and the request's new estado.
 */
package com.evridex.musaapp.Presentacion.Pagos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evridex.musaapp.Presentacion.Pagos.pagosAplazar.PagosAplazarActivity;
import com.evridex.musaapp.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class PagosAplazarActivityTest extends ClienteBase {

    /** What the client's show status sends for an accepted request of 30 more minutes and 2 songs. */
    private PagosAplazarActivity aplazar() {
        clienteConTarjeta();
        Map<String, Object> aplazamiento = new HashMap<>();
        aplazamiento.put("tiempoMinutos", 30L);
        aplazamiento.put("canciones", 2L);
        aplazamiento.put("estado", 2L);
        // The document path is built from the same ids passed below as idTransaccion "t1" and
        // uidDocumento "apl_1", so the approving handler's estado update lands on this exact
        // document.
        guardar("transaccionesPedidos/t1/aplazamientos/apl_1", aplazamiento);
        // valorServicio 80000.0 is the amount the screen must show as "$80,000".
        return abrir(PagosAplazarActivity.class, new Intent(app, PagosAplazarActivity.class)
                .putExtra("numeroCanciones", 2).putExtra("valorServicio", 80000.0).putExtra("minutosShow", 30)
                .putExtra("horaShow", 0).putExtra("uidDocumento", "apl_1").putExtra("idTransaccion", "t1"));
    }

    private static void pagar(PagosAplazarActivity a) {
        elegirTarjeta(a, 0, 0);
        codigo(a, "123");
        // Checks that the button became enabled once a card and a code were given, so a failure
        // here points at the form rather than the charge.
        assertTrue(a.findViewById(R.id.btnAgregarTarjeta).isEnabled());
        tocar(a.findViewById(R.id.btnAgregarTarjeta));
    }

    @Test
    public void pagarMasTiempoTerminaRechazado() {
        PagosAplazarActivity a = aplazar();
        assertEquals("$80,000", texto(a.findViewById(android.R.id.content), R.id.tvValorPago));
        pagar(a);
        assertTrue(aviso(a).contains(app.getString(R.string.pago_rechazado_titulo)));
        assertFalse(cargando(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void aprobadoElTiempoExtraCierraLaPantalla() {
        // Installed before paying, so the aplazarShow call answers "approved" and records its
        // payload.
        PagosAprobados.instalar(tarjeta());
        PagosAplazarActivity a = aplazar();
        pagar(a);
        assertTrue(a.isFinishing());
        Map<String, Object> cobro = PagosAprobados.recibido.get("aplazarShow");
        assertEquals("t1", cobro.get("idTrans"));
        assertEquals("apl_1", cobro.get("idAplazarShow"));
        // The payload carries the 30 minutes and 2 songs of the request as longs.
        assertEquals(30L, cobro.get("duracionMinutos"));
        assertEquals(2L, cobro.get("canciones"));
        // The stored request started with estado 2; 5 is the value the aplazarShow handler writes
        // on approval.
        assertEquals(5L, leer("transaccionesPedidos/t1/aplazamientos/apl_1").get("estado"));
    }

    @Test
    public void laFlechaDeLaBarraCierra() {
        PagosAplazarActivity a = aplazar();
        tocar(a.findViewById(R.id.iv_flecha_atras_perfil_musico));
        assertTrue(a.isFinishing());
    }
}
