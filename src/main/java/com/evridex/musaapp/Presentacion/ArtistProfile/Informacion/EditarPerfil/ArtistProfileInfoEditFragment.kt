package com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.EditarPerfil

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import com.evridex.musaapp.Base.BaseFragment
import com.evridex.musaapp.Componentes.DialogoCambiarCelular
import com.evridex.musaapp.Modelos.Recursos
import com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.EditarPerfil.Implementacion.ArtistProfileInfoEditFragmentPresenter
import com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.EditarPerfil.Implementacion.IArtistProfileInfoEditFragmentPresenter
import com.evridex.musaapp.Presentacion.ArtistProfile.Informacion.EditarPerfil.Implementacion.IArtistaPerfilEditListener
import com.evridex.musaapp.R

/**
 * Reads the five user fields and interfazFragment as lateinit: initialize sets the fields from the
 * arguments newInstance writes, and the host must set interfazFragment before the view is created.
 */
class ArtistProfileInfoEditFragment : BaseFragment(), View.OnClickListener {



    //LATEINIT
    lateinit var vista: View
    //Informacion de usuario
    lateinit var celular: String
    lateinit var descripcion: String
    lateinit var correo: String
    lateinit var nombre: String
    lateinit var ciudad: String
    //Utils
    lateinit var adapter: ArrayAdapter<String>
    lateinit var interfazFragment: IInfoPersonalArtistaEditFr
    lateinit var listener: IArtistaPerfilEditListener
    lateinit var presenter: IArtistProfileInfoEditFragmentPresenter

