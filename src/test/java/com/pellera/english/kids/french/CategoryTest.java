/*
 * Checks that a premium category read from the app's data comes back whole after a write to and
 * read from a Parcel, as an intent extra would carry it.
 */
package com.pellera.english.kids.french;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.pellera.english.kids.french.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen gets its category through a parcel, which Robolectric's intents skip. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void aPremiumCategorySurvivesAParcel() {
        // Index 3 is the fourth category, Nombres, id 15.
        Category numbers = Utility.getCategoriesFromResponse(RuntimeEnvironment.getApplication()).get(3);
        Parcel parcel = Parcel.obtain();
        numbers.writeToParcel(parcel, 0);
        // Rewinds to the start; without it the read would begin after the written data.
        parcel.setDataPosition(0);
        Category copy = Category.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("15", copy.getId());
        assertEquals("Nombres", copy.getTitle());
        assertEquals("numbers", copy.getImageFile());
        assertTrue(copy.isPremium());
    }
}
