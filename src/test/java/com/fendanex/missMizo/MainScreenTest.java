/*
 * Robolectric tests for main's reading screen. They cover the first page on start, lazy page
 * loading on a swipe, verse selection by tapping, and the toolbar and colour-popup actions that
 * bookmark, highlight, copy and share verses, checked both on screen and in the verses table. The
 * static helpers index into a customlistview, find tagged views inside the toolbar (_pnlaction)
 * and the popup (_pnlpopup), replay a left swipe as raw touch events, and read single values from
 * starter's database; MainMenuTest and NotesTest reuse them. In these tests, toolbar tag 1 toggles
 * a bookmark and tag 2 opens the popup. Popup tag 0 clears a highlight, 1 sets AZURE, 7 copies, 8
 * shares and 9 opens the note editor.
 */
package com.fendanex.missMizo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import b4a.example3.customlistview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The main screen: start, swipe, select, bookmark, highlight, copy, share, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Popup tag 1's daytime colour, both drawn as the span colour and stored in bgcolor. db
     * returns it as the signed decimal that String.valueOf gives.
     */
    static final int AZURE = 0xC8B0E0E6;

    static View tap(customlistview list, int i) {
        // The click goes to the parent of item i's panel rather than to the panel itself, and that
        // parent is returned.
        View item = (View) ((View) list._getpanel(i).getObject()).getParent();
        item.performClick();
        return item;
    }

    static TextView label(customlistview list, int i) {
        // The panel's first child is cast to TextView as the verse label.
        return (TextView) list._getpanel(i).GetView(0).getObject();
    }

    /**
     * Returns the BackgroundColorSpan colours of item i's text in getSpans order. Text that is not
     * Spanned gives an empty array, which the tests read as neither selected nor highlighted.
     */
    static int[] backgrounds(customlistview list, int i) {
        CharSequence t = label(list, i).getText();
        if (!(t instanceof Spanned)) return new int[0];
        BackgroundColorSpan[] s = ((Spanned) t).getSpans(0, t.length(), BackgroundColorSpan.class);
        int[] c = new int[s.length];
        for (int k = 0; k < s.length; k++) c[k] = s[k].getBackgroundColor();
        return c;
    }

    /** The view below root whose tag is the given text. */
    static View tagged(View root, String tag) {
        // tag.equals means a view without a tag never matches. The search is depth-first and
        // returns the first hit, or null.
        if (tag.equals(root.getTag())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = tagged(((ViewGroup) root).getChildAt(i), tag);
                if (v != null) return v;
            }
        return null;
    }

    /**
     * When no toolbar view has the tag, performClick on null throws, so a wrong tag fails the test
     * at once.
     */
    static void tool(String tag) { tagged(main.mostCurrent._pnlaction.getObject(), tag).performClick(); }

    static void popup(String tag) { tagged(main.mostCurrent._pnlpopup.getObject(), tag).performClick(); }

    static void swipeLeft() {
        View pager = (View) main.mostCurrent._asviewpager1._getbase().getObject();
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // Drags at the pager's vertical middle from 80% to 10% of its width, in window
        // coordinates. For example, a 1000 px pager at x 0 is dragged from 800 through 450 to 100.
        float y = at[1] + pager.getHeight() / 2f, x0 = at[0] + pager.getWidth() * 0.8f, x1 = at[0] + pager.getWidth() * 0.1f;
        long t = SystemClock.uptimeMillis();
        // Events go to the decor view, so they take the window's normal touch dispatch. DOWN, MOVE
        // and UP are 50 ms apart, and the 2000 ms idle lets the page change and its loading
        // finish.
        View root = main.mostCurrent.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
        Host.idle(2000);
    }

    /**
     * Returns the single result as a string, so numbers compare as text such as "1".
     */
    static String db(String sql) { return starter._database.ExecQuerySingleResult(sql); }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text as drawn
    public void startShowsTitleAndFirstPage() throws Exception {
        Host.startMain();
        // Each top button label must stay on one line; the NATIVE graphics mode makes getLineCount
        // reflect measured text.
        for (String word : new String[] {"Menu", "Books", "Search"})
            assertEquals(word, 1, MainMenuTest.button(main.mostCurrent.getWindow().getDecorView(), word).getLineCount());
        assertTrue(Common.File.Exists(Common.File.getDirInternal(), "paprika.db"));
        assertTrue(Host.title(main.mostCurrent), Host.title(main.mostCurrent).startsWith("Genesis 1 "));
        // The pager has 1189 pages. Genesis 1 is page 0 and holds three verses, and each item
        // reads number, text, a blank line and a reference line.
        assertEquals(1189, main.mostCurrent._asviewpager1._getviewpanel()._getsize());
        customlistview page = Host.page();
        assertEquals(3, page._getsize());
        assertEquals("1 Sample verse 1 of Genesis 1, a word about light.\n\n[local sample] Genesis 1:1\n", Host.item(page, 0));
    }

    @Test
    public void swipeMovesToNextPageAndLoadsItLazily() throws Exception {
        Host.startMain();
        ViewGroup page3 = (ViewGroup) main.mostCurrent._asviewpager1._getviewpanel()._getpanel(2).getObject();
        // The page at index 2 starts with no children. Moving to index 1 gives it one child, so
        // pages are filled only when a neighbouring page becomes current.
        assertEquals(0, page3.getChildCount());
        swipeLeft();
        assertEquals(1, starter._currentpage);
        assertTrue(Host.title(main.mostCurrent).startsWith("Genesis 2 "));
        assertTrue(Host.item(Host.page(), 3).startsWith("4 Sample verse 4 of Genesis 2"));
        assertEquals(1, page3.getChildCount());
    }

    @Test
    public void tappingVerseSelectsAndTappingAgainRestores() throws Exception {
        Host.startMain();
        customlistview page = Host.page();
        String before = Host.item(page, 1);
        tap(page, 1);
        // One selection span of 0xffc0c0c0 appears and the toolbar shows.
        assertArrayEquals(new int[] {0xffc0c0c0}, backgrounds(page, 1));
        assertTrue(main.mostCurrent._pnlaction.getVisible());
        tool("2");
        // After the popup was opened, tapping the selected verse again deselects it. This restores
        // its exact text and hides both the toolbar and the popup.
        tap(page, 1);
        assertEquals(before, Host.item(page, 1));
        assertFalse(main.mostCurrent._pnlaction.getVisible());
        assertFalse(main.mostCurrent._pnlpopup.getVisible());
    }

    @Test
    public void toolbarBookmarkTogglesLastSelectedVerse() throws Exception {
        Host.startMain();
        tap(Host.page(), 0);
        // With verses 1 and 2 selected, the bookmark acts only on the last one tapped (verseid 2).
        tap(Host.page(), 1);
        tool("1");
        assertEquals("1", db("SELECT bookmark FROM verses WHERE page=0 AND verseid=2"));
        assertEquals("0", db("SELECT bookmark FROM verses WHERE page=0 AND verseid=1"));
        // A bookmarked item's text gains a leading marker character and a tab before its number;
        // unbookmarking removes both.
        assertTrue(Host.item(Host.page(), 1).startsWith("\uf02e\t2 "));
        tap(Host.page(), 1);
        tool("1");
        assertEquals("0", db("SELECT bookmark FROM verses WHERE page=0 AND verseid=2"));
        assertTrue(Host.item(Host.page(), 1).startsWith("2 "));
        tap(Host.page(), 0);
        // The sequence 0, 2, 2 deselects verse 3 again, so verse 1 is the last selection still
        // standing and receives the bookmark.
        tap(Host.page(), 2);
        tap(Host.page(), 2);
        tool("1");
        assertEquals("1", db("SELECT bookmark FROM verses WHERE page=0 AND verseid=1"));
        assertEquals("0", db("SELECT bookmark FROM verses WHERE page=0 AND verseid=3"));
    }

    @Test
    public void highlightColoursEverySelectedVerseAndClearRemovesIt() throws Exception {
        Host.startMain();
        tap(Host.page(), 0);
        tap(Host.page(), 2);
        tool("2");
        assertTrue(main.mostCurrent._pnlpopup.getVisible());
        // now is in seconds, and each dateticks must lie within 60 s of it, so the highlight time
        // is stored as Unix seconds.
        long now = System.currentTimeMillis() / 1000;
        // Popup tag 1 colours every selected verse, here verses 1 and 3.
        popup("1");
        for (int v : new int[] {1, 3}) {
            assertEquals(String.valueOf(AZURE), db("SELECT bgcolor FROM verses WHERE page=0 AND verseid=" + v));
            assertTrue(Math.abs(Long.parseLong(db("SELECT CAST(dateticks AS INTEGER) FROM verses WHERE page=0 AND verseid=" + v)) - now) < 60);
        }
        assertArrayEquals(new int[] {AZURE}, backgrounds(Host.page(), 0));
        assertArrayEquals(new int[] {AZURE}, backgrounds(Host.page(), 2));
        tap(Host.page(), 0);
        tool("2");
        // Clearing verse 1 alone sets both its bgcolor and its dateticks to 0 and drops its span;
        // verse 3 keeps AZURE.
        popup("0");
        assertEquals("0|0", db("SELECT bgcolor || '|' || dateticks FROM verses WHERE page=0 AND verseid=1"));
        assertEquals(0, backgrounds(Host.page(), 0).length);
        assertArrayEquals(new int[] {AZURE}, backgrounds(Host.page(), 2));
    }

    /** Selected in reverse order, copied in page order. */
    static String selectTwoAndExpect() throws Exception {
        tap(Host.page(), 2);
        tap(Host.page(), 0);
        // The expected text is the chapter reference, then each selected item's full text in page
        // order, all joined by blank lines.
        String expected = "Genesis 1\n\n" + Host.item(Host.page(), 0) + "\n\n" + Host.item(Host.page(), 2);
        tool("2");
        return expected;
    }

    @Test
    public void copyPutsReferenceAndVersesOnClipboard() throws Exception {
        Host.startMain();
        String expected = selectTwoAndExpect();
        popup("7");
        ClipboardManager cm = (ClipboardManager) Host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("copied to clipboard", ShadowToast.getTextOfLatestToast());
        // Copy shows exactly one toast and empties starter's selection set.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(0, starter._highlightset._getsize());
    }

    @Test
    public void shareSendsTheVersesAsText() throws Exception {
        Host.startMain();
        // Earlier start intents are cleared, so the one read afterwards is the share's; assertNull
        // then shows that nothing else was started.
        shadowOf(Host.app()).clearNextStartedActivities();
        String expected = selectTwoAndExpect();
        popup("8");
        Host.idle(100);
        Intent sent = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(expected, sent.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
        assertFalse(main.mostCurrent._iad.getReady());
    }

    /** A swipe drops the selection; the next tap and the toolbar act on the page the tap came from. */
    @Test
    public void selectionFollowsThePage() throws Exception {
        Host.startMain();
        tap(Host.page(), 0);
        swipeLeft();
        assertEquals(0, starter._highlightset._getsize());
        assertFalse(main.mostCurrent._pnlaction.getVisible());
        // Page index 1 has four verses, so item 3 is verse 4 and its bookmark row has page 1.
        tap(Host.page(), 3);
        tool("1");
        assertEquals("1", db("SELECT bookmark FROM verses WHERE page=1 AND verseid=4"));
        assertEquals(4, Host.page()._getsize());
        assertTrue(Host.item(Host.page(), 3).startsWith("\uf02e\t4 "));
    }

    /** Each colour label gives the verse the colour the label shows, by day and by night (_maphighlightcolor, _applycolors). */
    @Test
    public void eachColourLabelGivesItsOwnColourDayAndNight() throws Exception {
        Host.startMain();
        for (int night = 0; night < 2; night++) {
            // The first pass runs by day; the second switches to night through drawer row 4, and
            // the idle covers main's recreation.
            if (night == 1) tap(MainMenuTest.menu(), 4);
            Host.idle(3000);
            // These are the colour tags. Tags 0, 7, 8 and 9 are left out because they clear, copy,
            // share and open a note.
            for (String tag : new String[] {"1", "2", "3", "4", "5", "6", "10", "11"}) {
                tap(Host.page(), 0);
                tool("2");
                // The label's own background is read before the click, and the verse's single span
                // must then equal it.
                int shown = ((ColorDrawable) tagged(main.mostCurrent._pnlpopup.getObject(), tag).getBackground()).getColor();
                popup(tag);
                assertArrayEquals("night " + night + " tag " + tag, new int[] {shown}, backgrounds(Host.page(), 0));
            }
        }
    }
}
