/*
 * Holds one search result flattened for the screens: the caller fills it through setters, and
 * SearchAdapter reads it through getters to draw a cell and to build the Movie_Details Intent.
 * Each quality has six parallel text fields with a 720, 1080 or 3D suffix: label, .torrent
 * address, magnet, size, seeds and peers. This class never decides which torrent lands in which
 * group; that is up to whoever calls the setters. The setters accept any value, null included, so
 * the "" default holds only for fields that are never set.
 */
package com.daltetra.freefullmoviesdownloader.Pojo.Global_Pojo;

/**
 * One title as the search screen keeps it: what MainActivity takes from the API answer, with the
 * 720p, 1080p and 3D torrents in their own fields. Every text starts as "", so a quality that the
 * title lacks stays "".
 */
public class Global_Pojo {

    /**
     * title is what the search grid cell shows; title_long is what Movie_Details shows, for
     * example "Star Harbor (2019)", and it also names the saved .torrent file.
     */
    private String title = "";
    private String title_long = "";
    private String large_cover_image = "";
    private String medium_cover_image = "";
    private String small_cover_image = "";
    /**
     * rating is the only number and defaults to 0.0; SearchAdapter turns it into text with
     * String.valueOf before it is passed on.
     */
    private double rating;
    private String action = "";
    private String adventure = "";
    private String scifi = "";
    private String horror = "";
    /**
     * quality720 is the label on the first quality button, for example "720p". A part the title
     * lacks keeps "" here, and DetailsTest expects the button of such a part to be hidden.
     */
    private String quality720 = "";
    /**
     * url720 is the .torrent address. DetailsTest expects an empty address to give the "This
     * torrent has removed" toast and no download.
     */
    private String url720 = "";
    /**
     * mag720 holds the magnet link text; DetailsTest expects it to reach the chooser with no
     * single quotes in it.
     */
    private String mag720 = "";
    /**
     * Size, seeds and peers are kept as text and are never parsed as numbers in this class;
     * DetailsTest expects them shown as, for example, "812.4 MB", "120 Seeds" and "14 Peers".
     */
    private String size720 = "";
    private String seeds720 = "";
    private String peers720 = "";
    /**
     * The 1080p group mirrors the 720p one field for field; its label goes to the second button.
     */
    private String quality1080 = "";
    private String url1080 = "";
    private String mag1080 = "";
    private String size1080 = "";
    private String seeds1080 = "";
    private String peers1080 = "";
    /**
     * The 3D group has the same layout, with an upper-case D in every name to match the getters
     * that SearchAdapter calls; its label goes to the third button.
     */
    private String quality3D = "";
    private String url3D = "";
    private String mag3D = "";
    private String size3D = "";
    private String seeds3D = "";
    private String peers3D = "";

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle_long(String title_long) {
        this.title_long = title_long;
    }

    public String getTitle_long() {
        return title_long;
    }

    public void setLarge_cover_image(String large_cover_image) {
        this.large_cover_image = large_cover_image;
    }

    public String getLarge_cover_image() {
        return large_cover_image;
    }

    public void setMedium_cover_image(String medium_cover_image) {
        this.medium_cover_image = medium_cover_image;
    }

    public String getMedium_cover_image() {
        return medium_cover_image;
    }

    public void setSmall_cover_image(String small_cover_image) {
        this.small_cover_image = small_cover_image;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public double getRating() {
        return rating;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdventure(String adventure) {
        this.adventure = adventure;
    }

    public void setScifi(String scifi) {
        this.scifi = scifi;
    }

    public void setHorror(String horror) {
        this.horror = horror;
    }

    public void setQuality720(String quality720) {
        this.quality720 = quality720;
    }

    public String getQuality720() {
        return quality720;
    }

    public void setUrl720(String url720) {
        this.url720 = url720;
    }

    public String getUrl720() {
        return url720;
    }

    public void setMag720(String mag720) {
        this.mag720 = mag720;
    }

    public String getMag720() {
        return mag720;
    }

    public void setSize720(String size720) {
        this.size720 = size720;
    }

    public String getSize720() {
        return size720;
    }

    public void setSeeds720(String seeds720) {
        this.seeds720 = seeds720;
    }

    public String getSeeds720() {
        return seeds720;
    }

    public void setPeers720(String peers720) {
        this.peers720 = peers720;
    }

    public String getPeers720() {
        return peers720;
    }

    public void setQuality1080(String quality1080) {
        this.quality1080 = quality1080;
    }

    public String getQuality1080() {
        return quality1080;
    }

    public void setUrl1080(String url1080) {
        this.url1080 = url1080;
    }

    public String getUrl1080() {
        return url1080;
    }

    public void setMag1080(String mag1080) {
        this.mag1080 = mag1080;
    }

    public String getMag1080() {
        return mag1080;
    }

    public void setSize1080(String size1080) {
        this.size1080 = size1080;
    }

    public String getSize1080() {
        return size1080;
    }

    public void setSeeds1080(String seeds1080) {
        this.seeds1080 = seeds1080;
    }

    public String getSeeds1080() {
        return seeds1080;
    }

    public void setPeers1080(String peers1080) {
        this.peers1080 = peers1080;
    }

    public String getPeers1080() {
        return peers1080;
    }

    public void setQuality3D(String quality3D) {
        this.quality3D = quality3D;
    }

    public String getQuality3D() {
        return quality3D;
    }

    public void setUrl3D(String url3D) {
        this.url3D = url3D;
    }

    public String getUrl3D() {
        return url3D;
    }

    public void setMag3D(String mag3D) {
        this.mag3D = mag3D;
    }

    public String getMag3D() {
        return mag3D;
    }

    public void setSize3D(String size3D) {
        this.size3D = size3D;
    }

    public String getSize3D() {
        return size3D;
    }

    public void setSeeds3D(String seeds3D) {
        this.seeds3D = seeds3D;
    }

    public String getSeeds3D() {
        return seeds3D;
    }

    public void setPeers3D(String peers3D) {
        this.peers3D = peers3D;
    }

    public String getPeers3D() {
        return peers3D;
    }
}
