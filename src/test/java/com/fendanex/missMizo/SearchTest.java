/*
 * Exercises the verse search screen and the jump from a result to main. open starts main and taps
 * its Search button. search types a query and taps the search screen's own Search button. text
 * reads one label of a result panel. The tests check the count and labels for a book-name query,
 * the single message row for no match, and that a blank query leaves that row. They also check
 * that tapping a reference result opens main at its page, scrolls the verse into view and flashes
 * it, after which the jump state is cleared.
 */
package com.fendanex.missMizo;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import b4a.example3.customlistview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The search screen and the jump to a found verse. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** From main, the search button opens the search screen. */
    static ActivityController<sqlsearch> open() throws Exception {
        ActivityController<main> m = Host.startMain();
        // Main's Search button is found by its label through MainMenuTest's finder.
        MainMenuTest.button(m.get().getWindow().getDecorView(), "Search").performClick();
        return Host.follow(m, sqlsearch.class);
    }

    /**
     * The query box is filled through the activity field, then the screen's button, also labelled
     * Search, is tapped. After the wait the result list is read from sqlsearch.mostCurrent, so it
     * belongs to the activity now shown.
     */
    static customlistview search(Activity a, String word) {
        sqlsearch.mostCurrent._edsearch.getObject().setText(word);
        MainMenuTest.button(a.getWindow().getDecorView(), "Search").performClick();
        Host.idle(100);
        return sqlsearch.mostCurrent._clvmatch;
    }

    static String text(customlistview list, int i, int view) {
        // Label view 0 of a panel holds the reference, e.g. "Nahum 1:1", and view 1 the verse
        // text, as the assertions below show.
        return ((TextView) list._getpanel(i).GetView(view).getObject()).getText().toString();
    }

    @Test
    public void searchListsEveryMatchingVerse() throws Exception {
        ActivityController<sqlsearch> s = open();
        customlistview list = search(s.get(), "Nahum");
        // Every sample verse of Nahum matches; the results run in book order, so index 10 is Nahum
        // 3:4.
        assertEquals(12, list._getsize());
        assertEquals("Nahum 1:1", text(list, 0, 0));
        assertEquals("Sample verse 1 of Nahum 1, a word about river.", text(list, 0, 1));
        assertEquals("Nahum 3:4", text(list, 10, 0));
        assertEquals("Sample verse 4 of Nahum 3, a word about river.", text(list, 10, 1));
    }

    @Test
    public void noMatchSaysSoAndEmptyBoxDoesNothing() throws Exception {
        ActivityController<sqlsearch> s = open();
        customlistview list = search(s.get(), "zebra");
        // No match still gives one row, a message that repeats the query.
        assertEquals(1, list._getsize());
        assertTrue(text(list, 0, 0), text(list, 0, 0).contains("zebra"));
        // A query of spaces only must leave the earlier "zebra" message list untouched rather than
        // clear or search.
        search(s.get(), "   ");
        assertEquals(1, list._getsize());
        assertTrue(text(list, 0, 0).contains("zebra"));
    }

    @Test
    public void tappingResultOpensMainAtThatVerseAndFlashesIt() throws Exception {
        ActivityController<sqlsearch> s = open();
        customlistview list = search(s.get(), "Nahum 3:4");
        // A reference query gives exactly one result. The click goes to the panel's parent, the
        // list item, not the panel itself.
        assertEquals(1, list._getsize());
        ((View) ((View) list._getpanel(0).getObject()).getParent()).performClick();
        Host.follow(s, main.class);
        // The sample data puts Nahum 3 on page 902.
        assertEquals(902, starter._currentpage);
        assertTrue(Host.title(main.mostCurrent).startsWith("Nahum 3 "));
        // Panel 3 is the fourth item, verse 4. Its parent is the item view, and the scrolling view
        // sits two levels above that.
        View item = (View) ((View) Host.page()._getpanel(3).getObject()).getParent();
        View scroller = (View) item.getParent().getParent();
        assertTrue(scroller.getScrollY() > 0);
        // The page must have scrolled down, and the whole item must lie inside the visible window
        // of the scroller.
        assertTrue(item.getTop() >= scroller.getScrollY() && item.getBottom() <= scroller.getScrollY() + scroller.getHeight());
        boolean flashed = false;
        // Samples the background every 100 ms for up to 30 rounds (about 3 seconds). The |= keeps
        // the result once the flash colour is seen, so a flash that fades later still passes.
        for (int t = 0; t < 30; t++) {
            Host.idle(100);
            View p = (View) Host.page()._getpanel(3).getObject();
            flashed |= p.getBackground() instanceof ColorDrawable && ((ColorDrawable) p.getBackground()).getColor() == -38476;
        }
        assertTrue(flashed);
        // After the jump, the pending verse is reset to 0 and the refresh timer is stopped.
        assertEquals(0, starter._pendingjumpitem);
        assertFalse(starter._refreshtimer.getEnabled());
    }
}
