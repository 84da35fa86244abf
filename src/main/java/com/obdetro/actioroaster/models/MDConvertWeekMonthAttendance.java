/*
 * Converts a list of MDWeekMonthAttendance to a JSON array string and back with Gson, using a
 * TypeToken so the element type survives erasure.
 */
package com.obdetro.actioroaster.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MDConvertWeekMonthAttendance {

    public static List<MDWeekMonthAttendance> fromString(String value) {
        Type listType = new TypeToken<ArrayList<MDWeekMonthAttendance>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayList(List<MDWeekMonthAttendance> list) {
        return new Gson().toJson(list);
    }
}
