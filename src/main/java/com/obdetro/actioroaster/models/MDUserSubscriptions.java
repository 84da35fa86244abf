/*
 * Pairs a module name with an int subscription flag and passes the pair as a Parcelable.
 */
package com.obdetro.actioroaster.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MDUserSubscriptions implements Parcelable {
    /**
     * There is no public no-argument constructor; CREATOR builds instances through this one. It
     * reads the string before the int, the same order writeToParcel uses.
     */
    protected MDUserSubscriptions(Parcel in) {
        module = in.readString();
        is_subscribed = in.readInt();
    }

    public static final Creator<MDUserSubscriptions> CREATOR = new Creator<MDUserSubscriptions>() {
        @Override
        public MDUserSubscriptions createFromParcel(Parcel in) {
            return new MDUserSubscriptions(in);
        }

        @Override
        public MDUserSubscriptions[] newArray(int size) {
            return new MDUserSubscriptions[size];
        }
    };

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    /**
     * Returned as the raw int; nothing here limits it to 0 or 1.
     */
    public int getIs_subscribed() {
        return is_subscribed;
    }

    public void setIs_subscribed(int is_subscribed) {
        this.is_subscribed = is_subscribed;
    }

    private String module;
    private int is_subscribed;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(module);
        dest.writeInt(is_subscribed);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
