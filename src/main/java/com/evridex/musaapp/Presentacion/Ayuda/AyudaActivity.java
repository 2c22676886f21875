/*
 * Help screen that shows a help-options fragment in fl_ayuda and, from it, swaps in a contact
 * form, opens terms, a support chat or the van screen. The enFragment flag records whether the
 * contact form is showing, so the back key and the top-bar arrow either restore a fresh help
 * fragment or close the activity. Each help fragment created here gets an AccionesAyudaFragment as
 * its listener before commit, which is how fragment choices reach this activity. Click listeners
 * are attached in onResume, after onCreate has found the views.
 */
package com.evridex.musaapp.Presentacion.Ayuda;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.auth.FirebaseAuth;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Presentacion.Ayuda.Implementacion.AyudaFragment;
import com.evridex.musaapp.Presentacion.Ayuda.Implementacion.ContactenosFragment;
import com.evridex.musaapp.Presentacion.Ayuda.Implementacion.TerminosCondicionesFragment;
import com.evridex.musaapp.Presentacion.Ayuda.TerminosCondiciones.TerminosActivity;
import com.evridex.musaapp.Presentacion.Chat.ChatActivity;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;

public class AyudaActivity extends BaseActivity {

    private View includeView;
    private ImageView ivFlechaAtras, ivVanMusical, ivLetreroMusa;
    private AyudaFragment fragmentAyuda;
    private TerminosCondicionesFragment fragmentTerminosCondiciones;
    private ContactenosFragment fragmentContactenos;
    /**
     * True only while ContactenosFragment is showing; set in navegarContactenos and cleared
     * whenever the help options are restored.
     */
    boolean enFragment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ayuda);

        inicializar();

        // Runs after inicializar so the top-bar views exist before the first fragment is
        // committed.
        mostrarOpcionesAyuda();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onBackPressed() {

        if (enFragment) {
            try {
                enFragment = false;
                fragmentAyuda = new AyudaFragment();
                fragmentAyuda.listener = new AccionesAyudaFragment();
                // Fragment.getId() returns the id of the container the fragment was placed in, so
                // the help fragment takes the contact form's place in the same container.
                getSupportFragmentManager().beginTransaction()
                        .replace(fragmentContactenos.getId(), fragmentAyuda).commit();

            } catch (Exception e) {

                e.printStackTrace();

                // Any failure while swapping back, such as fragmentContactenos still being null,
                // falls back to closing the screen.
                mostrarDash();
            }
        } else {

            mostrarDash();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Runtime.getRuntime().gc();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Listeners are attached on every resume; setOnClickListener replaces the previous one, so
        // repeats do not stack handlers.
        escuchadores();
    }

    private void inicializar() {
        // The three icons are looked up inside the included top bar, because their ids belong to
        // that layout.
        includeView = findViewById(R.id.barra_superior_menu_lateral_ayuda);
        ivFlechaAtras = includeView.findViewById(R.id.iv_flecha_barra_superior_atras);
        ivVanMusical = includeView.findViewById(R.id.iv_van_id_barra_superior_atras);
        ivLetreroMusa = includeView.findViewById(R.id.iv_titulo_barra_superior_atras);

    }

    private void escuchadores() {
        // Same decision as onBackPressed: return from the contact form to the help options,
        // otherwise close.
        ivFlechaAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (enFragment) {

                        enFragment = false;
                        fragmentAyuda = new AyudaFragment();
                        fragmentAyuda.listener = new AccionesAyudaFragment();
                        getSupportFragmentManager().beginTransaction()
                                .replace(fragmentContactenos.getId(), fragmentAyuda).commit();
                    } else {
                        mostrarDash();
                    }
                } catch (Exception e) {

                    e.printStackTrace();

                    mostrarDash();
                }
            }
        });

        ivVanMusical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mostrarVan();
            }
        });

        ivLetreroMusa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mostrarDash();
            }
        });

    }


    /**
     * Returning to the dashboard only finishes this activity, so the user lands on whatever screen
     * opened it.
     */
    private void mostrarDash() {
        finish();
    }

    private void mostrarVan() {
        Intent intent = new Intent(AyudaActivity.this, VanActivity.class);
        startActivity(intent);
    }

    private void mostrarOpcionesAyuda() {
        fragmentAyuda = new AyudaFragment();
        fragmentAyuda.listener = new AccionesAyudaFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_ayuda, fragmentAyuda).commit();
    }

    /**
     * Receives the help fragment's navigation choices; the contact form replaces the fragment in
     * place, while terms and chat open new activities.
     */
    private class AccionesAyudaFragment implements AyudaFragment.AyudaFragmentListener {

        @Override
        public void navegarContactenos() {
            // Set before the swap so a back press while the form is showing restores the help
            // options instead of closing.
            enFragment = true;
            fragmentContactenos = new ContactenosFragment();
            fragmentContactenos.listener = new AccionesContactenosFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(fragmentAyuda.getId(), fragmentContactenos).commit();
        }

        @Override
        public void navegarTerminosCondiciones() {

            Intent intent = new Intent(AyudaActivity.this, TerminosActivity.class);
            startActivity(intent);
        }

        @Override
        public void navegarchat(String uid) {

            Intent intent = new Intent(AyudaActivity.this, ChatActivity.class);
            // The chat is opened against the fixed "soporte" identity; cliente is the signed-in
            // Firebase user id, which is null when nobody is signed in.
            intent.putExtra("identificadorMusico", "soporte");
            intent.putExtra("uidDocumento", uid);
            intent.putExtra("cliente", FirebaseAuth.getInstance().getUid());
            intent.putExtra("musico", "soporte");
            intent.putExtra("origen", "soporte");
            intent.putExtra("nombreUsuario", "Soporte Musa");
            startActivity(intent);
        }
    }

    private class AccionesTerminosCondicionesFragment implements TerminosCondicionesFragment.TerminosCondicionesFragmentListener {

        @Override
        public void navegarAyudaFragment() {

            fragmentAyuda = new AyudaFragment();
            fragmentAyuda.listener = new AccionesAyudaFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(fragmentTerminosCondiciones.getId(), fragmentAyuda).commit();
        }
    }

    private class AccionesContactenosFragment implements ContactenosFragment.ContactenosFragmentListener {

        @Override
        public void enviarFormulario(String[] correos, String[] copias, String asunto, String texto) {

            Intent miIntent = new Intent(Intent.ACTION_SEND);
            // Recipients and copies are passed as String arrays, as EXTRA_EMAIL and EXTRA_CC
            // expect.
            miIntent.setData(Uri.parse("mailto:"));
            miIntent.putExtra(Intent.EXTRA_EMAIL, correos); // String[] addresses
            miIntent.putExtra(Intent.EXTRA_CC, copias); // String[] addresses
            miIntent.putExtra(Intent.EXTRA_SUBJECT, asunto);
            miIntent.putExtra(Intent.EXTRA_TEXT, texto);
            miIntent.setType("message/rfc822");
            // The chooser lets the user pick which app sends the message, with "message/rfc822"
            // marking it as an email.
            startActivity(Intent.createChooser(miIntent, "Email "));
        }

        @Override
        public void navegarAyudaFragment() {

            // Cleared so the next back press or arrow tap closes the activity rather than swapping
            // fragments again.
            enFragment = false;
            fragmentAyuda = new AyudaFragment();
            fragmentAyuda.listener = new AccionesAyudaFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(fragmentContactenos.getId(), fragmentAyuda).commit();
        }
    }

}
