package com.obdetro.actioroaster.models;

/**
 * The server's "meta" block: a status (400 when the subscription has lapsed) and its message.
 */
public class MDMeta {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
