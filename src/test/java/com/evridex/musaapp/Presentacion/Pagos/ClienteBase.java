/*
 * Base class for the hire-and-pay tests. Before each test it registers a client account in the
 * test backend, writes that user's profile and stores the client rol in the app's default
 * preferences, so screens start as a signed-in client in Bogotá. The static helpers wrap steps
 * those tests repeat: writing and reading Firestore documents, opening activities, finding dialogs
 * by tag, laying out a RecyclerView to reach a row, and driving the calendar, clock, installments
 * and code dialogs. Others gather the visible text of a one-button notice. Most helpers call the
 * inherited esperar either after acting or before looking.
 */
package com.evridex.musaapp.Presentacion.Pagos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.BackendBase;
import com.evridex.musaapp.Utilidades.Constantes.Roles;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A client signed in as the app leaves one (account, usuarios document in Bogotá, stored rol), and
 * the few looks at the screen and the store that the hire-and-pay tests share.
 */
public abstract class ClienteBase extends BackendBase {

    /**
     * The client's auth uid, used in every usuarios/{uid} path the subclasses build.
     */
    protected String uid;

    @Before
    public void entrarCliente() {
        // getResult() is read straight away, so the auth task must already be complete; an
        // unfinished or failed task throws here instead of giving a uid.
        uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("cliente@musa.test", "clave123")
                .getResult().getUser().getUid();
        Map<String, Object> usuario = new HashMap<>();
        usuario.put("nombre", "Laura Gil");
        usuario.put("correo", "cliente@musa.test");
        usuario.put("celular", "3001234567");
        usuario.put("ciudad", "Bogotá");
        usuario.put("calificacion", 5.0);
        // rol is saved as a long, the type Firestore returns for whole numbers, while the
        // preference below holds the int id.
        usuario.put("rol", (long) Roles.CLIENTE.getId());
        guardar("usuarios/" + uid, usuario);
        // commit() writes synchronously, so the preference is in place before any activity is
        // built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("rol", Roles.CLIENTE.getId()).commit();
    }

    /** A saved card as the billing server leaves it in usuarios/{uid}/tarjetas (MetodoPago). */
    public static Map<String, Object> tarjeta() {
        // Numeric fields are longs to match what Firestore returns. idTarjeta card_1 is also the
        // document id clienteConTarjeta writes to.
        Map<String, Object> t = new HashMap<>();
        t.put("idTarjeta", "card_1");
        t.put("tipoTarjetaId", "visa");
        t.put("portadorTarjetaNombre", "LAURA GIL");
        t.put("mesCaducidad", 12L);
        t.put("anioCaducidad", 30L);
        t.put("franquiciaTarjeta", "visa");
        t.put("bin", "450995");
        t.put("ultimosCuatro", 3704L);
        t.put("issuer", 0L);
        return t;
    }

    /** The client paid before: a payment customer and one saved card. */
    protected void clienteConTarjeta() {
        Map<String, Object> pago = new HashMap<>();
        // update merges idPago into the existing profile and fails on a missing document, so
        // entrarCliente must have run first.
        pago.put("idPago", "cus_1");
        FirebaseFirestore.getInstance().document("usuarios/" + uid).update(pago);
        guardar("usuarios/" + uid + "/tarjetas/card_1", tarjeta());
    }

    protected static void guardar(String ruta, Map<String, Object> datos) {
        // set replaces any document already at ruta instead of merging into it.
        FirebaseFirestore.getInstance().document(ruta).set(datos);
        esperar();
    }

    @SuppressWarnings("unchecked")
    protected static Map<String, Object> leer(String ruta) {
        DocumentSnapshot d = FirebaseFirestore.getInstance().document(ruta).get().getResult();
        // Gives null for a document that doesn't exist, so tests can assert a deletion with
        // assertNull.
        return d.exists() ? (Map<String, Object>) d.toObject(Map.class) : null;
    }

    protected static int cuantos(String coleccion) {
        int n = 0;
        // Counts by iterating the query result, so an empty collection gives 0.
        for (DocumentSnapshot d : FirebaseFirestore.getInstance().collection(coleccion).get().getResult()) n++;
        return n;
    }

    protected static <T extends Activity> T abrir(Class<T> pantalla, Intent intent) {
        // setup() takes the activity through create, start and resume before esperar runs.
        T activity = Robolectric.buildActivity(pantalla, intent).setup().get();
        esperar();
        return activity;
    }

