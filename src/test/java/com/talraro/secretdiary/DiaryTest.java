/*
 * Drives DiaryActivity and SmileActivity through Robolectric against a real database that holds
 * settings row 1. The tests check how a page saves and edits an entry, that delete waits for a
 * confirmation, which mood code a grid position stores, the extras passed to the photo and audio
 * screens, and where the menu leads. Starting one screen from another is checked by reading the
 * next started intent and then starting the target screen by hand with that intent's extra.
 */
package com.talraro.secretdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

public class DiaryTest extends AppTest {
    @Before
    public void setUp() {
        // Every test begins with row 1 as the first start writes it, password "secret", so screens
        // that read settings find it.
        settings();
    }

    /**
     * Fills in the title, body and rating, then presses save, the same steps a user takes.
     */
    private static void write(DiaryActivity page, String title, String body, float stars) {
        ((EditText) page.findViewById(R.id.titleDiary)).setText(title);
        ((EditText) page.findViewById(R.id.bodyDiary)).setText(body);
        ((RatingBar) page.findViewById(R.id.ratingDiary)).setRating(stars);
        page.findViewById(R.id.btnSave).performClick();
    }

    @Test
    public void todaysPageIsSavedUnderTodaysKey() {
        write(start(DiaryActivity.class, "datekeyret", ""), "Sunny", "A walk", 3.5f);
        Diary d = db().readDiary(today());
        assertEquals("Sunny", d.getTitleTxt());
        assertEquals("A walk", d.getBodyTxt());
        // The rating is stored doubled: 3.5 stars is saved as 7.
        assertEquals(7, d.getRate());
    }

    @Test
    public void pageOfAKeyShowsItsDateAndEntryAndEditKeepsTheRest() {
        db().insertDiary(new Diary(1, "20240115", 4, "Old", "Text", 30, 1, "/a.mp3", "/p.jpg"));
        DiaryActivity page = start(DiaryActivity.class, "datekeyret", "20240115");
        // the month of the key is zero-based: 01 is February
        assertEquals("Thursday, 15 February 2024", ((TextView) page.findViewById(R.id.txtDateDiary)).getText().toString());
        assertEquals("Old", ((EditText) page.findViewById(R.id.titleDiary)).getText().toString());
        // A stored rate of 4 shows as 2 stars, and the mood code 30 shows zmile5, which is index
        // 29 of ImageAdapter.SMILES.
        assertEquals(2f, ((RatingBar) page.findViewById(R.id.ratingDiary)).getRating(), 0f);
        assertEquals(R.drawable.zmile5, resId(((ImageView) page.findViewById(R.id.imgSmile)).getDrawable()));
        write(page, "New", "Text2", 5f);
        Diary d = db().readDiary("20240115");
        assertEquals("New", d.getTitleTxt());
        assertEquals(10, d.getRate());
        // Editing through the page changes only the title, body and rate; the mood, audio path and
        // photo path stay as stored.
        assertEquals(30, d.getSmile());
        assertEquals("/a.mp3", d.getAudio());
        assertEquals("/p.jpg", d.getOwnImage());
    }

    @Test
    public void deleteAsksFirst() {
        db().insertDiary(new Diary(1, "20240115", 4, "Old", "Text", 1, 1, "", ""));
        DiaryActivity page = start(DiaryActivity.class, "datekeyret", "20240115");
        page.findViewById(R.id.btnDelete).performClick();
        // The negative answer leaves the row in place. Only the positive answer deletes it.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, db().countDiaryDate("20240115"));
        page.findViewById(R.id.btnDelete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, db().countDiaryDate("20240115"));
    }

    @Test
    public void moodScreenStoresTheCodeOfThePickedImage() {
        DiaryActivity page = start(DiaryActivity.class, "datekeyret", "20240115");
        page.findViewById(R.id.btnMood).performClick();
        // Robolectric does not launch the next activity, so the mood screen is started here with
        // the datekey extra that the page put on its intent.
        SmileActivity smile = start(SmileActivity.class, "datekey", started(page, SmileActivity.class).getStringExtra("datekey"));
        GridView grid = smile.findViewById(R.id.gridview);
        assertEquals(56, grid.getAdapter().getCount());
        // Position 29 gives mood code 30, because codes are positions plus one.
        clickItem(grid, 29);
        assertEquals("20240115", started(smile, DiaryActivity.class).getStringExtra("datekeyret"));
        Diary d = db().readDiary("20240115");
        assertEquals(30, d.getSmile());
        // a day with an entry keeps its text
        write(start(DiaryActivity.class, "datekeyret", "20240115"), "Kept", "", 1f);
        smile = start(SmileActivity.class, "datekey", "20240115");
        clickItem((GridView) smile.findViewById(R.id.gridview), 0);
        d = db().readDiary("20240115");
        assertEquals(1, d.getSmile());
        assertEquals("Kept", d.getTitleTxt());
    }

    @Test
    public void photoAndAudioScreensGetThePagesKey() {
        DiaryActivity page = start(DiaryActivity.class, "datekeyret", "20240115");
        page.findViewById(R.id.btnPhoto).performClick();
        // The two screens read the key from different extras: "datekeycam" for the camera and
        // "datekeyret" for audio.
        assertEquals("20240115", started(page, CameraActivity.class).getStringExtra("datekeycam"));
        page.findViewById(R.id.btnAudio).performClick();
        assertEquals("20240115", started(page, AudioActivity.class).getStringExtra("datekeyret"));
    }

    @Test
    public void menuLeadsToMonthListAndSettings() {
        DiaryActivity page = start(DiaryActivity.class, "datekeyret", "");
        shadowOf(page).clickMenuItem(R.id.itemDay);
        // Choosing the day item on the day page neither finishes the page nor starts a screen, so
        // the next started() call sees the month view first.
        assertFalse(page.isFinishing());
        shadowOf(page).clickMenuItem(R.id.itemMonth);
        started(page, MonthlyViewActivity.class);
        shadowOf(page).clickMenuItem(R.id.itemList);
        started(page, ListEntryActivity.class);
        shadowOf(page).clickMenuItem(R.id.settings);
        started(page, SettingsActivity.class);
        assertTrue(page.isFinishing());
    }
}
