/*
 * Lets the user mail the password of settings row 1 to themselves. The row is read once in
 * onCreate. Each press of the send button builds an ACTION_SEND intent with a fixed subject and
 * the password appended to a fixed text, and a chooser lets the user pick the app that sends it.
 */
package com.talraro.secretdiary;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;

/**
 * Sends the stored password by e-mail through the mail app.
 */
public class BackupPwdEmailActivity extends AppCompatActivity {
    JCGSQLiteHelper db;
    Settings selectedSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_backup_pwd);
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        db = new JCGSQLiteHelper(getApplicationContext());
        // Read once here, so the text sent is the password that was stored when the screen opened.
        selectedSettings = db.readSettings(1);
        findViewById(R.id.btnSend).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent email = new Intent(Intent.ACTION_SEND);
                // This MIME type asks for apps that handle e-mail messages.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.pwd_mail_subject));
                email.putExtra(Intent.EXTRA_TEXT, getString(R.string.pwd_mail_text) + selectedSettings.getPassword());
                // createChooser shows the app picker on every press instead of going straight to a
                // default app.
                startActivity(Intent.createChooser(email, getString(R.string.send)));
            }
        });
    }
}
