/*
 * Binds each Integrantes to a row showing the name, the specialty and a circular profile photo
 * loaded with Glide. Tapping the photo calls IIntegrantes.verIntegrantes with that row's member,
 * and the fragment turns this into a modal request. The adapter is also the click listener on each
 * row root. It relays clicks to an optional listener set through setOnclickListener, but only for
 * views that carry the photo's id.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.ChildFragments.Descripcion;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evridex.musaapp.Modelos.Integrantes;
import com.evridex.musaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class IntegrantesAdapter extends RecyclerView.Adapter<IntegrantesAdapter.ViewHolderDatos> implements View.OnClickListener {
    Context context;
    /**
     * Held by reference, so changes the owner makes to the list show up at the next bind.
     */
    ArrayList<Integrantes> listDatos;
    private View.OnClickListener listener;
    IIntegrantes iIntegrantes;

    public IntegrantesAdapter(Context context, ArrayList<Integrantes> listDatos, IIntegrantes iIntegrantes) {
        this.listDatos = listDatos;
        this.context = context;
        this.iIntegrantes = iIntegrantes;
    }

    @Override
    public ViewHolderDatos onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_integrante_item, null, false);
        // Every row root sends its clicks to onClick below.
        view.setOnClickListener(this);
        return new ViewHolderDatos(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderDatos holder, int position) {
        holder.configurarDatos(listDatos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return listDatos.size();
    }

    public void setOnclickListener(View.OnClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        // A click is forwarded only when it comes from a view with the photo id and a listener has
        // been supplied through setOnclickListener; other clicks are dropped.
        if (v.getId() == R.id.profile_image_artista_destacado_frame_favoritos) {
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    public class ViewHolderDatos extends RecyclerView.ViewHolder {
        TextView musico, tvEspecialidad;
        CircleImageView btnPerfilArtista;

        public ViewHolderDatos(View itemView) {
            super(itemView);
            musico = itemView.findViewById(R.id.tvMusico);
            tvEspecialidad = itemView.findViewById(R.id.tvEspecialidad);
            btnPerfilArtista = itemView.findViewById(R.id.profile_image_artista_destacado_frame_favoritos);
        }

        /**
         * Runs on every bind, including binds of recycled holders, so the texts, colours, image
         * and click handler are all reset for the new member.
         */
        public void configurarDatos(Integrantes datosIntegrantes, int pos) {

            musico.setText(datosIntegrantes.nombre);
            tvEspecialidad.setText(datosIntegrantes.especialidad);

            musico.setTextColor(Color.WHITE);
            tvEspecialidad.setTextColor(Color.WHITE);

            // The same default-profile drawable is shown while loading and when the URL fails to
            // load.
            RequestOptions imageOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_perfil_sin_foto)
                    .error(R.drawable.ic_perfil_sin_foto);

            Glide.with(context)
                    .load(datosIntegrantes.urlFotoPerfil)
                    .apply(imageOptions)
                    .into(btnPerfilArtista);

            // The lambda captures the member for this bind, so a recycled holder's earlier
            // listener is replaced and never reports a previous member.
            btnPerfilArtista.setOnClickListener(v -> iIntegrantes.verIntegrantes(datosIntegrantes));

        }
    }

    public interface IIntegrantes {
        void verIntegrantes(Integrantes integrante);
    }
}
