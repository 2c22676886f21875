/*
 * Binds a list of ArtistaVan packages into RecyclerView rows. Each row shows the musician name, a
 * presencial or virtual icon, the package name, an optional reservation date, the price, the photo
 * and a status button. Each bind looks up the row's views again and sets the status button from
 * the package's estado. Taps go to the caller's AdaptadorListener: the photo calls verPerfil, the
 * delete icon calls eliminarServicio, and the status button calls solicitarMusico or
 * mostrarDialogoContratar depending on state. Binding also writes the row position into the
 * package's pos field.
 */
package com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Implementacion;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MusicosVanAdapter extends RecyclerView.Adapter<MusicosVanAdapter.VanViewHolder> {

    private final AdaptadorListener listener;
    /**
     * Kept by reference, not copied, so getItemCount and each bind read the caller's current list.
     */
    private ArrayList<ArtistaVan> paquetes;
    /**
     * Must be non-null; only the value "1" shows the reservation date, and any other value hides
     * it.
     */
    private String tipoServicio;
    private Context context;
    /**
     * Gets a holder added on its first bind only, so each holder appears once.
     */
    private ArrayList<VanViewHolder> listaHolders;

    /*============================
        Acciones del adaptador.
      =============================*/

    public interface AdaptadorListener{
        /**
         * Called with the musician's uid when the profile photo is tapped.
         */
        void verPerfil(String uid);
        /**
         * Called when the status button is tapped in state 2.
         */
        void mostrarDialogoContratar(ArtistaVan paquete);
        /**
         * Called when the status button is tapped in state 0.
         */
        void solicitarMusico(ArtistaVan paquete);
        /**
         * Called when the delete icon is tapped, whatever the package's state.
         */
        void eliminarServicio(ArtistaVan paquete);
    }

    public MusicosVanAdapter(Context context, AdaptadorListener adaptadorListener, ArrayList<ArtistaVan> paquetes, String tipoServicio){
        this.context = context;
        this.listener = adaptadorListener;
        this.paquetes = paquetes;
        listaHolders = new ArrayList<>();
        this.tipoServicio = tipoServicio;
    }

    @Override 
    public VanViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
         LayoutInflater inflater = LayoutInflater.from(context);
         // Inflated with the RecyclerView as parent but not attached, so the row's layout params
         // are resolved against the list.
         View view = inflater.inflate(R.layout.holder_van_musicos, viewGroup,false);
         VanViewHolder holder = new VanViewHolder(view);
         return holder;
    }


    @Override
    public void onBindViewHolder(VanViewHolder holder, int i) {
           if(!listaHolders.contains(holder)){
               listaHolders.add(holder);
           }
           // Passes the adapter position, which configurarPaquetes writes into the package's pos
           // field.
           holder.configurarPaquetes(paquetes.get(i),i);
    }


    @Override
    public int getItemCount() {
          return paquetes.size();
    }

    public class VanViewHolder extends RecyclerView.ViewHolder{

        /*======================================
           Vistas con las que trabaja el holder.
        =======================================*/

        private Button btnEstado;
        private ImageView ivEstado;
        private ArtistaVan paquete;
        private ColorStateList colorTextoOriginal;

        public VanViewHolder(View item){
             super(item);
             // Read once when the holder is created, before any bind has recoloured the button, so
             // it keeps the layout's own text colours.
             colorTextoOriginal = ((Button) item.findViewById(R.id.btn_estado)).getTextColors();
        }
        /*=================================================
           Mostramos todos los detalles de los paquetes de un
           Músico determinado.
        ==================================================*/

        public void configurarPaquetes(ArtistaVan paquete, int pos){
            // Every view is looked up and every value set again on each bind, because a recycled
            // holder still shows the previous package's values.
            this.paquete = paquete;
            // The model records the row it was last bound at, so code that gets the package
            // through a listener can read that row.
            paquete.pos = pos;
            // btnEstado and ivEstado are fields because the cambiar methods use them, so those
            // methods rely on a bind having set them first.
            btnEstado =  ((Button) itemView.findViewById(R.id.btn_estado));
            ivEstado = itemView.findViewById(R.id.iv_estado);
            TextView tvNombreArtista = itemView.findViewById(R.id.tv_nombre_artista_van);
            tvNombreArtista.setText(this.paquete.nombreMusico);
            ImageView ivTipoShow = itemView.findViewById(R.id.ivTipoShow);

            if(this.paquete.presencial){ // Asignar icono según tipo show: presencial o virtual
                ivTipoShow.setImageResource(R.drawable.ic_presencial_negro);
            }
            else{
                ivTipoShow.setImageResource(R.drawable.ic_virtual_negro);
            }

            TextView tvNombreServicio = itemView.findViewById(R.id.tv_nombre_servicio_van);
            // Names over 15 characters are cut to the first 12 plus " ...", so a 20-character name
            // shows as 16 characters, while names of 13 to 15 characters are shown whole.
            if(this.paquete.nombrePaquete.length()>15){
                 tvNombreServicio.setText(this.paquete.nombrePaquete.substring(0,12)+" ...");
            }else{
                 tvNombreServicio.setText(this.paquete.nombrePaquete);
            }

            TextView tvFechaReserva = itemView.findViewById(R.id.tv_fecha_reserva_van);
            if(tipoServicio.equals("1")) { // mostramos la fecha y hora para reservar
                // Formatted with US English month names as abbreviated month, two-digit day and
                // 12-hour time with AM/PM.
                Date fecha = this.paquete.fechaReserva.toDate();
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, h:mm a",Locale.US);
                tvFechaReserva.setText(dateFormat.format(fecha));
                tvFechaReserva.setVisibility(View.VISIBLE);
            }else{
                tvFechaReserva.setVisibility(View.GONE);
            }

            TextView tvValor = itemView.findViewById(R.id.tv_valor_paquete_van);
            // The pattern groups digits in threes with no decimals, using the default locale's
            // separator: 1500000 becomes "$ 1,500,000" with a comma separator, and fractions are
            // rounded half-even.
            String valor = "$ "+new DecimalFormat("#,###,###").format(this.paquete.valor);
            tvValor.setText(valor);

            CircleImageView civFoto = itemView.findViewById(R.id.foto_perfil_musico_van);
            RequestOptions options = new RequestOptions()
                                     .placeholder(R.drawable.ic_perfil_sin_foto)
                                     .error(R.drawable.ic_perfil_sin_foto)
                                     .diskCacheStrategy(DiskCacheStrategy.ALL)
                                     .priority(Priority.HIGH);
            // Glide shows the no-photo drawable while loading and on failure, and caches both
            // original and transformed images on disk.
            Glide.with(context).load(this.paquete.urlFotoPerfil).apply(options).into(civFoto);

            // The lambda reads this.paquete at tap time, so after a rebind it reports the new
            // package's musician.
            civFoto.setOnClickListener(view -> listener.verPerfil(this.paquete.uidMusico));

            ImageView ivEliminar = itemView.findViewById(R.id.iv_eliminar);

            ivEliminar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Reads the holder's current package at tap time, as the photo click does.
                    listener.eliminarServicio(VanViewHolder.this.paquete);
                }
            });

            // según el estado, configuramos el botón
            int estado = this.paquete.estado;
            // Any other estado value leaves the button as an earlier bind of this holder left it.
            // States 0, 1 and 2 restore the layout's text colour, -1 and 3 set their own.
            if(estado==0){
               // Mapping: 0 gives an enabled titulo_solicitar button that calls solicitarMusico; 1
               // gives a disabled tv_esperando button; 2 gives an enabled btn_contratar button
               // that calls mostrarDialogoContratar; -1 gives disabled tv_no_disponible with red
               // text; 3 gives disabled btn_ocupado with white text.
               cambiarBotonSinSolicitar();
            }
            else if(estado==1){ cambiarBotonEsperando(); }
            else if(estado==2){ cambiarEstadoDisponible(); }
            else if(estado==-1){ cambiarEstadoNoDisponible(); }
            else if(estado==3){ cambiarEstadoOcupado(); }
        }

        /*================================================
           Cambios de color de botón de estado del musico
        =================================================*/

        public void cambiarBotonSinSolicitar(){

            // Background, text, colour and icon are those of the layout, set again for a recycled
            // holder.
            btnEstado.setBackgroundResource(R.drawable.formato_botones_negros_dorados_sutil);
            btnEstado.setText(R.string.titulo_solicitar);
            btnEstado.setTextColor(colorTextoOriginal);
            ivEstado.setImageResource(R.drawable.formato_circulo_gris_claro);
            btnEstado.setEnabled(true);

            // Only states 0 and 2 set a click listener; the disabled states keep whatever listener
            // was set last, but a disabled button does not deliver clicks.
            btnEstado.setOnClickListener(view -> listener.solicitarMusico(paquete));

        }

        public void cambiarBotonEsperando(){
            btnEstado.setBackgroundResource(R.drawable.formato_botones_negros_azulados);
            btnEstado.setText(R.string.tv_esperando);
            btnEstado.setTextColor(colorTextoOriginal);
            ivEstado.setImageResource(R.drawable.formato_circulo_amarillo);
            btnEstado.setEnabled(false);
        }

        public void cambiarEstadoDisponible(){
            btnEstado.setBackgroundResource(R.drawable.formato_botones_negros_dorados_sutil);
            btnEstado.setText(R.string.btn_contratar);
            btnEstado.setTextColor(colorTextoOriginal);
            ivEstado.setImageResource(R.drawable.formato_circulo_verde);
            btnEstado.setEnabled(true);
            btnEstado.setOnClickListener(view -> listener.mostrarDialogoContratar(paquete));
        }

        public void cambiarEstadoNoDisponible(){
            btnEstado.setBackgroundResource(R.drawable.formato_botones_negros_azulados);
            btnEstado.setText(R.string.tv_no_disponible);
            // The red text here and the white text in cambiarEstadoOcupado replace the stored
            // colour, which is why states 0, 1 and 2 set colorTextoOriginal back.
            btnEstado.setTextColor(context.getResources().getColor(R.color.color_rojo));
            ivEstado.setImageResource(R.drawable.formato_circulo_rojo);
            btnEstado.setEnabled(false);
        }

        public void cambiarEstadoOcupado(){
            btnEstado.setBackgroundResource(R.drawable.formato_botones_negros_azulados);
            btnEstado.setText(R.string.btn_ocupado);
            btnEstado.setTextColor(context.getResources().getColor(R.color.color_blanco));
            ivEstado.setImageResource(R.drawable.formato_circulo_blanco);
            btnEstado.setEnabled(false);
        }

    }

}
