package com.evridex.musaapp.Modelos;

import com.evridex.musaapp.Base.BaseModel;

/**
 * Public-field data holder on BaseModel for saved card data: ids, cardholder name, expiry month
 * and year as ints, number of instalments, brand, bin, last four digits and an int issuer.
 */
public class MetodoPago extends BaseModel {
    public String idTarjeta;
    public String tipoTarjetaId;
    public String codigo;
    public String portadorTarjetaNombre;
    public int mesCaducidad;
    public int anioCaducidad;
    public int numCuotas;
    public String franquiciaTarjeta;
    public String bin;
    /**
     * As an int, last digits such as 0042 are held as 42, so leading zeros are not kept.
     */
    public int ultimosCuatro;
    public int issuer;
}
