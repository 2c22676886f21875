/*
 * Extends IProductionListener with one no-argument stopListener method to implement.
 */
package com.evridex.musaapp.Base;

import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener;

public interface IBaseBL extends IProductionListener {
    void stopListener();
}
