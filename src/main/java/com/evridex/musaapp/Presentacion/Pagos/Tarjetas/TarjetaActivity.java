/*
 * Collects a card's details into a Tarjeta and hands it to an ITarjetaPresenter together with a
 * payment-customer id. The number and expiry fields are reformatted while the user types. The
 * presenter answers through the inner AccionesTarjeta, which fills the document-type spinner,
 * stores the customer id when the intent carried none, and either closes the screen or shows a
 * rejection dialog. onCreate wires the views and listeners, and onResume asks again for the
 * identification types. The add button is enabled only while verificarForm finds name, number,
 * code and expiry filled in.
 */
package com.evridex.musaapp.Presentacion.Pagos.Tarjetas;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.mercadopago.android.px.model.Customer;
import com.mercadopago.android.px.model.IdentificationType;
import com.mercadopago.android.px.model.PaymentMethod;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Modelos.Tarjeta;
import com.evridex.musaapp.Presentacion.Dash.DashActivity;
import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Implementacion.TarjetaPresenter;
import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Interfaces.ITarjetaPresenter;
import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.Interfaces.ITarjetaView;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;

import java.util.ArrayList;
import java.util.Objects;

public class TarjetaActivity extends BaseActivity {
    private ITarjetaPresenter tarjetaPresenter;
    private EditText etNombre;
    private EditText etCodigo;
    private EditText etNumero;
    private EditText etVigencia;
    private EditText etNumeroDoc;
    private Button btnAgregarTarjeta;
    private Button btnCancelar;
    private Spinner spTipoDoc;
    /**
     * Payment-customer id sent with the card. It comes from the identificadorUsuario extra or, if
     * that is absent, from the idPago callback after crearUsuarioPago.
     */
    private String idPago;
    private View includeView;
    private ImageView ivFlechaAtras;
    private ImageView ivLogoMusa;
    private ImageView ivVan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarjeta);
        inicializar();
        escuchadores();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the identification types each time the screen comes back; the answer replaces
        // the spinner's adapter.
        cargarListaId();
    }

    private void inicializar() {
        // AccionesTarjeta is the view the presenter reports to, so it must exist before
        // crearUsuarioPago is called further down.
        tarjetaPresenter = new TarjetaPresenter(this, new AccionesTarjeta());
        etNombre = findViewById(R.id.etNombreCorreo);
        etCodigo = findViewById(R.id.etInfoViviendaAS);
        etNumero = findViewById(R.id.etCorreo);
        etVigencia = findViewById(R.id.etVigencia);
        etNumeroDoc = findViewById(R.id.etDocumento);
        spTipoDoc = findViewById(R.id.spTipoDoc);
        btnCancelar = findViewById(R.id.btn_cancelar);
        btnAgregarTarjeta = findViewById(R.id.btnAgregarTarjeta);
        includeView = findViewById(R.id.barra_superior_perfil_musico);
        ivFlechaAtras = includeView.findViewById(R.id.iv_flecha_atras);
        ivLogoMusa = includeView.findViewById(R.id.iv_titulo_barra_superior_atras);
        ivVan = includeView.findViewById(R.id.iv_van);

        if (getIntent().getExtras() != null) {
            idPago = getIntent().getExtras().getString("identificadorUsuario");
        }

        // With no id in the intent, a payment customer is created for the signed-in Firebase user.
        // Its uid and email are read directly, so a user must be signed in. The progress bar stays
        // up until AccionesTarjeta.idPago hides it.
        if (idPago == null) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

            aparecerProgressBar();
            tarjetaPresenter.crearUsuarioPago(user.getUid(), user.getEmail());
        }
    }

    public void cargarListaId() {
        tarjetaPresenter.listaIdentificaciones();
    }

    private void escuchadores() {
        btnAgregarTarjeta.setOnClickListener(v -> {
            aparecerProgressBar();
            Tarjeta tarjeta = obtenerTarjeta();

            // Sends idPago as it stands at tap time, which is still null while crearUsuarioPago
            // has not answered.
            tarjetaPresenter.agregarTarjeta(idPago, tarjeta);
        });

        btnCancelar.setOnClickListener(v -> finish());

        ivFlechaAtras.setOnClickListener((view)->{
            finish();
        });

        ivLogoMusa.setOnClickListener((view) ->{
            Intent intent = new Intent(this, DashActivity.class);
            // NEW_TASK combined with CLEAR_TASK empties the back stack, so the started screen
            // becomes the only one and back does not return here. The van icon below does the
            // same.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        ivVan.setOnClickListener((view) -> {
            Intent intent = new Intent(this, VanActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });

        etNombre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verificarForm();
            }
        });

        etCodigo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verificarForm();
            }
        });

        etVigencia.addTextChangedListener(new TextWatcher() {
            private static final char space = '/';

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made here re-enter this watcher, so both steps act only when the length is
                // a multiple of 3. Deleting from 12/3 leaves 12/, and its trailing separator is
                // removed to give 12.
                if (s.length() > 0 && (s.length() % 3) == 0) {
                    final char c = s.charAt(s.length() - 1);
                    if (space == c) {
                        s.delete(s.length() - 1, s.length());
                    }
                }
                // Insert char where needed.
                if (s.length() > 0 && (s.length() % 3) == 0) {
                    char c = s.charAt(s.length() - 1);
                    // Only if it's a digit where the separator should be, insert the separator
                    if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(space)).length <= 3) {
                        // Typing 123 gives length 3 with a digit last, so the separator goes
                        // before that digit: 12/3. At length 6 the rule fires again, because
                        // splitting 12/345 yields only 2 parts, and the text becomes 12/34/5.
                        s.insert(s.length() - 1, String.valueOf(space));
                    }
                }

                verificarForm();
            }
        });

        etNumero.addTextChangedListener(new TextWatcher() {
            private static final char DIVIDER = ' ';
            // 19 symbols are 16 digits plus 3 dividers, in groups of four.
            private static final int TOTAL_SYMBOLS = 19;
            private static final int TOTAL_DIGITS = 16;
            // isInputCorrect requires a divider at each index i where (i+1) % 5 == 0, that is 4, 9
            // and 14. buildCorrectString uses 4 instead and puts a divider after digit indexes 3,
            // 7 and 11, which gives the same layout.
            private static final int DIVIDER_MODULO = 5;
            private static final int DIVIDER_POSITION = DIVIDER_MODULO - 1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only malformed text is rewritten, which stops the replace from looping when the
                // watcher re-enters. Typing a fifth digit after 4111 gives 41111; index 4 is not a
                // space, so the digits are regrouped as 4111 1.
                if (!isInputCorrect(s, TOTAL_SYMBOLS, DIVIDER_MODULO, DIVIDER)) {
                    s.replace(0, s.length(), buildCorrectString(getDigitArray(s, TOTAL_DIGITS), DIVIDER_POSITION, DIVIDER));
                }

                verificarForm();
            }

            private boolean isInputCorrect(Editable s, int totalSymbols, int dividerModulo, char divider) {
                // Text up to 19 characters passes if it has spaces exactly at the divider indexes
                // and digits everywhere else. A trailing space, such as 4111 followed by a space
                // left after a backspace, also passes.
                boolean isCorrect = s.length() <= totalSymbols; // check size of entered string
                for (int i = 0; i < s.length(); i++) { // check that every element is right
                    if (i > 0 && (i + 1) % dividerModulo == 0) {
                        isCorrect &= divider == s.charAt(i);
                    } else {
                        isCorrect &= Character.isDigit(s.charAt(i));
                    }
                }
                return isCorrect;
            }

            private String buildCorrectString(char[] digits, int dividerPosition, char divider) {
                final StringBuilder formatted = new StringBuilder();

                for (int i = 0; i < digits.length; i++) {
                    // Unfilled slots of getDigitArray's array hold char 0 and are skipped. Digits
                    // fill from index 0, so these slots are only at the end.
                    if (digits[i] != 0) {
                        formatted.append(digits[i]);
                        // The check i < digits.length - 1 keeps a divider from following the 16th
                        // digit.
                        if ((i > 0) && (i < (digits.length - 1)) && (((i + 1) % dividerPosition) == 0)) {
                            formatted.append(divider);
                        }
                    }
                }

                return formatted.toString();
            }

            private char[] getDigitArray(final Editable s, final int size) {
                char[] digits = new char[size];
                int index = 0;
                // Non-digits are dropped and digits past the 16th are ignored, so pasted text is
                // cut to 16 digits.
                for (int i = 0; i < s.length() && index < size; i++) {
                    char current = s.charAt(i);
                    if (Character.isDigit(current)) {
                        digits[index] = current;
                        index++;
                    }
                }
                return digits;
            }
        });
    }

    private Tarjeta obtenerTarjeta() {
        Tarjeta tarjeta = new Tarjeta();

        tarjeta.nombre = etNombre.getText().toString();
        // Removes the spaces added by the number watcher, so only digits are sent.
        tarjeta.numero = etNumero.getText().toString().replace(" ", "");
        tarjeta.codigo = etCodigo.getText().toString();
        tarjeta.vigencia = etVigencia.getText().toString();
        tarjeta.numeroDoc = etNumeroDoc.getText().toString();
        // No type selected while the identification list is empty: the gateway turns the card down.
        tarjeta.tipoDoc = Objects.toString(spTipoDoc.getSelectedItem(), null);

        return tarjeta;
    }

    private void verificarForm() {
        String nombre = etNombre.getText().toString();
        String numero = etNumero.getText().toString();
        String cod = etCodigo.getText().toString();
        String vigencia = etVigencia.getText().toString();

        // Document number and type are not checked, so the button can be enabled without them.
        if (!nombre.isEmpty() && !numero.isEmpty() && !cod.isEmpty() && !vigencia.isEmpty()) {
            btnAgregarTarjeta.setEnabled(true);
            seleccionarBoton(btnAgregarTarjeta.getBackground());
        } else {
            btnAgregarTarjeta.setEnabled(false);
            deseleccionarBoton(btnAgregarTarjeta.getBackground());
        }
    }

    private class AccionesTarjeta implements ITarjetaView {
        @Override
        public void listaIdentificaciones(ArrayList<IdentificationType> identificationTypes) {
            // Only each IdentificationType's id is listed, and obtenerTarjeta sends the selected
            // id back as tipoDoc. A new adapter replaces the old one on every call.
            ArrayList<String> lista = new ArrayList<>();

            for (IdentificationType identificationType : identificationTypes) {
                lista.add(identificationType.getId());
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(TarjetaActivity.this, android.R.layout.simple_spinner_item, lista);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spTipoDoc.setAdapter(adapter);
        }

        @Override
        public void listaMetodosPago(ArrayList<PaymentMethod> paymentMethods) {

        }

        /**
         * On success the screen closes and control returns to the activity below it.
         */
        @Override
        public void tarjetaAgregada() {
            desaparecerProgressBar();
            finish();
        }

        @Override
        public void idPago(Customer customer) {
            desaparecerProgressBar();
            // Stores the id of the customer created in inicializar; later taps on the add button
            // send it.
            idPago = customer.getId();
        }

        @Override
        public void tarjetaRechazada() {
            desaparecerProgressBar();
            // The form is neither cleared nor closed, so the entries stay in place and the card
            // can be corrected and sent again.
            mostrarDialogoUnBtn(R.drawable
                            .ic_fondo_plateado, R.string.titulo_tarjeta_rechazada,
                    R.string.descr_tarjeta_rechazada, R.drawable
                            .ic_btn_cancelar, R.string.reintentar,
                    dialogo -> {

                    });
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }
}
