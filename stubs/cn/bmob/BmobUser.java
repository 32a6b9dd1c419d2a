// Stands in for the Bmob SDK's user object: a BmobObject of the built-in class "_User".
package cn.bmob;

public class BmobUser extends BmobObject {
    public BmobUser() {
        super("_User");
    }
}
