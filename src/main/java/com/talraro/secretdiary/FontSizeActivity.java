/*
 * Lets the user set the text size with a slider and a sample line. onCreate reads settings row 1
 * into field copies and sets the sample and the slider from the stored size. Each slider change at
 * once writes the whole row back, with the new size and every other value as read. The done button
 * then only opens today's diary page, because the size is already stored.
 */
package com.talraro.secretdiary;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Chooses the text size, stored as fontsize (10 to 40) in settings row 1.
 */
public class FontSizeActivity extends AppCompatActivity {
    /**
     * Slider progress 0 stands for this size, so progress p means size p + 10; a stored 18 puts
     * the slider at 8.
     */
    private static final int MIN_SIZE = 10;
    JCGSQLiteHelper db;
    SeekBar sk;
    TextView t1;
    Settings selectedSettings;
    /**
     * Values read once from row 1. Every write from the slider rebuilds the row from them, with
     * only the size replaced.
     */
    int boot, fontsize, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background, paper, avatar;
    String password, nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_font_size);
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        db = new JCGSQLiteHelper(getApplicationContext());
        selectedSettings = db.readSettings(1);
        initializeViews();
        t1 = (TextView) findViewById(R.id.txtSample);
        // The sample starts at the stored size.
        t1.setTextSize(fontsize);
        sk = (SeekBar) findViewById(R.id.seekBarSize);
        // Set before the listener is attached, so placing the slider at the stored size does not
        // write to the database.
        sk.setProgress(fontsize - MIN_SIZE);
        sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Runs on every change, so a drag writes the row once per step, and the sample follows
            // the slider at once.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                t1.setTextSize(MIN_SIZE + progress);
                db.updateSettings(new Settings(1, boot, password, MIN_SIZE + progress, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background, paper, nickname, avatar));
            }
        });
        findViewById(R.id.imageDone).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent openDiary = new Intent(FontSizeActivity.this, DiaryActivity.class);
                // An empty key makes the diary open on today's date, drawn with the new size.
                openDiary.putExtra("datekeyret", "");
                startActivity(openDiary);
                // Finishing removes this screen, so Back from the diary does not return here.
                finish();
            }
        });
    }

    /**
     * Must run before the slider is set up, because it sets fontsize from the row.
     */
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
