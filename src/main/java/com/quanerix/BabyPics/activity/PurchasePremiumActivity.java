/*
 * Builds a premium screen in code with three product buttons and a watch-ad button. A product
 * button resolves its product id string at click time and asks BillingHelper to buy it
 * synchronously. The ad button loads a native ad and treats its delivery as watched. Both
 * successes leave through finishWith, which sets the result and closes the screen. A failed
 * purchase or a failed ad load only shows a toast and keeps the screen open, so the result stays
 * RESULT_CANCELED unless a later try succeeds.
 */
package com.quanerix.BabyPics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanerix.BabyPics.R;

import base.BaseActivity;
import billing.BillingHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * The premium screen, started for result 1923 with the extra "fromActivity". It returns RESULT_OK
 * with "value" ("purchase" or "watchAds") and "from" (the "fromActivity" it was given) only when a
 * product was bought or an ad was delivered; otherwise RESULT_CANCELED with no data.
 */
public class PurchasePremiumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16dp padding on all sides, truncated to whole pixels.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(R.string.premium_title);
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        // Each call pairs a label resource with the string resource that holds the product id.
        addButton(layout, R.string.premium_monthly, R.string.monthly_subs);
        addButton(layout, R.string.premium_yearly, R.string.yearly_subs);
        addButton(layout, R.string.premium_onetime, R.string.onetime_sku);
        Button watch = new Button(this);
        watch.setText(R.string.premium_watch_ad);
        watch.setOnClickListener(v -> watchAd());
        layout.addView(watch);
        setContentView(layout);
    }

    private void addButton(LinearLayout layout, int label, int productId) {
        Button button = new Button(this);
        button.setText(label);
        // The product id string is resolved when the button is clicked, not when it is created.
        button.setOnClickListener(v -> buy(getString(productId)));
        layout.addView(button);
    }

    private void buy(String productId) {
        // A true result from purchase ends the screen at once; false keeps it open with a toast.
        if (BillingHelper.with(this).load().purchase(this, productId)) {
            finishWith("purchase");
        } else {
            Toast.makeText(this, R.string.purchase_not_completed, Toast.LENGTH_SHORT).show();
        }
    }

    /** Asks for an ad; only a delivered one counts as watched. */
    private void watchAd() {
        // The ad unit id comes from R.string.rewardedadd; the native ad callback finishes the
        // screen as soon as an ad arrives.
        new AdLoader.Builder(this, getString(R.string.rewardedadd))
                .forNativeAd(ad -> finishWith("watchAds"))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failed load the user stays on the screen and can try another
                        // option.
                        Toast.makeText(PurchasePremiumActivity.this, R.string.no_ad_available, Toast.LENGTH_SHORT).show();
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }

    private void finishWith(String value) {
        // "from" returns the caller's "fromActivity" extra so it can tell which screen started the
        // request.
        setResult(RESULT_OK, new Intent()
                .putExtra("value", value)
                .putExtra("from", getIntent().getStringExtra("fromActivity")));
        finish();
    }
}
