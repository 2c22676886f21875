/*
 * Pays for more time on a show. onCreate reads the extension's songs, price, duration, document id
 * and transaction id from the intent extras, shows the price, loads the address and payment-method
 * fragments, and asks the presenter for saved payment methods. When the user selects a card, the
 * screen asks for an installment count if the card has none, then for the security code, and
 * verificarMetodoPago enables the finish button only when both are set. Finishing calls
 * pagarAplazarShow with the transaction, extension, chosen method and idPago, and approval closes
 * the screen. idPago comes from the presenter, and a payment customer is created when the user has
 * none.
 */
package com.evridex.musaapp.Presentacion.Pagos.pagosAplazar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.functions.FirebaseFunctions;
import com.mercadopago.android.px.model.Customer;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Componentes.DialogoCodigoVerificacion;
import com.evridex.musaapp.Componentes.DialogoCuotas;
import com.evridex.musaapp.Modelos.Aplazamientos;
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Modelos.UsuarioPago;
import com.evridex.musaapp.Presentacion.Pagos.ChildFragments.DireccionSeleccionadaFragment;
import com.evridex.musaapp.Presentacion.Pagos.Implementacion.PagosPresenter;
import com.evridex.musaapp.Presentacion.Pagos.Interfaces.IPagoView;
import com.evridex.musaapp.Presentacion.Pagos.Interfaces.IPagosPresenter;
import com.evridex.musaapp.Presentacion.Pagos.MetodoPago.MetodoPagoFragment;
import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.TarjetaActivity;
import com.evridex.musaapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PagosAplazarActivity extends BaseActivity {

    private IPagosPresenter pagosPresenter;

    /**
     * Filled by setearSolicitud. Its precio is also the amount used to look up installments, and
     * the whole object is sent when paying.
     */
    Aplazamientos aplazamiento = new Aplazamientos();

    private Button btnFinalizar;
    private TextView tvValor;
    private TextView tvLlegada;
    private Button btnAgregarMetodoPago;
    private View includeView;
    private ImageView ivFlechaAtras;
    private ImageView ivLogoMusa;
    private ImageView ivVan;

    private DireccionSeleccionadaFragment direccionSeleccionadaFragment;
    private MetodoPagoFragment metodoPagoFragment;
    private static final int REQUEST_CODE = 106;
    /**
     * Stays null until traerInformacion delivers the user, which keeps onResume requesting it
     * again.
     */
    private Usuario usuario;
    /**
     * Payment customer id, null until the idPago or infoCustomer callback sets it. It is passed
     * both to TarjetaActivity and to the payment call.
     */
    private String idPago;
    private MetodoPago metodoPagoSeleccionado;
    private String transaccion;

    private FirebaseFunctions mFunctions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pago);

        mFunctions = FirebaseFunctions.getInstance();

        // inicializar must run first because it creates the presenter and finds the views that the
        // later steps use.
        inicializar();
        infoDireccion();
        setearSolicitud();
        // This creates metodoPagoFragment before cargarInfoPago requests data, so listaTarjetas
        // finds the fragment field already set.
        listaMetodosPago();
        cargarInfoPago();
        escuchadores();
    }

    private void setearSolicitud() {
        // The activity must be started with extras, since getExtras() is dereferenced directly. A
        // missing int or double reads as 0 and a missing string as null.
        aplazamiento.canciones = getIntent().getExtras().getInt("numeroCanciones");
        aplazamiento.precio = getIntent().getExtras().getDouble("valorServicio");
        aplazamiento.tiempoMinutos = getIntent().getExtras().getInt("minutosShow");
        aplazamiento.tiempoHoras = getIntent().getExtras().getInt("horaShow");
        aplazamiento.uidDocumento = getIntent().getExtras().getString("uidDocumento");
        transaccion = getIntent().getExtras().getString("idTransaccion");
    }

    private void traerInfo() {
        pagosPresenter.traerInformacion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first visit fetches user info too; later
        // resumes skip the fetch once usuario is set.
        if (usuario == null){
            traerInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    private void inicializar() {
        pagosPresenter = new PagosPresenter(this, new AccionesVista());
        btnFinalizar = findViewById(R.id.btnAgregarTarjeta);
        tvValor = findViewById(R.id.tvValorPago);
        tvLlegada = findViewById(R.id.tvLlegada);
        btnAgregarMetodoPago = findViewById(R.id.btnAgregarMetodoPago);
        includeView = findViewById(R.id.barra_superior_perfil_musico);
        ivFlechaAtras = includeView.findViewById(R.id.iv_flecha_atras_perfil_musico);
        ivLogoMusa = includeView.findViewById(R.id.iv_titulo_barra_superior_atras);
        ivVan = includeView.findViewById(R.id.iv_van_barra_superior_carrito);

        tvLlegada.setText("Pediste más tiempo con tu artista favorito");

        // No decimal places and grouped thousands, so 150000.0 shows as "$150,000" in an English
        // locale. Both the grouping separator and rounding follow DecimalFormat's locale and
        // defaults.
        DecimalFormat formatea = new DecimalFormat("#,###,###");
        String valorFormateado = "$" + formatea.format(getIntent().getExtras().getDouble("valorServicio"));
        tvValor.setText(valorFormateado);
    }

    private void infoDireccion() {
        direccionSeleccionadaFragment = DireccionSeleccionadaFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_recycler_direcciones, direccionSeleccionadaFragment).commit();
    }

    private void listaMetodosPago() {
        metodoPagoFragment = MetodoPagoFragment.newInstance();
        metodoPagoFragment.listener = new AccionesMetodoPago();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_tarjetas, metodoPagoFragment).commit();
    }

    private void escuchadores() {
        // The button can only be pressed after verificarMetodoPago has enabled it. The progress
        // bar stays up until pagoAprovado or pagoRechazado hides it.
        btnFinalizar.setOnClickListener(view -> {
            aparecerProgressBar();
            pagosPresenter.pagarAplazarShow(transaccion, aplazamiento, metodoPagoSeleccionado, idPago);
        });

        btnAgregarMetodoPago.setOnClickListener(view -> {
            Intent intent = new Intent(this, TarjetaActivity.class);
            intent.putExtra("origen", "origen");
            // The card screen gets the current payment customer id, which is still null if no
            // idPago callback has arrived yet.
            intent.putExtra("identificadorUsuario", idPago);
            startActivity(intent);
        });

        ivFlechaAtras.setOnClickListener(view -> finish());
        ivVan.setOnClickListener(view -> finish());
        ivLogoMusa.setOnClickListener(view -> finish());

    }

    private void cargarInfoPago() {
        aparecerProgressBar();
        pagosPresenter.metodosPago();
    }

    /**
     * <p><b>Nombre del método:</b> verificarMetodoPago</p>
     * <p><b>Descripción :</b> Habilita el botón de finalizar solo si hay un método de pago con cuotas y código de verificación</p>
     */
    private void verificarMetodoPago() {
        // For example, a card with 3 installments but an empty code, or with a code but 0
        // installments, leaves the button disabled.
        if (metodoPagoSeleccionado != null && metodoPagoSeleccionado.numCuotas != 0 && metodoPagoSeleccionado.codigo != null && !metodoPagoSeleccionado.codigo.isEmpty()) {
            btnFinalizar.setEnabled(true);
            seleccionarBoton(btnFinalizar.getBackground());
        } else {
            btnFinalizar.setEnabled(false);
            deseleccionarBoton(btnFinalizar.getBackground());
        }

    }

    /**
     * Receives the presenter's results. Callbacks for show and proposal information are not needed
     * on this screen and do nothing.
     */
    private class AccionesVista implements IPagoView {

        @Override
        public void listaTarjetas(ArrayList<MetodoPago> listaTarjetas) {
            metodoPagoFragment.cargarListaMetodosPago(listaTarjetas);
        }

        @Override
        public void infoCustomer(Customer customer) {
            // Takes idPago from a Customer delivered by the presenter.
            idPago = customer.getId();
        }

        @Override
        public void idPago(UsuarioPago usuarioPago) {
            desaparecerProgressBar();
            // Requires a signed-in Firebase user, since the user's uid and email are read without
            // a null check.
            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
            // A user without a payment id gets a payment customer created with their Firebase uid
            // and email; otherwise the stored id is used.
            if (usuarioPago.idPago == null) {
                pagosPresenter.crearUsuarioPago(firebaseUser.getUid(), firebaseUser.getEmail());
            } else {
                idPago = usuarioPago.idPago;
            }
        }

        @Override
        public void listaCuotas(ArrayList<Integer> listaCuotas) {
            DialogoCuotas dialogoCuotas = DialogoCuotas.newInstance(listaCuotas);
            // Choosing a count stores it on the selected card and then asks for the security code.
            // The button is checked again only after the code is entered.
            dialogoCuotas.listener = value -> {
                metodoPagoSeleccionado.numCuotas = value;

                pedirCodigo();
            };
            dialogoCuotas.show(getSupportFragmentManager(), "Dialogo Cuotas");
            // Hides the progress bar that agregarMetodoPago showed before requesting installments.
            desaparecerProgressBar();
        }

        @Override
        public void pagoAprovado() {
            desaparecerProgressBar();
            finish();
        }

        @Override
        public void pagoRechazado() {
            desaparecerProgressBar();
            // The dialog's button callback is empty.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.pago_rechazado_titulo, R.string.pago_rechazado_descripcion, R.drawable.ic_btn_cancelar, R.string.reintentar, dialog -> {

            });
        }

        @Override
        public void traerInformacion(Usuario usuario) {
            desaparecerProgressBar();
            PagosAplazarActivity.this.usuario = usuario;
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }

        @Override
        public void informacionMusico(Artista artista) {

        }

        @Override
        public void informacionPago(ArtistaVan artistaVan) {

        }

        @Override
        public void informacionPagoPropuesta(ArmarShow show) {

        }

        @Override
        public void informacionShowPropuesta(PropuestasShows propuestasShows) {

        }
    }

    /**
     * Reacts to the user selecting or clearing a card in MetodoPagoFragment.
     */
    private class AccionesMetodoPago implements MetodoPagoFragment.MetodoPagoFragmentListener {


        @Override
        public void agregarMetodoPago(MetodoPago metodoPago) {
            aparecerProgressBar();
            metodoPagoSeleccionado = metodoPago;
            // A count of 0 means no installments have been chosen yet. Options are fetched from
            // the card's bin, issuer, card type and the extension price, and the listaCuotas
            // callback continues the chain; otherwise the flow goes straight to the code dialog.
            if (metodoPagoSeleccionado.numCuotas == 0) {
                pagosPresenter.obtenerCuotasPago(metodoPagoSeleccionado.bin, aplazamiento.precio, metodoPagoSeleccionado.issuer, metodoPagoSeleccionado.tipoTarjetaId);
            } else {
                desaparecerProgressBar();
                pedirCodigo();
            }
            // Runs as soon as a card is selected, so the button reflects the card as it stands.
            // The code dialog checks again once a code is entered.
            verificarMetodoPago();
        }

        @Override
        public void quitarMetodoPago() {
            // Clearing the selection always disables the finish button.
            metodoPagoSeleccionado = null;
            verificarMetodoPago();
        }
    }

    /**
     * Asks for the selected card's security code, then checks the pay button again.
     */
    private void pedirCodigo() {
        DialogoCodigoVerificacion dialogoCodigoVerificacion = DialogoCodigoVerificacion.newInstance();
        dialogoCodigoVerificacion.listener = codigo -> {
            // Each completed dialog overwrites any code stored earlier for the selected card.
            metodoPagoSeleccionado.codigo = codigo;
            verificarMetodoPago();
        };
        dialogoCodigoVerificacion.show(getSupportFragmentManager(), "Dialogo Código");
    }
}
