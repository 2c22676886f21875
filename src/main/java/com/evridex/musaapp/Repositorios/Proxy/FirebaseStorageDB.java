/*
 * Uploads images and audio to Firebase Storage and resolves their download URLs, reporting through
 * IProductionListener. Storage paths are built from an ordered map: each key, and its value if
 * non-null, becomes a path segment, stopping at the first null value. The trailing slash is then
 * dropped and an extension added. subirFoto uploads a JPEG and then calls urlDescarga on the same
 * map. The uploadTask field holds the one file upload that subirVideo starts and that
 * solucionActivity, pararVideo and pausarVideo later act on.
 */
package com.evridex.musaapp.Repositorios.Proxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseStorageDB extends BaseProxy {

    /**
     * The default FirebaseStorage instance; every reference here starts from its root.
     */
    private FirebaseStorage storage;
    private ArrayList<String> url = new ArrayList<String>();
    private String TAG="FirebaseStorageDB";
    private StorageReference mStorage = null;
    /**
     * Set only by subirVideo and never cleared. Once set, later subirVideo calls resume this task
     * instead of starting a new upload.
     */
    private UploadTask uploadTask;
    private boolean mSaved;


    public FirebaseStorageDB(Context context) {
        super(context);
        this.context= context;
        storage= FirebaseStorage.getInstance();
    }

    /**
     * Decodes the image at uri into a bitmap and re-encodes it as JPEG before upload. rutaStorage
     * must iterate in a fixed order, such as a LinkedHashMap, because the path follows iteration
     * order and urlDescarga rebuilds the same path from the same map. Upload failure reports
     * "uploadError".
     */
    public void subirFoto(final Map<String,String> rutaStorage, final Uri uri,final IProductionListener productionListener,final String evento){
        if(!conexionInternet()){
            fallaSincronica(productionListener,"NoInternet");

            return;
        }
        try {
            if(!conexionInternet()){
                fallaSincronica(productionListener,"NoInternet");
                return;
            }

            //Creacion referencia raiz al storage
            StorageReference referenciaFoto = storage.getReference();
            //Creacion ruta para crear la imagen
            String rutaFinal="";
            // Example: {"usuarios":"abc","perfil":null} builds "usuarios/abc/perfil/", which
            // becomes "usuarios/abc/perfil.jpeg". Entries after the first null value are ignored.
            // An empty map makes the substring below throw, so at least one entry is required.
            for (Map.Entry<String, String> entrada: rutaStorage.entrySet()) {
                rutaFinal+=entrada.getKey()+"/";
                if(entrada.getValue()!=null){
                    rutaFinal+=entrada.getValue()+"/";
                }else break;

            }
            // Drops the trailing slash so the extension attaches directly to the last segment.
            rutaFinal = rutaFinal.substring(0, rutaFinal.length() - 1);
            rutaFinal+=".jpeg";

            StorageReference storageReference = referenciaFoto.child(rutaFinal);
            //Permite que la foto se convierta en un bitmap
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            //Se crea un flujo de bytes
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            //Se comprime el bit map
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,baos);
            // JPEG at quality 100, so the stored file is a re-encoded copy, not the original
            // bytes.
            byte[] datos = baos.toByteArray();
            //Se sube la foto
            UploadTask uploadTask = storageReference.putBytes(datos);
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // Handle unsuccessful uploads
                    fallaSincronica(productionListener,"uploadError");

                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    // Reuses the same map so the URL lookup targets exactly the path just written,
                    // .jpeg included.
                    urlDescarga(rutaStorage,productionListener,evento);

                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Obtener url de descarga de una foto de Firebase Storage
     */
    public void urlDescarga(Map<String, String> rutaStorage, final IProductionListener productionListener, final String evento){
        // Rebuilds the subirFoto path and resolves it. The result reaches exito as a Uri under
        // evento.
        if(!conexionInternet()){
            fallaSincronica(productionListener,"NoInternet");
            return;
        }
        StorageReference storageReference = storage.getReference();
        String rutaFinal="";
        for (Map.Entry<String, String> entrada: rutaStorage.entrySet()) {
            rutaFinal+=entrada.getKey()+"/";
            if(entrada.getValue()!=null){
                rutaFinal+=entrada.getValue()+"/";
            }else break;

        }
        rutaFinal = rutaFinal.substring(0, rutaFinal.length() - 1);
        rutaFinal+=".jpeg";
        Task t= storageReference.child(rutaFinal).getDownloadUrl()
                .addOnSuccessListener(new OnSuccessListener<Uri>() {
                    @Override
                    public void onSuccess(Uri uri) {
                        productionListener.exito(evento,uri);
                    }
                });
    }

    /**
     * Resolves each name under the fixed prefix aplicacion/promociones. An empty input list is
     * answered at once with an empty list.
     */
    public void descargarFotos(ArrayList<String> urls, final IProductionListener iProductionListener, final String evento){
        if(!conexionInternet()){
            fallaSincronica(iProductionListener,"NoInternet");
            return;
        }
        StorageReference storageReference = storage.getReference();
        final ArrayList<String> url = new ArrayList<>();
        // Each name gets its own download URL request. URLs are appended as responses arrive, so
        // their order need not match urls, and the list is delivered once all have arrived. No
        // extension is appended to these paths.
        for (String stturl:urls) {
            Log.e("URL_DALE", stturl);
            Map<String, String> tst = new LinkedHashMap<>();

            // LinkedHashMap keeps "aplicacion" first, so a name "x.png" yields
            // "aplicacion/promociones/x.png/", trimmed to "aplicacion/promociones/x.png".
            tst.put("aplicacion", "promociones");
            tst.put(stturl, null);
            String rutaFinal="";
            for (Map.Entry<String, String> entrada: tst.entrySet()) {
                rutaFinal+=entrada.getKey()+"/";
                if(entrada.getValue()!=null){
                   rutaFinal+=entrada.getValue()+"/";
                }else break;

            }
            rutaFinal = rutaFinal.substring(0, rutaFinal.length() - 1);
            Log.e("FINALL", rutaFinal);

            Task t= storageReference.child(rutaFinal).getDownloadUrl()
                    .addOnSuccessListener(new OnSuccessListener<Uri>() {
                        @Override
                        public void onSuccess(Uri uri) {
                            String url2 = uri.toString();
                            url.add(url2);
                            Log.e("URL_Storage", url.get(0));
                            // Completion is judged by count alone. A duplicate name counts twice.
                            // If any lookup fails, falla fires for it and the count can never
                            // reach urls.size(), so exito is not sent.
                            if (url.size() == urls.size()) iProductionListener.exito(evento, url);
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            iProductionListener.falla(evento);
                        }
                    });
        }
        // With no names, no callback would ever fire, so the empty result is sent here.
        if (urls.isEmpty()) iProductionListener.exito(evento, url);
    }


    /**
     * Uses the same path rule with ".mp3" and uploads the file directly from uri. Progress goes to
     * actualizacion as [reference, percent], and the final download URL goes to exito as a String.
     */
    public void subirVideo(Map<String,String> rutaStorage, final Uri uri, final IProductionListener productionListener, final String evento){
        String rutaFinal="";
        for (Map.Entry<String, String> entrada: rutaStorage.entrySet()) {
            rutaFinal+=entrada.getKey()+"/";
            if(entrada.getValue()!=null){
                rutaFinal+=entrada.getValue()+"/";
            }else break;

        }
        rutaFinal = rutaFinal.substring(0, rutaFinal.length() - 1);
        rutaFinal+=".mp3";

        final StorageReference referenciaVideo=storage.getReference().child(rutaFinal);
        if(uploadTask==null){
            uploadTask= referenciaVideo.putFile(uri);

            uploadTask.addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(@NonNull UploadTask.TaskSnapshot taskSnapshot) {
                    // Example: 512 of 2048 bytes transferred gives 512*100.0/2048 = 25.
                    int porcentaje= (int)(taskSnapshot.getBytesTransferred()*100.0/taskSnapshot.getTotalByteCount());

                    ArrayList<Object> paquete= new ArrayList<Object>();
                    paquete.add(referenciaVideo);
                    paquete.add(porcentaje);

                    productionListener.actualizacion(evento,paquete);


                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // Handle unsuccessful uploads
                    productionListener.falla(evento);

                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    // Handle successful uploads on complete

                }
            });

            // After the upload ends, the download URL is requested. For one failed upload, falla
            // can arrive more than once: from the failure listener, here, and from the completion
            // listener below.
            Task<Uri> urlTask = uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                    if (!task.isSuccessful()) {
                        productionListener.falla(evento);
                    }

                    // Continue with the task to get the download URL
                    return referenciaVideo.getDownloadUrl();
                }
            }).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(@NonNull Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri downloadUri = task.getResult();
                        productionListener.exito(evento,downloadUri.toString());
                    } else {
                        // Handle failures
                        productionListener.falla(evento);
                    }
                }
            });
        }
        else{
            // An upload already exists, so it is resumed; the path and uri of this call are not
            // used.
            uploadTask.resume();
        }

    }

    /**
     * Attaches progress reporting to an active upload found through a reference rebuilt from a
     * Storage URL. Only the first active task is used. It does nothing when this instance never
     * started an upload or url is null.
     */
    public void solucionActivity(String url, final IProductionListener productionListener, final String evento){
        if(uploadTask==null){
            return ;
        }

        if(url==null){
            return;
        }

        mStorage= FirebaseStorage.getInstance().getReferenceFromUrl(url);
        //List de los elementos que se estan subiendo
        List<UploadTask> listaTareas= mStorage.getActiveUploadTasks();
        if(listaTareas.size()>0){
            UploadTask tareaSubida= listaTareas.get(0);
            tareaSubida.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                }
            }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(@NonNull UploadTask.TaskSnapshot taskSnapshot) {
                    int porcentaje= (int)(taskSnapshot.getBytesTransferred()*100.0/taskSnapshot.getTotalByteCount());

                    ArrayList<Object> paquete= new ArrayList<Object>();
                    paquete.add(mStorage);
                    paquete.add(porcentaje);

                    productionListener.actualizacion(evento,paquete);
                    productionListener.actualizacion(evento,paquete);
                }
            });
        }

    }
    /**
     * Cancels the current upload; the cancelled task stays in the field.
     */
    public void pararVideo(){
        if(uploadTask==null){
            return ;
        }
        if(uploadTask!=null){
            uploadTask.cancel();
        }
    }

    /**
     * true resumes the current upload and false pauses it.
     */
    public void pausarVideo(boolean reanudar){
        if(uploadTask==null){
            return ;
        }
        if(uploadTask!=null){
            if(reanudar){
                uploadTask.resume();
            }
            else{
                uploadTask.pause();
            }
        }
    }

}
