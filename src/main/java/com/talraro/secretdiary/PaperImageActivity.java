package com.talraro.secretdiary;

/**
 * The papers shown behind the text of the day page; position p is stored as paper p.
 */
public class PaperImageActivity extends BackgroundImageActivity {
    public static final Integer[] PAPERS = {
            R.drawable.paper0, R.drawable.paper1, R.drawable.paper2, R.drawable.paper3
    };

    @Override
    Integer[] images() {
        return PAPERS;
    }

    @Override
    void choose(int position) {
        paper = position;
    }
}
