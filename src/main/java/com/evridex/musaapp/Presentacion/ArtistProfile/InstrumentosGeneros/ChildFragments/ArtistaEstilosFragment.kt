/*
 * Shows up to three music styles for the current artist, one per slot, and lets the user add or
 * replace a style through a selection dialog. On view creation, initialize builds a presenter with
 * an AccionesEstilos callback, asks it for the artist and for the style catalogue, and wires six
 * buttons to onClick. The presenter answers through AccionesEstilos, which fills generos,
 * listaGeneros and the artist fields and redraws the slots through cargarInfo. A slot click goes
 * to verificar1, verificar2 or verificar3, which open DialogoAgregarEstilo in add mode (0) or edit
 * mode (1). On confirmation they change generos in place, send it to the presenter and resend the
 * artist summary.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.InstrumentosGeneros.ChildFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.evridex.musaapp.Base.BaseFragment
import com.evridex.musaapp.Componentes.DialogoAgregarEstilo
import com.evridex.musaapp.Modelos.Artista
import com.evridex.musaapp.Modelos.Recursos
import com.evridex.musaapp.Presentacion.ArtistProfile.ArtistaEstilosPresenter
import com.evridex.musaapp.Presentacion.ArtistProfile.IArtistaEstilosPresenter
import com.evridex.musaapp.R
import kotlinx.android.synthetic.main.fragment_artprofile_styles.view.*

class ArtistaEstilosFragment : BaseFragment(), View.OnClickListener {


    // Holds the inflated layout. It is set in onCreateView, and every slot method reads it, so
    // none of them can run before the view exists.
    lateinit var vista: View
    // Built fresh in each initialize call. It is the fragment's only path for reading the artist
    // and for saving style changes.
    lateinit var presenter: IArtistaEstilosPresenter

    // These fields are set only in informacion. Confirming a dialog before that data arrives
    // sends the styles but skips informacionMusico.
    lateinit var nombreArtistico: String
    lateinit var urlFoto: String
    lateinit var ciudad: String
    // Stays 0.0 until informacion overwrites it with the artist's rating.
    var calificacion: Double = 0.0

    // Holds the artist's styles in slot order: index 0, 1 and 2 belong to style1Btn, style2Btn and
    // style3Btn. The dialog callbacks edit it in place, while informacion replaces it outright.
    var generos = ArrayList<String>()
    // Style catalogue passed to every dialog. It stays empty until generosListado delivers a
    // non-null list.
    var listaGeneros = arrayListOf<String>()



    companion object {

        // Takes no arguments, because every value the fragment shows comes from the presenter.
        fun newInstance(): ArtistaEstilosFragment {

            val estiloFragment = ArtistaEstilosFragment()
            return estiloFragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val vista: View
        vista = inflater.inflate(R.layout.fragment_artprofile_styles, null, false)
        this.vista = vista
        return vista
    }

    override fun onResume() {
        super.onResume()
        // Redraws from the current generos so the slots match the list whenever the fragment comes
        // back to the foreground.
        cargarInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stopListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }


    fun initialize() {

        // Stops the previous presenter's listener before replacing it, so that only one presenter
        // stays active when the view is created again.
        if (::presenter.isInitialized) presenter.stopListener()
        presenter = ArtistaEstilosPresenter(activity!!, AccionesEstilos())
        // The artist's data comes back through AccionesEstilos.informacion, and the catalogue
        // comes back through generosListado.
        presenter.informacionArtista()
        presenter.traerGenerosLista()

        vista.style1Btn.setOnClickListener(this)
        vista.style2Btn.setOnClickListener(this)
        vista.style3Btn.setOnClickListener(this)
        vista.button6.setOnClickListener(this)
        vista.segEstilo.setOnClickListener(this)
        vista.terEstilo.setOnClickListener(this)

        // Draws whatever generos holds at this moment. On a first creation the list is empty, so
        // all three slots show the hint.
        cargarInfo()
    }

    // Muestra hasta tres estilos; los espacios sin estilo quedan con hint y su botón secundario oculto
    fun cargarInfo() {
        try {
            // Only sizes 0 to 3 have a branch. A list of four or more matches none of them and
            // leaves the slots as they were.
            if (generos.isEmpty()) {
                vista.style1Btn.hint = getString(R.string.artprofile_stylesNew)

                vista.button6.visibility = View.INVISIBLE
                vista.button6.isEnabled = false

                vista.style2Btn.hint = getString(R.string.artprofile_stylesNew)

                vista.segEstilo.visibility = View.INVISIBLE
                vista.segEstilo.isEnabled = false

                vista.style3Btn.hint = getString(R.string.artprofile_stylesNew)

                vista.terEstilo.visibility = View.INVISIBLE
                vista.terEstilo.isEnabled = false

            } else if (generos.size==1) {
                // Example: with generos = ["Rock"], slot 1 shows Rock on the dark background and
                // button6 is visible, while slots 2 and 3 show the hint and have segEstilo and
                // terEstilo hidden.
                vista.style1Btn.setText(generos[0])

                vista.button6.visibility = View.VISIBLE
                vista.button6.isEnabled = true

                vista.style1Btn.setBackgroundResource(R.drawable.formato_botones_negros)

                vista.style1Btn.paint.color = resources.getColor(R.color.color_negro_al_75)

                vista.style2Btn.hint = getString(R.string.artprofile_stylesNew)

                vista.segEstilo.visibility = View.INVISIBLE
                vista.segEstilo.isEnabled = false

                vista.style3Btn.hint = getString(R.string.artprofile_stylesNew)

                vista.terEstilo.visibility = View.INVISIBLE
                vista.terEstilo.isEnabled = false

            } else if (generos.size==2) {
                vista.style1Btn.setText(generos[0])

                vista.button6.visibility = View.VISIBLE
                vista.button6.isEnabled = true

                vista.style2Btn.setText(generos[1])

                vista.segEstilo.visibility = View.VISIBLE
                vista.segEstilo.isEnabled = true

                vista.style1Btn.setBackgroundResource(R.drawable.formato_botones_negros)
                vista.style1Btn.paint.color = resources.getColor(R.color.color_negro_al_75)

                vista.style2Btn.setBackgroundResource(R.drawable.formato_botones_negros)
                vista.style2Btn.paint.color = resources.getColor(R.color.color_negro_al_75)

                vista.style3Btn.hint = getString(R.string.artprofile_stylesNew)

                vista.terEstilo.visibility = View.INVISIBLE
                vista.terEstilo.isEnabled = false

            } else if(generos.size==3) {
                vista.style1Btn.setText(generos[0])

                vista.button6.visibility = View.VISIBLE
                vista.button6.isEnabled = true

                vista.style1Btn.setBackgroundResource(R.drawable.formato_botones_negros)
                vista.style1Btn.paint.color = resources.getColor(R.color.color_negro_al_75)

                vista.style2Btn.setText(generos[1])

                vista.segEstilo.visibility = View.VISIBLE
                vista.segEstilo.isEnabled = true

                vista.style2Btn.setBackgroundResource(R.drawable.formato_botones_negros)
                vista.style2Btn.paint.color = resources.getColor(R.color.color_negro_al_75)

                vista.style3Btn.setText(generos[2])
                vista.terEstilo.visibility = View.VISIBLE
                vista.terEstilo.isEnabled = true
                vista.style3Btn.setBackgroundResource(R.drawable.formato_botones_negros)
                vista.style3Btn.paint.color = resources.getColor(R.color.color_negro_al_75)

            }
        } catch (e: Exception) {

        }
    }

    // Returns true only when the style is not yet in generos. The test is exact String equality,
    // so "Rock" and "rock" both pass.
    fun verificar(estilo: String): Boolean {
        if (generos.contains(estilo)) {
            return false
        } else {
            return true
        }
    }

    // ciudad is the last field that informacion assigns, so once it is set, nombreArtistico and
    // urlFoto are set as well. Passing an unset lateinit to the presenter would throw.
    private fun enviarInformacionMusico() {
        if (::ciudad.isInitialized) {
            presenter.informacionMusico(calificacion, nombreArtistico, urlFoto, ciudad)
        }
    }

    // Decides between add and edit from the button's text rather than from generos, so it relies
    // on cargarInfo having drawn the slot. An empty slot inserts the new style at index 0. A
    // filled slot replaces generos[0].
    fun verificar1() {
        if (vista.style1Btn.text.isEmpty()) {
            val dialogo = DialogoAgregarEstilo.newInstance(0, listaGeneros)
            dialogo.listener = object : DialogoAgregarEstilo.IDialogoEstilo {
                override fun cambiar() {
                    // Trimming makes " Jazz " and "Jazz" count as the same style in verificar.
                    val ins = dialogo.ins.toString().trim()
                    if (this@ArtistaEstilosFragment.verificar(ins)) {
                        // Inserting at index 0 shifts any styles already in the list one slot to
                        // the right.
                        generos.add(0, ins)
                        presenter.agregarEstilos(generos)
                        enviarInformacionMusico()
                    } else {
                        Toast.makeText(context!!, "Ya agregaste ese estilo", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun volver() {
                    dialogo.dismiss()
                }
            }
            dialogo.show(fragmentManager!!, "newStyle")
        } else {
            val dialogo = DialogoAgregarEstilo.newInstance(1, listaGeneros)
            dialogo.listener = object : DialogoAgregarEstilo.IDialogoEstilo {
                override fun cambiar() {

                    val ins = dialogo.ins.toString().trim()
                    if (this@ArtistaEstilosFragment.verificar(ins)) {
                        // remove drops the first equal element. Because verificar keeps the list
                        // free of duplicates, that element is the one at index 0, and the new
                        // style then goes back into index 0. Example: ["Rock","Jazz"] edited to
                        // "Pop" becomes ["Pop","Jazz"], and editarEstilo receives that list
                        // together with "Rock".
                        val viejo = generos[0]
                        generos.remove(viejo)
                        generos.add(0, ins)
                        presenter.editarEstilo(generos, viejo)
                        enviarInformacionMusico()
                    } else {
                        Toast.makeText(context!!, "Ya agregaste ese estilo", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun volver() {
                    dialogo.dismiss()
                }
            }
            dialogo.show(fragmentManager!!, "newStyle")
        }
    }

    // Handles slot 2. It adds when the slot is empty and one or no style exists, and otherwise it
    // edits generos[1].
    fun verificar2() {

        if (vista.style2Btn.text.isEmpty() && generos.size == 1) {
            val dialogo = DialogoAgregarEstilo.newInstance(0, listaGeneros)
            dialogo.listener = object : DialogoAgregarEstilo.IDialogoEstilo {
                override fun cambiar() {

                    val ins = dialogo.ins.toString().trim()
                    if (this@ArtistaEstilosFragment.verificar(ins)) {
                        // With exactly one style present, index 1 is the end of the list, so the
                        // new style lands right after the first one.
                        generos.add(1, ins)
                        presenter.agregarEstilos(generos)
                        enviarInformacionMusico()
                    } else {
                        Toast.makeText(context!!, "Ya agregaste ese estilo", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun volver() {
                    dialogo.dismiss()
                }
            }
            dialogo.show(fragmentManager!!, "newStyle")
        } else if (vista.style2Btn.text.isEmpty() && generos.size==0) {

            val dialogo = DialogoAgregarEstilo.newInstance(0, listaGeneros)
            dialogo.listener = object : DialogoAgregarEstilo.IDialogoEstilo {
                override fun cambiar() {

                    val ins = dialogo.ins.toString().trim()
                    if (this@ArtistaEstilosFragment.verificar(ins)) {
                        generos.add(ins)
                        presenter.agregarEstilos(generos)
                        enviarInformacionMusico()
                    } else {
                        Toast.makeText(context!!, "Ya agregaste ese estilo", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun volver() {
                    dialogo.dismiss()
                }
            }
            dialogo.show(fragmentManager!!, "newStyle")


        } else {

            // Reached when slot 2 already shows text, or when its text is empty but generos has
            // two or more entries.
            val dialogo = DialogoAgregarEstilo.newInstance(1, listaGeneros)
            dialogo.listener = object : DialogoAgregarEstilo.IDialogoEstilo {
                override fun cambiar() {

                    val ins = dialogo.ins.toString().trim()
                    if (this@ArtistaEstilosFragment.verificar(ins)) {
                        val viejo = generos[1]
                        generos.remove(viejo)
                        generos.add(1, ins)
                        presenter.editarEstilo(generos, viejo)
                        enviarInformacionMusico()
                    } else {
                        Toast.makeText(context!!, "Ya agregaste ese estilo", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun volver() {
                    dialogo.dismiss()
                }
            }
            dialogo.show(fragmentManager!!, "newStyle")

        }
    }

    // Handles slot 3 with the same add-or-edit pattern, keyed on style3Btn's text and the size of
    // generos.
    fun verificar3() {

        if (vista.style3Btn.text.isEmpty() && generos.size == 2) {
            val dialogo = DialogoAgregarEstilo.newInstance(0, listaGeneros)
            dialogo.listener = object : DialogoAgregarEstilo.IDialogoEstilo {
                override fun cambiar() {
                    val ins = dialogo.ins.toString().trim()
                    if (this@ArtistaEstilosFragment.verificar(ins)) {
                        generos.add(2, ins)
                        presenter.agregarEstilos(generos)
                        enviarInformacionMusico()
                    } else {
                        Toast.makeText(context!!, "Ya agregaste ese estilo", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun volver() {
                    dialogo.dismiss()
                }
            }
            dialogo.show(fragmentManager!!, "newStyle")
        } else if (vista.style3Btn.text.isEmpty() && (generos.size == 0 || generos.size==1)) {
            val dialogo = DialogoAgregarEstilo.newInstance(0, listaGeneros)
            dialogo.listener = object : DialogoAgregarEstilo.IDialogoEstilo {
                override fun cambiar() {
                    val ins = dialogo.ins.toString().trim()
                    if (this@ArtistaEstilosFragment.verificar(ins)) {
                        generos.add(ins)
                        presenter.agregarEstilos(generos)
                        enviarInformacionMusico()
                    } else {
                        Toast.makeText(context!!, "Ya agregaste ese estilo", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun volver() {
                    dialogo.dismiss()
                }
            }
            dialogo.show(fragmentManager!!, "newStyle")
        } else {

            val dialogo = DialogoAgregarEstilo.newInstance(1, listaGeneros)
            dialogo.listener = object : DialogoAgregarEstilo.IDialogoEstilo {
                override fun cambiar() {
                    val ins = dialogo.ins.toString().trim()
                    if (this@ArtistaEstilosFragment.verificar(ins)) {
                        // Replaces the third style in place, in the same way as the index 0 case
                        // in verificar1.
                        val viejo = generos[2]
                        generos.remove(viejo)
                        generos.add(2, ins)
                        presenter.editarEstilo(generos, viejo)
                        enviarInformacionMusico()
                    } else {
                        Toast.makeText(context!!, "Ya agregaste ese estilo", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun volver() {
                    dialogo.dismiss()
                }
            }
            dialogo.show(fragmentManager!!, "newStyle")

        }
    }


    // Each slot's main button and its secondary button (button6, segEstilo or terEstilo) lead to
    // the same handler. Any other id is ignored.
    override fun onClick(v: View) {

        when (v.id) {
            R.id.button6 -> verificar1()
            R.id.segEstilo -> verificar2()
            R.id.style1Btn -> verificar1()
            R.id.style2Btn -> verificar2()
            R.id.style3Btn -> verificar3()
            R.id.terEstilo -> verificar3()
        }

    }

    // Receives the presenter's results. It is an inner class so it can write the fragment's fields
    // and call its methods.
    inner class AccionesEstilos : IArtistaEstilosView {
        override fun errorInternet() {
            errorSinInternet()
        }

        override fun informacion(artista: Artista) {


            if (artista.generos != null) {
                // The fragment keeps the same list object that the Artista holds, so later
                // in-place edits change that object too. A null list keeps the previous generos.
                generos = artista.generos!!
            }
            // Redraws before the remaining fields are assigned, since cargarInfo reads only
            // generos.
            cargarInfo()
            calificacion = artista.calificacion.toDouble()

            if (artista.nombreArtistico != null) {
                nombreArtistico = artista.nombreArtistico!!
            } else {
                // Uses a string resource as the stage name when the artist has none.
                nombreArtistico = getString(R.string.nombreGrupo)
            }

            urlFoto = artista.urlFotoPerfil
            // Assigned last, which is why enviarInformacionMusico checks this field before
            // sending.
            ciudad = artista.ciudadServicio
        }

        override fun generosListado(listado: Recursos) {
            if (listado.lista != null) {
                // A null catalogue leaves the previous listaGeneros in place.
                listaGeneros = listado.lista!!
            }
        }
    }

}
