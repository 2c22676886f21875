/*
 * Runs the video step of the pending-artist registration: the user records a video with the camera
 * app, it is uploaded through the presenter, and the artist data held in this fragment's arguments
 * is then submitted with the uploaded video's URL. Control goes from a permission check, to the
 * DialogoVideo confirmation, to a capture intent whose result stores videoUri. Finalizar then
 * starts the upload, and AccionesVista receives the presenter's progress, upload-done and
 * registration callbacks. videoUri is shared by the click handlers, onActivityResult and a
 * background polling thread that enables Finalizar once a video exists. The host must assign
 * listener before any back click or presenter callback that calls it.
 */
package com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Implementacion;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.google.firebase.storage.StorageReference;
import com.evridex.musaapp.Base.BaseFragment;
import com.evridex.musaapp.Componentes.DialogoVideo;
import com.evridex.musaapp.Modelos.Recursos;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IRegistrarArtistaPPresenter;
import com.evridex.musaapp.Presentacion.Login.RegistrarArtistaPendiente.Interfaces.IRegistrarArtistaPView;
import com.evridex.musaapp.R;

import java.util.ArrayList;

public class RegistrarVideoArtistaPFragment extends BaseFragment {
    private static final String TAG = "RegistrarVideo";

    private IRegistrarArtistaPPresenter registrarArtistaPresenter;
    private View vista;
    private Button btAtras;
    private ImageView btRegistrarTalento;

    /**
     * Assigned by the host after construction; every navigation in this screen goes through it, so
     * it must be non-null before clicks or presenter callbacks arrive.
     */
    public RegistrarVideoArtistaListener listener;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public static final int PERMISSION_CAMERA = 1;
    private TextView tvRecomendaciones;
    /**
     * Stays null until a capture returns RESULT_OK; revisarTalento, the Finalizar handler and the
     * polling thread all read it.
     */
    private Uri videoUri;
    private ImageView ivRegistrado;
    private Button btnFinalizar,btnCambiarVideo;
    private ProgressBar progressVideo;
    private TextView tvPorcentaje;
    private ConstraintLayout constraintLayout;
    /**
     * Both permission results are captured once in inicializar and are not updated anywhere else
     * in this class.
     */
    private int hasCameraPermission;
    private int hasMicrophonePermission;

    /**
     * Replaced on every progress callback from the upload; it stays null until the first one
     * arrives.
     */
    private StorageReference mStorageRef = null;

    /**
     * Identity of the current polling thread: a loop keeps running only while this field still
     * points at it. Clearing it in onPause, or replacing it on the next resume, makes an older
     * thread stop after its current 500 ms sleep.
     */
    private volatile Thread hiloForm;

    public RegistrarVideoArtistaPFragment() {
        // Required empty public constructor
    }


    public static RegistrarVideoArtistaPFragment newInstance(String nombreCompleto, String nombreArtistico,
                                                             String tipoDocumento, String documento, String correo,
                                                             String telefono,String youtube) {
        
        // These keys must match the ones read back in AccionesVista.videoSubido; a key that is
        // missing there reads as null.
        Bundle args = new Bundle();
        args.putString("nombreMusico", nombreCompleto);
        args.putString("nombreArtisticoArtista", nombreArtistico);
        args.putString("tipoDocumentoArtista", tipoDocumento);
        args.putString("documentoArtista" , documento);
        args.putString("correoArtista", correo);
        args.putString("telefonoArtista", telefono);
        args.putString("canalYoutube" , youtube);
        RegistrarVideoArtistaPFragment fragment = new RegistrarVideoArtistaPFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved until the upload has reported progress at least once.
        if(mStorageRef==null){
            return;
        }
        // The reference is kept as its string form, which onViewStateRestored later hands to
        // presenter.manejoActivity.
        outState.putString("reference", mStorageRef.toString());
    }

    @Override
    public void onViewStateRestored( Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Nothing is handed to the presenter unless a bundle holds a "reference" string; a reused
        // instance shown again gets no bundle.
        if(savedInstanceState==null){
            return;
        }
        String referencia = savedInstanceState.getString("reference");
        if(referencia==null){
            return;
        }
        // The presenter exists here because onCreateView, which builds it in inicializar, runs
        // before view state is restored.
        registrarArtistaPresenter.manejoActivity(referencia);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        super.onCreateView(inflater, container, savedInstanceState);
        vista = inflater.inflate(R.layout.fragment_registro_artista_registrar_talento, null, false);
        // Must run before escuhadores, which attaches listeners to the views that inicializar
        // looks up.
        inicializar();
        escuhadores();
        return vista;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts polling on each resume, since onPause cleared hiloForm and so ended the
        // previous loop.
        revisarForm();
        revisarTalento();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the polling loop; the thread sees the mismatch after its current sleep.
        hiloForm = null;
    }

