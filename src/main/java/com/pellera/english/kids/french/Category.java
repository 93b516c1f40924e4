/*
 * Holds one grid category: its titles in several languages, its asset picture name and its premium
 * flag. It flattens itself into a Parcel so screens can pass it as an intent extra. writeToParcel
 * and the Parcel constructor must keep the same field order, and CREATOR rebuilds the object on
 * the receiving side.
 */
package com.pellera.english.kids.french;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable category of the grid. Like LearnItem, getTitle returns the French title. Ids above
 * 14 are premium.
 */
public class Category implements Parcelable {
    private String id;
    private String title;
    private String imageFile;
    private String spanishTitle;
    private String germanTitle;
    private String frenchTitle;
    private boolean premium;

    public Category(String id, String title, String imageFile, String spanishTitle, String germanTitle, String frenchTitle, boolean premium) {
        this.id = id;
        this.title = title;
        this.imageFile = imageFile;
        this.spanishTitle = spanishTitle;
        this.germanTitle = germanTitle;
        this.frenchTitle = frenchTitle;
        this.premium = premium;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them.
     */
    protected Category(Parcel in) {
        id = in.readString();
        title = in.readString();
        imageFile = in.readString();
        spanishTitle = in.readString();
        germanTitle = in.readString();
        frenchTitle = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, so any nonzero byte reads back
        // as premium.
        premium = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(imageFile);
        dest.writeString(spanishTitle);
        dest.writeString(germanTitle);
        dest.writeString(frenchTitle);
        dest.writeByte((byte) (premium ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and a byte, no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static field; an Intent uses it to turn the parcel back into a
     * Category.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getId() {
        return id;
    }

    /**
     * Returns frenchTitle, not title, as LearnItem.getTitle does.
     */
    public String getTitle() {
        return frenchTitle;
    }

    public String getImageFile() {
        return imageFile;
    }

    public boolean isPremium() {
        return premium;
    }
}
