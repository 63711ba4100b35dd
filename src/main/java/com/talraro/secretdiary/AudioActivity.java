/*
 * Shows, picks and plays the audio clip attached to one diary date, styled from the saved
 * settings. onCreate reads settings row 1 through JCGSQLiteHelper and copies it into fields with
 * initializeViews. It then applies the background drawable, the font color and the date label.
 * When the intent's "datekeyret" value is non-empty, it reads that date's diary row into fields
 * with initializeDiaryView and prepares the single MediaPlayer from the stored path. The folder
 * icon starts an audio picker, and onActivityResult writes the picked path into a new or existing
 * diary row before reloading the player. The Play, Pause, Forward and Rewind buttons enable and
 * disable each other, and a Runnable reposted on a Handler every 100 ms moves the position label
 * and seek bar until onDestroy removes it and releases the player.
 */
package com.talraro.secretdiary;

import android.content.CursorLoader;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AudioActivity extends AppCompatActivity {
    ImageView imagFolder;
    private ImageView iv;
    private TextView tx1, tx2, tx3;
    TextView textAudio, textDateAudio, t1;
    private TextView textFolder;
    private SeekBar seekbar;

    /**
     * Playback position and total length in milliseconds. They are shared by the Play, Forward and
     * Rewind handlers and by UpdateSongTime, which overwrites startTime from the player on each
     * tick.
     */
    private double startTime = 0;
    private double finalTime = 0;
    private Handler myHandler = new Handler();
    /**
     * Step size in milliseconds for the Forward and Rewind buttons, so each press moves 5 seconds.
     */
    private int forwardTime = 5000;
    private int backwardTime = 5000;
    ImageButton Playbtn, Pausebtn;
    ImageButton RwBtn, FwBtn;
    Settings selectedSettings;
    String nickname;
    String typeFont;
    Diary selectedDiary;
    int rowsDiaryCount ;
    /**
     * Stays "" until onActivityResult stores the path of a picked file.
     */
    String selectedAudioPath="";
    String dateAudio,dateCalDiaryAudio;
    final Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    int avatar;

    String audio,image;
    Uri myUri;

    /**
     * Copied from the settings row by initializeViews. background picks the layout drawable in
     * onCreate, fonttype picks typeFont in findFont, and fontcolor colors the text views.
     */
    int background,boot,notification,paper,fontsize,bgtrasparency,fonttype,fontcolor;
    int nothour,notmin;
    private int mYear, mMonth, mDay;
    String password;
    Button imageDone;
    /**
     * Copied from the diary row by initializeDiaryView and passed back whole into updateDiary, so
     * the row keeps every column except the audio path being written.
     */
    int idd,rate,smile,category;
    String date,titletxt,bodytxt;
    /**
     * One player serves the whole activity. onActivityResult resets it before each new source, and
     * onDestroy releases it.
     */
    final MediaPlayer mediaPlayer = new MediaPlayer(); //--> for the audio
    final Calendar mcurrentDate = Calendar.getInstance();
    JCGSQLiteHelper db;
    private static final String TAG = "SECRET";
    int smileChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_audio);

        // The custom font, loaded from the asset path held in a string resource, is spanned over
        // the full length of the action bar title.
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle =  getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        RelativeLayout rl = (RelativeLayout) findViewById(R.id.linLayAudio);

        // The date key is expected as yyyyMMdd digits, because a non-empty value is split at
        // offsets 0-4, 4-6 and 6-8 further down.
        dateAudio = getIntent().getStringExtra("datekeyret");

        db = new JCGSQLiteHelper(getApplicationContext());
        int id = 1;
        // Settings row 1 must be read and copied by initializeViews before the background and font
        // steps, because both read fields that it fills.
        selectedSettings = db.readSettings(id);

        initializeViews();

        Resources res = getResources();
        // The default bg drawable is kept unless background matches a known code: 0 to 9 select bg
        // to bg9, and 100 to 115 select bgn0 to bgn15. For example, 103 gives bgn3, while 50 keeps
        // bg.
        Drawable drawable =

                res.getDrawable(R.drawable.bg);

        if (background == 0)
            drawable = res.getDrawable(R.drawable.bg);

        if (background == 1)
            drawable = res.getDrawable(R.drawable.bg1);

        if (background == 2)
            drawable = res.getDrawable(R.drawable.bg2);

        if (background == 3)
            drawable = res.getDrawable(R.drawable.bg3);

        if (background == 4)
            drawable = res.getDrawable(R.drawable.bg4);

        if (background == 5)
            drawable = res.getDrawable(R.drawable.bg5);

        if (background == 6)
            drawable = res.getDrawable(R.drawable.bg6);

        if (background == 7)
            drawable = res.getDrawable(R.drawable.bg7);

        if (background == 8)
            drawable = res.getDrawable(R.drawable.bg8);

        if (background == 9)
            drawable = res.getDrawable(R.drawable.bg9);

        if (background == 100)
            drawable = res.getDrawable(R.drawable.bgn0);

        if (background == 101)
            drawable = res.getDrawable(R.drawable.bgn1);

        if (background == 102)
            drawable = res.getDrawable(R.drawable.bgn2);

        if (background == 103)
            drawable = res.getDrawable(R.drawable.bgn3);

        if (background == 104)
            drawable = res.getDrawable(R.drawable.bgn4);

        if (background == 105)
            drawable = res.getDrawable(R.drawable.bgn5);

        if (background == 106)
            drawable = res.getDrawable(R.drawable.bgn6);

        if (background == 107)
            drawable = res.getDrawable(R.drawable.bgn7);

        if (background == 108)
            drawable = res.getDrawable(R.drawable.bgn8);

        if (background == 109)
            drawable = res.getDrawable(R.drawable.bgn9);

        if (background == 110)
            drawable = res.getDrawable(R.drawable.bgn10);

        if (background == 111)
            drawable = res.getDrawable(R.drawable.bgn11);

        if (background == 112)
            drawable = res.getDrawable(R.drawable.bgn12);

        if (background == 113)
            drawable = res.getDrawable(R.drawable.bgn13);

        if (background == 114)
            drawable = res.getDrawable(R.drawable.bgn14);

        if (background == 115)
            drawable = res.getDrawable(R.drawable.bgn15);

        rl.setBackgroundDrawable(drawable);


        // Fills typeFont from fonttype. The label t1 below is set to the fixed Smile font whatever
        // typeFont holds.
        findFont();


        textAudio = (TextView) findViewById(R.id.txtAudio);

        t1 = (TextView) findViewById(R.id.textview);
        Typeface BillFontBody = Typeface.createFromAsset(getAssets(), "fonts/Smile.otf");
        t1.setTypeface(BillFontBody);

        /*
        * set a reference of the image buttons on the layout
        * -----------------------
        * PLAY: play the audio file
        * PAUSE: stop for a while the audio file
        * FORWARD: shift the audio track to 5 second forward
        * REWIND: shift the audio track to 5 second ago
        * */

        Playbtn = (ImageButton) findViewById(R.id.imgPlay);
        RwBtn = (ImageButton) findViewById(R.id.imgRw);
        FwBtn = (ImageButton) findViewById(R.id.imgFw);
        Pausebtn = (ImageButton) findViewById(R.id.imgPause);
        // All four controls start disabled; Play is enabled only once a data source has been
        // prepared without error.
        Playbtn.setEnabled(false);
        Pausebtn.setEnabled(false);
        RwBtn.setEnabled(false);
        FwBtn.setEnabled(false);


        iv = (ImageView) findViewById(R.id.imageView);

