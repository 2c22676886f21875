/*
 * Declares one no-argument errorInternet method that implementing classes must provide.
 */
package com.evridex.musaapp.Base;

public interface IBaseView {
    void errorInternet();
}
