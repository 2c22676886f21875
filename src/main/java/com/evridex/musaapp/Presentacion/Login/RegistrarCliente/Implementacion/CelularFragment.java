/*
 * Phone-number step of registration: a country-code spinner from a string array, a city spinner
 * filled by RegistrarUsuarioPresenter through the AccionesCelular callback, a masked phone field,
 * a terms checkbox and client/artist toggle buttons. Setup in onViewCreated must run in order
 * because later steps use views found by inicializar. Navigation and role choice go to the host
 * through the public listener field. A background thread polls the form every 500 ms and, via a
 * main-thread Handler, enables Next only when a phone is typed and terms are checked.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Implementacion;

import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.ICelularView;
import com.evridex.musaapp.Presentacion.Login.RegistrarCliente.Interfaces.IRegistrarUsuarioPresenter;
import com.evridex.musaapp.R;
import com.santalu.maskedittext.MaskEditText;

import java.util.ArrayList;

public class CelularFragment extends BaseFragment {

    private View vista;
    private ArrayList<String> listaCiudades;
    private Button btnAtras, btnSiguiente,btnTerminos, btnCliente, btnArtista;
    private Spinner spinnerCel, spinnerCiudad;
    private Context context;
    private MaskEditText etCelular;
    private boolean esArtista;
    private CheckBox cbTerminos;
    private IRegistrarUsuarioPresenter presenter;
    private static final String TAG = "CelularFragment";

    public CelularFragment(){}

    public static CelularFragment newInstance() {
        CelularFragment fragment = new CelularFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // EmojiCompat is initialised again each time the view is created, using the emoji font
        // bundled with the app.
        EmojiCompat.Config config = new BundledEmojiCompatConfig(getContext());
        EmojiCompat.init(config);

        // Inflated with a null parent and attachToRoot false; the framework attaches the returned
        // view, and vista keeps it for later lookups.
        vista = inflater.inflate(R.layout.fragment_registro_usuario_celular, null, false);

        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: inicializar assigns the presenter and every view field that escuhadores,
        // spinners and revisarForm then use; calling those first would hit null fields.
        inicializar();
        escuhadores();
        spinners();
        revisarForm();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    // LLAMADO DE LISTENERS ---------------------------------------------------------------------------------------

    public CelularFragmentListener listener;

    public interface CelularFragmentListener{
        public void navegarInicioSesion();
        public void navegarVerificacion(String celular,String codigoPais, String ciudad);
        public void navegarTerminos();
        public void setRegistroArtista();
        public void setRegistroCliente();

    }

    public void inicializar(){

        // AccionesCelular is passed as the view so the presenter's city-list and error results
        // come back into this fragment.
        presenter = new RegistrarUsuarioPresenter(getActivity(), new AccionesCelular());

        // Looked up in the activity rather than this fragment's layout, so the back button belongs
        // to the host screen.
        btnAtras = getActivity().findViewById(R.id.btn_atras_login);
        btnSiguiente = vista.findViewById(R.id.btnVerificacion);
        btnCliente = vista.findViewById(R.id.btRegistroUsuario);
        btnArtista = vista.findViewById(R.id.btnRegistroArtista);
        spinnerCel = vista.findViewById(R.id.sp_numeroCel);
        spinnerCiudad = vista.findViewById(R.id.sp_ciudad);
        etCelular = vista.findViewById(R.id.etCelularUsuario);
        cbTerminos = vista.findViewById(R.id.cbTerminos);
        btnTerminos = vista.findViewById(R.id.btn_terminos);

        context = this.getContext();

        // Runs after context is assigned, so AccionesCelular can build adapters once the presenter
        // answers.
        pedirListaCiudades();

        // esArtista is false unless set before this runs; newInstance does not set it, so a fresh
        // instance takes the pintarCliente branch.
        if(esArtista){
            pintarArtista();
        }
        else{
            pintarCliente();
        }

        // Runs after either branch, so the client button ends up styled active and the artist
        // button's background transparent.
        botonActivado(btnCliente.getBackground());
        btnCliente.setTextColor(getResources().getColor(R.color.color_blanco));
        btnArtista.setTextColor(getResources().getColor(R.color.color_letra_negra));
        botonDesactivadoT(btnArtista.getBackground());
    }


    private class AccionesCelular implements ICelularView{

        @Override
        public void listaCiudades(ArrayList<String> lista) {
            desaparecerProgressBar();
            // Builds a fresh adapter from the received list with the context saved in inicializar.
            ArrayAdapter<String> adaptadorCiudad = new ArrayAdapter<>(context, R.layout.spinner_item_ciudad, lista);
            spinnerCiudad.setAdapter(adaptadorCiudad);
            spinnerCiudad.setPopupBackgroundResource(R.drawable.formato_caja_negra_form);
        }

        @Override
        public void respuestaSMS(String respuesta) {

        }

        @Override
        public void errorInternet() {
            // Only hides the progress bar; if the spinner never got an adapter, getSelectedItem
            // returns null and navegarVerificacion receives a null city.
            desaparecerProgressBar();
        }
    }

    /**
     * Marks the role as artist: the artist button is recoloured via botonActivado with white text,
     * the client button gets a fresh bordered drawable with black text.
     */
    private void pintarArtista(){
        esArtista=true;
        botonActivado(btnArtista.getBackground());
        btnArtista.setTextColor(getResources().getColor(R.color.color_blanco));
        btnCliente.setBackground(getResources().getDrawable(R.drawable.formato_botones_borde_negro));
        btnCliente.setTextColor(getResources().getColor(R.color.color_negro));

    }
    private void pintarCliente(){
        esArtista=false;
        botonActivado(btnCliente.getBackground());
        btnCliente.setTextColor(getResources().getColor(R.color.color_blanco));
        btnArtista.setBackground(getResources().getDrawable(R.drawable.formato_botones_borde_negro));
        btnArtista.setTextColor(getResources().getColor(R.color.color_negro));
    }


    /**
     * listaCiudades acts as a cache: null means ask the presenter, whose answer arrives in
     * AccionesCelular.listaCiudades; otherwise the spinner is filled at once.
     */
    public void pedirListaCiudades(){
        aparecerProgressBar();

        if(listaCiudades == null){
            presenter.listaCiudades();
        }
        else {
            ArrayAdapter<String> adaptadorCiudad = new ArrayAdapter<>(context, R.layout.spinner_item_ciudad, listaCiudades);
            spinnerCiudad.setAdapter(adaptadorCiudad);
            spinnerCiudad.setPopupBackgroundResource(R.drawable.formato_caja_negra_form);
        }
    }



    /**
     * Sets the background fill to the transparent colour for the three Drawable types that expose
     * a colour, changing the drawable from getBackground in place; other types are left unchanged.
     */
    public void botonDesactivadoT(Drawable boton) {
        if (boton instanceof ShapeDrawable) {
            ((ShapeDrawable) boton).getPaint().setColor(getResources().getColor(R.color.color_transparente));
        } else if (boton instanceof GradientDrawable) {
            ((GradientDrawable) boton).setColor(getResources().getColor(R.color.color_transparente));
        } else if (boton instanceof ColorDrawable) {
            ((ColorDrawable) boton).setColor(getResources().getColor(R.color.color_transparente));
        }
    }

    public void escuhadores(){

        btnAtras.setOnClickListener(view -> {
            listener.navegarInicioSesion();
        });

        btnSiguiente.setOnClickListener(view -> {
            // Spaces from the mask are stripped, e.g. "300 123 4567" becomes "3001234567"; both
            // spinner selections are cast to String and are null when a spinner has no items.
            listener.navegarVerificacion(etCelular.getText().toString().replace(" ",""),
                    (String) spinnerCel.getSelectedItem(),(String) spinnerCiudad.getSelectedItem());
        });

        // Informs the host of the role, then restyles: client active with white text, artist
        // transparent with dark text.
        btnCliente.setOnClickListener(view ->{
            listener.setRegistroCliente();
            botonActivado(btnCliente.getBackground());
            btnCliente.setTextColor(getResources().getColor(R.color.color_blanco));
            btnArtista.setTextColor(getResources().getColor(R.color.color_letra_negra));
            botonDesactivadoT(btnArtista.getBackground());
        });
        btnArtista.setOnClickListener(view -> {
            listener.setRegistroArtista();
            botonActivado(btnArtista.getBackground());
            btnArtista.setTextColor(getResources().getColor(R.color.color_blanco));
            btnCliente.setTextColor(getResources().getColor(R.color.color_letra_negra));
            botonDesactivadoT(btnCliente.getBackground());
        });
        btnTerminos.setOnClickListener(vie-> {
            listener.navegarTerminos();
        });
    }

    public void spinners(){
        // Country codes come from the spinnerCel string array resource, so the options are fixed
        // at build time.
        String[] listaNumeros = getResources().getStringArray(R.array.spinnerCel);

        ArrayAdapter<String> adaptadorNumero = new ArrayAdapter<>(getContext(), R.layout.spinner_item_pais, listaNumeros);
        spinnerCel.setAdapter(adaptadorNumero);
        spinnerCel.setPopupBackgroundResource(R.drawable.formato_caja_negra_form);
    }

    public void revisarForm(){

        // Built on the main thread in onViewCreated, so its callback runs there and may touch
        // views. Key form enables and darkens Next, formInc disables and lightens it; returning
        // false leaves other messages unhandled.
        Handler manejador = new Handler(message -> {
            // Skips messages delivered after the fragment was removed, when getResources would
            // throw.
            if (isAdded()){
                if(message.getData().getString("form") != null){
                    btnSiguiente.setEnabled(true);
                    Drawable boton = btnSiguiente.getBackground();
                    if (boton instanceof ShapeDrawable) {
                        ((ShapeDrawable) boton).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
                    } else if (boton instanceof GradientDrawable) {
                        ((GradientDrawable) boton).setColor(getResources().getColor(R.color.color_negro_al_75));
                    } else if (boton instanceof ColorDrawable) {
                        ((ColorDrawable) boton).setColor(getResources().getColor(R.color.color_negro_al_75));
                    }
                    return true;
                }
                else if (message.getData().getString("formInc") != null){
                    btnSiguiente.setEnabled(false);
                    Drawable boton = btnSiguiente.getBackground();
                    if (boton instanceof ShapeDrawable) {
                        ((ShapeDrawable) boton).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
                    } else if (boton instanceof GradientDrawable) {
                        ((GradientDrawable) boton).setColor(getResources().getColor(R.color.color_negro_al_20));
                    } else if (boton instanceof ColorDrawable) {
                        ((ColorDrawable) boton).setColor(getResources().getColor(R.color.color_negro_al_20));
                    }
                    return true;
                }
            }
            return false;
        });
        // Cada 500 ms revisa si el formulario está completo y avisa al manejador
        View vistaHilo = vista;
        new Thread(()-> {
            // Stops once the fragment is no longer added or the view it was started for is
            // destroyed. An interrupt is only printed and the loop carries on. At 500 ms per pass
            // it sends about two messages per second while the fragment is shown.
            while (isAdded() && getView() == vistaHilo){
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // View reads are posted to the main thread instead of running on this worker
                // thread; the posted task then messages the same handler.
                manejador.post(() -> {
                String celular = etCelular.getText().toString().replace(" ","");
                boolean checked = cbTerminos.isChecked();

                // Both conditions are needed: "300 123" with the box unchecked gives formInc, so
                // Next stays disabled.
                if(!celular.isEmpty() && checked) {
                    Message msg = manejador.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("form", "activar");
                    msg.setData(bundle);
                    manejador.sendMessage(msg);
                }else{
                    Message msg = manejador.obtainMessage();
                    Bundle bundle = new Bundle();
                    bundle.putString("formInc", "desactivar");
                    msg.setData(bundle);
                    manejador.sendMessage(msg);
                }
                });
            }
        }).start();
    }
}
