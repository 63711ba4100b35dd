/*
 * Shows the settings menu as a list built from two parallel arrays given to SettingAdapter, and
 * turns each tapped position into an action. Most positions open another screen, a few open a
 * store page, and two copy the diary database file to or from external storage. Most screen
 * launches also call finish(), so returning from them does not land back here. Positions 3, 12,
 * 13, 18, 19 and 20 leave this screen on the back stack. The indices of itemname, imgid, the
 * adapter's subtitle table and the click handler must stay aligned, because position is the only
 * link between them.
 */
package com.talraro.secretdiary;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class SettingsActivity extends AppCompatActivity {

    //Variables.
    private static final String TAG = "SECRET";
    /**
     * Assigned in onCreate after setContentView, since findViewById needs the inflated layout.
     */
    ListView listSettings;

    /**
     * There are 21 entries, and their order defines positions 0 to 20 everywhere else in the menu.
     */
    String[] itemname ={
            "Customize your Profile",
            "NEW! Painter",
            "Remove All Advertisements",
            "TRY Mia Calendar!",
            "NEW Wallpapers",
            "Text Size",
            "Text Font",
            "Text Color",
            "Change Background",
            "Change Paper",
            "Background Transparency",
            "Enable/Disable the Lock",
            "Change Password",
            "Password Backup",
            "Notifications",
            "Backup",
            "Restore",
            "Languages",
            "Rate the App",
            "Help",
            "Informations"
    };

    /**
     * There are 21 icons, one per name in the same order; SettingAdapter reads both arrays with
     * the same index.
     */
    Integer[] imgid={
            R.mipmap.ic_avatar,
            R.mipmap.ic_painter,
            R.mipmap.ic_shop,
            R.mipmap.ic_mia,
            R.mipmap.ic_bgn,
            R.mipmap.ic_font_download_white_48dp,
            R.mipmap.ic_text_format_white_48dp,
            R.mipmap.ic_format_color_text_white_48dp,
            R.mipmap.ic_bg,
            R.mipmap.ic_paper,
            R.mipmap.ic_settings_brightness_white_48dp,
            R.mipmap.ic_vpn_key_white_48dp,
            R.mipmap.ic_lock_white_48dp,
            R.mipmap.ic_email_white_48dp,
            R.mipmap.ic_notifications_white_48dp,
            R.mipmap.ic_save_white_48dp,
            R.mipmap.ic_settings_backup_restore_white_48dp,
            R.mipmap.ic_en_flag,
            R.mipmap.ic_grade_white_48dp,
            R.mipmap.ic_help_white_48dp,
            R.mipmap.ic_info_white_48dp,


    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The logo is configured before the layout is set; the title is replaced further down with
        // a styled span.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

        setContentView(R.layout.activity_settings);


        //Set ActionBar title with custom font
        Typeface BillFont=Typeface.createFromAsset(this.getAssets(),getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        // The span covers the whole title from 0 to its length. Exclusive-inclusive means text
        // appended at the end would also take the custom typeface.
        ssb.setSpan (new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        // The adapter gets this activity as its context because it inflates rows with the
        // activity's LayoutInflater.
        SettingAdapter adapter=new SettingAdapter(this, itemname, imgid);
        listSettings=(ListView)findViewById(R.id.listSettings);
        listSettings.setAdapter(adapter);
        listSettings.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Each position is tested with its own if, and the values are disjoint, so exactly one
            // branch runs per tap. Positions 0 to 2 and 4 to 11 open a screen and finish this one,
            // as do 14 and 17. Positions 12, 13, 19 and 20 open a screen without finishing.
            // Positions 3 and 18 open a store URL with ACTION_VIEW. Position 15 backs up the
            // database, and position 16 asks before restoring it. A position above 20 does
            // nothing.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                //Avatar chooser
                if(position==0) {Intent openAvatar = new Intent(SettingsActivity.this, AvatarActivity.class); startActivity(openAvatar); finish();}

                //Painter
                if(position==1) {Intent openPainter = new Intent(SettingsActivity.this, InAppPainterActivity.class); startActivity(openPainter); finish();}

                //InApp
                if(position==2) {Intent openInApp = new Intent(SettingsActivity.this, InAppAdsActivity.class); startActivity(openInApp); finish();}

                //Store Mia
                if(position==3) {String myUrl ="https://play.google.com/store/apps/details?id=com.talraro.miaperiodtracker";startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));}

                //Wallpapers
                if(position==4) {Intent openWallpaper = new Intent(SettingsActivity.this, WallpaperActivity.class); startActivity(openWallpaper); finish();}

                //Font Size
                if(position==5) {Intent openSettingsFontSize = new Intent(SettingsActivity.this, FontSizeActivity.class); startActivity(openSettingsFontSize); finish();}

                //Font Type
                if(position==6) {Intent openSettingsFontType = new Intent(SettingsActivity.this, FontActivity.class); startActivity(openSettingsFontType); finish();}

                //Font Color
                if(position==7) {Intent openSettingsFontColor = new Intent(SettingsActivity.this, TextColorActivity.class); startActivity(openSettingsFontColor); finish();}

                //Background Picture
                if(position==8) {Intent openBackgroundImageActivity = new Intent(SettingsActivity.this, BackgroundImageActivity.class); startActivity(openBackgroundImageActivity); finish();}

                //Paper Picture
                if(position==9) {Intent openPaperImageActivity = new Intent(SettingsActivity.this, PaperImageActivity.class); startActivity(openPaperImageActivity); finish();}


                //Background Transparency
                if(position==10) {Intent openSettingsBgTransparency = new Intent(SettingsActivity.this, BgTransparencyActivity.class); startActivity(openSettingsBgTransparency); finish();}

                //Enable/Disable Password
                if(position==11) {Intent openSettingsDisPwd = new Intent(SettingsActivity.this, DisablePwdActivity.class); startActivity(openSettingsDisPwd); finish();}

                //Change Password
                if(position==12) {Intent openSettingsChPwd = new Intent(SettingsActivity.this, ChangePwdActivity.class); startActivity(openSettingsChPwd);}

                //Password Email
                if(position==13) {Intent openSettingsBackupPdw = new Intent(SettingsActivity.this, BackupPwdEmailActivity.class); startActivity(openSettingsBackupPdw);}

                //Notifications
                if(position==14) {Intent openNotifications = new Intent(SettingsActivity.this, NotificationActivity.class); startActivity(openNotifications); finish();}

                //Open Backup
                if(position==15)
                {
                    // Backup copies the database file from the app's data directory to a folder on
                    // external storage. Any exception thrown inside ends in the short error toast
                    // below.
                    try {
                        File sd = Environment.getExternalStorageDirectory();
                        File data = Environment.getDataDirectory();
                        // If external storage is not writable, nothing is copied and no toast is
                        // shown.
                        if (sd.canWrite()) {
                        // java.io.File collapses the doubled slashes, so this resolves to a path
                        // under the data directory. The same two paths are repeated in the restore
                        // branch and must stay identical to it.
                        String currentDBPath = "//data//com.talraro.secretdiary//databases//SecretDiary.db";
                        String backupDBPath = "SecretDiaryTalraro//SecretDiary.db";
                        File currentDB = new File(data, currentDBPath);
                        File backupDB = new File(sd, backupDBPath);
                        // Creates the backup folder first; otherwise FileOutputStream throws
                        // FileNotFoundException when the folder is absent.
                        backupDB.getParentFile().mkdirs();
                            // If the source database does not exist, the branch ends silently with
                            // no toast. Try-with-resources closes both channels even when the copy
                            // throws.
                            if (currentDB.exists()) {try (FileChannel src = new FileInputStream(currentDB).getChannel();
                                FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                                // Copies from offset 0 for the current size of the source file
                                // into the truncated output file.
                                dst.transferFrom(src, 0, src.size());
                                }
                                // Shown only after the copy block completes without throwing.
                                Toast toast=Toast.makeText(getApplicationContext(),getString(R.string.backup_txt),Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                        }
                    catch (Exception e) {
                        // Reached for any failure, such as missing storage permission or an I/O
                        // error.
                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.err_backup_txt), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }

                //Open Restore
                if(position==16)
                {
                    // Restore asks for confirmation first; the file is overwritten only from the
                    // positive button.
                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                    builder.setTitle(getString(R.string.rest_title));
                    builder.setMessage(getString(R.string.rest_mess))
                            .setPositiveButton(getString(R.string.rest_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        File sd = Environment.getExternalStorageDirectory();
                                        File data = Environment.getDataDirectory();
                                        // Restore applies the same writability check, even though
                                        // it only reads from external storage.
                                        if (sd.canWrite()) {
                                        String currentDBPath = "//data//com.talraro.secretdiary//databases//SecretDiary.db";
                                        String backupDBPath = "SecretDiaryTalraro//SecretDiary.db";
                                        File currentDB = new File(data, currentDBPath);
                                        File backupDB = new File(sd, backupDBPath);
                                            // The check is made on the live database, not on the
                                            // backup file. If the backup is missing,
                                            // FileInputStream throws before the output stream is
                                            // opened, so the current file is left untouched and
                                            // the error toast appears.
                                            if (currentDB.exists()) {
                                                try (FileChannel src = new FileInputStream(backupDB).getChannel();
                                                FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                                                // Overwrites the live database file in place with
                                                // the backup's bytes.
                                                dst.transferFrom(src, 0, src.size());
                                                }
                                                Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.restore_txt), Toast.LENGTH_LONG);
                                                toast.setGravity(Gravity.CENTER, 0, 0);
                                                toast.show();
                                            }}
                                    }
                                    catch (Exception e) {
                                        Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.err_restore_txt), Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                }
                            })
                        .setNegativeButton(getString(R.string.rest_ko), new DialogInterface.OnClickListener() {
                            // The negative button does nothing beyond the dialog's default
                            // dismissal.
                            public void onClick(DialogInterface dialog, int id) {}});
                        builder.show();
                }

                //Language
                if(position==17) {Intent openLanguages = new Intent(SettingsActivity.this, LanguageActivity.class); startActivity(openLanguages); finish();}

                //Rate
                if(position==18) {String myUrl ="https://play.google.com/store/apps/details?id=com.talraro.secretdiary";startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));}

                //Help
                if(position==19) {Intent openHelp = new Intent(SettingsActivity.this, HelpActivity.class); startActivity(openHelp);}

                //About
                if(position==20) {Intent openAbout = new Intent(SettingsActivity.this, About.class); startActivity(openAbout);}
            }
        });
    }

    /**
     * Instead of returning to the previous screen, Back always opens DiaryActivity and finishes
     * this one.
     */
    @Override
    public void onBackPressed() {
        Intent openDiary = new Intent(SettingsActivity.this, DiaryActivity.class);
        // Passes the same extra key that SmileActivity sends, but here with an empty value instead
        // of a date.
        openDiary.putExtra("datekeyret","");
        startActivity(openDiary);
        finish();
    }
}
