/*
 * Holds today's check-in and check-out times, their statuses and the hours worked as plain
 * Strings, and passes them as a Parcelable. Unlike the other models it has no SerializedName
 * annotations. Any name-based JSON mapping, such as Gson's, would therefore use the snake_case
 * field names as keys.
 */
package com.obdetro.actioroaster.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MDTodayAttendance implements Parcelable {
        private String checkin_time;
        private String checkout_time;
        private String checkin_status;
        private String checkout_status;
        private String hours_worked;

    /**
     * Leaves every field null.
     */
    public MDTodayAttendance() {}

    /**
     * Reads the five strings in the same order writeToParcel writes them. Because every field is a
     * String, swapping two reads would silently swap the values without raising any error.
     */
    protected MDTodayAttendance(Parcel in) {
        checkin_time = in.readString();
        checkout_time = in.readString();
        checkin_status = in.readString();
        checkout_status = in.readString();
        hours_worked = in.readString();
    }

    public static final Creator<MDTodayAttendance> CREATOR = new Creator<MDTodayAttendance>() {
        @Override
        public MDTodayAttendance createFromParcel(Parcel in) {
            return new MDTodayAttendance(in);
        }

        @Override
        public MDTodayAttendance[] newArray(int size) {
            return new MDTodayAttendance[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkin_time);
        dest.writeString(checkout_time);
        dest.writeString(checkin_status);
        dest.writeString(checkout_status);
        dest.writeString(hours_worked);
    }

    public String getCheckin_time() {
        return checkin_time;
    }

    public void setCheckin_time(String checkin_time) {
        this.checkin_time = checkin_time;
    }

    public String getCheckout_time() {
        return checkout_time;
    }

    public void setCheckout_time(String checkout_time) {
        this.checkout_time = checkout_time;
    }

    public String getCheckin_status() {
        return checkin_status;
    }

    public void setCheckin_status(String checkin_status) {
        this.checkin_status = checkin_status;
    }

    public String getCheckout_status() {
        return checkout_status;
    }

    public void setCheckout_status(String checkout_status) {
        this.checkout_status = checkout_status;
    }

    public String getHours_worked() {
        return hours_worked;
    }

    public void setHours_worked(String hours_worked) {
        this.hours_worked = hours_worked;
    }
}
