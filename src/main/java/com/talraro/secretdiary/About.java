/*
 * Shows the about screen: it puts the launcher icon and a custom-font title in the action bar,
 * inflates the layout, then wires four views so that a tap on each opens a web page in whatever
 * app handles ACTION_VIEW. The company text, the logo and the website text all open the same
 * address, while the contact text opens that site's contact page. The listeners share no state, so
 * the only order that matters is that setContentView runs before the findViewById lookups.
 */
package com.talraro.secretdiary;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class About extends AppCompatActivity{

    ImageView imageLogo;
    TextView textCompany;
    TextView textWebsite;
    TextView textContact;



    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        setContentView(R.layout.activity_about);

        // The font file name comes from a string resource and is loaded from assets. The span
        // covers the title from index 0 to its length, so every character is drawn in that font.
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(
                new CustomTypefaceSpan("test", BillFont),
                0,
                actionBarTitle.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);



        // These lookups depend on setContentView having run above; otherwise they return null and
        // the listener calls fail.
        textCompany = (TextView) findViewById(R.id.textCompany);
        textCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myUrl = "http://www.maker.example";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
            }
        });

        imageLogo = (ImageView) findViewById(R.id.imageLogo);
        imageLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myUrl = "http://www.maker.example";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
            }
        });

        textWebsite = (TextView) findViewById(R.id.textUrl);
        textWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myUrl = "http://www.maker.example";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
            }
        });

        // The contact view is the only one of the four that opens a deeper path on the site rather
        // than its home page.
        textContact = (TextView) findViewById(R.id.textContact);
        textContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myUrl = "http://www.maker.example/contact-us/";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
            }
        });

    }
}
