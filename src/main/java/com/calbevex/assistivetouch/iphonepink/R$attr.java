package com.calbevex.assistivetouch.iphonepink;

/**
 * Attribute IDs use type byte 0x01. typeface_dir is entry 0 of that type.
 */
public final class R$attr {
	public static final int typeface_dir=0x7f010000;
}
