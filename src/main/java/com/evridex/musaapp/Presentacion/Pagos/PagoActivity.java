/*
 * Payment screen that shows the amount and address of a service, lets the user pick a payment
 * method, its installments and its security code, and then charges through one of three presenter
 * paths chosen by the tipoServicio extra: "0" pays at once, "1" pays a booking and "3" pays a
 * proposal. onCreate reads the intent extras, builds the presenter and two fragments, and requests
 * the payment data. Results come back through AccionesVista, which fills artistaVan, infoEvento,
 * infoArtista, infoPropuesta and idPago. Card selection runs through AccionesMetodoPago, the
 * installments dialog and the code dialog, and verificarMetodoPago enables the pay button only
 * once all of these are complete.
 */
package com.evridex.musaapp.Presentacion.Pagos;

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
import com.evridex.musaapp.Modelos.ArmarShow;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.Modelos.PropuestasShows;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Modelos.UsuarioPago;
import com.evridex.musaapp.Presentacion.EstadoShowCliente.EstadoShowActivity;
import com.evridex.musaapp.Presentacion.Pagos.ChildFragments.DireccionSeleccionadaFragment;
import com.evridex.musaapp.Presentacion.Pagos.Implementacion.PagosPresenter;
import com.evridex.musaapp.Presentacion.Pagos.Interfaces.IPagoView;
import com.evridex.musaapp.Presentacion.Pagos.Interfaces.IPagosPresenter;
import com.evridex.musaapp.Presentacion.Pagos.MetodoPago.MetodoPagoFragment;
import com.evridex.musaapp.Presentacion.Pagos.Tarjetas.TarjetaActivity;
import com.evridex.musaapp.Presentacion.Reservas.ReservasActivity;
import com.evridex.musaapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PagoActivity extends BaseActivity {

    private static final int REQUEST_CODE = 106;

    private ImageView ivFlechaAtras, ivLogoMusa, ivVan;

    private ArtistaVan artistaVan;

    private Artista infoArtista;

    private PropuestasShows infoPropuesta;

    private ArmarShow infoEvento;

    private Button btnFinalizar, btnAgregarMetodoPago;

    private TextView tvValor, tvLlegada;

    private View includeView;

    private FirebaseFunctions mFunctions;

    private IPagosPresenter pagosPresenter;

    /**
     * uidServicio comes from the "artistaVanUID" extra and tipoServicio picks the payment path.
     * idPago is the payment customer id supplied by the presenter, and uidMusico is set only when
     * a proposal carries "identificadorMusico".
     */
    private String uidServicio, tipoServicio, idPago, uidMusico;

    private DireccionSeleccionadaFragment direccionSeleccionadaFragment;

    private ArtistaVan artistaVanPropuesta;

    private Usuario usuario;

    /**
     * Stays false unless the "presencial" extra is true, and it only chooses the arrival text
     * shown in inicializar.
     */
    private boolean presencial;

    private MetodoPagoFragment metodoPagoFragment;

    /**
     * Filled by the method fragment, then completed by the installments and code dialogs that
     * write numCuotas and codigo into it.
     */
    private MetodoPago metodoPagoSeleccionado;

    private String valorS;
    /**
     * Set only when the "valorServicio" extra is present, otherwise it stays 0.0.
     * informacionPagoPropuesta displays it, so a proposal without the extra shows "$0".
     */
    private double valorServicio;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pago);

        // Inicializo el objeto firebaseFunctions
        mFunctions = FirebaseFunctions.getInstance();

        // Info de bundle
        uidServicio = getIntent().getExtras().getString("artistaVanUID");

        // Tipo de servicio
        tipoServicio = getIntent().getExtras().getString("tipoServicio");

        // Llega Id de Musico si es una propuesta
        if (getIntent().getExtras().getString("identificadorMusico") != null) {
            uidMusico = getIntent().getExtras().getString("identificadorMusico");
        }

        // LLega la info del valor del servicio
        if (getIntent().getExtras().getString("valorServicio") != null) {
            valorS = getIntent().getExtras().getString("valorServicio");
            // parseDouble throws NumberFormatException on text that is not numeric. For example,
            // "150000" becomes 150000.0.
            valorServicio = Double.parseDouble(valorS);
        }

        // Llega booleano de si se realiza presencial
        if (getIntent().getExtras().getBoolean("presencial")) {
            // The condition and the assignment read the same key, so only true is ever assigned. A
            // missing key leaves the field false.
            presencial = getIntent().getExtras().getBoolean("presencial");
        }

        // Inicializo los componentes de la pantalla
        inicializar();

        // Info de direccion
        infoDireccion();

        // Lista de metodos de pago
        listaMetodosPago();

        // Consulto el Info Pago
        cargarInfoPago();

        // Inicializo los escuchadores de la pantall
        escuchadores();
    }

    private void traerInfo() {
        pagosPresenter.traerInformacion();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Llamo al presenter para traer la info
        if (usuario == null) {
            traerInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Llamo al recolector de basura
        Runtime.getRuntime().gc();
    }

    private void inicializar() {
        // Inicializo el presenter
        pagosPresenter = new PagosPresenter(this, new AccionesVista());

        // Primero vinculo mis componentes
        btnFinalizar = findViewById(R.id.btnAgregarTarjeta);
        tvValor = findViewById(R.id.tvValorPago);
        tvLlegada = findViewById(R.id.tvLlegada);
        btnAgregarMetodoPago = findViewById(R.id.btnAgregarMetodoPago);

        // Componentes del include
        includeView = findViewById(R.id.barra_superior_perfil_musico);
        ivFlechaAtras = includeView.findViewById(R.id.iv_flecha_atras_perfil_musico);
        ivLogoMusa = includeView.findViewById(R.id.iv_titulo_barra_superior_atras);
        ivVan = includeView.findViewById(R.id.iv_van_barra_superior_carrito);

        if (presencial) {
            tvLlegada.setText(getString(R.string.texto_contratacion_presencial));
        } else {
            tvLlegada.setText(getString(R.string.texto_contratacion_virtual));
        }
    }

    private void infoDireccion() {
        // Kept in a field so the payment callbacks can push the address into it later.
        direccionSeleccionadaFragment = DireccionSeleccionadaFragment.newInstance();

        // Agrego el fragmento al contenedor
        getSupportFragmentManager().beginTransaction().
                replace(R.id.fl_recycler_direcciones, direccionSeleccionadaFragment).
                commit();
    }

    private void listaMetodosPago() {
        metodoPagoFragment = MetodoPagoFragment.newInstance();
        // Set before the commit so that card selections from the fragment reach
        // AccionesMetodoPago.
        metodoPagoFragment.listener = new AccionesMetodoPago();

        // Agrego el fragmento al contenedor
        getSupportFragmentManager().beginTransaction().
                replace(R.id.fl_tarjetas, metodoPagoFragment).
                commit();
    }

    private void escuchadores() {
        // The button is enabled only by verificarMetodoPago. Any tipoServicio other than "0", "1"
        // or "3" makes a click do nothing.
        btnFinalizar.setOnClickListener(v -> {
            // Realizo el pago ya
            if (tipoServicio.equals("0")) {
                // The immediate payment uses the artistaVan stored by informacionPago and the
                // idPago from the idPago or infoCustomer callback.
                aparecerProgressBar();

                // Realizo el pago
                pagosPresenter.pagarServicioYa(artistaVan, metodoPagoSeleccionado, idPago);
            }

            // Is for book
            else if (tipoServicio.equals("1")) {
                aparecerProgressBar();

                // Realizo el pago
                pagosPresenter.pagarServicioReserva(artistaVan, metodoPagoSeleccionado, idPago);
            }

            // Servicio por propuesta
            else if (tipoServicio.equals("3")) {
                aparecerProgressBar();

                // A proposal has no stored ArtistaVan, so one is assembled from infoPropuesta,
                // infoArtista and infoEvento. All three are filled by presenter callbacks and must
                // have arrived before the click.
                artistaVanPropuesta = new ArtistaVan();

                artistaVanPropuesta.uidMusico = uidMusico;
                artistaVanPropuesta.nombreMusico = infoPropuesta.nombreMusico;
                // numeroCanciones is fixed at 0 and presencial at true for proposals, regardless
                // of the presencial extra.
                artistaVanPropuesta.numeroCanciones = 0;
                artistaVanPropuesta.nombrePaquete = infoPropuesta.nombreEvento;
                artistaVanPropuesta.urlFotoPerfil = infoPropuesta.urlFotoPerfil;
                artistaVanPropuesta.descripcion = infoPropuesta.descripcion;
                artistaVanPropuesta.valor = infoPropuesta.valor;
                artistaVanPropuesta.celMusico = infoArtista.celular;
                artistaVanPropuesta.direccion = infoEvento.direccion;
                artistaVanPropuesta.fechaReserva = infoEvento.fechaEvento;
                artistaVanPropuesta.duracionShowHoras = infoEvento.duracionHoras;
                artistaVanPropuesta.duracionShowMinutos = infoEvento.duracionMinutos;
                artistaVanPropuesta.uidDocumento = infoPropuesta.uidDocumento;
                artistaVanPropuesta.presencial = true;

                // Realizo el pago
                pagosPresenter.pagarServicioPropuesta(artistaVanPropuesta, metodoPagoSeleccionado, idPago);
            }
        });

        btnAgregarMetodoPago.setOnClickListener(v -> {
            // Passes the current idPago as "identificadorUsuario". That value is null until the
            // idPago or infoCustomer callback has run.
            Intent tarjetas = new Intent(this, TarjetaActivity.class);
            tarjetas.putExtra("origen", "origen");
            tarjetas.putExtra("identificadorUsuario", idPago);
            startActivity(tarjetas);
        });

        // The back arrow, the van icon and the logo all simply close this screen.
        ivFlechaAtras.setOnClickListener(v -> {
            finish();
        });

        ivVan.setOnClickListener(v -> {
            finish();
        });

        ivLogoMusa.setOnClickListener(v -> {
            finish();
        });
    }

    private void cargarInfoPago() {
        // Proposals load through infoPagoPropuesta with the musician id. The other types go
        // through infoPago, which also receives tipoServicio. Both calls need a signed-in Firebase
        // user for getUid().
        if (tipoServicio.equalsIgnoreCase("3")) {
            aparecerProgressBar();

            // Information pago
            pagosPresenter.infoPagoPropuesta(uidServicio, FirebaseAuth.getInstance().getCurrentUser().getUid(), uidMusico);
        } else {
            aparecerProgressBar();

            // Information pago
            pagosPresenter.infoPago(uidServicio, FirebaseAuth.getInstance().getCurrentUser().getUid(), tipoServicio);
        }
    }

    private void verificarMetodoPago() {
        // All four conditions must hold: a method is selected, installments are not 0, and the
        // code is non-null and non-empty. For example, a card with numCuotas 3 and codigo null
        // keeps the button disabled until the code dialog returns.
        if (metodoPagoSeleccionado != null && metodoPagoSeleccionado.numCuotas != 0 && metodoPagoSeleccionado.codigo != null && !metodoPagoSeleccionado.codigo.isEmpty()) {
            btnFinalizar.setEnabled(true);
            seleccionarBoton(btnFinalizar.getBackground());
        } else {
            btnFinalizar.setEnabled(false);
            deseleccionarBoton(btnFinalizar.getBackground());
        }
    }

    private class AccionesVista implements IPagoView {
        @Override
        public void informacionPago(ArtistaVan vanSeleccionada) {
            desaparecerProgressBar();

            // Stored for the "0" and "1" payments and for the installments lookup in
            // agregarMetodoPago.
            artistaVan = vanSeleccionada;

            // Asigno el valor
            String valor = "$" + new DecimalFormat("#,###,###").format(vanSeleccionada.valor);
            tvValor.setText(valor);

            // Muestro la info básica
            if (artistaVan.presencial) {
                direccionSeleccionadaFragment.actualizarDireccion(vanSeleccionada.direccion.get("nombreEdificio"),
                        vanSeleccionada.direccion.get("direccion"), vanSeleccionada.direccion.get("infoVivienda"),
                        vanSeleccionada.direccion.get("barrio"));
            } else {
                direccionSeleccionadaFragment.actualizarDireccion(null,
                        "El link estar\u00e1 disponible en el estado del show",
                        null, null);
            }
        }

        @Override
        public void informacionPagoPropuesta(ArmarShow show) {
            desaparecerProgressBar();

            // Asgino la info a mi variable
            infoEvento = show;

            // Asigno el valor
            String valor = "$" + new DecimalFormat("#,###,###").format(valorServicio);
            tvValor.setText(valor);

            // Muestro la info direccion
            direccionSeleccionadaFragment.actualizarDireccion(show.direccion.get("nombreEdificio"),
                    show.direccion.get("direccion"), show.direccion.get("infoVivienda"),
                    show.direccion.get("barrio"));
        }

        @Override
        public void informacionMusico(Artista artista) {
            // Needed only to copy the musician's phone into the proposal booking.
            infoArtista = artista;
        }

        @Override
        public void informacionShowPropuesta(PropuestasShows show) {
            // Supplies the name, photo, description, value and document id when a proposal is
            // paid, and the value for the installments lookup.
            infoPropuesta = show;
        }

        @Override
        public void listaTarjetas(ArrayList<MetodoPago> metodosPago) {
            metodoPagoFragment.cargarListaMetodosPago(metodosPago);
        }

        @Override
        public void infoCustomer(Customer customer) {
            // Fills the same idPago field that the idPago callback fills when a stored id exists.
            idPago = customer.getId();
        }

        @Override
        public void idPago(UsuarioPago usuarioPago) {
            desaparecerProgressBar();

            FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

            // With no stored payment id, the presenter is asked to create one from the user's uid
            // and email. Otherwise the stored id is reused.
            if (usuarioPago.idPago == null) {
                pagosPresenter.crearUsuarioPago(firebaseUser.getUid(), firebaseUser.getEmail());
            } else {
                idPago = usuarioPago.idPago;
            }
        }

        @Override
        public void listaCuotas(ArrayList<Integer> cuotas) {
            // Choosing an installment count writes it into the selected method and opens the code
            // dialog. The progress bar shown in agregarMetodoPago is hidden here.
            DialogoCuotas dialogoCuotas = DialogoCuotas.newInstance(cuotas);
            dialogoCuotas.listener = numeroCuotas -> {
                metodoPagoSeleccionado.numCuotas = numeroCuotas;

                pedirCodigo();
            };
            dialogoCuotas.show(getSupportFragmentManager(), "Dialogo Cuotas");
            desaparecerProgressBar();
        }

        @Override
        public void pagoAprovado() {
            desaparecerProgressBar();
            // Only type "0" goes to the show status screen, and types "1" and "3" go to the
            // reservations screen. finish() removes this screen from the back stack either way.
            if (tipoServicio.equals("0")) {
                Intent estadoShowActivity = new Intent(PagoActivity.this, EstadoShowActivity.class);
                startActivity(estadoShowActivity);
                finish();
            } else {
                Intent estadoShowActivity = new Intent(PagoActivity.this, ReservasActivity.class);
                startActivity(estadoShowActivity);
                finish();
            }
        }

        @Override
        public void pagoRechazado() {
            desaparecerProgressBar();
            // The retry button's callback is empty, so the user stays here with the same selection
            // and can press pay again.
            mostrarDialogoUnBtn(
                    R.drawable.ic_fondo_plateado,
                    R.string.pago_rechazado_titulo,
                    R.string.pago_rechazado_descripcion,
                    R.drawable.ic_btn_cancelar,
                    R.string.reintentar,
                    string -> {
                    });
        }

        @Override
        public void traerInformacion(Usuario usuarioRespuesta) {
            desaparecerProgressBar();
            // Storing the user stops onResume from requesting it again.
            usuario = usuarioRespuesta;
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    private class AccionesMetodoPago implements MetodoPagoFragment.MetodoPagoFragmentListener {
        @Override
        public void agregarMetodoPago(MetodoPago metodoPago) {
            // numCuotas 0 means installments are not chosen yet, so the progress bar stays up
            // until listaCuotas arrives. Otherwise only the code is requested again.
            if (metodoPago.numCuotas == 0) {
                aparecerProgressBar();
            } else {
                // Installments were already chosen: only the code is asked again.
                pedirCodigo();
            }

            // Assigned before any dialog result can arrive, because both the installments callback
            // and the code callback write into this field.
            metodoPagoSeleccionado = metodoPago;

            // Consulto las cuotas si aun no se han elegido
            if (tipoServicio.equalsIgnoreCase("3")) {
                if (metodoPagoSeleccionado.numCuotas == 0) {
                    pagosPresenter.obtenerCuotasPago(metodoPagoSeleccionado.bin, infoPropuesta.valor, metodoPagoSeleccionado.issuer, metodoPagoSeleccionado.tipoTarjetaId);
                }
            } else {
                if (metodoPagoSeleccionado.numCuotas == 0) {
                    pagosPresenter.obtenerCuotasPago(metodoPagoSeleccionado.bin, artistaVan.valor, metodoPagoSeleccionado.issuer, metodoPagoSeleccionado.tipoTarjetaId);
                }
            }

            // Checked at once, so a newly picked card with no code keeps the button disabled.
            verificarMetodoPago();
        }

        @Override
        public void quitarMetodoPago() {
            // Clearing the selection always disables the pay button.
            metodoPagoSeleccionado = null;
            verificarMetodoPago();
        }
    }

    /**
     * Asks for the selected card's security code, then checks the pay button again.
     */
    private void pedirCodigo() {
        DialogoCodigoVerificacion dialogoCodigoVerificacion = DialogoCodigoVerificacion.newInstance();
        // The code is written into whichever method is selected when the dialog returns.
        dialogoCodigoVerificacion.listener = codigo -> {
            metodoPagoSeleccionado.codigo = codigo;
            verificarMetodoPago();
        };
        dialogoCodigoVerificacion.show(getSupportFragmentManager(), "Dialogo C\u00f3digo");
    }
}
