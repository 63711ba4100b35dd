/*
 * Shows and edits the entry of one day. onCreate reads settings row 1 into field copies and picks
 * the font file. It then works out the date key from the intent or from today's date and styles
 * the page from those settings. When exactly one entry row has that key, it fills the title, text,
 * rating and mood from it. The buttons open the mood, photo and audio screens with the key, save
 * the page through saveDiary, or delete the row after a confirmation. saveDiary checks the table
 * again on each press, so it inserts or updates the row as the table stands at that moment.
 */
package com.talraro.secretdiary;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

/**
 * The page of one day: title, text, rating and mood of the entry stored under the date key in
 * "datekeyret" ("" for today), drawn in the look of settings row 1. The key is yyyyMMdd with a
 * zero-based month, as in Calendar.MONTH.
 */
public class DiaryActivity extends AppCompatActivity {
    JCGSQLiteHelper db;
    Settings selectedSettings;
    Diary selectedDiary;
    /**
     * dateDiary is the yyyyMMdd key used for every database call and passed to the other screens.
     * dateCalDiary is the long form shown above the page.
     */
    String dateDiary, dateCalDiary;
    int rowsDiaryCount;
    /**
     * Copies of the loaded entry, set only by initializeDiaryView; rate holds twice the star
     * count.
     */
    int idd, rate, smile, category;
    String date, titletxt, bodytxt, audio, image;
    /**
     * Copies of settings row 1; this screen uses only the look fields, for drawing.
     */
    int boot, fontsize, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background, paper, avatar;
    String password, nickname, typeFont;
    /**
     * Year, zero-based month and day of the page, used to build the key and the shown date.
     */
    private int mYear, mMonth, mDay;
    EditText txtTitle, txtBody;
    RatingBar ratingDiary;
    ImageView imgSmile;
    TextView txtDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_diary);
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        db = new JCGSQLiteHelper(getApplicationContext());
        selectedSettings = db.readSettings(1);
        initializeViews();
        // findFont reads fonttype, so it has to run after initializeViews has copied the settings.
        findFont();

        Calendar mcurrentDate = Calendar.getInstance();
        dateDiary = getIntent().getStringExtra("datekeyret");
        // A missing or empty key means today, and the key is built from the current date.
        if (dateDiary == null || dateDiary.equals("")) {
            mYear = mcurrentDate.get(Calendar.YEAR);
            mMonth = mcurrentDate.get(Calendar.MONTH);
            mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
            createDateKey();
        } else {
            mcurrentDate.set(Calendar.YEAR, Integer.parseInt(dateDiary.substring(0, 4)));
            // The key stores the month zero-based, the same as Calendar.MONTH, so these digits are
            // set without adjusting. Characters 4 to 5 of the key are the month and 6 to 7 are the
            // day.
            mcurrentDate.set(Calendar.MONTH, Integer.parseInt(dateDiary.substring(4, 6)));
            mcurrentDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateDiary.substring(6, 8)));
            mYear = mcurrentDate.get(Calendar.YEAR);
            mMonth = mcurrentDate.get(Calendar.MONTH);
            mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        }
        // Built from the calendar, so the weekday and month names follow the device locale. It
        // reads as weekday, day number, month name and year.
        dateCalDiary = mcurrentDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + ", " + mDay + " " + mcurrentDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + mYear;

        txtDate = (TextView) findViewById(R.id.txtDateDiary);
        txtTitle = (EditText) findViewById(R.id.titleDiary);
        txtBody = (EditText) findViewById(R.id.bodyDiary);
        ratingDiary = (RatingBar) findViewById(R.id.ratingDiary);
        imgSmile = (ImageView) findViewById(R.id.imgSmile);
        txtDate.setText(dateCalDiary);

        // The look: background, the paper behind the text at the stored alpha, font, size and colour
        Resources res = getResources();
        // backgroundFor maps the stored code to a drawable and falls back to bg for an unknown
        // code.
        findViewById(R.id.linLayDiary).setBackgroundDrawable(res.getDrawable(backgroundFor(background)));
        // A paper code outside PAPERS falls back to text_bg. mutate() gives this drawable its own
        // state, so the alpha set next does not carry over to other uses of the same image.
        Drawable paperDrawable = res.getDrawable(paper >= 0 && paper < PaperImageActivity.PAPERS.length ? PaperImageActivity.PAPERS[paper] : R.drawable.text_bg).mutate();
        // bgtrasparency is used as the alpha: 0 is fully see-through and 255 is fully opaque.
        paperDrawable.setAlpha(bgtrasparency);
        findViewById(R.id.paperDiary).setBackgroundDrawable(paperDrawable);
        // typeFont is the asset path findFont chose; only fonttype codes 0 to 20 set it.
        Typeface BillFontBody = Typeface.createFromAsset(getAssets(), typeFont);
        for (TextView t : new TextView[] {txtDate, txtTitle, txtBody}) {
            t.setTypeface(BillFontBody);
            // setTextSize(float) takes the value in scaled pixels.
            t.setTextSize(fontsize);
            t.setTextColor(fontcolor);
        }

        // The entry is shown only when exactly one row has this key; with no row, the page stays
        // blank.
        rowsDiaryCount = db.countDiaryDate(dateDiary);
        if (rowsDiaryCount == 1) {
            selectedDiary = db.readDiary(dateDiary);
            initializeDiaryView();
            txtTitle.setText(titletxt);
            txtBody.setText(bodytxt);
            // The row keeps twice the star count as an int, so a stored 7 shows 3.5 stars.
            ratingDiary.setRating(rate / 2.0F);
            // Mood codes are one-based, so code 1 is the first image in SMILES. A code outside 1
            // to the array length leaves the image view as the layout sets it.
            if (smile >= 1 && smile <= ImageAdapter.SMILES.length) {
                imgSmile.setImageResource(ImageAdapter.SMILES[smile - 1]);
            }
        }

        // The mood and photo screens finish this page, so Back from them does not return to it.
        // The audio screen is started on top of this page, which stays under it.
        findViewById(R.id.btnMood).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent openSmile = new Intent(DiaryActivity.this, SmileActivity.class);
                // Each screen gets the key under its own extra name: "datekey" here, "datekeycam"
                // for the photo screen and "datekeyret" for the audio screen.
                openSmile.putExtra("datekey", dateDiary);
                startActivity(openSmile);
                finish();
            }
        });
        findViewById(R.id.btnPhoto).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent openCamera = new Intent(DiaryActivity.this, CameraActivity.class);
                openCamera.putExtra("datekeycam", dateDiary);
                startActivity(openCamera);
                finish();
            }
        });
        findViewById(R.id.btnAudio).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent openAudio = new Intent(DiaryActivity.this, AudioActivity.class);
                openAudio.putExtra("datekeyret", dateDiary);
                startActivity(openAudio);
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveDiary();
            }
        });
        findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DiaryActivity.this);
                builder.setTitle(getString(R.string.del_title));
                builder.setMessage(getString(R.string.del_mess))
                        .setPositiveButton(getString(R.string.del_ok_mess), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The Diary passed to deleteDiary carries only this page's date
                                // key.
                                Diary deleted = new Diary();
                                deleted.setDiaryDate(dateDiary);
                                db.deleteDiary(deleted);
                                // Clears the page on screen after the delete. Nothing is stored
                                // again until the save button is pressed.
                                txtTitle.setText("");
                                txtBody.setText("");
                                ratingDiary.setRating(0);
                                imgSmile.setImageDrawable(null);
                            }
                        })
                        .setNegativeButton(getString(R.string.del_ko_mess), new DialogInterface.OnClickListener() {
                            // Cancel only closes the dialog.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.show();
            }
        });
    }

    /**
     * Inserts the page's row, or updates it keeping the mood, category, audio and image as read.
     */
    public void saveDiary() {
        String title = txtTitle.getText().toString();
        String body = txtBody.getText().toString();
        // Stars become an int twice their count. For example, 3.5 stars are saved as 7, which
        // onCreate turns back into 3.5.
        int newRate = (int) (ratingDiary.getRating() * 2);
        // Counted again instead of reusing the count from onCreate, because the row may have been
        // inserted or deleted since then.
        rowsDiaryCount = db.countDiaryDate(dateDiary);
        if (rowsDiaryCount == 0) {
            // A new row starts with mood 1, category 1 and no audio or image.
            db.insertDiary(new Diary(1, dateDiary, newRate, title, body, 1, 1, "", ""));
        } else {
            // Reads the row again to get its id and its current mood, category, audio and image.
            // The update then carries the values stored now, not the ones read when the page
            // opened.
            selectedDiary = db.readDiary(dateDiary);
            initializeDiaryView();
            db.updateDiary(new Diary(idd, date, newRate, title, body, smile, category, audio, image));
        }
        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.saved_txt), Toast.LENGTH_SHORT);
        // Centres the toast on the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Background code to drawable: 0-9 are bg to bg9, 100-115 are bgn0 to bgn15, any other is bg.
     */
    public static int backgroundFor(int background) {
        // For example, 3 gives bg3, 105 gives the sixth wallpaper, and 50 falls between both
        // ranges and gives bg.
        if (background >= 0 && background < BackgroundImageActivity.BACKGROUNDS.length) {
            return BackgroundImageActivity.BACKGROUNDS[background];
        }
        if (background >= 100 && background < 100 + WallpaperActivity.WALLPAPERS.length) {
            return WallpaperActivity.WALLPAPERS[background - 100];
        }
        return R.drawable.bg;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same menu as the month view.
        getMenuInflater().inflate(R.menu.menu_month, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            // The menu and day items do nothing, as the day entry is this screen.
            case R.id.itemMenu:
                break;
            case R.id.itemDay:
                break;
            // Month, list and settings each replace this page: they start the next screen, then
            // finish this one.
            case R.id.itemMonth: Intent openMonth = new Intent(DiaryActivity.this, MonthlyViewActivity.class);
                startActivity(openMonth);
                finish();
                break;
            case R.id.itemList: Intent openList = new Intent(DiaryActivity.this, ListEntryActivity.class);
                startActivity(openList);
                finish();
                break;
            default:
                // Ids that match no case reach here. Only settings is handled; every other id goes
                // to the default handling.
                if (item.getItemId() == R.id.settings) {
                    Intent openSettings = new Intent(DiaryActivity.this, SettingsActivity.class);
                    startActivity(openSettings);
                    finish();
                }
                else result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back asks before leaving instead of closing only this page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.exit_title));
        builder.setMessage(getString(R.string.exit_mess))
                .setPositiveButton(getString(R.string.del_ok_mess), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // FinishActivity closes every screen of the app, so confirming exits the
                        // app instead of going back one screen.
                        Intent i = new Intent(DiaryActivity.this, FinishActivity.class);
                        startActivity(i);
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.del_ko_mess), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper opened in onCreate is closed together with the page.
        db.close();
    }

    /**
     * Must run after selectedSettings is read; the look and the font are taken from these copies.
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

    /**
     * Copies the entry held in selectedDiary, so readDiary has to be called first; saveDiary calls
     * it again before an update.
     */
    public void initializeDiaryView() {
        idd = selectedDiary.getDiaryId();
        date = selectedDiary.getDiaryDate();
        rate = selectedDiary.getRate();
        titletxt = selectedDiary.getTitleTxt();
        bodytxt = selectedDiary.getBodyTxt();
        smile = selectedDiary.getSmile();
        category = selectedDiary.getCategory();
        audio = selectedDiary.getAudio();
        image = selectedDiary.getOwnImage();
    }

    /**
     * Builds the yyyyMMdd key of mYear, mMonth (zero-based) and mDay, each padded to two digits.
     */
    public void createDateKey() {
        // The four cases cover every mix of one-digit and two-digit month and day, so exactly one
        // of them runs. For example, mMonth 2 and mDay 7 give the year, then "02", then "07".
        // mMonth 11 and mDay 25 give the year, then "1125".
        if (mMonth < 10 && mDay < 10) {
            dateDiary = String.valueOf(mYear) + "0" + String.valueOf(mMonth) + "0" + String.valueOf(mDay);
        }
        if (mMonth >= 10 && mDay < 10) {
            dateDiary = String.valueOf(mYear) + String.valueOf(mMonth) + "0" + String.valueOf(mDay);
        }
        if (mMonth < 10 && mDay >= 10) {
            dateDiary = String.valueOf(mYear) + "0" + String.valueOf(mMonth) + String.valueOf(mDay);
        }
        if (mMonth >= 10 && mDay >= 10) {
            dateDiary = String.valueOf(mYear) + String.valueOf(mMonth) + String.valueOf(mDay);
        }
    }

    /**
     * Maps the font code to a font file under assets. Codes 0 to 20 are the choices, and any other
     * code leaves typeFont as it was.
     */
    public void findFont() {
        if (fonttype==0) { typeFont = "fonts/Adore.ttf"; }
        if (fonttype==1) { typeFont = "fonts/Affection.ttf"; }
        if (fonttype==2) { typeFont = "fonts/Amour.ttf"; }
        if (fonttype==3) { typeFont = "fonts/Benevolence.ttf"; }
        if (fonttype==4) { typeFont = "fonts/Devotion.ttf"; }
        if (fonttype==5) { typeFont = "fonts/Emotion.ttf"; }
        if (fonttype==6) { typeFont = "fonts/Empathy.otf"; }
        if (fonttype==7) { typeFont = "fonts/Flame.ttf"; }
        if (fonttype==8) { typeFont = "fonts/Friendship.otf"; }
        if (fonttype==9) { typeFont = "fonts/Happiness.ttf"; }
        if (fonttype==10) { typeFont = "fonts/Harmony.TTF"; }
        if (fonttype==11) { typeFont = "fonts/Heart.ttf"; }
        if (fonttype==12) { typeFont = "fonts/Infatuation.ttf"; }
        if (fonttype==13) { typeFont = "fonts/Life.ttf"; }
        if (fonttype==14) { typeFont = "fonts/Love.ttf"; }
        if (fonttype==15) { typeFont = "fonts/Passion.ttf"; }
        if (fonttype==16) { typeFont = "fonts/Respect.TTF"; }
        if (fonttype==17) { typeFont = "fonts/Sentiment.ttf"; }
        if (fonttype==18) { typeFont = "fonts/Smile.otf"; }
        if (fonttype==19) { typeFont = "fonts/Soul.ttf"; }
        if (fonttype==20) { typeFont = "fonts/Spirit.ttf"; }
    }
}
