/*
 * Marks the instruments view as a base view with no added members.
 */
package com.evridex.musaapp.Presentacion.ContratarMusico.Servicios.ChildFragments.Descripcion.Generos.Interfaces

import com.evridex.musaapp.Base.IBaseView

interface IInstrumentosMusicoView : IBaseView
