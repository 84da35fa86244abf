package com.obdetro.actioroaster.utills;

/**
 * The steps every screen goes through: config reads its inputs, init finds its views, populateData
 * fills them, setPermission adapts them, checkValidation and saveAndSyncData handle a save.
 */
public interface GenericMethod {
    void config();

    void init();

    void populateData();

    void setPermission();

    void saveAndSyncData();

    boolean checkValidation();
}
