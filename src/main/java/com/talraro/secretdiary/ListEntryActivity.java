/*
 * Shows diary entries in a ListView over the background chosen in settings row 1. The database
 * helper opens in onCreate and supplies both the settings and the cursor for the adapter. A row
 * tap reads the date key from the row and reopens DiaryActivity on it, and the menu moves to the
 * day page, the month view or settings. The adapter's cursor and the helper stay open for the
 * screen's lifetime and are closed in onDestroy.
 */
package com.talraro.secretdiary;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the newest 31 entries through ItemAdapter; a tap opens that day's page.
 */
public class ListEntryActivity extends AppCompatActivity {
    JCGSQLiteHelper db;
    Settings selectedSettings;
    private ListView lvItems;
    private ItemAdapter customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_list_entry);
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        db = new JCGSQLiteHelper(getApplicationContext());
        // Row 1 must exist here; LoginActivity creates it before the diary can be reached.
        selectedSettings = db.readSettings(1);
        lvItems = (ListView) findViewById(R.id.listEntries);
        // backgroundFor turns the stored background code into a drawable resource id.
        lvItems.setBackgroundResource(DiaryActivity.backgroundFor(selectedSettings.getOwnBackground()));
        // The adapter takes ownership of the cursor from readListDiary, and onDestroy closes it
        // through getCursor.
        customAdapter = new ItemAdapter(this, db.readListDiary(), 0);
        lvItems.setAdapter(customAdapter);
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ItemAdapter keeps the row's date key in the hidden txtTemp
                String dateKey = ((TextView) view.findViewById(R.id.txtTemp)).getText().toString();
                Intent openDiary = new Intent(ListEntryActivity.this, DiaryActivity.class);
                openDiary.putExtra("datekeyret", dateKey);
                startActivity(openDiary);
                // Each navigation finishes this screen, so the back stack does not build up copies
                // of the list.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_month, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items report true; any other id returns whatever the superclass returns.
        boolean result = true;
        switch (item.getItemId()) {
            // The menu and list items do nothing, as the list entry is this screen.
            case R.id.itemMenu:
                break;
            case R.id.itemDay: Intent openDiary = new Intent(ListEntryActivity.this, DiaryActivity.class);
                openDiary.putExtra("datekeyret", "");
                startActivity(openDiary);
                finish();
                break;
            case R.id.itemMonth: Intent openMonth = new Intent(ListEntryActivity.this, MonthlyViewActivity.class);
                startActivity(openMonth);
                finish();
                break;
            case R.id.itemList:
                break;
            default:
                // Settings is matched in the default branch with an if, not as a case label, and
                // it opens SettingsActivity the same way as the other screens.
                if (item.getItemId() == R.id.settings) {
                    Intent openSettings = new Intent(ListEntryActivity.this, SettingsActivity.class);
                    startActivity(openSettings);
                    finish();
                }
                else result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cursor is closed before the helper that produced it.
        customAdapter.getCursor().close();
        db.close();
    }
}
