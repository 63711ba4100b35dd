/*
 * Lets the user pick the diary font from a list of 21 named fonts and saves the choice into the
 * settings row with id 1. onCreate reads the settings, copies them into fields via
 * initializeViews, fills a FontAdapter with Font items in a fixed order, and registers a click
 * listener. A click stores the clicked list position as the font type, writes back all other
 * settings unchanged, and opens DiaryActivity.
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
import android.widget.ListView;

import java.util.ArrayList;

public class FontActivity extends AppCompatActivity {
    Settings selectedSettings;
    JCGSQLiteHelper db;
    ListView listFontsApp;

    /**
     * Snapshot of the stored settings; fonttype is read here but the click listener writes the
     * clicked position in its place.
     */
    int boot,fontsize,fonttype,fontcolor,bgtrasparency, notification, nothour,notmin,background,paper,avatar;
    String nickname;
    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_font);
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        int id = 1;
        db = new JCGSQLiteHelper(this);
        db = new JCGSQLiteHelper(getApplicationContext());

        // initializeViews reads from this result, so the two calls must stay in this order.
        selectedSettings=db.readSettings(id);

        initializeViews();
        listFontsApp = (ListView) findViewById(R.id.listFonts);

        ArrayList<Font> arrayOfFonts = new ArrayList<Font>();
        // The adapter picks each row's typeface by position, so the items added below must follow
        // the same order as FontAdapter's position checks.
        FontAdapter adapter = new FontAdapter(this, arrayOfFonts);
        listFontsApp.setAdapter(adapter);

        // Positions run from 0 (Adore) to 20 (Spirit); gaps in the variable names leave no gaps in
        // positions, because each add appends at the next index. Reordering or inserting entries
        // changes which font a saved position means and misaligns the typefaces in FontAdapter.
        Font newFont = new Font("Adore");
        adapter.add(newFont);
        Font newFont1 = new Font("Affection");
        adapter.add(newFont1);
        Font newFont2 = new Font("Amour");
        adapter.add(newFont2);
        Font newFont3 = new Font("Benevolence");
        adapter.add(newFont3);
        Font newFont4 = new Font("Devotion");
        adapter.add(newFont4);
        Font newFont5 = new Font("Emotion");
        adapter.add(newFont5);
        Font newFont6 = new Font("Empathy");
        adapter.add(newFont6);
        Font newFont8 = new Font("Flame");
        adapter.add(newFont8);
        Font newFont9 = new Font("Friendship");
        adapter.add(newFont9);
        Font newFont10 = new Font("Happiness");
        adapter.add(newFont10);
        Font newFont12 = new Font("Harmony");
        adapter.add(newFont12);
        Font newFont13 = new Font("Heart");
        adapter.add(newFont13);
        Font newFont14 = new Font("Infatuation");
        adapter.add(newFont14);
        Font newFont15 = new Font("Life");
        adapter.add(newFont15);
        Font newFont16 = new Font("Love");
        adapter.add(newFont16);
        Font newFont18 = new Font("Passion");
        adapter.add(newFont18);
        Font newFont19 = new Font("Respect");
        adapter.add(newFont19);
        Font newFont20 = new Font("Sentiment");
        adapter.add(newFont20);
        Font newFont21 = new Font("Smile");
        adapter.add(newFont21);
        Font newFont22 = new Font("Soul");
        adapter.add(newFont22);
        Font newFont23 = new Font("Spirit");
        adapter.add(newFont23);



        listFontsApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The saved font type is the list position: tapping Happiness, the tenth row,
                // stores 9. Every other value comes from initializeViews, so only the font type
                // changes.
                db.updateSettings(new Settings(1, boot ,password ,fontsize,position,fontcolor,bgtrasparency, notification, nothour, notmin, background, paper, nickname, avatar  ));
                Intent openDiary = new Intent(FontActivity.this,DiaryActivity.class);
                // An empty datekeyret extra is passed to DiaryActivity, as goToDiary in
                // DisablePwdActivity also does.
                openDiary.putExtra("datekeyret", "");
                startActivity(openDiary);
                // finish drops this screen so the back stack does not return to it.
                finish();
            }
        });
    }

    //Is used to disable the hardware Back Button
    @Override
    public void onBackPressed() {
    }

    /**
     * Copies the stored settings into the fields
     */
    public void initializeViews(){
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
