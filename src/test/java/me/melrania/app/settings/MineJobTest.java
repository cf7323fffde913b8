package me.melrania.app.settings;

import android.app.Activity;

import me.melrania.app.JobTest;

/** Steps the 我的 jobs share: a screen opened from 我的. */
abstract class MineJobTest extends JobTest {

    /** Logs in and taps a row of 我的, returning the screen it opens. */
    static <T extends Activity> T openFromMine(String phone, String password, int row, Class<T> screen) {
        // The row must start the screen given; that started screen is the one returned.
        openMine(logIn(phone, password)).findViewById(row).performClick();
        return next(screen);
    }
}
