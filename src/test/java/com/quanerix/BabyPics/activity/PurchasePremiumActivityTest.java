/*
 * Tests PurchasePremiumActivity, where BillingHelper.setPurchased decides how the one-time
 * purchase ends. open builds the activity with a "fromActivity" extra, and press clicks a button
 * found by its label. Without a recorded purchase, both buttons only show a toast and the activity
 * stays open with no result. With one, the purchase finishes with RESULT_OK, a "purchase" value
 * and the origin echoed back.
 */
package com.quanerix.BabyPics.activity;

import static com.quanerix.BabyPics.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quanerix.BabyPics.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.image.ImageUtils;
import billing.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class PurchasePremiumActivityTest {

    @After
    public void clearPurchases() {
        // Runs after every test, so the purchase set in aPurchaseReturnsValueAndFrom cannot carry
        // into another test.
        BillingHelper.setPurchased("onetime_sku", false);
    }

    private static PurchasePremiumActivity open(String from) {
        Intent intent = new Intent().putExtra("fromActivity", from);
        return Robolectric.buildActivity(PurchasePremiumActivity.class, intent).setup().get();
    }

    private static void press(Activity activity, int label) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        // Searches only the direct children of the first content child, so a button nested deeper
        // is not found. The first match is clicked, and idle lets its toast or result settle.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(activity.getString(label))) {
                child.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + activity.getString(label));
    }

    @Test
    public void buyingAndWatchingGiveNothingWithTheStandIns() {
        PurchasePremiumActivity premium = open("Frame");
        press(premium, R.string.premium_onetime);
        // Reads only the most recent toast, so each check comes right after its press.
        assertEquals(premium.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        press(premium, R.string.premium_watch_ad);
        assertEquals(premium.getString(R.string.no_ad_available), ShadowToast.getTextOfLatestToast());
        assertFalse(premium.isFinishing());
        // RESULT_CANCELED is the activity's default when setResult is never called, and the null
        // result intent confirms nothing was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(premium).getResultCode());
        assertNull(shadowOf(premium).getResultIntent());
        assertFalse(ImageUtils.hasSubscription(premium));
    }

    @Test
    public void aPurchaseReturnsValueAndFrom() {
        BillingHelper.setPurchased("onetime_sku", true);
        PurchasePremiumActivity premium = open("Texture");
        press(premium, R.string.premium_onetime);
        assertTrue(premium.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(premium).getResultCode());
        Intent result = shadowOf(premium).getResultIntent();
        assertEquals("purchase", result.getStringExtra("value"));
        assertEquals("Texture", result.getStringExtra("from"));
        // A completed purchase must also make the app ad-free.
        assertTrue(ImageUtils.isAdFree(premium));
    }
}
