/*
 * Drives the login screen through Robolectric along both of its paths. With no settings row it
 * shows choose and confirm fields and writes row 1 from them; once a row exists, it checks the
 * typed text against the stored password. Each test starts the screen, types into fields, clicks
 * the submit image, then reads the started intent or row 1 back from the database.
 */
package com.talraro.secretdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {
    /**
     * Sets the text of the EditText with this id, so the next submit reads it as typed input.
     */
    private static void type(LoginActivity login, int field, String text) {
        ((EditText) login.findViewById(field)).setText(text);
    }

    @Test
    public void firstStartCreatesRowOneWithTheChosenPassword() {
        LoginActivity login = start(LoginActivity.class);
        // No row exists yet, so the unlock field is hidden and only the choose and confirm fields
        // count.
        assertEquals(View.GONE, login.findViewById(R.id.txtPwd).getVisibility());
        type(login, R.id.choosePwd, "rose");
        type(login, R.id.confirmPwd, "rose");
        login.findViewById(R.id.imgSubmit).performClick();
        // A successful first start opens the diary with an empty date key.
        assertEquals("", started(login, DiaryActivity.class).getStringExtra("datekeyret"));
        Settings s = row1();
        assertEquals("rose", s.getPassword());
        // The new row starts with boot 0, the value the lock switch writes when it is on, and with
        // avatar 100.
        assertEquals(0, s.getBoot());
        assertEquals(100, s.getAvatar());
    }

    @Test
    public void firstStartRefusesMismatchAndEmpty() {
        LoginActivity login = start(LoginActivity.class);
        // An empty choice puts an error on the choose field; the mismatch below gets a toast
        // instead, and neither refusal writes row 1.
        login.findViewById(R.id.imgSubmit).performClick();
        assertNotNull(((EditText) login.findViewById(R.id.choosePwd)).getError());
        type(login, R.id.choosePwd, "rose");
        type(login, R.id.confirmPwd, "tulip");
        login.findViewById(R.id.imgSubmit).performClick();
        assertEquals(login.getString(R.string.errpwdChg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, db().countSettings(1));
    }

    @Test
    public void unlockTakesOnlyTheStoredPassword() {
        // Seeds row 1; the unlock below expects its stored password to be secret.
        settings();
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.imgSubmit).performClick();
        assertNotNull(((EditText) login.findViewById(R.id.txtPwd)).getError());
        type(login, R.id.txtPwd, "wrong");
        login.findViewById(R.id.imgSubmit).performClick();
        assertEquals(login.getString(R.string.err_login), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.txtPwd, "secret");
        login.findViewById(R.id.imgSubmit).performClick();
        assertEquals("", started(login, DiaryActivity.class).getStringExtra("datekeyret"));
    }

    @Test
    public void lockOffGoesStraightToTheDiary() {
        settings();
        Settings s = row1();
        // Boot 2 is what the lock switch writes when turned off, and the login screen then opens
        // the diary and finishes without any click.
        s.setBoot(2);
        db().updateSettings(s);
        LoginActivity login = start(LoginActivity.class);
        started(login, DiaryActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void anEmptyStoredPasswordOpensWithAnEmptyField() {
        settings();
        Settings s = row1();
        s.setPassword("");
        db().updateSettings(s);
        LoginActivity login = start(LoginActivity.class);
        // With an empty stored password an empty field matches, so the submit that got an error in
        // the unlock test now opens the diary.
        login.findViewById(R.id.imgSubmit).performClick();
        started(login, DiaryActivity.class);
    }
}
