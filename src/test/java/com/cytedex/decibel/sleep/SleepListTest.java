/*
 * Exercises the sleep page of MainActivity and the album details screen against the catalogue
 * described below: the album list and its load-more, the error and empty views, a tapped album's
 * details, track sort, the page picker, play-count text and the stop at the last page. setUp
 * resets the static Constants and sort flag and starts the request API and player, so each test
 * begins from the same state. Helpers open the sleep page or an album through real activities, and
 * text and scrollToEnd scroll the RecyclerView before reading a row so its view holder is bound.
 * The content layout's visible child tells which of list, error or empty view is showing.
 */
package com.cytedex.decibel.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytedex.decibel.R;
import com.cytedex.decibel.activity.MainActivity;
import com.cytedex.decibel.fragment.SleepFragment;
import com.cytedex.decibel.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/**
 * The sleep page (MainActivity's page 2) and album details over the catalogue: category 7 with the
 * page's tag holds 22 albums, Ocean Waves 1..10 first in the file, then Rain Night 1..12, whose tracks
 * are played far more; Rain Night 1 (70001) has 25 tracks, Ocean Waves 1 (70101) 40.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepListTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These statics outlive a single test; isTable starts true here so that a tap on an album
        // can be seen clearing it.
        Constants.albumID = "";
        Constants.albumTitle = "";
        Constants.isTable = true;
        AlbumDetailsActivity.isSortAsc = true;
        // what the consent starts: the request API and the player
        Utils.initXimalaya(app);
        idle();
    }

    @Test
    public void sleepPageListsTheTaggedAlbumsOfCategorySevenAndLoadsMore() {
        BasePagerFragment page = sleepPage();
        RecyclerView list = page.contentLayout.getRecyclerView();
        // The list's container is the one visible child, so neither the error nor the empty view
        // is showing.
        assertEquals(list.getParent(), shown(page.contentLayout));
        // The first page holds 20 albums.
        assertEquals(20, page.getAdapter().getItemCount());
        // the page asks for calc_dimension 3: the most played albums first, across pages
        assertEquals("Rain Night 1", text(list, 0, R.id.type_item_title));
        // The intro row shows the album's description text.
        assertEquals("Rain on the roof, all night long.", text(list, 0, R.id.type_item_intro));

        // Scrolling to the last row asks for the next page.
        scrollToEnd(list);
        // the other tag's two albums of category 7 are not listed
        assertEquals(22, page.getAdapter().getItemCount());
        // Rain Night 1..12 fill rows 0..11 and Ocean Waves 1..10 fill rows 12..21, so the
        // more-played tag group comes first even though it is later in the file.
        assertEquals("Rain Night 12", text(list, 11, R.id.type_item_title));
        assertEquals("Ocean Waves 1", text(list, 12, R.id.type_item_title));
        assertEquals("Ocean Waves 10", text(list, 21, R.id.type_item_title));
    }

    @Test
    public void failedRequestShowsTheErrorViewAndAnEmptyResultTheEmptyView() {
        // The current network is saved so it can be restored after the failure cases.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network makes the album request fail.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        BasePagerFragment page = sleepPage();
        assertEquals(page.errorView, shown(page.contentLayout));
        assertEquals("其他异常", page.errorView.getText().toString());
        // an album's tracks fail the same way: the error shows, not the loading view
        AlbumDetailsActivity album = openAlbum("70101");
        // The album's track list fails the same way and shows its failure text in place of the
        // loading view.
        assertEquals("加载失败", ((TextView) shown(album.albumRecyclerView)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Calls the presenter directly with a tag that matches nothing, so the request succeeds
        // with an empty result.
        page.getP().getAlbumList("7", "no such tag", 1);
        idle();
        // The empty view is a third child: neither the error view nor the list's container.
        View empty = shown(page.contentLayout);
        assertNotSame(page.errorView, empty);
        assertNotSame(page.contentLayout.getRecyclerView().getParent(), empty);
    }

    @Test
    public void tappedAlbumOpensItsDetailsThatPageSortAndPickPages() {
        BasePagerFragment page = sleepPage();
        // A tap on row 0, Rain Night 1, stores its id and title and clears isTable before the
        // details open.
        page.contentLayout.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("70001", Constants.albumID);
        assertEquals("Rain Night 1", Constants.albumTitle);
        assertFalse(Constants.isTable);
        AlbumDetailsActivity album = Robolectric.buildActivity(AlbumDetailsActivity.class,
                shadowOf(page.getActivity()).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("Rain Night 1", album.albumTitle.getText().toString());
        assertEquals("Rain on the roof, all night long.", album.albumInfo.getText().toString());
        // The total shows 25 tracks, with two trailing spaces.
        assertEquals("共25期  ", album.albumTotal.getText().toString());
        RecyclerView tracks = album.albumRecyclerView.getRecyclerView();
        // row 0 is the header
        assertTrack(tracks, 1, "1", "Rain Night part 1");
        assertTrack(tracks, 2, "2", "Rain Night part 2");

        // Scrolling to the end loads the second page, so row 25 holds part 25 behind the header
        // row.
        scrollToEnd(tracks);
        assertTrack(tracks, 25, "25", "Rain Night part 25");

        // The sort button switches to descending, swaps its icon and reloads, so row 1 is now part
        // 25.
        album.albumPai.performClick();
        idle();
        assertFalse(AlbumDetailsActivity.isSortAsc);
        assertEquals(R.drawable.album_dpai, shadowOf(album.albumPai.getDrawable()).getCreatedFromResId());
        assertTrack(tracks, 1, "25", "Rain Night part 25");
        assertTrack(tracks, 2, "24", "Rain Night part 24");

        album.albumTotal.performClick();
        GridView pages = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.select_grid);
        // 25 tracks at 20 per page make 2 pages.
        assertEquals(2, pages.getAdapter().getCount());
        // Picking the second page in descending order shows parts 5 down to 1 in rows 1 to 5.
        pages.performItemClick(null, 1, 1);
        idle();
        assertTrack(tracks, 1, "5", "Rain Night part 5");
        assertTrack(tracks, 5, "1", "Rain Night part 1");
    }

    @Test
    public void pagePickerLabelsFollowTheSortInBothOrders() {
        AlbumDetailsActivity album = openAlbum("70101");
        // 40 tracks give two pages of 20.
        assertPages(album, "1~20", "21~40");
        album.albumPai.performClick();
        idle();
        // In descending order both the page order and each label's range are reversed.
        assertPages(album, "40~21", "20~1");
    }

    @Test
    public void playCountTextUsesYiAndWAboveTheirStrictBounds() {
        RecyclerView rain = openAlbum("70001").albumRecyclerView.getRecyclerView();
        // 250000000, 125000000 and 83333333 plays
        assertTrue(text(rain, 1, R.id.item_album_det).startsWith("2亿      "));
        assertTrue(text(rain, 2, R.id.item_album_det).startsWith("1亿      "));
        assertTrue(text(rain, 3, R.id.item_album_det).startsWith("8333W      "));

        RecyclerView ocean = openAlbum("70101").albumRecyclerView.getRecyclerView();
        // 90000 / k plays: 11250 for part 8, exactly 10000 for part 9, 9000 for part 10
        assertTrue(text(ocean, 8, R.id.item_album_det).startsWith("1W      "));
        // Exactly 10000 is not above the W bound, so the full number is shown.
        assertTrue(text(ocean, 9, R.id.item_album_det).startsWith("10000      "));
        assertTrue(text(ocean, 10, R.id.item_album_det).startsWith("9000      "));
    }

    @Test
    public void loadMoreStopsAtTheLastPage() {
        RecyclerView tracks = openAlbum("70101").albumRecyclerView.getRecyclerView();
        scrollToEnd(tracks);
        // The first scroll loads the second and last page; the second scroll reaches the end with
        // no more to load.
        scrollToEnd(tracks);
        // header, 40 tracks and the load-more row, hidden on the last page
        assertTrack(tracks, 40, "40", "Ocean Waves part 40");
        // 1 header, 40 tracks and 1 load-more row make 42.
        assertEquals(42, tracks.getAdapter().getItemCount());
        assertEquals(View.GONE, tracks.findViewHolderForAdapterPosition(41).itemView.getVisibility());

        RecyclerView albums = sleepPage().contentLayout.getRecyclerView();
        scrollToEnd(albums);
        scrollToEnd(albums);
        // 22 albums plus the load-more row make 23, and that row is hidden once the last page has
        // loaded.
        assertEquals(23, albums.getAdapter().getItemCount());
        assertEquals(View.GONE, albums.findViewHolderForAdapterPosition(22).itemView.getVisibility());
    }

    private void assertPages(AlbumDetailsActivity album, String... labels) {
        // Opens the page picker, whose adapter items are the range labels.
        album.albumTotal.performClick();
        GridView grid = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.select_grid);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(labels.length, adapter.getCount());
        for (int i = 0; i < labels.length; i++) assertEquals(labels[i], adapter.getItem(i));
    }

    private AlbumDetailsActivity openAlbum(String id) {
        Intent intent = new Intent(app, AlbumDetailsActivity.class)
                .putExtra("detail_malbumId", id).putExtra("detail_malbumName", "");
        AlbumDetailsActivity album = Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get();
        idle();
        return album;
    }

    private static BasePagerFragment sleepPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sleep tab's click selects the page that holds the sleep fragment.
        main.findViewById(R.id.sleep_ly).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SleepFragment) return (BasePagerFragment) f;
        }
        // Reached only if no SleepFragment is attached after the tap.
        throw new AssertionError("no sleep page");
    }

    private static void assertTrack(RecyclerView list, int position, String num, String title) {
        assertEquals(num, text(list, position, R.id.item_album_num));
        assertEquals(title, text(list, position, R.id.item_album_title));
    }

    private static String text(RecyclerView list, int position, int id) {
        // Scrolls first because findViewHolderForAdapterPosition returns null for rows that are
        // not laid out.
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The one child of the content layout that shows. */
    private static View shown(ViewGroup layout) {
        View shown = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                // Fails if more than one child is visible; the result is null when none is.
                assertEquals(null, shown);
                shown = layout.getChildAt(i);
            }
        }
        return shown;
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolling to the last row, the load-more row, triggers the next page request.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Runs posted work and the layout frames it asks for. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
