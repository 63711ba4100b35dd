/*
 * Edits the daily reminder. onCreate reads settings row 1, copies every field into this activity's
 * fields, and sets the switch and the time picker from the stored values. The done button writes
 * back a whole row 1 that keeps every other field and replaces only the on flag, hour and minute.
 * It then sets or cancels the alarm and returns to today's diary page.
 */
package com.talraro.secretdiary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Switch;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * The daily reminder: on, a repeating alarm broadcasts to AlarmReceiver every day at the chosen
 * time; off, the alarm is cancelled. Stored as notification (1 on, 0 off), nothour and notmin.
 */
public class NotificationActivity extends AppCompatActivity {
    JCGSQLiteHelper db;
    Settings selectedSettings;
    Switch switchNot;
    TimePicker timePicker;
    /**
     * These copies let the done handler rebuild the full Settings row, because updateSettings is
     * given a whole new object.
     */
    int boot, fontsize, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background, paper, avatar;
    String password, nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_notification);
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        db = new JCGSQLiteHelper(getApplicationContext());
        selectedSettings = db.readSettings(1);
        // This must run after readSettings and before the switch and picker read notification,
        // nothour and notmin.
        initializeViews();
        switchNot = (Switch) findViewById(R.id.switchNot);
        switchNot.setChecked(notification == 1);
        timePicker = (TimePicker) findViewById(R.id.timePicker);
        timePicker.setCurrentHour(nothour);
        timePicker.setCurrentMinute(notmin);
        findViewById(R.id.imageDone).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int hour = timePicker.getCurrentHour();
                int min = timePicker.getCurrentMinute();
                int on = switchNot.isChecked() ? 1 : 0;
                // The row is saved before the alarm changes, so the stored switch state is kept
                // even if the scheduling below were to fail.
                db.updateSettings(new Settings(1, boot, password, fontsize, fonttype, fontcolor, bgtrasparency, on, hour, min, background, paper, nickname, avatar));
                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // The same request code 0 and the same intent give a matching PendingIntent each
                // time, so setRepeating replaces any earlier reminder and cancel removes it.
                PendingIntent alarm = PendingIntent.getBroadcast(getApplicationContext(), 0, new Intent(getApplicationContext(), AlarmReceiver.class), 0);
                if (on == 1) {
                    Calendar when = Calendar.getInstance();
                    when.set(Calendar.HOUR_OF_DAY, hour);
                    when.set(Calendar.MINUTE, min);
                    // Seconds are zeroed so the alarm rings at the start of the chosen minute.
                    when.set(Calendar.SECOND, 0);
                    // A time already past today rings first tomorrow
                    if (when.getTimeInMillis() <= System.currentTimeMillis()) {
                        // For example, saving 20:00 at 21:30 moves the first alarm to 20:00
                        // tomorrow, and saving 22:00 at 21:30 keeps it for today.
                        when.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    // RTC_WAKEUP uses wall-clock time and wakes the device. The alarm then repeats
                    // every INTERVAL_DAY after the first ring.
                    am.setRepeating(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarm);
                } else {
                    am.cancel(alarm);
                }
                Intent openDiary = new Intent(NotificationActivity.this, DiaryActivity.class);
                openDiary.putExtra("datekeyret", "");
                startActivity(openDiary);
                finish();
            }
        });
    }

    public void initializeViews() {
        boot = selectedSettings.getBoot();
        password = selectedSettings.getPassword();
        fontsize = selectedSettings.getFontsize();
        fonttype = selectedSettings.getFonttype();
        fontcolor = selectedSettings.getFontcolor();
        bgtrasparency = selectedSettings.getBgtrasparency();
        notification = selectedSettings.getNotification();
        nothour = selectedSettings.getNotificationHour();
        notmin = selectedSettings.getNotificationMin();
        background = selectedSettings.getOwnBackground();
        paper = selectedSettings.getPaper();
        nickname = selectedSettings.getNickname();
        avatar = selectedSettings.getAvatar();
    }
}
