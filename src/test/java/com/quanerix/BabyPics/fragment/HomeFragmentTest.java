/*
 * Checks the home screen of MainActivity under Robolectric: its tiles, the category dialog that
 * opens the creator, the premium button and the exit dialog. Activities started from the home
 * screen are read back from Robolectric's queue of started intents or driven as real activities
 * through TestSupport, and their results are returned to MainActivity. Purchase state is global to
 * BillingHelper, so it is reset after every test.
 */
package com.quanerix.BabyPics.fragment;

import static com.quanerix.BabyPics.TestSupport.idle;
import static com.quanerix.BabyPics.TestSupport.openCreator;
import static com.quanerix.BabyPics.TestSupport.returnResult;
import static com.quanerix.BabyPics.TestSupport.startApp;
import static com.quanerix.BabyPics.TestSupport.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.activity.FolderActivity;
import com.quanerix.BabyPics.activity.MainActivity;
import com.quanerix.BabyPics.activity.PurchasePremiumActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import billing.BillingHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * setPurchased is a static call, so a subscription turned on in one test would otherwise carry
     * into later tests.
     */
    @After
    public void clearPurchases() {
        BillingHelper.setPurchased("yearly_subs", false);
    }

    @Test
    public void tilesOpenStoriesAndMyCreation() {
        MainActivity activity = startApp();
        activity.findViewById(R.id.mBabyStories).performClick();
        // getNextStartedActivity takes started intents in order, so each assertion checks the
        // activity started by the click just before it.
        assertEquals(StoryCategoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.mMyCreation).performClick();
        assertEquals(FolderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryDialogOpensCreatorOnBackStackAndUnsavedYesReturnsHome() {
        MainActivity activity = startApp();
        CreateTemplateFragment creator = openCreator(activity, "Paid Design");
        assertEquals("Paid Design", creator.getArguments().getString("CategoryName"));
        // The category dialog is dismissed once the creator opens with the chosen category in its
        // arguments.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Back in the creator asks about unsaved work, and yes returns the container to
        // HomeFragment once posted work has run.
        activity.onBackPressed();
        Dialog unsaved = ShadowDialog.getLatestDialog();
        assertTrue(unsaved.isShowing());
        unsaved.findViewById(R.id.yes).performClick();
        idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    @Test
    public void nextWithoutCategoryDoesNothingAndCancelCloses() {
        MainActivity activity = startApp();
        HomeFragment home = (HomeFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        // showCategoryDialog builds the dialog and show displays it, so the test can click inside
        // it.
        home.showCategoryDialog();
        home.categoryDialog.show();
        // Clicked before the spinner has reported any selection.
        home.categoryDialog.findViewById(R.id.next).performClick();
        idle();
        // With no category chosen, Next leaves the dialog open and the home fragment in place.
        assertTrue(home.categoryDialog.isShowing());
        assertSame(home, activity.getFragmentManager().findFragmentById(R.id.container));
        home.categoryDialog.findViewById(R.id.cancel).performClick();
        assertFalse(home.categoryDialog.isShowing());
    }

    @Test
    public void goPremiumShowsManagePurchaseOnlyOnceSubscribed() {
        MainActivity activity = startApp();
        TextView goPremium = activity.findViewById(R.id.txt_gopremium);
        goPremium.performClick();
        PurchasePremiumActivity premium = startedActivity(activity, PurchasePremiumActivity.class);
        // Opened from the home button, the premium screen gets "NoDialog" as its fromActivity
        // extra.
        assertEquals("NoDialog", premium.getIntent().getStringExtra("fromActivity"));
        premium.onBackPressed();
        returnResult(activity, premium);
        // The label is refreshed after the premium screen returns: "Go Premium" when not
        // subscribed, "Manage purchase" once yearly_subs is purchased.
        assertEquals("Go Premium", goPremium.getText().toString());

        BillingHelper.setPurchased("yearly_subs", true);
        goPremium.performClick();
        premium = startedActivity(activity, PurchasePremiumActivity.class);
        premium.onBackPressed();
        returnResult(activity, premium);
        assertEquals("Manage purchase", goPremium.getText().toString());
    }

    @Test
    public void backOpensExitDialogWithEmptyAdAreaAndYesFinishes() {
        MainActivity activity = startApp();
        activity.onBackPressed();
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // The exit dialog's ad area has no children.
        assertEquals(0, ((android.view.ViewGroup) exit.findViewById(R.id.adlayout)).getChildCount());

        exit.findViewById(R.id.cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // Back again shows the exit dialog, and yes finishes the activity.
        activity.onBackPressed();
        idle();
        exit.findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
