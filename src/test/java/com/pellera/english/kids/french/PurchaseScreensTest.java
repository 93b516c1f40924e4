/*
 * Robolectric tests that build each paid-content screen and check what it shows and how its
 * buttons respond while billing is not connected. The purchase test counts the carousel pages and
 * checks each page's image and title. It then captures System.err while a lifetime click reaches
 * billing, and follows the restore click to a replacement activity. The offer test drives its
 * countdown by advancing the main looper's clock.
 */
package com.pellera.english.kids.french;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellera.english.kids.french.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/** The purchase, special offer, member and lesson screens; billing reads unpaid here. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreensTest {

    @Before
    public void setUp() {
        // The flag is static, so it keeps its value across tests in one JVM; resetting it starts
        // every test unpaid.
        Utility.PREMIUM_PURCHASE = false;
    }

    private static String text(View view) {
        // The cast throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void purchaseScreenShowsThreeBenefitsAndStartsAPurchaseThatBillingRefuses() throws InterruptedException {
        ActivityController<PurchaseActivity> controller = Robolectric.buildActivity(PurchaseActivity.class).setup();
        PurchaseActivity purchase = controller.get();
        // The carousel's first child is the row holding the pages, so its child count is the page
        // count.
        ViewGroup pages = (ViewGroup) ((ViewGroup) purchase.findViewById(R.id.carousel_view)).getChildAt(0);
        assertEquals(3, pages.getChildCount());
        int[] images = {R.drawable.ic_open_padlock_unlock, R.drawable.ic_remove_ads, R.drawable.ic_undraw_happy};
        int[] texts = {R.string.unlock_all_categories, R.string.remove_ads_exit_dialog, R.string.access_new_features};
        for (int i = 0; i < 3; i++) {
            ImageView image = pages.getChildAt(i).findViewById(R.id.image_view);
            // getCreatedFromResId gives the resource the drawable was loaded from, so page i must
            // show the i-th image.
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals(purchase.getString(texts[i]), text(pages.getChildAt(i).findViewById(R.id.title_tv)));
        }

        View trial = purchase.findViewById(R.id.trial_view);
        // Waiting here lets listeners that are attached after setup returns be in place before
        // both buttons are checked.
        MainActivityTest.idleUntil(() -> trial.hasOnClickListeners());
        assertTrue(purchase.findViewById(R.id.lifetime_view).hasOnClickListeners());

        // System.err is swapped for a buffer so the billing error printed during the click can be
        // read back; the finally block restores it even if the click throws.
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        System.setErr(new PrintStream(errors, true));
        try {
            purchase.findViewById(R.id.lifetime_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setErr(err);
        }
        // A refused purchase must print SERVICE_NOT_CONNECTED and leave the screen open.
        assertTrue(errors.toString().contains("SERVICE_NOT_CONNECTED"));
        assertFalse(purchase.isFinishing());

        purchase.findViewById(R.id.restore_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The restore click must replace the activity held by the controller, so the close click
        // below acts on the replacement, not on purchase.
        assertNotSame(purchase, controller.get());
        controller.get().findViewById(R.id.close_button).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void specialOfferCountsDownFrom45SecondsAndArmsItsBuyButton() throws InterruptedException {
        SpecialPurchaseActivity offer = Robolectric.buildActivity(SpecialPurchaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView timer = offer.findViewById(R.id.timer_tv);
        // Before any time passes, 45 seconds show as 00 : 00 : 45.
        assertEquals("00 : 00 : 45", text(timer));
        // Advancing the looper clock one second runs one tick, taking 45 to 44.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00 : 00 : 44", text(timer));
        // 50 seconds overshoot the 44 left, so the display must stop at zero rather than go
        // negative.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals("00 : 00 : 00", text(timer));

        // The buy button is checked only after the countdown has reached zero.
        MainActivityTest.idleUntil(() -> offer.findViewById(R.id.special_view).hasOnClickListeners());
        assertTrue(offer.findViewById(R.id.special_view).hasOnClickListeners());
        offer.findViewById(R.id.close_button).performClick();
        assertTrue(offer.isFinishing());
    }

    @Test
    public void memberScreenWelcomesAndCloses() {
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        member.findViewById(R.id.close_button).performClick();
        assertTrue(member.isFinishing());
    }

    @Test
    public void lessonScreenOpensItsLayout() {
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class).setup().get();
        ViewGroup content = lesson.findViewById(android.R.id.content);
        // A single child under android.R.id.content shows the activity set exactly one content
        // layout.
        assertEquals(1, content.getChildCount());
        assertFalse(lesson.isFinishing());
    }
}
