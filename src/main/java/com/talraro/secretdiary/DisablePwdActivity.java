/*
 * Shows a switch that turns the diary password on or off and writes the choice straight into the
 * settings row with id 1. onCreate reads that row, copies every value into fields through
 * initializeViews, sets the switch from the boot value, and only then attaches the listener. Each
 * toggle rebuilds a whole Settings object from those fields, so only boot and password change.
 * goToDiary opens DiaryActivity and closes this screen.
 */
package com.talraro.secretdiary;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

public class DisablePwdActivity extends AppCompatActivity {

    Settings selectedSettings;
    JCGSQLiteHelper db;
    ImageButton imageSubmit;

    /**
     * Copies of the stored settings, filled by initializeViews; the listener passes them back so
     * updateSettings rewrites every other setting with its current value.
     */
    int boot,fontsize,fonttype,fontcolor,bgtrasparency, notification, nothour,notmin,background,paper,avatar;
    String nickname;
    String typeFont;
    String password;

    private Switch SwitchPwd;
    private TextView txtPwdStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_disable_pwd);
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        imageSubmit = (ImageButton) findViewById(R.id.imgSubmit);

        // Settings are read from row id 1, the same id the listener writes to.
        int id = 1;
        db = new JCGSQLiteHelper(this);
        db = new JCGSQLiteHelper(getApplicationContext());


        // READ EXISTING SETTINGS
        selectedSettings = db.readSettings(id);

        // INITIALIZE VARIABLES
        initializeViews();

        txtPwdStatus = (TextView) findViewById(R.id.txtPwdStatus);

        SwitchPwd = (Switch) findViewById(R.id.switchPwd);
        // The switch starts on and is turned off only when boot equals 2, the value the listener
        // stores when disabling; any other boot value shows the password as enabled.
        SwitchPwd.setChecked(true);
        if (boot == 2) {
            SwitchPwd.setChecked(false);
        }
        // The listener is attached after the initial setChecked calls, so restoring the saved
        // state does not cause a database write.
        SwitchPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtPwdStatus.setText(getString(R.string.pwdEnable));
                    // Enabling stores boot 0 and keeps the password already read from the
                    // settings.
                    db.updateSettings(new Settings(1, 0, password, fontsize, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background,
                            paper, nickname, avatar));
                } else {
                    txtPwdStatus.setText(getString(R.string.pwdDisable));
                    Toast.makeText(getApplicationContext(), "DISABLED", Toast.LENGTH_SHORT).show();
                    // Disabling stores boot 2 and replaces the password with a fixed literal, so
                    // the previous password is not kept in this row.
                    db.updateSettings(new Settings(1, 2, "NOPassword05387", fontsize, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background,
                            paper, nickname, avatar));

                }
            }
        });

        // The listener has not fired at this point, so the status text is set here from the
        // initial switch state.
        if (SwitchPwd.isChecked()){
            txtPwdStatus.setText(getString(R.string.pwdEnable));
        }
        else{
            txtPwdStatus.setText(getString(R.string.pwdDisable));
        }
    }


    //Is used to disable the hardware Back Button
    @Override
    public void onBackPressed() {
    }

    /**
     * Go to Diary Activity class
     */
    public void goToDiary(View v) {
        Intent openDiary = new Intent(this,DiaryActivity.class);
        openDiary.putExtra("datekeyret", "");
        startActivity(openDiary);
        // finish removes this screen, so leaving the diary does not return here.
        finish();
    }

    /**
     * Copies the stored settings into the fields
     */
    public void initializeViews() {
        // Must run after readSettings has filled selectedSettings, since every line dereferences
        // it.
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
