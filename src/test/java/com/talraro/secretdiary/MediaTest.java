/*
 * Exercises the photo and audio screens of one day by playing the host's part. Each screen starts
 * a picker for a result, and the test answers with a content URI that MediaProvider resolves to
 * the path held in pickedPath. A test sets pickedPath, starts the screen for a date key, triggers
 * the picker and hands back the result with pick. It then reads the diary row or the shadow media
 * player to see what was stored and played. The audio tests register each path's length with
 * addMediaInfo before a screen loads it.
 */
package com.talraro.secretdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Photo and audio of a day. The host's picker answers with a content URI that this provider
 * resolves to a file, as the media store does.
 */
public class MediaTest extends AppTest {
    /**
     * Set by a test before its pick. Robolectric creates the provider itself, so this static field
     * is how the test tells it which file a URI resolves to.
     */
    static String pickedPath;

    /**
     * Answers the picker's content URIs under the media.test authority registered in setUp; only
     * query returns data, and the other operations do nothing.
     */
    public static class MediaProvider extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns one row whatever the URI. A path starting with /document yields only the display
         * name; any other path also puts pickedPath in the data column.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // a document provider gives a name but no file path
            MatrixCursor c = new MatrixCursor(uri.getPath().startsWith("/document")
                    ? new String[] {OpenableColumns.DISPLAY_NAME}
                    : new String[] {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA});
            // Adding by column name skips a column the cursor lacks, so this one call serves both
            // cursor shapes.
            c.newRow().add(OpenableColumns.DISPLAY_NAME, new File(pickedPath).getName())
                    .add(MediaStore.MediaColumns.DATA, pickedPath);
            return c;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        settings();
        // Registers the provider under media.test, the authority of every URI the tests hand back.
        Robolectric.setupContentProvider(MediaProvider.class, "media.test");
    }

    /**
     * Replies to the last activity the screen started for a result with RESULT_OK and the given
     * data, as a picker or camera app would. It throws if the screen started nothing for a result,
     * since there is then no intent to read.
     */
    private static void pick(Activity screen, Intent data) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, data);
    }

    @Test
    public void photoFromTheLibraryIsStoredShownAndRemoved() throws Exception {
        // A real 40 by 30 PNG in the cache directory, so the path handed back points at a file
        // that decodes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickedPath = photo.getPath();
        CameraActivity camera = start(CameraActivity.class, "datekeycam", "20240115");
        camera.findViewById(R.id.imgCamera).performClick();
        // In the chooser dialog item 1 is the photo library; item 0, used in the camera test, is
        // the camera.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        pick(camera, new Intent().setData(Uri.parse("content://media.test/images/1")));
        camera.findViewById(R.id.imageDone).performClick();
        // Done stores the resolved file path as the day's image, not the content URI.
        assertEquals(photo.getPath(), db().readDiary("20240115").getOwnImage());
        started(camera, DiaryActivity.class);

        camera = start(CameraActivity.class, "datekeycam", "20240115");
        // A later visit loads the stored image into the button.
        assertTrue(((ImageView) camera.findViewById(R.id.imgCamera)).getDrawable() != null);
        camera.findViewById(R.id.imgCamera).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        pick(camera, new Intent().setData(Uri.parse("content://media.test/images/1")));
        camera.findViewById(R.id.imageDel).performClick();
        // Declining the delete keeps the stored path. Accepting clears it to an empty string and
        // hides the delete button before Done is pressed.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(photo.getPath(), db().readDiary("20240115").getOwnImage());
        camera.findViewById(R.id.imageDel).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", db().readDiary("20240115").getOwnImage());
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.imageDel).getVisibility());
        camera.findViewById(R.id.imageDone).performClick();
        assertEquals("", db().readDiary("20240115").getOwnImage());
    }

    @Test
    public void photoTakenWithTheCameraIsStoredOnDone() {
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the capture intent resolves in the
        // test's package manager.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new android.content.pm.ActivityInfo();
        cameraApp.activityInfo.packageName = "camera.app";
        cameraApp.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        // The day already has a title, which storing the photo must leave alone.
        db().insertDiary(new Diary(1, "20240115", 4, "Title", "", 3, 1, "", ""));
        CameraActivity camera = start(CameraActivity.class, "datekeycam", "20240115");
        camera.findViewById(R.id.imgCamera).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent result = new Intent();
        // The camera answers with a bitmap in the data extra rather than a URI; the screen writes
        // it out as a jpg file, whose path becomes the day's image.
        result.putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        pick(camera, result);
        camera.findViewById(R.id.imageDone).performClick();
        Diary d = db().readDiary("20240115");
        assertTrue(d.getOwnImage().endsWith(".jpg"));
        assertTrue(new File(d.getOwnImage()).length() > 0);
        assertEquals("Title", d.getTitleTxt());
    }

    @Test
    public void audioIsChosenAndPlayedWithinItsLength() {
        pickedPath = "/music/song.mp3";
        // A length of 12000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(pickedPath), new ShadowMediaPlayer.MediaInfo(12000, 0));
        AudioActivity audio = start(AudioActivity.class, "datekeyret", "20240115");
        // Play stays disabled while the day has no audio.
        assertFalse(audio.findViewById(R.id.imgPlay).isEnabled());
        audio.findViewById(R.id.imgFolder).performClick();
        pick(audio, new Intent().setData(Uri.parse("content://media.test/audio/1")));
        // Picking stores the path straight away; unlike the photo screen, there is no Done step.
        assertEquals(pickedPath, db().readDiary("20240115").getAudio());

        audio.findViewById(R.id.imgPlay).performClick();
        assertTrue(audio.mediaPlayer.isPlaying());
        audio.findViewById(R.id.imgRw).performClick();
        // A rewind from position 0 would go below zero, so the screen refuses it with the rewind
        // error toast.
        assertEquals(audio.getString(R.string.errrw5_audio), ShadowToast.getTextOfLatestToast());
        audio.findViewById(R.id.imgFw).performClick();
        audio.findViewById(R.id.imgFw).performClick();
        // Two jumps of five seconds each: 0 + 5000 + 5000 ends at 10000, within the 12000 length.
        assertEquals(audio.getString(R.string.fw5_audio), ShadowToast.getTextOfLatestToast());
        // Runs the main looper's pending work before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10000, audio.mediaPlayer.getCurrentPosition());
        audio.findViewById(R.id.imgFw).performClick();
        // From 10000 a further jump would reach 15000, past 12000, so it is refused with the
        // forward error toast and the position stays put.
        assertEquals(audio.getString(R.string.errfw5_audio), ShadowToast.getTextOfLatestToast());
        audio.findViewById(R.id.imgRw).performClick();
        assertEquals(audio.getString(R.string.rw5_audio), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // 10000 - 5000 = 5000.
        assertEquals(5000, audio.mediaPlayer.getCurrentPosition());

        audio.findViewById(R.id.imgPause).performClick();
        assertFalse(audio.mediaPlayer.isPlaying());
        assertTrue(audio.findViewById(R.id.imgPlay).isEnabled());
        // After pause the play button is enabled again and forward is disabled.
        assertFalse(audio.findViewById(R.id.imgFw).isEnabled());
    }

    @Test
    public void anotherAudioFileChosenOnALaterVisitIsTheOnePlayed() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/old.mp3"), new ShadowMediaPlayer.MediaInfo(12000, 0));
        pickedPath = "/music/new.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(pickedPath), new ShadowMediaPlayer.MediaInfo(125000, 0));
        // The day already holds old.mp3 as its audio.
        db().insertDiary(new Diary(1, "20240115", 4, "Title", "", 3, 1, "/music/old.mp3", ""));
        AudioActivity audio = start(AudioActivity.class, "datekeyret", "20240115");
        audio.findViewById(R.id.imgPlay).performClick();
        // The seek bar's maximum is the loaded file's length in milliseconds.
        assertEquals(12000, ((SeekBar) audio.findViewById(R.id.seekBar)).getMax());

        audio = start(AudioActivity.class, "datekeyret", "20240115");
        // the loaded player refuses a new data source unless reset, as on a device
        shadowOf(audio.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        audio.findViewById(R.id.imgFolder).performClick();
        pick(audio, new Intent().setData(Uri.parse("content://media.test/audio/1")));
        assertEquals(pickedPath, db().readDiary("20240115").getAudio());
        audio.findViewById(R.id.imgPlay).performClick();
        // 125000 ms is 125 seconds, shown as 2 min and 5 sec. Together with the new maximum, this
        // shows the player switched to new.mp3 instead of keeping old.mp3 loaded.
        assertEquals("2 min, 5 sec", ((TextView) audio.findViewById(R.id.textView3)).getText().toString());
        assertEquals(125000, ((SeekBar) audio.findViewById(R.id.seekBar)).getMax());
    }

    @Test
    public void aFileWithoutAPathKeepsTheDaysAudioAndLeavingReleasesThePlayer() {
        // Only old.mp3 is registered; new.mp3 gets no info because it is never loaded.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/old.mp3"), new ShadowMediaPlayer.MediaInfo(12000, 0));
        pickedPath = "/music/new.mp3";
        db().insertDiary(new Diary(1, "20240115", 4, "Title", "", 3, 1, "/music/old.mp3", ""));
        ActivityController<AudioActivity> visit = Robolectric.buildActivity(AudioActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AudioActivity.class).putExtra("datekeyret", "20240115")).setup();
        AudioActivity audio = visit.get();
        audio.findViewById(R.id.imgFolder).performClick();
        // A document URI answers with no data column, so the screen gets no path and keeps old.mp3
        // as the day's audio.
        pick(audio, new Intent().setData(Uri.parse("content://media.test/document/1")));
        assertEquals("/music/old.mp3", db().readDiary("20240115").getAudio());

        audio.findViewById(R.id.imgPlay).performClick();
        assertTrue(audio.mediaPlayer.isPlaying());
        // From here on, any call the shadow player counts as invalid throws, so a late call on the
        // released player fails the test.
        shadowOf(audio.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        visit.destroy();
        // Destroying the screen released the player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(audio.mediaPlayer).getState());
        // the position updates end with the screen: none reaches the released player
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
