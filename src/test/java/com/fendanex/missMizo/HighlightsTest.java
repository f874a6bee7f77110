/*
 * Checks the highlights screen: the list, the colour filters, tapping a row to jump, long-tap
 * delete, empty messages and dark mode. open starts main, can highlight Genesis 1:3 with colour
 * label "1" and, after turning the pager to page 1, Genesis 2:2 with label "4", then clicks drawer
 * row 1 and follows to highlights. The main controller is kept in a static field so a test can
 * return to it. cell reads a row's children by index (reference 0, date 1, verse text 2), row
 * compares a row with the verses table, and message checks a sole message row and returns its
 * first colour.
 */
package com.fendanex.missMizo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import b4a.example3.customlistview;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowGradientDrawable;

/** The highlights screen, opened from main's drawer after highlighting in two colours. */
@RunWith(RobolectricTestRunner.class)
public class HighlightsTest {
    /**
     * Text colours expected on the rows for the first and second highlight made by open.
     */
    static final int AZURE = 0xC8B0E0E6, PINK = 0xFFFFB6C1;
    /**
     * Main's controller from the latest open; longTapShowsDeleteAndCancel uses it to go back to
     * main.
     */
    static ActivityController<main> shown;

    /**
     * Clicks and long clicks are sent to the panel's parent view, the list item, not to the panel.
     */
    static View item(customlistview l, int i) { return (View) ((View) l._getpanel(i).getObject()).getParent(); }

    /** Selects verse i of the page shown, then toolbar tag 2 and the colour label with the given tag. */
    static void highlight(int i, String colour) throws Exception {
        item(Host.page(), i).performClick();
        MainScreenTest.tool("2");
        MainScreenTest.popup(colour);
    }

    /** Genesis 1:3 azure, then (on page 1) Genesis 2:2 pink, then the drawer's Highlights item. */
    static ActivityController<highlights> open(boolean mark) throws Exception {
        shown = Host.startMain();
        if (mark) {
            highlight(2, "1");
            // Sets the page and calls the page-changed handler directly so main moves to page 1;
            // the 2000 ms idle lets that page build before its item 1, Genesis 2:2, is selected.
            main.mostCurrent._asviewpager1._setcurrentpage(1);
            main._asviewpager1_pagechanged(1);
            Host.idle(2000);
            highlight(1, "4");
        }
        // Drawer row 1 is clicked without opening the drawer first.
        item(main.mostCurrent._clvmenu, 1).performClick();
        return Host.follow(shown, highlights.class);
    }

    static customlistview list() { return highlights.mostCurrent._clvhighlights; }

    static TextView cell(int row, int k) { return (TextView) ((ViewGroup) list()._getpanel(row).getObject()).getChildAt(k); }

    static String db(String sql) { return starter._database.ExecQuerySingleResult(sql); }

    static View label(String tag) { return MainScreenTest.tagged(highlights.mostCurrent._pnllabelshighlights.getObject(), tag); }

    /**
     * Collects only the Button children of a row's panel; an empty result means no Delete or
     * Cancel is shown.
     */
    static ArrayList<Button> buttons(int row) {
        ArrayList<Button> b = new ArrayList<>();
        ViewGroup p = (ViewGroup) list()._getpanel(row).getObject();
        for (int i = 0; i < p.getChildCount(); i++) if (p.getChildAt(i) instanceof Button) b.add((Button) p.getChildAt(i));
        return b;
    }

    /** The text of the only item, and its first colour. */
    static int message(String text) {
        assertEquals(1, list()._getsize());
        // The message is the first view of row 0; the ForegroundColorSpan over its first character
        // gives the returned colour.
        CharSequence t = ((TextView) list()._getpanel(0).GetView(0).getObject()).getText();
        assertTrue(t.toString(), t.toString().startsWith(text));
        return ((Spanned) t).getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor();
    }

