/*
 * The same Gson round trip, for MDMessages: fromArrayList writes a JSON array string, and
 * fromString parses one back into an ArrayList through a TypeToken.
 */
package com.obdetro.actioroaster.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MDConvertorMessages {

    public static List<MDMessages> fromString(String value) {
        Type listType = new TypeToken<ArrayList<MDMessages>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayList(List<MDMessages> list) {
        return new Gson().toJson(list);
    }
}