    private void inicializar() {
        // A new presenter is created each time the view is created, and it reports back through
        // AccionesVista.
        registrarArtistaPresenter = new RegistrarArtistaPPresenter(getActivity(), new AccionesVista());
        // The back button lives in the host activity's layout, not in this fragment's view, so
        // setting its click listener replaces whatever listener was set on it before.
        btAtras = getActivity().findViewById(R.id.btn_atras_login);
        btRegistrarTalento = vista.findViewById(R.id.ivRegistrar);
        tvRecomendaciones = vista.findViewById(R.id.tvRecomendaciones);
        ivRegistrado = vista.findViewById(R.id.ivRegistrado);
        btnFinalizar = vista.findViewById(R.id.btnFinalizar);
        btnCambiarVideo = vista.findViewById(R.id.btnCambiarVideos);
        progressVideo = vista.findViewById(R.id.progress_video);
        tvPorcentaje = vista.findViewById(R.id.porcentaje_completado);
        constraintLayout = vista.findViewById(R.id.constraintLayout);
        hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        hasMicrophonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
    }

    private void revisarTalento() {
        if(videoUri !=null){
            btRegistrarTalento.setVisibility(View.GONE);
            ivRegistrado.setVisibility(View.VISIBLE);
        }else{
            btRegistrarTalento.setVisibility(View.VISIBLE);
            ivRegistrado.setVisibility(View.GONE);
        }
    }

