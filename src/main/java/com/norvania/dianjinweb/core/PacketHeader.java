/*
 * Holds the fields read from a reply header; extra is preset to 21 bytes so decodeResponse can
 * read into it.
 */
package com.norvania.dianjinweb.core;

public final class PacketHeader{
	public byte compressType;// 压缩方式
	public short version;
	public int code;// 返回码
	public int length;
	public byte[] extra = new byte[21];
}
