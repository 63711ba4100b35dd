/*
 * Shows the diary as a month calendar styled from the stored settings, and marks each day that has
 * an entry with that entry's mood icon. onCreate reads settings row 1 through JCGSQLiteHelper and
 * copies its values into fields with initializeViews. It then maps the font, background and avatar
 * codes to assets and installs a CaldroidFragment. The fragment's listener paints mood icons once
 * its view exists and opens DiaryActivity for a tapped day. Diary date keys are eight-digit
 * yyyyMMdd strings whose month part is zero-based, as in Calendar.MONTH, so both the tap handler
 * and the icon loader convert between that form and the calendar's one-based month. Menu items,
 * the avatar and the back dialog lead to other screens, most of them finishing this one; the
 * database is closed in onDestroy and the App Indexing client lives between onStart and onStop.
 */
package com.talraro.secretdiary;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Calendar;
import java.util.Date;

public class MonthlyViewActivity extends AppCompatActivity  {
    private static final String DIARY_COL_TITLETXT = "titletxt" ;
    private static final String DIARY_COL_BODYTXT = "bodytxt" ;
    /**
     * Last tapped date as yyyyMMdd with the real one-based month, before onSelectDate rebuilds its
     * month part.
     */
    public String currentDate;
    private ListView lvItems;
    /**
     * Today's year, zero-based month and day, taken from Calendar in onCreate.
     */
    private int mYear, mMonth, mDay;
    String titletxt;
    String bodytxt;
    String audio;
    String image;
    private ItemAdapter customAdapter;
    /**
     * Settings row 1, loaded once in onCreate; initializeViews copies its values into the int and
     * String fields below.
     */
    Settings selectedSettings;
    Diary selectedDiary;
    /**
     * Opened in onCreate and closed in onDestroy; the calendar listener also reads mood rows
     * through it.
     */
    JCGSQLiteHelper db;
    String password;
    int fontsize;
    /**
     * Font code from settings; findFont turns 0 to 20 into an asset path in typeFont, and any
     * other code leaves typeFont unassigned.
     */
    int fonttype;
    String typeFont;
    int fontcolor;
    int notification;
    int bgtrasparency;
    String nickname;
    int boot;
    int notmin;
    int nothour;
    /**
     * Background code; 0 to 9 and 100 to 115 select a drawable in onCreate, and any other value
     * keeps the default bg.
     */
    int background;
    int paper;
    /**
     * Avatar code; onCreate maps the listed codes to a drawable and leaves the view untouched for
     * any other code.
     */
    int avatar;
    int category;
    int smile;
    String bgString;
    TextView t1;
    boolean doubleBackToExitPressedOnce;
    int rate;
    int idd;
    /**
     * Rows of id, date key and mood code, read again each time the calendar view is created.
     */
    Cursor cursorSmiles;
    String date;
    ImageView AvatarSmall;
    InterstitialAd mInterstitialAd1;
    private static final int ENTER_DATA_REQUEST_CODE= 1;

    private static final String TAG = "SECRET";



