package com.talraro.secretdiary;

import android.support.v4.content.ContextCompat;

import com.roomorama.caldroid.CaldroidFragment;

import java.util.Date;

/**
 * Caldroid 3 takes a date's background as a Drawable; MonthlyViewActivity gives a resource id.
 */
public class MoodCaldroidFragment extends CaldroidFragment {
    public void setBackgroundResourceForDate(int backgroundRes, Date date) {
        setBackgroundDrawableForDate(ContextCompat.getDrawable(getActivity(), backgroundRes), date);
    }
}
