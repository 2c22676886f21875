package com.evridex.musaapp.Repositorios.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.evridex.musaapp.Modelos.Usuario;
import com.evridex.musaapp.Utilidades.Constantes;

import java.util.HashSet;
import java.util.Set;

/**
 * En esta clase se consigue los SharedPreferences que permitirán guardar diferentes datos.
 */
public class PreferencesManager {
    static final String TAG = "PrefsMgr";
    /**
     * The "docUsuario" file holds only the serialized user. Role, tokens, city and messages go to
     * the default preferences, and notification flags go to "alertaNotificacion".
     */
    public static SharedPreferences getDocUserSharedPreferences(Context context){
        return context.getSharedPreferences("docUsuario", Context.MODE_PRIVATE);
    }

    /**
     * Aquí se guarda el usuario en un SP
     * @param usuario
     * @param context
     */
    public static void setUser(Usuario usuario, Context context){
        // The whole user is stored as one Gson JSON string under "usuario", so the field names of
        // Usuario define the stored format that getUser reads back.
        Gson gson = new Gson();
        String json = gson.toJson(usuario);

        SharedPreferences sp = getDocUserSharedPreferences(context);
        SharedPreferences.Editor editor =  sp.edit();
        editor.putString("usuario", json);
        editor.apply();
    }

    /**
     * Aquí se consigue el usuario desde los SP
     * @param context
     * @return el usuario guardado, o null si no hay ninguno
     */
    public static Usuario getUser(Context context){
        Gson gson = new Gson();
        SharedPreferences sp = getDocUserSharedPreferences(context);
        String usuario_str = sp.getString("usuario", "");
        // The empty default means nothing was ever saved, so callers must handle null. A stored
        // empty string is treated the same way.
        if(usuario_str.equals(""))
            return null;
        Usuario usuario = gson.fromJson(usuario_str, Usuario.class);
        return usuario;
    }

    /**
     * Only the numeric id of the role is stored, not its name, so reading it back requires mapping
     * the id to a Roles value.
     */
    public static void saveRoleToPrefs(Context context, Constantes.Roles rol){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt("rol", rol.getId()).apply();
    }

    /**
     * Returns the whole set after adding. An equal text collapses into one entry, and HashSet
     * keeps no insertion order.
     */
    public static Set<String> saveMessageToPrefs(Context context, String textSaved){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        // Se copia el conjunto: el devuelto por getStringSet no debe modificarse
        Set<String> texto =  new HashSet<>(sp.getStringSet("mensaje", new HashSet<>()));
        texto.add(textSaved);

        sp.edit().putStringSet("mensaje", texto).apply();
        return texto;
    }

    public static void borrarChats(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Set<String> texto = new HashSet<>();

        // Writes an empty set instead of removing the key, so later reads get an empty set rather
        // than the default.
        sp.edit().putStringSet("mensaje", texto).apply();

    }

    public static void saveTokenToPrefs(Context context, String tokenSaved){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString("token", tokenSaved).apply();
    }

   public static void guardarCiudad(Context context, String tokenSaved){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String ciudadHabitual = sp.getString("ciudad", "");

        if(!ciudadHabitual.equals(tokenSaved)){
            sp.edit().putString("ciudad", tokenSaved).apply();
        }
    }

    public static void saveTokenToPrefsMusico(Context context, String tokenSaved){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString("tokenMusico", tokenSaved).apply();
    }




    /**
     * Both tokens are set to "" rather than removed, so presence checks must compare against "".
     */
    public static void deleteTokenfromPrefs(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putString("token", "").apply();
        sp.edit().putString("tokenMusico", "").apply();
    }

    /***************************************SHARED PREFERENCES PARA NOTIFICACIONES *********************/


    /**
     * Guarda un shared preference cuando el usuario ingresa por primera vez a la aplicación
     * @param context Contexto de la activadad donde se encuentra actualmente
     */
    public static void saveFirstTime(Context context){
        context.getSharedPreferences("alertaNotificacion", Context.MODE_PRIVATE).edit()
                .putBoolean("entroApp", true).apply();


    }



    /**
     * Este método guarda el nombre de una nueva notificación en los shared preferences
     * @param context Contexto de la activadad donde se encuentra actualmente
     * @param notificacion Nombre de la notificación
     */
    public static void guardarNuevaNotificacion(Context context, String notificacion){
        System.out.println(".................");
        System.out.println(notificacion);
        // The notification name is itself the key, and its value is set to true.
        context.getSharedPreferences("alertaNotificacion", Context.MODE_PRIVATE).edit().putBoolean(notificacion, true).apply();

    }

    /**
     * Este método apaga el nombre de una notificación existente en los shared preferences
     * @param context Contexto de la activadad donde se encuentra actualmente
     * @param notificacion Nombre de la notificación
     */
    public static void apagarNotificacion(Context context, String notificacion){
        // This writes false to "alertaNotificacion", the same file where guardarNuevaNotificacion
        // writes true.
        SharedPreferences sp = context.getSharedPreferences("alertaNotificacion", Context.MODE_PRIVATE);
        sp.edit().putBoolean(notificacion, false).apply();

    }
}
