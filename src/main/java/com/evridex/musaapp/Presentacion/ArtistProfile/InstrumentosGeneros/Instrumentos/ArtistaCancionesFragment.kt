/*
 * Lists an artist's songs in a one-column RecyclerView through CancionesPresenter and lets the
 * user add, edit or delete them. initialize creates a fresh presenter, first stopping the listener
 * of any earlier one, and asks it for the list. The list arrives in AccionesCancionesCargar, which
 * appends a blank entry and builds a new adapter. Adapter clicks come back through
 * AccionesInstrumentos, which either opens DialogoAgregarCancion or forwards a delete to the
 * presenter. The presenter's listener is stopped again in onDestroy.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InstrumentosGeneros.Instrumentos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evridex.musaapp.Base.BaseFragment
import com.evridex.musaapp.Componentes.DialogoAgregarCancion
import com.evridex.musaapp.Modelos.ArtistaCancion
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion.CancionesAdapter
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion.CancionesPresenter
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion.ICancionesPresenter
import com.evridex.musaapp.R

class ArtistaCancionesFragment : BaseFragment() {
    lateinit var vista: View
    lateinit var presenter: ICancionesPresenter
    /**
     * Holds the last list the presenter delivered. It is the same object that then gets the blank
     * entry appended, so that entry is included here too.
     */
    var instrumentos: ArrayList<ArtistaCancion> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        vista = inflater.inflate(R.layout.fragment_artprofile_instruments, null, false)
        return vista
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()

    }

    fun initialize() {
        // The old presenter cannot be reached once it is overwritten, so its listener is stopped
        // here first.
        if (::presenter.isInitialized) presenter.stopListener()
        // context!! throws if the fragment is not attached when this runs.
        presenter = CancionesPresenter(context!!, AccionesCancionesCargar())
        presenter.cancionesLista()
        cargarInfo()
    }


    fun cargarInfo() {
    }

    inner class AccionesInstrumentos : CancionesAdapter.AdaptadorListener {
        override fun agregarInstrumento() {
            // A blank song serves as the starting value for the add dialog.
            val cancion = ArtistaCancion()
            cancion.cancion = ""
            cancion.autor = ""
            DialogoAgregarCancion.newInstance(0, cancion).apply {
                listener = object : DialogoAgregarCancion.IDialogoInstrumento {
                    override fun agregar(Cancion: ArtistaCancion?) {
                        // If the dialog returns null, nothing is sent to the presenter.
                        if (Cancion != null) {
                            presenter.agregarCancion(Cancion)
                        }
                    }
                }
            }.show(fragmentManager!!, "newStyle")
        }

        override fun eliminarInstrumento(cancion: ArtistaCancion) {
            presenter.eliminarCancion(cancion)
        }

        override fun editarInstrumento(cancion: ArtistaCancion) {
            // Uses the same dialog, but it is given the existing song, and the result goes to
            // editarCancion instead of agregarCancion.
            DialogoAgregarCancion.newInstance(0, cancion).apply {
                listener = object : DialogoAgregarCancion.IDialogoInstrumento {
                    override fun agregar(Cancion: ArtistaCancion?) {
                        if (Cancion != null) {
                            presenter.editarCancion(Cancion)
                        }
                    }
                }
            }.show(fragmentManager!!, "newStyle")
        }

    }

    inner class AccionesCancionesCargar : ICancionesView {
        override fun cancionesLista(canciones: ArrayList<ArtistaCancion>) {
            instrumentos = canciones
            // Empty trailing entry for the "add" row
            val cancionx = ArtistaCancion()
            cancionx.cancion = ""
            cancionx.autor = ""
            canciones.add(cancionx)
            // Every delivery reconfigures the RecyclerView and attaches a new adapter, so each
            // update rebuilds the whole list.
            vista.findViewById<RecyclerView>(R.id.recyclerInstrumentos).setHasFixedSize(true)
            vista.findViewById<RecyclerView>(R.id.recyclerInstrumentos).setItemViewCacheSize(20)
            vista.findViewById<RecyclerView>(R.id.recyclerInstrumentos).isDrawingCacheEnabled = true
            vista.findViewById<RecyclerView>(R.id.recyclerInstrumentos).drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            vista.findViewById<RecyclerView>(R.id.recyclerInstrumentos).layoutManager = GridLayoutManager(context, 1)
            // Any exception while building the adapter is swallowed, for example a null context
            // after detaching. In that case the previous adapter, if any, stays on screen.
            try {
                val adapter = CancionesAdapter(context!!, AccionesInstrumentos(), canciones)
                vista.findViewById<RecyclerView>(R.id.recyclerInstrumentos).adapter = adapter
            } catch (ex: Exception) {
            }

        }

        override fun errorInternet() {
            errorSinInternet()
        }

    }

    override fun onResume() {
        super.onResume()
        cargarInfo()
    }

    /**
     * presenter is assigned only in initialize, so this assumes onViewCreated has already run.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.stopListener()
    }

    companion object {
        /**
         * Attaches an empty arguments Bundle. This fragment reads no arguments.
         */
        fun newInstance(): ArtistaCancionesFragment {
            val fragment = ArtistaCancionesFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

}
