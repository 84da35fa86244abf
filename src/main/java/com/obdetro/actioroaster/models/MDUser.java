/*
 * Holds the signed-in user as a plain bean with one getter and setter per field. It is stored
 * through the user DAO, as TestSupport.storeUser does, and AppClient reads it back to build each
 * call's headers.
 */
package com.obdetro.actioroaster.models;

/**
 * The signed-in user (user_login_tbl), in the keys of the server's login answer. The password is
 * the one typed at sign-in; the server's headers carry it.
 */
public class MDUser {
    /**
     * Every field is a string, including ids and flags, so a staff id such as "1" is kept and
     * compared as text.
     */
    private String staffid;
    private String firstname;
    private String lastname;
    /**
     * AppClient.getHeaders() reads this field and password back to set the email and password
     * headers of each call. When no user is stored, the headers are empty instead.
     */
    private String email;
    private String phonenumber;
    private String role;
    private String siteid;
    private String admin;
    private String signature;
    /**
     * Goes out unchanged as the password header, so a null here means that header carries null.
     */
    private String password;
    private String profile_image;
    private String site_name;
    /**
     * Holds the AWS keys together with secretKey. The tests copy both into AWSCollection's static
     * fields before the company's face collection is created.
     */
    private String accessKey;
    private String secretKey;

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
