/*
 * Lists the supported languages with their flags. A tap sets the chosen locale as the JVM default
 * and as the application's resource configuration, then reopens today's diary page so it loads
 * strings in the new language.
 */
package com.talraro.secretdiary;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Locale;

/**
 * Switches the app's language and reopens the day page in it.
 */
public class LanguageActivity extends AppCompatActivity {
    /**
     * itemname, codes and imgid are parallel arrays: index i of each belongs to the same language,
     * so a new language needs an entry at the same index in all three.
     */
    String[] itemname = {"English", "Italiano"};
    String[] codes = {"en", "it"};
    Integer[] imgid = {R.mipmap.ic_en_flag, R.mipmap.ic_it_flag};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_language);
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        ListView listLanguages = (ListView) findViewById(R.id.listLanguages);
        listLanguages.setAdapter(new LanguageAdapter(this, itemname, imgid));
        listLanguages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position indexes codes directly. For example, position 1 gives "it".
                Locale locale = new Locale(codes[position]);
                Locale.setDefault(locale);
                Resources res = getApplicationContext().getResources();
                Configuration config = res.getConfiguration();
                config.locale = locale;
                // This updates the configuration of the application's resources, which later
                // screens read. Screens already open keep their old strings, which is why a fresh
                // DiaryActivity is started and this one finishes.
                res.updateConfiguration(config, res.getDisplayMetrics());
                Intent openDiary = new Intent(LanguageActivity.this, DiaryActivity.class);
                // An empty key opens the page for today, the same way the other screens return to
                // the diary.
                openDiary.putExtra("datekeyret", "");
                startActivity(openDiary);
                finish();
            }
        });
    }
}
