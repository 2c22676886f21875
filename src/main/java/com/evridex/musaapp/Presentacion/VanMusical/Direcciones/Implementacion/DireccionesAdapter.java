/*
 * Binds either addresses or emails, chosen by tipo, into rows of one shared layout and keeps at
 * most one row marked as selected. The untyped list in direcciones is cast according to tipo when
 * the adapter counts and binds rows. Each holder's configurarPaquetes fills its row, hides the
 * fields that mode does not use, and sets a click handler that calls agregarQuitarVan. Selection
 * is tracked in two places: posSeleccionada, shared by all holders, restores the mark when a row
 * is bound again, and each holder's seleccionado drives the toggle. Selecting a row notifies
 * listener and clears the other holders; tapping the selected row again clears it.
 */
package com.evridex.musaapp.Presentacion.VanMusical.Direcciones.Implementacion;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Modelos.Correo;
import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class DireccionesAdapter extends RecyclerView.Adapter<DireccionesAdapter.DireccionesViewHolder> {
    private Context context;
    private boolean tipo; // true = direcciones; false = correos
    /**
     * Must be an ArrayList<Direccion> when tipo is true and an ArrayList<Correo> otherwise,
     * because binding a row casts each element to the type for that mode.
     */
    private Object direcciones;
    private final AdaptadorListener listener;
    /**
     * Every holder that has been bound at least once, so a new selection can clear the mark on the
     * others. Holders are only added to this list, never removed.
     */
    private ArrayList<DireccionesViewHolder> listaHolders;
    /**
     * Position of the selected row, or -1 when no row is selected. It is read at bind time so a
     * recycled holder shows the correct mark.
     */
    private int posSeleccionada = -1;
    /**
     * Lets the first address select itself only once per adapter, even if row 0 is bound again
     * after scrolling.
     */
    private boolean primeraPendiente = true;

    public DireccionesAdapter(Context context, AdaptadorListener listener, Object datos, boolean tipo) {
        this.context = context;
        this.listener = listener;
        direcciones = datos;
        listaHolders = new ArrayList<>();
        this.tipo = tipo;
    }

    @NonNull
    @Override
    public DireccionesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.holder_direccion, parent, false);
        return new DireccionesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DireccionesViewHolder holder, int position) {
        // Records each holder once so deseleccionarHolders can skip the selected one by its
        // bound position.
        if(!listaHolders.contains(holder)) listaHolders.add(holder);
        if(tipo) holder.configurarPaquetes(((ArrayList<Direccion>) direcciones).get(position), position);
        else holder.configurarPaquetes(((ArrayList<Correo>) direcciones).get(position), position);
    }

    @Override
    public int getItemCount() {
        if(tipo) return ((ArrayList<Direccion>) direcciones).size();
        else return ((ArrayList<Correo>) direcciones).size();
    }

    /**
     * Clears the mark on each recorded holder that is selected and whose current bound position is
     * not posicion. Example: holders are bound at 0, 1 and 2 and row 0 is selected; tapping row 2
     * calls this with 2, so only holder 0 is cleared. Holders are compared by the position they
     * were last bound to.
     */
    public void deseleccionarHolders(int posicion){
        for(int i = 0; i < listaHolders.size(); i++){
            if(listaHolders.get(i).pos != posicion && listaHolders.get(i).seleccionado) listaHolders.get(i).desactivar();
        }
    }

    public class DireccionesViewHolder extends RecyclerView.ViewHolder {
        private boolean seleccionado;
        private Direccion direccion;
        private Correo correo;
        private int pos;
        private ConstraintLayout contenedor;

        public DireccionesViewHolder(View itemView) {
            super(itemView);

            contenedor = itemView.findViewById(R.id.contenedor_direccion);
            seleccionado = false;
        }

        public void configurarPaquetes(Object obj, int pos) {
            this.pos = pos;
            // The flag is recomputed from posSeleccionada on every bind, so a holder recycled from
            // the selected row does not keep its mark.
            seleccionado = pos == posSeleccionada;
            itemView.findViewById(R.id.direccion_seleccionada).setVisibility(seleccionado ? View.VISIBLE : View.GONE);

            if(tipo){
                direccion = (Direccion) obj;

                // The first address is selected as soon as it is first bound, so the listener gets it
                // without a tap.
                if(pos == 0 && primeraPendiente){
                    primeraPendiente = false;
                    agregarQuitarVan(true);
                }

                TextView edificio = itemView.findViewById(R.id.tv_edificio);
                edificio.setText(direccion.nombreEdificio);

                TextView direccion = itemView.findViewById(R.id.tv_direccion);
                direccion.setText(this.direccion.direccion);

                TextView infoVivienda = itemView.findViewById(R.id.tv_info_vivienda);
                infoVivienda.setText(this.direccion.infoVivienda);

                TextView barrio = itemView.findViewById(R.id.tv_barrio);
                // The neighbourhood line is hidden when barrio is null or empty (and shown again
                // on a recycled holder otherwise).
                barrio.setVisibility(View.VISIBLE);
                if(this.direccion.barrio != null) {
                    if (!this.direccion.barrio.isEmpty()) barrio.setText(this.direccion.barrio);
                    else barrio.setVisibility(View.GONE);
                }else barrio.setVisibility(View.GONE);

                // In address mode a tap toggles the selection and reports the result through the
                // address callbacks.
                contenedor.setOnClickListener(v -> agregarQuitarVan(true));
            }else{
                correo = (Correo) obj;

                ImageView ivTarjeta = itemView.findViewById(R.id.iv_tarjeta);
                ivTarjeta.setImageResource(R.drawable.ic_mensaje);

                TextView edificio = itemView.findViewById(R.id.tv_edificio);
                edificio.setText(correo.nombreCorreo);

                TextView direccion = itemView.findViewById(R.id.tv_direccion);
                // In email mode the address-only lines are hidden, and the email itself is shown
                // in the view that address mode uses for the neighbourhood.
                direccion.setVisibility(View.GONE);

                TextView infoVivienda = itemView.findViewById(R.id.tv_info_vivienda);
                infoVivienda.setVisibility(View.GONE);

                TextView barrio = itemView.findViewById(R.id.tv_barrio);
                // Sets the input type on the neighbourhood view to the email-address variation
                // before it shows the email text.
                barrio.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                barrio.setText(correo.correo);

                // In email mode a tap toggles the selection through the email branch of
                // agregarQuitarVan.
                contenedor.setOnClickListener(v -> agregarQuitarVan(false));
            }
        }

        /**
         * tipo_obj picks which item is reported: true sends direccion through agregarDireccion,
         * false sends correo through agregarCorreo. Both modes report a deselection through
         * quitarDireccion. On a selection, the local flag and mark are set first, then
         * posSeleccionada, then the listener is told, and only then are the other holders cleared.
         */
        public void agregarQuitarVan(boolean tipo_obj){
            if(tipo_obj){
                ImageView ivSeleccion = itemView.findViewById(R.id.direccion_seleccionada);
                if(!seleccionado){
                    seleccionado = true;
                    ivSeleccion.setVisibility(View.VISIBLE);
                    posSeleccionada = pos;
                    listener.agregarDireccion(direccion);
                    deseleccionarHolders(pos);
                }else{
                    // posSeleccionada is reset to -1 before the mark is cleared, so binding this
                    // row again does not restore the mark.
                    posSeleccionada = -1;
                    desactivar();
                    listener.quitarDireccion();
                }
            }else{
                ImageView ivSeleccion = itemView.findViewById(R.id.direccion_seleccionada);
                if(!seleccionado){
                    seleccionado = true;
                    ivSeleccion.setVisibility(View.VISIBLE);
                    posSeleccionada = pos;
                    listener.agregarCorreo(correo);
                    deseleccionarHolders(pos);
                }else{
                    posSeleccionada = -1;
                    desactivar();
                    listener.quitarDireccion();
                }
            }
        }

        /**
         * Clears only this holder's flag and mark. It leaves posSeleccionada unchanged and does
         * not notify the listener, so callers must handle both.
         */
        public void desactivar(){
            ImageView ivSeleccion = itemView.findViewById(R.id.direccion_seleccionada);
            seleccionado = false;
            ivSeleccion.setVisibility(View.GONE);
        }
    }

    public interface AdaptadorListener {
        void agregarDireccion(Direccion direccion);
        void agregarCorreo(Correo correo);
        void quitarDireccion();
    }
}
