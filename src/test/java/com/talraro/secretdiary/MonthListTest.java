/*
 * Checks the month calendar, the entry list and the profile screen against rows inserted straight
 * into the database. A date key is year, month and day digits, with the month counted from zero as
 * Calendar.MONTH does. The calendar's DateTime cells and the list's month names count from one.
 * Tapping a day or an entry opens the diary with that key, which the tests read back from the
 * started intent.
 */
package com.talraro.secretdiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.Map;

import hirondelle.date4j.DateTime;

public class MonthListTest extends AppTest {
    @Before
    public void setUp() {
        settings();
    }

    @Test
    public void monthMarksEachEntryWithItsMoodAndOpensATappedDay() {
        Calendar now = Calendar.getInstance();
        // For January 2024 this is 202400, so the entry for day 3 gets the key 20240003.
        String month = String.format("%d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH));
        db().insertDiary(new Diary(1, month + "03", 6, "A", "", 2, 1, "", ""));
        db().insertDiary(new Diary(1, month + "20", 6, "B", "", 40, 1, "", ""));
        MonthlyViewActivity page = start(MonthlyViewActivity.class);
        MoodCaldroidFragment calendar = (MoodCaldroidFragment) page.getSupportFragmentManager().findFragmentById(R.id.calendar1);
        Map<DateTime, Drawable> marks = calendar.getBackgroundForDateTimeMap();
        int year = now.get(Calendar.YEAR);
        // The cell map uses a one-based month, so that January entry sits at DateTime(2024, 1, 3).
        int shown = now.get(Calendar.MONTH) + 1;
        // Only days with an entry get a background; mood 2 maps to smile2 and mood 40 to zmile15.
        assertEquals(2, marks.size());
        assertEquals(R.drawable.smile2, resId(marks.get(new DateTime(year, shown, 3, 0, 0, 0, 0))));
        assertEquals(R.drawable.zmile15, resId(marks.get(new DateTime(year, shown, 20, 0, 0, 0, 0))));

        now.set(Calendar.DAY_OF_MONTH, 7);
        // The listener turns the tapped date back into the zero-based key.
        calendar.getCaldroidListener().onSelectDate(now.getTime(), null);
        assertEquals(month + "07", started(page, DiaryActivity.class).getStringExtra("datekeyret"));

        // the six-week grid always ends with greyed days of the next month, which open their own key
        now.set(Calendar.DAY_OF_MONTH, 1);
        now.add(Calendar.MONTH, 1);
        // Adding a month also rolls the year: from December 2024 this key is 20250001.
        String next = String.format("%d%02d01", now.get(Calendar.YEAR), now.get(Calendar.MONTH));
        db().insertDiary(new Diary(1, next, 6, "Next", "", 2, 1, "", ""));
        calendar.getCaldroidListener().onSelectDate(now.getTime(), null);
        String key = started(page, DiaryActivity.class).getStringExtra("datekeyret");
        assertEquals(next, key);
        // The key that tap produced opens the day that holds the next month's entry.
        DiaryActivity day = start(DiaryActivity.class, "datekeyret", key);
        assertEquals("Next", ((EditText) day.findViewById(R.id.titleDiary)).getText().toString());
    }

    @Test
    public void listShowsNewestFirstAndOpensATappedEntry() {
        db().insertDiary(new Diary(1, "20240101", 6, "First", "one", 1, 1, "", ""));
        // Rows are inserted out of date order, so the newest-first order below comes from the
        // list, not from insertion.
        db().insertDiary(new Diary(1, "20240310", 6, "Third", "three", 26, 1, "", ""));
        db().insertDiary(new Diary(1, "20240205", 6, "Second", "two", 2, 1, "", ""));
        ListEntryActivity list = start(ListEntryActivity.class);
        ListView entries = list.findViewById(R.id.listEntries);
        assertEquals(3, entries.getAdapter().getCount());
        View top = entries.getAdapter().getView(0, null, entries);
        assertEquals("Third", ((TextView) top.findViewById(R.id.itemTitle)).getText().toString());
        // The key 20240310 is read with a zero-based month, so its 03 is shown as April.
        assertEquals("April", ((TextView) top.findViewById(R.id.dateMonth)).getText().toString());
        assertEquals(R.drawable.zmile1, resId(top.findViewById(R.id.imageSmile).getBackground()));
        assertEquals("Second", ((TextView) entries.getAdapter().getView(1, null, entries).findViewById(R.id.itemTitle)).getText().toString());
        // Position 2 is the oldest entry, 20240101.
        clickItem(entries, 2);
        assertEquals("20240101", started(list, DiaryActivity.class).getStringExtra("datekeyret"));
    }

    @Test
    public void backAsksAndYesClosesTheApp() {
        MonthlyViewActivity page = start(MonthlyViewActivity.class);
        // Back asks before leaving; declining keeps the page open.
        page.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(page.isFinishing());
        page.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Accepting hands over to FinishActivity, which finishes itself as soon as it starts.
        started(page, FinishActivity.class);
        assertTrue(page.isFinishing());
        assertTrue(start(FinishActivity.class).isFinishing());
    }

    @Test
    public void profileStoresAvatarAndNicknameAndTheMonthShowsIt() {
        MonthlyViewActivity page = start(MonthlyViewActivity.class);
        // Before any choice the page shows avatar1.
        assertEquals(R.drawable.avatar1, resId(((ImageView) page.findViewById(R.id.imgYourAvatar)).getDrawable()));
        page.findViewById(R.id.imgYourAvatar).performClick();
        started(page, AvatarActivity.class);
        AvatarActivity profile = start(AvatarActivity.class);
        ((EditText) profile.findViewById(R.id.editNickname)).setText("Kitty");
        // Choosing a grid cell saves the nickname typed beforehand together with the avatar, so
        // the text is set first.
        clickItem((GridView) profile.findViewById(R.id.gridview), 3);
        assertEquals("", started(profile, DiaryActivity.class).getStringExtra("datekeyret"));
        assertEquals(3, row1().getAvatar());
        assertEquals("Kitty", row1().getNickname());
        page = start(MonthlyViewActivity.class);
        // The stored avatar 3 appears on the month page as the drawable avatar3a.
        assertEquals(R.drawable.avatar3a, resId(((ImageView) page.findViewById(R.id.imgYourAvatar)).getDrawable()));
    }
}
