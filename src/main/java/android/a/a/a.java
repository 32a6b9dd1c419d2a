package android.a.a;

import android.os.IInterface;

public interface a extends IInterface {
    void a(boolean result);
}
