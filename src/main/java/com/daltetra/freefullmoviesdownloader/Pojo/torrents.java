package com.daltetra.freefullmoviesdownloader.Pojo;

/**
 * One torrent of a title: its .torrent address, info hash, quality label ("720p", "1080p",
 * "3D"), seeds, peers and size as the API gives them.
 */
public class torrents {

    private String url;
    private String hash;
    private String quality;
    private String seeds;
    private String peers;
    private String size;

    public String getUrl() {
        return url;
    }

    public String getHash() {
        return hash;
    }

    public String getQuality() {
        return quality;
    }

    public String getSeeds() {
        return seeds;
    }

    public String getPeers() {
        return peers;
    }

    public String getSize() {
        return size;
    }
}
