package com.obdetro.actioroaster.models;

import ir.mirrajabi.searchdialog.Searchable;

/**
 * An item of the search dialog: the id to keep and the title to show.
 */
public class MDSearch implements Searchable {
    private final String id;
    private final String title;

    public MDSearch(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
