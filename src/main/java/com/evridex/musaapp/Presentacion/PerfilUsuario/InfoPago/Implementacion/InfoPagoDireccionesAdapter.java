/*
 * RecyclerView adapter that shows Direccion items as cards sized against a width passed in. Each
 * bound row fills four text fields and wires its delete icon to the IRecyclerDireccion callback
 * with that address's document id, leaving the host to decide what deleting means. Clicks on item
 * views go to an optional listener set with setOnclickListener, but only when the clicked view
 * carries the id btnEliminarTarjeta.
 */
package com.evridex.musaapp.Presentacion.PerfilUsuario.InfoPago.Implementacion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evridex.musaapp.Modelos.Direccion;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class InfoPagoDireccionesAdapter extends RecyclerView.Adapter<InfoPagoDireccionesAdapter.ViewHolderDatos> implements View.OnClickListener {

    ArrayList<Direccion> listDatos;
    /**
     * Width in pixels the cards are sized against; the fragment passes the screen width.
     */
    int tama;
    private View.OnClickListener listener;

    private ImageView btnEliminarDir;

    /**
     * Host callback for delete taps, called with the uidDocumento of the row's address.
     */
    private IRecyclerDireccion reciclerInterface;

    public InfoPagoDireccionesAdapter(ArrayList<Direccion>listDatos, int tama, IRecyclerDireccion rc){
        this.listDatos = listDatos;
        this.tama = tama;
        this.reciclerInterface = rc;
    }

    @NonNull
    @Override
    public ViewHolderDatos onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Contendra la vista del adaptador
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contenido_recycler_infopagos_direcciones,null,false);
        // Clicks on the whole row go to this adapter's onClick.
        view.setOnClickListener(this);

        return new ViewHolderDatos(view);
    }

    /**
     * Binds the list element at the given position; the holder reads tama and reciclerInterface
     * from this adapter.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolderDatos holder, int position) {
        //Se configuran los datos de la direccion en la posicion dada.
        holder.configurarDatos(listDatos.get(position),position);
    }

    @Override
    public int getItemCount() {
        // listDatos must not be null; its size sets the number of rows.
        return listDatos.size();
    }

    /**
     * Optional; while unset, forwarded row clicks are dropped.
     */
    public void setOnclickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Forwards only when the clicked view has the delete id; every other click does nothing.
        if (view.getId() == R.id.btnEliminarTarjeta){
            if(listener != null){
                listener.onClick(view);
            }
        }
    }

    public class ViewHolderDatos extends RecyclerView.ViewHolder{

        //Las que se obtendran.
        TextView dato,edificio,detalle,barrio;
        ImageView btnEliminarDir;
        ConstraintLayout contenedor;


        public ViewHolderDatos(View view){
            //Pide un view por parametro y se inicializa con el (findById).
            super(view);

            //se inician los imageView y textViews
            dato = view.findViewById(R.id.tv_direccion);
            edificio = view.findViewById(R.id.tv_edificio);
            detalle = view.findViewById(R.id.tv_info_vivienda);
            barrio = view.findViewById(R.id.tv_barrio);
            // The delete icon and card container use the same ids as the payment-card layout.
            btnEliminarDir = view.findViewById(R.id.btnEliminarTarjeta);
            contenedor = view.findViewById(R.id.contenedor_tarjeta);
        }

        //Se pasa la direccion a mostrar y su posicion en la lista.
        public void configurarDatos(Direccion direccion, int position){


            // Example: tama 1080 gives 1080*88 = 95040, then /100 = 950 pixels; multiplying first
            // keeps precision and integer division truncates. Any exception is swallowed so the
            // texts below are still filled.
            try{
                //La tarjeta ocupa el 88% del ancho disponible
                int tamTarjeta = (tama * 88/100);
                contenedor.getLayoutParams().width = tamTarjeta;
            }catch (Exception ex){

            }


            this.dato.setText(direccion.direccion);
            this.edificio.setText(direccion.nombreEdificio);
            this.detalle.setText(direccion.infoVivienda);
            this.barrio.setText(direccion.barrio);

            // A new listener is set on each bind, so a recycled holder always deletes the address
            // it currently shows.
            btnEliminarDir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reciclerInterface.eliminardireccion(direccion.uidDocumento);

                }
            });

        }
    }

    /**
     * Implemented by the host to react to a delete tap on one address.
     */
    public interface IRecyclerDireccion {

        void eliminardireccion(String uidDocumento);
    }
}
