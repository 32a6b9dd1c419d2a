// Stands in for the Bmob SDK's geographic point field (latitude, longitude).
package cn.bmob;

public final class GeoPoint {
    final double latitude;
    final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
