/*
 * Builds the purchase screen, with the logo and a custom-font title in the action bar, the text of
 * the description resource, and a buy button that asks InAppBilling for the product named in
 * product. A subclass changes only product and description, and the rest of the flow stays the
 * same.
 */
package com.talraro.secretdiary;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.InAppBilling;

/**
 * Offers the painter purchase; the store's answer is shown, and nothing is unlocked unless it is
 * paid. InAppAdsActivity offers its own product the same way.
 */
public class InAppPainterActivity extends AppCompatActivity {
    TextView txtInApp;
    /**
     * Field initializers run before a subclass constructor body, so InAppAdsActivity's values
     * replace these before onCreate reads them.
     */
    String product = "painter";
    int description = R.string.painter_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        setContentView(R.layout.activity_in_app);
        Typeface BillFont = Typeface.createFromAsset(getAssets(), getString(R.string.app_bar_font));
        String actionBarTitle = getString(R.string.title_actionbar);
        SpannableStringBuilder ssb = new SpannableStringBuilder(actionBarTitle);
        ssb.setSpan(new CustomTypefaceSpan("test", BillFont), 0, actionBarTitle.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(ssb);

        txtInApp = (TextView) findViewById(R.id.txtInApp);
        txtInApp.setText(getString(description));
        findViewById(R.id.btnBuy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only a false return changes the screen. On true, the description stays as it
                // was, and anything after that is up to the billing code.
                if (!InAppBilling.purchase(InAppPainterActivity.this, product)) {
                    txtInApp.setText(getString(R.string.purchase_failed));
                }
            }
        });
    }
}
