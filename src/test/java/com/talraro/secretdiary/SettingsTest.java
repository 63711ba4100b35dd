/*
 * Walks through the settings list and each screen it opens. Each test checks what the screen
 * writes to row 1 and how the day page or a system service reflects it afterwards. Every test
 * starts from the row that settings() seeds in setUp, whose password the tests expect to be
 * secret. Many tests reopen the day page through dayPage to see a stored choice take effect.
 * Screens that reach outside the app are read back through Robolectric's shadows: store and web
 * pages as view intents, the reminder as an alarm and a notification, backup and restore as files
 * under the emulated storage folders.
 */
package com.talraro.secretdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class SettingsTest extends AppTest {
    @Before
    public void setUp() {
        settings();
    }

    /**
     * Opens the day page with an empty date key, the same key the login and settings screens pass
     * when they return to the diary.
     */
    private static DiaryActivity dayPage() {
        return start(DiaryActivity.class, "datekeyret", "");
    }

    @Test
    public void listHas21RowsEachOpeningItsScreen() {
        SettingsActivity settings = start(SettingsActivity.class);
        ListView list = settings.findViewById(R.id.listSettings);
        assertEquals(21, list.getAdapter().getCount());
        // Indexed by list row. Null marks rows that open no screen of this app: rows 3 and 18 open
        // store pages, and rows 15 and 16 run the backup and restore tested below.
        Class<?>[] screens = {AvatarActivity.class, InAppPainterActivity.class, InAppAdsActivity.class, null,
                WallpaperActivity.class, FontSizeActivity.class, FontActivity.class, TextColorActivity.class,
                BackgroundImageActivity.class, PaperImageActivity.class, BgTransparencyActivity.class,
                DisablePwdActivity.class, ChangePwdActivity.class, BackupPwdEmailActivity.class,
                NotificationActivity.class, null, null, LanguageActivity.class, null, HelpActivity.class, About.class};
        for (int row = 0; row < screens.length; row++) {
            if (screens[row] != null) {
                clickItem(list, row);
                started(settings, screens[row]);
            }
        }
        // the store pages: the other app and this one
        clickItem(list, 3);
        // Row 3 points at another app's store page, not this one's.
        assertEquals("https://play.google.com/store/apps/details?id=com.talraro.miaperiodtracker",
                shadowOf(settings).getNextStartedActivity().getDataString());
        clickItem(list, 18);
        // Row 18 opens this app's own store page with a plain ACTION_VIEW.
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.talraro.secretdiary", rate.getDataString());
        // Back from settings returns to the day page with an empty key.
        settings.onBackPressed();
        assertEquals("", started(settings, DiaryActivity.class).getStringExtra("datekeyret"));
    }

    @Test
    public void purchasesStayUnpaid() {
        // Both shops use the ids btnBuy and txtInApp, so one loop covers them; in the test
        // environment the purchase ends in the failed message.
        for (Class<? extends android.app.Activity> screen : new Class[] {InAppPainterActivity.class, InAppAdsActivity.class}) {
            android.app.Activity shop = start(screen);
            shop.findViewById(R.id.btnBuy).performClick();
            assertEquals(shop.getString(R.string.purchase_failed), ((TextView) shop.findViewById(R.id.txtInApp)).getText().toString());
        }
    }

    @Test
    public void pickedBackgroundsAndPaperShowOnTheDayPage() {
        // Wallpapers and background images share one stored column. Wallpaper 5 is written as 105
        // and shown as bgn5; background image 3 is written as 3 and shown as bg3.
        clickItem((GridView) start(WallpaperActivity.class).findViewById(R.id.gridview), 5);
        assertEquals(105, row1().getOwnBackground());
        assertEquals(R.drawable.bgn5, resId(dayPage().findViewById(R.id.linLayDiary).getBackground()));
        clickItem((GridView) start(BackgroundImageActivity.class).findViewById(R.id.gridview), 3);
        assertEquals(3, row1().getOwnBackground());
        assertEquals(R.drawable.bg3, resId(dayPage().findViewById(R.id.linLayDiary).getBackground()));
        PaperImageActivity paper = start(PaperImageActivity.class);
        clickItem((GridView) paper.findViewById(R.id.gridview), 2);
        // Unlike the two background grids, the paper grid returns to the day page after a choice.
        started(paper, DiaryActivity.class);
        assertEquals(2, row1().getPaper());
        assertEquals(R.drawable.paper2, resId(dayPage().findViewById(R.id.paperDiary).getBackground()));
    }

    @Test
    public void textSizeFontAndTransparencyAreStoredAndShown() {
        ((SeekBar) start(FontSizeActivity.class).findViewById(R.id.seekBarSize)).setProgress(14);
        // The size bar's progress 14 is stored as font size 24, and the day page title then has a
        // text size of 24.
        assertEquals(24, row1().getFontsize());
        FontActivity fonts = start(FontActivity.class);
        ListView list = fonts.findViewById(R.id.listFonts);
        assertEquals(21, list.getAdapter().getCount());
        clickItem(list, 6);
        // The list position is stored as the font type: row 6 gives 6.
        assertEquals(6, row1().getFonttype());
        ((SeekBar) start(BgTransparencyActivity.class).findViewById(R.id.seekBar1)).setProgress(100);
        assertEquals(100, row1().getBgtrasparency());
        DiaryActivity page = dayPage();
        assertEquals(24f, ((TextView) page.findViewById(R.id.titleDiary)).getTextSize(), 0.1f);
        // The stored transparency becomes the alpha of the paper background.
        assertEquals(100, page.findViewById(R.id.paperDiary).getBackground().getAlpha());
    }

    @Test
    public void textColourIsPickedOnTheGradients() {
        TextColorActivity colour = start(TextColorActivity.class);
        GradientView top = colour.findViewById(R.id.top);
        GradientView bottom = colour.findViewById(R.id.bottom);
        // restoring the stored black keeps it; then hue 0 on top and full brightness below is red
        assertEquals(Color.BLACK, row1().getFontcolor());
        touch(top, 0);
        assertEquals(Color.BLACK, row1().getFontcolor());
        touch(bottom, bottom.getWidth());
        assertEquals(Color.RED, row1().getFontcolor());
        // The chosen colour is stored, shown on the sample text and applied to the body of the day
        // page.
        assertEquals(Color.RED, ((TextView) colour.findViewById(R.id.color)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) dayPage().findViewById(R.id.bodyDiary)).getCurrentTextColor());
    }

    /**
     * Sends a single ACTION_DOWN at the given x and at y 1; the tests show this one event is
     * enough for the gradient to take and store a colour.
     */
    private static void touch(GradientView view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
    }

    @Test
    public void lockSwitchWritesBootTwoAndBackZero() {
        DisablePwdActivity lock = start(DisablePwdActivity.class);
        Switch on = lock.findViewById(R.id.switchPwd);
        // The lock is on for the seeded row.
        assertTrue(on.isChecked());
        on.setChecked(false);
        assertEquals(2, row1().getBoot());
        // Turning the lock off stores boot 2 and replaces the password with this literal. Turning
        // it back on in the same visit restores secret and boot 0.
        assertEquals("NOPassword05387", row1().getPassword());
        on.setChecked(true);
        assertEquals(0, row1().getBoot());
        assertEquals("secret", row1().getPassword());
        lock.findViewById(R.id.imgSubmit).performClick();
        started(lock, DiaryActivity.class);

        // off, then on again in a later visit: the next start asks for a new password
        on.setChecked(false);
        ((Switch) start(DisablePwdActivity.class).findViewById(R.id.switchPwd)).setChecked(true);
        // A later visit that switches the lock back on also writes boot 0. The login screen then
        // hides the unlock field and asks for a new password, as on a first start.
        assertEquals(0, row1().getBoot());
        LoginActivity login = start(LoginActivity.class);
        assertEquals(View.GONE, login.findViewById(R.id.txtPwd).getVisibility());
        ((EditText) login.findViewById(R.id.choosePwd)).setText("tulip");
        ((EditText) login.findViewById(R.id.confirmPwd)).setText("tulip");
        login.findViewById(R.id.imgSubmit).performClick();
        assertEquals("", started(login, DiaryActivity.class).getStringExtra("datekeyret"));
        assertEquals("tulip", row1().getPassword());
        // The row read back after the new password is chosen has font size 20.
        assertEquals(20, row1().getFontsize());
        // The chosen password unlocks on the next start.
        login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.txtPwd)).setText("tulip");
        login.findViewById(R.id.imgSubmit).performClick();
        started(login, DiaryActivity.class);
    }

    @Test
    public void passwordChangeRefusesMismatch() {
        ChangePwdActivity change = start(ChangePwdActivity.class);
        ((EditText) change.findViewById(R.id.choosePwd)).setText("new");
        ((EditText) change.findViewById(R.id.confirmPwd)).setText("other");
        change.findViewById(R.id.imgSubmit).performClick();
        // A mismatch shows the same toast as the first-start screen, and secret stays stored.
        assertEquals(change.getString(R.string.errpwdChg), ShadowToast.getTextOfLatestToast());
        assertEquals("secret", row1().getPassword());
        ((EditText) change.findViewById(R.id.confirmPwd)).setText("new");
        change.findViewById(R.id.imgSubmit).performClick();
        assertEquals("new", row1().getPassword());
        started(change, DiaryActivity.class);
    }

    @Test
    public void passwordIsSentByEmail() {
        BackupPwdEmailActivity mail = start(BackupPwdEmailActivity.class);
        mail.findViewById(R.id.btnSend).performClick();
        // The send button starts a chooser, and the ACTION_SEND itself travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(mail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The message ends with the stored password after a colon.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(": secret"));
    }

    @Test
    public void reminderSetsAndCancelsTheDailyAlarmWhoseNotificationOpensLogin() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        NotificationActivity reminder = start(NotificationActivity.class);
        ((Switch) reminder.findViewById(R.id.switchNot)).setChecked(true);
        ((TimePicker) reminder.findViewById(R.id.timePicker)).setCurrentHour(7);
        ((TimePicker) reminder.findViewById(R.id.timePicker)).setCurrentMinute(30);
        // Pressing Done writes the switch and time to the row and schedules the alarm.
        reminder.findViewById(R.id.imageDone).performClick();
        assertEquals(1, row1().getNotification());
        assertEquals(7, row1().getNotificationHour());
        assertEquals(30, row1().getNotificationMin());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // The saved broadcast is what the alarm will deliver; the test hands it to AlarmReceiver
        // directly instead of advancing the clock.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), broadcast.getComponent().getClassName());

        new AlarmReceiver().onReceive(app, broadcast);
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification opens the login screen.
        Intent open = shadowOf(shadowOf(notes).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());

        reminder = start(NotificationActivity.class);
        ((Switch) reminder.findViewById(R.id.switchNot)).setChecked(false);
        reminder.findViewById(R.id.imageDone).performClick();
        assertEquals(0, row1().getNotification());
        // Switching off and pressing Done clears the flag and cancels the scheduled alarm.
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void backupWritesTheCopyAndRestoreBringsItBack() throws Exception {
        // The host: the app's data folder where SettingsActivity looks for it, under ANDROID_DATA
        Context app = RuntimeEnvironment.getApplication();
        File named = new File(Environment.getDataDirectory(), "data/com.talraro.secretdiary");
        named.getParentFile().mkdirs();
        // Removes a link left by an earlier test, since creating a link over an existing one
        // fails.
        Files.deleteIfExists(named.toPath());
        // The link makes the fixed data path resolve to the folder that holds Robolectric's
        // databases directory, so the screen finds SecretDiary.db there.
        Files.createSymbolicLink(named.toPath(), app.getDatabasePath("SecretDiary.db").getParentFile().getParentFile().toPath());
        // Where the backup copy is expected, under the emulated external storage.
        File backup = new File(Environment.getExternalStorageDirectory(), "SecretDiaryTalraro/SecretDiary.db");
        JCGSQLiteHelper db = db();
        db.insertDiary(new Diary(1, "20240115", 6, "Saved", "", 1, 1, "", ""));
        // The helper is closed before the screen copies or replaces the database file, and closed
        // again after the deletion below.
        db.close();

        SettingsActivity settings = start(SettingsActivity.class);
        ListView list = settings.findViewById(R.id.listSettings);
        // Row 15 backs up at once, with no dialog.
        clickItem(list, 15);
        assertEquals(settings.getString(R.string.backup_txt), ShadowToast.getTextOfLatestToast());
        assertTrue(backup.length() > 0);

        db = db();
        db.deleteDiary(db.readDiary("20240115"));
        assertEquals(0, db.countDiaryDate("20240115"));
        db.close();
        clickItem(list, 16);
        // Restore asks first; declining leaves the database as it is.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, db().countDiaryDate("20240115"));
        clickItem(list, 16);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(settings.getString(R.string.restore_txt), ShadowToast.getTextOfLatestToast());
        // Accepting copies the backup back, and the deleted entry returns.
        assertEquals("Saved", db().readDiary("20240115").getTitleTxt());
    }

    @Test
    public void languageSwitchShowsTheTranslation() {
        LanguageActivity languages = start(LanguageActivity.class);
        // Row 1 of the language list switches the day page's labels to its translation, and row 0
        // switches them back.
        clickItem((ListView) languages.findViewById(R.id.listLanguages), 1);
        started(languages, DiaryActivity.class);
        assertEquals("Salva", ((Button) dayPage().findViewById(R.id.btnSave)).getText().toString());
        clickItem((ListView) start(LanguageActivity.class).findViewById(R.id.listLanguages), 0);
        assertEquals("Save", ((Button) dayPage().findViewById(R.id.btnSave)).getText().toString());
    }

    @Test
    public void helpAndAboutPages() {
        HelpActivity help = start(HelpActivity.class);
        assertTrue(shadowOf(help).getContentView() != null);
        About about = start(About.class);
        about.findViewById(R.id.textCompany).performClick();
        // The company and contact texts each open their web page, and the about page stays open
        // after both.
        assertEquals("http://www.maker.example", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.textContact).performClick();
        assertEquals("http://www.maker.example/contact-us/", shadowOf(about).getNextStartedActivity().getDataString());
        assertFalse(about.isFinishing());
    }
}
