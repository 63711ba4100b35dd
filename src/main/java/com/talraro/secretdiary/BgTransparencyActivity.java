/*
 * Lets the user set how transparent a text view's background is and saves that value straight into
 * the single settings row. onCreate loads settings row 1 into the int and String fields. It then
 * attaches a seek bar listener. Each progress change applies the value as the background's alpha
 * and rewrites the whole row, putting the new transparency in and carrying every other field over
 * unchanged. The back key is ignored, so the done button is the only way out; it returns to
 * DiaryActivity with an empty date.
 */
package com.talraro.secretdiary;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class BgTransparencyActivity extends AppCompatActivity {
    JCGSQLiteHelper db;
    SeekBar sk;
    TextView t1;
    Button imageDone;
    Settings selectedSettings;
    /**
     * Copies of every column of the settings row, filled by initializeViews. They let each update
     * rebuild a complete Settings object so that only the transparency changes.
     */
    int boot, fontsize, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background, paper, avatar;
    String password, nickname;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_bg_transparency);
        Typeface BillFont = Typeface.createFromAsset(getAssets(),getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb  = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        db = new JCGSQLiteHelper(this);
        int id=1;
        db = new JCGSQLiteHelper(getApplicationContext());
        // The settings are kept as a single row with id 1, the same id that every updateSettings
        // call here writes back to.
        selectedSettings = db.readSettings(id);
        // Must run before the listener is built, because the listener's field p takes its starting
        // value from bgtrasparency when it is created.
        initializeViews();
        t1 = (TextView) findViewById(R.id.textView1);
        sk = (SeekBar) findViewById(R.id.seekBar1);
        sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last progress seen, starting from the stored transparency rather than
            // zero.
            int p = bgtrasparency;

            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sets the bar back to the last value that onProgressChanged recorded when the
                // user lets go of the thumb.
                sk.setProgress(p);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                p = progress;
                // The progress value is passed straight to the drawable's setAlpha, which treats
                // it as an alpha level.
                t1.getBackground().setAlpha(p);

                // Writes to the database on every progress change, including each step of a drag.
                // The other thirteen values come from the fields loaded at startup.
                db.updateSettings(
                        new Settings(1,boot, password, fontsize, fonttype, fontcolor, progress, notification, nothour, notmin, background, paper, nickname, avatar));
            }
        });
        imageDone = (Button) findViewById(R.id.imageDone);
        imageDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent openDiary = new Intent(BgTransparencyActivity.this , DiaryActivity.class);
                // An empty date key tells DiaryActivity there is no particular day to reopen.
                openDiary.putExtra("datekeyret", "");
                BgTransparencyActivity.this.startActivity(openDiary);
                BgTransparencyActivity.this.finish();
            }
        });
    }

    /**
     * Left empty so the back key does nothing and the user must leave through the done button.
     */
    @Override
    public void onBackPressed() {

    }
    public void initializeViews()
    {
        boot= selectedSettings.getBoot();
        password= selectedSettings.getPassword();
        fontsize= selectedSettings.getFontsize();
        fonttype= selectedSettings.getFonttype();
        fontcolor= selectedSettings.getFontcolor();
        bgtrasparency= selectedSettings.getBgtrasparency();
        notification= selectedSettings.getNotification();
        nothour= selectedSettings.getNotificationHour();
        notmin= selectedSettings.getNotificationMin();
        background= selectedSettings.getOwnBackground();
        paper= selectedSettings.getPaper();
        nickname= selectedSettings.getNickname();
        avatar= selectedSettings.getAvatar();
    }
}
