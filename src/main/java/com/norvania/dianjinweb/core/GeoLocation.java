package com.norvania.dianjinweb.core;

public final class GeoLocation {
    public double latitude;
    public double longitude;
}
