/*
 * Holds one quiz question, the answer item plus its option items, and can be written to and
 * rebuilt from a Parcel. The constructor and the getters use the given list itself, so changes
 * made through either are seen by the other.
 */
package com.pellera.english.kids.french;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FindWordQuestion implements Parcelable {
    private LearnItem correctWord;
    private ArrayList<LearnItem> options;

    public FindWordQuestion(LearnItem correctWord, ArrayList<LearnItem> options) {
        this.correctWord = correctWord;
        this.options = options;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, answer first and then the option
     * list; changing one order without the other breaks rebuilding.
     */
    protected FindWordQuestion(Parcel in) {
        correctWord = in.readParcelable(LearnItem.class.getClassLoader());
        options = in.createTypedArrayList(LearnItem.CREATOR);
    }

    /**
     * Android uses this creator to rebuild questions, or arrays of them, from a Parcel.
     */
    public static final Creator<FindWordQuestion> CREATOR = new Creator<FindWordQuestion>() {
        @Override
        public FindWordQuestion createFromParcel(Parcel in) {
            return new FindWordQuestion(in);
        }

        @Override
        public FindWordQuestion[] newArray(int size) {
            return new FindWordQuestion[size];
        }
    };

    public LearnItem getCorrectWord() {
        return correctWord;
    }

    public ArrayList<LearnItem> getOptions() {
        return options;
    }

    public void setCorrectWord(LearnItem correctWord) {
        this.correctWord = correctWord;
    }

    public void setOptions(ArrayList<LearnItem> options) {
        this.options = options;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(correctWord, flags);
        dest.writeTypedList(options);
    }
}
