// Working replacement for the Ximalaya open SDK (com.ximalaya.*), which no registry serves, written
// from what the app calls: the request API, answered from the catalogue file catalogue.json beside
// this class instead of the SDK's server. Results are filtered, sorted and paged by the request
// parameters and delivered to the callback on the main thread.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonRequest {
    public static final int ERROR_NOT_INIT = 1001;
    public static final int ERROR_NO_NETWORK = 1002;
    public static final int ERROR_PARAM = 1003;
    private static final int PAGE_SIZE = 20;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static CommonRequest instance;
    private static Catalogue catalogue;

    private Context context;
    private String appKey;
    private String packId;
    private String appSecret;
    private DeviceInfoProviderDefault deviceInfo;

    /** The catalogue file's form: album entries (each may stand for n numbered albums) and radios. */
    static class Catalogue {
        List<Entry> albums;
        List<Radio> radios;
    }

    /**
     * n albums with ids id..id+n-1; "%d" in a title or cover takes the album's (or track's) number.
     * Each album holds the given number of tracks, the first with playCount plays, the k-th with
     * playCount / k, created a day apart from createdAt.
     */
    static class Entry {
        long id;
        int n = 1;
        String category_id;
        String tag_name;
        String albumTitle;
        String albumIntro;
        String cover;
        int tracks;
        String trackTitle;
        int playCount;
        long createdAt;
    }

    public static CommonRequest getInstanse() {
        if (instance == null) {
            instance = new CommonRequest();
        }
        return instance;
    }

    public void setAppkey(String appKey) {
        this.appKey = appKey;
    }

    public void setPackid(String packId) {
        this.packId = packId;
    }

    public void init(Context context, String appSecret, DeviceInfoProviderDefault deviceInfo) {
        this.context = context.getApplicationContext();
        this.appSecret = appSecret;
        this.deviceInfo = deviceInfo;
    }

    /** Albums of category_id (and tag_name, when given), by calc_dimension 3 most played first, 20 a page. */
    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        if (!ready(callBack)) return;
        List<Entry> matched = new ArrayList<>();
        for (Entry e : catalogue().albums) {
            if (!e.category_id.equals(params.get("category_id"))) continue;
            if (params.get("tag_name") != null && !e.tag_name.equals(params.get("tag_name"))) continue;
            matched.add(e);
        }
        if ("3".equals(params.get("calc_dimension"))) {
            // most played first; albums with equal plays keep the file's order
            matched.sort((a, b) -> Long.compare(plays(b), plays(a)));
        }
        List<Album> all = new ArrayList<>();
        for (Entry e : matched) {
            for (int i = 0; i < e.n; i++) {
                all.add(album(e, i));
            }
        }
        Integer page = page(params, callBack);
        if (page == null) return;
        deliver(callBack, new AlbumList(page(all, page), pages(all.size())), 0, null);
    }

    /** Tracks of album_id, sorted by order number ("asc" or "desc"), 20 a page. */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        if (!ready(callBack)) return;
        Integer page = page(params, callBack);
        if (page == null) return;
        for (Entry e : catalogue().albums) {
            for (int i = 0; i < e.n; i++) {
                Album album = album(e, i);
                if (!String.valueOf(album.getId()).equals(params.get("album_id"))) continue;
                boolean desc = "desc".equals(params.get("sort"));
                List<Track> tracks = new ArrayList<>();
                for (int k = 0; k < e.tracks; k++) {
                    // the order number is the track's place in the order asked for
                    Track t = track(e, album, desc ? e.tracks - 1 - k : k);
                    t.setOrderNum(k);
                    tracks.add(t);
                }
                deliver(callBack, new TrackList(page(tracks, page), e.tracks, pages(e.tracks),
                        album.getAlbumTitle(), album.getAlbumIntro(), album.getCoverUrlMiddle()), 0, null);
                return;
            }
        }
        deliver(callBack, null, ERROR_PARAM, "no album " + params.get("album_id"));
    }

    /** Radios whose name contains q (ignoring case), 20 a page. */
    public static void getSearchedRadios(Map<String, String> params, IDataCallBack<RadioList> callBack) {
        if (!ready(callBack)) return;
        String q = params.get("q");
        if (q == null || q.isEmpty()) {
            deliver(callBack, null, ERROR_PARAM, "q is required");
            return;
        }
        Integer page = page(params, callBack);
        if (page == null) return;
        List<Radio> found = new ArrayList<>();
        for (Radio radio : catalogue().radios) {
            if (radio.getRadioName().toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT))) {
                found.add(radio);
            }
        }
        deliver(callBack, new RadioList(page(found, page)), 0, null);
    }

    private static Album album(Entry e, int i) {
        Album album = new Album();
        album.setId(e.id + i);
        album.setAlbumTitle(String.format(Locale.ROOT, e.albumTitle, i + 1));
        album.setAlbumIntro(e.albumIntro);
        album.setCoverUrlMiddle(String.format(Locale.ROOT, e.cover, i + 1));
        return album;
    }

    private static Track track(Entry e, Album album, int k) {
        Track track = new Track();
        track.setDataId(album.getId() * 1000 + k + 1);
        track.setTrackTitle(String.format(Locale.ROOT, e.trackTitle, k + 1));
        track.setCoverUrlMiddle(album.getCoverUrlMiddle());
        track.setCoverUrlLarge(album.getCoverUrlMiddle());
        track.setDownloadUrl("https://audio.sleepcdn.example/" + album.getId() + "/" + (k + 1) + ".mp3");
        track.setPlayCount(e.playCount / (k + 1));
        track.setCreatedAt(e.createdAt + k * DAY);
        return track;
    }

    /** An album's plays: those of its tracks (each numbered album of an entry has the same). */
    private static long plays(Entry e) {
        Album album = album(e, 0);
        long plays = 0;
        for (int k = 0; k < e.tracks; k++) {
            plays += track(e, album, k).getPlayCount();
        }
        return plays;
    }

    /** False (after reporting the error) before init or without a connected network. */
    private static boolean ready(IDataCallBack<?> callBack) {
        CommonRequest sdk = getInstanse();
        if (sdk.context == null || sdk.appKey == null) {
            deliver(callBack, null, ERROR_NOT_INIT, "CommonRequest.init was not called");
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) sdk.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            deliver(callBack, null, ERROR_NO_NETWORK, "no network");
            return false;
        }
        return true;
    }

    /** The page parameter (1 when absent); null, after reporting the error, when it is no page. */
    private static Integer page(Map<String, String> params, IDataCallBack<?> callBack) {
        String value = params.get("page");
        int page = value == null ? 1 : value.matches("\\d{1,9}") ? Integer.parseInt(value) : 0;
        if (page < 1) {
            deliver(callBack, null, ERROR_PARAM, "bad page " + value);
            return null;
        }
        return page;
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    private static int pages(int count) {
        return (count + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private static Catalogue catalogue() {
        if (catalogue == null) {
            catalogue = new Gson().fromJson(new InputStreamReader(
                    CommonRequest.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8), Catalogue.class);
        }
        return catalogue;
    }

    private static <T> void deliver(final IDataCallBack<T> callBack, final T result, final int code, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (message == null) {
                    callBack.onSuccess(result);
                } else {
                    callBack.onError(code, message);
                }
            }
        });
    }
}
