/*
 * Carries one staff message between screens through a Parcel. The protected constructor reads the
 * four strings in exactly the order writeToParcel writes them. CREATOR is how the platform
 * rebuilds a single instance or an array from a Parcel.
 */
package com.obdetro.actioroaster.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message to a staff member; datetime is epoch seconds, type "training" marks training notes.
 */
public class MDMessages implements Parcelable {
    private String global_id;
    private String message;
    private String datetime;
    private String type;

    public MDMessages() {
    }

    /**
     * Reads global_id, message, datetime and type in that order. If this order and the one in
     * writeToParcel ever differ, each value lands in the wrong field without any error.
     */
    protected MDMessages(Parcel in) {
        global_id = in.readString();
        message = in.readString();
        datetime = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(global_id);
        dest.writeString(message);
        dest.writeString(datetime);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to unparcel. newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<MDMessages> CREATOR = new Creator<MDMessages>() {
        @Override
        public MDMessages createFromParcel(Parcel in) {
            return new MDMessages(in);
        }

        @Override
        public MDMessages[] newArray(int size) {
            return new MDMessages[size];
        }
    };

    public String getGlobal_id() {
        return global_id;
    }

    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
