/*
 * Checked exception that carries a numeric error code along with the message text.
 */
package cn.bmob;

public final class BmobCodeException extends Exception
{
    private int errorCode;
	
	public BmobCodeException(int errorCode, String error) {
	    super(error);
	    this.errorCode = errorCode;
	}
}
