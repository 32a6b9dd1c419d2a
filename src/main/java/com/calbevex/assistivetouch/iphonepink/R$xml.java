package com.calbevex.assistivetouch.iphonepink;

/**
 * XML resource IDs use type byte 0x05. lock_screen_admin is entry 0.
 */
public final class R$xml {
	public static final int lock_screen_admin=0x7f050000;
}
