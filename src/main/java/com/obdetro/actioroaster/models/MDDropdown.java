/*
 * Bundles three lists of MDSpinner entries (roles, sites and skills) into one Serializable object
 * with plain getters and setters.
 */
package com.obdetro.actioroaster.models;

import java.io.Serializable;
import java.util.ArrayList;

public class MDDropdown implements Serializable {
    /**
     * Java serialization of this object succeeds only if MDSpinner is itself Serializable, because
     * the lists hold its instances directly.
     */
    private ArrayList<MDSpinner> roles;
    private ArrayList<MDSpinner> sites;
    private ArrayList<MDSpinner> skills;

    public ArrayList<MDSpinner> getRoles() {
        return roles;
    }

    public void setRoles(ArrayList<MDSpinner> roles) {
        this.roles = roles;
    }

    public ArrayList<MDSpinner> getSites() {
        return sites;
    }

    public ArrayList<MDSpinner> getSkills() {
        return skills;
    }

    public void setSkills(ArrayList<MDSpinner> skills) {
        this.skills = skills;
    }

    public void setSites(ArrayList<MDSpinner> sites) {
        this.sites = sites;
    }
}
