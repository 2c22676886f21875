/*
 * Shows the artist's instruments in a one-column list and lets the user add, replace or delete
 * entries through a dialog. initialize creates an InstrumentosPresenter with
 * AccionesInstrumentosCargar as its callback, then asks it for the artist data and for the catalog
 * of choosable instruments. When the artist data arrives, informacion rebuilds the instrumentos
 * list and installs an InstrumentosAdapter whose actions go to AccionesInstrumentos. Every add,
 * edit or delete hands a whole list back to presenter.agregarInstrumento, and listaInstrumentos
 * supplies the choices shown in the dialog.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InstrumentosGeneros.Instrumentos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evridex.musaapp.Base.BaseFragment
import com.evridex.musaapp.Componentes.DialogoAgregarInstrumento
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Recursos
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion.IInstrumentosPresenter
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion.InstrumentosAdapter
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion.InstrumentosPresenter
import com.evridex.musaapp.R

class ArtistaInstrumentosFragment: BaseFragment(){

    /**
     * Set in onCreateView and read later by informacion to find the RecyclerView.
     */
    lateinit var vista: View
    lateinit var presenter: IInstrumentosPresenter
    /**
     * Once informacion has run, this list always ends with an empty string entry, which the add,
     * edit and delete handlers strip before sending.
     */
    var instrumentos:ArrayList<String> = ArrayList()
    /**
     * Catalog of choices passed to the dialog; it stays empty until instrumentosListado is called.
     */
    var listaInstrumentos:ArrayList<String> = ArrayList()

    companion object {
        fun newInstance(): ArtistaInstrumentosFragment{
            val fragment =  ArtistaInstrumentosFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        vista=  inflater.inflate(R.layout.fragment_artprofile_instruments, null, false)
        return vista
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stopListener()
    }

    fun initialize(){
        // Stops the listener of any earlier presenter before a new one replaces it, because
        // onViewCreated can run again for the same fragment.
        if(::presenter.isInitialized) presenter.stopListener()
        presenter = InstrumentosPresenter(context!!, AccionesInstrumentosCargar())
        presenter.informacion()
        presenter.instrumentos()
        cargarInfo()

    }

    override fun onResume() {
        super.onResume()
        cargarInfo()
    }

    /**
     * The match is exact and case-sensitive, so "Bajo" and "bajo" both pass.
     */
    fun verificar(instrumento:String):Boolean{
        return !instrumentos.contains(instrumento)
    }


    fun cargarInfo(){
    }

    inner class AccionesInstrumentos : InstrumentosAdapter.AdaptadorListener{
        /**
         * The argument is a position, not a name. The method skips that index and any empty entry
         * without modifying instrumentos. For example, ["Bajo","Piano",""] with 0 sends ["Piano"].
         */
        override fun eliminarInstrumento(instrumento: Int) {
            val lista = ArrayList<String>()
            instrumentos.forEachIndexed {index, ins ->
                if(index != instrumento && ins != "")lista.add(ins)
            }
            presenter.agregarInstrumento(lista)
        }

        override fun agregarInstrumento(){
            val instrumento = DialogoAgregarInstrumento.newInstance(0, listaInstrumentos)
            instrumento.listener = object:DialogoAgregarInstrumento.IDialogoInstrumento{
                override fun cambiar(){
                    val ins = instrumento.ins.toString().trim()

                    if(verificar(ins)){
                        // Drops the trailing empty placeholder before appending, so ["Bajo",""]
                        // plus "Piano" becomes ["Bajo","Piano"].
                        if(instrumentos[instrumentos.size-1].isEmpty())instrumentos.remove(instrumentos[instrumentos.size-1])
                        instrumentos.add(ins)
                        // Unlike delete, this changes instrumentos in place before sending it.
                        presenter.agregarInstrumento(instrumentos)
                    }
                    else{
                        Toast.makeText(context!!, "Ya agregaste ese instrumento", Toast.LENGTH_SHORT).show()
                    }

                }

                override fun volver(){
                    instrumento.dismiss()
                }
            }
            instrumento.show(fragmentManager!!, "newStyle")
        }

        override fun editarInstrumento(posicion:Int, instrumentoActual:String){
            val instrumento = DialogoAgregarInstrumento.newInstance(1, listaInstrumentos)
            instrumento.listener = object:DialogoAgregarInstrumento.IDialogoInstrumento{
                override fun cambiar(){
                    val ins = instrumento.ins.toString().trim()
                    if(verificar(ins)){
                        if(instrumentos[instrumentos.size-1].isEmpty())instrumentos.remove(instrumentos[instrumentos.size-1])
                        // The new name goes to the end of the list, and the old one is then
                        // removed by value (first match), so the edited entry changes position.
                        instrumentos.add(ins)
                        instrumentos.remove(instrumentoActual)
                        presenter.agregarInstrumento(instrumentos)
                    }
                    else{
                        Toast.makeText(context!!, "Ya agregaste ese instrumento", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun volver(){
                    instrumento.dismiss()
                }
            }
            instrumento.show(fragmentManager!!, "newStyle")
        }
    }

    inner class AccionesInstrumentosCargar : IInstrumentosView{

        override fun errorInternet(){ errorSinInternet() }

        override fun instrumentosListado(listado:Recursos){
            // A null lista keeps the previous catalog.
            listado.lista?.let { listaInstrumentos = it }
        }

        override fun informacion(artista:Artista){

            // With no instruments on the artist, the list becomes empty. The rebuild below then
            // turns it into [""].
            if(artista.instrumentos != null){
                artista.instrumentos?.let { instrumentos = it }
            }else{
                instrumentos = ArrayList()
            }

            vista.findViewById<RecyclerView>(R.id.recyclerInstrumentos).setHasFixedSize(true)
            vista.findViewById<RecyclerView>(R.id.recyclerInstrumentos).setItemViewCacheSize(20)
            vista.findViewById<RecyclerView>(R.id.recyclerInstrumentos).setDrawingCacheEnabled(true)
            vista.findViewById<RecyclerView>(R.id.recyclerInstrumentos).setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
            // Span count 1 gives a single-column vertical list.
            vista.findViewById<RecyclerView>(R.id.recyclerInstrumentos).layoutManager= GridLayoutManager(context, 1)



            // The trailing comma leaves an empty entry at the end of the rebuilt list
            var joined = ""
            instrumentos.forEach {
                joined += "$it,"
            }

            // For example, ["Bajo","Piano"] joins to "Bajo,Piano," and splits into
            // ["Bajo","Piano",""]. An empty list gives [""], so the list always has at least one
            // entry. A name that contains a comma is split into several entries.
            val lista3 = joined.split(",")
            instrumentos = ArrayList<String>()
            lista3.forEach {
                instrumentos.add(it)
            }

            // If building the adapter throws, for instance because context is null after detach,
            // the exception is swallowed and the RecyclerView keeps its previous adapter.
            try{
                val adapter = InstrumentosAdapter(context!!, AccionesInstrumentos(), instrumentos)
                vista.findViewById<RecyclerView>(R.id.recyclerInstrumentos).adapter = adapter
            }catch (e:Exception){
            }
        }
    }

}
