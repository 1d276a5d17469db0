/*
 * Pairs an Android Address with a distance value, so a list of candidates can be compared or
 * sorted by that distance. The empty constructor leaves address null and distance 0.0.
 */
package com.obvatra.mobileattendancenew.models.onemap.geocoder2;

import android.location.Address;

/**
 * Represents an address and its distance from a certain point.
 */
public class NearAddress {

    public Address address;
    public double distance;

    public NearAddress() {
    }

    public Address getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public NearAddress(Address address, double distance) {
        this.address = address;
        this.distance = distance;
    }
}
