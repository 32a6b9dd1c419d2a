package android.a.a;

public interface a extends android.content.pm.IPackageDataObserver {
    void a(boolean result);
}
