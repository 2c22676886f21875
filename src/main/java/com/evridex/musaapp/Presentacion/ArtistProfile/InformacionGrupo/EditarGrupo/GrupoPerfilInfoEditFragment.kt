/*
 * Shows an edit form for a group, prefilled from the fragment arguments, and sends the edited
 * values to a presenter when the save button is pressed. onViewCreated runs initialize, which
 * fills the fields, builds the presenter with an ActionsProfileView and asks it for the city list.
 * The presenter answers through that inner class, which fills the city spinner, shows the
 * no-internet dialog, or forwards a screen change to interfazFragment. The host must set
 * interfazFragment before the presenter calls cambiarVista, and onDestroy stops the presenter's
 * listener.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo

import android.graphics.Color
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
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.Implementacion.GrupoPerfilInfoEditFragmentPresenter
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.Implementacion.IGrupoPerfilEditListener
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.EditarGrupo.Implementacion.IGrupoPerfilInfoEditFragmentPresenter
import com.evridex.musaapp.R

/**
 * Edit form for a group's name, description and city. Must be built through newInstance: initialize
 * sets the lateinit fields from the arguments it writes.
 */
class GrupoPerfilInfoEditFragment : BaseFragment(), View.OnClickListener  {

    /**
     * Set by the host; initialize never assigns it, so a cambiarVista callback before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var interfazFragment : IInfoPersonalArtistaEditFr
    lateinit var listener : IGrupoPerfilEditListener

    lateinit var presenter  : IGrupoPerfilInfoEditFragmentPresenter
    lateinit var vista: View

    lateinit var nombre: String
    lateinit var descripcion: String
    lateinit var ciudad: String
    lateinit var celular: String
    lateinit var correo: String

    override fun onDestroy() {
        super.onDestroy()
        presenter.stopListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // With a null parent the root view's layout_ attributes are not applied; the view is kept
        // in vista for initialize and guardar.
        vista = inflater.inflate(R.layout.fragment_perfil_artista_info_personal_edit, null, false)
        return vista
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar is shown before the fields are filled and hidden again at the end of
        // initialize.
        aparecerProgressBar()
        initialize()
    }

    fun initialize() {
        // From the arguments, so a fragment the system recreates still has them.
        celular = arguments!!.getString("celular")!!
        nombre = arguments!!.getString("nombre")!!
        correo = arguments!!.getString("correo")!!
        descripcion = arguments!!.getString("descripcion")!!
        ciudad = arguments!!.getString("ciudad")!!

        vista.findViewById<TextView>(R.id.tvNombreCompleto).text = "Nombre del grupo"
        vista.findViewById<EditText>(R.id.etNombreCompleto).hint = "Nombre del grupo"
        vista.findViewById<EditText>(R.id.etNombreCompleto).setText(nombre)

        vista.findViewById<EditText>(R.id.textViewDescripcionEdit).setText(descripcion)

        // activity!! and, in the callbacks, context!! require the fragment to be attached.
        presenter = GrupoPerfilInfoEditFragmentPresenter(activity!!, ActionsProfileView())
        presenter.traerCiudades()

        vista.findViewById<Button>(R.id.fabEdit).setOnClickListener(this)
        desaparecerProgressBar()
    }

    override fun onClick(v: View?){
        // Only fabEdit has this fragment as its click listener, so v is not null in practice.
        val idView: Int = v!!.id
        if (idView == R.id.fabEdit){
            guardar()
        }
    }

    /**
     * Opens a phone dialog prefilled with celular; cambiar only replaces celular in memory, and
     * the next guardar sends the new value.
     */
    fun cambiarCelular(){
        val dialogo : DialogoCambiarCelular
                = DialogoCambiarCelular.newInstance(celular)
        dialogo.listener = object : DialogoCambiarCelular.IDialogoPerfilEdit{
            override fun cambiar() {
                val lugar : String = dialogo.spinnerLugarCel!!.selectedItem.toString().trim()
                celular = dialogo.numeroCel!!.text.toString().trim()
            }

            override fun volver() {
                dialogo.dismiss()
            }

        }
        // The dialog stays open after cambiar; only volver dismisses it.
        dialogo.show(this.fragmentManager!!, "FotoImg")
    }

