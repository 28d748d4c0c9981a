/*
 * Holds one medal quiz question, its title and a linked study id, and can be parcelled or
 * Java-serialized. Identity is the question number alone: equals and hashCode ignore title and
 * studyid.
 */
package com.ld.projectcore.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

public class UserMedalResQuestionInfo implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public int question;             //题号
    public String questiontitle;     //题目
    public int studyid;              //关联的视频或学习ID，用以前端跳转

    public UserMedalResQuestionInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes question, questiontitle and studyid; the Parcel constructor must read them in this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.question);
        dest.writeString(this.questiontitle);
        dest.writeInt(this.studyid);
    }

    public UserMedalResQuestionInfo(Parcel in) {
        this.question = in.readInt();
        this.questiontitle = in.readString();
        this.studyid = in.readInt();
    }

    /**
     * Sets only question; because equality uses that field alone, new UserMedalResQuestionInfo(3)
     * equals any item with question 3, whatever its title or studyid.
     */
    public UserMedalResQuestionInfo(int question) {
        this.question = question;
    }

    public static final Creator<UserMedalResQuestionInfo> CREATOR = new Creator<UserMedalResQuestionInfo>() {
        @Override
        public UserMedalResQuestionInfo createFromParcel(Parcel in) {
            return new UserMedalResQuestionInfo(in);
        }

        @Override
        public UserMedalResQuestionInfo[] newArray(int size) {
            return new UserMedalResQuestionInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserMedalResQuestionInfo that = (UserMedalResQuestionInfo) o;
        return question == that.question;
    }

    /**
     * Hashes only question, matching equals, so set and map lookups work by question number.
     */
    @Override
    public int hashCode() {
        return Objects.hash(question);
    }

    @Override
    public String toString() {
        return "UserMedalResQuestionInfo{" +
                "question=" + question +
                ", questiontitle='" + questiontitle + '\'' +
                '}';
    }
}
