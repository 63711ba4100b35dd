/*
 * Lets the user set a nickname and pick an avatar, writes both into settings row 1, then opens
 * today's diary page. onCreate reads row 1 once and copies each field through initializeViews,
 * fills the nickname box and fills the grid from AVATARS. A tap writes the whole row back from
 * those copies, with only the nickname and the avatar replaced. The nickname is saved only when an
 * avatar is tapped, so leaving the screen any other way drops an edited nickname.
 */
package com.talraro.secretdiary;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

/**
 * The profile: the nickname typed above and the avatar tapped in the grid are stored together in
 * settings row 1. Position p is avatar code p, as MonthlyViewActivity maps them.
 */
public class AvatarActivity extends AppCompatActivity {
    /**
     * Grid order is the stored code: the first cell is avatar 0 and the fifteenth, the last, is
     * avatar 14.
     */
    public static final Integer[] AVATARS = {
            R.drawable.avatar0a, R.drawable.avatar1a, R.drawable.avatar2a, R.drawable.avatar3a, R.drawable.avatar4a,
            R.drawable.avatar5b, R.drawable.avatar6b, R.drawable.avatar7b, R.drawable.avatar8b, R.drawable.avatar9b,
            R.drawable.avatar10a, R.drawable.avatar11a, R.drawable.avatar12a, R.drawable.avatar13a, R.drawable.avatar14a
    };

    Settings selectedSettings;
    JCGSQLiteHelper db;
    EditText txtNickname;
    /**
     * Copies of settings row 1 as read in onCreate. The tap handler rebuilds the row from them, so
     * every setting this screen does not edit is written back unchanged.
     */
    int boot, fontsize, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background, paper, avatar;
    String password, nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_avatar);
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        db = new JCGSQLiteHelper(getApplicationContext());
        // Must come before initializeViews, which reads every field from this object.
        selectedSettings = db.readSettings(1);
        initializeViews();

        txtNickname = (EditText) findViewById(R.id.editNickname);
        // Shows the stored nickname, so a tap without typing writes it back as it was.
        txtNickname.setText(nickname);
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter(this, AVATARS));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The nickname is read from the box when the cell is tapped, and the position
                // becomes the avatar code: tapping the third cell stores avatar 2.
                db.updateSettings(new Settings(1, boot, password, fontsize, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background, paper,
                        txtNickname.getText().toString(), position));
                Intent openDiary = new Intent(AvatarActivity.this, DiaryActivity.class);
                // An empty key makes the diary page open on today's date.
                openDiary.putExtra("datekeyret", "");
                startActivity(openDiary);
                // Finishing removes this screen from the back stack, so Back from the diary does
                // not return here.
                finish();
            }
        });
    }

    public void initializeViews() {
        boot = selectedSettings.getBoot();
        password = selectedSettings.getPassword();
        fontsize = selectedSettings.getFontsize();
        fonttype = selectedSettings.getFonttype();
        fontcolor = selectedSettings.getFontcolor();
        bgtrasparency = selectedSettings.getBgtrasparency();
        notification = selectedSettings.getNotification();
        nothour = selectedSettings.getNotificationHour();
        notmin = selectedSettings.getNotificationMin();
        background = selectedSettings.getOwnBackground();
        paper = selectedSettings.getPaper();
        nickname = selectedSettings.getNickname();
        avatar = selectedSettings.getAvatar();
    }
}
