/*
 * Holds a score list page's two surrounding texts and its list of scores on top of
 * BasePropertyHolder, and carries them through a Parcel. The list is written as a typed list, so
 * each Score flattens itself through its own writeToParcel and is rebuilt through Score.CREATOR.
 * Writing and reading follow the same order: the start text, the end text, then the list.
 */
package com.zennevia.extmodule_network_aznow.wizard.page.viewholder;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Score list page: the texts before and after the list and the scores, each with its closed and
 * open text. The parcel holds the BasePropertyHolder fields first.
 */
public class ScoreListViewPropertyHolder extends BasePropertyHolder {

    private String textBegin;
    private String textEnd;
    /**
     * Stored as passed to setScores, not copied, so later changes the caller makes to that list
     * show up here.
     */
    private List<Score> scores;

    public ScoreListViewPropertyHolder() {
    }

    public void setTextBegin(String textBegin) {
        this.textBegin = textBegin;
    }

    public void setTextEnd(String textEnd) {
        this.textEnd = textEnd;
    }

    public void setScores(List<Score> scores) {
        this.scores = scores;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.textBegin);
        dest.writeString(this.textEnd);
        // writeTypedList writes the count and then each Score without its class name. A null list
        // is written as -1 and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.scores);
    }

    protected ScoreListViewPropertyHolder(Parcel in) {
        super(in);
        this.textBegin = in.readString();
        this.textEnd = in.readString();
        // Rebuilds the list as a new ArrayList through Score.CREATOR. It must pair with
        // writeTypedList, because the typed form carries no class names to look up.
        this.scores = in.createTypedArrayList(Score.CREATOR);
    }

    public static final Parcelable.Creator<ScoreListViewPropertyHolder> CREATOR = new Parcelable.Creator<ScoreListViewPropertyHolder>() {
        @Override
        public ScoreListViewPropertyHolder createFromParcel(Parcel source) {
            return new ScoreListViewPropertyHolder(source);
        }

        @Override
        public ScoreListViewPropertyHolder[] newArray(int size) {
            return new ScoreListViewPropertyHolder[size];
        }
    };

    /**
     * One score: the text shown closed and the text shown open.
     */
    public static class Score implements Parcelable {

        private String closedText;
        private String openText;

        public Score() {
        }

        public void setClosedText(String closedText) {
            this.closedText = closedText;
        }

        public void setOpenText(String openText) {
            this.openText = openText;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // closedText goes first and openText second. Score(Parcel) reads them in the same
            // order, and every element of the outer list takes exactly these two strings.
            dest.writeString(this.closedText);
            dest.writeString(this.openText);
        }

        protected Score(Parcel in) {
            this.closedText = in.readString();
            this.openText = in.readString();
        }

        /**
         * createTypedArrayList above calls this CREATOR once per element, so it must build a Score
         * from exactly the two strings written by writeToParcel.
         */
        public static final Parcelable.Creator<Score> CREATOR = new Parcelable.Creator<Score>() {
            @Override
            public Score createFromParcel(Parcel source) {
                return new Score(source);
            }

            @Override
            public Score[] newArray(int size) {
                return new Score[size];
            }
        };
    }
}
