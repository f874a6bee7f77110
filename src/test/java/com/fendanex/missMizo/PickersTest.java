/*
 * Drives the book and chapter pickers under Robolectric. Each pick starts on the main screen, taps
 * Books, checks the 66-book list and its filter, then picks the single match and one of its
 * chapters. It then checks that main opens at that chapter's page. The expected page is read from
 * the app's own verses and stats tables through starter._database, so the test follows whatever
 * data that database holds. pick returns the controller of the newly shown main so that a second
 * pick can chain from it.
 */
package com.fendanex.missMizo;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The book and chapter pickers. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * Depth-first search of the view tree for the first TextView, buttons included, whose text
     * equals text exactly. It returns null when none matches, so a renamed label makes the
     * caller's performClick throw.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static String line(ListView lv, int i) {
        // Builds row i from the adapter with no view to recycle and reads its text. This assumes
        // every row is a TextView, otherwise the cast fails.
        return ((TextView) lv.getAdapter().getView(i, null, lv)).getText().toString();
    }

    static void type(String s) {
        books.mostCurrent._edittext1.setText(s);
        // The assertions that follow read the list straight away, so this wait lets the list
        // reflect the new filter text first.
        Host.idle(100);
    }

    /** On main: taps Books, types, chooses the only match and its chapter; returns main shown again on that page. */
    static ActivityController<main> pick(ActivityController<main> m, String typed, String book, int chapters, int chapter) throws Exception {
        // The Books button is found by its label, not by an id.
        find(main.mostCurrent.getWindow().getDecorView(), "Books").performClick();
        ActivityController<books> b = Host.follow(m, books.class);
        ListView list = books.mostCurrent._listview1.getObject();
        // The unfiltered list holds every book in order: Genesis at index 0 and Revelation at
        // index 65.
        assertEquals(66, list.getCount());
        assertEquals("Genesis", line(list, 0));
        assertEquals("Revelation", line(list, 65));
        // Mixed-case "gEn" must still match Genesis alone, so the filter ignores case.
        type("gEn");
        assertEquals(1, list.getCount());
        assertEquals("Genesis", line(list, 0));
        // Clearing the box must bring back all 66 books, not leave the last filter applied.
        type("");
        assertEquals(66, list.getCount());
        type(typed);
        assertEquals(1, list.getCount());
        assertEquals(book, line(list, 0));
        // Clicks position 0 with a null view and id 0.
        list.performItemClick(null, 0, 0);
        ActivityController<chapterx> c = Host.follow(b, chapterx.class);
        ListView ch = chapterx.mostCurrent._lvchapters.getObject();
        // Chapter rows read "<book> <n>". For Psalms there are 150 rows, from "Psalms 1" to
        // "Psalms 150".
        assertEquals(chapters, ch.getCount());
        assertEquals(book + " 1", line(ch, 0));
        assertEquals(book + " " + chapters, line(ch, chapters - 1));
        // chapter is 1-based and positions are 0-based, so chapter 119 clicks position 118.
        ch.performItemClick(null, chapter - 1, chapter - 1);
        m = Host.follow(c, main.class);
        // Expected page of that book and chapter. Integer.parseInt throws if the query finds no
        // row.
        String page = starter._database.ExecQuerySingleResult2("SELECT DISTINCT page FROM verses v JOIN stats s ON s.bookid=v.bookid"
                + " WHERE s.englishname=? AND chapterid=?", new String[] {book, String.valueOf(chapter)});
        assertEquals(Integer.parseInt(page), starter._currentpage);
        // The title must begin with the book and chapter followed by a space, e.g. "Psalms 119 ".
        // The actual title is the failure message.
        assertTrue(Host.title(main.mostCurrent), Host.title(main.mostCurrent).startsWith(book + " " + chapter + " "));
        // Item 0 of the shown page must be verse 1 of the chosen chapter, in the sample data's
        // wording.
        assertTrue(Host.item(Host.page(), 0), Host.item(Host.page(), 0).startsWith("1 Sample verse 1 of " + book + " " + chapter + ","));
        return m;
    }

    /** An Old and then a New Testament book, as a user picks them one after the other. */
    @Test
    public void bookButtonFiltersBooksAndChapterOpensItsPage() throws Exception {
        // Psalms 119 first, then Revelation 22 from the main activity that this pick left shown.
        ActivityController<main> m = pick(Host.startMain(), "psalm", "Psalms", 150, 119);
        pick(m, "REVEL", "Revelation", 22, 22);
    }
}
