package com.obdetro.actioroaster.models;

/**
 * A settings entry: its name and its icon's drawable id.
 */
public class MDSettings {
    private final String name;
    private final int icon;

    public MDSettings(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
