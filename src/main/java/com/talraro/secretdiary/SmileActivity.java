/*
 * Lets the user pick a smiley from a grid for the date passed in the "datekey" extra and saves it
 * to that date's diary row. After saving, it returns to DiaryActivity with the date in
 * "datekeyret". If the date has no row, a new row is inserted with fixed defaults and the chosen
 * smile. Otherwise the row is read and copied into fields by initializeDiaryView, then written
 * back with only the smile replaced. Back does nothing on this screen, so choosing a smiley is the
 * only way shown to leave it.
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
import android.widget.Button;
import android.widget.GridView;

public class SmileActivity extends AppCompatActivity {

    Diary selectedDiary;
    Settings selectedSettings;

    /**
     * Created in onCreate before the click listener can fire, since every pick queries and writes
     * through it.
     */
    JCGSQLiteHelper db;

    int rowsDiaryCount;
    int idd;
    String date;
    int rate;
    String titletxt;
    String bodytxt;
    int smile;
    int smileChoose;
    int category;
    String audio;
    String image;

    //Settings variables
    int boot;
    String password;
    int fontsize;
    int fonttype;
    String typeFont;
    int fontcolor;
    int bgtrasparency;
    int notification;
    int nothour;
    int notmin;
    int background;
    int paper;
    String nickname;
    int avatar;

    Button imageDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Get the date passed in the intent
        final String dateKey = getIntent().getStringExtra("datekey");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_smile);

        //Set ActionBar title with custom font
        Typeface BillFont=Typeface.createFromAsset(this.getAssets(),getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan (new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        // Grid positions start at 0 and smile codes start at 1, so the first image stores smile 1.
        final GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter(this));
        db = new JCGSQLiteHelper(getApplicationContext());

        // For example, tapping the third image gives smileChoose 3. If countDiaryDate returns 0
        // for the date, that smile goes into a new row; for any other count, the existing row is
        // updated.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                //Get the chosen smile
                smileChoose = (position + 1);
                // Verify if the diary row exists, if not create a cell with the dateKey
                rowsDiaryCount = db.countDiaryDate(dateKey);

                if (rowsDiaryCount == 0) {
                    // The update below shows the argument order: id, date, rate, title, body,
                    // smile, category, audio, image. So this inserts id 1, rate 10 and category 1,
                    // with empty text, audio and image.
                    db.insertDiary(new Diary(1,dateKey, 10,"","",smileChoose,1,"",""));
                    }
                else {
                    selectedDiary = db.readDiary(dateKey);
                    // Must follow readDiary, because initializeDiaryView copies from
                    // selectedDiary.
                    initializeDiaryView();
                    // Rebuilds the record from the copied fields so only the smile changes and
                    // every other column keeps its stored value.
                    db.updateDiary(new Diary(idd, date, rate, titletxt, bodytxt,smileChoose,category,audio,image));
                }

                // Sends the same date back so the diary screen can open on it. Finishing keeps
                // this picker off the back stack.
                Intent openDiary = new Intent(SmileActivity.this, DiaryActivity.class);
                openDiary.putExtra("datekeyret",dateKey);
                startActivity(openDiary);
                finish();
            }
        });

    }

    //Load settings variables
    public void initializeViews(){
        // selectedSettings must be assigned before this runs; otherwise the first getter throws
        // NullPointerException.
        boot =selectedSettings.getBoot();
        password =selectedSettings.getPassword();
        fontsize =selectedSettings.getFontsize();
        fonttype =selectedSettings.getFonttype();
        fontcolor =selectedSettings.getFontcolor();
        bgtrasparency =selectedSettings.getBgtrasparency();
        notification =selectedSettings.getNotification();
        nothour =selectedSettings.getNotificationHour();
        notmin =selectedSettings.getNotificationMin();
        background =selectedSettings.getOwnBackground();
        paper =selectedSettings.getPaper();
        nickname =selectedSettings.getNickname();
        avatar =selectedSettings.getAvatar();
    }

    //Initialize Diary View
    public void initializeDiaryView(){
        // Copies every column of the loaded row into fields, so the update call can write them
        // back unchanged.
        idd =selectedDiary.getDiaryId();
        date=selectedDiary.getDiaryDate();
        rate =selectedDiary.getRate();
        titletxt=selectedDiary.getTitleTxt();
        bodytxt=selectedDiary.getBodyTxt();
        smile =selectedDiary.getSmile();
        category =selectedDiary.getCategory();
        audio=selectedDiary.getAudio();
        image=selectedDiary.getOwnImage();

    }

    /**
     * The body is empty and super is not called, so the Back key has no effect on this screen.
     */
    @Override
    public void onBackPressed() {
        //Disable the back button
    }
}
