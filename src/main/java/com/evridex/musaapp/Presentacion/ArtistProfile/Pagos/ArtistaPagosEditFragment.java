/*
 * Lets an artist edit bank payment details: bank, account type, city and account number.
 * newInstance stores the artist's current values in the arguments, and incicializar pre-fills the
 * views from them. Each resume shows the progress bar and asks the presenter for cities. The
 * presenter answers through AccionesInfoPersonal, which fills the city or bank spinner and
 * reselects the saved value. Saving sends the four current values to the presenter. When the
 * presenter reports success, cambiarVista is forwarded to the host through interfazFragment.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Pagos;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.IGrupoPerfilInfoEditFragmentView;
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.Implementacion.GrupoPerfilInfoEditFragmentPresenter;
import com.evridex.musaapp.R;

public class ArtistaPagosEditFragment extends BaseFragment  {

    private View vista;
    private Spinner spCiudadCuenta, spTipoCuenta, spBanco;
    private EditText etNumeroCuenta;
    private Button btnGuardar;
    /**
     * Created in incicializar and stopped in onDestroy, so it lives for as long as the fragment's
     * view setup.
     */
    private GrupoPerfilInfoEditFragmentPresenter presenter;
    private Artista art;
    /**
     * The host must assign this before the presenter calls cambiarVista, because
     * AccionesInfoPersonal calls it without a null check.
     */
    public IinfoPagoEdit interfazFragment;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_info_pago_edit, container, false);

        incicializar();
        escuchadores();

        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        pedirDatos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    /**
     * Copies only the four payment fields into the arguments, so later code relies on
     * getArguments() being non-null and reads each value back by these key strings.
     */
    public static ArtistaPagosEditFragment newInstance(Artista art) {

        ArtistaPagosEditFragment fragment = new ArtistaPagosEditFragment();

        Bundle bundle = new Bundle();

        bundle.putString("tipoCuenta", art.tipoCuenta);
        bundle.putString("numeroCuenta", art.numeroCuenta);
        bundle.putString("ciudadCuenta", art.ciudadCuenta);
        bundle.putString("banco", art.banco);

        fragment.setArguments(bundle);

        return fragment;
    }


    /**
     * Runs from onCreateView before escuchadores, so setting the account number at the end does
     * not go through the TextWatcher; the button's starting state comes from the layout.
     */
    private void incicializar(){
        etNumeroCuenta = vista.findViewById(R.id.tvCelularUsuario);
        spBanco = vista.findViewById(R.id.tvNombreUsuario);
        spCiudadCuenta = vista.findViewById(R.id.tvPasswordUsuario);
        spTipoCuenta = vista.findViewById(R.id.tvCorreoUsuario);
        btnGuardar = vista.findViewById(R.id.btnSiguiente);
        presenter = new GrupoPerfilInfoEditFragmentPresenter(getContext(), new AccionesInfoPersonal());

        // Finds the saved bank's index in the bancos resource by exact string match. For example,
        // if it is the third entry, cont reaches 2 and setSelection(2) is called. With no match,
        // nothing is selected here.
        String [] bancos = getResources().getStringArray(R.array.bancos);
        int cont = 0;
        for(String banco : bancos){
           if(banco.equals(getArguments().getString("banco"))) {
               spBanco.setSelection(cont);
               break;
           }
            cont++;
        }

        String [] tiposCuentas = getResources().getStringArray(R.array.tiposCuenta);
        cont = 0;
        for(String tipo : tiposCuentas){
            if(tipo.equals(getArguments().getString("tipoCuenta"))) {
                spTipoCuenta.setSelection(cont);
                break;
            }
            cont++;
        }

        etNumeroCuenta.setText(getArguments().getString("numeroCuenta"));
    }

    /**
     * Called from onResume, so cities are requested again every time the fragment comes back to
     * the foreground.
     */
    private void pedirDatos(){
        aparecerProgressBar();
        presenter.traerCiudades();
    }

    private void escuchadores() {
        etNumeroCuenta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // An empty field disables the button and applies the disabled background. Any other
            // text, even a single space, enables it.
            @Override
            public void afterTextChanged(Editable s) {
                String numeroCel = s.toString();
                if (numeroCel.equals("")) {
                    btnGuardar.setEnabled(false);
                    Drawable fondoSiguiente = btnGuardar.getBackground();
                    botonDesactivado(fondoSiguiente);
                } else {
                    btnGuardar.setEnabled(true);
                    Drawable fondoSiguiente = btnGuardar.getBackground();
                    botonActivado(fondoSiguiente);
                }
            }
        });

        btnGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Values are read at click time. getSelectedItem returns null on an empty spinner
                // (the city one until its list arrives, either one when its list comes back
                // empty); the saved value is sent then.
                Object banco = spBanco.getSelectedItem();
                Object ciudad = spCiudadCuenta.getSelectedItem();
                // The account type is read straight from its spinner, and the account number is
                // sent exactly as typed.
                presenter.cambiarDatos(banco != null ? banco.toString() : getArguments().getString("banco", ""),
                        spTipoCuenta.getSelectedItem().toString(),
                        ciudad != null ? ciudad.toString() : getArguments().getString("ciudadCuenta", ""),
                        etNumeroCuenta.getText().toString());
            }
        });

    }

    /**
     * Receives presenter results on the fragment's behalf. Each list callback hides the progress
     * bar, installs an adapter and reselects the value saved in the arguments.
     */
    public class AccionesInfoPersonal implements IGrupoPerfilInfoEditFragmentView {

        @Override
        public void ciudades(Recursos lista) {
            desaparecerProgressBar();

            ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), R.layout.sppiner_sin_fondo, lista.getLista()) {

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);
                    TextView tvEstadoPropuesta = v.findViewById(R.id.spinnerOpcionShow);

                    return v;
                }
            };
            // Setting a new adapter replaces any previous city list, so each repeat request from
            // onResume rebuilds the spinner.
            spCiudadCuenta.setAdapter(adapter);

            // Same exact-match search as in incicializar, but over the city list just received. If
            // the saved city is missing, the spinner keeps the adapter's default position.
            int cont = 0;
            for(String ciudad : lista.getLista()){
                if(ciudad.equals(getArguments().getString("ciudadCuenta"))) {
                    spCiudadCuenta.setSelection(cont);
                    break;
                }
                cont++;
            }
        }

        @Override
        public void errorNoInternet() {
            errorSinInternet();
        }

        @Override
        public void cambiarVista() {
            interfazFragment.cambiarVista();
        }

        @Override
        public void bancos(Recursos lista) {
            desaparecerProgressBar();

            ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), R.layout.sppiner_sin_fondo, lista.getLista()) {

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getDropDownView(position, convertView, parent);
                    TextView tvEstadoPropuesta = v.findViewById(R.id.spinnerOpcionShow);

                    return v;
                }
            };
            // Replaces the bank spinner's adapter with the list from the presenter, so the
            // selection made in incicializar is chosen again below against this list.
            spBanco.setAdapter(adapter);

            int cont = 0;
            for(String ciudad : lista.getLista()){
                if(ciudad.equals(getArguments().getString("banco"))) {
                    spBanco.setSelection(cont);
                    break;
                }
                cont++;
            }
        }

    }

    public interface IinfoPagoEdit {
        public void cambiarVista();
    }
}
