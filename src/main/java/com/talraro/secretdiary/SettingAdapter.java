/*
 * Builds each row of a settings list by inflating a fresh row layout and filling three views: the
 * title from the name array, the icon from the parallel image-id array, and a subtitle string
 * chosen by position. Both arrays are read with the same index, so they must have the same length
 * and the same order. Subtitles are defined only for positions 0 through 20, and they follow the
 * order of the menu names passed in by the activity.
 */
package com.talraro.secretdiary;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SettingAdapter extends ArrayAdapter<String>{

    private final Activity context;
    private final String[] itemname;
    private final Integer[] imgid;

    /**
     * The name array goes to ArrayAdapter, so the row count comes from its length alone. The image
     * array is not checked against it, so a shorter imgid makes getView throw
     * ArrayIndexOutOfBoundsException at the first missing index.
     */
    public SettingAdapter(Activity context, String[] itemname, Integer[]  imgid) {
        super(context, R.layout.item_settings, itemname);

        this.context=context;
        this.itemname=itemname;
        this.imgid=imgid;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        // A new row is inflated on every call and the recycled view argument is never reused. With
        // a null parent the attach flag has no effect, so the inflated row itself is returned.
        View rowView=inflater.inflate(R.layout.item_settings, null,true);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.txt1Settings);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.imageDate);
        TextView extratxt = (TextView) rowView.findViewById(R.id.txt2Settings);


        // Title and icon share the position index, so position 5 shows itemname[5] beside
        // imgid[5].
        txtTitle.setText(itemname[position]);

        imageView.setImageResource(imgid[position]);

        // Each test is independent and at most one matches, so the subtitle comes from a fixed
        // position-to-string table. For example, position 5 shows settings_item_txt_size. A
        // position above 20 keeps whatever text the layout gives txt2Settings. Reordering the menu
        // means reordering these lines as well.
        if (position == 0){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_avatar));}
        if (position == 1){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_painter));}
        if (position == 2){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_upgrade));}
        if (position == 3){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_lovedays));}
        if (position == 4){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_wall));}
        if (position == 5){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_txt_size));}
        if (position == 6){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_txt_type));}
        if (position == 7){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_txt_col));}
        if (position == 8){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_ch_bg));}
        if (position == 9){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_ch_paper));}
        if (position == 10){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_bg_tra));}
        if (position == 11){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_pwd_lock));}
        if (position == 12){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_pwd_chg));}
        if (position == 13){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_email_pwd));}
        if (position == 14){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_not));}
        if (position == 15){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_bck));}
        if (position == 16){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_res));}
        if (position == 17){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_lang));}
        if (position == 18){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_rate));}
        if (position == 19){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_help));}
        if (position == 20){extratxt.setText(getContext().getApplicationContext().getString(R.string.settings_item_about));}


        return rowView;

    };

}
