/*
 * Handles the video choice dialog's three actions for a YouTube video id: play it in the
 * standalone YouTube player, open it in the YouTube app or a browser, or close the dialog.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.google.android.youtube.player.YouTubeStandalonePlayer
import com.evridex.musaapp.Componentes.DialogoVerVideoElegir

class DialogoVerVideoListener(private val videos : ArtistProfileActivity.AccionesVideos, private val url: String, private val dialogo: DialogoVerVideoElegir) : DialogoVerVideoElegir.IDialogoVerEdit {
    override fun verMusa() {
        val intent = YouTubeStandalonePlayer.createVideoIntent(
            videos.activity.mContext as Activity?, "YOUR_YOUTUBE_API_KEY", url)
        videos.activity.startActivity(intent)

    }

    override fun verYouTube() {
        var intent: Intent
        try {
            // When no app handles the vnd.youtube scheme, startActivity throws and the catch opens
            // the watch page URL instead.
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + url))
            videos.activity.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            intent = Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + url))
            videos.activity.startActivity(intent)
        }

    }

    override fun volver() {
        dialogo.dismiss()
    }
}
