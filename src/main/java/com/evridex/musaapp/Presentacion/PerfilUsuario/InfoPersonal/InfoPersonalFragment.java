/*
 * Shows the user's name, email, city and phone, and drives the convert-to-artist button from the
 * user's role. onCreateView inflates the layout, finds the views, builds the presenter and wires
 * the buttons; every onResume shows the progress bar and asks the presenter for data again, and
 * onDestroy stops the presenter's listener. Data come back through AccionesInfoPersonal, which
 * fills the texts, passes the Usuario to the host through interfazFragment, adjusts the button and
 * hides the progress bar.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Implementacion.InfoPersonalPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Interfaces.IinfoPersonalPresenter;
import com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPersonal.Interfaces.IinfoPersonalView;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.Constantes;

public class InfoPersonalFragment extends BaseFragment {

    private IinfoPersonalPresenter presenter;
    private View vista;
    private TextView tvNombre,tvCorreo,tvCiudad,tvCelular;
    private Button btnEditarDatos,btnConvertirArtista;
    /**
     * Must be set by the host before data arrive or a button is clicked, since both paths call it
     * without a null check.
     */
    public IinfoPersonalFr interfazFragment;
    /**
     * Stays 0 until a pending or rejected role arrives; other roles leave it unchanged.
     */
    private int rolUser;

    public static InfoPersonalFragment newInstance() {
        InfoPersonalFragment fragment = new InfoPersonalFragment();
        Bundle args = new Bundle();
        // Arguments are an empty Bundle; nothing is read from them.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        vista = inflater.inflate(R.layout.fragment_perfil_cliente_info_personal, container, false);
        incicializar();
        escuchadores();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests on every resume, not just once, so the fields are reloaded each time the
        // fragment returns to the foreground.
        pedirDatos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the repository listener through presenter and BL; presenter exists only after
        // onCreateView has run.
        presenter.stopListener();
    }

    private void incicializar() {
        tvNombre = vista.findViewById(R.id.tvNombreUsuario);
        tvCorreo = vista.findViewById(R.id.tvCorreoUsuario);
        tvCiudad = vista.findViewById(R.id.tvCiudadUsuario);
        tvCelular = vista.findViewById(R.id.tvCelularUsuario);

        btnEditarDatos = vista.findViewById(R.id.btnEditarDatos);
        btnConvertirArtista = vista.findViewById(R.id.btnConvertirArtista);
        // Created here with AccionesInfoPersonal as its view, whose callbacks write into the
        // fields found above.
        presenter = new InfoPersonalPresenter(getContext(),new AccionesInfoPersonal());
    }

    private void pedirDatos() {
        aparecerProgressBar();
        presenter.listaDeDatos();
    }

    private void escuchadores() {

        btnEditarDatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interfazFragment.editarDatos();
            }
        });

        btnConvertirArtista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: with rolUser holding the ARTISTA_RECHAZADO id, this test fails unless
                // that id equals the CLIENTE id, so revisarAudicion receives the stored role.
                if(rolUser==Constantes.Roles.CLIENTE.getId()){
                    interfazFragment.convertirAArtista();
                }else{
                    interfazFragment.revisarAudicion(rolUser);
                }

            }
        });

    }

    public class AccionesInfoPersonal implements IinfoPersonalView{

        @Override
        public void listaDeDatos(Usuario datos) {
            tvNombre.setText(datos.nombre);
            tvCorreo.setText(datos.correo);
            tvCiudad.setText(datos.ciudad);
            tvCelular.setText(datos.celular);

            interfazFragment.enviarDatos(datos);

            // ARTISTA hides the button; the five pending or rejected roles relabel it and store
            // the role for the click handler; any other role keeps the label and leaves rolUser as
            // it was.
            if(datos.rol == Constantes.Roles.ARTISTA.getId()){
                btnConvertirArtista.setVisibility(View.GONE);
            } else if(datos.rol == Constantes.Roles.ARTISTA_PENDIENTE.getId() || datos.rol == Constantes.Roles.ARTISTA_RECHAZADO.getId() || datos.rol == Constantes.Roles.ARTISTA_PENDIENTE_SIN_DATOS.getId()||
                    datos.rol == Constantes.Roles.ARTISTA_PENDIENTE_PA.getId() || datos.rol == Constantes.Roles.ARTISTA_PENDIENTE_PR.getId()){
                btnConvertirArtista.setText("Estado Audición");
                rolUser = datos.rol;
            }

            desaparecerProgressBar();
        }

        @Override
        public void errorInternet() {
            errorSinInternet();
        }
    }

    /**
     * Host callbacks: start the conversion, request editing, receive the loaded Usuario, or check
     * an audition for a given role.
     */
    public interface IinfoPersonalFr{

        void convertirAArtista();
        void editarDatos();
        void enviarDatos(Usuario usuario);

        void revisarAudicion(int rol);
    }
}
