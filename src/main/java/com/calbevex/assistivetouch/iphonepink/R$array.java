package com.calbevex.assistivetouch.iphonepink;

/**
 * Array resource IDs use type byte 0x07. screenshot_modes is the only entry, at index 0.
 */
public final class R$array {
	public static final int screenshot_modes=0x7f070000;
}
