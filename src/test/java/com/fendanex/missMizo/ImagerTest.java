/*
 * Tests the verse picture screen: the verse text and reference in its label, the background pager,
 * the language choice, the size and colour toggles with the slider, and share and save. open
 * starts main, clicks the item view of each given verse index on the shown page, presses the
 * action panel's button tagged "3" and follows to imager. find walks a view tree depth first for
 * an exact class and optional tag, view applies it to imager's window, and drag sends a down, four
 * moves and an up. Expected texts come from the english and local columns of page 0, looked up by
 * verseid.
 */
package com.fendanex.missMizo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import b4a.example3.customlistview;

import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The verse picture screen, opened from main with verses selected and toolbar button tag 3. */
@RunWith(RobolectricTestRunner.class)
public class ImagerTest {
    private imager open(int... verses) throws Exception {
        ActivityController<main> m = Host.startMain();
        customlistview page = Host.page();
        // Indexes are 0-based, so index 0 is verseid 1, Genesis 1:1.
        for (int v : verses) ((View) ((View) page._getpanel(v).getObject()).getParent()).performClick();
        find(main.mostCurrent._pnlaction.getObject(), Button.class, "3").performClick();
        return Host.follow(m, imager.class).get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> cls, String tag) {
        // getClass() == cls asks for the exact class, so a search for Button skips a ToggleButton
        // even though ToggleButton extends Button.
        if (v.getClass() == cls && (tag == null || tag.equals(v.getTag()))) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls, tag);
                if (t != null) return t;
            }
        return null;
    }

    private static <T extends View> T view(Class<T> cls, String tag) {
        return find(imager.mostCurrent.getWindow().getDecorView(), cls, tag);
    }

    private static TextView label() {
        return imager.mostCurrent._textlabel.getObject();
    }

    private static String verse(String col, int verseid) {
        return starter._database.ExecQuerySingleResult("SELECT " + col + " FROM verses WHERE page=0 AND verseid=" + verseid);
    }

    /** A finger drag across v from x0 to x1 (view coordinates), halfway down. */
    private static void drag(View v, float x0, float x1) {
        long t = SystemClock.uptimeMillis();
        // All events share downTime t, moves come 20 ms apart and the up at 100 ms; each move
        // covers a quarter of the way, so a drag from 5 to 105 moves through 30, 55, 80 and 105.
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 4; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
        // The 300 ms idle lets work posted by the touch run before the caller asserts.
        Host.idle(300);
    }

    private static void slideToEnd() {
        SeekBar bar = view(SeekBar.class, null);
        // Dragging 20 px past the bar's width takes the bar to its maximum.
        drag(bar, 5, bar.getWidth() + 20);
    }

    @Test
    public void oneVerseShowsTextAndReferenceCentred() throws Exception {
        open(0);
        String text = label().getText().toString();
        assertTrue(text, text.startsWith(verse("english", 1)));
        assertTrue(text, text.endsWith("Genesis 1:1"));
        // The label must centre its text both horizontally and vertically.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, label().getGravity());
    }

    /** Android recreates the screen in a new process, where no verse is selected. */
    @Test
    public void openedWithNoVerseSelectedShowsNoTextAndSaves() throws Exception {
        Host.startMain();
        // imager is built without an intent from main, so no verse is selected; the label is empty
        // and save still proposes a name of "x", digits and ".jpg".
        imager a = Robolectric.buildActivity(imager.class).setup().get();
        Host.idle(300);
        assertEquals("", label().getText().toString());
        view(Button.class, "2").performClick();
        Host.idle(300);
        String name = shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra(Intent.EXTRA_TITLE);
        assertTrue(name, name.matches("x\\d+\\.jpg"));
    }

    @Test
    public void twoVersesShowBothTextsAndNumbers() throws Exception {
        open(0, 1);
        String text = label().getText().toString();
        assertTrue(text, text.contains(verse("english", 1)) && text.contains(verse("english", 2)));
        // With two verses the reference lists both verse numbers after a comma.
        assertTrue(text, text.endsWith("Genesis 1:1,2"));
    }

    @Test
    public void swipingThePagerChangesTheBackground() throws Exception {
        imager a = open(0);
        View pnl = a._pnlmain.getObject();
        // Compares the top-left pixel of the background bitmap before and after a right-to-left
        // drag on the pager's first child.
        int before = ((BitmapDrawable) pnl.getBackground()).getBitmap().getPixel(0, 0);
        ViewGroup base = (ViewGroup) a._asviewpager1._getbase().getObject();
        drag(base.getChildAt(0), base.getWidth() - 10, 10);
        int after = ((BitmapDrawable) pnl.getBackground()).getBitmap().getPixel(0, 0);
        assertNotEquals(before, after);
    }

    @Test
    public void languageListSwitchesLocalAndBoth() throws Exception {
        open(0);
        ToggleButton lang = view(ToggleButton.class, "1");
        lang.performClick();
        // Item 1 of the language list gives the local text and the local book name at index 0, and
        // leaves the toggle unchecked.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Host.idle(100);
        String text = label().getText().toString();
        assertTrue(text, text.startsWith(verse("local", 1)) && text.endsWith(starter._localbooknames.Get(0) + " 1:1"));
        assertFalse(lang.isChecked());
        lang.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Host.idle(100);
        text = label().getText().toString();
        // Item 2 gives the English text, a blank line and the local text, with the English
        // reference.
        assertTrue(text, text.startsWith(verse("english", 1) + "\n\n" + verse("local", 1)) && text.endsWith("Genesis 1:1"));
    }

    @Test
    public void sizeToggleAndSliderSetTheTextSize() throws Exception {
        imager a = open(0);
        view(ToggleButton.class, "5").performClick();
        // Toggle tag "5" toasts a hint; sliding to the end must then give 30 sp, converted to
        // pixels with the display metrics for the comparison.
        assertEquals("Now drag the slider", ShadowToast.getTextOfLatestToast());
        slideToEnd();
        float px30 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, a.getResources().getDisplayMetrics());
        assertEquals(px30, label().getTextSize(), 0.01);
    }

    @Test
    public void colourToggleTakesOverFromSizeAndSetsTheColour() throws Exception {
        imager a = open(0);
        ToggleButton size = view(ToggleButton.class, "5");
        size.performClick();
        // Toggle tag "6" unchecks the size toggle, so the slider now sets the colour: at the end
        // both the text span and the date label are black and the size is unchanged.
        view(ToggleButton.class, "6").performClick();
        assertFalse(size.isChecked());
        float before = label().getTextSize();
        slideToEnd();
        Spanned s = (Spanned) label().getText();
        ForegroundColorSpan[] fg = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(Color.BLACK, fg[0].getForegroundColor());
        assertEquals(Color.BLACK, a._lbdate.getObject().getCurrentTextColor());
        assertEquals(before, label().getTextSize(), 0.01);
    }

    @Test
    public void shareWritesJpegAndSendsItsContentUri() throws Exception {
        imager a = open(0);
        view(Button.class, "1").performClick();
        Host.idle(300);
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent must grant read permission, and the last segment of its stream Uri must
        // name a file in the file provider's shared folder.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(a._fileprovider._sharedfolder, uri.getLastPathSegment()).isFile());
        // Reading that Uri back through the content resolver must decode as a bitmap.
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void saveWritesJpegToPickedUriOrToastsOnCancel() throws Exception {
        imager a = open(0);
        Button save = view(Button.class, "2");
        save.performClick();
        Host.idle(300);
        IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, req.intent.getAction());
        String name = req.intent.getStringExtra(Intent.EXTRA_TITLE);
        // The proposed name is built from book, chapter and verse, then "x", digits and ".jpg".
        assertTrue(name, name.matches("Genesis_chapter_1_verse_1_x\\d+\\.jpg"));
        File out = new File(a.getCacheDir(), "picked.jpg");
        // Answers the save request with RESULT_OK and a file Uri in the cache directory; the app
        // must toast the name with " Saved" and write a decodable JPEG there.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        Host.idle(300);
        assertEquals(name + " Saved", ShadowToast.getTextOfLatestToast());
        assertNotNull(BitmapFactory.decodeFile(out.getPath()));

        save.performClick();
        Host.idle(300);
        req = shadowOf(a).getNextStartedActivityForResult();
        // A second save answered with RESULT_CANCELED and no data must toast "error saving image".
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_CANCELED, null);
        Host.idle(300);
        assertEquals("error saving image", ShadowToast.getTextOfLatestToast());
    }
}
