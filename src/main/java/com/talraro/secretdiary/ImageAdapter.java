/*
 * Feeds a GridView one square image per entry of a resource-id array, either the built-in mood set
 * or an array the caller passes in. The grid asks for getCount, then calls getView for each
 * visible position, and getView either builds a fresh ImageView or reuses the one it is handed.
 * Item ids equal positions, so a click handler can turn a position straight into a mood code.
 */
package com.talraro.secretdiary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Grid of images; by default the 56 moods in code order, so position p shows mood code p+1.
 */
public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private Integer[] mThumbIds;

    /**
     * There are 25 smile images followed by 31 zmile images, 56 in all. Index 29 is zmile5, which
     * is mood code 30.
     */
    public static final Integer[] SMILES = {
            R.drawable.smile1, R.drawable.smile2, R.drawable.smile3, R.drawable.smile4, R.drawable.smile5,
            R.drawable.smile6, R.drawable.smile7, R.drawable.smile8, R.drawable.smile9, R.drawable.smile10,
            R.drawable.smile11, R.drawable.smile12, R.drawable.smile13, R.drawable.smile14, R.drawable.smile15,
            R.drawable.smile16, R.drawable.smile17, R.drawable.smile18, R.drawable.smile19, R.drawable.smile20,
            R.drawable.smile21, R.drawable.smile22, R.drawable.smile23, R.drawable.smile24, R.drawable.smile25,
            R.drawable.zmile1, R.drawable.zmile2, R.drawable.zmile3, R.drawable.zmile4, R.drawable.zmile5,
            R.drawable.zmile6, R.drawable.zmile7, R.drawable.zmile8, R.drawable.zmile9, R.drawable.zmile10,
            R.drawable.zmile11, R.drawable.zmile12, R.drawable.zmile13, R.drawable.zmile14, R.drawable.zmile15,
            R.drawable.zmile16, R.drawable.zmile17, R.drawable.zmile18, R.drawable.zmile19, R.drawable.zmile20,
            R.drawable.zmile21, R.drawable.zmile22, R.drawable.zmile23, R.drawable.zmile24, R.drawable.zmile25,
            R.drawable.zmile26, R.drawable.zmile27, R.drawable.zmile28, R.drawable.zmile29, R.drawable.zmile30,
            R.drawable.zmile31
    };

    public ImageAdapter(Context c) {
        this(c, SMILES);
    }

    /**
     * The caller's array is stored as it is, not copied, so later changes to it show up on the
     * next redraw.
     */
    public ImageAdapter(Context c, Integer[] thumbIds) {
        mContext = c;
        mThumbIds = thumbIds;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    /**
     * The id is the position itself, which fits because the array never reorders while the adapter
     * holds it.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            // 56 dp converted to pixels: at density 2.0 this gives 112 px. The padding below is 4
            // raw pixels and is not scaled.
            int size = (int) (56 * mContext.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new GridView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 4, 4, 4);
        } else {
            imageView = (ImageView) convertView;
        }
        // This runs for recycled views too, so a reused cell always shows the image for its new
        // position and never its old one.
        imageView.setImageResource(mThumbIds[position]);
        return imageView;
    }
}
