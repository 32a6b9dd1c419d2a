/*
 * Adds a single onComplete result callback to the system package data observer interface.
 */
package android.a.a;

public interface PackageDataObserver extends android.content.pm.IPackageDataObserver {
    void onComplete(boolean result);
}
