package com.fendanex.missMizo;

import b4a.example3.customlistview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches the app in Robolectric as Android does and prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.startMain();
        System.out.println("title: " + Host.title(main.mostCurrent).trim().replaceAll(" {2,}", "  "));
        customlistview page = Host.page();
        for (int i = 0; i < page._getsize(); i++) System.out.println(Host.item(page, i));
    }
}
