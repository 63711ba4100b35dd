package com.talraro.secretdiary;

/**
 * The new wallpapers bgn0 to bgn15; position p is stored as background 100 + p.
 */
public class WallpaperActivity extends BackgroundImageActivity {
    public static final Integer[] WALLPAPERS = {
            R.drawable.bgn0, R.drawable.bgn1, R.drawable.bgn2, R.drawable.bgn3, R.drawable.bgn4, R.drawable.bgn5, R.drawable.bgn6, R.drawable.bgn7,
            R.drawable.bgn8, R.drawable.bgn9, R.drawable.bgn10, R.drawable.bgn11, R.drawable.bgn12, R.drawable.bgn13, R.drawable.bgn14, R.drawable.bgn15
    };

    @Override
    Integer[] images() {
        return WALLPAPERS;
    }

    @Override
    void choose(int position) {
        background = 100 + position;
    }
}
