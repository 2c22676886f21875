/*
 * Builds a show request from a form: name, event type, date with start and end times, details,
 * open or closed venue, guest count, chosen genres and an address. On every resume the presenter
 * is asked for genres and event types, and its answers come back through AccionesArmarShow, which
 * fills the search list and the spinner. The date flows through three chained dialogs, calendario,
 * then inicio, then fin, each opened from the previous one's listener, so fin relies on fec,
 * fechaR, fechaSeleccionada and horaInicio already being set. The address arrives through
 * onActivityResult from the address picker. estadoBoton re-checks every required input after
 * almost every change and enables the submit button only when all are present.
 */
package com.evridex.musaapp.Presentacion.ArmarShow;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Base.BaseActivity;
import com.evridex.musaapp.Componentes.DialogoCalendarioShow;
import com.evridex.musaapp.Componentes.DialogoInicioFinPropuesta;
import com.evridex.musaapp.Componentes.DialogoReloj;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Modelos.SolicitudShow;
import com.evridex.musaapp.Presentacion.ArmarShow.Implementacion.ArmarShowPresenter;
import com.evridex.musaapp.Presentacion.ArmarShow.Implementacion.RecyclerGenerosAdapter;
import com.evridex.musaapp.Presentacion.ArmarShow.Interfaces.IArmarShowPresenter;
import com.evridex.musaapp.Presentacion.ArmarShow.Interfaces.IArmarShowView;
import com.evridex.musaapp.Presentacion.VanMusical.Direcciones.MisDireccionesActivity;
import com.evridex.musaapp.Presentacion.VanMusical.VanActivity;
import com.evridex.musaapp.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ArmarShowActivity extends BaseActivity {

    private ScrollView scrollView;
    private EditText etDetalleShow, etBusqueda, etNombreShow;
    private Button btnCerrado, btnAbierto, btnSolicitar, btnElegirDireccion;
    private View circuloTotal;
    private ImageView btnRegresar, btnVan;
    private TextView etFechaShow, tvNumeroPersonas, tvInfoVivienda, tvBarrio, tvEdificio, tvDireccion;
    private ListView lvGenerosBuscados;
    private RecyclerView rvGenerosSeleccionados;
    private StaggeredGridLayoutManager manager;
    private SeekBar sbNumeroPersonas;
    private ImageView chulito;
    private View direcciones;
    Spinner tipoEvento;
    /**
     * Index of the last event type picked in the spinner, kept so tipoShow can restore the choice
     * when the list is reloaded on resume.
     */
    int itemSel = 0;
    ArrayAdapter<String> adapter;
    ArrayAdapter<String> adapterGeneros;

    /**
     * Scratch values for placing the guest-count label; they are overwritten on every seek bar
     * move and hold no state between moves.
     */
    float firstTouchX;
    float firstTouchX2;
    /**
     * Date picked in the calendar; inicio formats it as yyyy-MM-dd and joins it with the chosen
     * start time to build fechaShow.
     */
    Date fec;
    /**
     * Short label such as "Mar 07" built in calendario and passed to both time dialogs.
     */
    String fechaR;
    /**
     * Start time as returned by the time dialog; fin reads its hour, minutes and first five
     * characters, so it must be set before fin's listener runs.
     */
    private String horaInicio;
    /**
     * Date text returned by the calendar dialog; fin appends the time range to it and shows the
     * result in etFechaShow.
     */
    String fechaSeleccionada;
    int width;

    /**
     * Venue type sent as espacio, either "Abierto" or "Cerrado"; it starts as "Abierto" to match
     * the button highlighted in inicializar.
     */
    String lugar = "Abierto";
    /**
     * Text shown in the guest-count label; the seek bar listener rewrites it, and it ends in "+"
     * at position 200.
     */
    String prog = "0";

    /**
     * Filled only when submit is pressed, from the address text views and coordinates;
     * LinkedHashMap keeps the keys in the order they are put.
     */
    Map<String, String> direccion = new LinkedHashMap<>();
    /**
     * Default guest count. The seek bar sets it on every move; position 0 gives 5 again.
     */
    int numeroPersonas = 5;
    /**
     * Stays null until a start time has been parsed in inicio, and estadoBoton keeps submit
     * disabled while it is null.
     */
    Timestamp fechaShow = null, fechaFinShow;
    /**
     * Selected genres; the same list instance is handed to each new RecyclerGenerosAdapter, so
     * adds and removals here are what the grid shows.
     */
    ArrayList<String> listGenero = new ArrayList<>();

    /**
     * Set to true only after the address picker returns RESULT_OK; it is one of the conditions
     * estadoBoton needs to enable submit.
     */
    boolean enDir = false;

    private IArmarShowPresenter presenter;

    /**
     * Request code that ties the address picker's result back to onActivityResult.
     */
    public final int REQUEST = 10;
    /**
     * Coordinates from the address picker; they stay null until a result with those extras arrives
     * and are stored in the address map as they are.
     */
    String latitud, longitud;
    /**
     * Show length computed in fin from the start and end times; both stay 0 if no end time is ever
     * chosen.
     */
    int horas;
    int minutos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_armar_show);
        // Views and the presenter must exist before escuchadores attaches listeners that use them.
        inicializar();
        escuchadores();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists are requested again on every resume, including after returning from the
        // address picker, so the adapters are rebuilt each time.
        presenter.traerGeneros();
        presenter.traerTiposShows();
        // Re-evaluates the submit button, for instance after an address was chosen while the
        // activity was paused.
        estadoBoton();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release whatever listener it holds when the screen goes away.
        presenter.stopListener();
        Runtime.getRuntime().gc();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker's request code is handled; a cancelled or other result leaves
        // the address fields and enDir unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST) {
            // Each extra is copied only if present, so a missing key keeps that field's earlier
            // text or coordinate.
            if (data.hasExtra("Direccion")) {
                tvDireccion.setText(data.getExtras().getString("Direccion"));
            }
            if (data.hasExtra("Edificio")) {
                tvEdificio.setText(data.getExtras().getString("Edificio"));
            }

            if (data.hasExtra("InfoVivienda")) {
                tvInfoVivienda.setText(data.getExtras().getString("InfoVivienda"));
            }

            if (data.hasExtra("Barrio")) {
                tvBarrio.setText(data.getExtras().getString("Barrio"));
            }

            if (data.hasExtra("latitud")) {
                latitud = data.getExtras().getString("latitud");
            }

            if (data.hasExtra("longitud")) {
                longitud = data.getExtras().getString("longitud");
            }

            // Shows the address block and marks the address as chosen, even if only some extras
            // came back.
            direcciones.setVisibility(View.VISIBLE);
            enDir = true;
        }
    }


    private void inicializar() {
        tipoEvento = findViewById(R.id.spTipoDeEvento);
        etFechaShow = findViewById(R.id.etFechaDeEvento);
        etDetalleShow = findViewById(R.id.etDetalleDelEvento);
        etBusqueda = findViewById(R.id.etBuscarGenerosEvento);
        etNombreShow = findViewById(R.id.etNombreShow);
        tvNumeroPersonas = findViewById(R.id.tvNumeroPesonas);
        btnCerrado = findViewById(R.id.btnEspacioCerrado);
        btnAbierto = findViewById(R.id.btnEspacioAbierto);
        btnElegirDireccion = findViewById(R.id.button2);
        btnSolicitar = findViewById(R.id.btnSolicitarEvento);
        btnRegresar = findViewById(R.id.ivRegresar);
        btnVan = findViewById(R.id.ivCarrito);


        tvEdificio = findViewById(R.id.tv_edificio);
        tvDireccion = findViewById(R.id.tv_direccion);
        tvInfoVivienda = findViewById(R.id.tv_info_vivienda);
        tvBarrio = findViewById(R.id.tv_barrio);
        chulito = findViewById(R.id.direccion_seleccionada);
        direcciones = findViewById(R.id.lyDireccion);
        // The check mark is made visible from the start, regardless of whether an address has been
        // chosen.
        chulito.setVisibility(View.VISIBLE);

        scrollView = findViewById(R.id.scrollView3);

        circuloTotal = findViewById(R.id.view22);
        sbNumeroPersonas = findViewById(R.id.seekBar);
        lvGenerosBuscados = findViewById(R.id.lvGenerosBuscados);
        rvGenerosSeleccionados = findViewById(R.id.recyclerView);
        // The selected-genre list grows and shrinks, so fixed size is off; the layout manager set
        // here is replaced by a three-column grid once the first genre is added.
        rvGenerosSeleccionados.setHasFixedSize(false);
        rvGenerosSeleccionados.setItemViewCacheSize(20);
        rvGenerosSeleccionados.setDrawingCacheEnabled(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvGenerosSeleccionados.setLayoutManager(llm);

        width = getResources().getDisplayMetrics().widthPixels;

        // The presenter gets this activity and an AccionesArmarShow instance, which receives every
        // result it sends back.
        presenter = new ArmarShowPresenter(ArmarShowActivity.this, new AccionesArmarShow());

        // Draws the starting state: closed venue dimmed and open venue highlighted, matching the
        // default value of lugar.
        Drawable items = btnCerrado.getBackground();
        deseleccionarBoton(items);
        items = btnAbierto.getBackground();
        seleccionarBoton(items);
    }

    private void escuchadores() {

        // Stops the presenter's listener before closing, the same steps as onBackPressed.
        btnRegresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.stopListener();
                finish();
            }
        });

        btnVan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ArmarShowActivity.this, VanActivity.class);
                startActivity(intent);
            }
        });

        // estadoBoton runs in all three watcher callbacks; afterTextChanged is the one that sees
        // the final text, so clearing the field disables submit.
        etDetalleShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                estadoBoton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                estadoBoton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                estadoBoton();
            }
        });

        etNombreShow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                estadoBoton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                estadoBoton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                estadoBoton();
            }
        });

        etFechaShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendario();
                estadoBoton();
            }
        });

        etBusqueda.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Scrolls so the suggestion list below the search field stays in view while
                // typing.
                scrollView.scrollTo(0, lvGenerosBuscados.getBottom());
                estadoBoton();
            }

            // Filters the genre suggestions on each keystroke and hides the list whenever the text
            // is empty. Until generos() has set adapterGeneros there is nothing to filter.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                scrollView.scrollTo(0, lvGenerosBuscados.getBottom());
                if (adapterGeneros != null) adapterGeneros.getFilter().filter(charSequence);
                lvGenerosBuscados.setVisibility(View.VISIBLE);
                String cad = charSequence.toString();
                switch (cad) {
                    case "":
                        lvGenerosBuscados.setVisibility(View.GONE);
                        break;
                }
                estadoBoton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                scrollView.scrollTo(0, lvGenerosBuscados.getBottom());
                // An empty query hides the suggestions; this also runs when a genre click clears
                // the field with setText("").
                String cad = editable.toString();
                switch (cad) {
                    case "":
                        lvGenerosBuscados.setVisibility(View.GONE);
                        break;
                }
                estadoBoton();
            }
        });

        btnAbierto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open and closed act as a pair: the other button is dimmed before this one is
                // highlighted, so only one looks selected.
                Drawable items = btnCerrado.getBackground();
                deseleccionarBoton(items);
                items = btnAbierto.getBackground();
                seleccionarBoton(items);
                lugar = "Abierto";
                estadoBoton();
            }
        });

        btnCerrado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Drawable items = btnAbierto.getBackground();
                deseleccionarBoton(items);
                items = btnCerrado.getBackground();
                seleccionarBoton(items);
                lugar = "Cerrado";
                estadoBoton();
            }
        });

        sbNumeroPersonas.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progreso, boolean b) {

                // Move the label and the circle along with the thumb
                firstTouchX = sbNumeroPersonas.getX();
                // Turns the seek bar width, minus 80 pixels, into pixels per progress step over
                // 200 steps; for example, a width of 880 gives 800 / 200 = 4 pixels per step, so
                // progress 50 places the label 200 pixels right of the bar's x position.
                firstTouchX2 = (float) sbNumeroPersonas.getWidth() - 80;
                firstTouchX2 = firstTouchX2 / 200;
                float coor = firstTouchX + (progreso * firstTouchX2);
                tvNumeroPersonas.setX(coor);
                circuloTotal.setX(coor);

                // Round the guest count to the nearest multiple of 5
                if (progreso ==0) {
                    prog = "5";
                    numeroPersonas = 5;
                } else {
                    // Position 200 is left out here so it reaches the last branch and gets the
                    // "200+" label; for example, 7 takes the (progreso+3) branch and becomes 5,
                    // and 8 takes the (progreso+2) branch and becomes 10.
                    if (progreso % 5 == 0 && progreso != 200) {
                        prog = progreso+"";
                        numeroPersonas = progreso;
                    } else if ((progreso+1) % 5 == 0) {
                        prog = (progreso+1)+"";
                        numeroPersonas = progreso+1;
                    } else if ((progreso+2) % 5 == 0) {
                        prog = (progreso+2)+"";
                        numeroPersonas = progreso+2;
                    } else if ((progreso+3) % 5 == 0) {
                        prog = (progreso-2)+"";
                        numeroPersonas = progreso-2;
                    } else if ((progreso+4) % 5 == 0) {
                        prog = (progreso-1)+"";
                        numeroPersonas = progreso-1;
                    }else if(progreso==200){
                        prog=progreso+"+";
                        numeroPersonas = progreso;
                    }

                }

                tvNumeroPersonas.setText(prog);
                estadoBoton();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        lvGenerosBuscados.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition reads from the filtered adapter, so the position refers to the
                // visible suggestions, not the full genre list.
                String generoS = "" + lvGenerosBuscados.getItemAtPosition(i).toString();
                if (listGenero.size() == 0) {
                    listGenero.add(generoS);
                } else {
                    int agregar = 1;
                    // Compares without regard to case, so "Salsa" and "salsa" count as the same
                    // genre; the loop does not stop early but shows at most one toast, since
                    // duplicates never get into the list.
                    for (int j = 0; j <= listGenero.size() - 1; j++) {
                        if (listGenero.get(j).equalsIgnoreCase(generoS)) {
                            Toast.makeText(ArmarShowActivity.this, "El genero ya estaba seleccionado anteriormente", Toast.LENGTH_SHORT).show();
                            agregar = 0;
                        }
                    }

                    if (agregar == 1)
                        listGenero.add(generoS);
                }
                // A new adapter and a new three-column grid manager are created on every pick,
                // rather than notifying the existing adapter.
                RecyclerGenerosAdapter adapter = new RecyclerGenerosAdapter(listGenero, new AccionesAdapterGeneros());
                manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                rvGenerosSeleccionados.setLayoutManager(manager);
                rvGenerosSeleccionados.setAdapter(adapter);
                lvGenerosBuscados.setVisibility(View.GONE);
                // Clearing the query also runs the search watcher, which hides the suggestion list
                // again.
                etBusqueda.setText("");

                estadoBoton();
            }
        });

        btnElegirDireccion.setOnClickListener(v -> {
            // The extras tell the picker where it was opened from; its choice comes back in
            // onActivityResult under REQUEST.
            Intent intent = new Intent(ArmarShowActivity.this, MisDireccionesActivity.class);
            intent.putExtra("origen", "armarShowActivity");
            intent.putExtra("tipoShowArtista", true);
            startActivityForResult(intent, REQUEST);
            estadoBoton();
        });

        btnSolicitar.setOnClickListener(v -> {
            // The address is read from the text views at submit time, so it reflects the last
            // result the picker returned.
            direccion.put("direccion", tvDireccion.getText().toString());
            direccion.put("nombreEdificio", tvEdificio.getText().toString());
            direccion.put("infoVivienda", tvInfoVivienda.getText().toString());
            direccion.put("barrio", tvBarrio.getText().toString());
            direccion.put("latitud", latitud);
            direccion.put("longitud", longitud);

            SolicitudShow solicitudShow = new SolicitudShow();
            solicitudShow.nombreShow = etNombreShow.getText().toString();
            // Submit is only enabled when the selected type is not the "Tipo de Evento"
            // placeholder, so the text read here is a real type.
            solicitudShow.tipoEvento = tipoEvento.getSelectedItem().toString();
            solicitudShow.fechaShow = fechaShow;
            solicitudShow.detalleEvento = etDetalleShow.getText().toString();
            solicitudShow.direccion = direccion;
            solicitudShow.espacio = lugar;
            solicitudShow.invitados = numeroPersonas;
            solicitudShow.generos = listGenero;
            // Duration comes from fin; if no end time was chosen, both fields are sent as 0.
            solicitudShow.duracionHoras = horas;
            solicitudShow.duracionMinutos = minutos;

            // The progress bar is hidden again in solicitudEnviada() or fallaEnviando().
            aparecerProgressBar();
            presenter.enviarSolicitud(solicitudShow);

        });
    }

    private void calendario() {
        // Opens the date dialog; choosing a date triggers the start-time dialog and then the
        // end-time dialog, one after another.
        DialogoCalendarioShow calendarioShow = DialogoCalendarioShow.newInstance("ArmarShowActivity");
        calendarioShow.listener = new DialogoCalendarioShow.DialogoCalendarioShowListener() {
            @Override
            public void fechaReserva(Date fecha, String fechaParaEnviar) {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String fec = format.format(fecha) + "";
                // In the yyyy-MM-dd form, the day is the last two characters and the month is
                // characters 5 to 7.
                String dia = fec.substring(fec.length() - 2, fec.length());
                String mes = fec.substring(5, 7);
                ArmarShowActivity.this.fec = fecha;
                String cadena = "";
                // Turns the month number into a Spanish abbreviation; for example, month "03" with
                // day "07" gives "Mar 07". Any month outside 01 to 12 leaves the label empty.
                switch (mes) {
                    case "01":
                        cadena = "Ene" + " " + dia;
                        break;

                    case "02":
                        cadena = "Feb" + " " + dia;
                        break;

                    case "03":
                        cadena = "Mar" + " " + dia;
                        break;

                    case "04":
                        cadena = "Abr" + " " + dia;
                        break;

                    case "05":
                        cadena = "May" + " " + dia;
                        break;

                    case "06":
                        cadena = "Jun" + " " + dia;
                        break;

                    case "07":
                        cadena = "Jul" + " " + dia;
                        break;

                    case "08":
                        cadena = "Ago" + " " + dia;
                        break;

                    case "09":
                        cadena = "Sep" + " " + dia;
                        break;

                    case "10":
                        cadena = "Oct" + " " + dia;
                        break;

                    case "11":
                        cadena = "Nov" + " " + dia;
                        break;

                    case "12":
                        cadena = "Dic" + " " + dia;
                        break;
                }
                fechaR = cadena;
                fechaSeleccionada = fechaParaEnviar;
                // Moves straight to the start-time dialog once a date is chosen.
                inicio();
            }
        };

        calendarioShow.show(getSupportFragmentManager(), "DialogoCalendario");
    }

    private void inicio() {
        estadoBoton();
        // API level N and above use DialogoReloj; older devices use DialogoInicioFinPropuesta.
        // Both listeners do the same parsing and both then call fin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            DialogoReloj dialogoReloj = DialogoReloj.newInstance(2, fechaR, null);
            dialogoReloj.listener = s -> {
                DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                Date date;
                // The chosen time is added after the date and parsed as yyyy-MM-dd HH:mm:ss. If
                // parsing fails, fechaShow keeps its earlier value (null the first time), yet
                // horaInicio is still set and the end-time dialog still opens.
                String fecha = format1.format(fec) + " " + s;
                try {
                    date = format2.parse(fecha);
                    fechaShow = new Timestamp(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                horaInicio = s;
                fin(s);
            };
            dialogoReloj.show(getSupportFragmentManager(), "DialogoHora");
        } else {
            DialogoInicioFinPropuesta dialogoInicioShow = DialogoInicioFinPropuesta.newInstance(R.string.EligeHoraInicio, R.string.boton_siguiente, fechaR, null);
            dialogoInicioShow.listener = new DialogoInicioFinPropuesta.IDialogoPerfil() {
                @Override
                public void listo(String horaI) {
                    DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    Date date;
                    String fecha = format1.format(fec) + " " + horaI;
                    try {
                        date = format2.parse(fecha);
                        Timestamp timestamp = new Timestamp(date);
                        fechaShow = timestamp;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    horaInicio = horaI;
                    fin(horaI);
                }

                @Override
                public void regresar() {

                }
            };
            dialogoInicioShow.show(getSupportFragmentManager(), "DialogoTime");
        }
    }

    private void fin(String horaI) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The start time is passed to the end-time dialog as its third argument, alongside the
            // date label.
            DialogoReloj dialogoReloj = DialogoReloj.newInstance(2, fechaR, horaI);
            dialogoReloj.listener = s -> {

                String fechaHoraSeleccionada = fechaSeleccionada;
                int hI, hF;
                try {
                    // If the first two characters do not parse as an hour, as with a one-digit
                    // hour like "9:", it falls back to the first character alone.
                    hI = Integer.parseInt(horaInicio.substring(0, 2));
                } catch (Exception e) {
                    hI = Integer.parseInt(horaInicio.substring(0, 1));
                }

                try {
                    hF = Integer.parseInt(s.substring(0, 2));
                } catch (Exception e) {
                    hF = Integer.parseInt(s.substring(0, 1));
                }

                // Count the hours from start to end, wrapping past midnight
                int hC = 0;
                while (hI != hF) {
                    hC++;
                    hI++;
                    if (hI == 24) hI = 0;
                }
                hI = hC;

                // Takes the minutes from the fifth to third characters before the end, which
                // assumes the time ends in "mm:ss".
                int mI = Integer.parseInt(horaInicio.substring(horaInicio.length() - 5, horaInicio.length() - 3));
                int mF = Integer.parseInt(s.substring(s.length() - 5, s.length() - 3));
                int difM = 0, difH = hI;

                // Worked example: start 22:30, end 01:15. The loop counts 22→23→0→1, giving 3
                // hours; since 30 > 15, minutes become 60 − 15 = 45 and hours drop to 2, so the
                // result is 2 h 45 min. Equal times give 0 h 0 min, and the clamp keeps hours from
                // going below 0 when the hour count was already 0.
                if (mI < mF) {
                    difM = mF - mI;
                } else if (mI > mF) {
                    difM = 60 - (mI - mF);
                    difH--;
                    if (difH < 0) {
                        difH = 0;
                    }
                }

                minutos = difM;
                horas = difH;

                // Shows the date followed by "(HH:mm - HH:mm)", using the first five characters of
                // each time.
                fechaHoraSeleccionada += " (" + horaInicio.substring(0, 5) + " - " + s.substring(0, 5) + ")";
                etFechaShow.setText(fechaHoraSeleccionada);
                etFechaShow.setTextColor(Color.BLACK);
            };
            dialogoReloj.show(getSupportFragmentManager(), "DialogoHora");
        } else {
            // Same calculation as the branch above, for devices below API level N.
            DialogoInicioFinPropuesta dialogoInicioFinShow = DialogoInicioFinPropuesta.newInstance(R.string.EligeHoraFin, R.string.boton_siguiente, fechaR, horaI);
            dialogoInicioFinShow.listener = new DialogoInicioFinPropuesta.IDialogoPerfil() {
                @Override
                public void listo(String horaFin) {
                    String fechaHoraSeleccionada = fechaSeleccionada;
                    int hI, hF;
                    try {
                        hI = Integer.parseInt(horaInicio.substring(0, 2));
                    } catch (Exception e) {
                        hI = Integer.parseInt(horaInicio.substring(0, 1));
                    }

                    try {
                        hF = Integer.parseInt(horaFin.substring(0, 2));
                    } catch (Exception e) {
                        hF = Integer.parseInt(horaFin.substring(0, 1));
                    }

                    // Count the hours from start to end, wrapping past midnight
                    int hC = 0;
                    while (hI != hF) {
                        hC++;
                        hI++;
                        if (hI == 24) hI = 0;
                    }
                    hI = hC;

                    int mI = Integer.parseInt(horaInicio.substring(horaInicio.length() - 5, horaInicio.length() - 3));
                    int mF = Integer.parseInt(horaFin.substring(horaFin.length() - 5, horaFin.length() - 3));
                    int difM = 0, difH = hI;

                    if (mI < mF) {
                        difM = mF - mI;
                    } else if (mI > mF) {
                        difM = 60 - (mI - mF);
                        difH--;
                        if (difH < 0) {
                            difH = 0;
                        }
                    }

                    minutos = difM;
                    horas = difH;

                    fechaHoraSeleccionada += " (" + horaInicio.substring(0, 5) + " - " + horaFin.substring(0, 5) + ")";
                    etFechaShow.setText(fechaHoraSeleccionada);
                    etFechaShow.setTextColor(Color.BLACK);
                }

                @Override
                public void regresar() {

                }
            };
            dialogoInicioFinShow.show(getSupportFragmentManager(), "DialogoTime");
        }
    }

    /**
     * Submit is enabled only when name and details are not empty, an address was returned, at
     * least one genre is chosen, the spinner is off its "Tipo de Evento" placeholder, and a start
     * timestamp exists. The button's background is changed along with its enabled state.
     */
    private void estadoBoton() {
        // Reading the spinner's selected item assumes tipoShow has already given it an adapter.
        if (etDetalleShow.getText().toString().equalsIgnoreCase("") || etNombreShow.getText().toString().equalsIgnoreCase("") ||
                !enDir || listGenero.size() == 0 || tipoEvento.getSelectedItem().toString().equals("Tipo de Evento") || fechaShow == null) {
            Drawable items = btnSolicitar.getBackground();
            deseleccionarBoton(items);
            btnSolicitar.setEnabled(false);
        } else {
            Drawable items = btnSolicitar.getBackground();
            seleccionarBoton(items);
            btnSolicitar.setEnabled(true);
        }


    }

    /**
     * Gets remove requests from the genre chips; the position is an index into listGenero, which
     * the adapter shows directly.
     */
    private class AccionesAdapterGeneros implements RecyclerGenerosAdapter.IAdapterGeneros {
        @Override
        public void eliminarGenero(int posicion) {
            listGenero.remove(posicion);
            // Rebuilds the adapter and grid, in the same way the genre-click handler does after an
            // add.
            RecyclerGenerosAdapter adapter = new RecyclerGenerosAdapter(listGenero, new AccionesAdapterGeneros());
            manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rvGenerosSeleccionados.setLayoutManager(manager);
            rvGenerosSeleccionados.setAdapter(adapter);
        }
    }

    /**
     * Receives the presenter's results, fills the genre search list and the event-type spinner,
     * and reacts to the outcome of a submit.
     */
    private class AccionesArmarShow implements IArmarShowView {

        @Override
        public void mensaje(String mensaje) {

        }

        @Override
        public void generos(Recursos generos) {
            int k = 0, posicion = 0;
            // The first loop only counts the items, so k equals the list size; an empty list gives
            // an empty array and an adapter with no items.
            for (int j = 0; j <= generos.getLista().size() - 1; j++) {
                k++;
            }
            String[] paisArray = new String[k];
            for (int i = 0; i <= generos.getLista().size() - 1; i++) {
                paisArray[posicion] = (String) generos.getLista().get(i);
                posicion++;
            }
            // Replacing adapterGeneros allows the search watcher to filter it; the list stays
            // hidden until the user types.
            adapterGeneros = new ArrayAdapter<String>(ArmarShowActivity.this, R.layout.spinner_tipo_show_2, paisArray) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = view.findViewById(R.id.spinnerOpcionShow);
                    tv.setBackgroundResource(R.color.color_blanco);
                    return view;
                }
            };
            lvGenerosBuscados.setAdapter(adapterGeneros);
            lvGenerosBuscados.setVisibility(View.GONE);
        }

        @Override
        public void tipoShow(Recursos tipos) {
            int k = 0, posicion = 0;
            for (int j = 0; j <= tipos.getLista().size() - 1; j++) {
                k++;
            }
            String[] paisArray = new String[k];
            for (int i = 0; i <= tipos.getLista().size() - 1; i++) {
                paisArray[posicion] = (String) tipos.getLista().get(i);
                posicion++;
            }
            adapter = new ArrayAdapter<String>(ArmarShowActivity.this, R.layout.spinner_tipo_show_2, paisArray) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = view.findViewById(R.id.spinnerOpcionShow);
                    tv.setTextColor(Color.BLACK);
                    tv.setBackgroundResource(R.color.color_blanco);
                    return view;
                }
            };
            tipoEvento.setAdapter(adapter);
            // Re-selects the type chosen before this reload, so refreshing on resume does not
            // reset the spinner to its first item.
            tipoEvento.setSelection(itemSel);
            tipoEvento.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Stores the index so the next reload can restore it.
                    if (adapterView.getItemAtPosition(i) != null) {
                        itemSel = i;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        @Override
        public void solicitudEnviada() {
            desaparecerProgressBar();
            // On success, the dialog's button stops the presenter's listener and closes the
            // screen.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.boton_listo, R.string.solicitudArmarShow,
                    R.drawable.ic_mensaje, R.string.boton_listo, this1 ->{
                        presenter.stopListener();
                        finish();
                    });
        }

        @Override
        public void fallaEnviando() {
            desaparecerProgressBar();
            // On failure, the button's callback is empty, so the form keeps its values and can be
            // submitted again.
            mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.err_armando_show_titulo,
                    R.string.err_armando_show_descr, R.drawable.ic_btn_cancelar, R.string.reintentar, this1 ->{});
        }


        @Override
        public void errorInternet() {
            // Handled by the shared no-internet routine from BaseActivity.
            errorSinInternet();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the on-screen return arrow: stop the presenter's listener, then
        // finish.
        presenter.stopListener();
        finish();
    }
}
