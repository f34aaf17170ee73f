// Working replacement for the Ximalaya open SDK (com.ximalaya.*), which no registry serves, written
// from what the app calls: one page of an album's tracks, with the album's header data and totals.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class TrackList {
    private final List<Track> tracks;
    private final int totalCount;
    private final int totalPage;
    private final String albumTitle;
    private final String albumIntro;
    private final String coverUrlMiddle;

    public TrackList(List<Track> tracks, int totalCount, int totalPage, String albumTitle, String albumIntro, String coverUrlMiddle) {
        this.tracks = tracks;
        this.totalCount = totalCount;
        this.totalPage = totalPage;
        this.albumTitle = albumTitle;
        this.albumIntro = albumIntro;
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }
}
