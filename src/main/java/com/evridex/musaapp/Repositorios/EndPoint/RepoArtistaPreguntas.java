/*
 * Handles the question-and-answer part of an artist's profile. Unanswered questions sit in the
 * artist's preguntas subcollection with estado 0, highlighted answers are copied into
 * preguntasTop, and a Cloud Function call notifies the client who asked. Answering through
 * enviarRespuesta or preguntaTop sets estado to 1, which takes the question out of
 * cargarPreguntas' results. Each method builds an ordered path map and reports through the
 * caller's IProductionListener and TAG.
 */
package com.evridex.musaapp.Repositorios.EndPoint;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.Timestamp;
import com.evridex.musaapp.Modelos.Artista;
import com.evridex.musaapp.Modelos.ArtistaPreguntas;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseCloudFunctions;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseFireStoreDB;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseRegistro;
import com.evridex.musaapp.Repositorios.Proxy.FirebaseStorageDB;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class RepoArtistaPreguntas {

    private FirebaseFireStoreDB firebase;
    private FirebaseStorageDB fbStorage;
    private FirebaseRegistro fbRegistro;
    private FirebaseCloudFunctions functions;
    private Context activity;

    /**
     * The context must be an AppCompatActivity, or the cast for FirebaseRegistro throws
     * ClassCastException.
     */
    public RepoArtistaPreguntas(Context context) {
        this.activity = context;
        firebase = new FirebaseFireStoreDB(activity);
        fbStorage = new FirebaseStorageDB(activity);
        fbRegistro = new FirebaseRegistro((AppCompatActivity) context);
        functions = new FirebaseCloudFunctions(context);
    }

    public void cargarPreguntas(String uidArtista, IProductionListener iListener, String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uidArtista);
        donde.put("preguntas",null);
        // Filters on estado equal to the int 0; enviarRespuesta and preguntaTop set estado to 1,
        // so answered questions stop matching.
        firebase.consultarColeccionCampoEspecifico(donde,iListener,TAG,ArtistaPreguntas.class,"estado",0);
    }

    public void cargarPreguntasTop(String uidArtista, IProductionListener iListener, String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uidArtista);
        donde.put("preguntasTop",null);
        // Reads the whole preguntasTop subcollection, with no filter.
        firebase.consultarColeccion(donde,iListener,TAG,ArtistaPreguntas.class);
    }

    public void enviarRespuesta(String uidArtista, String uidDocumento, String respuesta, IProductionListener iListener, String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uidArtista);
        donde.put("preguntas",uidDocumento);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        datosV.put("respuesta",respuesta);
        // The answer and estado 1 are sent together, which drops the question from
        // cargarPreguntas.
        datosV.put("estado",1);
        firebase.modificarValor(donde,datosV,iListener,TAG,ArtistaPreguntas.class);
    }

    public void preguntaTop(String uidArtista, String uidDocumento, String pregunta, String respuesta, IProductionListener iListener, String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uidArtista);
        // Two writes follow. First a new auto-ID document in preguntasTop holding only pregunta
        // and respuesta, then the same answer-and-estado update that enviarRespuesta makes on the
        // original question.
        donde.put("preguntasTop",null);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        datosV.put("pregunta",pregunta);
        datosV.put("respuesta",respuesta);
        firebase.agregarDocumentoAutoID(donde,datosV,iListener,TAG,ArtistaPreguntas.class);

        //PASARLE
        LinkedHashMap<String,String> donde2 = new LinkedHashMap<>();
        donde2.put("artistas",uidArtista);
        donde2.put("preguntas",uidDocumento);
        LinkedHashMap<String,Object> datosV2 = new LinkedHashMap<>();
        datosV2.put("respuesta",respuesta);
        datosV2.put("estado",1);
        // Both writes go out one after the other without waiting, using the same listener and the
        // same TAG, so the listener can't tell their results apart by TAG.
        firebase.modificarValor(donde2,datosV2,iListener,TAG,ArtistaPreguntas.class);

    }

    public void eliminarPreguntaTop(String uidArtista, String uidDocumento, IProductionListener iListener, String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uidArtista);
        donde.put("preguntasTop",uidDocumento);
        // Deletes only the preguntasTop copy; the original in preguntas keeps its answer and
        // estado 1.
        firebase.borrarDocumento(donde,iListener,TAG,ArtistaPreguntas.class);
    }

    public void eliminarPregunta(String uidArtista, String uidDocumento, IProductionListener iListener, String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uidArtista);
        donde.put("preguntas",uidDocumento);
        firebase.borrarDocumento(donde,iListener,TAG,ArtistaPreguntas.class);
    }

    public void editarPreguntaTop(String uidArtista, String uidDocumento, String respuesta, IProductionListener iListener, String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uidArtista);
        donde.put("preguntasTop",uidDocumento);
        LinkedHashMap<String,Object> datosV = new LinkedHashMap<>();
        // Changes the answer on the preguntasTop copy only; the original question in preguntas
        // keeps the old respuesta.
        datosV.put("respuesta",respuesta);
        firebase.modificarValor(donde,datosV,iListener,TAG,ArtistaPreguntas.class);
    }

    public void enviarNotificacion(String uidMusico, String IdCliente,String pregunta, String respuesta, Artista mArtista, IProductionListener iListener, String TAG) {
        // The Timestamp wraps the current time and is converted straight back, so fechaCreacion is
        // the Date.toString() text in the device's default time zone, not a Firestore Timestamp.
        Timestamp fechaOpinion = new Timestamp(new Date());
        HashMap<String,Object> notificacion = new HashMap<>();
        // mArtista must be non-null; its photo URL and artistic name identify the sender.
        notificacion.put("urlFotoPerfil",mArtista.urlFotoPerfil);
        notificacion.put("nombre",mArtista.nombreArtistico);
        notificacion.put("fechaCreacion",fechaOpinion.toDate().toString());
        notificacion.put("subTipo",0);
        notificacion.put("tipo",5);
        notificacion.put("descripcion","El artista * ha respondido a la pregunta que hiciste en su perfil.");
        notificacion.put("tipoNotif",2);
        notificacion.put("titulo","Mensaje Recibido: Respuesta Artista");
        notificacion.put("idCliente",IdCliente);
        notificacion.put("nombreEvento","");
        notificacion.put("idMusico",uidMusico);
        notificacion.put("mensaje",respuesta);
        // idServicio carries the question text and mensaje the answer; the subTipo, tipo and
        // tipoNotif codes go to mandarNotificacion unchanged.
        notificacion.put("idServicio",pregunta);
        functions.mandarNotificacion(notificacion,iListener,TAG);
    }

    public void traerArtista(String uidArtistaF, IProductionListener iListener, String TAG) {
        LinkedHashMap<String,String> donde = new LinkedHashMap<>();
        donde.put("artistas",uidArtistaF);
        // Reads the artistas document for uidArtistaF, mapped to Artista.
        firebase.consultarDocumento(donde,iListener,TAG,Artista.class);
    }

    //LISTENERS
    public void stopListener(){
        // Only the Firestore proxy is stopped.
        firebase.stopListener();
    }
}
