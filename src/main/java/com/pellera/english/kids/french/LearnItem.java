/*
 * Holds one entry of a category: its ids, a title, an image file name and three translated titles,
 * and can be passed between screens as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so the two must change together. getTitle returns
 * the French title, while getTitleInEnglish formats the title field. getImageFile falls back to
 * the title when no image name is set.
 */
package com.pellera.english.kids.french;

import android.os.Parcel;
import android.os.Parcelable;

import com.pellera.english.kids.french.utils.StringUtility;

public class LearnItem implements Parcelable {
    private String id;
    private String categoryId;
    private String title;
    private String imageFile;
    private String spanishTitle;
    private String germanTitle;
    private String frenchTitle;


    public LearnItem(String id,String categoryId, String title, String imageFile, String spanishTitle, String germanTitle, String frenchTitle) {
        this.id = id;
        this.categoryId = categoryId;
        this.title = title;
        this.imageFile = imageFile;
        this.spanishTitle = spanishTitle;
        this.germanTitle = germanTitle;
        this.frenchTitle = frenchTitle;
    }

    /**
     * Read order must match writeToParcel field for field, or values land in the wrong fields.
     */
    protected LearnItem(Parcel in) {
        id = in.readString();
        categoryId = in.readString();
        title = in.readString();
        imageFile = in.readString();
        spanishTitle = in.readString();
        germanTitle = in.readString();
        frenchTitle = in.readString();
    }

    /**
     * Capitalises the first character, lowercases the rest and trims it: "cAT " becomes "C" +
     * "at", giving "Cat". An empty title makes substring(0, 1) throw, and the catch then returns
     * the trimmed title.
     */
    public String getTitleInEnglish(){
        String inEnglish = title;
        try {

            String first = inEnglish.substring(0, 1).toUpperCase();
            String other = inEnglish.substring(1).toLowerCase().trim();
             inEnglish = first + other;

        }catch (Exception e){
            inEnglish = inEnglish.trim();
        }

        return inEnglish;
    }

    public String getImageFile() {

        String image;
        // Uses the trimmed image name when it is valid, otherwise the trimmed title, so an item
        // without an image name looks for an image named after its title.
        if (StringUtility.validateString(imageFile)) {
            image = imageFile.trim();
        } else {
            image = title.trim();
        }
        return image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(categoryId);
        dest.writeString(title);
        dest.writeString(imageFile);
        dest.writeString(spanishTitle);
        dest.writeString(germanTitle);
        dest.writeString(frenchTitle);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Required by Parcelable to rebuild items and arrays from a Parcel.
     */
    public static final Creator<LearnItem> CREATOR = new Creator<LearnItem>() {
        @Override
        public LearnItem createFromParcel(Parcel in) {
            return new LearnItem(in);
        }

        @Override
        public LearnItem[] newArray(int size) {
            return new LearnItem[size];
        }
    };

    public String getCategoryId() {
        return categoryId;
    }

    public String getFrenchTitle() {
        return frenchTitle;
    }

    public String getGermanTitle() {
        return germanTitle;
    }

    public String getId() {
        return id;
    }

    public String getSpanishTitle() {
        return spanishTitle;
    }

    /**
     * Returns the French title, not the title field; LearnActivity shows and speaks this value.
     */
    public String getTitle() {

        return frenchTitle;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setFrenchTitle(String frenchTitle) {
        this.frenchTitle = frenchTitle;
    }

    public void setGermanTitle(String germanTitle) {
        this.germanTitle = germanTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public void setSpanishTitle(String spanishTitle) {
        this.spanishTitle = spanishTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
