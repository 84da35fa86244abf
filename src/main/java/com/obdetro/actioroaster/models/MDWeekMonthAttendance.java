/*
 * Pairs a created_on string with a list of MDTodayAttendance records so the pair can travel
 * between Android components as a Parcel. The Parcel constructor has to read the fields in the
 * order writeToParcel writes them: the string first, then the typed list, which is rebuilt through
 * MDTodayAttendance.CREATOR.
 */
package com.obdetro.actioroaster.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MDWeekMonthAttendance implements Parcelable {

    public static final Creator<MDWeekMonthAttendance> CREATOR = new Creator<MDWeekMonthAttendance>() {
        @Override
        public MDWeekMonthAttendance createFromParcel(Parcel in) {
            return new MDWeekMonthAttendance(in);
        }

        @Override
        public MDWeekMonthAttendance[] newArray(int size) {
            return new MDWeekMonthAttendance[size];
        }
    };
    private String created_on;

    private List<MDTodayAttendance>  toDayattendence;

    public MDWeekMonthAttendance() {
    }

    protected MDWeekMonthAttendance(Parcel in) {
        created_on = in.readString();
        toDayattendence = in.createTypedArrayList(MDTodayAttendance.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(created_on);
        // A null list is written as a null marker, and createTypedArrayList then gives back null,
        // so a null list survives the round trip.
        dest.writeTypedList(toDayattendence);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public List<MDTodayAttendance> getToDayattendence() {
        return toDayattendence;
    }

    public void setToDayattendence(List<MDTodayAttendance> toDayattendence) {
        this.toDayattendence = toDayattendence;
    }
}
