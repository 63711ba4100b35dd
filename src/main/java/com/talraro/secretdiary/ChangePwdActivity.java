/*
 * Sets a new diary password, changing only the password column of settings row 1. onCreate styles
 * the two password fields. It also attaches focus listeners that mark either field with an error
 * while it is empty. checkPassword does the work: it reloads the settings row, requires the first
 * field to be non-empty and equal to the confirmation, then saves, shows a toast and opens
 * DiaryActivity. A mismatch only shows a toast and leaves the user on this screen.
 */
package com.talraro.secretdiary;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class ChangePwdActivity extends AppCompatActivity {
    JCGSQLiteHelper db;
    ImageButton imageSubmit, imageUnlock;
    Settings selectedSettings;
    int boot, fontsize, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background, paper, avatar;
    String password, nickname;
    EditText txtChoosePwd, txtConfirmInsertPwd, txtPwd;
    TextView txtTop;
    /**
     * Copies of each settings column, so the update can rewrite the full row with the new password
     * in place of the old one.
     */
    boolean FR;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_change_pwd);
        Typeface BillFont = Typeface.createFromAsset(getAssets(),getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb  = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        txtChoosePwd = (EditText) findViewById(R.id.choosePwd);
        txtConfirmInsertPwd = (EditText) findViewById(R.id.confirmPwd);
        // Loads this face from the assets folder, not from a string resource, and applies it to
        // both password fields.
        Typeface BillFontPwd = Typeface.createFromAsset(getAssets(),"fonts/Adore.ttf");
        txtChoosePwd.setTypeface(BillFontPwd);
        txtConfirmInsertPwd.setTypeface(BillFontPwd);

        imageSubmit = (ImageButton) findViewById(R.id.imgSubmit);
        // Both branches apply the same check, so an empty field shows its error on gaining focus
        // and again on losing it. Typing into the field does not clear the error until focus
        // changes.
        txtChoosePwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    if (txtChoosePwd.getText().toString().equals("")) {
                        txtChoosePwd.setError(getString(R.string.error_pwd_empty));
                    } else {
                        txtChoosePwd.setError(null);
                    }
                } else {
                    if (txtChoosePwd.getText().toString().equals("")) {
                        txtChoosePwd.setError(getString(R.string.error_pwd_empty));
                    } else {
                        txtChoosePwd.setError(null);
                    }
                }
            }
        });
        // The same empty check as the first field, applied to the confirmation field.
        txtConfirmInsertPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    if (txtConfirmInsertPwd.getText().toString().equals("")) {
                        txtConfirmInsertPwd.setError(getString(R.string.error_pwd_empty));
                    } else {
                        txtConfirmInsertPwd.setError(null);
                    }
                } else {
                    if (txtConfirmInsertPwd.getText().toString().equals("")) {
                        txtConfirmInsertPwd.setError(getString(R.string.error_pwd_empty));
                    } else {
                        txtConfirmInsertPwd.setError(null);
                    }
                }
            }
        });
    }


    /**
     * Takes a View so it can serve as a click handler. It reloads the settings each time so the
     * update is based on the row as it is at the moment of the tap.
     */
    public void checkPassword(View v)
    {
        db = new JCGSQLiteHelper(this);
        int id=1;
        db = new JCGSQLiteHelper(getApplicationContext());
        // Settings live in the single row with id 1, and the update below writes back to that same
        // id.
        selectedSettings = db.readSettings(id);
        initializeViews();
        String txtPwdC1 = txtChoosePwd.getText().toString();
        String txtPwdC2 = txtConfirmInsertPwd.getText().toString();
        String errPwdTxt = getString(R.string.errpwdChg);
        String pwdChg = getString(R.string.pwdChg);

        // An empty first field is rejected before any comparison, so an empty password is never
        // saved even when both fields are empty.
        if(txtPwdC1.equals(""))
        {
            txtChoosePwd.setError(getString(R.string.error_pwd_empty));
        }
        else if(txtPwdC1.equals(txtPwdC2))
        {
            // Rebuilds the row from the values just loaded, replacing only the password with the
            // new text.
            db.updateSettings(
                    new Settings(1,boot, txtPwdC1, fontsize, fonttype, fontcolor, bgtrasparency, notification, nothour, notmin, background, paper, nickname, avatar));

            Toast toast = Toast.makeText(getApplicationContext(), pwdChg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            Intent openDiary = new Intent(this , DiaryActivity.class);
            // An empty date key sends the user to DiaryActivity without a specific day.
            openDiary.putExtra("datekeyret", "");
            ChangePwdActivity.this.startActivity(openDiary);
            // Finishing removes this screen, so back from the diary does not return to the
            // password form.
            ChangePwdActivity.this.finish();
        }
        else
        {
            // On a mismatch both fields keep their text, so the user can correct either one.
            Toast toast = Toast.makeText(getApplicationContext(), errPwdTxt, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Copies each setting from selectedSettings into the fields. checkPassword calls it right
     * after readSettings so the rewrite keeps every other column.
     */
    public void initializeViews()
    {
        boot= selectedSettings.getBoot();
        password= selectedSettings.getPassword();
        fontsize= selectedSettings.getFontsize();
        fonttype= selectedSettings.getFonttype();
        fontcolor= selectedSettings.getFontcolor();
        bgtrasparency= selectedSettings.getBgtrasparency();
        notification= selectedSettings.getNotification();
        nothour= selectedSettings.getNotificationHour();
        notmin= selectedSettings.getNotificationMin();
        background= selectedSettings.getOwnBackground();
        paper= selectedSettings.getPaper();
        nickname= selectedSettings.getNickname();
        avatar= selectedSettings.getAvatar();
    }
}
