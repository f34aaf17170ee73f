// Working replacement for the Ximalaya open SDK (com.ximalaya.*), which no registry serves, written
// from what the app calls: one page of albums and the page count.
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class AlbumList {
    private final List<Album> albums;
    private final int totalPage;

    public AlbumList(List<Album> albums, int totalPage) {
        this.albums = albums;
        this.totalPage = totalPage;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
