package com.talraro.secretdiary;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Asks for the password. On the first start (no settings row 1) the user chooses one and confirms
 * it, and row 1 is created; with the lock off (boot 2) the diary opens at once. DisablePwdActivity's
 * fixed "no password" string with boot 0 asks for a new password the same way, kept in row 1.
 */
public class LoginActivity extends AppCompatActivity {
    JCGSQLiteHelper db;
    Settings selectedSettings;
    EditText txtChoosePwd, txtConfirmInsertPwd, txtPwd;
    TextView txtTop;
    /**
     * First run: settings row 1 does not exist yet.
     */
    boolean FR;
    /**
     * The user chooses a new password: first run, or row 1 holds DisablePwdActivity's "no password".
     */
    boolean choose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_login);
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        txtTop = (TextView) findViewById(R.id.txtTop);
        txtChoosePwd = (EditText) findViewById(R.id.choosePwd);
        txtConfirmInsertPwd = (EditText) findViewById(R.id.confirmPwd);
        txtPwd = (EditText) findViewById(R.id.txtPwd);

        db = new JCGSQLiteHelper(getApplicationContext());
        FR = db.countSettings(1) == 0;
        if (!FR) {
            selectedSettings = db.readSettings(1);
            // boot 2 is the lock switched off in DisablePwdActivity
            if (selectedSettings.getBoot() == 2) {
                openDiary();
                return;
            }
        }
        choose = FR || selectedSettings.getPassword().equals("NOPassword05387");
        if (choose) {
            txtTop.setText(getString(R.string.login_first));
            txtPwd.setVisibility(View.GONE);
        } else {
            txtTop.setText(getString(R.string.login_enter));
            txtChoosePwd.setVisibility(View.GONE);
            txtConfirmInsertPwd.setVisibility(View.GONE);
        }
    }

    public void checkPassword(View v) {
        if (choose) {
            String txtPwdC1 = txtChoosePwd.getText().toString();
            String txtPwdC2 = txtConfirmInsertPwd.getText().toString();
            if (txtPwdC1.equals("")) {
                txtChoosePwd.setError(getString(R.string.error_pwd_empty));
            } else if (!txtPwdC1.equals(txtPwdC2)) {
                showToast(getString(R.string.errpwdChg));
            } else if (!FR) {
                selectedSettings.setBoot(0);
                selectedSettings.setPassword(txtPwdC1);
                db.updateSettings(selectedSettings);
                openDiary();
            } else {
                // Starting values: font 0 at 20 sp in black, opaque text background, reminder off
                // at 20:00, background and paper 0, no nickname and the default avatar 100.
                db.insertSettings(new Settings(1, 0, txtPwdC1, 20, 0, Color.BLACK, 255, 0, 20, 0, 0, 0, "", 100));
                openDiary();
            }
        } else {
            String txtPwdIn = txtPwd.getText().toString();
            if (txtPwdIn.equals(selectedSettings.getPassword())) {
                openDiary();
            } else if (txtPwdIn.equals("")) {
                txtPwd.setError(getString(R.string.error_pwd_empty));
            } else {
                showToast(getString(R.string.err_login));
            }
        }
    }

    private void showToast(String text) {
        Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void openDiary() {
        Intent openDiary = new Intent(this, DiaryActivity.class);
        openDiary.putExtra("datekeyret", "");
        startActivity(openDiary);
        finish();
    }
}
