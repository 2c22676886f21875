/*
 * Holds shared Glide request settings and small Kotlin extensions for loading images into
 * ImageViews, inflating layouts and converting strings. Each image loader applies one of three
 * option sets. The sets differ only in their placeholder and error drawable and in whether
 * fitCenter is used, and all of them cache every variant on disk at high priority.
 */
package com.evridex.musaapp.Utilidades

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import com.evridex.musaapp.R

var myImageOptions = RequestOptions()
        .fitCenter()
        .placeholder(R.drawable.formato_botones_negros_dorados)
        .error(R.drawable.formato_botones_negros_dorados)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.HIGH)

var options = RequestOptions()
    .placeholder(R.drawable.ic_perfil_sin_foto)
    .error(R.drawable.ic_perfil_sin_foto)
    .diskCacheStrategy(DiskCacheStrategy.ALL)
    .priority(Priority.HIGH)

var myVideoOptions = RequestOptions()
        .fitCenter()
        .placeholder(R.drawable.ic_boton_videos_seleccionado)
        .error(R.drawable.ic_boton_videos_seleccionado)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.HIGH)

fun ImageView.loadProfilePicUrl(url: String?) {
    Glide.with(this).load(url).apply(options).into(this)
}

fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).apply(myImageOptions).into(this)
}

/**
 * The address is built before the check, and an empty id skips loading, so the view keeps whatever
 * it showed before.
 */
fun ImageView.loadVideoThumbnail(videoId: String) {
    val cadena = "https://img.youtube.com/vi/" + videoId + "/mqdefault.jpg"
    if (videoId.isNotEmpty()) {
        Glide.with(this).load(cadena).apply(myVideoOptions).into(this)
    }
}

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)

/**
 * Any parse failure yields 0: "42" gives 42, while "4x" gives 0, and so does "3000000000", which
 * is over Int range.
 */
fun String.toIntOr0() : Int = try {
    Integer.parseInt(this)
} catch (e: Exception) {
    0
}

inline fun <T, R> T?.ifNotNullOrElse(ifNotNullPath : (T) -> R, elsePath : () -> R): R {
    return if (this != null) ifNotNullPath(this) else elsePath()
}