    fun guardar(){

        val nombreCompleto : String = vista.findViewById<EditText>(R.id.etNombreCompleto).text.toString().trim()
        val descripcionPersonal : String = vista.findViewById<EditText>(R.id.textViewDescripcionEdit).text.toString().trim()
        // The city comes from the spinner (the stored one while the list is not loaded or is
        // empty), while email and phone pass through from the stored values.
        val ciudadPersonal : String = vista.findViewById<Spinner>(R.id.sp_ciudad).selectedItem?.toString()?.trim() ?: ciudad

        // Los campos vacios conservan el valor actual
        if(nombreCompleto.isEmpty() && descripcionPersonal.isEmpty()){
            // Example: name blank and description "Rock band" goes to the third branch, which
            // sends the stored nombre with "Rock band". The four branches cover every combination,
            // so exactly one call is made.
            presenter.modificarArtista(nombre, correo, celular, descripcion, ciudadPersonal)
        }else if (nombreCompleto.isNotEmpty() && descripcionPersonal.isEmpty()){
            presenter.modificarArtista(nombreCompleto, correo, celular, descripcion, ciudadPersonal)
        }else if (nombreCompleto.isEmpty() && descripcionPersonal.isNotEmpty()){
            presenter.modificarArtista(nombre, correo, celular, descripcionPersonal, ciudadPersonal)
        }else if (nombreCompleto.isNotEmpty() && descripcionPersonal.isNotEmpty()){
            presenter.modificarArtista(nombreCompleto, correo, celular, descripcionPersonal, ciudadPersonal)
        }
    }


    /**
     * Being inner, the callbacks read and write the fragment's vista, ciudad and interfazFragment
     * directly.
     */
    inner class ActionsProfileView : IGrupoPerfilInfoEditFragmentView{
        override fun errorNoInternet() {
            showDialogNoInternet()
        }

        override fun bancos(bancos: Recursos) {

        }

        override fun ciudades(ciudades: Recursos) {
            // The cast assumes every entry of ciudades.lista is a String. The drop-down override
            // requires the sppiner_sin_fondo layout to contain spinnerOpcionShow, otherwise v2 is
            // null.
            val adapter = object : ArrayAdapter<String>(context!!, R.layout.sppiner_sin_fondo, ciudades.lista as List<String>) {
                override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val v = super.getDropDownView(position, convertView, parent)
                    val v2 = v.findViewById<TextView>(R.id.spinnerOpcionShow)
                    v2.setBackgroundColor(Color.TRANSPARENT)
                    return v
                }
            }
            vista.findViewById<Spinner>(R.id.sp_ciudad).adapter = adapter
            // The stored city starts selected, so a save that leaves the spinner alone keeps it.
            if (ciudades.lista.contains(ciudad)) vista.findViewById<Spinner>(R.id.sp_ciudad).setSelection(ciudades.lista.indexOf(ciudad))
        }

        /**
         * Delegates the screen change to the host through interfazFragment.
         */
        override fun cambiarVista() {
            interfazFragment.cambiarFragment()
        }

    }

    /**
     * Implemented by the host so it can be told, through cambiarVista, to change fragment.
     */
    interface IInfoPersonalArtistaEditFr{
        fun cambiarFragment()
    }

    companion object {
        /**
         * The keys written here must match the ones initialize reads; telefono is stored under
         * "celular".
         */
        fun newInstance(nombre: String, correo: String,
                        telefono: String, descripcion: String,
                        ciudad: String): GrupoPerfilInfoEditFragment {
            val f =  GrupoPerfilInfoEditFragment()
            f.arguments = Bundle().apply {
                putString("celular", telefono)
                putString("nombre", nombre)
                putString("correo", correo)
                putString("descripcion", descripcion)
                putString("ciudad", ciudad)
            }
            return f
        }
    }

}
