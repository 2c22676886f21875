/*
 * RecyclerView adapter for saved payment cards, each card sized to a fraction of a given width and
 * showing only the last four digits and the expiry. Each bound row wires its delete icon to the
 * IRecyclerTatjetas callback with that card's document id. Clicks on whole item views go to an
 * optional listener only when the clicked view has the id btnEliminarTarjeta.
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

import com.evridex.musaapp.Modelos.MetodoPago;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class InfoPagoTarjetasAdapter extends RecyclerView.Adapter<InfoPagoTarjetasAdapter.ViewHolderDatos> implements View.OnClickListener {
    ArrayList<MetodoPago> listDatos;
    /**
     * Reference width in pixels, the screen width passed by the fragment.
     */
    int tama;
    private View.OnClickListener listener;

    /**
     * Host callback that gets the uidDocumento of the card to delete.
     */
    private IRecyclerTatjetas reciclerInterface;
    public InfoPagoTarjetasAdapter(ArrayList<MetodoPago>listDatos, int tama, IRecyclerTatjetas rc){
        this.listDatos = listDatos;
        this.tama = tama;
        this.reciclerInterface = rc;

    }

    @Override
    public ViewHolderDatos onCreateViewHolder(ViewGroup viewGroup, int i) {
        //Contendra la vista del adaptador
        View vista = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.contenido_recycler_info_pago_tarjetas,null,false);
        // Row clicks are routed to this adapter's onClick.
        vista.setOnClickListener(this);

        return new ViewHolderDatos(vista);
    }

    @Override
    public void onBindViewHolder(ViewHolderDatos holder, int position) {
        //Se configuran los datos de la tarjeta en la posicion dada.
        holder.configurarDatos(listDatos.get(position),position);
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size; the list must not be null.
        return listDatos.size();
    }

    public void setOnclickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

        // Other view ids are ignored, as is any click while no listener is set.
        if (view.getId() == R.id.btnEliminarTarjeta){
            if(listener != null){
                listener.onClick(view);
            }
        }

    }

    public class ViewHolderDatos extends RecyclerView.ViewHolder{

        //Las que se obtendran.
        TextView numeroTajerta,vigencia;
        ImageView btnEliminarTar;
        ConstraintLayout contenedor;

        public ViewHolderDatos(@NonNull View itemView) {
            //Pide un view por parametro y se inicializa con el (findById).
            super(itemView);

            //se inician los imageView y textViews
            numeroTajerta = itemView.findViewById(R.id.tv_numero_tarjeta_oculta);
            vigencia = itemView.findViewById(R.id.tv_vigencia);

            btnEliminarTar = itemView.findViewById(R.id.btnEliminarTarjeta);
            contenedor = itemView.findViewById(R.id.contenedor_tarjeta);

        }

        //Se pasa la tarjeta a mostrar y su posicion en la lista.
        public void configurarDatos(MetodoPago tarjeta, int position){


            // Example: tama 720 gives 720*88 = 63360, then /100 = 633 pixels after truncation.
            // Errors are swallowed so the card text is still set.
            try{
                //La tarjeta ocupa el 88% del ancho disponible
                int tamTarjeta = (tama * 88/100);
                contenedor.getLayoutParams().width = tamTarjeta;
            }catch (Exception ex){

            }

            // Masked number: fixed placeholder groups plus ultimosCuatro, so "1234" shows as "xxxx
            // xxxx xxxx 1234".
            String noTarjeta = "xxxx xxxx xxxx "+ tarjeta.ultimosCuatro;
            this.numeroTajerta.setText(noTarjeta);

            // Month and year are joined with a slash exactly as stored, with no padding added.
            String vig = tarjeta.mesCaducidad+"/"+tarjeta.anioCaducidad;
            vigencia.setText(vig);

            // Set again on every bind so a recycled row deletes the card it now shows.
            btnEliminarTar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reciclerInterface.eliminarTarjeta(tarjeta.uidDocumento);

                }
            });
        }

    }

    /**
     * Implemented by the host to react to a delete tap on one card.
     */
    public interface IRecyclerTatjetas {

        void eliminarTarjeta(String uidDocumento);
    }
}
