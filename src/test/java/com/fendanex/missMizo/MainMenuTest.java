/*
 * Robolectric tests for main's side drawer and for how main picks up state when it is shown again.
 * They cover the drawer opened from the Menu button and its eight rows, the day/night switch, the
 * saved last page, a pending verse jump with its flash, and the double-Back exit. The static
 * helpers here (button, menu, drawerOpen, reopen, shown) are also used by the other test classes.
 * State flows between the tests and main through starter's static fields and its database, which
 * are read back with MainScreenTest's db, tap and label helpers.
 */
package com.fendanex.missMizo;

import static com.fendanex.missMizo.MainScreenTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import b4a.example3.customlistview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The drawer menu, the jump after a hand-over, Back. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Depth-first search from v for a Button whose text equals text exactly. It returns the first
     * match in child order, or null when none matches. text must not be null.
     */
    static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        return null;
    }

    /**
     * Clicks the Menu button found anywhere in main's window, which opens the drawer, and returns
     * main's drawer list. Because a row tap closes the drawer, callers call this again before each
     * tap.
     */
    static customlistview menu() {
        button(main.mostCurrent.getWindow().getDecorView(), "Menu").performClick();
        return main.mostCurrent._clvmenu;
    }

    /**
     * The drawer counts as open only while its left panel is VISIBLE. It is hidden at start and
     * again after any row tap.
     */
    static boolean drawerOpen() {
        return ((View) main.mostCurrent._drawer._getleftpanel().getObject()).getVisibility() == View.VISIBLE;
    }

    /** main shown again in the running process (from the launcher or another screen). */
    static void reopen(long ms) {
        // A fresh main is built while starter's static fields and database keep what the test set
        // before. This lets main read a seeded last page or pending jump; the idle of ms
        // afterwards lets its timers run.
        Robolectric.buildActivity(main.class, new Intent(Host.app(), main.class)).setup();
        Host.idle(ms);
    }

    @Test
    public void drawerOpensFromMenuButtonAndStartsTheScreens() throws Exception {
        Host.startMain();
        assertFalse(drawerOpen());
        customlistview menu = menu();
        assertTrue(drawerOpen());
        // Rows 0 to 3 start the four screens checked below. Row 4 switches day/night, 5 shares, 6
        // shows the rating toast and 7 jumps to the last closed page, as the later tests use them.
        assertEquals(8, menu._getsize());
        Spanned first = (Spanned) label(menu, 0).getText();
        assertTrue(first.toString().endsWith("bookmarks"));
        // The first character of the first row's Spanned label carries a TypefaceSpan with the
        // Material icons typeface.
        assertSame(TypefaceWrapper.getMATERIALICONS(), first.getSpans(0, 1, TypefaceSpan.class)[0].getTypeface());
        Class<?>[] screens = {bookmarks.class, highlights.class, readnotes.class, settings.class};
        for (int i = 0; i < screens.length; i++) {
            // getNextStartedActivity takes one queued Intent at a time, so the started screens are
            // checked in row order.
            tap(menu(), i);
            assertFalse(drawerOpen());
            assertEquals(screens[i].getName(), shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void dayNightStoresDarkModeAndRecreatesMainDark() throws Exception {
        Host.startMain();
        main before = main.mostCurrent;
        // Row 4 stores darkmode 1 and recreates main, so main.mostCurrent must be a new instance;
        // the 3000 ms idle covers the recreation.
        tap(menu(), 4);
        Host.idle(3000);
        assertEquals("1", db("SELECT darkmode FROM settings WHERE rowid=1"));
        assertNotSame(before, main.mostCurrent);
        // By night, the verse text uses starter's light text colour and the page uses its dark
        // background. The colour popup panel is filled with the light text colour.
        assertEquals(starter._lighttextcolor, label(Host.page(), 0).getCurrentTextColor());
        assertEquals(starter._darkbackgroundcolor, ((ColorDrawable) ((View) Host.page()._asview().getObject()).getBackground()).getColor());
        assertEquals(starter._lighttextcolor, ((ColorDrawable) main.mostCurrent._pnlpopup.getObject().getBackground()).getColor());
    }

    @Test
    public void shareAppAndRate() throws Exception {
        Host.startMain();
        tap(menu(), 5);
        Intent sent = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.fendanex.missMizo"));
        tap(menu(), 6);
        assertEquals("If you like our app consider rating us 5 STARS on play store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastClosedGoesToThePageSavedAtExit() throws Exception {
        // lastpage 5 is written into the settings row while main is stopped. The reopened main
        // still starts on page 0, and only drawer row 7 moves to the stored page.
        Host.startMain().pause().stop();
        starter._database.ExecNonQuery("UPDATE settings SET lastpage=5 WHERE rowid=1");
        reopen(3000);
        assertEquals(0, starter._currentpage);
        tap(menu(), 7);
        Host.idle(2000);
        assertEquals(5, starter._currentpage);
        // Pages are zero-based: stored page 5 is the one titled Genesis 6.
        assertTrue(Host.title(main.mostCurrent).startsWith("Genesis 6 "));
        assertTrue(Host.item(Host.page(), 0).contains("Genesis 6"));
    }

    /** The colour the screen shows behind item i's text: the first colour painted from its panel outward. */
    static int shown(customlistview list, int i) {
        // Walks up from item i's panel through its parents and returns at the first ColorDrawable
        // with nonzero alpha. A transparent fill, such as a finished flash of 0, is therefore
        // skipped. Some ancestor must carry a visible ColorDrawable, because the loop leaves only
        // by returning.
        for (View v = (View) list._getpanel(i).getObject(); ; v = (View) v.getParent())
            if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getAlpha() > 0)
                return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void handOverShowsPageJumpsAndFlashesVerse() throws Exception {
        Host.startMain().pause().stop();
        // Page index 4 and pending item 2 are set while main is stopped. On reopen, main shows
        // Genesis 5 and targets verse index 2; reopen idles 1500 + 600 = 2100 ms before the first
        // check.
        starter._currentpage = 4;
        starter._pendingjumpitem = 2;
        reopen(1500 + 600);
        assertTrue(Host.title(main.mostCurrent).startsWith("Genesis 5 "));
        customlistview page = Host.page();
        assertSame(page, main.mostCurrent._currentpagelist);
        View verse = (View) page._getpanel(2).getObject();
        // At that moment verse 2's panel holds the colour -38476. After 600 ms more its colour is
        // 0 while the refresh timer still runs; three further 600 ms steps stop the timer and
        // reset the pending item to 0.
        assertEquals(-38476, ((ColorDrawable) verse.getBackground()).getColor());
        Host.idle(600);
        assertEquals(0, ((ColorDrawable) verse.getBackground()).getColor());
        assertTrue(starter._refreshtimer.getEnabled());
        Host.idle(3 * 600);
        assertFalse(starter._refreshtimer.getEnabled());
        assertEquals(0, starter._pendingjumpitem);
        // Once the flash is over, verse 2 shows the same colour as verses 1 and 3.
        assertEquals(shown(page, 1), shown(page, 2));
        assertEquals(shown(page, 3), shown(page, 2));
    }

    @Test
    public void backTwiceLeavesAndSavesThePage() throws Exception {
        ActivityController<main> c = Host.startMain();
        // The swipe makes page index 1 current, so the page saved on exit is 1 rather than 0.
        swipeLeft();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back only shows the toast and keeps main alive; the second one finishes it.
        c.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Host.idle(100);
        assertEquals("Press Again To Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(c.get().isFinishing());
        c.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        Host.idle(100);
        assertTrue(c.get().isFinishing());
        // Running pause, stop and destroy takes main through its exit path, after which
        // settings.lastpage holds 1.
        c.pause().stop().destroy();
        assertEquals("1", db("SELECT lastpage FROM settings WHERE rowid=1"));
    }
}
