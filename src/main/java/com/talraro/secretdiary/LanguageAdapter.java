/*
 * Shows a list of text-and-image rows, pairing itemname[position] with the drawable id
 * imgid[position]. The row count comes from itemname, so imgid must be at least as long. getView
 * inflates a new row on every call rather than reusing the view passed in.
 */
package com.talraro.secretdiary;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class LanguageAdapter extends ArrayAdapter<String>{
	private final Activity context;
	private final String[] itemname;
	private final Integer[] imgid;
	public LanguageAdapter(Activity context, String[] itemname, Integer[] imgid) {
	    super(context, R.layout.item_languages, itemname);
	    
	    this.context=context;
	    this.itemname=itemname;
	    this.imgid=imgid;
	}


	@Override
	public View getView(int position,View view,ViewGroup parent) {

	    LayoutInflater inflater=context.getLayoutInflater();
	    // With a null root, the row's root layout parameters are dropped and attachToRoot has no
	    // effect.
	    View rowView=inflater.inflate(R.layout.item_languages, null,true);
	    TextView txtTitle = (TextView) rowView.findViewById(R.id.txt1Settings);
	    
	    ImageView imageView = (ImageView) rowView.findViewById(R.id.imageDate);
	    
	    txtTitle.setText(itemname[position]);
	    imageView.setImageResource(imgid[position]);

	    return rowView;  
	};
}
