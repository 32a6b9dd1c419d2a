// Stands in for the Bmob SDK's reference to another stored object (class name + object id).
package cn.bmob;

public final class BmobPointer {
    final String className;
    final String objectId;

    public BmobPointer(String className, String objectId) {
        this.className = className;
        this.objectId = objectId;
    }
}
