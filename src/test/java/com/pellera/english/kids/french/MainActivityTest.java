/*
 * Starts MainActivity as the launcher would and checks the home grid, the game chooser for free
 * and premium categories, the home buttons, the native ads, the menu, and the launch-count
 * features: review at launch 11 and special offer at launch 21. The static purchase flags are
 * reset before each test, and launch waits for both the grid and the inventory. The launch count
 * lives in TinyDB under k_count, which some tests preset before launching.
 */
package com.pellera.english.kids.french;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellera.english.kids.french.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The home screen as the launcher starts it: grid, chooser, premium lock, buttons, ads, counts. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so tests can recreate, pause and resume the same screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Both flags are static and outlive a test; a loaded inventory sets INVENTORY_LOADED to
        // true.
        Utility.PREMIUM_PURCHASE = false;
        Utility.INVENTORY_LOADED = false;
    }

    /** Idles the main looper, for background loads, until done holds or about five seconds pass. */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 500 rounds of a 10 ms sleep give the five seconds; a timeout does not fail here, the
        // caller's asserts do.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs whatever was posted just as done became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the home screen and waits until the grid holds every category and the inventory loaded. */
    private void launch() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Four cells are the four categories; the inventory flag matters because the purchase
        // state and the ads follow it.
        idleUntil(() -> grid.getChildCount() == 4 && Utility.INVENTORY_LOADED);
    }

    private View cell(int position) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private String nextStartedClass() {
        Intent intent = nextStarted();
        // Null when no screen was started, so tests can assertNull on it.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void gridShowsTheFrenchTitlesOfTheCategories() throws InterruptedException {
        launch();
        // Cells follow the category order and show the French titles.
        String[] titles = {"Animaux", "Fruits", "Couleurs", "Nombres"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) cell(i).findViewById(R.id.title_tv)).getText().toString());
        }
    }

    @Test
    public void eachCreationRaisesTheLaunchCountByOne() throws InterruptedException {
        launch();
        TinyDB tinyDB = ApplicationClass.getTinyDBInstance(activity);
        // k_count is unset before launch, so one creation gives 1 and recreate makes it 2.
        assertEquals(1, tinyDB.getLong("k_count"));
        controller.recreate();
        assertEquals(2, tinyDB.getLong("k_count"));
    }

    @Test
    public void inventorySetsThePurchaseStateToUnpaid() throws InterruptedException {
        // Set true before launch to show that the loaded inventory, with no purchase in it, turns
        // it back to false.
        Utility.PREMIUM_PURCHASE = true;
        launch();
        assertTrue(Utility.INVENTORY_LOADED);
        assertFalse(Utility.PREMIUM_PURCHASE);
    }

    @Test
    public void freeCategoryOpensTheChooserWhoseCardsStartTheGames() throws InterruptedException {
        launch();
        // Cell 0 is the free Animaux category, id 1.
        cell(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GameSelectDialog chooser = activity.gameSelectDialog;
        assertTrue(chooser.getDialog().isShowing());

        chooser.getDialog().findViewById(R.id.learn_card).performClick();
        Intent learn = nextStarted();
        assertEquals(LearnActivity.class.getName(), learn.getComponent().getClassName());
        assertEquals("1", ((Category) learn.getParcelableExtra("category")).getId());
        chooser.getDialog().findViewById(R.id.word_card).performClick();
        assertEquals(FindWordActivity.class.getName(), nextStartedClass());
        chooser.getDialog().findViewById(R.id.picture_card).performClick();
        assertEquals(FindPictureActivity.class.getName(), nextStartedClass());
        // The write card starts nothing and only toasts.
        chooser.getDialog().findViewById(R.id.write_card).performClick();
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void premiumCategoryOpensThePurchaseScreenForANonPurchaser() throws InterruptedException {
        launch();
        // Cell 3 is Nombres, id 15, a premium category.
        cell(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PurchaseActivity.class.getName(), nextStartedClass());
        // The chooser is never added for a locked category.
        assertFalse(activity.gameSelectDialog.isAdded());
    }

    @Test
    public void premiumCategoryOpensTheChooserForAPurchaser() throws InterruptedException {
        launch();
        // Set after launch, since the inventory would set it back to false.
        Utility.PREMIUM_PURCHASE = true;
        cell(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.gameSelectDialog.getDialog().isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void homeButtonsOpenTheOffersOrTheMemberScreen() throws InterruptedException {
        launch();
        activity.findViewById(R.id.go_premium).performClick();
        assertEquals(PurchaseActivity.class.getName(), nextStartedClass());
        // A long press on the drawer button opens the special offer; a plain click opens the menu.
        activity.findViewById(R.id.drawer_button).performLongClick();
        assertEquals(SpecialPurchaseActivity.class.getName(), nextStartedClass());

        // Purchasers get the member screen from both buttons.
        Utility.PREMIUM_PURCHASE = true;
        activity.findViewById(R.id.go_premium).performClick();
        assertEquals(MemberActivity.class.getName(), nextStartedClass());
        activity.findViewById(R.id.drawer_button).performLongClick();
        assertEquals(MemberActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void adsShowOnHomeAndInTheChooserAfterTheInventory() throws InterruptedException {
        launch();
        View panel = activity.findViewById(R.id.native_ad_container_main);
        // Right after launch the panel is still hidden; only the pause and resume that follow make
        // it show the test ad.
        assertEquals(View.GONE, panel.getVisibility());
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Test ad", ((TextView) panel.findViewById(R.id.ad_headline)).getText().toString());

        cell(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialogAd = activity.gameSelectDialog.getDialog().findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, dialogAd.getVisibility());
        assertEquals("Test ad", ((TextView) dialogAd.findViewById(R.id.ad_headline)).getText().toString());

        // Dismissing the chooser replaces the ad loader with a new one.
        Object shownLoader = activity.adLoader;
        activity.gameSelectDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shownLoader == activity.adLoader);
    }

    @Test
    public void purchasersGetNoHomeAd() throws InterruptedException {
        launch();
        // Becoming a purchaser before the resume leaves the panel hidden and no ad loader set.
        Utility.PREMIUM_PURCHASE = true;
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container_main).getVisibility());
        assertNull(activity.adLoader);
    }

    @Test
    public void reviewFlowIsLaunchedAtTheEleventhLaunchOnly() throws InterruptedException {
        // Preset to 10, so this launch is number 11 and must log the review flow; recreate makes
        // it 12 and logs nothing.
        ApplicationClass.getTinyDBInstance(RuntimeEnvironment.getApplication()).putLong("k_count", 10);
        launch();
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").stream().anyMatch(l -> l.msg.equals("Review flow shown")));
        ShadowLog.clear();
        controller.recreate();
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").isEmpty());
    }

    @Test
    public void menuCardsShareRateShowThePrivacyPolicyAndWriteToTheMakers() throws InterruptedException {
        launch();
        // A plain click opens the menu dialog, which is then found among the fragments.
        activity.findViewById(R.id.drawer_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MenuDialog menu = (MenuDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MenuDialog).findFirst().get();
        assertTrue(menu.getDialog().isShowing());

        // The menu reuses the chooser's card ids: learn shares, write rates, word opens the policy
        // and picture writes an email.
        menu.getDialog().findViewById(R.id.learn_card).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String shareText = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shareText.startsWith(activity.getString(R.string.share_message)));
        // The shared text ends with this app's store id.
        assertTrue(shareText.endsWith("details?id=com.pellera.english.kids.french"));

        menu.getDialog().findViewById(R.id.write_card).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.pellera.english.kids.french", rate.getDataString());

        menu.getDialog().findViewById(R.id.word_card).performClick();
        Intent policy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getData().getScheme());

        menu.getDialog().findViewById(R.id.picture_card).performClick();
        Intent contact = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto", contact.getData().getScheme());
        assertEquals(activity.getString(R.string.app_name), contact.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.contact_us_body), contact.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void specialOfferOpensAtTheTwentyFirstLaunchForANonPurchaser() throws InterruptedException {
        TinyDB tinyDB = ApplicationClass.getTinyDBInstance(RuntimeEnvironment.getApplication());
        // A preset of 20 makes this launch the 21st, which opens the special offer for a
        // non-purchaser.
        tinyDB.putLong("k_count", 20);
        launch();
        assertEquals(SpecialPurchaseActivity.class.getName(), nextStartedClass());

        Utility.PREMIUM_PURCHASE = true;
        // Called directly as a purchaser, the same check starts nothing.
        activity.discountOfferStrategy();
        assertNull(nextStarted());
    }

    @Test
    public void specialOfferStaysClosedAtTheTwentiethLaunch() throws InterruptedException {
        // A preset of 19 makes this the 20th launch, one short of the offer.
        ApplicationClass.getTinyDBInstance(RuntimeEnvironment.getApplication()).putLong("k_count", 19);
        launch();
        assertNull(nextStarted());
    }
}
