/*
 * Shows a hire summary for one musician and reports a tap on the pay button to the host. The
 * values it displays travel through the arguments bundle set in newInstance: name, photo URL,
 * rating, service type, description, duration, song count and price. onCreateDialog reads those
 * keys back and builds the Spanish duration and repertoire sentences. It then formats the price
 * with thousands grouping and wires the button to dismiss and then call botonPagar. This class
 * extends DialogFragment directly and keeps its own private botonActivado for the button shade.
 */
package com.evridex.musaapp.Componentes;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evridex.musaapp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

public class DialogoContratarMusicoPedir extends DialogFragment {

    public DialogoContratarPedir listener;

    /**
     * Each parameter is stored under its own key; precio and calificacion go in as doubles, and
     * the two durations and the song count as ints.
     */
    public static DialogoContratarMusicoPedir newInstance(String nombreMusicoCompleto, String fotoMusico,
                                                          String estado, String descripcion, double precio, double calificacion,
                                                          String tipoServicio, int duracionHoras, int duracionMinutos,
                                                          int numeroCanciones) {

        // Defino un fragmento.
        DialogoContratarMusicoPedir fregment = new DialogoContratarMusicoPedir();
        // Guardo los valores neecsarios para poder crearlo.
        Bundle args = new Bundle();
        args.putString("nombreMusico", nombreMusicoCompleto);
        args.putString("fotoMusico", fotoMusico);
        args.putString("estadoMusico", estado);
        args.putString("descripcionMusico", descripcion);
        args.putInt("numeroCanciones", numeroCanciones);
        args.putInt("duracionShowHoras", duracionHoras);
        args.putInt("duracionShowMinutos", duracionMinutos);
        args.putDouble("valorServicio", precio);
        args.putDouble("calificacion", calificacion);
        args.putString("tipoServicio", tipoServicio);
        // Retorno el fragmento.
        fregment.setArguments(args);
        return fregment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Se crea la instancia del dialogo para asignarle el xml.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Se le asigna el xml.
        View view = inflater.inflate(R.layout.dialogo_contratar_musico, null);
        builder.setView(view);
        // Seteo los objetos con la funcionalidad correspondiente.
        Button botonListo = view.findViewById(R.id.btn_pagar_servicio);
        TextView tvTipoServicio = view.findViewById(R.id.tv_tipo_servicio);
        TextView tvNombreMusico = view.findViewById(R.id.tv_nombre_musico);
        TextView tvTecnicas = view.findViewById(R.id.tv_valor_servicio);
        TextView tvDescripcionServicio = view.findViewById(R.id.tv_descripcion_servicio);
        CircleImageView perfilImagen = view.findViewById(R.id.civ_perfil_imagen_musico_contratar);
        // The rating bar sits inside an included layout, so it is looked up through the include's
        // root view.
        RatingBar ratingBar = view.findViewById(R.id.include_rating_bar_perfil_musico).findViewById(R.id.ratingBar2);

        // The stored double is narrowed to float, the type RatingBar.setRating takes.
        ratingBar.setRating((float) getArguments().getDouble("calificacion"));
        // Carga la imagen del usuario.
        Picasso.get()
                .load(getArguments().getString("fotoMusico"))
                .placeholder(R.drawable.ic_perfil_sin_foto)
                .error(R.drawable.ic_perfil_sin_foto)
                .into(perfilImagen);

        // 0 selects the immediate-request label and 1 the reservation label; any other value keeps
        // the layout text, and a null tipoServicio would throw on equals.
        if (getArguments().getString("tipoServicio").equals("0")) {
            tvTipoServicio.setText(R.string.boton_pedir_ya);
        } else if (getArguments().getString("tipoServicio").equals("1")) {
            tvTipoServicio.setText(R.string.boton_reserva);
        }

        ////////TIEMPOS DESCRIPCION

        String nombreMusico = getArguments().getString("descripcionMusico");
        // Holds the duration phrase; it stays empty when hours and minutes are both zero, which
        // leaves Duración aproximada de . in the text.
        String nombreMusico1 = "";

        int duracionHoras = (int) getArguments().getInt("duracionShowHoras");
        int duracionMinutos = (int) getArguments().getInt("duracionShowMinutos");
        int numeroCanciones = (int) getArguments().getInt("numeroCanciones");
        // Singular and plural are chosen separately for hours and minutes: 1 h 0 min gives 1 hora,
        // and 0 h 1 min gives 1 minuto.
        if (duracionHoras > 1) {
            nombreMusico1 = duracionHoras + " horas";
        } else if (duracionHoras == 1) {
            nombreMusico1 = duracionHoras + " hora";
        }


        // The joining y is added only when both parts are present; for example, 2 h 30 min gives 2
        // horas y 30 minutos.
        if (duracionHoras >= 1 && duracionMinutos >= 1) {
            nombreMusico1 += " y ";
        }

        if (duracionMinutos > 1) {
            nombreMusico1 += duracionMinutos + " minutos";
        } else if (duracionMinutos == 1) {
            nombreMusico1 += duracionMinutos + " minuto";
        }

        String numeroCan = "";
        // Only exactly one song takes the singular; zero and every other count use canciones.
        if(numeroCanciones == 1){
            numeroCan = "Repertorio de " + numeroCanciones + " canci\u00f3n.";
        }
        else{
            numeroCan = "Repertorio de " + numeroCanciones + " canciones.";
        }


        // Three lines: the description followed by a period, then the duration sentence, then the
        // repertoire sentence.
        tvDescripcionServicio.setText(nombreMusico + ".\nDuraci\u00f3n aproximada de " + nombreMusico1 + ".\n" + numeroCan);


        /////////////DECIMAL FORMAT///////////
        DecimalFormat formatea = new DecimalFormat("#,###,###");
        // The pattern has no decimals, so fractions are rounded half-even, and grouping uses the
        // default locale's separator: 1500000.0 prints as 1,500,000 in an English locale.
        String numero = formatea.format(getArguments().getDouble("valorServicio"));

        tvTecnicas.setText(
                String.valueOf(numero));
        tvNombreMusico.setText(getArguments().getString("nombreMusico"));

        botonActivado(botonListo.getBackground());
        //Programamos el boton con su listener correspondiente
        botonListo.setOnClickListener(v -> {
            // The dialog closes before notifying; with no listener set, the tap only logs.
            dismiss();
            if (listener == null) Log.e("Error dialogo", "listener=null");
            else listener.botonPagar();
        });
        return builder.create();
    }

    /**
     * Recolors the pay button background in place to color_negro_al_75; drawables of other types
     * keep their color.
     */
    private void botonActivado(Drawable background) {
        if (background instanceof ShapeDrawable) {
            ShapeDrawable shape = (ShapeDrawable) background;
            shape.getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
        } else if (background instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setColor(getResources().getColor(R.color.color_negro_al_75));
        } else if (background instanceof ColorDrawable) {
            ColorDrawable color = (ColorDrawable) background;
            color.setColor(getResources().getColor(R.color.color_negro_al_75));
        }
    }

    public interface DialogoContratarPedir {
        void botonPagar();
    }
}
