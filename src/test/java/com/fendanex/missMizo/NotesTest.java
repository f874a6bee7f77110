/*
 * Robolectric tests for the note editor noz and the notes list screen readnotes. They cover
 * opening a note from main's popup, saving and cancelling it, the note mark on main's verse text,
 * the list order and its per-row buttons, and the Edit, verse, cancel and Delete actions. Notes
 * live in the versenote and dateticks columns of the verses table; notesScreen writes these
 * directly and db reads them back. back() replays the lifecycle order of returning to main before
 * main's page is checked.
 */
package com.fendanex.missMizo;

import static com.fendanex.missMizo.MainScreenTest.db;
import static com.fendanex.missMizo.MainScreenTest.tap;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import b4a.example3.customlistview;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The note editor (noz) and the notes screen (readnotes). */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * The marker character that starts a verse item's text once the verse has a note.
     */
    static final String MARK = "\uf15c";

    /** Selects verse i of main's page and taps the popup's note label. */
    static ActivityController<noz> openNote(ActivityController<main> m, int i) throws Exception {
        tap(Host.page(), i);
        MainScreenTest.tool("2");
        MainScreenTest.popup("9");
        return Host.follow(m, noz.class);
    }

    /** Two notes on two pages (page 1 verse 3 the newer), then the notes screen from the drawer. */
    static ActivityController<readnotes> notesScreen(boolean withNotes) throws Exception {
        ActivityController<main> m = Host.startMain();
        if (withNotes) {
            String sql = "UPDATE verses SET versenote=?, dateticks=? WHERE page=? AND verseid=?";
            // Page 0 verse 2 gets dateticks 1000000 and page 1 verse 3 gets 2000000, so the second
            // note is newer and is listed first.
            starter._database.ExecNonQuery2(sql, Common.ArrayToList(new Object[] {"first note", 1000000, 0, 2}));
            starter._database.ExecNonQuery2(sql, Common.ArrayToList(new Object[] {"second note", 2000000, 1, 3}));
        }
        // Drawer row 2 starts readnotes.
        tap(main.mostCurrent._clvmenu, 2);
        return Host.follow(m, readnotes.class);
    }

    static String text(Object view) { return ((TextView) view).getText().toString(); }

    /** The buttons in row i of the notes list. */
    static ArrayList<View> buttons(int i) {
        // getTouchables returns every touchable view in the row. Keeping only Buttons leaves the
        // action buttons, which the row shows after it is tapped.
        ArrayList<View> r = ((View) readnotes.mostCurrent._clvnotes._getpanel(i).getObject()).getTouchables();
        r.removeIf(v -> !(v instanceof Button));
        return r;
    }

    static void action(int row, String label) {
        tap(readnotes.mostCurrent._clvnotes, row);
        // The row is tapped first so its buttons exist. The first label matching without regard to
        // case is clicked, followed by a 500 ms idle; if none matches, the test fails.
        for (View v : buttons(row)) if (text(v).equalsIgnoreCase(label)) { v.performClick(); Host.idle(500); return; }
        fail("no " + label + " button");
    }

    static void click(ActivityController<?> a, String label) {
        MainMenuTest.button(a.get().getWindow().getDecorView(), label).performClick();
        Host.idle(500);
    }

    /** Android shows main again once the screen over it finished. */
    static void back(ActivityController<?> finished, ActivityController<main> m) {
        assertTrue(finished.get().isFinishing());
        // The finished screen pauses, then main restarts and resumes, and only then is the
        // finished screen stopped and destroyed. The 1000 ms idle lets main redraw before its page
        // is checked.
        finished.pause();
        m.restart().resume();
        finished.stop().destroy();
        Host.idle(1000);
    }

    @Test
    public void noteFromPopupIsSavedAndMarkedAndCancelKeepsIt() throws Exception {
        ActivityController<main> m = Host.startMain();
        ActivityController<noz> n = openNote(m, 1);
        // The editor shows the reference and the verse text without its number, and the field is
        // empty for a verse with no note.
        assertEquals("Genesis 1:2\nSample verse 2 of Genesis 1, a word about light.", noz.mostCurrent._lbnoteverse.getText());
        assertEquals("", noz.mostCurrent._ednote.getText());
        // now is in seconds; the saved dateticks must lie within 60 s of it.
        long now = System.currentTimeMillis() / 1000;
        noz.mostCurrent._ednote.getObject().setText("my note");
        click(n, "Save");
        assertEquals("my note", db("SELECT versenote FROM verses WHERE page=0 AND verseid=2"));
        assertTrue(Math.abs(Long.parseLong(db("SELECT dateticks FROM verses WHERE page=0 AND verseid=2")) - now) < 60);
        back(n, m);
        // Only the noted verse's item starts with MARK.
        assertTrue(Host.item(Host.page(), 1), Host.item(Host.page(), 1).startsWith(MARK));
        assertFalse(Host.item(Host.page(), 0).contains(MARK));

        n = openNote(m, 1);
        assertEquals("my note", noz.mostCurrent._ednote.getText());
        noz.mostCurrent._ednote.getObject().setText("changed");
        // Cancel leaves the stored note unchanged.
        click(n, "Cancel");
        assertEquals("my note", db("SELECT versenote FROM verses WHERE page=0 AND verseid=2"));
        back(n, m);

        tap(main.mostCurrent._clvmenu, 2);
        ActivityController<readnotes> r = Host.follow(m, readnotes.class);
        // The list's only row is this note; deleting it and returning to main removes the mark.
        action(0, "Delete");
        BookmarksSettingsTest.back(r, m);
        assertFalse(Host.item(Host.page(), 1).startsWith(MARK));
    }

    @Test
    public void notesScreenListsEveryNoteNewestFirst() throws Exception {
        ActivityController<readnotes> r = notesScreen(true);
        customlistview list = readnotes.mostCurrent._clvnotes;
        assertEquals(2, list._getsize());
        // Rows are expected newest first. Each shows the reference with its book label, dateticks
        // as a local date-time formatted by SQLite from the same seconds, and the note text.
        String[][] want = {{"Genesis (local) 2:3", "second note", "2000000"}, {"Genesis (local) 1:2", "first note", "1000000"}};
        for (int i = 0; i < 2; i++) {
            ViewGroup row = (ViewGroup) list._getpanel(i).getObject();
            assertEquals(want[i][0], text(row.getChildAt(0)));
            assertEquals(db("SELECT datetime(" + want[i][2] + ",'unixepoch','localtime')"), text(row.getChildAt(1)));
            assertEquals(want[i][1], text(row.getChildAt(2)));
        }
        tap(list, 1);
        ArrayList<String> labels = new ArrayList<>();
        for (View v : buttons(1)) labels.add(text(v));
        assertEquals(Arrays.asList("Edit", "verse", "cancel", "Delete"), labels);
        // After pause and resume the list still has two rows, and row 1 again offers all four
        // buttons.
        r.pause().resume();
        Host.idle(500);
        assertEquals(2, list._getsize());
        tap(list, 1);
        assertEquals(4, buttons(1).size());
    }

    @Test
    public void notesScreenWithoutNotesShowsPlaceholder() throws Exception {
        notesScreen(false);
        assertEquals(1, readnotes.mostCurrent._clvnotes._getsize());
        assertEquals("YOU HAVEN'T ADDED NO NOTES", Host.item(readnotes.mostCurrent._clvnotes, 0));
    }

    @Test
    public void editOpensNozOnThatVerseAndSavingUpdatesTheNote() throws Exception {
        ActivityController<readnotes> r = notesScreen(true);
        // Row 1 is the older note, page 0 verse 2. Edit finishes readnotes and starts noz on that
        // verse.
        action(1, "Edit");
        assertTrue(r.get().isFinishing());
        ActivityController<noz> n = Host.follow(r, noz.class);
        assertTrue(noz.mostCurrent._lbnoteverse.getText().startsWith("Genesis 1:2\nSample verse 2 of Genesis 1"));
        assertEquals("first note", noz.mostCurrent._ednote.getText());
        assertFalse(starter._noteslistedit);
        noz.mostCurrent._ednote.getObject().setText("edited note");
        click(n, "Save");
        // Saving finishes noz and changes only the edited note.
        assertTrue(n.get().isFinishing());
        assertEquals("edited note", db("SELECT versenote FROM verses WHERE page=0 AND verseid=2"));
        assertEquals("second note", db("SELECT versenote FROM verses WHERE page=1 AND verseid=3"));
    }

    @Test
    public void verseOpensMainAtThatVerse() throws Exception {
        ActivityController<readnotes> r = notesScreen(true);
        // Row 0 is page 1 verse 3. verse opens main at page index 1 (Genesis 2), and item 2 there
        // carries the mark.
        action(0, "verse");
        Host.follow(r, main.class);
        assertEquals(1, starter._currentpage);
        assertTrue(Host.title(main.mostCurrent).startsWith("Genesis 2 "));
        assertTrue(Host.item(Host.page(), 2).startsWith(MARK));
    }

    @Test
    public void cancelRemovesButtonsAndDeleteDropsTheNote() throws Exception {
        notesScreen(true);
        action(0, "cancel");
        // cancel hides row 0's buttons, and action taps the row again to bring them back for
        // Delete. Delete leaves versenote as an empty string and one row, the first note.
        assertTrue(buttons(0).isEmpty());
        action(0, "Delete");
        assertEquals("", db("SELECT versenote FROM verses WHERE page=1 AND verseid=3"));
        customlistview list = readnotes.mostCurrent._clvnotes;
        assertEquals(1, list._getsize());
        assertEquals("first note", text(((ViewGroup) list._getpanel(0).getObject()).getChildAt(2)));
    }
}
