/*
 * Screen that shows and edits the signed-in user's name and city. The views and the presenter are
 * set up once in onCreateView. Each onResume re-attaches the click handlers and asks the presenter
 * to load the user record and the city list again, and onDestroy stops the repository listener.
 * Loaded data arrives in the inner AccionesInfoPersonalEdit, which fills the fields and stores
 * user and ciudades. Until those values arrive, the click handlers do nothing. When a save
 * finishes, the host-supplied interfazFragment is told to change screens.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoCambiarCiudad;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Implementacion.InfoPersonalEditPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Interfaces.IinfoPersonalEditPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonalEdit.Interfaces.IinfoPersonalEditView;
import com.evridex.musaapp.R;

public class InfoPersonalEditFragment extends BaseFragment {
    private View vista;

    private EditText etNombre;
    private TextView etCiudad;

    private Button btnGuardarDatos;
    /**
     * City list from the presenter; it stays null until listaCiudades runs, and until then tapping
     * the city field does nothing.
     */
    private Recursos ciudades;
    Usuario user;
    private IinfoPersonalEditPresenter presenter;




    public interface IinfoPersonalEditFr
    {
        void cambiarFragment();
    }

    /**
     * Assigned by the host. It must be set before a save can complete, because verResultados calls
     * it directly.
     */
    public IinfoPersonalEditFr interfazFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        super.onCreateView(inflater, group, bundle);

        vista = inflater.inflate(R.layout.fragment_perfil_cliente_info_personal_edit, group, false);
        incicializar();


        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        escuchadores();
        pedirDatos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stopListener();
    }

    public static InfoPersonalEditFragment newInstance() {
        InfoPersonalEditFragment fragment = new InfoPersonalEditFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    private void incicializar() {
        etNombre = vista.findViewById(R.id.et_actualizar_perfil_nom);
        etCiudad = vista.findViewById(R.id.etCiudad);
        btnGuardarDatos  = vista.findViewById(R.id.btnGuardar);

        // The presenter builds the business layer and the repository from this context.
        presenter = new InfoPersonalEditPresenter(getContext(), new AccionesInfoPersonalEdit());
    }

    private void pedirDatos()
    {
        presenter.listaDeDatos();
    }


    private void escuchadores() {
        btnGuardarDatos.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {

                // No save until listaDeDatos has delivered the user, because the email sent is
                // taken from that loaded record and not from any field on screen.
                if (user == null) return;
                aparecerProgressBar();
                presenter.cambiarDatos(etNombre.getText().toString(), user.correo, etCiudad.getText().toString());
            }
        });

        etCiudad.setOnClickListener(view -> {

            if (ciudades == null) return;
            // The dialog only writes the chosen name into etCiudad; nothing is saved until the
            // save button is pressed.
            DialogoCambiarCiudad ciudad = DialogoCambiarCiudad.newInstance(ciudades.getLista());

            ciudad.listener = new DialogoCambiarCiudad.IDialogoPerfilEdit() {
                @Override
                public void cambiar(String nombreCiudad) {
                    etCiudad.setText(nombreCiudad);
                }
            };

            ciudad.show(getActivity().getSupportFragmentManager(), "FotoImg");

        });
    }


    public class AccionesInfoPersonalEdit implements IinfoPersonalEditView
    {

        @Override
        public void errorInternet()
        {
            errorSinInternet();
        }

        @Override
        public void listaDeDatos(Usuario user) {
            // Kept so that the save handler can reuse its correo; the name and city are copied
            // into the editable fields.
            InfoPersonalEditFragment.this.user = user;
            etNombre.setText(user.nombre);
            etCiudad.setText(user.ciudad);
        }

        @Override
        public void listaCiudades(Recursos recursos) {
            ciudades = recursos;
        }

        @Override
        public void verResultados() {
            interfazFragment.cambiarFragment();
        }
    }
}
