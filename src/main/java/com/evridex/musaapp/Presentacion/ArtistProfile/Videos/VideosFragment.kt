/*
 * Shows an artist's video URLs in a two-column grid and lets the user add or remove them.
 * newInstance packs the URLs into one string argument, and onCreateView unpacks it into
 * videosURLs. That list is the same instance the VideosAdapter displays, so edits made through
 * AccionesVideos change the list, refresh the adapter and pass the whole list to the presenter.
 * Taps on a video go to the host through interfaz.
 */
package com.evridex.musaapp.Presentacion.ArtistProfile.Videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evridex.musaapp.Base.BaseFragment
import com.evridex.musaapp.Componentes.DialogoAgregarVideo
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion.IVideosPresenter
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion.VideosAdapter
import com.evridex.musaapp.Presentacion.ArtistProfile.Videos.Implementacion.VideosPresenter
import com.evridex.musaapp.R

import java.util.ArrayList

class VideosFragment : BaseFragment()
{
    /**
     * Set by the host before any video is tapped; verVideo reads it without a check.
     */
    lateinit var interfaz: VideosFr
    lateinit var videosURLs : ArrayList<String>
    lateinit var presenter: IVideosPresenter

    companion object
    {
        fun newInstance(videos: ArrayList<String>) : VideosFragment
        {
            val fragment = VideosFragment().apply {
                arguments = Bundle().apply {
                    // URLs are passed as one comma-terminated string
                    var stringTemp  = ""
                    videos.forEach {
                        stringTemp += it + ","
                    }
                    putString("videos", stringTemp)
                }
            }

            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Created before the list is built so the adapter callbacks can reach it; AccionesVideo is
        // its view for results and internet errors.
        presenter = VideosPresenter(getContext()!!,AccionesVideo())

        val view = inflater.inflate(R.layout.fragment_artprofile_videos, null, false)

        val strVideos = arguments!!.getString("videos")

        view.findViewById<RecyclerView>(R.id.recyler_view_videos).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.recyler_view_videos).setItemViewCacheSize(10)
        view.findViewById<RecyclerView>(R.id.recyler_view_videos).setDrawingCacheEnabled(true)
        view.findViewById<RecyclerView>(R.id.recyler_view_videos).setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        view.findViewById<RecyclerView>(R.id.recyler_view_videos).layoutManager =
                GridLayoutManager(context, 2)
        val adapter : VideosAdapter

        if (strVideos != null)
        {
            // The trailing comma from newInstance leaves an empty last entry: "a,b," splits into
            // a, b and an empty string, and an empty list gives a single empty string.
            val videosStr = strVideos.split(",")

            val videos = ArrayList<String>()

            videosStr.forEach {
                videos.add(it)
            }
            // videosURLs and the adapter share this one list, so later mutations only need
            // notifyDataSetChanged to show.
            videosURLs = videos

            adapter = VideosAdapter(activity!!, AccionesVideos(),videos)

            view.findViewById<RecyclerView>(R.id.recyler_view_videos).adapter = adapter
        }
        else
        {
            // Used when no videos argument exists; the empty list is still shared with the
            // adapter.
            videosURLs = ArrayList()
            adapter = VideosAdapter(activity!!, AccionesVideos(),videosURLs)
            view.findViewById<RecyclerView>(R.id.recyler_view_videos).adapter = adapter
        }

        return view
    }


    override fun onDestroy()
    {
        super.onDestroy()
        presenter.stopListener()
    }

    interface VideosFr
    {
        fun verVideo(url: String)
    }


    inner class AccionesVideos : VideosAdapter.AdaptadorListener
    {
        override fun eliminarVideo(url: String)
        {
            // remove deletes only the first matching URL; the presenter then receives the whole
            // remaining list, not the removed URL.
            if(!videosURLs.isEmpty())
            {
                videosURLs.remove(url)
                this@VideosFragment.view?.findViewById<RecyclerView>(R.id.recyler_view_videos)?.adapter?.notifyDataSetChanged()
                presenter.eliminarVideo(videosURLs)
            }
        }

        override fun verVideo(url: String)
        {
            interfaz.verVideo(url)
        }

        override fun agregarVideo()
        {
            val video = DialogoAgregarVideo.newInstance()
            video.listener = object : DialogoAgregarVideo.IDialogoVideoEdit
            {
                override fun cambiar() {


                    // Read when the dialog reports a change; the URL is trimmed but otherwise
                    // appended as typed.
                    val videoURL = video.input!!.text.toString().trim()

                    // Drop the empty trailing entry before appending
                    if(videosURLs.isNotEmpty() && videosURLs[videosURLs.size-1].isEmpty())
                    {
                        videosURLs.remove(videosURLs[videosURLs.size-1])
                    }

                    // Because the placeholder was dropped first, a list built from "a," becomes a
                    // and the new URL rather than a, an empty entry and the new URL.
                    videosURLs.add(videoURL)
                    this@VideosFragment.view?.findViewById<RecyclerView>(R.id.recyler_view_videos)?.adapter?.notifyDataSetChanged()
                    presenter.agregarVideo(videosURLs)

                }

                // Closing the dialog this way leaves the list untouched.
                override fun volver() {
                    video.dismiss()
                }
            }
           video.show(fragmentManager!!,"newURL")
        }
    }

    inner class AccionesVideo : IVideosView
    {
        // Network failures reported by the presenter go to the base fragment's no-internet
        // handling.
        override fun errorInternet() {
            errorSinInternet()
        }

        override fun agregarVideo(urlVideo: ArrayList<String>) {

        }

        override fun eliminarVideo(urlVideo: ArrayList<String>) {

        }
    }
}
