/*
 * Gson target for one reverse geocoding result with the keys named in the annotations: place and
 * OSM ids, the coordinates, classification fields, a display name, a nested Address and a bounding
 * box. Every field carries @Expose, so all are kept even when Gson is built to skip unannotated
 * fields, and each is read or replaced through a plain getter and setter.
 */
package com.obvatra.mobileattendancenew.models.onemap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpenStreetMap {

    /**
     * Boxed Integer and Double fields stay null when a key is missing, so callers can tell an
     * absent value from zero.
     */
    @SerializedName("place_id")
    @Expose
    private Integer placeId;

    @SerializedName("licence")
    @Expose
    private String licence;

    @SerializedName("osm_type")
    @Expose
    private String osmType;

    @SerializedName("osm_id")
    @Expose
    private Integer osmId;

    /**
     * Coordinates are kept as strings; parse them, e.g. Double.parseDouble(getLat()), before doing
     * arithmetic.
     */
    @SerializedName("lat")
    @Expose
    private String lat;

    @SerializedName("lon")
    @Expose
    private String lon;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("place_rank")
    @Expose
    private Integer placeRank;

    @SerializedName("importance")
    @Expose
    private Double importance;

    @SerializedName("addresstype")
    @Expose
    private String addresstype;

    /**
     * Declared as Object, so Gson yields a string, a map or null depending on the JSON value;
     * check the type before casting.
     */
    @SerializedName("name")
    @Expose
    private Object name;

    @SerializedName("display_name")
    @Expose
    private String displayName;

    /**
     * Nested object deserialized into the Address type of this package; null when the key is
     * absent.
     */
    @SerializedName("address")
    @Expose
    private Address address;

    /**
     * Holds the box values as strings; the explicit null matches the field default, so an absent
     * key leaves it null rather than empty.
     */
    @SerializedName("boundingbox")
    @Expose
    private List<String> boundingbox = null;

    public Address getAddress() {
        return address;
    }

    public String getAddresstype() {
        return addresstype;
    }

    public List<String> getBoundingbox() {
        return boundingbox;
    }

    public String getCategory() {
        return category;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Double getImportance() {
        return importance;
    }

    public String getLat() {
        return lat;
    }

    public String getLicence() {
        return licence;
    }

    public String getLon() {
        return lon;
    }

    public Object getName() {
        return name;
    }

    public Integer getOsmId() {
        return osmId;
    }

    public String getOsmType() {
        return osmType;
    }

    public Integer getPlaceId() {
        return placeId;
    }

    public Integer getPlaceRank() {
        return placeRank;
    }

    public String getType() {
        return type;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAddresstype(String addresstype) {
        this.addresstype = addresstype;
    }

    public void setBoundingbox(List<String> boundingbox) {
        this.boundingbox = boundingbox;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setImportance(Double importance) {
        this.importance = importance;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public void setOsmId(Integer osmId) {
        this.osmId = osmId;
    }

    public void setOsmType(String osmType) {
        this.osmType = osmType;
    }

    public void setPlaceId(Integer placeId) {
        this.placeId = placeId;
    }

    public void setPlaceRank(Integer placeRank) {
        this.placeRank = placeRank;
    }

    public void setType(String type) {
        this.type = type;
    }
}
