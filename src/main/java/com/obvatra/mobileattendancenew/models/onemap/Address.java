/*
 * The nested address of OpenStreetMap; nothing reads its fields yet.
 */
package com.obvatra.mobileattendancenew.models.onemap;

public class Address {
}
