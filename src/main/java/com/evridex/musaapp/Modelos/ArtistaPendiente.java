package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

/**
 * Data holder on BaseModel with public string fields for a pending artist's contact, document and
 * video details and a uid.
 */
public class ArtistaPendiente extends BaseModel {

    public String nombreArtista;
    public String correoArtista;
    public String telefonoArtista;
    public String canalYoutube;
    public String nombreArtisticoArtista;
    public String documentoArtista;
    public String tipoDocumentoArtista;
    /**
     * uriVideo and uid are plain strings with no format check here, and both are null until
     * assigned.
     */
    public String uriVideo;
    public String uid;
}
