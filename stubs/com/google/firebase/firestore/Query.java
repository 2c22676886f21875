// Stand-in for com.google.firebase.firestore.Query (firebase-firestore, not served): filters,
// order and limit over one collection of the in-memory store. Numbers compare by value (an int 0
// matches a stored long 0); range filters and orderBy leave out documents lacking the field.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Builds each query as a new immutable object over one collection. Every where, orderBy or limit
 * call copies the filter and order lists. Ejecutar then filters the collection's documents, sorts
 * them by the order fields with ties broken by document id, and cuts the list to the limit.
 */
public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    final FirebaseFirestore firestore;
    final String ruta;
    private final List<Object[]> filtros;
    private final List<Object[]> ordenes;
    private final long limite;

    Query(FirebaseFirestore firestore, String ruta) {
        this(firestore, ruta, new ArrayList<Object[]>(), new ArrayList<Object[]>(), -1);
    }

    private Query(FirebaseFirestore firestore, String ruta, List<Object[]> filtros, List<Object[]> ordenes, long limite) {
        this.firestore = firestore;
        this.ruta = ruta;
        this.filtros = filtros;
        this.ordenes = ordenes;
        this.limite = limite;
    }

    private Query conFiltro(String campo, String operador, Object valor) {
        List<Object[]> nuevos = new ArrayList<>(filtros);
        nuevos.add(new Object[]{campo, operador, FirebaseFirestore.normalizar(valor)});
        return new Query(firestore, ruta, nuevos, ordenes, limite);
    }

    public Query whereEqualTo(String campo, Object valor) {
        return conFiltro(campo, "==", valor);
    }

    public Query whereGreaterThanOrEqualTo(String campo, Object valor) {
        return conFiltro(campo, ">=", valor);
    }

    public Query orderBy(String campo) {
        return orderBy(campo, Direction.ASCENDING);
    }

    public Query orderBy(String campo, Direction direccion) {
        List<Object[]> nuevos = new ArrayList<>(ordenes);
        nuevos.add(new Object[]{campo, direccion});
        return new Query(firestore, ruta, filtros, nuevos, limite);
    }

    public Query limit(long limite) {
        if (limite <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limite + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, ruta, filtros, ordenes, limite);
    }

    /**
     * The query runs during this call and the task comes back already complete, unlike the real
     * Query.get(), which completes later.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(ejecutar());
    }

    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        return firestore.escuchar(new FirebaseFirestore.Escucha() {
            @Override
            Object calcular() {
                return ejecutar();
            }

            @Override
            Object firma(Object resultado) {
                List<Object> firma = new ArrayList<>();
                for (QueryDocumentSnapshot d : (QuerySnapshot) resultado) {
                    firma.add(d.getId());
                    firma.add(d.datos());
                }
                return firma;
            }

            @Override
            void entregar(Object resultado) {
                // Every delivery passes a null error in this stub, whereas the real listener can
                // receive a FirebaseFirestoreException.
                listener.onEvent((QuerySnapshot) resultado, null);
            }
        });
    }

    QuerySnapshot ejecutar() {
        List<QueryDocumentSnapshot> lista = new ArrayList<>();
        for (QueryDocumentSnapshot d : firestore.hijos(ruta)) {
            if (cumple(d.datos())) {
                lista.add(d);
            }
        }
        if (!ordenes.isEmpty()) {
            final Direction ultima = (Direction) ordenes.get(ordenes.size() - 1)[1];
            Collections.sort(lista, new Comparator<QueryDocumentSnapshot>() {
                @Override
                public int compare(QueryDocumentSnapshot a, QueryDocumentSnapshot b) {
                    for (Object[] orden : ordenes) {
                        String campo = (String) orden[0];
                        int c = FirebaseFirestore.comparar(a.datos().get(campo), b.datos().get(campo));
                        if (c != 0) {
                            return orden[1] == Direction.DESCENDING ? -c : c;
                        }
                    }
                    int c = a.getId().compareTo(b.getId());
                    return ultima == Direction.DESCENDING ? -c : c;
                }
            });
        }
        if (limite > 0 && lista.size() > limite) {
            lista = new ArrayList<>(lista.subList(0, (int) limite));
        }
        return new QuerySnapshot(lista);
    }

    private boolean cumple(Map<String, Object> datos) {
        for (Object[] orden : ordenes) {
            if (!datos.containsKey((String) orden[0])) {
                return false;
            }
        }
        for (Object[] filtro : filtros) {
            String campo = (String) filtro[0];
            Object esperado = filtro[2];
            if (!datos.containsKey(campo)) {
                return false;
            }
            Object valor = datos.get(campo);
            if ("==".equals(filtro[1])) {
                if (!FirebaseFirestore.iguales(valor, esperado)) {
                    return false;
                }
            } else if (!FirebaseFirestore.mismoTipo(valor, esperado) || FirebaseFirestore.comparar(valor, esperado) < 0) {
                return false;
            }
        }
        return true;
    }
}