    /**
     * App Indexing client built in onCreate, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show the app logo in the action bar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        setContentView(R.layout.activity_monthly_view);


        // The action bar font path comes from a string resource, separate from the body font the
        // user picks.
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);

        // The span runs from 0 to the title's length, so every character of the title uses the app
        // bar font.
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        final RelativeLayout rl;
        // The same container is later replaced by the calendar fragment, so the background set on
        // it here shows behind the calendar.
        rl=(RelativeLayout)findViewById(R.id.calendar1);
        AvatarSmall = (ImageView)findViewById(R.id.imgYourAvatar);
        // Create database connection
        db= new JCGSQLiteHelper(this.getApplicationContext());
        //Read Settings
        int id=1;
        // Settings must be read before initializeViews and findFont, which only copy and translate
        // its values.
        selectedSettings = db.readSettings(id);
        initializeViews();
        findFont();

        Resources res = getResources();
        // Starts from the default background so any code not matched below still gets one; each
        // check tests a different value, so at most one of them replaces it.
        Drawable drawable = res.getDrawable(R.drawable.bg);
        if (background==0) {
            drawable = res.getDrawable(R.drawable.bg);
        }
        if (background==1) {
            drawable = res.getDrawable(R.drawable.bg1);
        }
        if (background==2) {
            drawable = res.getDrawable(R.drawable.bg2);
        }
        if (background==3) {
            drawable = res.getDrawable(R.drawable.bg3);
        }
        if (background==4) {
            drawable = res.getDrawable(R.drawable.bg4);
        }
        if (background==5) {
            drawable = res.getDrawable(R.drawable.bg5);
        }
        if (background==6) {
            drawable = res.getDrawable(R.drawable.bg6);
        }
        if (background==7) {
            drawable = res.getDrawable(R.drawable.bg7);
        }
        if (background==8) {
            drawable = res.getDrawable(R.drawable.bg8);
        }
        if (background==9) {
            drawable = res.getDrawable(R.drawable.bg9);
        }

        // Codes 100 to 115 select the second set by subtracting 100; for example 107 gives bgn7.
        if (background==100) {
            drawable = res.getDrawable(R.drawable.bgn0);
        }
        if (background==101) {
            drawable = res.getDrawable(R.drawable.bgn1);
        }
        if (background==102) {
            drawable = res.getDrawable(R.drawable.bgn2);
        }
        if (background==103) {
            drawable = res.getDrawable(R.drawable.bgn3);
        }
        if (background==104) {
            drawable = res.getDrawable(R.drawable.bgn4);
        }
        if (background==105) {
            drawable = res.getDrawable(R.drawable.bgn5);
        }
        if (background==106) {
            drawable = res.getDrawable(R.drawable.bgn6);
        }
        if (background==107) {
            drawable = res.getDrawable(R.drawable.bgn7);
        }
        if (background==108) {
            drawable = res.getDrawable(R.drawable.bgn8);
        }
        if (background==109) {
            drawable = res.getDrawable(R.drawable.bgn9);
        }

        if (background==110) {
            drawable = res.getDrawable(R.drawable.bgn10);
        }
        if (background==111) {
            drawable = res.getDrawable(R.drawable.bgn11);
        }
        if (background==112) {
            drawable = res.getDrawable(R.drawable.bgn12);
        }
        if (background==113) {
            drawable = res.getDrawable(R.drawable.bgn13);
        }
        if (background==114) {
            drawable = res.getDrawable(R.drawable.bgn14);
        }
        if (background==115) {
            drawable = res.getDrawable(R.drawable.bgn15);
        }
        rl.setBackgroundDrawable(drawable);



        // Codes 0 to 5, 99 and 100 set the image, while 6 to 14 set the view background instead;
        // every match also makes the view visible, and an unmatched code leaves the layout's image
        // and visibility as they are.
        switch (avatar) {
            case 100: AvatarSmall.setImageResource(R.drawable.avatar1);
                AvatarSmall.setVisibility(View.VISIBLE); break;
            case 0: AvatarSmall.setImageResource(R.drawable.avatar0a); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 1: AvatarSmall.setImageResource(R.drawable.avatar1a); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 2: AvatarSmall.setImageResource(R.drawable.avatar2a); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 3: AvatarSmall.setImageResource(R.drawable.avatar3a); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 4: AvatarSmall.setImageResource(R.drawable.avatar4a); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 5: AvatarSmall.setImageResource(R.drawable.avatar5b); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 6: AvatarSmall.setBackgroundResource(R.drawable.avatar6b); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 7: AvatarSmall.setBackgroundResource(R.drawable.avatar7b); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 8: AvatarSmall.setBackgroundResource(R.drawable.avatar8b); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 9: AvatarSmall.setBackgroundResource(R.drawable.avatar9b); AvatarSmall.setVisibility(View.VISIBLE); break;

            case 10: AvatarSmall.setBackgroundResource(R.drawable.avatar10a); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 11: AvatarSmall.setBackgroundResource(R.drawable.avatar11a); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 12: AvatarSmall.setBackgroundResource(R.drawable.avatar12a); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 13: AvatarSmall.setBackgroundResource(R.drawable.avatar13a); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 14: AvatarSmall.setBackgroundResource(R.drawable.avatar14a); AvatarSmall.setVisibility(View.VISIBLE); break;
            case 99: AvatarSmall.setImageResource(R.drawable.avatar99a); AvatarSmall.setVisibility(View.VISIBLE); break;

        }
        findFont();
        // The entry title takes the user's font and color; typeFont must already hold an asset
        // path, since createFromAsset loads whatever path it is given.
        t1= (TextView) findViewById(R.id.listEntryTitle);

        Typeface BillFontBodyM = Typeface.createFromAsset(getAssets(), typeFont);
        t1.setTypeface(BillFontBodyM);
        t1.setTextColor(fontcolor);

        // Final so the listener below can reuse this same Calendar to build each mood date; its
        // time of day stays at the moment onCreate ran.
        final Calendar mcurrentDate = Calendar.getInstance();
        mYear = mcurrentDate.get(Calendar.YEAR);
        mMonth = mcurrentDate.get(Calendar.MONTH);
        mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        // Final so the listener can call getMonth, refreshView and the per-date background setter
        // on this same instance.
        final MoodCaldroidFragment caldroidFragment = new MoodCaldroidFragment();
        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0 while Caldroid's month argument counts from 1, hence the
        // +1: January is 0 and is passed as 1.
        args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
        args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
        // Weeks start on Monday, swiping changes the month, and six week rows are always shown.
        args.putInt(CaldroidFragment.START_DAY_OF_WEEK, CaldroidFragment.MONDAY);
        args.putBoolean(CaldroidFragment.ENABLE_SWIPE, true);
        args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);

        caldroidFragment.setArguments(args);

        FragmentTransaction t = getSupportFragmentManager()
                .beginTransaction();
        t.replace(R.id.calendar1, caldroidFragment);
        // The commit is carried out later, so the listener set further down is already in place
        // when the fragment builds its view and calls onCaldroidViewCreated.
        t.commit();

        final CaldroidListener listener = new CaldroidListener() {

            @Override
            public void onSelectDate(Date date, View view) {
                currentDate = (String) DateFormat.format("yyyyMMdd",date);
                int checknew = Integer.parseInt(currentDate.substring(4, 6)) - 1;
                String finalMonth = "";
                // Pads single-digit months so the key stays eight characters long: 2 becomes "02",
                // while 10 and 11 stay as they are.
                if (checknew < 10 ) { finalMonth="0"+(String.valueOf(checknew)); } else
                { finalMonth = String.valueOf(checknew); }
                String finalDateClick = currentDate.substring(0,4)+finalMonth+currentDate.substring(6,8);
                Intent openDiary=new Intent(MonthlyViewActivity.this, DiaryActivity.class);
                openDiary.putExtra("datekeyret", finalDateClick);
                startActivity(openDiary);
            }

            @Override
            public void onCaldroidViewCreated() {
                TextView textView = caldroidFragment.getMonthTitleTextView();
                Typeface BillFontBody = Typeface.createFromAsset(getAssets(), typeFont);
                textView.setTypeface(BillFontBody);

                // Mark each dated diary entry with its mood icon
                cursorSmiles = db.readSmilesDiary();
                // Columns are read by position: 0 is the id, 1 the date key and 2 the mood code.
                if (cursorSmiles != null) {
                    while (cursorSmiles.moveToNext()) {
                        int tempID = cursorSmiles.getInt(0);
                        String tempDate = String.valueOf(cursorSmiles.getString(1));
                        int tempSmile = cursorSmiles.getInt(2);
                    // Only keys starting with "2" are parsed as yyyyMMdd; other rows are skipped
                    // and get no mark.
                    if (tempDate.substring(0, 1).equals("2")) {
                        mcurrentDate.set(Calendar.YEAR, Integer.parseInt(tempDate.substring(0, 4)));
                        // The stored month is already zero-based, so it goes into Calendar.MONTH
                        // unchanged: key "20240215" sets month 2, which is March, and day 15.
                        mcurrentDate.set(Calendar.MONTH, Integer.parseInt(tempDate.substring(4, 6)));
                        mcurrentDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(tempDate.substring(6, 8)));
                        Date smileDate = mcurrentDate.getTime();
                        // Mood codes 1 to 25 map to smile1 to smile25 with the same number; a code
                        // matched by none of the checks leaves the date unmarked.
                        if (tempSmile == 1) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile1, smileDate);
                        }
                        if (tempSmile == 2) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile2, smileDate);
                        }
                        if (tempSmile == 3) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile3, smileDate);
                        }
                        if (tempSmile == 4) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile4, smileDate);
                        }
                        if (tempSmile == 5) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile5, smileDate);
                        }
                        if (tempSmile == 6) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile6, smileDate);
                        }
                        if (tempSmile == 7) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile7, smileDate);
                        }
                        if (tempSmile == 8) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile8, smileDate);
                        }
                        if (tempSmile == 9) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile9, smileDate);
                        }
                        if (tempSmile == 10) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile10, smileDate);
                        }
                        if (tempSmile == 11) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile11, smileDate);
                        }
                        if (tempSmile == 12) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile12, smileDate);
                        }
                        if (tempSmile == 13) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile13, smileDate);
                        }
                        if (tempSmile == 14) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile14, smileDate);
                        }
                        if (tempSmile == 15) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile15, smileDate);
                        }
                        if (tempSmile == 16) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile16, smileDate);
                        }
                        if (tempSmile == 17) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile17, smileDate);
                        }
                        if (tempSmile == 18) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile18, smileDate);
                        }
                        if (tempSmile == 19) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile19, smileDate);
                        }
                        if (tempSmile == 20) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile20, smileDate);
                        }
                        if (tempSmile == 21) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile21, smileDate);
                        }
                        if (tempSmile == 22) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile22, smileDate);
                        }
                        if (tempSmile == 23) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile23, smileDate);
                        }
                        if (tempSmile == 24) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile24, smileDate);
                        }
                        if (tempSmile == 25) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.smile25, smileDate);
                        }

                        // Codes 26 to 56 map to the zmile set by subtracting 25: 26 gives zmile1,
                        // 30 gives zmile5 and 56 gives zmile31.
                        if (tempSmile == 26) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile1, smileDate);
                        }
                        if (tempSmile == 27) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile2, smileDate);
                        }
                        if (tempSmile == 28) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile3, smileDate);
                        }
                        if (tempSmile == 29) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile4, smileDate);
                        }
                        if (tempSmile == 30) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile5, smileDate);
                        }
                        if (tempSmile == 31) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile6, smileDate);
                        }
                        if (tempSmile == 32) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile7, smileDate);
                        }
                        if (tempSmile == 33) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile8, smileDate);
                        }
                        if (tempSmile == 34) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile9, smileDate);
                        }
                        if (tempSmile == 35) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile10, smileDate);
                        }
                        if (tempSmile == 36) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile11, smileDate);
                        }
                        if (tempSmile == 37) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile12, smileDate);
                        }
                        if (tempSmile == 38) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile13, smileDate);
                        }
                        if (tempSmile == 39) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile14, smileDate);
                        }
                        if (tempSmile == 40) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile15, smileDate);
                        }
                        if (tempSmile == 41) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile16, smileDate);
                        }
                        if (tempSmile == 42) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile17, smileDate);
                        }
                        if (tempSmile == 43) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile18, smileDate);
                        }
                        if (tempSmile == 44) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile19, smileDate);
                        }
                        if (tempSmile == 45) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile20, smileDate);
                        }
                        if (tempSmile == 46) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile21, smileDate);
                        }
                        if (tempSmile == 47) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile22, smileDate);
                        }
                        if (tempSmile == 48) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile23, smileDate);
                        }
                        if (tempSmile == 49) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile24, smileDate);
                        }
                        if (tempSmile == 50) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile25, smileDate);
                        }

                        if (tempSmile == 51) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile26, smileDate);
                        }
                        if (tempSmile == 52) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile27, smileDate);
                        }
                        if (tempSmile == 53) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile28, smileDate);
                        }
                        if (tempSmile == 54) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile29, smileDate);
                        }
                        if (tempSmile == 55) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile30, smileDate);
                        }
                        if (tempSmile == 56) {
                            caldroidFragment.setBackgroundResourceForDate(R.drawable.zmile31, smileDate);
                        }
                    }
                // Runs after each row, so the marks set so far are redrawn; a cursor with no rows
                // marks nothing and never refreshes.
                caldroidFragment.refreshView();
                    }
                    cursorSmiles.close();
                }



            }


        };

        // Caldroid reports both day taps and view creation through this one listener.
        caldroidFragment.setCaldroidListener(listener);

        // Only the App Indexing API is added; the connection waits for onStart.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

        AvatarSmall.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               Intent openAvatar = new Intent(MonthlyViewActivity.this, AvatarActivity.class);
                                               startActivity(openAvatar);
                                               // Finishing removes this calendar from the back
                                               // stack, so going back from AvatarActivity does not
                                               // return to this instance.
                                               finish();


                                           }
                                       }
        );



    }


    /**
     * Builds an ad request that flags the emulator as a test device and loads it into
     * mInterstitialAd1, which must be assigned before this is called.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();


        mInterstitialAd1.loadAd(adRequest);

    }





    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        // Inflates the month menu, then returns the superclass result so the default decision on
        // showing the menu stands.
        getMenuInflater().inflate(R.menu.menu_month, menu);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // result stays true for every item handled here, including the ones that do nothing; only
        // unknown ids take the superclass result.
        boolean result = true;
        switch (item.getItemId()) {
            // The menu and month items do nothing, as the month entry is this screen.
            case R.id.itemMenu:
                break;
            case R.id.itemDay: Intent openDiary=new Intent(MonthlyViewActivity.this, DiaryActivity.class);
                // The day view gets an empty date key, unlike a calendar tap, which passes a full
                // yyyyMMdd key.
                openDiary.putExtra("datekeyret", "");
                startActivity(openDiary);
                finish();
                break;
            case R.id.itemMonth:
                break;
            case R.id.itemList: Intent openList=new Intent(MonthlyViewActivity.this, ListEntryActivity.class);
                startActivity(openList);
                finish();
                break;


            default:
                // Settings is handled inside default, so any id not listed goes to the superclass;
                // like the other navigation branches it finishes this screen.
                if (item.getItemId()==R.id.settings) {
                    Intent openSettings=new Intent(MonthlyViewActivity.this, SettingsActivity.class);
                    startActivity(openSettings);
                    finish();
                }
                else result = super.onOptionsItemSelected(item);
                break;

        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper opened in onCreate, after the superclass teardown; nothing may use db
        // after this.
        db.close();
    }




    @Override
    public void onBackPressed() {



                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.exit_title));
                        builder.setMessage(getString(R.string.exit_mess))
                    .setPositiveButton(getString(R.string.del_ok_mess), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {


                            Intent i = new Intent(MonthlyViewActivity.this, FinishActivity.class);

                            startActivity(i);
                            finish();
                        };
                    })
                    .setNegativeButton(getString(R.string.del_ko_mess), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        };
                    });
            builder.show();

        }


    /**
     * Copies every setting from selectedSettings into fields; it must run after selectedSettings
     * is read and before findFont and the background and avatar choices, which read fonttype,
     * background and avatar.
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

    /**
     * Maps fonttype 0 to 20 to a font file in the assets fonts folder; for example 6 gives
     * "fonts/Empathy.otf". Each check tests a different value, so at most one matches. File names
     * keep their exact case, such as .TTF for 10 and 16, since asset paths are matched exactly.
     */
    public void findFont(){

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






    /**
     * Connects the App Indexing client and reports the view action.
     */
    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        // Title and both URIs must match those built in onStop, so the action ended there pairs
        // with the one started here.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "MonthlyView Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.talraro.secretdiary/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "MonthlyView Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.talraro.secretdiary/http/host/path")
        );
        // The action is ended before the client is disconnected, the reverse of the
        // connect-then-start order in onStart.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }






}