    //INSTANCIA
    companion object {
        /**
         * Copies the values into the arguments, so a fragment the system recreates still has
         * them. initialize() shows nombre and descripcion, ciudades() selects ciudad, and
         * guardar() falls back to the other four.
         */
        fun newInstance(nombre: String, correo: String, telefono: String, descripcion: String, ciudad: String): ArtistProfileInfoEditFragment {
            val razon = ArtistProfileInfoEditFragment()
            razon.arguments = Bundle().apply {
                putString("celular", telefono)
                putString("nombre", nombre)
                putString("correo", correo)
                putString("descripcion", descripcion)
                putString("ciudad", ciudad)
            }
            return razon
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // presenter is only assigned in initialize(), so this relies on onViewCreated having run.
        presenter.stopListener()
    }   //onDestroy()

    //++++++++++ FUN HEREDADAS +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //=================================================================================
    //                             onCreateView
    //=================================================================================
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        super.onCreateView(inflater, container, savedInstanceState)
        vista = inflater.inflate(R.layout.fragment_perfil_artista_info_personal_edit, null, false)

        //Retornamos la vista
        return vista
    }   //onCreateView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        aparecerProgressBar()
        initialize()
    }   //onViewCreated()

    //FUNCIONES DE INICIALIZACION
    //===================================================================
    //                              INITIALIZE
    //===================================================================
    fun initialize() {

        celular = arguments!!.getString("celular")!!
        nombre = arguments!!.getString("nombre")!!
        correo = arguments!!.getString("correo")!!
        descripcion = arguments!!.getString("descripcion")!!
        ciudad = arguments!!.getString("ciudad")!!

        //--------- PRESENTADOR ---------
        presenter = ArtistProfileInfoEditFragmentPresenter(activity!!, ActionsProfileView())

        // The city spinner gets its adapter only when the presenter answers through
        // ActionsProfileView.ciudades().
        presenter.traerCiudades()

        //--------- VISTAS ---------
        vista.findViewById<EditText>(R.id.etNombreCompleto).setText(nombre)
        vista.findViewById<EditText>(R.id.textViewDescripcionEdit).setText(descripcion)
        vista.findViewById<TextView>(R.id.tvInformacioPersonal).text = getString(R.string.info_personal_perfil_usuario)

        vista.findViewById<Button>(R.id.fabEdit).setOnClickListener(this)

        desaparecerProgressBar()

    }   //initialize()

    //CLICK'S
    //===============================================================================
    //                                  onClick
    //===============================================================================
    override fun onClick(v: View?) {
        // fabEdit is the only view registered with this listener.
        when (v!!.id) {
            R.id.fabEdit -> {
                guardar()
            }
        }
    }

    fun cambiarCelular() {
        val dialogo = DialogoCambiarCelular.newInstance(celular)
        dialogo.listener = object : DialogoCambiarCelular.IDialogoPerfilEdit {
            override fun cambiar() {
                val lugarCel = dialogo.spinnerLugarCel!!.selectedItem.toString().trim()
                // Only updates the field. The presenter receives the new number on the next
                // guardar(), and the dialog stays open until volver().
                celular = dialogo.numeroCel!!.text.toString().trim()
            }

            override fun volver() {
                dialogo.dismiss()
            }
        }
        dialogo.show(fragmentManager!!, "FotoImg")
    }

    fun guardar() {
        var nombreResulte = vista.findViewById<EditText>(R.id.etNombreCompleto).text.toString().trim()
        var descripcionResulte = vista.findViewById<EditText>(R.id.textViewDescripcionEdit).text.toString().trim()
        // From the spinner; the stored city while ciudades() has not filled it or the list is empty.
        var ciudadResulte = vista.findViewById<Spinner>(R.id.sp_ciudad).selectedItem?.toString()?.trim() ?: ciudad


        // An empty field keeps the value passed to newInstance. For example, an empty name with
        // description "Hola" sends the original nombre and "Hola". correo and celular always come
        // from the fields, and the city comes from the spinner.
        if (nombreResulte.isEmpty() && descripcionResulte.isEmpty()) {
            presenter.modificarArtista(nombre, correo, celular, descripcion, ciudadResulte)
        }else if (nombreResulte.isNotEmpty() && descripcionResulte.isEmpty()) {
            presenter.modificarArtista(nombreResulte, correo, celular, descripcion, ciudadResulte)
        } else if (nombreResulte.isNotEmpty() && descripcionResulte.isNotEmpty()) {
            presenter.modificarArtista(nombreResulte, correo, celular, descripcionResulte, ciudadResulte)
        } else if (nombreResulte.isEmpty() && descripcionResulte.isNotEmpty()) {
            presenter.modificarArtista(nombre, correo, celular, descripcionResulte, ciudadResulte)
        }
    }


    //ACTIONS
    inner class ActionsProfileView: IArtistaProfileInfoEditFragmentView {
        override fun cambiarVista() {
            // interfazFragment is never assigned here, so the host must set it before the
            // presenter calls this.
            interfazFragment.cambiarFragment()
        }

        //Se ejecuta cuando existe algun error de internet
        override fun errorInternet() {
            errorSinInternet()
        }

        override fun ciudades(ciudades: Recursos) {
            adapter = object : ArrayAdapter<String>(context!!, R.layout.sppiner_sin_fondo, ciudades.lista) {
                // Returns the default dropdown row unchanged.
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val v = super.getDropDownView(position, convertView, parent)
                    return v
                }
            }
            vista.findViewById<Spinner>(R.id.sp_ciudad).adapter = adapter
            // The stored city starts selected, so a save that leaves the spinner alone keeps it.
            if (ciudades.lista.contains(ciudad)) vista.findViewById<Spinner>(R.id.sp_ciudad).setSelection(ciudades.lista.indexOf(ciudad))
        }

    }   //ActionsProfileView(){}

    //INTERFAZ
    //======================================================================================
    // Interfaz utilizada para avisar que se debe cambiar de fragment
    interface IInfoPersonalArtistaEditFr {
        /**
         * Called from ActionsProfileView.cambiarVista().
         */
        fun cambiarFragment()
    }

}   //ArtistProfileInfoEditFragment{}
