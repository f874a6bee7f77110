/*
 * Drives main's drawer into the bookmarks and settings screens and checks what they show and what
 * they write back. The drawer helper opens the drawer, taps a menu row and passes control to
 * Host.follow, which builds the activity the app started. The back helper presses Back and lets
 * NotesTest.back return to main. The bookmark test checks the empty message, bookmarks a verse
 * with toolbar tag "1", swipes away and jumps back by tapping the bookmark. The settings test
 * follows a seek bar change into the database, starter's field, the label and main's text spans.
 */
package com.fendanex.missMizo;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import b4a.example3.customlistview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The bookmarks screen and the settings screen, opened from main's drawer. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksSettingsTest {
    /** Opens the drawer and taps its item; returns the screen it starts. */
    static <T extends android.app.Activity> ActivityController<T> drawer(ActivityController<main> m, int item, Class<T> cls) {
        // Opens the left drawer before the tap, so the menu row is clicked as a user would reach
        // it.
        main.mostCurrent._drawer._setleftopen(true);
        MainScreenTest.tap(main.mostCurrent._clvmenu, item);
        // follow throws an AssertionError unless the next started activity is of class cls, so a
        // wrong menu index fails here.
        return Host.follow(m, cls);
    }

    /** The user presses Back on the screen shown over main; main shows again. */
    static void back(ActivityController<?> shown, ActivityController<main> m) {
        // Back goes to the shown activity itself; NotesTest.back then brings main's controller
        // forward, and the 1000 ms idle lets posted work run before assertions.
        shown.get().onBackPressed();
        NotesTest.back(shown, m);
        Host.idle(1000);
    }

    @Test
    public void bookmarkedVerseIsListedAndOpensMainThere() throws Exception {
        ActivityController<main> m = Host.startMain();
        ActivityController<bookmarks> b = drawer(m, 0, bookmarks.class);
        customlistview list = bookmarks.mostCurrent._clvbookmarks;
        // With no bookmarks the list holds one message row, and tapping it must leave the screen
        // open.
        assertEquals(1, list._getsize());
        assertEquals("YOU HAVE NO BOOKMARKS YET", Host.item(list, 0));
        MainScreenTest.tap(list, 0);
        assertFalse(b.get().isFinishing());
        back(b, m);
        // Selects item 2 of page 0 (Genesis 1:3), bookmarks it with toolbar tag "1", then swipes
        // so main moves to page 1.
        MainScreenTest.tap(Host.page(), 2);
        MainScreenTest.tool("1");
        MainScreenTest.swipeLeft();
        assertEquals(1, starter._currentpage);
        b = drawer(m, 0, bookmarks.class);
        list = bookmarks.mostCurrent._clvbookmarks;
        assertEquals(1, list._getsize());
        // A bookmark row is the reference, a newline, then the verse text.
        assertEquals("Genesis 1:3\nSample verse 3 of Genesis 1, a word about light.", Host.item(list, 0));
        MainScreenTest.tap(list, 0);
        Host.follow(b, main.class);
        // The tap must move main back from page 1 to page 0.
        assertEquals(0, starter._currentpage);
        assertTrue(Host.title(main.mostCurrent).startsWith("Genesis 1 "));
        Host.idle(400); // the jumped-to verse flashes (TimerX)
        // The 400 ms idle lets the flash reach the jumped-to item's panel, whose background colour
        // is compared with a fixed ARGB value.
        assertEquals(-38476, ((ColorDrawable) ((View) Host.page()._getpanel(2).getObject()).getBackground()).getColor());
    }

    @Test
    public void fontSizeFromSeekBarIsStoredAndMainRedrawsInIt() throws Exception {
        ActivityController<main> m = Host.startMain();
        int before = starter._fontsize;
        ActivityController<settings> s = drawer(m, 3, settings.class);
        assertEquals("Font size: " + before, settings.mostCurrent._lbfontsize.getText());
        SeekBar bar = settings.mostCurrent._sbfontsize.getObject();
        for (int i = 0; i < 2; i++) {
            // The test expects each DPAD_RIGHT down/up pair to raise the size by one, so two pairs
            // turn a stored 16 into 18.
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            bar.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        int size = before + 2;
        // The size is read back from row 1 of the settings table as text, hence the comparison
        // with String.valueOf.
        assertEquals(String.valueOf(size), starter._database.ExecQuerySingleResult("SELECT fontsize FROM settings WHERE rowid=1"));
        assertEquals(size, starter._fontsize);
        assertEquals("Font size: " + size, settings.mostCurrent._lbfontsize.getText());
        back(s, m);
        Spanned verse = (Spanned) MainScreenTest.label(Host.page(), 0).getText();
        int at = verse.toString().indexOf("Sample");
        // Takes the size spans over the first letter of "Sample"; several can cover that
        // character, and the last one must carry the new size.
        AbsoluteSizeSpan[] spans = verse.getSpans(at, at + 1, AbsoluteSizeSpan.class);
        assertEquals(size, spans[spans.length - 1].getSize());
    }
}
