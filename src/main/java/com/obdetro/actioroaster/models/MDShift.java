/*
 * Data holder for one shift: a title, start and end times and a late threshold, keyed by a global
 * id. Gson maps it through the SerializedName keys, and it crosses component boundaries as a
 * Parcelable. The Parcel constructor reads the fields in the order writeToParcel writes them.
 * AddShiftFragment stores the start and end as epoch-second strings.
 */
package com.obdetro.actioroaster.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MDShift implements Parcelable {
    @SerializedName("global_id")
    private String global_id;
    /**
     * Has no SerializedName, so Gson uses "isUpdate" as the key. AddShiftFragment sets it to true
     * on every save.
     */
    private boolean isUpdate;
    @SerializedName("shift_title")
    private String title;
    @SerializedName("shift_start")
    private String startTime;
    @SerializedName("shift_end")
    private String endTime;
    /**
     * Kept as the raw text typed into the form; no numeric check happens here.
     */
    @SerializedName("late_threshold")
    private String lateThreshold;

    public MDShift() {
    }

    /**
     * Field order and types must mirror writeToParcel. The boolean travels as a byte, where any
     * non-zero value reads back as true.
     */
    protected MDShift(Parcel in) {
        global_id = in.readString();
        isUpdate = in.readByte() != 0;
        title = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        lateThreshold = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(global_id);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
        dest.writeString(title);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(lateThreshold);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MDShift> CREATOR = new Creator<MDShift>() {
        @Override
        public MDShift createFromParcel(Parcel in) {
            return new MDShift(in);
        }

        @Override
        public MDShift[] newArray(int size) {
            return new MDShift[size];
        }
    };

    public String getGlobal_id() {
        return global_id;
    }

    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLateThreshold() {
        return lateThreshold;
    }

    public void setLateThreshold(String lateThreshold) {
        this.lateThreshold = lateThreshold;
    }


}
