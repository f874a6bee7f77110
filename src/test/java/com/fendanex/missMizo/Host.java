package com.fendanex.missMizo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.example3.customlistview;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The host's part, as Android does it: a new process, the launcher intent, the recorded starts, the looper. */
final class Host {
    static final String[] MODULES = {"main", "starter", "books", "chapterx", "noz", "imager", "bookmarks",
            "highlights", "readnotes", "settings", "sqlsearch"};

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Each test runs in a new process: the modules' process state starts empty, as after a cold start. */
    static void newProcess() throws Exception {
        for (Field f : ServiceHelper.StarterHelper.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        }
        for (String m : MODULES) {
            for (Field f : Class.forName("com.fendanex.missMizo." + m).getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
                f.setAccessible(true);
                switch (f.getName()) {
                    case "processBA": case "mostCurrent": case "previousOne": f.set(null, null); break;
                    case "isFirst": f.set(null, true); break;
                    case "processGlobalsRun": case "afterFirstLayout": f.set(null, false); break;
                }
            }
        }
    }

    /** Launches main from the launcher, creates the starter service that main asked for, runs until the page shows. */
    static ActivityController<main> startMain() throws Exception {
        newProcess();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<main> c = Robolectric.buildActivity(main.class, launch).setup();
        Intent service = shadowOf(app()).getNextStartedService();
        Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
        idle(3000);
        return c;
    }

    /** Pauses the shown activity and shows the one the app started last, as Android does. */
    static <T extends Activity> ActivityController<T> follow(ActivityController<?> shown, Class<T> cls) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName()))
            throw new AssertionError("expected " + cls.getName() + " to be started, got " + next);
        if (!shown.get().isFinishing()) shown.pause().stop();
        else shown.pause().stop().destroy();
        ActivityController<T> c = Robolectric.buildActivity(cls, next).setup();
        idle(3000);
        return c;
    }

    /** The verse list of the page main shows, found as main finds it. */
    static customlistview page() throws Exception {
        main m = main.mostCurrent;
        return (customlistview) m._asviewpager1._getviewpanel()._getpanel(starter._currentpage).GetView(0).getTag();
    }

    static String item(customlistview list, int i) {
        return ((TextView) list._getpanel(i).GetView(0).getObject()).getText().toString();
    }

    /** The scrolling title line. */
    static String title(Activity a) {
        TextView t = find(a.getWindow().getDecorView(), TextUtils.TruncateAt.MARQUEE);
        return t == null ? null : t.getText().toString();
    }

    private static TextView find(View v, TextUtils.TruncateAt e) {
        if (v instanceof TextView && ((TextView) v).getEllipsize() == e) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), e);
                if (t != null) return t;
            }
        return null;
    }
}
