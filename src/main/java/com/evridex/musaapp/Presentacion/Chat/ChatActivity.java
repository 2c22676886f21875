/*
 * Shows one chat conversation and sends messages on it, for either side of a booking or for
 * support. onCreate reads the intent extras and builds a ChatPresenter with the inner AccionesChat
 * as its view. It then picks tipoUs, 1 for client-side origins and "soporte" and 2 for artist-side
 * ones, which later decides which bubbles are the user's own. Each onResume re-attaches the
 * listeners and asks the presenter for the messages, whose answers come back through AccionesChat.
 * The lifecycle also drives enLinea, which gets the document id on create and restart and null on
 * stop, while the other user's enLinea value, cached in infoChat, decides at send time whether
 * ChatBL looks into a notification.
 */
package com.evridex.musaapp.Presentacion.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Modelos.Chat;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.Chat.Implementacion.ChatPresenter;
import com.evridex.musaapp.Presentacion.Chat.Implementacion.RecyclerChatAdapter;
import com.evridex.musaapp.Presentacion.Chat.Interfaces.IChatPresenter;
import com.evridex.musaapp.Presentacion.Chat.Interfaces.IChatView;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Repositorios.SharedPreferences.PreferencesManager;

import java.util.ArrayList;

public class ChatActivity extends BaseActivity {

    ImageView btnRegresar, btnMusa, btnVan, btnCerrar, btnEnviar;
    TextView textoInicial, tvNombre;
    EditText etMensaje;
    RecyclerView recyclerView;

    /**
     * Holds the last list delivered to traerMensajes, the same list that is handed to the adapter.
     */
    ArrayList<Chat> mensajesChat;

    /**
     * tipoUs stays 0 if origen matches no case in inicializar, and the adapter then treats the
     * chat like the artist side; width is the screen width in pixels used to size the bubbles.
     */
    int tipoUs, width;
    /**
     * idUsuer comes from the "identificadorMusico" extra and is the receptor for client-side
     * origins but the identificador for artist-side ones; infoChat stays null until
     * informacionCliente runs, which never happens for "soporte" since that case never calls
     * traerInfo.
     */
    String origen, idDoc, idUsuer, infoChat, nombre, musico, cliente;

    IChatPresenter presenter;

    private LinearLayoutManager manager;
    private CheckBox ckEmojis;
    private TextWatcher watcherMensaje;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        inicializar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        escuchadores();
        // This runs on every resume, not only the first, so the message request is repeated after
        // coming back from another screen.
        presenter.traerMensajes(origen, idUsuer, idDoc);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passes null instead of the document id while the screen is stopped; onRestart passes
        // idDoc back.
        presenter.enLinea(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.enLinea(idDoc);
        // The chat preferences are cleared again on return, as inicializar does on creation.
        PreferencesManager.borrarChats(this);
    }

    /**
     * Método para inicializar todos los componentes del xml
     */
    private void inicializar() {
        //Inicializar objetos de sus referencias en el activity
        btnCerrar = findViewById(R.id.ivChatMusicoUno);
        btnEnviar = findViewById(R.id.ivChatMusicoDos);
        btnRegresar = findViewById(R.id.tvChatMusicoUno);
        btnMusa = findViewById(R.id.iv_titulo_barra_superior_atras);
        btnVan = findViewById(R.id.iv_titulo_barra_superior_van_musical);
        textoInicial = findViewById(R.id.tvChatMusicoDos);
        tvNombre = findViewById(R.id.tv_nombre_chat_musico);
        etMensaje = findViewById(R.id.etChatMusicoUno);

        recyclerView = findViewById(R.id.recyclerMensajes);
        // Send stays disabled until the text watcher sees a non-empty message.
        btnEnviar.setEnabled(false);

        //Configuración del RecyclerView
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);

        //Instancia del LinearLayoutManager para crear el RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Obtiene el ancho en píxeles de la pantalla del dispositivo activo.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // RecyclerChatAdapter receives this width, sets its header view to it and caps each bubble
        // at 82 percent of it.
        width = displayMetrics.widthPixels;

        //Recibir los parámetros enviados en el intent
        origen = getIntent().getExtras().getString("origen");
        idDoc = getIntent().getExtras().getString("uidDocumento");
        idUsuer = getIntent().getExtras().getString("identificadorMusico");
        nombre = getIntent().getExtras().getString("nombreUsuario");
        musico = getIntent().getExtras().getString("musico");
        cliente = getIntent().getExtras().getString("cliente");

        // The presenter has to exist before the switch below, which calls traerInfo on it.
        presenter = new ChatPresenter(this, new AccionesChat());
        presenter.enLinea(idDoc);

        //Borrar sharedPreference de los chats
        PreferencesManager.borrarChats(ChatActivity.this);

        tvNombre.setText(nombre);

