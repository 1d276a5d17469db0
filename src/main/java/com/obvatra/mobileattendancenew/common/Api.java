/*
 * Server addresses and keys. The stored sp_base_url_emanage preference overrides the base URL;
 * this default points at this machine.
 */
package com.obvatra.mobileattendancenew.common;

public class Api {
    public static String LEAVE_BASE_URL = "http://127.0.0.1:8080/";
    /** India tax-proof blob storage: account name and key of the connection string. */
    public static String IN_BLOB_CONTAINER_NAME = "obvatrain";
    public static String IN_BLOB_KEY = "b2J2YXRyYS1pbi1ibG9iLWtleQ==";
}
