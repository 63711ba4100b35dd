/*
 * Binds rows of a diary cursor to item_dayview list rows: newView inflates the layout and bindView
 * fills it from the row's date, titletxt, bodytxt, smile and rate columns. The date text is parsed
 * into a Calendar, and its normalized year, month and day drive the month picture and the year,
 * month-name and day labels. The smile code picks a face drawable and rate sets the heart bar.
 * bindView also stores the parsed date in mYear, mMonth and mDay, so createDateKey, which turns
 * those three fields back into a padded key string in DateCal, reflects whichever row was bound
 * last.
 */
package com.talraro.secretdiary;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class ItemAdapter extends CursorAdapter {

	private LayoutInflater mInflater;
	/**
	 * Overwritten on every bindView call with the normalized date of the row just bound; mMonth
	 * uses Calendar's 0-based numbering (0 to 11).
	 */
	private int mDay;
	private int mMonth;
	private int mYear;
	/**
	 * Set only by createDateKey; stays null until that method runs.
	 */
	String DateCal;
	/**
	 * Passes 0 as the CursorAdapter flags whatever the caller gives, so the adapter neither
	 * requeries nor registers a content observer; changed table data shows only when a new cursor
	 * is supplied.
	 */
	public ItemAdapter(Context context, Cursor cursor, int flags) {
	    super(context, cursor, 0);
	}

	 @Override
	 public View newView(Context context, Cursor cursor, ViewGroup parent) {
	        // attachToRoot is false so the list attaches the row itself, while the parent still
	        // supplies the layout parameters the row's root declares.
	        return LayoutInflater.from(context).inflate(R.layout.item_dayview, parent, false);
	    }

	    // The bindView method is used to bind all data to a given view
	    // such as setting the text on a TextView.
	    @Override
	    public void bindView(View view, Context context, Cursor cursor) {
	        // Find fields to populate in inflated template
	        TextView tvDateYear = (TextView) view.findViewById(R.id.dateYear);
	        TextView tvDateMonth = (TextView) view.findViewById(R.id.dateMonth);
	        TextView tvDateDay = (TextView) view.findViewById(R.id.dateDay);
	        TextView tvTemp = (TextView) view.findViewById(R.id.txtTemp);
	        
	        TextView tvTitle = (TextView) view.findViewById(R.id.itemTitle);
	        TextView tvBody = (TextView) view.findViewById(R.id.itemBody);
	        ImageView imgCal = (ImageView) view.findViewById(R.id.imageDate);
	        ImageView imageSmile = (ImageView) view.findViewById(R.id.imageSmile);
	        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingHeart);
	        // Extract properties from cursor
	        String datetxt = cursor.getString(cursor.getColumnIndexOrThrow("date"));
	        // Shows the raw stored date key unchanged before it is parsed below.
	        tvTemp.setText(datetxt);
		    // Starts from the current date and time; only year, month and day are replaced below,
		    // and the time-of-day fields are never read.
		    Calendar mcurrentDate=Calendar.getInstance();   
		   
		    // The key must hold at least eight characters whose first eight are digits; a shorter
		    // string throws StringIndexOutOfBoundsException and non-digits throw
		    // NumberFormatException, which aborts the bind.
		    mcurrentDate.set(Calendar.YEAR, Integer.parseInt(datetxt.substring(0, 4)));
		    // The two month digits are used directly as Calendar's 0-based month, the same
		    // numbering createDateKey writes, so "20150311" sets month 3, which Calendar treats as
		    // April.
		    mcurrentDate.set(Calendar.MONTH, Integer.parseInt(datetxt.substring(4, 6)));
		    mcurrentDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(datetxt.substring(6, 8)));
		    // Reading the fields back forces the lenient Calendar to normalize, so out-of-range
		    // values roll over: "20150331" (day 31 of 30-day month 3) comes back as year 2015,
		    // month 4, day 1. As a result, mMonth is 0 to 11 here.
		    mYear=mcurrentDate.get(Calendar.YEAR);
		    mMonth=mcurrentDate.get(Calendar.MONTH);
		    mDay=mcurrentDate.get(Calendar.DAY_OF_MONTH);
		    
		    // Since mMonth is 0 to 11 after normalizing, exactly one of these twelve branches sets
		    // the month picture dateeventfinal0 to dateeventfinal11.
		    if (mMonth==0){
			    imgCal.setBackgroundResource(R.drawable.dateeventfinal0);
		    }
		    if (mMonth==1){
			    imgCal.setBackgroundResource(R.drawable.dateeventfinal1);
		    }
		    if (mMonth==2){
			    imgCal.setBackgroundResource(R.drawable.dateeventfinal2);
		    }
		    if (mMonth==3){
			    imgCal.setBackgroundResource(R.drawable.dateeventfinal3);
		    }
		    if (mMonth==4){
			    imgCal.setBackgroundResource(R.drawable.dateeventfinal4);
		    }
		    if (mMonth==5){
			    imgCal.setBackgroundResource(R.drawable.dateeventfinal5);
		    }
		    if (mMonth==6){
			    imgCal.setBackgroundResource(R.drawable.dateeventfinal6);
		    }
		    if (mMonth==7){
			    imgCal.setBackgroundResource(R.drawable.dateeventfinal7);
		    }
		    if (mMonth==8){
			    imgCal.setBackgroundResource(R.drawable.dateeventfinal8);
		    }
		    if (mMonth==9){
			    imgCal.setBackgroundResource(R.drawable.dateeventfinal9);
		    }
		    if (mMonth==10){
			    imgCal.setBackgroundResource(R.drawable.dateeventfinal10);
		    }
		    if (mMonth==11){
			    imgCal.setBackgroundResource(R.drawable.dateeventfinal11);
		    }
		   
		    tvDateYear.setText(String.valueOf(mYear));
		    // getDisplayName with Calendar.LONG uses the device locale, so month 3 shows as
		    // "April" on an English device.
		    tvDateMonth.setText(String.valueOf(mcurrentDate.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())));
		    tvDateDay.setText(String.valueOf(mDay));
		    
	        String titletxt = cursor.getString(cursor.getColumnIndexOrThrow("titletxt"));
	        String bodytxt = cursor.getString(cursor.getColumnIndexOrThrow("bodytxt"));
	        int smile = cursor.getInt(cursor.getColumnIndexOrThrow("smile"));
	        int rate = cursor.getInt(cursor.getColumnIndexOrThrow("rate"));
	        tvTitle.setText(titletxt);
	        tvBody.setText(bodytxt);
	        // The stored rate is twice the bar value, and dividing by 2.0F keeps the half step:
	        // rate 7 gives 3.5 hearts, where integer division would give 3.
	        ratingBar.setRating(rate/2.0F);
	        // Codes 1 to 25 select smile1 to smile25 with the same number.
	        if (smile==1){
	       	imageSmile.setBackgroundResource(R.drawable.smile1);
	       	}
	       	if (smile==2){
	       	imageSmile.setBackgroundResource(R.drawable.smile2);
	       	}
	       	if (smile==3){
	       	imageSmile.setBackgroundResource(R.drawable.smile3);
	       	}
	       	if (smile==4){
	       	imageSmile.setBackgroundResource(R.drawable.smile4);
	       	}
	       	if (smile==5){
	       	imageSmile.setBackgroundResource(R.drawable.smile5);
	       	}
	       	if (smile==6){
	       	imageSmile.setBackgroundResource(R.drawable.smile6);
	       	}
	       	if (smile==7){
	       	imageSmile.setBackgroundResource(R.drawable.smile7);
	       	}
	       	if (smile==8){
	       	imageSmile.setBackgroundResource(R.drawable.smile8);
	       	}
	       	if (smile==9){
	       	imageSmile.setBackgroundResource(R.drawable.smile9);
	       	}
	       	if (smile==10){
	       	imageSmile.setBackgroundResource(R.drawable.smile10);
	       	}
	       	if (smile==11){
	       	imageSmile.setBackgroundResource(R.drawable.smile11);
	       	}
	       	if (smile==12){
	       	imageSmile.setBackgroundResource(R.drawable.smile12);
	       	}
	       	if (smile==13){
	       	imageSmile.setBackgroundResource(R.drawable.smile13);
	       	}
	       	if (smile==14){
	       	imageSmile.setBackgroundResource(R.drawable.smile14);
	       	}
	       	if (smile==15){
	       	imageSmile.setBackgroundResource(R.drawable.smile15);
	       	}
	       	if (smile==16){
	       	imageSmile.setBackgroundResource(R.drawable.smile16);
	       	}
	       	if (smile==17){
	       	imageSmile.setBackgroundResource(R.drawable.smile17);
	       	}
	       	if (smile==18){
	       	imageSmile.setBackgroundResource(R.drawable.smile18);
	       	}
	       	if (smile==19){
	       	imageSmile.setBackgroundResource(R.drawable.smile19);
	       	}
	       	if (smile==20){
	       	imageSmile.setBackgroundResource(R.drawable.smile20);
	       	}
	       	if (smile==21){
	       	imageSmile.setBackgroundResource(R.drawable.smile21);
	       	}
	       	if (smile==22){
	       	imageSmile.setBackgroundResource(R.drawable.smile22);
	       	}
	       	if (smile==23){
	       	imageSmile.setBackgroundResource(R.drawable.smile23);
	       	}
	       	if (smile==24){
	       	imageSmile.setBackgroundResource(R.drawable.smile24);
	       	}
	       	if (smile==25){
	       	imageSmile.setBackgroundResource(R.drawable.smile25);
	       	}
	       	// Codes 26 to 56 select the zmile set, numbered smile minus 25; for example, 30 gives
	       	// zmile5 and 56 gives zmile31.
	       	if (smile==26){
	       	imageSmile.setBackgroundResource(R.drawable.zmile1);
    	}
	   	if (smile==27){
	    	imageSmile.setBackgroundResource(R.drawable.zmile2);
	   	}
	   	if (smile==28){
	    	imageSmile.setBackgroundResource(R.drawable.zmile3);
	   	}
	   	if (smile==29){
	    	imageSmile.setBackgroundResource(R.drawable.zmile4);
	   	}
	    if (smile==30){
	    	imageSmile.setBackgroundResource(R.drawable.zmile5);
	    }
	    if (smile==31){
	    	imageSmile.setBackgroundResource(R.drawable.zmile6);
	    }
	   	if (smile==32){
	    	imageSmile.setBackgroundResource(R.drawable.zmile7);
	    }
	   	if (smile==33){
	    	imageSmile.setBackgroundResource(R.drawable.zmile8);
	    }
	   	if (smile==34){
	    	imageSmile.setBackgroundResource(R.drawable.zmile9);
	    }
	   	if (smile==35){
	    	imageSmile.setBackgroundResource(R.drawable.zmile10);
	    }
	   	if (smile==36){
	    	imageSmile.setBackgroundResource(R.drawable.zmile11);
	    }
	   	if (smile==37){
	    	imageSmile.setBackgroundResource(R.drawable.zmile12);
	    }
	   	if (smile==38){
	    	imageSmile.setBackgroundResource(R.drawable.zmile13);
	    }
	   	if (smile==39){
	    	imageSmile.setBackgroundResource(R.drawable.zmile14);
	    }
	   	if (smile==40){
	    	imageSmile.setBackgroundResource(R.drawable.zmile15);
	    }
	   	if (smile==41){
	    	imageSmile.setBackgroundResource(R.drawable.zmile16);
	    }
	   	if (smile==42){
	    	imageSmile.setBackgroundResource(R.drawable.zmile17);
	    }
	   	if (smile==43){
	    	imageSmile.setBackgroundResource(R.drawable.zmile18);
	    }
	   	if (smile==44){
	    	imageSmile.setBackgroundResource(R.drawable.zmile19);
	    }
	   	if (smile==45){
	    	imageSmile.setBackgroundResource(R.drawable.zmile20);
	    }
	   	if (smile==46){
	    	imageSmile.setBackgroundResource(R.drawable.zmile21);
	    }
	   	if (smile==47){
	    	imageSmile.setBackgroundResource(R.drawable.zmile22);
	    }
	   	if (smile==48){
	    	imageSmile.setBackgroundResource(R.drawable.zmile23);
	    }
	   	if (smile==49){
	    	imageSmile.setBackgroundResource(R.drawable.zmile24);
	    }
	   	if (smile==50){
	    	imageSmile.setBackgroundResource(R.drawable.zmile25);
	    }
	   	if (smile==51){
	    	imageSmile.setBackgroundResource(R.drawable.zmile26);
	    }	
	   	if (smile==52){
	    	imageSmile.setBackgroundResource(R.drawable.zmile27);
	    }
	   	if (smile==53){
	    	imageSmile.setBackgroundResource(R.drawable.zmile28);
	    }
	   	if (smile==54){
	    	imageSmile.setBackgroundResource(R.drawable.zmile29);
	    }
	   	if (smile==55){
	    	imageSmile.setBackgroundResource(R.drawable.zmile30);
	    }
	   	// Any other code (0, negative or above 56) matches no branch, so the face view keeps
	   	// whatever background it already had, which for a reused row is the one an earlier bind
	   	// set.
	   	if (smile==56){
	    	imageSmile.setBackgroundResource(R.drawable.zmile31);
	    }
	        
	    }

		/**
		 * Builds a date key as year, two-digit month, two-digit day from the fields bindView last
		 * stored; before any bind, all three fields are 0.
		 */
		public void createDateKey() {
			// The four branches cover each pairing of a one- or two-digit month with a one- or
			// two-digit day, and only those under 10 get a leading "0".
			if (mMonth<10){
				if (mDay<10){
					DateCal=String.valueOf(mYear)+"0"+String.valueOf(mMonth)+"0"+String.valueOf(mDay);	
				}
			}
			if (mMonth>9){
				if (mDay<10){
					DateCal=String.valueOf(mYear)+String.valueOf(mMonth)+"0"+String.valueOf(mDay);					
				}
			}
			if (mMonth<10){
				if (mDay>9){
					DateCal=String.valueOf(mYear)+"0"+String.valueOf(mMonth)+String.valueOf(mDay);					
				}
			}
			if (mMonth>9){
				if (mDay>9){
					// Example: mYear 2015, mMonth 11, mDay 25 gives "20151125"; mMonth 2, mDay 7
					// takes the first branch and gives "20150207".
					DateCal=String.valueOf(mYear)+String.valueOf(mMonth)+String.valueOf(mDay);					
				}
			}
		}

   
}