        //Condicion para verificar el tipo de usuario y activity donde se encuentra
        switch (origen) {
            // traerInfo loads the other user so informacionCliente can fill infoChat; client-side
            // origins look up musico and artist-side origins look up cliente.
            case "EstadoShowActivity":
                tipoUs = 1;
                presenter.traerInfo(musico);
                break;
            case "PropuestasShowsActivity":
                tipoUs = 1;
                presenter.traerInfo(musico);
                break;
            case "ReservasActivity":
                tipoUs = 1;
                presenter.traerInfo(musico);
                break;
            case "ArtistaPropuestasShowsActivity":
                tipoUs = 2;
                presenter.traerInfo(cliente);
                break;
            case "ReservasMusicoActivity":
                tipoUs = 2;
                presenter.traerInfo(cliente);
                break;
            case "EstadoShowMusicoActivity":
                tipoUs = 2;
                presenter.traerInfo(cliente);
                break;
            case "soporte":
                tipoUs = 1;
                break;
        }
    }//Fin del metodo inicializar()

    /**
     * Método para aplicar todos los escuchadores onClick automatizados
     */
    private void escuchadores() {
        //Condición para ejecutar un evento acorde al onClik del view
        btnRegresar.setOnClickListener(view -> {
            presenter.stopListener();
            finish();
        });

        // escuchadores runs on each onResume, and setOnClickListener replaces any earlier
        // listener, so repeated calls do not stack clicks.
        btnVan.setOnClickListener(view -> {
            Intent vanIntent = new Intent(this, VanActivity.class);
            startActivity(vanIntent);
        });

        //Listener para el botón EnviarMensaje
        btnEnviar.setOnClickListener(view -> {
            // Client-side origins and "soporte" send the own Firebase uid as identificador with
            // idUsuer as receptor, and artist-side origins swap them; an unmatched origin leaves
            // all three as empty strings.
            String usuario = "", identificador = "", receptor = "";
            switch (origen) {
                case "EstadoShowActivity":
                case "PropuestasShowsActivity":
                case "ReservasActivity":
                case "soporte":
                    usuario = "cliente";
                    identificador = FirebaseAuth.getInstance().getUid();
                    receptor = idUsuer;
                    break;
                case "EstadoShowMusicoActivity":
                case "ArtistaPropuestasShowsActivity":
                case "ReservasMusicoActivity":
                    usuario = "artista";
                    identificador = idUsuer;
                    receptor = FirebaseAuth.getInstance().getUid();
                    break;
            }
            // clienteLinea is true only when the other user's enLinea equals this chat's document;
            // a null infoChat throws here, is caught and leaves false, so ChatBL goes on to look
            // up user data for a notification.
            boolean clienteLinea = false;
            try {
                clienteLinea = infoChat.equals(idDoc);
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.enviarMensaje(origen, idUsuer, idDoc, usuario, etMensaje.getText().toString(), identificador, receptor, clienteLinea);
            // Clearing the text also fires the watcher, which disables send; the explicit disable
            // below gives the same result.
            etMensaje.setText("");
            btnEnviar.setEnabled(false);
        });

        // The old watcher is removed before the new one is added, otherwise every resume would add
        // one more watcher.
        if (watcherMensaje != null) {
            etMensaje.removeTextChangedListener(watcherMensaje);
        }
        watcherMensaje = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Scrolling to position 0 keeps the bottom of the reversed list in view while
                // typing.
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                recyclerView.scrollToPosition(0);

                // Only an empty string disables send, so text made only of spaces can still be
                // sent.
                if (editable.toString().equalsIgnoreCase("")) {
                    btnEnviar.setEnabled(false);
                } else {
                    btnEnviar.setEnabled(true);
                }
            }
        };
        etMensaje.addTextChangedListener(watcherMensaje);

        try {
            etMensaje.setOnFocusChangeListener((view, b) -> recyclerView.scrollToPosition(0));
        } catch (Exception ignored) {

        }

        //Listener para el botón CerrarChat
        btnCerrar.setOnClickListener(view -> {
            presenter.stopListener();
            finish();
        });
    }//Fin del metodo escuchadores()

    @Override
    public void onBackPressed() {
        // Back stops the repository listener before finishing, the same as both close buttons.
        presenter.stopListener();
        finish();
    }

    /**
     * Clase que implementa la interface de los metodos a ejecutarse en el activity
     */
    private class AccionesChat implements IChatView {

        /**
         * Called for the first load and for every update, and each call builds a new layout
         * manager and adapter over the whole list.
         */
        @Override
        public void traerMensajes(ArrayList<Chat> mensajeList) {
            //Cargando el array con todos los mensajes
            mensajesChat = mensajeList;

            //condicion para desaparecer el textView centrado con el mensaje inicial
            if (mensajesChat.size() > 0) {
                textoInicial.setVisibility(View.GONE);
            } else {
                textoInicial.setVisibility(View.VISIBLE);
            }

            int width2 = width;
            //Instancia del LinearLayoutManager para crear el RecyclerView
            manager = new LinearLayoutManager(ChatActivity.this, LinearLayoutManager.VERTICAL, true);
            // With reverseLayout true, item 0 is drawn at the bottom, which is where
            // scrollToPosition(0) then moves the list.
            recyclerView.setLayoutManager(manager);

            // tipoUs decides which messages are drawn as the user's own; width2 is just the screen
            // width.
            RecyclerChatAdapter adapter2 = new RecyclerChatAdapter(mensajeList, tipoUs, width2);
            //enviar al recyclerview el adaptador
            recyclerView.setAdapter(adapter2);
            recyclerView.scrollToPosition(0);
        }

        @Override
        public void errorMensajes() {
            // The dialog's button callback is empty, so the screen stays open after a load error.
            mostrarDialogoUnBtn(
                    R.drawable.ic_fondo_plateado,
                    R.string.err_chat_titulo,
                    R.string.err_chat_mensaje,
                    R.drawable.ic_btn_cancelar,
                    R.string.dialog_noInternet_btn,
                    new DialogoUnBoton.DialogoAlertaListener() {
                        @Override
                        public void botonGrande(String Accion) {

                        }
                    }
            );
        }

        @Override
        public void informacionCliente(Usuario user) {
            try {
                // enLinea is read from the user loaded by traerInfo; a null user is caught and
                // leaves infoChat as it was.
                infoChat = user.enLinea;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }

    }//Fin de la subclase AccionesChat
}//Fin de la clase ChatActivity
