/*
 * Sends JSON requests to a given URL through a single Volley queue per instance. It reports the
 * parsed JSONObject to an IProductionListener with exito, or reports falla, always under the
 * caller's etiqueta.
 */
package com.evridex.musaapp.Repositorios.Proxy;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.evridex.musaapp.Repositorios.EndPoint.IProductionListener;

import org.json.JSONObject;

public class ProxyREST extends BaseProxy
{
    private RequestQueue queue;

    public ProxyREST(Context context)
    {
        super(context);
        // Volley.newRequestQueue creates and starts a new queue, with its own worker threads, for
        // each ProxyREST.
        queue = Volley.newRequestQueue(context);
    }

    /**
     * Any error ends in falla with only etiqueta. The VolleyError details are not passed on; only
     * a fixed "Error" line is logged.
     */
    public <T, K> void realizarSolicitud(String url, final IProductionListener listener, final String etiqueta)
    {
        class AccionesOk implements Response.Listener<JSONObject>
        {
            public void onResponse(JSONObject response)
            {
                listener.exito(etiqueta, response);
            }
        }
        class AccionesError implements Response.ErrorListener
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Log.e("Volley", "Error");
                listener.falla(etiqueta);
            }
        }
        // With a null request body, this Volley constructor sends a GET. Volley calls the
        // listeners on the main thread.
        JsonObjectRequest jor = new JsonObjectRequest(url,null,new AccionesOk(),new AccionesError());
        queue.add(jor);
    }

}
