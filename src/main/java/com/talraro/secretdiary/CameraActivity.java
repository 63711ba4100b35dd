/*
 * Attaches one picture to the diary entry for the date passed in the "datekeycam" extra. On start
 * it shows the entry's saved image, if the entry exists and has one. Tapping the image opens a
 * chooser: camera capture or gallery pick. onActivityResult previews the result and keeps its file
 * path in selectedImagePath. Only the done button writes that path to the database, inserting a
 * new entry when the date has none, then hands the date back to DiaryActivity. The delete button
 * clears the stored path after a confirmation. Each handler rereads the entry through
 * initializeDiaryView before rebuilding a full Diary object, so all other columns are preserved.
 */
package com.talraro.secretdiary;

import android.app.Activity;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends AppCompatActivity {

    /**
     * Never assigned, so by Java's default it is 0. The camera request and result check both use
     * this value, which is distinct from SELECT_FILE's 1.
     */
    private static int REQUEST_CAMERA;
    private static int LOAD_IMAGE_RESULTS = 1;
    private static int SELECT_FILE = 1;

    JCGSQLiteHelper db;
    /**
     * The idd through image diary fields mirror one diary row, and handlers rebuild Diary objects
     * from them. angle is the rotation applied to the preview in degrees.
     */
    int rowsDiaryCount, idd, rate, smile, category, boot, fontsize, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background, paper, avatar,smileChoose, angle;
    ImageView imageCamera;
    Button imageDone;
    ImageButton imageDel;
    String password,date, audio, typeFont, titletxt, bodytxt, image, nickname;
    /**
     * Path of a newly taken or picked photo that has not been saved yet. It stays empty until
     * onActivityResult succeeds.
     */
    String selectedImagePath="";

    Diary selectedDiary;
    Settings selectedSettings;
    /**
     * Any image path containing this word, compared case-insensitively, is treated as a camera
     * photo and rotated 90 degrees for display.
     */
    public String DIRCAMERA = "Camera";
    public boolean cameraTrip = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        setContentView(R.layout.activity_camera);
        imageCamera = (ImageView) findViewById(R.id.imgCamera);
        imageDel = (ImageButton) findViewById(R.id.imageDel);

        Typeface BillFont = Typeface.createFromAsset(getAssets(),getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb  = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);
        final String dateCamera = getIntent().getStringExtra("datekeycam");

        db = new JCGSQLiteHelper(getApplicationContext());
        // An empty date skips the preview entirely, and the activity starts with no stored image
        // shown.
        if(!dateCamera.equals(""))
        {
            rowsDiaryCount = db.countDiaryDate(dateCamera);
            selectedDiary = db.readDiary(dateCamera);
            // Copies the diary row into the fields before the row count is checked. The image
            // field it sets decides whether a preview is drawn.
            initializeDiaryView();
            if(rowsDiaryCount==1)
            {
                if(!image.equals(""))
                {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode only reads the image's width and height, without loading
                    // pixels, so the sample size can be chosen before the real decode.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(image, options);
                    int scale = 1;
                    // Doubles the sample size while both halved dimensions stay at least 250.
                    // Example: 2000x1500 gives 1000x750 at scale 1, then 500x375 at scale 2, then
                    // 250x187 at scale 4 stops the loop. inSampleSize is therefore 4, and the
                    // decoded bitmap is about 500x375.
                    while(options.outWidth/scale/2 >= 250 && options.outHeight/scale/2 >= 250) {
                        scale *= 2;
                    }
                    options.inSampleSize = scale;
                    options.inJustDecodeBounds = false;
                    Bitmap bm = BitmapFactory.decodeFile(image, options);
                    if (image.toLowerCase().contains(DIRCAMERA.toLowerCase()))
                    {
                        angle = 90;
                    }
                    else
                    {
                        angle = 0;
                    }
                    Matrix matrix = new Matrix();
                    matrix.postRotate(angle);
                    // A photo since deleted from the device decodes to null: it is not shown, and
                    // its path can still be removed.
                    if (bm != null) {
                        Bitmap rotatedBitmap = Bitmap.createBitmap(bm , 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                        imageCamera.setImageBitmap(rotatedBitmap);
                    }
                    // Shown whenever a path is stored, so an entry whose file no longer decodes
                    // can still have its path removed.
                    imageDel.setVisibility(View.VISIBLE);
                }
            }
        }

        imageCamera = (ImageView) findViewById(R.id.imgCamera);
        imageCamera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectImage();
            }
        });

        imageDel = (ImageButton) findViewById(R.id.imageDel);
        imageDel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Rereads the entry at tap time so the dialog acts on the current database row,
                // not on the state loaded in onCreate.
                rowsDiaryCount = db.countDiaryDate(dateCamera);
                selectedDiary = db.readDiary(dateCamera);
                initializeDiaryView();
                // Only a path already saved in the database can be deleted. A photo picked in this
                // session but not yet saved has no stored path, so the tap does nothing.
                if (rowsDiaryCount == 1 && !image.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CameraActivity.this);
                    builder.setTitle(getString(R.string.del_info_image));
                    builder.setMessage(getString(R.string.del_mess_image))
                            .setPositiveButton(getString(R.string.del_ok_mess), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Rewrites the same row with every column unchanged except the
                                    // image, which is set to empty.
                                    db.updateDiary(new Diary(idd, date, rate, titletxt, bodytxt, smile, category, audio, ""));
                                    // Clearing the pending path as well stops the done button from
                                    // writing the removed photo back.
                                    selectedImagePath = "";
                                    imageCamera.setImageDrawable(null);
                                    // Puts the camera placeholder back after the bitmap is
                                    // removed.
                                    imageCamera.setBackgroundResource(R.mipmap.ic_camera2);
                                    imageDel.setVisibility(View.INVISIBLE);
                                    Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.del_toast_image), Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            })
                            .setNegativeButton(getString(R.string.del_ko_mess), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    builder.show();
                }
            }
        });

        imageDone = (Button) findViewById(R.id.imageDone);
        imageDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                rowsDiaryCount = db.countDiaryDate(dateCamera);
                // With no entry for this date, a new row is created carrying defaults (rate 10,
                // empty texts, smile 1, category 1) and whatever path was picked, which may be
                // empty.
                if(rowsDiaryCount==0)
                {
                    db.insertDiary(
                            new Diary(1, dateCamera, 10, "", "", 1, 1, "", selectedImagePath));
                }
                else
                {
                    selectedDiary = db.readDiary(dateCamera);
                    initializeDiaryView();
                    // Rewrites the row with its current image, leaving it unchanged in effect.
                    if(!image.equals(""))
                    {
                        db.updateDiary(
                                new Diary(idd, date, rate, titletxt, bodytxt, smile, category, audio, image));
                    }
                    // Runs after the rewrite above, so a newly picked path replaces the stored
                    // one. When neither path is set, no update happens.
                    if(!selectedImagePath.equals(""))
                    {
                        db.updateDiary(
                                new Diary(idd, date, rate, titletxt, bodytxt, smile, category, audio, selectedImagePath));
                    }
                }

                Intent openDiary = new Intent(CameraActivity.this , DiaryActivity.class);
                // Passes the date back so DiaryActivity can reopen the same day.
                openDiary.putExtra("datekeyret", dateCamera);
                CameraActivity.this.startActivity(openDiary);
                CameraActivity.this.finish();
            }
        });
    }

    /**
     * Back is ignored here too, which keeps the done button as the path that saves the picture.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick changes nothing, and the earlier preview and pending path
        // stay as they were.
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == REQUEST_CAMERA)
            {
                // Reads the small bitmap the camera app returns in the "data" extra. No output
                // file is requested, so this bitmap is all there is.
                Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
                // Camera captures are always turned 90 degrees here, with no check of the path as
                // in the gallery branch.
                angle = 90;
                Matrix matrix = new Matrix();
                matrix.postRotate(angle);
                Bitmap rotatedBitmap = Bitmap.createBitmap(thumbnail , 0, 0, thumbnail.getWidth(), thumbnail.getHeight(), matrix, true);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
                // Saved as a JPEG at quality 90 in the root of external storage. The name is the
                // current time in milliseconds, so captures taken at different times get different
                // names.
                File destination = new File(Environment.getExternalStorageDirectory(),System.currentTimeMillis() + ".jpg");
                try {
                    destination.createNewFile();
                    try (FileOutputStream fo = new FileOutputStream(destination)) {
                        fo.write(bytes.toByteArray());
                    }
                    // The path and preview are updated only after the write completes. If an
                    // IOException occurs, the previous pending path and preview are kept.
                    selectedImagePath = destination.getAbsolutePath();
                    imageCamera.setImageBitmap(rotatedBitmap);
                    imageDel.setVisibility(View.VISIBLE);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if (requestCode == SELECT_FILE)
            {
                Uri selectedImageUri = data.getData();
                // Asks the media store for the DATA column, a file system path, because the rest
                // of the class and the database work with paths rather than URIs.
                String[] projection = { MediaStore.MediaColumns.DATA };
                CursorLoader cursorLoader = new CursorLoader(this,selectedImageUri, projection, null, null, null);
                Cursor cursor = cursorLoader.loadInBackground();
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                // Takes the path from the first row of the result, which is the row moveToFirst
                // positions the cursor on.
                selectedImagePath = cursor.getString(column_index);
                cursor.close();

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(selectedImagePath, options);
                int scale = 1;
                // Uses the same halving rule as onCreate, keeping both sides at least 250 after
                // the last halving.
                while(options.outWidth/scale/2 >= 250 && options.outHeight/scale/2 >= 250) {
                    scale *= 2;
                }
                options.inSampleSize = scale;
                options.inJustDecodeBounds = false;
                Bitmap bm = BitmapFactory.decodeFile(selectedImagePath, options);
                if (selectedImagePath.toLowerCase().contains(DIRCAMERA.toLowerCase()))
                {
                    angle = 90;
                }
                else
                {
                    angle = 0;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(angle);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bm , 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
                imageCamera.setImageBitmap(rotatedBitmap);
                imageDel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies each setting from selectedSettings into the matching field. selectedSettings must
     * already be set when this is called.
     */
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

    /**
     * Copies each column of selectedDiary into the fields that the handlers use to rebuild Diary
     * objects. It must run after readDiary so those rebuilt objects reflect the current row.
     */
    public void initializeDiaryView()
    {
        idd= selectedDiary.getDiaryId();
        date= selectedDiary.getDiaryDate();
        rate= selectedDiary.getRate();
        titletxt= selectedDiary.getTitleTxt();
        bodytxt= selectedDiary.getBodyTxt();
        smile= selectedDiary.getSmile();
        category= selectedDiary.getCategory();
        audio= selectedDiary.getAudio();
        image= selectedDiary.getOwnImage();
    }

    private void selectImage() {
        final CharSequence[] items = { getString(R.string.take_photo), getString(R.string.ch_lib), getString(R.string.canc_p) };
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The chosen row is identified by comparing its label with the string resources,
                // so the labels and the checks must come from the same resources.
                if (items[item].equals(getString(R.string.take_photo))) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Starts the capture only if some installed app can handle it. Otherwise the
                    // tap does nothing.
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, REQUEST_CAMERA);
                    }
                } else if (items[item].equals(getString(R.string.ch_lib))) {
                    Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // Wraps the pick in a chooser, and the result comes back under SELECT_FILE.
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.sel_file)),SELECT_FILE);
                } else if (items[item].equals(getString(R.string.canc_p))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
}
