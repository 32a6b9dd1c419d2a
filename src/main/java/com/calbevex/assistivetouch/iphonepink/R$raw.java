package com.calbevex.assistivetouch.iphonepink;

/**
 * Raw resource IDs use type byte 0x06. Both entries are read as unprocessed files.
 */
public final class R$raw {
	public static final int screenshot=0x7f060000;
	public static final int wqappsetting=0x7f060001;
}
