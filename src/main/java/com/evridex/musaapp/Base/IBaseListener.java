/*
 * Declares one no-argument errorInternet callback for implementing classes to handle.
 */
package com.evridex.musaapp.Base;

public interface IBaseListener {
    void errorInternet();
}
