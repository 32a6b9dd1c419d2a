/*
 * Pairs a decoded reply header with its body bytes; the body stays null when nothing was read.
 */
package com.norvania.dianjinweb.core;

public final class Packet{
	public PacketHeader header;
	public byte[] body;	
}