//        START TIME END TIME

        tx1 = (TextView) findViewById(R.id.textView2);
        // tx1 shows the current position and tx2 the total length, both written as "m min, s sec"
        // by the Play handler and UpdateSongTime.
        tx2 = (TextView) findViewById(R.id.textView3);


//        DATE TEXT

        textDateAudio=(TextView)findViewById(R.id.txtDateAudio) ;

//        FOLDER

        textFolder=(TextView)findViewById(R.id.folderTxt) ;

//      SET FONT COLOR
        t1.setTextColor(fontcolor);
        textFolder.setTextColor(fontcolor);
        tx1.setTextColor(fontcolor);
        tx2.setTextColor(fontcolor);
        textDateAudio.setTextColor(fontcolor);
        textAudio.setTextColor(fontcolor);

        db = new JCGSQLiteHelper(getApplicationContext());
        if (dateAudio.equals("")==false) {
            // The row count decides below whether playback is offered. readDiary and
            // initializeDiaryView fill audio and the other diary fields.
            rowsDiaryCount = db.countDiaryDate(dateAudio);

            selectedDiary = db.readDiary(dateAudio);

            initializeDiaryView();

            // The key is parsed by fixed offsets. For example, "20170315" sets the year field to
            // 2017, the month field to 3 and the day field to 15.
            mcurrentDate.set(Calendar.YEAR, Integer.parseInt(dateAudio.substring(0, 4)));
            mcurrentDate.set(Calendar.MONTH, Integer.parseInt(dateAudio.substring(4, 6)));
            mcurrentDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateAudio.substring(6, 8)));

            mYear = mcurrentDate.get(Calendar.YEAR); // current year
            mMonth = mcurrentDate.get(Calendar.MONTH); // current month
            mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH); // current day

            // The label joins the long weekday name, the day number, the long month name and the
            // year, with names in the device's default locale.
            dateCalDiaryAudio = mcurrentDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()) + ", " + mDay + " " + mcurrentDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + mYear;
            textDateAudio.setText(dateCalDiaryAudio);

            textAudio.setText(getString(R.string.wait_txt));
            // Playback is offered only when exactly one diary row exists for this date and that
            // row holds a non-empty audio path that the player loads. Otherwise Play stays disabled,
            // and without such a path the label is cleared.
            if (rowsDiaryCount == 1 && audio.equals("") == false) {
                textAudio.setText(audio);
                try {
                    // prepare() blocks until the file is ready. Any of the three exceptions below
                    // is only logged, which leaves Play disabled.
                    mediaPlayer.setDataSource(audio);
                    mediaPlayer.prepare();
                    Playbtn.setEnabled(true);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.i(TAG, "error : " + e);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Log.i(TAG, "error : " + e);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.i(TAG, "error : " + e);
                }
            } else textAudio.setText("");
        }
