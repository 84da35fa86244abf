package com.obdetro.actioroaster.models;

import java.io.Serializable;

/**
 * One entry of a dropdown list: sites and skills have an id, roles a roleid.
 */
public class MDSpinner implements Serializable {
    private String id;
    private String roleid;
    private String name;

    public String getId() {
        return id;
    }

    public String getRoleid() {
        return roleid;
    }

    public String getName() {
        return name;
    }
}
