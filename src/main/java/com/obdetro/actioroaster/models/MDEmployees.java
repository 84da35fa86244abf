/*
 * Carries one staff record between Gson, Room and Android parcels. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them: the strings first, then the message
 * list, then the update flag as a byte. The two methods must change together, or every later field
 * reads the wrong value.
 */
package com.obdetro.actioroaster.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A staff member (employee_tbl). The Gson names are the keys of the server's staff records, the
 * ones AddEmployeeFragment.syncAddEmployees sends.
 */
public class MDEmployees implements Parcelable {
    /**
     * The id the kiosk passes to findLastUserById and stores as an attendance record's staff id.
     */
    @SerializedName("global_id")
    private String global_id;
    @SerializedName("title")
    private String title;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;
    @SerializedName("email")
    private String emailAddress;
    @SerializedName("mobile")
    private String mobileNumber;
    @SerializedName("shift")
    private String shift;
    @SerializedName("role")
    private String role;
    @SerializedName("payroll")
    private String payRoll;
    @SerializedName("accessible_sites")
    private String accessibleSite;
    @SerializedName("pin_code")
    private String pinCode;
    /**
     * The kiosk finds an employee with findByFaceId, using the face id that Rekognition returns.
     */
    @SerializedName("face_id")
    private String faceId;
    /**
     * Sent under the JSON key image_path; the employees list loads its picture from this value.
     */
    @SerializedName("image_path")
    private String attendancePic;
    @SerializedName("contract_expiry_date")
    private String contractExpiryDate;
    /**
     * Sent under the JSON key staff_type.
     */
    @SerializedName("staff_type")
    private String type;
    @SerializedName("role_name")
    private String role_name;
    @SerializedName("primary_skill")
    private String primary_skill;
    @SerializedName("secondary_skill")
    private String secondary_skill;
    @SerializedName("other_skill")
    private String other_skill;
    @SerializedName("password")
    private String password;
    /**
     * May be null. The kiosk treats null and empty alike and shows the messages dialog only when
     * there is at least one message.
     */
    @SerializedName("messages")
    private List<MDMessages> messages;
    /**
     * This field has no SerializedName, so a default Gson writes it under its field name,
     * isUpdate. In the parcel it travels as one byte, 1 for true.
     */
    private boolean isUpdate;

    /**
     * Empty constructor for code that builds the record field by field, alongside the Parcel
     * constructor.
     */
    public MDEmployees() {
    }

    protected MDEmployees(Parcel in) {
        global_id = in.readString();
        title = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        emailAddress = in.readString();
        mobileNumber = in.readString();
        shift = in.readString();
        role = in.readString();
        payRoll = in.readString();
        accessibleSite = in.readString();
        pinCode = in.readString();
        faceId = in.readString();
        attendancePic = in.readString();
        contractExpiryDate = in.readString();
        type = in.readString();
        role_name = in.readString();
        primary_skill = in.readString();
        secondary_skill = in.readString();
        other_skill = in.readString();
        password = in.readString();
        // createTypedArrayList returns null when a null list was written, so a null list survives
        // the round trip.
        messages = in.createTypedArrayList(MDMessages.CREATOR);
        // Any non-zero byte reads as true.
        isUpdate = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(global_id);
        dest.writeString(title);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(emailAddress);
        dest.writeString(mobileNumber);
        dest.writeString(shift);
        dest.writeString(role);
        dest.writeString(payRoll);
        dest.writeString(accessibleSite);
        dest.writeString(pinCode);
        dest.writeString(faceId);
        dest.writeString(attendancePic);
        dest.writeString(contractExpiryDate);
        dest.writeString(type);
        dest.writeString(role_name);
        dest.writeString(primary_skill);
        dest.writeString(secondary_skill);
        dest.writeString(other_skill);
        dest.writeString(password);
        // Writes the count, then each message through MDMessages' own parcel code.
        dest.writeTypedList(messages);
        // Written as 1 or 0 so that it matches the readByte in the Parcel constructor.
        dest.writeByte((byte) (isUpdate ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the written values.
        return 0;
    }

    /**
     * Android uses this to rebuild instances and arrays when the object crosses a Parcel, for
     * example in an Intent extra.
     */
    public static final Creator<MDEmployees> CREATOR = new Creator<MDEmployees>() {
        @Override
        public MDEmployees createFromParcel(Parcel in) {
            return new MDEmployees(in);
        }

        @Override
        public MDEmployees[] newArray(int size) {
            return new MDEmployees[size];
        }
    };

    public String getGlobal_id() {
        return global_id;
    }

    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The lists, the kiosk and its toasts join this with getLastName and a space.
     */
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPayRoll() {
        return payRoll;
    }

    public void setPayRoll(String payRoll) {
        this.payRoll = payRoll;
    }

    public String getAccessibleSite() {
        return accessibleSite;
    }

    public void setAccessibleSite(String accessibleSite) {
        this.accessibleSite = accessibleSite;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    /**
     * Passed to Helper.loadImage by the employees list.
     */
    public String getAttendancePic() {
        return attendancePic;
    }

    public void setAttendancePic(String attendancePic) {
        this.attendancePic = attendancePic;
    }

    public String getContractExpiryDate() {
        return contractExpiryDate;
    }

    public void setContractExpiryDate(String contractExpiryDate) {
        this.contractExpiryDate = contractExpiryDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getPrimary_skill() {
        return primary_skill;
    }

    public void setPrimary_skill(String primary_skill) {
        this.primary_skill = primary_skill;
    }

    public String getSecondary_skill() {
        return secondary_skill;
    }

    public void setSecondary_skill(String secondary_skill) {
        this.secondary_skill = secondary_skill;
    }

    public String getOther_skill() {
        return other_skill;
    }

    public void setOther_skill(String other_skill) {
        this.other_skill = other_skill;
    }

    /**
     * Part of both the JSON and the parcel, so the value travels wherever this object goes.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<MDMessages> getMessages() {
        return messages;
    }

    public void setMessages(List<MDMessages> messages) {
        this.messages = messages;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
