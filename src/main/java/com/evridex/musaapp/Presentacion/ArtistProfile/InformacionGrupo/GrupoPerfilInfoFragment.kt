/*
 * Shows a group artist's profile: the text fields come from the Artista stored in the arguments,
 * and the member list is fetched through IntegrantesPresenter. Member results arrive at
 * AccionesIntegrante, which builds an IntegrantesAdapter. That adapter's callbacks,
 * AccionesIntegrantes, either hand navigation to the host through IInfoGrupoArtistaFr or ask the
 * presenter to delete a member. The presenter is created in onCreateView and its listener is
 * stopped in onDestroy, and the floating button hands profile editing to the host.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evridex.musaapp.Base.BaseFragment
import com.evridex.musaapp.Componentes.DialogoEditarEliminar
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Integrante
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.Implementacion.IIntegrantesPresenter
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.Implementacion.IntegrantesAdapter
import com.evridex.musaapp.Presentacion.ArtistProfile.InformacionGrupo.Implementacion.IntegrantesPresenter
import com.evridex.musaapp.R

import kotlinx.android.synthetic.main.fragment_artprofile_grupoinfo.view.*

class GrupoPerfilInfoFragment : BaseFragment(), View.OnClickListener
{
    interface IInfoGrupoArtistaFr{

        fun editarDatos()
        fun editarIntegrante(integr: Integrante)
        fun principal()
    }
    companion object {
        /**
         * artista goes in the arguments, so a fragment the system recreates still has it when
         * onCreateView reads it.
         */
        fun newInstance(artista: Artista) : GrupoPerfilInfoFragment {
            val fragment = GrupoPerfilInfoFragment()
            fragment.arguments = Bundle().apply { putSerializable("artista", artista) }
            return fragment
        }
    }
    // Reads and deserializes the "artista" argument on every access; the !! throws if no arguments
    // were set.
    val artista : Artista
        get() = arguments!!.getSerializable("artista") as Artista
    var toEdit = false
    // Host callbacks; these must be assigned before the edit button or any member action is used,
    // because a lateinit throws if read unset.
    lateinit var interfazFragment: IInfoGrupoArtistaFr
    lateinit var vista: View
    lateinit var cntx: Context
    lateinit var presenter: IIntegrantesPresenter
    var integrantes = ArrayList<Integrante>()
    override fun onDestroy() {
        super.onDestroy()
        presenter.stopListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        vista = inflater.inflate(R.layout.fragment_artprofile_grupoinfo, null, false)

        // Results of member requests come back through AccionesIntegrante, which fills the
        // recycler.
        presenter = IntegrantesPresenter(
            activity!!, AccionesIntegrante()
        )
        initialize()
        vista.recyclerIntegrantes.setHasFixedSize(true)
        vista.recyclerIntegrantes.setItemViewCacheSize(20)
        vista.recyclerIntegrantes.isDrawingCacheEnabled = true
        // Sets an initial four-column grid, which is replaced by a horizontal list once members
        // arrive.
        vista.recyclerIntegrantes.layoutManager = GridLayoutManager(context, 4)
        cntx = activity!!



        return vista
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the progress bar, which initialize hides again at its end.
        aparecerProgressBar()
        initialize()
    }
    fun initialize(){
        presenter.darIntegrantes()
        vista.artProfile_artName.text = artista.nombreArtistico
        vista.tv_ciudad.text = artista.ciudadServicio
        vista.tvCorreo.text = artista.correoArtista
        vista.tvCelular.text = artista.celular
        // A null or empty description shows the default string resource instead, so "" and null
        // look the same.
        if (artista.descripcion==null||(artista.descripcion)!!.isEmpty()) {
            vista.textViewDescripcion.text = getString(R.string.descripcion_default)
        }else{
            vista.textViewDescripcion.text = artista.descripcion
        }
        desaparecerProgressBar()

        vista.fabGroup.setOnClickListener(this)

    }
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.fabGroup -> {
                goToEdit()
            }
        }
    }
    fun goToEdit() {
        interfazFragment.editarDatos()
        }
    inner class AccionesIntegrantes: IntegrantesAdapter.AdaptadorListener {
        override fun agregarIntegrante() {
            interfazFragment.principal()
        }
        override fun editar(url:String) {}
        /**
         * Opens a DialogoEditarEliminar offering both actions: edit hands the member to the host,
         * and delete goes to the presenter.
         */
        override fun eliminar(integrante: Integrante) {
            val eliminar = DialogoEditarEliminar.newInstance()
            eliminar.listener = object:  DialogoEditarEliminar.IDialogoFavoritos{
                override fun editar() {
                    interfazFragment.editarIntegrante(integrante)
                }

                override fun eliminar() {

                    presenter.eliminarIntegrate(integrante)
                }
            }
            eliminar.show(fragmentManager!!, "editar integrante")
        }
    }
    inner class AccionesIntegrante: IIntegrantesView {
        override fun integrantes(members: ArrayList<Integrante>) {
            integrantes = members
            // Appends a blank Integrante after the fetched ones, so 3 members become 4 items;
            // integrantes refers to the same list and holds the blank one too.
            members.add(Integrante())
            val adapter = IntegrantesAdapter(cntx,
                AccionesIntegrantes(),members,"")

            // Replaces the grid set in onCreateView, so the members show as a single horizontal
            // row.
            vista.recyclerIntegrantes.layoutManager =
                LinearLayoutManager(cntx, LinearLayoutManager.HORIZONTAL, false)
            vista.recyclerIntegrantes.adapter = adapter
        }

        override fun errorInternet() {
            errorSinInternet()
        }
    }
}
