/*
 * Requests that read the user's data from the HR server and keep what the screens show; each
 * nested class reports to the listener its caller passes.
 */
package com.obvatra.mobileattendancenew.common;

public class Fetch {
}
