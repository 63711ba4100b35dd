/*
 * Renders each Font in the list as a TextView drawn in that font. getView reuses or inflates the
 * item_font row, loads a typeface file from the app's assets according to the list position, then
 * sets the name text and a fixed 25sp size. The position checks assume the order in which
 * FontActivity adds its 21 fonts, so both lists must change together.
 */
package com.talraro.secretdiary;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FontAdapter extends ArrayAdapter<Font> {
    public FontAdapter(Context context, ArrayList<Font> fonts) {
        // Passes 0 as the layout resource because getView inflates its own row layout rather than
        // using ArrayAdapter's default view.
        super(context, 0, fonts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Font font = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            // The ListView recycles rows, so a reused convertView still carries the typeface of
            // its previous row until one of the checks below replaces it.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_font, parent, false);
        }
        // Lookup view for data population

        TextView FontItem =  (TextView) convertView.findViewById(R.id.fontItem);

        // Exactly one check matches for positions 0 to 20; a position outside that range keeps
        // whatever typeface the recycled view already had. Each call loads the typeface file from
        // assets again.
        if (position == 0){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Adore.ttf");
            FontItem.setTypeface(BillFont);
        }

        if (position == 1){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Affection.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 2){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Amour.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 3){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Benevolence.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 4){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Devotion.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 5){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Emotion.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 6){
            // Extensions differ between files (.ttf, .otf, .TTF), and each asset path must match
            // its file name exactly, including case.
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Empathy.otf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 7){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Flame.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 8){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Friendship.otf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 9){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Happiness.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 10){
            // The upper-case extension here, as for Respect, must match the asset file's name.
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Harmony.TTF");
            FontItem.setTypeface(BillFont);
        }
        if (position == 11){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Heart.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 12){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Infatuation.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 13){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Life.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 14){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Love.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 15){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Passion.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 16){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Respect.TTF");
            FontItem.setTypeface(BillFont);
        }
        if (position == 17){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Sentiment.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 18){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Smile.otf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 19){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Soul.ttf");
            FontItem.setTypeface(BillFont);
        }
        if (position == 20){
            Typeface BillFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Spirit.ttf");
            FontItem.setTypeface(BillFont);
        }

        // The text comes from the Font item and the typeface from the position, so the name
        // matches its face only while both orders agree.
        FontItem.setText(font.fontitem);
        // Size is given in scaled pixels, so it follows the user's text-size preference, and it is
        // set on every call because rows are reused.
        FontItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
        return convertView;
    }
}
