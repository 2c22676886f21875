package com.evridex.musaapp.Presentacion.PruebaVideos.Prueba2.model;

/**
 * One YouTube video of the video lists: its id in the list, a title, the thumbnail URL and the
 * YouTube video id that the players load.
 */
public class YoutubeVideo {
    private int id;
    private String title;
    private String imageUrl;
    private String videoId;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
