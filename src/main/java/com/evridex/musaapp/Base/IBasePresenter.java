/*
 * Declares one no-argument stopListener method that implementing classes must provide.
 */
package com.evridex.musaapp.Base;

public interface IBasePresenter {
    void stopListener();
}
