/*
 * Holds the two strings as given; the fields are private with no setters, so nothing here changes
 * them.
 */
package com.selnolix.adx.model;

/**
 * One LTE cell of the get_ad body: tracking area code and cell id.
 */
public class CellBean {
    private String tac;
    private String ci;

    public CellBean(String tac, String ci) {
        this.tac = tac;
        this.ci = ci;
    }
}