/** THIS SECTION HANDLES THE AUDIO */

        imagFolder = (ImageView) findViewById(R.id.imgFolder);
        seekbar = (SeekBar) findViewById(R.id.seekBar);
        // The seek bar only displays progress; the user does not drag it to seek.
        seekbar.setClickable(false);
        Pausebtn.setEnabled(false);

        /** the following method is the UPLOAD ACTION: when the user wants to load an audio file
         * an ACTION_GET_CONTENT intent for audio is started, the result arrives in onActivityResult
         * */
        imagFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_upload = new Intent();
                intent_upload.setType("audio/*");
                intent_upload.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 is the only code onActivityResult acts on.
                startActivityForResult(intent_upload, 1);
            }
        });

        Playbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        getString(R.string.play_audio),
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Playback starts or resumes from the current position. The length and position
                // are then read back to set up the labels and the seek bar.
                mediaPlayer.start();
                finalTime = mediaPlayer.getDuration();
                startTime = mediaPlayer.getCurrentPosition();
                // The seek bar maximum follows the playing file's duration on every Play press.
                seekbar.setMax((int) finalTime);

                // Minutes are whole minutes and seconds are the remainder. For example, 125000 ms
                // gives 2 minutes and 125 - 120 = 5 seconds, shown as "2 min, 5 sec".
                tx2.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));


                tx1.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));

                seekbar.setProgress((int) startTime);
                // Starts the update loop. UpdateSongTime runs after 100 ms and then keeps
                // reposting itself.
                myHandler.postDelayed(UpdateSongTime, 100);
                // While playing, only Pause, Forward and Rewind are usable.
                Pausebtn.setEnabled(true);
                Playbtn.setEnabled(false);
                FwBtn.setEnabled(true);
                RwBtn.setEnabled(true);
            }
        });


        Pausebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(getApplicationContext(),
                        getString(R.string.pause_audio),
                        Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Pausing keeps the position, so a later Play press resumes from the same point.
                mediaPlayer.pause();

                Pausebtn.setEnabled(false);
                Playbtn.setEnabled(true);
                FwBtn.setEnabled(false);
                RwBtn.setEnabled(false);
            }
        });

        FwBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump is computed from startTime as last refreshed by UpdateSongTime or Play.
                // With finalTime 15000, a startTime of 8000 seeks to 13000, while 12000 would pass
                // 15000 and only shows the error toast.
                int temp = (int) startTime;

                if ((temp + forwardTime) <= finalTime) {
                    startTime = startTime + forwardTime;
                    mediaPlayer.seekTo((int) startTime);
                    Toast toast = Toast.makeText(getApplicationContext(),
                            getString(R.string.fw5_audio), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            getString(R.string.errfw5_audio),
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        RwBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = (int) startTime;
                // The target must stay above zero. A startTime of 7000 seeks to 2000, while 5000
                // would give 0 and only shows the error toast.
                if ((temp - backwardTime) > 0) {
                    startTime = startTime - backwardTime;
                    mediaPlayer.seekTo((int) startTime);
                    Toast toast = Toast.makeText(getApplicationContext(),
                            getString(R.string.rw5_audio),
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            getString(R.string.errrw5_audio),
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }
    /**
     * The method onActivityResult is the method called
     * when a component that was launched with startActivityForResult() returned the answer
     *
     * on an OK answer it reads the name and path of the chosen audio file,
     * stores the path in the diary entry of the date and loads it into the player
     * */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result for request code 1 is handled; anything else goes straight to the
        // superclass.
        if(requestCode==1 && resultCode== RESULT_OK){
            Uri returnUri = data.getData();
            // The provider is asked for the display name of the picked content, and the first row
            // is read for the label.
            Cursor returnCursor = getContentResolver().query(returnUri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

            returnCursor.moveToFirst();
            String nameSong =returnCursor.getString(nameIndex);
            returnCursor.close();

            textAudio.setText(nameSong);
            // Turns the content Uri into a file system path, or "" when the provider reports none.
            selectedAudioPath = getRealPathFromURI(returnUri);
            rowsDiaryCount = db.countDiaryDate(dateAudio);
            // With no row for this date, a new row is inserted from fixed values plus the date and
            // the picked path. The player is then loaded from that path.
            if (rowsDiaryCount == 0) {
                db.insertDiary(new Diary(1, dateAudio, 10, "", "", 1, 1, selectedAudioPath,""));

                    FwBtn.setEnabled(false);
                    RwBtn.setEnabled(false);

                    textAudio.setText(selectedAudioPath);
                    //load the selected file into the player
                    try {
                        // reset() returns the player to its idle state. This is needed because
                        // setDataSource throws IllegalStateException on a player that already
                        // holds the source prepared in onCreate.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(selectedAudioPath);  //--> take the audio from the selected path and link it with this instance
                        mediaPlayer.prepare();
                        Playbtn.setEnabled(true);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        Log.i(TAG, "error : " + e);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Log.i(TAG, "error : " + e);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.i(TAG, "error : " + e);
                    }
                }


                else {
                    // With an existing row, the row's fields are reloaded first. Each update then
                    // rewrites the whole row, and the one with the picked path runs last, so it is
                    // the one that stays.
                    selectedDiary = db.readDiary(dateAudio);

                    initializeDiaryView();
                    if(audio.equals("")==false)  db.updateDiary(new Diary(idd, date, rate, titletxt, bodytxt, smile, category,audio, image));
                    // When the picked path is "", the stored audio path stays in the row and the
                    // player is left as it was.
                    if(selectedAudioPath.equals("")==false) {
                            db.updateDiary(new Diary(idd, date, rate, titletxt, bodytxt, smile, category,selectedAudioPath, image));

                            FwBtn.setEnabled(false);
                            RwBtn.setEnabled(false);

                            textAudio.setText(selectedAudioPath);
                            //load the selected file into the player
                            try {
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(selectedAudioPath);  //--> take the audio from the selected path and link it with this instance
                                mediaPlayer.prepare();
                                Playbtn.setEnabled(true);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                Log.i(TAG, "error : " + e);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                Log.i(TAG, "error : " + e);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.i(TAG, "error : " + e);
                            }
                        }

                }
        }
        // The superclass is called for every result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    public String getRealPathFromURI(Uri contentUri) {

        // Only the DATA column is asked for, and loadInBackground runs the query synchronously on
        // the calling thread.
        String[] proj = { MediaStore.Images.Media.DATA };
        CursorLoader cursorLoader = new CursorLoader(this,
                contentUri, proj, null, null, null);
        Cursor cursor = cursorLoader.loadInBackground();

        // "" when the provider gives no file path: no DATA column, or none for this file.
        int column_index =
                cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = column_index < 0 ? null : cursor.getString(column_index);
        cursor.close();
        return path == null ? "" : path;
    }




    /**
     * UpdateSongTime reads the current playback position, shows it and moves the seek bar,
     * then posts itself again on the Handler every 100 milliseconds.
     * */

    private Runnable UpdateSongTime = new Runnable() {
        // Overwriting startTime here keeps the Forward and Rewind jumps based on the player's real
        // position.
        public void run() {
            startTime = mediaPlayer.getCurrentPosition();
            tx1.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))
            ));
            seekbar.setProgress((int) startTime);
            // The loop has no stop condition of its own; only removeCallbacks in onDestroy ends
            // it.
            myHandler.postDelayed(this, 100);
        }
    };

    /**
     * Copies settings fields into activity fields. selectedSettings must already hold a row, so
     * this runs after readSettings in onCreate.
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
     * Copies the diary row into fields. It runs after readDiary, and onActivityResult reuses these
     * fields to rebuild the row for updateDiary.
     */
    public void initializeDiaryView () {
        idd = selectedDiary.getDiaryId();
        date = selectedDiary.getDiaryDate();
        rate= selectedDiary.getRate();
        titletxt = selectedDiary.getTitleTxt();
        bodytxt = selectedDiary.getBodyTxt();
        smile = selectedDiary.getSmile();
        category = selectedDiary.getCategory();
        audio=selectedDiary.getAudio();
        image=selectedDiary.getOwnImage();
    }
    /**
     * Builds the yyyyMMdd key from mYear, mMonth and mDay, adding a leading zero to a month or day
     * under 10. For example, 2017, 3 and 7 give "20170307", while 2017, 11 and 25 give "20171125".
     */
    public void createDateKey() {
        if (mMonth < 10 && mDay < 10) {
            dateAudio = String.valueOf(mYear) + "0" + String.valueOf(mMonth)+"0"+String.valueOf(mDay);
        }
        if (mMonth >= 10 && mDay < 10){
            dateAudio = String.valueOf(mYear) + String.valueOf(mMonth) +"0"+String.valueOf(mDay);
        }
        if (mMonth < 10 && mDay >= 10){
            dateAudio = String.valueOf(mYear) + "0" + String.valueOf(mMonth) + String.valueOf(mDay);

        }
        if (mMonth >= 10 && mDay >= 10) {
            dateAudio = String.valueOf(mYear) + String.valueOf(mMonth) + String.valueOf(mDay);
        }
    }
    /**
     * Maps fonttype 0 to 20 to an asset font path. Any other value leaves typeFont unchanged.
     */
    public void findFont() {
        if (fonttype==0)
            typeFont="fonts/Adore.ttf";

        if (fonttype==1)
            typeFont="fonts/Affection.ttf";

        if (fonttype==2)
            typeFont="fonts/Amour.ttf";

        if (fonttype==3)
            typeFont="fonts/Benevolence.ttf";

        if (fonttype==4)
            typeFont="fonts/Devotion.ttf";

        if (fonttype==5)
            typeFont="fonts/Emotion.ttf";

        if (fonttype==6)
            typeFont="fonts/Empathy.otf";

        if (fonttype==7)
            typeFont="fonts/Flame.ttf";

        if (fonttype==8)
            typeFont="fonts/Friendship.otf";

        if (fonttype==9)
            typeFont="fonts/Happiness.ttf";

        if (fonttype==10)
            typeFont="fonts/Harmony.TTF";

        if (fonttype==11)
            typeFont="fonts/Heart.ttf";

        if (fonttype==12)
            typeFont="fonts/Infatuation.ttf";

        if (fonttype==13)
            typeFont="fonts/Life.ttf";

        if (fonttype==14)
            typeFont="fonts/Love.ttf";

        if (fonttype==15)
            typeFont="fonts/Passion.ttf";

        if (fonttype==16)
            typeFont="fonts/Respect.TTF";

        if (fonttype==17)
            typeFont="fonts/Sentiment.ttf";

        if (fonttype==18)
            typeFont="fonts/Smile.otf";

        if (fonttype==19)
            typeFont="fonts/Soul.ttf";

        if (fonttype==20)
            typeFont="fonts/Spirit.ttf";

    }
    @Override
    protected void onDestroy() {
        // The database is closed, the position updates removed and the player stopped and
        // released when the activity is destroyed.
        super.onDestroy();
        db.close();
        // Removing the callbacks before release() keeps UpdateSongTime from calling
        // getCurrentPosition on a released player.
        myHandler.removeCallbacks(UpdateSongTime);
        mediaPlayer.stop();
        mediaPlayer.release();
    }

}
