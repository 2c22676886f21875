/*
 * Screen where the user either describes a problem with a transaction and sends it as a support
 * email, or cancels that transaction as a pedido or a reserva. Intent extras supply the service
 * type and the client, musician and transaction ids. The presenter built in inicializar carries
 * requests to ReportarBL. The inner AccionesVista receives each result and answers with the base
 * activity's dialogs or its no-internet notice. While the screen is resumed, a background thread
 * polls the text field every 500 ms and posts to a main-thread Handler, which enables or disables
 * the send button and switches its background colour.
 */
package com.evridex.musaapp.Presentacion.CancelarShow;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Componentes.DialogoDosBotones;
import com.evridex.musaapp.Modelos.TransaccionNotif;
import com.evridex.musaapp.Presentacion.CancelarShow.Implementacion.ReportarPresenter;
import com.evridex.musaapp.Presentacion.CancelarShow.Interfaces.IReportarPresenter;
import com.evridex.musaapp.Presentacion.CancelarShow.Interfaces.IReportarView;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;

public class ReportarProblemaActivity extends BaseActivity {
    private Button btnEnviar, btnCancelar;
    private EditText etProblema;
    IReportarPresenter iReportarPresenter;
    private ImageView ivCerrar, ivLogoMusa, ivFlechaAtras, ivVan;
    private View includeView;
    /**
     * tipoServicio "0" selects the pedido texts and cancel call. Any other value selects the
     * reserva path.
     */
    String tipoServicio, uidCliente, idTrans, uidMusico;
    /**
     * A new polling thread is created on every resume, and onPause interrupts it.
     */
    private Thread revisaForms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportar_problema);
        inicializar();
    }

    @Override
    protected void onResume() {
        // Listeners are simply replaced on each resume. Each resume also starts a fresh polling
        // thread, which is why onPause must interrupt the previous one.
        super.onResume();
        escuchadores();
        revisarForm();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The interrupt wakes the thread from sleep, and its run method returns.
        if (revisaForms != null) {
            revisaForms.interrupt();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the repository listener through the presenter and BL, so results stop being
        // routed to this screen.
        iReportarPresenter.stopListener();
        Runtime.getRuntime().gc();
    }

    private void inicializar(){
        // Extras are read once. These keys must match the ones the launching screen puts on the
        // intent.
        tipoServicio = getIntent().getStringExtra("tipoServicio");
        uidCliente = getIntent().getStringExtra("identificadorUsuario");
        idTrans = getIntent().getStringExtra("idTransaccion");
        uidMusico = getIntent().getStringExtra("identificadorMusico");
        btnCancelar=findViewById(R.id.btnReportarProblemaCancelarShow);
        btnEnviar=findViewById(R.id.btnReportarProblemaEnviar);
        etProblema=findViewById(R.id.etReportarProblema);
        ivCerrar=findViewById(R.id.ivReportarProblema);
        includeView=findViewById(R.id.barra_superior_reportar_problema);
        // The toolbar icons belong to the included bar layout, so they are looked up through
        // includeView.
        ivFlechaAtras=includeView.findViewById(R.id.iv_flecha_atras_barra_superior);
        ivLogoMusa=includeView.findViewById(R.id.iv_titulo_barra_superior_atras);
        ivVan=includeView.findViewById(R.id.iv_van_barra_superior);
        iReportarPresenter= new ReportarPresenter(this, new AccionesVista());

        
    }

    private void escuchadores(){
        ivFlechaAtras.setOnClickListener(v -> {
            finish();
        });

        ivVan.setOnClickListener(v -> {
            Intent van = new Intent(this, VanActivity.class);
            startActivity(van);
        });

        ivCerrar.setOnClickListener(v -> {
            finish();
        });

        btnEnviar.setOnClickListener(v -> {
            // Shown before the asynchronous request. The result callbacks in AccionesVista hide it
            // again.
            aparecerProgressBar();
            FirebaseAuth auth = FirebaseAuth.getInstance();
            FirebaseUser user = auth.getCurrentUser();

            // Sender name and email come from the signed-in Firebase user and the text from the
            // field. idTrans ties the ticket to the transaction.
            iReportarPresenter.enviarCorreoSoporte(etProblema.getText().toString(),idTrans, user.getDisplayName(), user.getEmail());
        });

        btnCancelar.setOnClickListener(v -> {
            int titulo,descripcion;
            // Example: tipoServicio "1" shows the reserva title and description, and confirming
            // then calls terminarReserva.
            if(tipoServicio.equals("0")){
                titulo=R.string.eliminar_pedido;
                descripcion=R.string.descripcion_eliminar_pedido;
            }else{
                titulo=R.string.eliminar_reserva;
                descripcion=R.string.descripcion_eliminar_reserva;
            }
            mostrarDialogoDosBtn(R.drawable.ic_fondo_dorado, titulo, descripcion,
                    R.drawable.ic_btn_cancelar, R.string.aceptar_salir_app, R.string.rechazar_salir_app,
                    new DialogoDosBotones.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String state) {
                            // Only the three ids are filled in. The BL uses uidDocumento (here
                            // idTrans) to identify what to cancel.
                            TransaccionNotif transaccionNotif = new TransaccionNotif();
                            transaccionNotif.idCliente = uidCliente;
                            transaccionNotif.idMusico = uidMusico;
                            transaccionNotif.uidDocumento = idTrans;
                            if(tipoServicio.equals("0")) {
                                aparecerProgressBar();
                                iReportarPresenter.terminarPedidoYa(transaccionNotif);
                            }else{
                                aparecerProgressBar();
                                iReportarPresenter.terminarReserva(transaccionNotif);
                            }

                        }

                        @Override
                        public void botonPequenio(String state) {

                        }
                    });
        });
    }

    public void revisarForm(){
        // No Looper is passed, so the Handler binds to the thread running revisarForm. That is the
        // main thread via onResume, so handleMessage may touch views.
        Handler revisarForm = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // The "form" key means the field has text, so the button is enabled. Returning
                // true marks the message as handled.
                if (msg.getData().getString("form") != null) {

                    btnEnviar.setEnabled(true);
                    Drawable background = btnEnviar.getBackground();
                    // The drawable class of the button background can vary, so the colour is set
                    // through whichever API matches. Any other drawable type keeps its colour,
                    // though the enabled state still changes.
                    if (background instanceof ShapeDrawable) {
                        ((ShapeDrawable) background).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
                    } else if (background instanceof GradientDrawable) {
                        ((GradientDrawable) background).setColor(getResources().getColor(R.color.color_negro_al_75));
                    } else if (background instanceof ColorDrawable) {
                        ((ColorDrawable) background).setColor(getResources().getColor(R.color.color_negro_al_75));
                    }
                    return true;

                } else if (msg.getData().getString("formInc") != null) {
                    btnEnviar.setEnabled(false);
                    Drawable background = btnEnviar.getBackground();
                    if (background instanceof ShapeDrawable) {
                        ((ShapeDrawable) background).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
                    } else if (background instanceof GradientDrawable) {
                        ((GradientDrawable) background).setColor(getResources().getColor(R.color.color_negro_al_20));
                    } else if (background instanceof ColorDrawable) {
                        ((ColorDrawable) background).setColor(getResources().getColor(R.color.color_negro_al_20));
                    }
                    return true;
                }
                // A message with neither key falls through to the Handler's default handling.
                return false;
            }
        });
        revisaForms = new Thread(new Runnable() {

            public void run() {
                boolean estoy = true;

                // Checking continues every 500 ms until the thread is interrupted in onPause.
                while (estoy) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        return;
                    }

                    // A message is posted every cycle, whether or not the text changed. Example:
                    // typing "x" enables the button within about 500 ms, and clearing the field
                    // disables it again.
                    if (!etProblema.getText().toString().isEmpty()) {
                        Bundle datos = new Bundle();
                        datos.putString("form", "activar");
                        Message mensajeFormInc = revisarForm.obtainMessage();
                        mensajeFormInc.setData(datos);
                        revisarForm.sendMessage(mensajeFormInc);}
                    else{
                        Bundle datos = new Bundle();
                        datos.putString("formInc", "desactivar");
                        Message mensajeFormCom = revisarForm.obtainMessage();
                        mensajeFormCom.setData(datos);
                        revisarForm.sendMessage(mensajeFormCom);
                    }
                }
            }
        });
        revisaForms.start();
    }

    /**
     * Receives the presenter's results. The cancel and ticket callbacks hide the progress bar
     * first, then show a one-button dialog.
     */
    private class AccionesVista implements IReportarView {

        @Override
        public void terminarShow() {

        }

        @Override
        public void reservaCancelada() {
            desaparecerProgressBar();
            mostrarDialogoUnBtn(R.drawable.fondo_plateado,R.string.reserva_cancelada,
                    R.string.reserva_cancelada_descr,R.drawable.chulo,R.string.boton_entiendo, state -> {
               // The reserva result carries the "reservaCancelada" extra, while a pedido uses
               // "showCancelado". This lets the caller tell them apart after RESULT_OK.
               Intent cancelado = new Intent();
               cancelado.putExtra("reservaCancelada",true);
               setResult(RESULT_OK,cancelado);
               finish();
                    });

        }

        @Override
        public void pedidoCancelado() {
            desaparecerProgressBar();
            mostrarDialogoUnBtn(R.drawable.fondo_plateado,R.string.pedido_cancelado,
                    R.string.pedido_cancelado_descr,R.drawable.chulo,R.string.boton_entiendo, state -> {
                        Intent cancelado = new Intent();
                        cancelado.putExtra("showCancelado",true);
                        setResult(RESULT_OK,cancelado);
                        finish();
                    });
        }

        @Override
        public void correoEnviado() {
            desaparecerProgressBar();
            // Acknowledging the dialog closes the screen.
            mostrarDialogoUnBtn(R.drawable.fondo_plateado, R.string.correo_enviado_titulo,
                    R.string.correo_enviado_descripcion, R.drawable.ic_mensaje,
                    R.string.boton_entiendo, mensaje -> finish());
        }

        @Override
        public void errorCancelando() {
            desaparecerProgressBar();
            // A failed cancel also closes the screen once the user acknowledges it.
            mostrarDialogoUnBtn(R.drawable.fondo_plateado, R.string.error_cancelando,
                    R.string.error_cancelando_descripcion, R.drawable.ic_error,
                    R.string.boton_entiendo, mensaje -> finish());
        }

        @Override
        public void errorInternet() {
            // Reached both on no connectivity and on a failed support ticket, following the BL's
            // mapping in falla.
            errorSinInternet();
        }

    }
}
