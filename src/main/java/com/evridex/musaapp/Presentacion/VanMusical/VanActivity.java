/*
 * Screen with two tabs in a ViewPager, "Pedir Ya" at index 0 and "Reservar" at index 1, each
 * backed by a fragment built for the current Firebase user's uid. Two buttons and page swipes are
 * kept in sync: the selected tab's button background is tinted with color_negro_al_75 and the
 * other with color_negro_al_20. Fragment callbacks arrive through the inner classes AccionesVanYa
 * and AccionesVanReservar, which start payment, address, e-mail or profile activities, sending
 * tipoServicio "0" from the immediate tab, "1" from the reservation tab and "2" for profiles.
 * Views and preferences are bound once in onCreate, while the pager, its fragments and the click
 * listeners are rebuilt on every onResume.
 */
package com.evridex.musaapp.Presentacion.VanMusical;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Componentes.DialogoUnBoton;
import com.evridex.musaapp.Modelos.ArtistaVan;
import com.evridex.musaapp.Presentacion.ContratarMusico.ContratarMusicoActivity;
import com.evridex.musaapp.Presentacion.Pagos.PagoActivity;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.MisDireccionesActivity;
import com.evridex.musaapp.Presentacion.VanMusical.Mapa.AgregarCorreoActivity;
import com.evridex.musaapp.Presentacion.VanMusical.Mapa.AgregarDireccionActivity;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Implementacion.MusicosVanReservarFragment;
import com.evridex.musaapp.Presentacion.VanMusical.MusicosVan.Implementacion.MusicosVanYaFragment;
import com.evridex.musaapp.R;
import com.evridex.musaapp.Utilidades.SectionsPageAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class VanActivity extends BaseActivity {
	
	//region ---------ATRIBUTOS---------
	private ViewPager viewPager;
	private Button btnPedirYa, btnReservar;
	private ImageView ivFlechaAtras, ivLogoMusa, ivVan;
	/**
	 * Holds the dialogoSeleccion extra, which is passed on to the reservation fragment; it is
	 * reset to empty when reading the extras throws.
	 */
	private String response = "";
	/**
	 * Last page reported by the pager listener; setupViewPager restores it at its end, so a resume
	 * keeps the tab the user was on.
	 */
	private int page = 0;
	/**
	 * Default SharedPreferences, read for "ciudad" when a musician profile is opened.
	 */
	private SharedPreferences preferences;
	//endregion
	
	//region ---------LIFECYCLE---------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_van);
		inicializar();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The pager is rebuilt on each resume, so both fragments are created anew; escuchadores
		// then rebinds the button and back-arrow listeners.
		setupViewPager();
		escuchadores();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Runtime.getRuntime().gc();
	}
	
	@Override
	public void onBackPressed() {
		// Back goes through mostrarDash, which only finishes this activity.
		mostrarDash();
	}
	//endregion
	
	//region ---------INICIALIZACION---------
	public void inicializar() {
		viewPager = findViewById(R.id.fl_servicios_van);
		btnPedirYa = findViewById(R.id.btnMisPedidosPedirYa);
		btnReservar = findViewById(R.id.btnMisPedidosReservas);
		View includeView = findViewById(R.id.barra_superior_perfil_musico);
		ivFlechaAtras = includeView.findViewById(R.id.iv_flecha_atras_barra_superior_atras);
		ivLogoMusa = includeView.findViewById(R.id.iv_titulo_barra_superior_atras);
		ivVan = includeView.findViewById(R.id.iv_van_barra_superior_atras);
		// The shared top bar shows the white van icon on this screen.
		ivVan.setImageResource(R.drawable.ic_van_blanca);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The starting colours match the pager's first page: Pedir Ya is highlighted and Reservar
		// is dimmed.
		deseleccionarBoton(btnReservar.getBackground());
		seleccionarBoton(btnPedirYa.getBackground());
	}
	
	public void escuchadores() {
		// A button click recolours both buttons and then moves the pager, and onPageSelected
		// applies the same colours again.
		btnPedirYa.setOnClickListener(c -> {
			seleccionarBoton(btnPedirYa.getBackground());
			deseleccionarBoton(btnReservar.getBackground());
			viewPager.setCurrentItem(0);
		});
		btnReservar.setOnClickListener(c -> {
			seleccionarBoton(btnReservar.getBackground());
			deseleccionarBoton(btnPedirYa.getBackground());
			viewPager.setCurrentItem(1);
		});
		ivFlechaAtras.setOnClickListener(c -> { mostrarDash(); });
	}
	
	private void mostrarDash() {
		this.finish();
	}
	//endregion
	
	//region ---------SETUP FRGMENTS---------
	public void setupViewPager() {
		try {
			// getExtras returns null when the intent carries no extras, and the resulting
			// exception is caught below, leaving response empty.
			response = getIntent().getExtras().getString("dialogoSeleccion");
			if (response != null && !response.equals("")) {
				// A non-empty dialogoSeleccion shows the one-button dialog, whose callback does
				// nothing.
				mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.boton_listo, R.string.agregarDireccion,
						R.drawable.ic_mensaje, R.string.boton_continuar, new DialogoUnBoton.DialogoAlertaListener() {
							@Override
							public void botonGrande(String s) { }
						});
			}
			// Removing the extra stops later resumes from showing the dialog again. On those
			// resumes getString returns null, so response becomes null rather than empty.
			getIntent().removeExtra("dialogoSeleccion");
		}
		catch (Exception error) { response = "";}
		
		aparecerProgressBar();
		SectionsPageAdapter adapter = new SectionsPageAdapter(getSupportFragmentManager());
		// Requires a signed-in user, since the uid is read straight from getCurrentUser.
		FirebaseUser usuarioActual = FirebaseAuth.getInstance().getCurrentUser();
		MusicosVanYaFragment musicosVanYaFragment = MusicosVanYaFragment.newInstance(usuarioActual.getUid());
		// The listener fields are assigned right after newInstance so that fragment events reach
		// this activity's inner classes.
		musicosVanYaFragment.listener = new AccionesVanYa();
		MusicosVanReservarFragment musicosVanReservarFragment = MusicosVanReservarFragment.newInstance(usuarioActual.getUid(), response);
		musicosVanReservarFragment.listener = new AccionesVanReservar();
		// The order of addFragment fixes the page indices, Pedir Ya 0 and Reservar 1, which the
		// setCurrentItem calls and the switch below rely on.
		adapter.addFragment(musicosVanYaFragment, "Pedir Ya");
		adapter.addFragment(musicosVanReservarFragment, "Reservar");
		viewPager.setAdapter(adapter);
		// Clearing first keeps listeners from earlier resumes from piling up on the same pager.
		viewPager.clearOnPageChangeListeners();
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrollStateChanged(int arg0) { }
			@Override public void onPageScrolled(int arg0, float arg1, int arg2) { }
			@Override public void onPageSelected(int arg0) {
				page = arg0;
				switch (page) {
					case 0: {
						seleccionarBoton(btnPedirYa.getBackground());
						deseleccionarBoton(btnReservar.getBackground());
						break;
					}
					case 1: {
						seleccionarBoton(btnReservar.getBackground());
						deseleccionarBoton(btnPedirYa.getBackground());
						break;
					}
				}
			}
		});
		// An "origen" extra together with tipoServicio "1" opens the Reservar tab. Any other tipo
		// leaves the page unchanged, and a null tipo throws and is caught.
		if (getIntent().getExtras() != null && getIntent().getExtras().getString("origen") != null) {
			try {String tipo = getIntent().getExtras().getString("tipoServicio");
				if (tipo.equals("1")) { viewPager.setCurrentItem(1); }
			} catch (Exception e) { e.printStackTrace(); }
			// Removed so that the origen redirect applies only once and not on every resume.
			getIntent().removeExtra("origen");
		}
		// Restores the page stored by onPageSelected, which is 0 until a page change is reported.
		viewPager.setCurrentItem(page);
	}
	//endregion
	
	//region ---------NAVEGACION---------
	public class AccionesVanYa implements MusicosVanYaFragment.MusicosVanYaListener {
		@Override
		public void navegarPagoYa(ArtistaVan artistaVan) {
			Intent intent = new Intent(VanActivity.this, PagoActivity.class);
			intent.putExtra("artistaVanUID", artistaVan.uidDocumento);
			intent.putExtra("tipoServicio", "0");
			intent.putExtra("presencial", artistaVan.presencial);
			startActivity(intent);
		}
		@Override
		public void nuevaDireccion(ArtistaVan artistaVan) {
			Intent afegirDireccio = new Intent(VanActivity.this, AgregarDireccionActivity.class);
			enviarArtistaVanEntreActivities(afegirDireccio, artistaVan);
			// tipoPago true goes to the address and e-mail entry screens, but not to
			// MisDireccionesActivity.
			afegirDireccio.putExtra("tipoPago", true);
			afegirDireccio.putExtra("tipoServicio", "0");
			startActivity(afegirDireccio);
		}
		@Override
		public void seleccionarDireccion(ArtistaVan artistaVan) {
			Intent seleccionarDireccion = new Intent(VanActivity.this, MisDireccionesActivity.class);
			seleccionarDireccion.putExtra("tipoServicio", "0");
			enviarArtistaVanEntreActivities(seleccionarDireccion, artistaVan);
			startActivity(seleccionarDireccion);
		}
		@Override
		public void nuevoCorreo(ArtistaVan artistaVan) {
			Intent afegirCorreo = new Intent(VanActivity.this, AgregarCorreoActivity.class);
			enviarArtistaVanEntreActivities(afegirCorreo, artistaVan);
			afegirCorreo.putExtra("tipoPago", true);
			afegirCorreo.putExtra("tipoServicio", "0");
			startActivity(afegirCorreo);
		}
		@Override
		public void verPerfil(String identificadorMusico) {
			Intent perfilMusico = new Intent(VanActivity.this, ContratarMusicoActivity.class);
			perfilMusico.putExtra("identificadorMusico", identificadorMusico);
			perfilMusico.putExtra("tipoServicio", "2");
			perfilMusico.putExtra("ciudad", preferences.getString("ciudad", ""));
			startActivity(perfilMusico);
		}
	}
	
	/**
	 * Same actions for the Reservar fragment with tipoServicio "1", plus seleccionarCorreo, which
	 * opens the same MisDireccionesActivity as seleccionarDireccion.
	 */
	public class AccionesVanReservar implements MusicosVanReservarFragment.MusicosVanReservarListener{
		@Override
		public void navegarPagoReserva(ArtistaVan artistaVan) {
			Intent intent = new Intent(VanActivity.this, PagoActivity.class);
			intent.putExtra("artistaVanUID", artistaVan.uidDocumento);
			intent.putExtra("tipoServicio", "1");
			startActivity(intent);
		}
		@Override
		public void nuevaDireccion(ArtistaVan artistaVan) {
			Intent afegirDireccio = new Intent(VanActivity.this, AgregarDireccionActivity.class);
			enviarArtistaVanEntreActivities(afegirDireccio, artistaVan);
			afegirDireccio.putExtra("tipoPago", true);
			afegirDireccio.putExtra("tipoServicio", "1");
			startActivity(afegirDireccio);
		}
		@Override
		public void seleccionarDireccion(ArtistaVan artistaVan) {
			Intent navegarESR = new Intent(VanActivity.this, MisDireccionesActivity.class);
			navegarESR.putExtra("tipoServicio", "1");
			enviarArtistaVanEntreActivities(navegarESR, artistaVan);
			startActivity(navegarESR);
		}
		@Override
		public void nuevoCorreo(ArtistaVan artistaVan) {
			Intent afegirCorreo = new Intent(VanActivity.this, AgregarCorreoActivity.class);
			enviarArtistaVanEntreActivities(afegirCorreo, artistaVan);
			afegirCorreo.putExtra("tipoPago", true);
			afegirCorreo.putExtra("tipoServicio", "1");
			startActivity(afegirCorreo);
		}
		@Override
		public void seleccionarCorreo(ArtistaVan artistaVan) {
			Intent seleccionarCorreo = new Intent(VanActivity.this, MisDireccionesActivity.class);
			seleccionarCorreo.putExtra("tipoServicio", "1");
			enviarArtistaVanEntreActivities(seleccionarCorreo, artistaVan);
			startActivity(seleccionarCorreo);
		}
		
		@Override
		public void verPerfil(String identificadorMusico) {
			Intent perfilMusico = new Intent(VanActivity.this, ContratarMusicoActivity.class);
			perfilMusico.putExtra("identificadorMusico", identificadorMusico);
			perfilMusico.putExtra("tipoServicio", "2");
			perfilMusico.putExtra("ciudad", preferences.getString("ciudad", ""));
			startActivity(perfilMusico);
		}
	}
	//endregion
	
	//region ---------METODOS AUXILIARES---------
	@Override
	public void deseleccionarBoton(Drawable background) {
		if(background instanceof ShapeDrawable) {
			ShapeDrawable shapeDrawable = (ShapeDrawable)background;
			shapeDrawable.getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
		} else if (background instanceof GradientDrawable) {
			GradientDrawable gradientDrawable = (GradientDrawable)background;
			gradientDrawable.setColor(getResources().getColor(R.color.color_negro_al_20));
		} else if(background instanceof ColorDrawable) {
			ColorDrawable colorDrawable = (ColorDrawable)background;
			colorDrawable.setColor(getResources().getColor(R.color.color_negro_al_20));
		}
	}
	@Override
	public void seleccionarBoton(Drawable background) {
		if(background instanceof ShapeDrawable) {
			ShapeDrawable shapeDrawable = (ShapeDrawable)background;
			shapeDrawable.getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
		} else if (background instanceof GradientDrawable) {
			GradientDrawable gradientDrawable = (GradientDrawable)background;
			gradientDrawable.setColor(getResources().getColor(R.color.color_negro_al_75));
		} else if(background instanceof ColorDrawable) {
			ColorDrawable colorDrawable = (ColorDrawable)background;
			colorDrawable.setColor(getResources().getColor(R.color.color_negro_al_75));
		}
	}
	
	/**
	 * Copies the ArtistaVan fields into extras one by one, so the receiving activity rebuilds the
	 * artist from these keys. The presencial flag travels under tipoShowArtista here, and the
	 * musician uid under identificadorMusico.
	 */
	public void enviarArtistaVanEntreActivities(Intent intent, ArtistaVan artistaVan) {
		intent.putExtra("artistaVanUID", artistaVan.uidDocumento);
		intent.putExtra("identificadorMusico", artistaVan.uidMusico);
		intent.putExtra("artistaVanDesc", artistaVan.descripcion);
		intent.putExtra("artistaVanEstado", artistaVan.estado);
		intent.putExtra("artistaVanNombreA", artistaVan.nombreMusico);
		intent.putExtra("artistaVanNombreP", artistaVan.nombrePaquete);
		intent.putExtra("artistaVanPos", artistaVan.pos);
		intent.putExtra("artistaVanUrl", artistaVan.urlFotoPerfil);
		intent.putExtra("artistaVanValor", artistaVan.valor);
		intent.putExtra("duracionShowMinutos", artistaVan.duracionShowMinutos);
		intent.putExtra("duracionShowHoras", artistaVan.duracionShowHoras);
		intent.putExtra("numeroCanciones", artistaVan.numeroCanciones);
		intent.putExtra("tipoShowArtista", artistaVan.presencial);
		// fechaReserva is optional; when it is absent, no artistaVanFecha extra is added. When it
		// is set, it is converted with toDate and formatted with the pattern yyyy-MM-dd HH:mm in
		// 24-hour time, and Locale.US fixes the digit style whatever the device locale.
		if (artistaVan.fechaReserva != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
			String fecha = sdf.format(artistaVan.fechaReserva.toDate());
			intent.putExtra("artistaVanFecha", fecha);
		}
	}
	//endregion
}
