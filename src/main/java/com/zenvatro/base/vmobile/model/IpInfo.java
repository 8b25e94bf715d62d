/*
 * Gson fills the fields whose keys match; a key missing from the answer leaves its field null.
 */
package com.zenvatro.base.vmobile.model;

/**
 * The part of the country lookup answer ({"country": "US", ...}) that the app reads.
 */
public class IpInfo {
    public String ip;
    public String country;
}
