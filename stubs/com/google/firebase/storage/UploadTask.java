// Stand-in for com.google.firebase.storage.UploadTask (firebase-storage, not served): an upload
// into the in-memory object store, sent in chunks on the main looper so that progress listeners
// see it advance; it can be paused, resumed and cancelled until the last chunk lands.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    /**
     * Every upload, whatever its size, is reported in at most four equal steps on the main looper,
     * unlike Firebase, whose progress follows the bytes actually sent.
     */
    private static final int TROZOS = 4;

    private final FirebaseStorage storage;
    final String ruta;
    private final byte[] datos;
    private final Exception error;
    private final TaskCompletionSource<TaskSnapshot> fuente = new TaskCompletionSource<>();
    private final Task<TaskSnapshot> tarea = fuente.getTask();
    private final List<OnProgressListener<? super TaskSnapshot>> progreso = new ArrayList<>();
    private long enviados;
    private boolean pausada;
    private boolean programada;

    UploadTask(FirebaseStorage storage, String ruta, byte[] datos, Exception error) {
        this.storage = storage;
        this.ruta = ruta;
        this.datos = datos;
        this.error = error;
    }

    void empezar() {
        if (error != null) {
            fuente.setException(error);
            return;
        }
        synchronized (storage) {
            storage.activas.add(this);
        }
        programar();
    }

    private synchronized void programar() {
        if (programada || pausada || tarea.isComplete()) {
            return;
        }
        programada = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                avanzar();
            }
        });
    }

    private void avanzar() {
        List<OnProgressListener<? super TaskSnapshot>> avisar;
        TaskSnapshot instante;
        boolean fin;
        synchronized (this) {
            programada = false;
            if (pausada || tarea.isComplete()) {
                return;
            }
            long trozo = Math.max(1, (datos.length + TROZOS - 1) / TROZOS);
            enviados = Math.min(datos.length, enviados + trozo);
            instante = new TaskSnapshot(enviados, datos.length);
            avisar = new ArrayList<>(progreso);
            fin = enviados >= datos.length;
        }
        for (OnProgressListener<? super TaskSnapshot> l : avisar) {
            l.onProgress(instante);
        }
        if (fin) {
            synchronized (storage) {
                storage.guardar(ruta, datos);
                storage.activas.remove(this);
            }
            fuente.trySetResult(instante);
        } else {
            programar();
        }
    }

    public synchronized boolean pause() {
        if (tarea.isComplete() || pausada) {
            return false;
        }
        pausada = true;
        return true;
    }

    public boolean resume() {
        synchronized (this) {
            if (!pausada) {
                return false;
            }
            pausada = false;
        }
        programar();
        return true;
    }

    /**
     * Cancelling fails the task with a plain Exception, so isCanceled stays false and canceled
     * listeners never run, unlike Firebase, where a cancelled upload reports isCanceled as true.
     */
    public boolean cancel() {
        synchronized (storage) {
            storage.activas.remove(this);
        }
        return fuente.trySetException(new Exception("The operation was cancelled."));
    }

    /**
     * Only this overload exists and listeners are never removed, unlike Firebase, which also takes
     * an executor or an activity and offers removeOnProgressListener.
     */
    public synchronized UploadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progreso.add(listener);
        return this;
    }

    /**
     * This snapshot gives only the two byte counts, unlike Firebase's, which also offers the
     * metadata, the task and the storage reference.
     */
    public class TaskSnapshot {
        private final long transferidos;
        private final long total;

        TaskSnapshot(long transferidos, long total) {
            this.transferidos = transferidos;
            this.total = total;
        }

        public long getBytesTransferred() {
            return transferidos;
        }

        public long getTotalByteCount() {
            return total;
        }
    }

    // ---- Task: lo resuelve la fuente interna ----

    @Override
    public boolean isComplete() {
        return tarea.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return tarea.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return tarea.isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return tarea.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> clase) throws X {
        return tarea.getResult(clase);
    }

    @Override
    public Exception getException() {
        return tarea.getException();
    }

    @Override
    public UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> l) {
        tarea.addOnSuccessListener(l);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Executor e, OnSuccessListener<? super TaskSnapshot> l) {
        tarea.addOnSuccessListener(e, l);
        return this;
    }

    @Override
    public UploadTask addOnSuccessListener(Activity a, OnSuccessListener<? super TaskSnapshot> l) {
        tarea.addOnSuccessListener(a, l);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(OnFailureListener l) {
        tarea.addOnFailureListener(l);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Executor e, OnFailureListener l) {
        tarea.addOnFailureListener(e, l);
        return this;
    }

    @Override
    public UploadTask addOnFailureListener(Activity a, OnFailureListener l) {
        tarea.addOnFailureListener(a, l);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> l) {
        tarea.addOnCompleteListener(l);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(Executor e, OnCompleteListener<TaskSnapshot> l) {
        tarea.addOnCompleteListener(e, l);
        return this;
    }

    @Override
    public UploadTask addOnCompleteListener(Activity a, OnCompleteListener<TaskSnapshot> l) {
        tarea.addOnCompleteListener(a, l);
        return this;
    }

    @Override
    public UploadTask addOnCanceledListener(OnCanceledListener l) {
        tarea.addOnCanceledListener(l);
        return this;
    }

    @Override
    public UploadTask addOnCanceledListener(Executor e, OnCanceledListener l) {
        tarea.addOnCanceledListener(e, l);
        return this;
    }

    @Override
    public UploadTask addOnCanceledListener(Activity a, OnCanceledListener l) {
        tarea.addOnCanceledListener(a, l);
        return this;
    }

    @Override
    public <R> Task<R> continueWith(Continuation<TaskSnapshot, R> c) {
        return tarea.continueWith(c);
    }

    @Override
    public <R> Task<R> continueWith(Executor e, Continuation<TaskSnapshot, R> c) {
        return tarea.continueWith(e, c);
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> c) {
        return tarea.continueWithTask(c);
    }

    @Override
    public <R> Task<R> continueWithTask(Executor e, Continuation<TaskSnapshot, Task<R>> c) {
        return tarea.continueWithTask(e, c);
    }

    @Override
    public <R> Task<R> onSuccessTask(SuccessContinuation<TaskSnapshot, R> c) {
        return tarea.onSuccessTask(c);
    }

    @Override
    public <R> Task<R> onSuccessTask(Executor e, SuccessContinuation<TaskSnapshot, R> c) {
        return tarea.onSuccessTask(e, c);
    }
}
