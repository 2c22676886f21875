/*
 * Runs the final residence step of artist registration: it collects a city and three address
 * fields and sends them, together with the solo flag and bank data held in its arguments, through
 * the presenter's registrarDatosFinalesArtista. The city spinner gets a list from a string-array
 * resource and also a list from the presenter through AccionesVista.ciudades. Whichever setAdapter
 * call runs last is the one the user sees. A background thread posts a check to the main thread
 * every 500 ms, and that check enables Finalizar when the building and neighborhood fields are
 * non-empty. Presenter callbacks hide the progress indicator, and a successful registration
 * navigates to the artist dashboard.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Implementacion;

import android.graphics.Color;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IRegistrarArtistaPPresenter;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IResidenciaArtistaView;
import com.evridex.musaapp.R;

import java.util.LinkedHashMap;

public class ResidenciaArtistaFragment extends BaseFragment {
    private static String TAG = "ResidenciaArtista";
    private IRegistrarArtistaPPresenter registrarArtistaPPresenter;

    private View vista;
    private Button btAtras;
    private Button btFinalizar;
    private EditText etDireccion2, etDireccion3, etDireccion4;
    private Spinner spCiudad;

    /**
     * Assigned by the host; the back click and the success callback both go through it.
     */
    public ResidenciaArtistaListener listener;

    /**
     * Holds the presenter-supplied city list with white dropdown text, and replaces the
     * resource-based adapter when it is set.
     */
    ArrayAdapter<String> adapter;

    public ResidenciaArtistaFragment() {
        // Required empty public constructor
    }


    public static ResidenciaArtistaFragment newInstance(boolean solista, String descripcion,
                                                        String banco, String tipoCuenta,
                                                        String ciudadCuenta, String numeroCuenta) {

        // These keys are read back in registrarDatos; a key that is missing there reads as null,
        // or false for solista.
        Bundle args = new Bundle();
        args.putBoolean("solista", solista);
        args.putString("descripcion", descripcion);
        args.putString("banco", banco);
        args.putString("tipoCuenta", tipoCuenta);
        args.putString("numeroCuenta", numeroCuenta);
        args.putString("ciudadCuenta", ciudadCuenta);
        ResidenciaArtistaFragment fragment = new ResidenciaArtistaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only inflation happens here; the views are looked up and wired in onViewCreated.
        vista = inflater.inflate(R.layout.fragment_registro_artista_residencia, null, false);
        return vista;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inicializar looks up the views and asks the presenter for cities before spinners
        // installs the resource list, so the presenter's list wins only if its callback comes
        // later.
        inicializar();
        escuhadores();
        spinners();
        revisarForm();
    }

    private void spinners() {
        String[] opciones = getResources().getStringArray(R.array.spinnerCiudades);
        ArrayAdapter<String> adaptadorOpciones = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_ciudad, opciones);
        spCiudad.setAdapter(adaptadorOpciones);
        // The popup background is set here once; a later adapter swap in ciudades does not change
        // it.
        spCiudad.setPopupBackgroundResource(R.drawable.formato_caja_negra_form);
    }

    private void inicializar() {
        registrarArtistaPPresenter = new RegistrarArtistaPPresenter(getActivity(), new AccionesVista());
        // The back button belongs to the host activity's layout, so this replaces any click
        // listener set on it earlier.
        btAtras = getActivity().findViewById(R.id.btn_atras_login);
        spCiudad = vista.findViewById(R.id.spCiudadResidencia);
        etDireccion2 = vista.findViewById(R.id.etDireccion2);
        etDireccion3 = vista.findViewById(R.id.etDireccion3);
        etDireccion4 = vista.findViewById(R.id.etDireccion4);
        btFinalizar = vista.findViewById(R.id.btnFinalizar);
        // The answer arrives through AccionesVista.ciudades.
        registrarArtistaPPresenter.traerCiudades();
    }

    private void escuhadores() {
        btAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.navegarDatosFinancieros();
            }
        });

        btFinalizar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registrarDatos();
            }
        });
    }

    public void registrarDatos(){
        // Needs a selected city, because getSelectedItem returns null when the spinner is empty.
        // The LinkedHashMap keeps the order edificio, infoVivienda, barrio. infoVivienda may be
        // empty, since the form check ignores it.
        aparecerProgressBar();
        LinkedHashMap<String, String> direccion = new LinkedHashMap<>();
        direccion.put("edificio",etDireccion2.getText().toString());
        direccion.put("infoVivienda",etDireccion3.getText().toString());
        direccion.put("barrio",etDireccion4.getText().toString());
        registrarArtistaPPresenter.registrarDatosFinalesArtista(getArguments().getBoolean("solista"), getArguments().getString("descripcion"),
                getArguments().getString("banco"), getArguments().getString("tipoCuenta"),
                getArguments().getString("ciudadCuenta"), getArguments().getString("numeroCuenta"),
                spCiudad.getSelectedItem().toString(), direccion);
    }
    private class AccionesVista implements IResidenciaArtistaView{
        @Override
        public void ciudades(Recursos recursos) {
            // Copies each list element into an array of the same size, casting it to String; t
            // always equals i. For example, a list of 3 cities fills indexes 0 to 2.
            String[] ciudades = new String[recursos.getLista().size()];
            int t = 0;
            for (int i = 0; i <= recursos.getLista().size()-1; i++) {
                ciudades[t] = (String) recursos.getLista().get(i);
                t++;
            }
            adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_ciudad, ciudades) {
                @Override
                public boolean isEnabled(int position) {
                    return true;
                }
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View mView = super.getDropDownView(position, convertView, parent);

                    // The dropdown row layout must contain spinnerOpcionShow, or this lookup
                    // returns null.
                    TextView mTextView = mView.findViewById(R.id.spinnerOpcionShow);

                    mTextView.setTextColor(Color.WHITE);

                    return mView;
                }
            };
            spCiudad.setAdapter(adapter);
        }

        @Override
        public void errorRegistrandoArtista() {
            // Both error callbacks only hide the progress indicator; the user stays on the form.
            desaparecerProgressBar();
        }
        @Override
        public void artistaRegistrado() {
            desaparecerProgressBar();
            // The host moves to the artist dashboard after the final data is saved.
            listener.navegarDashArtista();
        }
        @Override
        public void errorInternet() {
            desaparecerProgressBar();
        }
    }

    public void revisarForm(){
        // Uses the same keys as the video step: "form" enables Finalizar with the 75 color,
        // "formInc" disables it with the 20 color. A message that arrives while the fragment is
        // detached returns false.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if(isAdded()){
                    if (msg.getData().getString("form") != null) {
                        btFinalizar.setEnabled(true);
                        Drawable ll = btFinalizar.getBackground();
                        if (ll instanceof ShapeDrawable) {
                            ((ShapeDrawable) ll).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
                        }else if(ll instanceof GradientDrawable){
                            ((GradientDrawable) ll).setColor(getResources().getColor(R.color.color_negro_al_75));
                        } else if (ll instanceof ColorDrawable) {
                            ((ColorDrawable) ll).setColor(getResources().getColor(R.color.color_negro_al_75));
                        }
                        return true;
                    } else if(msg.getData().getString("formInc") != null){
                        btFinalizar.setEnabled(false);
                        Drawable ll = btFinalizar.getBackground();
                        if (ll instanceof ShapeDrawable) {
                            ((ShapeDrawable) ll).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
                        }else if(ll instanceof GradientDrawable){
                            ((GradientDrawable) ll).setColor(getResources().getColor(R.color.color_negro_al_20));
                        } else if (ll instanceof ColorDrawable) {
                            ((ColorDrawable) ll).setColor(getResources().getColor(R.color.color_negro_al_20));
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs while the fragment is added. Each tick posts a Runnable to the
                // handler, so the EditTexts are read on the main thread, and that Runnable then
                // sends the result message to the same handler.
                while (isAdded()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                    // Valid when the building and neighborhood fields have text. For example,
                    // "Torre 2", "" and "Centro" is valid, but "", "Casa" and "Centro" is not.
                    boolean formValido = (!etDireccion2.getText().toString().isEmpty() &&
                            !etDireccion4.getText().toString().isEmpty());
                    if (formValido) {
                        Bundle datos = new Bundle();
                        datos.putString("form", "activar");
                        Message msg = handler.obtainMessage();
                        msg.setData(datos);
                        handler.sendMessage(msg);
                    } else {
                        Bundle datos = new Bundle();
                        datos.putString("formInc", "desactivar");
                        Message msg = handler.obtainMessage();
                        msg.setData(datos);
                        handler.sendMessage(msg);
                    }
                        }
                    });
                }
            }
        }).start();
    }

    public interface ResidenciaArtistaListener{
        void navegarDashArtista();
        void navegarDatosFinancieros();
    }
}
