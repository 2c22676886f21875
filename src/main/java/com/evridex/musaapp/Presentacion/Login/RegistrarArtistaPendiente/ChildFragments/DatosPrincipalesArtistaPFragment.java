/*
 * Runs a registration form step that gathers document type and number, email, name, artistic name
 * and a YouTube channel. Widgets and button listeners are set up in onCreateView. Once the view
 * exists, the signed-in Firebase user's email and display name are prefilled, the document-type
 * spinner is filled and a 500 ms polling loop starts. The loop enables next only when document,
 * email, name and artistic name pass their checks. Back leads to the client dashboard through
 * listener, and next passes all six values forward.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.ChildFragments;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DatosPrincipalesArtistaPFragment extends BaseFragment {

    /**
     * The host must set this before any click, since both handlers call it directly.
     */
    public DatosPrincipalesArtistaListener listener;
    private static final String TAG = "DatosPrincipalesArtista";
    private View vista;
    private Spinner spTipoDoc;
    private Button btAtras, btSiguiente;
    private TextInputLayout tilDoc, tilCorreo, tilNombre, tilNombreArtisttico;
    private EditText etDoc, etCorreo, etNombre, etNombreArtistico, etYoutube;

    public static DatosPrincipalesArtistaPFragment newInstance() {
        DatosPrincipalesArtistaPFragment fragment = new DatosPrincipalesArtistaPFragment();
        // An empty Bundle; nothing in this class reads these arguments.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_registro_artista_principales, null, false);

        // Lookups and listeners run before the view is returned because they only need vista; the
        // back button alone comes from the activity.
        inicializar();
        escuhadores();
        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefilling happens before polling starts, so if the prefilled email and name are valid,
        // only the document and artistic name still decide whether next is enabled.
        spinners();
        revisarForm();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void inicializar() {
        // This is the shared activity-level back button, so setting its listener here replaces any
        // listener another fragment set on it.
        btAtras = getActivity().findViewById(R.id.btn_atras_login);
        spTipoDoc = vista.findViewById(R.id.spTipoDoc);
        tilDoc = vista.findViewById(R.id.tilDocumentoArtista);
        etDoc = vista.findViewById(R.id.etDocumentoArtista);
        tilCorreo = vista.findViewById(R.id.tilCorreoArtista);
        etCorreo = vista.findViewById(R.id.etCorreoArtista);
        tilNombre = vista.findViewById(R.id.tilNombreArtista);
        etNombre = vista.findViewById(R.id.etNombreArtista);
        tilNombreArtisttico = vista.findViewById(R.id.tilNombreArtisticoArtista);
        etNombreArtistico = vista.findViewById(R.id.etNombreArtisticoArtista);

        btSiguiente = vista.findViewById(R.id.btSiguiente);
        etYoutube = vista.findViewById(R.id.etCanalYoutube);
    }

    private void escuhadores() {
        btAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back from here goes to the client dashboard, not to another form step.
                listener.navegarDashCliente();
            }
        });

        btSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The YouTube text is passed exactly as typed, even empty, because the poll never
                // checks it; the document type needs a non-empty spTipoDoc.
                listener.navegarReferenciasArtista(spTipoDoc.getSelectedItem().toString(), etDoc.getText().toString(),
                        etCorreo.getText().toString(), etNombre.getText().toString(), etNombreArtistico.getText().toString(),
                        etYoutube.getText().toString());
            }
        });
    }

    private void spinners() {
        // getCurrentUser() returns null when nobody is signed in, so a signed-in user is a
        // precondition; a null email or display name just leaves that field empty.
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        etCorreo.setText(firebaseUser.getEmail());
        etNombre.setText(firebaseUser.getDisplayName());

        // Document types come from the spinnerArtista array, and its first entry is the default
        // selection.
        String[] tipo = getResources().getStringArray(R.array.spinnerArtista);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_pais, tipo);
        spTipoDoc.setAdapter(arrayAdapter);
        spTipoDoc.setPopupBackgroundResource(R.drawable.formato_caja_negra_form);
    }

    public void revisarForm() {


        // Handled on the main thread, where handler was created. "form" enables next with the 75
        // colour and "formInc" disables it with the 20 colour; any other message, or a detached
        // fragment, returns false.
        final Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (isAdded()) {
                    if (msg.getData().getString("form") != null) {
                        btSiguiente.setEnabled(true);
                        Drawable back = btSiguiente.getBackground();
                        if (back instanceof ShapeDrawable) {
                            ((ShapeDrawable) back).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
                        } else if (back instanceof GradientDrawable) {
                            ((GradientDrawable) back).setColor(getResources().getColor(R.color.color_negro_al_75));
                        } else if (back instanceof ColorDrawable) {
                            ((ColorDrawable) back).setColor(getResources().getColor(R.color.color_negro_al_75));
                        }
                        return true;
                    } else if (msg.getData().getString("formInc") != null) {
                        btSiguiente.setEnabled(false);
                        Drawable back = btSiguiente.getBackground();
                        if (back instanceof ShapeDrawable) {
                            ((ShapeDrawable) back).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
                        } else if (back instanceof GradientDrawable) {
                            ((GradientDrawable) back).setColor(getResources().getColor(R.color.color_negro_al_20));
                        } else if (back instanceof ColorDrawable) {
                            ((ColorDrawable) back).setColor(getResources().getColor(R.color.color_negro_al_20));
                        }
                        return true;
                    }
                }
                return false;
            }
        };

        final Handler handler = new Handler(callback);

        // Checks the form every 500 ms while the fragment is attached and toggles the next button
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Ends on the first check after detach; an interrupt is only printed.
                while (isAdded()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Validation runs on the main thread through post, and its verdict is then
                    // sent back to the same handler as a message.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                    // matches() needs the whole text to be exactly 10, 8 or 7 digits: "1234567"
                    // and "12345678" pass, while "123456789" and "12 345678" fail.
                    Pattern macDoc = Pattern.compile("\\d{10}|\\d{8}|\\d{7}");
                    Matcher matcher = macDoc.matcher(etDoc.getText().toString());
                    boolean docOk = matcher.matches();

                    // A local part of allowed symbols, then @ and dot-separated labels of up to 63
                    // characters that start and end with a letter or digit. No dot is required, so
                    // "ana@host" passes while "ana@-host.com" fails.
                    String email = "[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*";
                    Pattern pattern = Pattern.compile(email);
                    Matcher matcher1 = pattern.matcher(etCorreo.getText().toString());
                    boolean correo = matcher1.matches();

                    // Name and artistic name only need to be non-empty, so whitespace alone
                    // counts.
                    boolean nombre = !etNombre.getText().toString().isEmpty();
                    boolean nombreArtistico = !etNombreArtistico.getText().toString().isEmpty();

                    // All four checks must pass, and the YouTube field plays no part in the rule.
                    boolean formOK = docOk && correo && nombre && nombreArtistico;
                    if (formOK) {
                        Bundle bundle = new Bundle();
                        bundle.putString("form", "activar");
                        Message messageS = handler.obtainMessage();
                        messageS.setData(bundle);
                        handler.sendMessage(messageS);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("formInc", "desactivar");
                        Message messageS = handler.obtainMessage();
                        messageS.setData(bundle);
                        handler.sendMessage(messageS);
                    }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Implemented by the host: back goes to the client dashboard, and forward receives type,
     * document, email, name, artistic name and YouTube in that order.
     */
    public interface DatosPrincipalesArtistaListener {
        public void navegarDashCliente();

        public void navegarReferenciasArtista(String tipoDoc, String doc, String correo, String nombre, String nombreArtistico, String youtube);
    }

}
