/*
 * North-east corner of Bounds; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.onemap.geocoder2;

public class Northeast {
}
