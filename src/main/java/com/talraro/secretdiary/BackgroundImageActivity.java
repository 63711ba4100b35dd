/*
 * Shows the backgrounds in a grid; a tap stores the chosen one in settings row 1 and opens today's
 * diary page. onCreate reads row 1 into per-field copies and fills the grid from images(). The tap
 * handler calls choose() to change one copy, then writes the whole row back. The grid content and
 * the field the tap sets come only from images() and choose(), so those two methods decide what
 * this screen edits.
 */
package com.talraro.secretdiary;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The backgrounds bg to bg9; position p is stored as background p. WallpaperActivity and
 * PaperImageActivity pick their images the same way.
 */
public class BackgroundImageActivity extends AppCompatActivity {
    /**
     * The index here is the stored background code, which DiaryActivity.backgroundFor turns back
     * into a drawable. For example, tapping the fourth cell stores 3, which is shown as bg3.
     */
    public static final Integer[] BACKGROUNDS = {
            R.drawable.bg, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
            R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9
    };

    Settings selectedSettings;
    JCGSQLiteHelper db;
    /**
     * Values read from row 1 in onCreate. Every value except the one choose() sets is written back
     * unchanged.
     */
    int boot, fontsize, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background, paper, avatar;
    String password, nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_smile);
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        db = new JCGSQLiteHelper(getApplicationContext());
        selectedSettings = db.readSettings(1);
        initializeViews();

        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter(this, images()));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // choose() must run before the Settings object is built, because the row is built
                // from the fields it changes.
                choose(position);
                db.updateSettings(new Settings(1, boot, password, fontsize, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background, paper, nickname, avatar));
                Intent openDiary = new Intent(getApplicationContext(), DiaryActivity.class);
                // An empty key makes the diary open on today's date.
                openDiary.putExtra("datekeyret", "");
                startActivity(openDiary);
                finish();
            }
        });
    }

    /**
     * Supplies the grid's images; a grid position is an index into this array.
     */
    Integer[] images() {
        return BACKGROUNDS;
    }

    /**
     * Sets the field the tap writes; here the position is used as the background code without
     * change.
     */
    void choose(int position) {
        background = position;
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
