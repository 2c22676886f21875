/*
 * Runs a form step of artist registration that collects bank, account type, account city and
 * account number. Once the view exists, it finds the widgets, wires both buttons, fills the three
 * spinners from string arrays and starts a polling loop. That loop enables the next button only
 * while the account number is non-empty. A presenter is built with an inner view adapter whose
 * city and bank callbacks can swap the spinner adapters. Both buttons hand the four current values
 * to the host through listener.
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

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Implementacion.RegistrarArtistaPPresenter;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IRegistrarArtistaPPresenter;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IRegistrarArtistaPView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class DatosFinancierosArtistaFragment extends BaseFragment {
    private static String TAG = "DatosFinancieros";
    /**
     * The host must set this before any button click, since both click handlers call it without a
     * null check.
     */
    public DatosFinancioerosListener listener;
    private IRegistrarArtistaPPresenter presenter;
    private View vista;
    private Spinner spBanco, spTipoCuenta, spCiudadCuenta;
    private EditText etNumeroCuenta;
    private Button btAtras, btSiguiente;

    public static DatosFinancierosArtistaFragment newInstance() {
        DatosFinancierosArtistaFragment fragment = new DatosFinancierosArtistaFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container; the view is kept in vista for every later lookup.
        vista = inflater.inflate(R.layout.fragment_registro_artista_financiero, null, false);
        return vista;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: spinners() uses the spinner fields found by inicializar(), and
        // revisarForm() needs btSiguiente and etNumeroCuenta already set.
        inicializar();
        escuhadores();
        spinners();
        revisarForm();
    }

    private void inicializar() {
        // The back button belongs to the activity's layout, not this fragment's view, so setting
        // its click listener below replaces whatever listener another fragment gave it.
        btAtras = getActivity().findViewById(R.id.btn_atras_login);
        btSiguiente = vista.findViewById(R.id.btSiguiente);
        spBanco = vista.findViewById(R.id.spBanco);
        spTipoCuenta = vista.findViewById(R.id.spTipoCuenta);
        spCiudadCuenta = vista.findViewById(R.id.spCiudadCuenta);
        etNumeroCuenta = vista.findViewById(R.id.etNumeroCuenta);
        presenter = new RegistrarArtistaPPresenter(getActivity(), new AccionesDatosFinanciero());
        // Cities are requested right away, and whichever runs last decides the spCiudadCuenta
        // adapter. If listaCiudades arrives after spinners(), it replaces the string-array
        // adapter; if it arrives earlier, spinners() overwrites it.
        presenter.traerCiudades();
    }

    private void escuhadores() {
        btAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectedItem() is null for a spinner with no items, so every spinner needs a
                // non-empty adapter before a click; the same four values go out in both
                // directions.
                listener.navegarDescripcionArtista(spBanco.getSelectedItem().toString(), spTipoCuenta.getSelectedItem().toString(),
                        spCiudadCuenta.getSelectedItem().toString(), etNumeroCuenta.getText().toString());
            }
        });
        btSiguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the poll has run, this button is enabled only while etNumeroCuenta is
                // non-empty.
                listener.navegarResidenciaArtista(spBanco.getSelectedItem().toString(), spTipoCuenta.getSelectedItem().toString(),
                        spCiudadCuenta.getSelectedItem().toString(), etNumeroCuenta.getText().toString());
            }
        });
    }

    private void spinners() {
        // All three spinners share one item layout and the dark popup background; with no
        // selection made, getSelectedItem() gives each array's first entry.
        String[] listaBancos = getResources().getStringArray(R.array.bancos);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_pais, listaBancos);
        spBanco.setAdapter(arrayAdapter);
        spBanco.setPopupBackgroundResource(R.drawable.formato_caja_negra_form);

        String[] listaTiposCuenta = getResources().getStringArray(R.array.tiposCuenta);
        arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_pais, listaTiposCuenta);
        spTipoCuenta.setAdapter(arrayAdapter);
        spTipoCuenta.setPopupBackgroundResource(R.drawable.formato_caja_negra_form);

        String[] listaCiudadesCuenta = getResources().getStringArray(R.array.ciudadesCuentaBanco);
        arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_pais, listaCiudadesCuenta);
        spCiudadCuenta.setAdapter(arrayAdapter);
        spCiudadCuenta.setPopupBackgroundResource(R.drawable.formato_caja_negra_form);
    }

    public void revisarForm() {
        // Runs on the thread that built handler, which is the main thread because revisarForm() is
        // called from onViewCreated, so btSiguiente may be touched here.
        final Handler.Callback callback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // After detach, getResources() would throw, so nothing is done and false tells the
                // Handler the message was not consumed.
                if (isAdded()) {
                    // Only the key matters: "form" means complete and "formInc" means incomplete;
                    // the stored strings are never read.
                    if (msg.getData().getString("form") != null) {
                        btSiguiente.setEnabled(true);
                        // The background is recoloured in place for the three drawable types
                        // handled; any other type keeps its colour and only the enabled state
                        // changes.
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
                // Polling ends on the first check after the fragment is detached; an
                // InterruptedException is only printed and the loop carries on.
                while (isAdded()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The check is posted to the main thread so the EditText is read there, then
                    // its result is sent back to the same handler, giving one button update per
                    // tick.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                    // This is the step's only rule: any non-empty text enables next, so even a
                    // single space counts as a valid account number.
                    boolean formOK = !etNumeroCuenta.getText().toString().isEmpty();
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
     * Implemented by the host: residence is the forward target and description the backward one,
     * each receiving bank, account type, city and account number in that order.
     */
    public interface DatosFinancioerosListener {
        public void navegarResidenciaArtista(String banco, String tipoCuenta, String ciudad, String numeroCuenta);
        public void navegarDescripcionArtista(String banco, String tipoCuenta, String ciudad, String numeroCuenta);
    }

    /**
     * Receives presenter results; only the city and bank lists are acted on, and every other event
     * is ignored.
     */
    class AccionesDatosFinanciero implements IRegistrarArtistaPView {

        @Override
        public void artistaPendienteAgregado() {

        }

        @Override
        public void videoCargando(ArrayList<Object> params) {

        }

        @Override
        public void videoSubido(String folder) {

        }

        @Override
        public void listaCiudades(Recursos recursos) {
            // Swaps in the presenter's list with the city item layout; the raw ArrayAdapter takes
            // whatever element type getLista() holds.
            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.spinner_item_ciudad, recursos.getLista());
            spCiudadCuenta.setAdapter(arrayAdapter);
            spCiudadCuenta.setPopupBackgroundResource(R.drawable.formato_caja_negra_form);
        }

        @Override
        public void listaBancos(Recursos recursos) {
            // Mirrors listaCiudades for spBanco and replaces the adapter spinners() built from the
            // bancos array.
            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.spinner_item_ciudad, recursos.getLista());
            spBanco.setAdapter(arrayAdapter);
            spBanco.setPopupBackgroundResource(R.drawable.formato_caja_negra_form);
        }

        @Override
        public void errorAgregandoArtistaPendiente() {

        }

        @Override
        public void errorInternet() {

        }
    }
}
