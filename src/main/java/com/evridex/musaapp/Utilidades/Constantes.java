package com.evridex.musaapp.Utilidades;

/**
 * Values shared by the whole app.
 */
public class Constantes {

    /**
     * User roles. The id is what Firestore keeps in usuarios/{uid}.rol and what the "rol"
     * preference holds.
     */
    public enum Roles {
        UNDEFINED(-1),
        CLIENTE(0),
        ARTISTA(1),
        ARTISTA_PENDIENTE(2),
        ARTISTA_PENDIENTE_SIN_DATOS(3),
        ARTISTA_RECHAZADO(4),
        ARTISTA_PENDIENTE_PA(5),
        ARTISTA_PENDIENTE_PR(6);

        private final int id;

        Roles(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * An id no role has gives UNDEFINED.
         */
        public static Roles getById(int id) {
            for (Roles rol : values()) {
                if (rol.id == id) {
                    return rol;
                }
            }
            return UNDEFINED;
        }
    }
}
