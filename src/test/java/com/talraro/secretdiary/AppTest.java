package com.talraro.secretdiary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.AdapterView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * Helpers shared by the tests: the database, settings row 1, starting screens and reading what
 * they start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static JCGSQLiteHelper db() {
        return new JCGSQLiteHelper(RuntimeEnvironment.getApplication());
    }

    /** Settings row 1 as the first start writes it, with password "secret". */
    static void settings() {
        db().insertSettings(new Settings(1, 0, "secret", 20, 0, Color.BLACK, 255, 0, 20, 0, 0, 0, "", 100));
    }

    static Settings row1() {
        return db().readSettings(1);
    }

    static <T extends Activity> T start(Class<T> screen, String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null, null);
    }

    /** Asserts that the screen started the activity and returns the intent. */
    static Intent started(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Presses a button of the latest dialog (DialogInterface.BUTTON_POSITIVE or _NEGATIVE). */
    static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Today's date key: year, zero-based month, day. */
    static String today() {
        Calendar c = Calendar.getInstance();
        return String.format("%d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }
}