    static void row(int row, String ref, int page, int verse, int colour) {
        assertEquals("Genesis (local) " + ref, cell(row, 0).getText().toString());
        // The verse text must equal the english column for that page and verseid.
        assertEquals(db("SELECT english FROM verses WHERE page=" + page + " AND verseid=" + verse), cell(row, 2).getText().toString());
        assertEquals(colour, cell(row, 2).getCurrentTextColor());
        // dateticks holds seconds, so it is multiplied by 1000 before formatting in the default
        // time zone; for example 1700000000 becomes 1700000000000 ms.
        long ticks = Long.parseLong(db("SELECT CAST(dateticks AS INT) FROM verses WHERE page=" + page + " AND verseid=" + verse));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ticks * 1000)), cell(row, 1).getText().toString());
    }

    @Test
    public void listsEveryHighlightNewestFirst() throws Exception {
        open(true);
        // Newest first: Genesis 2:2, highlighted second, is row 0 and Genesis 1:3 is row 1.
        assertEquals(2, list()._getsize());
        row(0, "2:2", 1, 2, PINK);
        row(1, "1:3", 0, 3, AZURE);
    }

    @Test
    public void withNoneShowsTheColouredMessage() throws Exception {
        open(false);
        assertEquals(0xFFB0E0E6, message("YOU HAVE NOT HIGHLIGHTED"));
    }

    @Test
    public void eachFilterListsOnlyItsColourAndMarksItself() throws Exception {
        open(true);
        // none[tag] is the message colour expected for a filter tag with no matching highlight;
        // entries 0, 1 and 5 are never read because those tags list rows.
        int[] none = {0, 0xFFB0E0E6, 0xFFF0E68C, 0xFFE9967A, 0xFF00FF7F, PINK, 0xFFD8BFD8, 0xFF20B2AA, 0xFFFFE4C4};
        for (int tag = 0; tag <= 8; tag++) {
            label("" + tag).performClick();
            for (int k = 0; k <= 8; k++) {
                // After each click only the clicked label has the red stroke; every other label's
                // stroke colour is 0.
                ShadowGradientDrawable d = shadowOf((GradientDrawable) label("" + k).getBackground());
                assertEquals("label " + k + " after " + tag, k == tag ? 0xFFFF0000 : 0, d.getStrokeColor());
            }
            // Tag 0 lists both highlights, tag 1 only the azure one and tag 5 only the pink one.
            if (tag == 0) assertEquals(2, list()._getsize());
            else if (tag == 1) { assertEquals(1, list()._getsize()); row(0, "1:3", 0, 3, AZURE); }
            else if (tag == 5) { assertEquals(1, list()._getsize()); row(0, "2:2", 1, 2, PINK); }
            else assertEquals(none[tag], message("YOU HAVE NOT USED THIS COLOR"));
        }
    }

    @Test
    public void tappingARowOpensMainAtThatVerse() throws Exception {
        ActivityController<highlights> h = open(true);
        // Row 1 is Genesis 1:3; the click stores page 0 and item 2 in starter and finishes
        // highlights before main is followed.
        item(list(), 1).performClick();
        assertEquals(0, starter._currentpage);
        assertEquals(2, starter._pendingjumpitem);
        assertTrue(h.get().isFinishing());
        Host.follow(h, main.class);
        assertEquals(0, starter._currentpage);
        assertTrue(Host.title(main.mostCurrent).startsWith("Genesis 1 "));
        assertTrue(Host.item(Host.page(), 2).startsWith("3"));
    }

    @Test
    public void longTapShowsDeleteAndCancel() throws Exception {
        ActivityController<highlights> h = open(true);
        // Long-tapping row 0 and then row 1 leaves buttons only on row 1.
        item(list(), 0).performLongClick();
        item(list(), 1).performLongClick();
        assertTrue(buttons(0).isEmpty());
        ArrayList<Button> b = buttons(1);
        assertEquals("Delete", b.get(0).getText().toString());
        assertEquals("Cancel", b.get(1).getText().toString());
        // Cancel removes the buttons and keeps both rows.
        b.get(1).performClick();
        assertTrue(buttons(1).isEmpty());
        assertEquals(2, list()._getsize());
        item(list(), 0).performLongClick();
        // Delete on row 0 (Genesis 2:2) sets its bgcolor to 0 in the database and removes it from
        // the list.
        buttons(0).get(0).performClick();
        assertEquals("0", db("SELECT bgcolor FROM verses WHERE page=1 AND verseid=2"));
        assertEquals(1, list()._getsize());
        row(0, "1:3", 0, 3, AZURE);
        assertTrue(buttons(0).isEmpty());
        BookmarksSettingsTest.back(h, shown);
        // Back on main, the shown page has no background entries for item 1.
        assertEquals(0, MainScreenTest.backgrounds(Host.page(), 1).length);
    }

    /** Buttons shown, then another colour: the next long tap acts on the new list. */
    @Test
    public void longTapAfterAnotherColourShowsButtons() throws Exception {
        open(true);
        // Row 1 of the old list is long-tapped and filter "1" then rebuilds the list; a long tap
        // on row 0 of the new list must still get both buttons.
        item(list(), 1).performLongClick();
        label("1").performClick();
        item(list(), 0).performLongClick();
        assertEquals(2, buttons(0).size());
    }

    @Test
    public void darkModeColoursTheScreen() throws Exception {
        // Copies the asset database into the files directory and sets darkmode=1 before open
        // starts main, so the screens start with dark mode set.
        File f = new File(Host.app().getFilesDir(), "paprika.db");
        try (InputStream in = Host.app().getAssets().open("paprika.db")) { Files.copy(in, f.toPath()); }
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(f.getPath(), null, 0)) { d.execSQL("UPDATE settings SET darkmode=1"); }
        open(true);
        highlights h = highlights.mostCurrent;
        // The activity, panel1, the label strip and row 1's first cell must all take starter's
        // dark background colour.
        for (Object v : new Object[] {h._activity.getObject(), h._panel1.getObject(), h._pnllabelshighlights.getObject(), cell(1, 0)})
            assertEquals(starter._darkbackgroundcolor, ((ColorDrawable) ((View) v).getBackground()).getColor());
        // In dark mode the verse texts use starter's colours instead of AZURE and PINK: row 1
        // blue, row 0 mauve.
        assertEquals(starter._bluehighlightcolor, cell(1, 2).getCurrentTextColor());
        assertEquals(starter._mauvehighlightcolor, cell(0, 2).getCurrentTextColor());
        // Filter "3" has no highlight, so the message row's item background must be dark too.
        label("3").performClick();
        message("YOU HAVE NOT");
        assertEquals(starter._darkbackgroundcolor, ((ColorDrawable) item(list(), 0).getBackground()).getColor());
    }
}
