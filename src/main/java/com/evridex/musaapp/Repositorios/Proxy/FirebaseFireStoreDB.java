package com.evridex.musaapp.Repositorios.Proxy;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.evridex.musaapp.Base.BaseModel;
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener;

import java.util.ArrayList;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Clase proxy para acceso a FireBase FireStore.
 */

public class FirebaseFireStoreDB extends BaseProxy {

    private FirebaseFirestore firebase;
    /**
     * Receives the ID of every document delivered by any query or listener event and is never
     * cleared here. Repeated snapshots add the same IDs again.
     */
    private ArrayList<String> documentos =new ArrayList<>();
    /**
     * Written by the query and write callbacks and reset by the waiter thread from
     * esperaRespuestaDB; it is the only link between the two sides.
     */
    private volatile Boolean llego=false;
    /**
     * Holds the registration from the most recent query. Earlier ones are kept in registros, so
     * stopListener detaches them all.
     */
    private ListenerRegistration lr=null;
    private ArrayList<ListenerRegistration> registros = new ArrayList<>();

    private enum constantesDB {
        documentos, colecciones, campos;
    }

    public FirebaseFireStoreDB(Context c){
        super(c);
        this.context=c;
        firebase=FirebaseFirestore.getInstance();
    }

    /**
     * Función para actualizar uno o varios campos de un documento.
     * @param ruta: mapa con las partes que componen la ruta.
     *               Dominio the pagina=nombre de la coleccion=identificador unico del documento, nombre del del campo a actualizar.
     *      Ejem: Map<String,String> map = new HashMap<>();
                  map.put("url", "/musa");
                  map.put("/coleccion1",null);
                  map.put("ID",null);
                  map.put("Etiqueta",null);
     * @param datos: mapa con los datos a actualizar.
                    Ej. Map<String, Object> infoMap = new HashMap<>();
                        infoMap.put("Nombre","Prueba");
                        infoMap.put("Edad",50);
                        infoMap.put("Foto",url);
     * @param Cliente: interface de comunicacion sincrona.
     * @param Etiqueta: identificador de respuesta.
     * @param valorActualizar: constante con el valor a actualizar.
     */
    public <T extends BaseModel> void modificarValor(Map<String,String> ruta, Map<String,Object> datos, final IProductionListener Cliente, final String Etiqueta, final Object valorActualizar) {
        // When offline, the caller only gets the "NoInternet" failure, and no waiter thread is
        // started.
        if (!conexionInternet()) {
            fallaSincronica(Cliente, "NoInternet");
            return;
        }
        //Habilito el que va a esperar que lleguen los datos por parte del consultar (debe escuchar el amnual)
        esperaRespuestaDB(constantesDB.documentos);

        // Builds the path from the map in its iteration order. Each key is appended, then its
        // value, until the first null value; entries after that are ignored.
        // ("usuarios","u1"),("tareas","t9") gives "usuarios/u1/tareas/t9". The map must iterate in
        // path order, as a LinkedHashMap does; a HashMap's order is unspecified.
        String url = "";
        for (Map.Entry<String, String> entry : ruta.entrySet()) {
            url += entry.getKey() + "/";
            if (entry.getValue() == null) {
                break;
            }
            url += entry.getValue() + "/";
        }
        // Drops the trailing slash. An empty map leaves url as "", and substring(0, -1) then
        // throws StringIndexOutOfBoundsException.
        String direccion = url.substring(0, url.length() - 1);

        // document() needs an even number of segments, so the path must end on a value, not on a
        // key whose value is null. update() fails on a document that does not exist; it never
        // creates one.
        firebase.document(direccion).update(datos)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // valorActualizar is handed back unchanged; it is not read from the
                        // database.
                        Cliente.exito(Etiqueta, valorActualizar);
                        llego=true;
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        //acá falta saber cual fue el error para asi enviar un mensaje acorde.
                        Cliente.falla(Etiqueta);
                        llego=true;
                    }
                });

    }

    /**
     * Función para agregar
     * @param ruta: mapa con las partes que componen la ruta.
     *               Dominio the pagina=nombre de la coleccion.
     * @param datos: mapa con los datos del nuevo documento.
                    Ej. Map<String, Object> infoMap = new HashMap<>();
                        infoMap.put("Nombre","Prueba");
                        infoMap.put("Edad",50);
                        infoMap.put("Foto",url);
     * @param Cliente: interface de comunicacion sincrona.
     * @param Etiqueta: identificador de respuesta.
     */
    public <T extends BaseModel> void agregarDocumentoAutoID(Map<String, String> ruta, final Map<String, Object> datos, final IProductionListener Cliente, final String Etiqueta, final Object valorActualizar) {
        if (!conexionInternet()) {
            fallaSincronica(Cliente, "NoInternet");
            return;
        }
        // The write callbacks set llego, which releases this waiter.
        esperaRespuestaDB(constantesDB.documentos);

        String url = "";
        for (Map.Entry<String, String> entry : ruta.entrySet()) {
            url += entry.getKey() + "/";
            if (entry.getValue() == null) {
                break;
            }
            url += entry.getValue() + "/";
        }

        String direccion = url.substring(0, url.length() - 1);

        // collection() needs an odd number of segments, so the path must end on a key with a null
        // value. ("usuarios","u1"),("tareas",null) gives "usuarios/u1/tareas". add() creates a
        // document with a generated ID.
        firebase.collection(direccion).add(datos)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        // The generated ID is only logged. The caller receives valorActualizar
                        // either way, never the ID.
                        if (documentReference != null){
                            String uid= documentReference.getId();
                            Log.e("ID",uid);
                            Cliente.exito(Etiqueta, valorActualizar);
                        }else{
                            Cliente.exito(Etiqueta, valorActualizar);
                        }
                        llego=true;
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        //acá falta saber cual fue el error para asi enviar un mensaje acorde.
                        Cliente.falla(Etiqueta);
                        llego=true;
                    }
                });

    }

    /**
     * Función para agregar
     * @param ruta: mapa con las partes que componen la ruta.
     *               Dominio the pagina=nombre de la coleccion=identificador unico del documento.
     * @param datos: mapa con los datos del nuevo documento.
                    Ej. Map<String, Object> infoMap = new HashMap<>();
                        infoMap.put("Nombre","Prueba");
                        infoMap.put("Edad",50);
                        infoMap.put("Foto",url);
     * @param Cliente: interface de comunicacion sincrona.
     * @param Etiqueta: identificador de respuesta.
     */
    public <T extends BaseModel> void agregarDocumento(Map<String,String> ruta, Map<String,Object> datos, final IProductionListener Cliente, final String Etiqueta, final Object valorActualizar) {
        if (!conexionInternet()) {
            fallaSincronica(Cliente, "NoInternet");
            return;
        }
        esperaRespuestaDB(constantesDB.documentos);

        String url = "";
        for (Map.Entry<String, String> entry : ruta.entrySet()) {
            url += entry.getKey() + "/";
            if (entry.getValue() == null) {
                break;
            }
            url += entry.getValue() + "/";
        }
        String direccion =url.substring(0, url.length() - 1);

        // set() creates the document or replaces it entirely with datos; fields not present in
        // datos are removed.
        firebase.document(direccion).set(datos)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Cliente.exito(Etiqueta, valorActualizar);
                        llego=true;
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        //acá falta saber cual fue el error para asi enviar un mensaje acorde.
                        Cliente.falla(Etiqueta);
                        llego=true;
                    }
                });

    }

    /**
     * Función para eliminar
     * @param ruta: mapa con las partes que componen la ruta.
     *               Dominio the pagina=nombre de la coleccion=identificador unico del documento.
     * @param Cliente: interface de comunicacion sincrona.
     * @param Etiqueta: identificador de respuesta.
     * @param valorActualizar: constante con el valor a actualizar.
     */
    public <T extends BaseModel> void borrarDocumento(Map<String,String> ruta, final IProductionListener Cliente, final String Etiqueta, final Object valorActualizar) {
        if (!conexionInternet()) {
            fallaSincronica(Cliente, "NoInternet");
            return;
        }
        esperaRespuestaDB(constantesDB.documentos);

        String url = "";
        for (Map.Entry<String, String> entry : ruta.entrySet()) {
            url += entry.getKey() + "/";
            if (entry.getValue() == null) {
                break;
            }
            url += entry.getValue() + "/";
        }
        String direccion = url.substring(0, url.length() - 1);

        // Deleting a document that does not exist still succeeds, so exito does not prove anything
        // was removed. Subcollections under the document are left in place.
        firebase.document(direccion).delete()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Cliente.exito(Etiqueta, valorActualizar);
                        llego=true;
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        //acá falta saber cual fue el error para asi enviar un mensaje acorde.
                        Cliente.falla(Etiqueta);
                        llego=true;
                    }
                });
    }

    /**
     * Función para consultar una coleccion especifica o documento especifico de una coleccion.
     * @param ruta: lista con las partes que componen la ruta.
     *             Dominio the pagina->nombre de la coleccion->identificador unico del documento.
     * @param Cliente: interface de comunicacion sincrona.
     * @param Etiqueta: identificador de respuesta.
     * @param valorRetorno: regresara la clase al modelo especifico.
     */
    public <T extends BaseModel> void consultarDocumento(Map<String, String> ruta, final IProductionListener Cliente, final String Etiqueta, final Class<T> valorRetorno){
        if (!conexionInternet()) {
            fallaSincronica(Cliente, "NoInternet");
            return;
        }
        //Habilito el que va a esperar que lleguen los datos por parte del consultar (debe escuchar el amnual)
        esperaRespuestaDB(constantesDB.documentos);

        String url = "";
        for (Map.Entry<String, String> entry : ruta.entrySet()) {
            url += entry.getKey() + "/";
            if (entry.getValue() == null) {
                break;
            }
            url += entry.getValue() + "/";
        }
        String direccion = url.substring(0, url.length() - 1);
        Log.e("URl",direccion);
        DocumentReference docRef = firebase.document(direccion);
        if (lr != null) registros.add(lr);
        //para escuchar cambios cuando hagan un actualizar.
        lr= docRef.addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable DocumentSnapshot documentSnapshot, @Nullable FirebaseFirestoreException e) {
                // There is no return after an error. The snapshot is null then, so only llego gets
                // set. The failure carries the fixed tag "fallaEscuchador", not Etiqueta.
                if (e != null) {
                    Cliente.falla("fallaEscuchador");
                }

                // A missing document produces no actualizacion here; get() below reports it as
                // falla.
                if (documentSnapshot != null && documentSnapshot.exists()) {
                    // toObject needs a model with a public no-argument constructor. uidDocumento
                    // is filled in afterwards, so it holds the document ID whatever the stored
                    // fields contain.
                    T modelo = documentSnapshot.toObject(valorRetorno);
                    modelo.uidDocumento = documentSnapshot.getId();
                    String uid = documentSnapshot.getId();
                    Log.e("ID",uid);
                    Cliente.actualizacion(Etiqueta, modelo);
                }
                // Set on every event, including errors and missing documents.
                llego=true;
            }
        });
        //para cuando la consulta por primera vez llegue.
        docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        T objeto = document.toObject(valorRetorno);
                        objeto.uidDocumento = document.getId();
                        Cliente.exito(Etiqueta, objeto);
                    } else {
                        // An absent document is reported with the same tag as a read error, so the
                        // caller cannot tell the two apart.
                        Cliente.falla(Etiqueta);
                    }
                    // Both branches set llego, so a waiter started by this call is released even
                    // when the read fails.
                    llego=true;
                } else {
                    Cliente.falla(Etiqueta);
                    Log.e("Fallo","ConsultarDocumento");
                    llego=true;
                }
            }
        });
    }

    /**
     * Función para consultar una coleccion especifica o documento especifico de una coleccion.
     * @param ruta: lista con las partes que componen la ruta.
     *             Dominio the pagina->nombre de la coleccion
     * @param Cliente: interface de comunicacion sincrona.
     * @param Etiqueta: identificador de respuesta.
     * @param valorRetorno: regresara la clase al modelo especifico.
     */
    public <T extends BaseModel> void consultarColeccion(Map<String, String> ruta, final IProductionListener Cliente, final String Etiqueta, final Class<T> valorRetorno){

        if (!conexionInternet()) {
            fallaSincronica(Cliente, "NoInternet");
            return;
        }
        esperaRespuestaDB(constantesDB.colecciones);

        String url = "";
        for (Map.Entry<String, String> entry : ruta.entrySet()) {
            url += entry.getKey() + "/";
            if (entry.getValue() == null) {
                break;
            }
            url += entry.getValue() + "/";
        }
        String direccion = url.substring(0, url.length() - 1);

        //para escuchar cambios cuando hagan un actualizar.
        if (lr != null) registros.add(lr);
       lr= firebase.collection(direccion).addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot documentSnapshots, @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    Cliente.falla("fallaEscuchador");
                }

                // llego is set only when a snapshot arrived; an error event alone leaves it
                // unchanged. An empty collection yields an empty list, not a failure.
                if (documentSnapshots != null) {
                    ArrayList<T> lista = new ArrayList<>();
                    int i = 0;
                    for (QueryDocumentSnapshot temporal : documentSnapshots) {
                        String ID = temporal.getId();
                        documentos.add(ID);
                        // i always equals lista.size(), so add(i, ...) appends.
                        lista.add(i, temporal.toObject(valorRetorno));
                        lista.get(i).uidDocumento = ID;
                        i++;
                    }
                    Cliente.actualizacion(Etiqueta, lista);
                    llego=true;
                }
            }
        });
        //para cuando la consulta por primera vez llegue.
        firebase.collection(direccion).get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    ArrayList<T> lista = new ArrayList<>();
                    int i = 0;
                    for (QueryDocumentSnapshot temporal : task.getResult()) {
                        String ID = temporal.getId();
                        documentos.add(ID);
                        lista.add(i, temporal.toObject(valorRetorno));
                        lista.get(i).uidDocumento = ID;
                        i++;
                    }
                    Cliente.exito(Etiqueta, lista);
                    llego=true;
                } else {
                    Cliente.falla(Etiqueta);
                    llego=true;
                }
            }
        });

    }

    /**
     * Función para consultar una coleccion especifica o documento especifico de una coleccion.
     * @param ruta: lista con las partes que componen la ruta.
     *                  Dominio de la pagina->nombre de la coleccion
     * @param Cliente: interface de comunicacion sincrona.
     * @param Etiqueta: identificador de respuesta.
     * @param referenciaCampo: dato a buscar del documento.
     * @param referenciaEquivalencia: valor que debe tener el documento en el campo definico en el 'referenciaCampo'.
     */
    public <T extends BaseModel> void consultarColeccionCampoEspecifico(Map<String,String> ruta, final IProductionListener Cliente, final String Etiqueta, final Class<T> valorRetorno, String referenciaCampo, Object referenciaEquivalencia){
        // Logged before the connection check, so it appears even when offline.
        Log.e("rutaaa",ruta.toString());

        if (!conexionInternet()) {
            fallaSincronica(Cliente, "NoInternet");
            return;
        }
        esperaRespuestaDB(constantesDB.colecciones);

        String url = "";
        for (Map.Entry<String, String> entry : ruta.entrySet()) {
            url += entry.getKey() + "/";
            if (entry.getValue() == null) {
                break;
            }
            url += entry.getValue() + "/";
        }
        String direccion = url.substring(0, url.length() - 1);

        //para escuchar cambios cuando hagan un actualizar.
        if (lr != null) registros.add(lr);
       lr= firebase.collection(direccion).
                whereEqualTo(referenciaCampo, referenciaEquivalencia)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot documentSnapshots, @Nullable FirebaseFirestoreException error) {
                        if (error != null) {
                            Cliente.falla("fallaEscuchador");
                        }

                        if (documentSnapshots != null) {
                            ArrayList<T> lista = new ArrayList<>();
                            int i = 0;
                            for (QueryDocumentSnapshot temporal : documentSnapshots) {
                                String ID = temporal.getId();
                                documentos.add(ID);
                                lista.add(i, temporal.toObject(valorRetorno));
                                lista.get(i).uidDocumento = ID;
                                i++;
                            }
                            Cliente.actualizacion(Etiqueta, lista);
                            llego = true;
                        }
                    }
                });
        //para cuando la consulta por primera vez llegue.
        firebase.collection(direccion).whereEqualTo(referenciaCampo,referenciaEquivalencia)
                .get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                if (task.isSuccessful()) {
                    ArrayList<T> lista = new ArrayList<>();
                    int i = 0;
                    for (QueryDocumentSnapshot temporal : task.getResult()) {

                        String ID = temporal.getId();
                        documentos.add(ID);
                        lista.add(i, temporal.toObject(valorRetorno));
                        lista.get(i).uidDocumento = ID;
                        i++;
                    }
                    Cliente.exito(Etiqueta, lista);
                    llego = true;

                } else {
                    Cliente.falla(Etiqueta);
                    Log.e("Fallo", "ConsultarColeccion");
                    llego = true;
                }
            }
        });
    }

    /**
     * Función para consultar una coleccion especifica con orden y limites si los necesita.
     * @param ruta: lista con las partes que componen la ruta.
     * @param Cliente: interface de comunicacion sincrona.
     * @param Etiqueta: identificador de respuesta.
     * @param valorRetorno: regresara la clase al modelo especifico.
     * @param ordenarPor: campo de la coleccion por el que se quiere ordenar.
     * @param valorOrden: 2-> de menor a mayor, 1-> de mayor a menor, 0-> de menor a mayor.
     * @param limite: cantidad maxima de documentos; 0 o menos, sin limite.
     */
    public <T extends BaseModel> void consultarColeccionConOrden(Map<String, String> ruta,
                                                                 final IProductionListener Cliente,
                                                                 final String Etiqueta,
                                                                 final Class<T> valorRetorno,
                                                                 String ordenarPor,
                                                                 int valorOrden,
                                                                 int limite){

        if (!conexionInternet()) {
            fallaSincronica(Cliente, "NoInternet");
            return;
        }
        esperaRespuestaDB(constantesDB.colecciones);

        String url = "";
        for (Map.Entry<String, String> entry : ruta.entrySet()) {
            url += entry.getKey() + "/";
            if (entry.getValue() == null) {
                break;
            }
            url += entry.getValue() + "/";
        }
        String direccion = url.substring(0, url.length() - 1);

        // Only a snapshot listener is attached here, with no get(). The caller receives
        // actualizacion events but never exito, and a failure arrives only as "fallaEscuchador".
        CollectionReference collectionRef= firebase.collection(direccion);
        if (lr != null) registros.add(lr);

        // Only 1 (descending) and 2 (ascending) are tested. Every other value, 0 included, takes
        // the default branch, which also sorts ascending.
        switch (valorOrden){
            case 1:
                // A limite of 0 or less means no limit. A positive value keeps the first limite
                // documents in the chosen order; valorOrden 1 with limite 5 gives the five highest
                // values of ordenarPor.
                if (limite > 0) {
                    // orderBy leaves out documents that lack ordenarPor.
                    lr = collectionRef.orderBy(ordenarPor, Query.Direction.DESCENDING)
                            .limit(limite)
                            .addSnapshotListener(new EventListener<QuerySnapshot>() {
                                @Override
                                public void onEvent(@Nullable QuerySnapshot documentSnapshots, @Nullable FirebaseFirestoreException e) {
                                    if (e != null) {
                                        Cliente.falla("fallaEscuchador");
                                        llego = true;
                                    }
                                    if (documentSnapshots != null) {
                                        ArrayList<T> lista = new ArrayList<>();
                                        int i = 0;
                                        for (QueryDocumentSnapshot temporal : documentSnapshots) {
                                            String ID = temporal.getId();
                                            documentos.add(ID);
                                            lista.add(i, temporal.toObject(valorRetorno));
                                            lista.get(i).uidDocumento = ID;
                                            i++;
                                        }
                                        Cliente.actualizacion(Etiqueta, lista);
                                        llego = true;
                                    }
                                }
                            });
                }else{
                    lr = collectionRef.orderBy(ordenarPor, Query.Direction.DESCENDING)
                            .addSnapshotListener(new EventListener<QuerySnapshot>() {
                                @Override
                                public void onEvent(@Nullable QuerySnapshot documentSnapshots, @Nullable FirebaseFirestoreException e) {
                                    if (e != null) {
                                        Cliente.falla("fallaEscuchador");
                                        llego = true;
                                    }
                                    if (documentSnapshots != null) {
                                        ArrayList<T> lista = new ArrayList<>();
                                        int i = 0;
                                        for (QueryDocumentSnapshot temporal : documentSnapshots) {
                                            String ID = temporal.getId();
                                            documentos.add(ID);
                                            lista.add(i, temporal.toObject(valorRetorno));
                                            lista.get(i).uidDocumento = ID;
                                            i++;
                                        }
                                        Cliente.actualizacion(Etiqueta, lista);
                                        llego = true;
                                    }
                                }
                            });
                }
                break;
            case 2:
                if (limite > 0) {
                    lr = collectionRef.orderBy(ordenarPor, Query.Direction.ASCENDING)
                            .limit(limite)
                            .addSnapshotListener(new EventListener<QuerySnapshot>() {
                                @Override
                                public void onEvent(@Nullable QuerySnapshot documentSnapshots, @Nullable FirebaseFirestoreException e) {
                                    if (e != null) {
                                        Cliente.falla("fallaEscuchador");
                                        llego = true;
                                    }
                                    if (documentSnapshots != null) {
                                        ArrayList<T> lista = new ArrayList<>();
                                        int i = 0;
                                        for (QueryDocumentSnapshot temporal : documentSnapshots) {
                                            String ID = temporal.getId();
                                            documentos.add(ID);
                                            lista.add(i, temporal.toObject(valorRetorno));
                                            lista.get(i).uidDocumento = ID;
                                            i++;
                                        }
                                        Cliente.actualizacion(Etiqueta, lista);
                                        llego = true;
                                    }
                                }
                            });
                }else{
                    lr = collectionRef.orderBy(ordenarPor, Query.Direction.ASCENDING)
                            .addSnapshotListener(new EventListener<QuerySnapshot>() {
                                @Override
                                public void onEvent(@Nullable QuerySnapshot documentSnapshots, @Nullable FirebaseFirestoreException e) {
                                    if (e != null) {
                                        Cliente.falla("fallaEscuchador");
                                        llego = true;
                                    }
                                    if (documentSnapshots != null) {
                                        ArrayList<T> lista = new ArrayList<>();
                                        int i = 0;
                                        for (QueryDocumentSnapshot temporal : documentSnapshots) {
                                            String ID = temporal.getId();
                                            documentos.add(ID);
                                            lista.add(i, temporal.toObject(valorRetorno));
                                            lista.get(i).uidDocumento = ID;
                                            i++;
                                        }
                                        Cliente.actualizacion(Etiqueta, lista);
                                        llego = true;
                                    }
                                }
                            });
                }
                break;
                default:
                    if (limite > 0) {
                        lr = collectionRef.orderBy(ordenarPor)
                                .limit(limite)
                                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                                    @Override
                                    public void onEvent(@Nullable QuerySnapshot documentSnapshots, @Nullable FirebaseFirestoreException e) {
                                        if (e != null) {
                                            Cliente.falla("fallaEscuchador");
                                            llego = true;
                                        }
                                        if (documentSnapshots != null) {
                                            ArrayList<T> lista = new ArrayList<>();
                                            int i = 0;
                                            for (QueryDocumentSnapshot temporal : documentSnapshots) {
                                                String ID = temporal.getId();
                                                documentos.add(ID);
                                                lista.add(i, temporal.toObject(valorRetorno));
                                                lista.get(i).uidDocumento = ID;
                                                i++;
                                            }
                                            Cliente.actualizacion(Etiqueta, lista);
                                            llego = true;
                                        }
                                    }
                                });
                    }else{
                        lr = collectionRef.orderBy(ordenarPor)
                                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                                    @Override
                                    public void onEvent(@Nullable QuerySnapshot documentSnapshots, @Nullable FirebaseFirestoreException e) {
                                        if (e != null) {
                                            Cliente.falla("fallaEscuchador");
                                            llego = true;
                                        }
                                        if (documentSnapshots != null) {
                                            ArrayList<T> lista = new ArrayList<>();
                                            int i = 0;
                                            for (QueryDocumentSnapshot temporal : documentSnapshots) {
                                                String ID = temporal.getId();
                                                documentos.add(ID);
                                                lista.add(i, temporal.toObject(valorRetorno));
                                                lista.get(i).uidDocumento = ID;
                                                i++;
                                            }
                                            Cliente.actualizacion(Etiqueta, lista);
                                            llego = true;
                                        }
                                    }
                                });
                    }

                    break;
        }
    }

    /**
     * Función para consultar los documentos de una coleccion cuyo campo sea mayor o igual a un valor.
     * @param ruta: lista con las partes que componen la ruta.
     * @param Cliente: interface de comunicacion sincrona.
     * @param Etiqueta: identificador de respuesta.
     * @param valorRetorno: regresara la clase al modelo especifico.
     * @param referenciaCampo: campo del documento.
     * @param referenciaEquivalencia: valor minimo que debe tener el campo.
     */
    public <T extends BaseModel> void consultaCampoValor(Map<String, String> ruta, final IProductionListener Cliente, final String Etiqueta, final Class<T> valorRetorno, String referenciaCampo, Object referenciaEquivalencia){

        if (!conexionInternet()) {
            fallaSincronica(Cliente, "NoInternet");
            return;
        }
        esperaRespuestaDB(constantesDB.colecciones);

        String url = "";
        for (Map.Entry<String, String> entry : ruta.entrySet()) {
            url += entry.getKey() + "/";
            if (entry.getValue() == null) {
                break;
            }
            url += entry.getValue() + "/";
        }
        String direccion = url.substring(0, url.length() - 1);

        // Range filters compare within one value type, so a numeric referenciaEquivalencia matches
        // only numeric fields. Documents without the field are excluded.
        Query consulta= firebase.collection(direccion).whereGreaterThanOrEqualTo(referenciaCampo, referenciaEquivalencia);
        if (lr != null) registros.add(lr);

        // As in the other queries, the listener's first event and get() both report the initial
        // result, as actualizacion and exito.
        lr = consulta.addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(@Nullable QuerySnapshot documentSnapshots, @Nullable FirebaseFirestoreException e) {
                            if (e != null) {
                                Cliente.falla("fallaEscuchador");
                            }
                            if (documentSnapshots != null) {
                                ArrayList<T> lista = new ArrayList<>();
                                int i = 0;
                                for (QueryDocumentSnapshot temporal : documentSnapshots) {
                                    String ID = temporal.getId();
                                    documentos.add(ID);
                                    lista.add(i, temporal.toObject(valorRetorno));
                                    lista.get(i).uidDocumento = ID;
                                    i++;
                                }
                                Cliente.actualizacion(Etiqueta, lista);
                                llego = true;
                            }
                        }
                    });
            //para cuando la consulta por primera vez llegue.
            consulta.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
            if (task.isSuccessful()) {
                ArrayList<T> lista = new ArrayList<>();
                int i = 0;
                for (QueryDocumentSnapshot temporal : task.getResult()) {
                    String ID = temporal.getId();
                    documentos.add(ID);
                    lista.add(i, temporal.toObject(valorRetorno));
                    lista.get(i).uidDocumento = ID;
                    i++;
                }
                    Cliente.exito(Etiqueta, lista);
                    llego = true;
            }else{
                Cliente.falla(Etiqueta);
                Log.e("Fallo", "ConsultarColeccion");
                llego = true;
            }
            }
        });
    }

    /**
     * Función que espera en otro hilo a que llegue la respuesta de la base de datos
     * y luego deja la bandera lista para la siguiente operación.
     * @param tipo: Tipo de operación.
     */
    public void esperaRespuestaDB(final constantesDB tipo){
        Thread root = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Polls the shared llego flag every 500 ms. Any callback that sets it releases
                    // this thread, which clears the flag again for the next operation. When
                    // several waiters run at once, each true value may be consumed by any one of
                    // them, not necessarily the one started for that callback.
                    while(llego==false) {
                        Thread.sleep(500);
                    }
                    llego=false;
                    // Only colecciones logs; documentos operations end silently.
                    switch (tipo){
                        case colecciones:
                            Log.e("esperarRespuesta","FirebaseFireStoreDB");
                            break;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        // empiezo el hilo que espera la respuesta.
        root.start();
    }

    /**
     * lr is null until a query has registered, and the resulting exception is swallowed, so the
     * call then does nothing. Any exception from remove() is swallowed the same way.
     */
    public  <T extends BaseModel, K extends  BaseModel> void stopListener (){
        try {
            for (ListenerRegistration anterior : registros) {
                anterior.remove();
            }
            registros.clear();
            lr.remove();
        }catch (Exception e){

        }
    }

}
