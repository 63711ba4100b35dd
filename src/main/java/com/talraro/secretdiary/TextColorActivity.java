/*
 * Lets the user pick the diary's text color on a gradient picker and saves each pick at once.
 * onCreate reads settings row 1 and copies it into fields through initializeViews. findFont then
 * turns the font index into an asset path. A preview TextView and two heart images are styled with
 * the stored size, transparency, font and color. Each color change writes back a full Settings
 * built from those fields. Done and Back both open DiaryActivity with an empty date extra and
 * close this screen.
 */
package com.talraro.secretdiary;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class TextColorActivity extends AppCompatActivity {
    ImageView imgH;
    ImageView imgH2;
    Button imageDone;
    private TextView mTextView;
    private Drawable mIcon;
    private GradientView mTop;
    private GradientView mBottom;
    View v;

    String password;
    String nickname;
    int boot;
    int fontsize;
    int fonttype;
    int fontcolor;
    int bgtrasparency;
    String typeFont;
    int notification;
    int nothour;
    int notmin;
    int background;
    int paper;
    int avatar;

    /**
     * Settings row 1, read once in onCreate. The fields above are copied from it and later written
     * back as a whole.
     */
    Settings selectedSettings;
    JCGSQLiteHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_text_color);

        // Draws the action bar title in the asset font named by app_bar_font, with the span
        // covering the whole title.
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        this.getSupportActionBar().setTitle(ssb);

        db = new JCGSQLiteHelper(this);
        db = new JCGSQLiteHelper(getApplicationContext());
        // Only settings row 1 is used here, and the color listener writes back to the same id.
        int id = 1;
        selectedSettings = db.readSettings(id);
        // initializeViews must run before findFont, which reads fonttype, and before the styling
        // below, which reads fontsize, bgtrasparency and typeFont.
        initializeViews();
        findFont();

        imgH = (ImageView) findViewById(R.id.imgHeartColor);
        imgH2 = (ImageView) findViewById(R.id.imgHeartColor2);

        mTextView = (TextView) findViewById(R.id.color);
        mTextView.setCompoundDrawablesWithIntrinsicBounds(mIcon, null, null, null);

        // TextView.setTextSize(float) takes scaled pixels, so a stored 18 is shown as 18sp.
        mTextView.setTextSize(fontsize);
        // Drawable alpha runs from 0 (fully clear) to 255 (opaque), so the stored transparency is
        // applied as an alpha in that range.
        mTextView.getBackground().setAlpha(bgtrasparency);
        Typeface BillFontBody = Typeface.createFromAsset(getAssets(), typeFont);
        mTextView.setTypeface(BillFontBody);

        mTop = (GradientView) findViewById(R.id.top);
        mBottom = (GradientView) findViewById(R.id.bottom);
        // Links the top picker to mBottom; color changes are listened for on mBottom, not on mTop.
        mTop.setBrightnessGradientView(mBottom);

        // Every picked color is applied to the preview and saved right away
        mBottom.setOnColorChangedListener(new GradientView.OnColorChangedListener() {
            public void onColorChanged(GradientView view, int color) {

                mTextView.setTextColor(color);
                imgH.setColorFilter(color);
                imgH2.setColorFilter(color);
                // Every field except the color comes from the values read in onCreate, so the
                // whole row is overwritten. A change to row 1 made elsewhere after this screen
                // opened would be replaced.
                db.updateSettings(new Settings(1, boot, password, fontsize, fonttype, color, bgtrasparency, notification, nothour, notmin, background,paper,nickname,avatar));
            }
        });

        // Restores the stored font color on the picker. The listener is registered first, so any
        // change this reports also reaches the preview and the database.
        mTop.setColor(fontcolor);

        imageDone = (Button) findViewById(R.id.imageDone);
        imageDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent openDiary = new Intent(TextColorActivity.this, DiaryActivity.class);
                // An empty datekeyret extra is passed, the same as in onBackPressed.
                openDiary.putExtra("datekeyret", "");
                startActivity(openDiary);
                finish();
            }
        });



    }
    /**
     * Copies each Settings field into its own field so the color listener can rebuild a complete
     * Settings; selectedSettings must already be loaded.
     */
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
    /**
     * Maps fonttype 0 to 20 to a file under assets/fonts, so fonttype 6 gives fonts/Empathy.otf.
     * The checks are separate ifs and at most one matches. Any other value leaves typeFont
     * unchanged, which is null on first use. The paths must match the asset names exactly,
     * including the upper-case .TTF ones.
     */
    public void findFont(){
        if(fonttype==0){
            typeFont = "fonts/Adore.ttf";
        }
        if(fonttype==1){
            typeFont = "fonts/Affection.ttf";
        }
        if(fonttype==2){
            typeFont = "fonts/Amour.ttf";
        }
        if(fonttype==3){
            typeFont = "fonts/Benevolence.ttf";
        }
        if(fonttype==4){
            typeFont = "fonts/Devotion.ttf";
        }
        if(fonttype==5){
            typeFont = "fonts/Emotion.ttf";
        }
        if(fonttype==6){
            typeFont = "fonts/Empathy.otf";
        }
        if(fonttype==7){
            typeFont = "fonts/Flame.ttf";
        }
        if(fonttype==8){
            typeFont = "fonts/Friendship.otf";
        }
        if(fonttype==9){
            typeFont = "fonts/Happiness.ttf";
        }
        if(fonttype==10){
            typeFont = "fonts/Harmony.TTF";
        }
        if(fonttype==11){
            typeFont = "fonts/Heart.ttf";
        }
        if(fonttype==12){
            typeFont = "fonts/Infatuation.ttf";
        }
        if(fonttype==13){
            typeFont = "fonts/Life.ttf";
        }
        if(fonttype==14){
            typeFont = "fonts/Love.ttf";
        }
        if(fonttype==15){
            typeFont = "fonts/Passion.ttf";
        }
        if(fonttype==16){
            typeFont = "fonts/Respect.TTF";
        }
        if(fonttype==17){
            typeFont = "fonts/Sentiment.ttf";
        }
        if(fonttype==18){
            typeFont = "fonts/Smile.otf";
        }
        if(fonttype==19){
            typeFont = "fonts/Soul.ttf";
        }
        if(fonttype==20){
            typeFont = "fonts/Spirit.ttf";
        }

    }
    /**
     * Back opens DiaryActivity the same way Done does, rather than returning to the previous
     * screen, and finish then closes this activity.
     */
    @Override
    public void onBackPressed() {

            Intent openDiary = new Intent(TextColorActivity.this, DiaryActivity.class);
            openDiary.putExtra("datekeyret", "");
            startActivity(openDiary);

        finish();
    }

}