    protected static Fragment dialogo(FragmentActivity activity, String tag) {
        // esperar runs before the lookup; null means no fragment carries that tag.
        esperar();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static void tocar(View vista) {
        vista.performClick();
        esperar();
    }

    protected static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    /** Lays the list out (as the screen would) and gives the row at pos. */
    protected static View fila(RecyclerView lista, int pos) {
        // Without a measure and layout pass the list has no view holders. A fixed 1080 by 6000
        // pixel size leaves room for many rows. A row that wasn't laid out has no holder, and the
        // call fails at .itemView.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 6000);
        return lista.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps a day in the open DialogoCalendarioShow and its button. */
    protected static void elegirDia(FragmentActivity activity, Calendar dia) throws Exception {
        DialogFragment calendario = (DialogFragment) dialogo(activity, "DialogoCalendario");
        CalendarView vista = calendario.getDialog().findViewById(R.id.cv_dialogo_calendario);
        // CalendarView keeps its listener inside the private mDelegate. Walking up the delegate's
        // class chain finds the OnDateChangeListener field wherever it is declared, and calling it
        // reports the day as selected.
        Field f = CalendarView.class.getDeclaredField("mDelegate");
        f.setAccessible(true);
        Object delegado = f.get(vista);
        for (Class<?> c = delegado.getClass(); c != null; c = c.getSuperclass())
            for (Field campo : c.getDeclaredFields())
                if (campo.getType() == CalendarView.OnDateChangeListener.class) {
                    campo.setAccessible(true);
                    ((CalendarView.OnDateChangeListener) campo.get(delegado)).onSelectedDayChange(vista,
                            dia.get(Calendar.YEAR), dia.get(Calendar.MONTH), dia.get(Calendar.DAY_OF_MONTH));
                }
        tocar(calendario.getDialog().findViewById(R.id.btn_dialogo_calendario));
    }

    /** Sets the time in the open DialogoReloj (by tag) and taps its button. */
    protected static void elegirHora(FragmentActivity activity, String tag, int hora, int minuto) {
        DialogFragment reloj = (DialogFragment) dialogo(activity, tag);
        TimePicker picker = reloj.getDialog().findViewById(R.id.timePicker);
        // setHour takes 0 to 23 whether the picker shows a 12- or 24-hour clock.
        picker.setHour(hora);
        picker.setMinute(minuto);
        tocar(reloj.getDialog().findViewById(R.id.btnListo3));
    }

    /** The one-button notice on screen (DialogoUnBoton), or null. */
    protected static DialogoUnBoton unBoton(FragmentActivity activity) {
        esperar();
        // Returns the first DialogoUnBoton whose dialog exists; one still registered while
        // getDialog() is null is skipped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof DialogoUnBoton && ((DialogoUnBoton) f).getDialog() != null) return (DialogoUnBoton) f;
        return null;
    }

    /** The texts of the one-button notice on screen, or null when none shows. */
    protected static String aviso(FragmentActivity activity) {
        DialogoUnBoton d = unBoton(activity);
        // Reads the whole dialog window, so title, message and button texts end up in one string.
        return d == null ? null : textos(d.getDialog().getWindow().getDecorView());
    }

    /** Every visible text under a view, joined by " | ". */
    protected static String textos(View vista) {
        StringBuilder sb = new StringBuilder();
        juntar(vista, sb);
        return sb.toString();
    }

    private static void juntar(View vista, StringBuilder sb) {
        // A GONE or INVISIBLE view is skipped along with all its children.
        if (vista.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts are TextViews too, so their text is collected. Two visible texts
        // "A" and "B" give "A | B | ", with a trailing separator.
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0)
            sb.append(((TextView) vista).getText()).append(" | ");
        if (vista instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) juntar(((ViewGroup) vista).getChildAt(i), sb);
    }

    /** Taps the saved card at row pos of a pay screen, takes the installments offered at index cuota. */
    protected static void elegirTarjeta(FragmentActivity activity, int pos, int cuota) {
        // The card list is found by id inside fl_tarjetas; pos counts rows in that list.
        RecyclerView tarjetas = activity.findViewById(R.id.fl_tarjetas).findViewById(R.id.recyler_view);
        tocar(fila(tarjetas, pos));
        // Tapping a card opens the installments dialog; cuota is a spinner index, not a number of
        // installments.
        Dialog cuotas = ((DialogFragment) dialogo(activity, "Dialogo Cuotas")).getDialog();
        ((Spinner) cuotas.findViewById(R.id.spCuotas)).setSelection(cuota);
        tocar(cuotas.findViewById(R.id.btnCuotasListo));
    }

    /** Types the code in the open DialogoCodigoVerificacion and taps Listo; gives the field. */
    protected static EditText codigo(FragmentActivity activity, String codigo) {
        Dialog dialogo = ((DialogFragment) dialogo(activity, "Dialogo Código")).getDialog();
        EditText campo = dialogo.findViewById(R.id.et_codigo);
        // The field is returned so callers can read the error set by validation after the confirm
        // button is tapped.
        campo.setText(codigo);
        tocar(dialogo.findViewById(R.id.btnCuotasPagoListo));
        return campo;
    }

    /** Types one key at a time, as a keyboard does. */
    protected static void teclear(EditText campo, String texto) {
        // Each append is a separate text change, so listeners on the field see every intermediate
        // value.
        for (char c : texto.toCharArray()) campo.append(String.valueOf(c));
        esperar();
    }

    protected static boolean cargando(FragmentActivity activity) {
        // The loading indicator is a fragment tagged progressBar; null after esperar means none is
        // there.
        return dialogo(activity, "progressBar") != null;
    }

    protected static Intent siguiente(Activity activity) {
        // Robolectric removes the intent it returns, so a second call gives the next started
        // activity, or null.
        return shadowOf(activity).getNextStartedActivity();
    }
}
