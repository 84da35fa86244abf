// Stand-in for the multi-select dialog library, which no registry serves; see README.md.
package com.abdeveloper.library;

/**
 * Stand-in for the multi-select library's item: an id and the name shown.
 */
public class MultiSelectModel {
    private final Integer id;
    private final String name;

    public MultiSelectModel(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