    private void escuhadores() {
        btAtras.setOnClickListener(v -> listener.navegarReferencias());
        btRegistrarTalento.setOnClickListener(v->revisarPermisos());

        btnCambiarVideo.setOnClickListener(v-> revisarPermisos());

        // Finalizar is enabled only by the polling handler, and only while videoUri is non-null,
        // so the upload always starts with a recorded video. During the upload the back button is
        // switched to mostrarAviso, the action buttons are hidden, and the progress views are
        // shown.
        btnFinalizar.setOnClickListener(v -> {
            btAtras.setOnClickListener(v1 -> listener.mostrarAviso());
            listener.navegarAvisoSubida();
            btnFinalizar.setVisibility(View.GONE);
            btnCambiarVideo.setVisibility(View.GONE);
            progressVideo.setVisibility(View.VISIBLE);
            tvPorcentaje.setVisibility(View.VISIBLE);
            // Re-anchors the bottom of ivRegistrado to the top of the now-visible progress bar
            // with an 8 margin. The layout is cloned, changed and then applied back.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(R.id.ivRegistrado,ConstraintSet.BOTTOM,
                    R.id.progress_video,ConstraintSet.TOP,8);
            constraintSet.applyTo(constraintLayout);
            registrarArtistaPresenter.subirVideoArtista(videoUri);
        });
    }

    private void revisarPermisos() {
        // Recording needs both the camera and the microphone, so either one missing leads to a new
        // request for both.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED && hasMicrophonePermission == PackageManager.PERMISSION_GRANTED) {
            launchCameraDialog();
        } else {
            // Uses the fragment's requestPermissions, so the answer arrives in this fragment's
            // onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, PERMISSION_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CAMERA) {
            Log.d(TAG, "onRequestPermissionsResult: grantResults: " + grantResults.toString());
            Log.d(TAG, "onRequestPermissionsResult: GRANTED: " + PackageManager.PERMISSION_GRANTED);
            // Index 0 is CAMERA and index 1 is RECORD_AUDIO, matching the order of the request
            // array.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                launchCameraDialog();
            } else {
                // On refusal, a one-button dialog is shown whose button runs the permission check
                // again.
                mostrarDialogoUnBtn(R.drawable.ic_fondo_plateado, R.string.permisos_requeridos, R.string.permisos_requeridos_descr, R.drawable.ic_btn_cancelar, R.string.reintentar, v -> revisarPermisos());
            }
        }
    }

    private void launchCameraDialog() {
        DialogoVideo dialogoVideo = DialogoVideo.newInstance();
        // The camera is launched only when the user confirms in the dialog. If no app resolves the
        // capture intent, nothing happens.
        dialogoVideo.listener = () -> {
            Intent intentCamera = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (intentCamera.resolveActivity(getActivity().getPackageManager()) != null) {
                // Request code 1125 is the one onActivityResult checks before reading the video.
                startActivityForResult(intentCamera, 1125);
            }
        };
        dialogoVideo.show(getFragmentManager(), "Dialogo Video");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves videoUri and the views unchanged.
        if (requestCode == 1125 && resultCode == Activity.RESULT_OK) {
            videoUri = data.getData();
            btRegistrarTalento.setVisibility(View.GONE);
            btnCambiarVideo.setVisibility(View.VISIBLE);
            ivRegistrado.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point for the host to stop the upload through the presenter.
     */
    public void pararDescarga(){
        registrarArtistaPresenter.pararDescargaVideo();
    }

    /**
     * Same presenter call as the restore path in onViewStateRestored, but with a reference string
     * supplied by the caller.
     */
    public void retaurarVideo(String referencia){
        registrarArtistaPresenter.manejoActivity(referencia);
    }

    /**
     * Presenter callbacks for this screen; listaCiudades and listaBancos are left empty because
     * this step shows neither list.
     */
    private class AccionesVista implements IRegistrarArtistaPView {
        @Override
        public void listaCiudades(Recursos recursos) {

        }

        @Override
        public void listaBancos(Recursos recursos) {

        }

        @Override
        public void errorInternet() {
            desaparecerProgressBar();
            showDialogNoInternet();
        }

        @Override
        public void videoSubido(String urlVideo) {
            // The progress indicator covers the second step, in which the artist record is created
            // with the uploaded video's URL.
            aparecerProgressBar();
            registrarArtistaPresenter.registrarArtistaParaAprobacion(getArguments().getString("nombreMusico"),
                    getArguments().getString("nombreArtisticoArtista"), getArguments().getString("tipoDocumentoArtista"),
                    getArguments().getString("documentoArtista"), getArguments().getString("correoArtista"),
                    urlVideo, getArguments().getString("telefonoArtista"), getArguments().getString("canalYoutube"));

        }

        @Override
        public void videoCargando(ArrayList<Object> datos) {
            // The list holds the StorageReference at index 0 and the percentage as an Integer at
            // index 1. For example, 42 shows "42%" and sets the bar to 42.
            mStorageRef = (StorageReference) datos.get(0);
            Integer porcentaje = (Integer) datos.get(1);
            String pCompletado = porcentaje+"%";
            tvPorcentaje.setText(pCompletado);
            progressVideo.setProgress(porcentaje);
        }

        @Override
        public void artistaPendienteAgregado() {
            // On success the progress is hidden and the host moves to the approval-status screen.
            desaparecerProgressBar();
            Log.d(TAG, "artistaPendienteAgregado: ");
            listener.navegarEstadoAprobacion();
        }

        @Override
        public void errorAgregandoArtistaPendiente() {
            // On failure only the progress is hidden, and the user stays on this screen.
            desaparecerProgressBar();
            Log.d(TAG, "errorAgregandoArtistaPendiente: ");
        }
    }

    /**
     * The handler is created on the calling thread; onResume calls this on the main thread, so the
     * view changes run there. A background loop posts "form" when a video exists and "formInc"
     * when none does, every 500 ms, until the fragment is paused or no longer added.
     */
    public void revisarForm(){
        Handler handler = new Handler(msg -> {
            if(isAdded()){
                // Messages are told apart by which key is present: "form" enables Finalizar with
                // the 75 color, "formInc" disables it with the 20 color. Anything else, or a
                // message that arrives while the fragment is detached, returns false.
                if (msg.getData().getString("form") != null) {
                    btnFinalizar.setEnabled(true);
                    Drawable ll = btnFinalizar.getBackground();
                    // The background is colored according to its Drawable subclass, because each
                    // type sets its color differently; any other type keeps its current color.
                    if (ll instanceof ShapeDrawable) {
                        ((ShapeDrawable) ll).getPaint().setColor(getResources().getColor(R.color.color_negro_al_75));
                    }else if(ll instanceof GradientDrawable){
                        ((GradientDrawable) ll).setColor(getResources().getColor(R.color.color_negro_al_75));
                    } else if (ll instanceof ColorDrawable) {
                        ((ColorDrawable) ll).setColor(getResources().getColor(R.color.color_negro_al_75));
                    }
                    return true;
                } else if(msg.getData().getString("formInc") != null){
                    btnFinalizar.setEnabled(false);
                    // While there is no video, btnCambiarVideo is hidden again on every tick.
                    btnCambiarVideo.setVisibility(View.GONE);

                    Drawable ll = btnFinalizar.getBackground();
                    if (ll instanceof ShapeDrawable) {
                        ((ShapeDrawable) ll).getPaint().setColor(getResources().getColor(R.color.color_negro_al_20));
                    }else if(ll instanceof GradientDrawable){
                        ((GradientDrawable) ll).setColor(getResources().getColor(R.color.color_negro_al_20));
                    } else if (ll instanceof ColorDrawable) {
                        ((ColorDrawable) ll).setColor(getResources().getColor(R.color.color_negro_al_20));
                    }
                    return true;
                }
            }
            return false;
        });
        hiloForm = new Thread(() -> {
            while (this.isAdded() && hiloForm == Thread.currentThread()) {
                try {
                    // The sleep comes before the check, so the first message arrives about 500 ms
                    // after onResume.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The presence of a recorded video is the only thing that makes the form valid.
                boolean formValido = videoUri != null;
                if (formValido) {
                    Bundle datos = new Bundle();
                    datos.putString("form", "activar");
                    Message msg = handler.obtainMessage();
                    msg.setData(datos);
                    handler.sendMessage(msg);
                } else {
                    Bundle datos = new Bundle();
                    datos.putString("formInc", "desactivar");
                    Message msg = handler.obtainMessage();
                    msg.setData(datos);
                    handler.sendMessage(msg);
                }
            }
        });
        hiloForm.start();
    }

    public interface RegistrarVideoArtistaListener{
        void navegarReferencias();
        void navegarEstadoAprobacion();
        void navegarAvisoSubida();
        void mostrarAviso();
        void referenciaFBS(String referencia);
    }

}
