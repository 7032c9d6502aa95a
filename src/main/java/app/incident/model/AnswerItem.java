/*
 * Wraps one Incident as an answer to a help question, together with an int code chosen by its
 * factories and an answered flag. resolve links it to HelpQuestion. For a kind 1 incident it walks
 * the question's answers through findAnswerIndex and matchesAnswer. It returns the first answer
 * whose order, text and target equal the incident's size, title and number, and null otherwise.
 * The item goes into a Parcel as an int, a Serializable incident and a byte, so Incident's own
 * writeObject and readObject run inside it.
 */
package app.incident.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.zennevia.extmodule_network_aznow.model.HelpQuestion;

import app.session.store.UserInput;

import java.util.List;

public class AnswerItem implements UserInput<Incident> {

    public static final String TAG = AnswerItem.class.getSimpleName();

    /**
     * Code set by the factories: -1 from createUnanswered, 0 from createNegative, 1 from
     * createAffirmative and 99 from createOther. getIndex returns it.
     */
    final int type;
    final Incident incident;
    /**
     * False on a new item; only setVisible changes it, and isEmpty returns it.
     */
    boolean answered;

    public AnswerItem(int type, Incident incident) {
        this.type = type;
        this.incident = incident;
    }

    /**
     * Consente di trovare l'indice della risposta che corrisponde all'input
     */
    private int findAnswerIndex(HelpQuestion question, Incident answer) {

        // A null question or a null or empty answer list gives -1. When several answers match, the
        // lowest index wins.
        if (question != null) {
            List<HelpQuestion.Answer> answerList = question.getAnswers();
            if (answerList != null && !answerList.isEmpty()) {

                for (int idx = 0; idx < answerList.size(); idx++) {

                    if (matchesAnswer(answerList.get(idx), answer)) {
                        return idx;
                    }
                }

            }
        }

        return -1;
    }

    /**
     * Consente di verificare se la risposta matcha l'input
     */
    private boolean matchesAnswer(HelpQuestion.Answer answer, Incident from) {
        // TextUtils.equals is null-safe, so two null texts count as equal. Example: fromAnswer(2,
        // v, "Yes", 7) gives size 2, title "Yes" and number 7, which matches an answer with order
        // 2, text "Yes" and to 7.
        return answer != null && from != null
                && answer.getOrder() == from.getSize()
                && TextUtils.equals(answer.getText(), from.getTitle())
                && answer.getTo() == from.getNumber();
    }

    public static UserInput createOther(Incident incident) {
        return new AnswerItem(99, incident);
    }

    public static final Parcelable.Creator<AnswerItem> CREATOR = new Parcelable.Creator<AnswerItem>() {
        @Override
        public AnswerItem createFromParcel(Parcel source) {
            return new AnswerItem(source);
        }

        @Override
        public AnswerItem[] newArray(int size) {
            return new AnswerItem[size];
        }
    };

    public static UserInput createUnanswered(Incident incident) {
        return new AnswerItem(-1, incident);
    }

    public static UserInput createAffirmative(Incident incident) {
        return new AnswerItem(1, incident);
    }

    public static UserInput createNegative(Incident incident) {
        return new AnswerItem(0, incident);
    }

    @Override
    public Object resolve(Object from) {
        if (from instanceof HelpQuestion) {

            final HelpQuestion question = (HelpQuestion) from;

            // Only kind 1 incidents, from createStandard, createDraft and the fromAnswer factories
            // built on them, are matched; any other input gives null.
            if (incident != null
                    &&
                    1 == incident.getKind()
            ) {

                int foundIdx = findAnswerIndex(question, incident);
                if (foundIdx > -1) {
                    HelpQuestion.Answer answerRes = question.getAnswers().get(foundIdx);
                    Log.d(TAG, "Answered to the question " + question.getId() + " with value " + answerRes.getTo());
                    return answerRes;
                } else {
                    Log.w(TAG, "No answer id found");
                }

            }

        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return answered;
    }

    @Override
    public Incident getData() {
        return incident;
    }

    @Override
    public int getIndex() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this same order: int, Serializable, then
        // byte.
        dest.writeInt(this.type);
        dest.writeSerializable(this.incident);
        dest.writeByte(this.answered ? (byte) 1 : (byte) 0);
    }

    @Override
    public void setVisible(boolean visible) {
        this.answered = visible;
    }

    protected AnswerItem(Parcel in) {
        this.type = in.readInt();
        this.incident = (Incident) in.readSerializable();
        this.answered = in.readByte() != 0;
    }
}
