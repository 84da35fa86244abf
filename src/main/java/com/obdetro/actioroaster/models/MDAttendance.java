/*
 * Data holder for one attendance record, mapped to JSON through Gson SerializedName keys and
 * passed between Android components as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, and CREATOR rebuilds instances through that
 * constructor. The nested attendance list holds MDWeekMonthAttendance entries, parcelled through
 * that class's own CREATOR; MDConvertWeekMonthAttendance can turn such a list into a JSON string
 * and back. The other members are plain getters and setters with no checks.
 */
package com.obdetro.actioroaster.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MDAttendance implements Parcelable {
    /**
     * Gson reads and writes this field under "global_id", while the Java name and the getter call
     * it id.
     */
    @SerializedName("global_id")
    private String id;
    @SerializedName("staffid")
    private String staffId;
    @SerializedName("staff_name")
    private String staffName;
    @SerializedName("siteid")
    private String siteId;
    /**
     * These three fields have no SerializedName, so Gson uses the Java field names as keys. isRead
     * is a String, while the other two are booleans.
     */
    private boolean isUpdate;
    private String isRead;
    private boolean isBase64;
    @SerializedName("image")
    private String image;
    @SerializedName("checkin_status")
    private String checkInStatus;
    @SerializedName("checkout_status")
    private String checkOutStatus;
    @SerializedName("date")
    private String date;
    /**
     * Clock times, thresholds and hours worked are all kept as Strings exactly as received;
     * nothing here parses or checks them.
     */
    @SerializedName("clocked_in")
    private String clocked_in;
    @SerializedName("clocked_out")
    private String clocked_out;
    @SerializedName("checkin_threshold")
    private String checkin_threshold;
    @SerializedName("checkout_threshold")
    private String checkout_threshold;
    @SerializedName("shift_start_time")
    private String shift_start_time;
    @SerializedName("shift_end_time")
    private String shift_end_time;
    @SerializedName("hours_worked")
    private String hours_worked;
    /**
     * Gson fills this list from the "attendence" key. A payload without that key leaves the list
     * null.
     */
    @SerializedName("attendence")
    List<MDWeekMonthAttendance> attendance;
    /**
     * The JSON key is "stamp_timezone", the same as the field name.
     */
    @SerializedName("stamp_timezone")
    String stamp_timezone;


    public MDAttendance() {
    }

    /**
     * Must read the fields in the same sequence and with the same types as writeToParcel.
     * Reordering a field, or adding one on only one side, shifts every later value.
     */
    protected MDAttendance(Parcel in) {
        id = in.readString();
        staffId = in.readString();
        staffName = in.readString();
        siteId = in.readString();
        // Booleans travel as a single byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        isUpdate = in.readByte() != 0;
        isRead = in.readString();
        isBase64 = in.readByte() != 0;
        image = in.readString();
        checkInStatus = in.readString();
        checkOutStatus = in.readString();
        date = in.readString();
        clocked_in = in.readString();
        clocked_out = in.readString();
        checkin_threshold = in.readString();
        checkout_threshold = in.readString();
        shift_start_time = in.readString();
        shift_end_time = in.readString();
        hours_worked = in.readString();
        // Reads the list written by writeTypedList. A list written as null comes back as null, not
        // as an empty list.
        attendance = in.createTypedArrayList(MDWeekMonthAttendance.CREATOR);
        stamp_timezone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(staffId);
        dest.writeString(staffName);
        dest.writeString(siteId);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
        dest.writeString(isRead);
        dest.writeByte((byte) (isBase64 ? 1 : 0));
        dest.writeString(image);
        dest.writeString(checkInStatus);
        dest.writeString(checkOutStatus);
        dest.writeString(date);
        dest.writeString(clocked_in);
        dest.writeString(clocked_out);
        dest.writeString(checkin_threshold);
        dest.writeString(checkout_threshold);
        dest.writeString(shift_start_time);
        dest.writeString(shift_end_time);
        dest.writeString(hours_worked);
        // writeTypedList stores the element count and then each element's own parcel form, so the
        // elements are written through MDWeekMonthAttendance's Parcelable methods.
        dest.writeTypedList(attendance);
        dest.writeString(stamp_timezone);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this static field by name to recreate instances when unparcelling.
     */
    public static final Creator<MDAttendance> CREATOR = new Creator<MDAttendance>() {
        @Override
        public MDAttendance createFromParcel(Parcel in) {
            return new MDAttendance(in);
        }

        @Override
        public MDAttendance[] newArray(int size) {
            return new MDAttendance[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public boolean isBase64() {
        return isBase64;
    }

    public void setBase64(boolean base64) {
        isBase64 = base64;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCheckInStatus() {
        return checkInStatus;
    }

    public void setCheckInStatus(String checkInStatus) {
        this.checkInStatus = checkInStatus;
    }

    public String getCheckOutStatus() {
        return checkOutStatus;
    }

    public void setCheckOutStatus(String checkOutStatus) {
        this.checkOutStatus = checkOutStatus;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getClocked_in() {
        return clocked_in;
    }

    public void setClocked_in(String clocked_in) {
        this.clocked_in = clocked_in;
    }

    public String getClocked_out() {
        return clocked_out;
    }

    public void setClocked_out(String clocked_out) {
        this.clocked_out = clocked_out;
    }

    public String getCheckin_threshold() {
        return checkin_threshold;
    }

    public void setCheckin_threshold(String checkin_threshold) {
        this.checkin_threshold = checkin_threshold;
    }

    public String getCheckout_threshold() {
        return checkout_threshold;
    }

    public void setCheckout_threshold(String checkout_threshold) {
        this.checkout_threshold = checkout_threshold;
    }

    public String getShift_start_time() {
        return shift_start_time;
    }

    public void setShift_start_time(String shift_start_time) {
        this.shift_start_time = shift_start_time;
    }

    public String getShift_end_time() {
        return shift_end_time;
    }

    public void setShift_end_time(String shift_end_time) {
        this.shift_end_time = shift_end_time;
    }

    public String getHours_worked() {
        return hours_worked;
    }

    public void setHours_worked(String hours_worked) {
        this.hours_worked = hours_worked;
    }

    public List<MDWeekMonthAttendance> getAttendance() {
        return attendance;
    }

    public void setAttendance(List<MDWeekMonthAttendance> attendance) {
        this.attendance = attendance;
    }

    public String getStamp_timezone() {
        return stamp_timezone;
    }

    public void setStamp_timezone(String stamp_timezone) {
        this.stamp_timezone = stamp_timezone;
    }
}
