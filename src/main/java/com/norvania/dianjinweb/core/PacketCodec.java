/*
 * Converts between request parameters and the byte packets exchanged with the server.
 * encodeRequest merges the caller's parameters over a cached device-info JSON and runs the bytes
 * through transform. buildPacket then prefixes a header holding the opcode and session token.
 * decodeResponse handles only the reply side: it reads a header, then gunzips the remaining bytes
 * when the header asks for it.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public final class PacketCodec{
	// device info JSON, built once and reused for every request
	private	static String cachedParams=null;
	
	public static Packet decodeResponse(byte[] data){
		// Null or empty input yields null rather than an empty packet, so callers must check
		// before reading the header.
		if(data==null||data.length<=0){
			return null;
		}
		Packet packet=new Packet();
		packet.header=new PacketHeader();

		DataInputStream ds=null;
		try{
			ds=new DataInputStream(new ByteArrayInputStream(data));
			PacketHeader header=packet.header;
			// The reply header is read as compress type, version, code, length, then extra bytes.
			// This order differs from the request header that buildPacket writes.
			header.compressType=ds.readByte();
			header.version=ds.readShort();
			header.code=ds.readInt();
			header.length=ds.readInt();
			// extra is preallocated at 21 bytes, so this consumes up to 21 bytes; a full header is
			// 1+2+4+4+21 = 32 bytes.
			ds.read(header.extra);
			// Everything after the header becomes the body, and available() gives the rest of the
			// in-memory array. The length field is read but does not bound the body.
			byte[] body=new byte[ds.available()];
			// An empty remainder leaves packet.body null, which HttpRequestTask treats as success
			// with no result.
			if(ds.read(body)>0){
				byte compressType=packet.header.compressType;
					switch(compressType){
						case 1:
							if(body.length>0){
								// Only compress type 1 (gzip) is undone here; every other type
								// leaves the body exactly as read.
								body=GzipUtil.decompress(body);
							}
							break;
						default:
							break;
					}
					packet.body=body;
			}
			ds.close();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(ds!=null){
				try {
					ds.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Any read or decompress error is printed and a packet is still returned, with whatever
		// header fields were filled and possibly a null body.
		return packet;
	}
	
	
	public static byte[] encodeRequest(Context context,HashMap params,final byte compressType) throws  UnsupportedEncodingException, JSONException{
		// Device info is built and serialized on the first call only. Nothing here clears
		// cachedParams, so later calls never rebuild it once it is set.
		if(cachedParams==null){
			AppConfig config=ProviderFactory.getProviderCenter().buildDeviceInfo(context);
			try {
				cachedParams=JsonCodec.toJson(config);
			} catch (Exception e) {
				e.printStackTrace();
				// Serialization failure is rethrown as JSONException, which HttpRequestTask maps
				// to ENCODE_ERROR with a retry. cachedParams stays null, so the next attempt
				// rebuilds it.
				throw new JSONException(e.getMessage());
			}
		}


		// A fresh JSONObject is parsed on every call, so the cached string never changes. Request
		// parameters overwrite device fields that share a key.
		JSONObject jsonParams=new JSONObject(cachedParams);

		if(params!=null){
			Set<Map.Entry> it=params.entrySet();
			for(Map.Entry en:it){
					try {
						// Keys are cast to String. A failing put is printed and that entry
						// dropped, while the remaining entries are still sent.
						jsonParams.put((String)en.getKey(), en.getValue());
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		}
		
		ProviderCenter defaultProviderCenter=ProviderFactory.getProviderCenter();
		// The key from getDesKey is used as UTF-8 bytes for the AES modes; the public key matters
		// only for type 4.
		return transform(jsonParams.toString().getBytes("utf-8"),defaultProviderCenter.getDesKey(context).getBytes("utf-8"),defaultProviderCenter.getPublicKey(context),compressType);
	}
	
	
	public static byte[] buildPacket(byte[] data,byte compressType,int code,String token){
		ByteArrayOutputStream bs=new ByteArrayOutputStream();
		DataOutputStream ds=new DataOutputStream(bs);
		// The header is version (2 bytes), type (1), opcode (2), body length (4), token bytes,
		// then 23 zero bytes. With a 32-character token that totals 2+1+2+4+32+23 = 64 bytes.
		final int version=0x000a;
		try {
			ds.writeShort(version);
			ds.writeByte(compressType);
			// writeShort keeps only the low 16 bits of code; all opcodes sent from ApiRequests,
			// such as 2009, fit.
			ds.writeShort(code);
			ds.writeInt(data.length);
			// A null token is replaced by a 32-character placeholder so the header keeps the same
			// length.
			String ads_token=token==null?"00000000000000000000000000000000":token;
			ds.write(ads_token.getBytes("utf-8"));
			ds.write(new byte[23]);
			ds.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				ds.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		byte[] buf=bs.toByteArray();
		// Header and body are joined into one array sized exactly to both.
		if(buf!=null&&data!=null){
			int size=buf.length+data.length;
			ByteArrayBuffer aBuffer=new ByteArrayBuffer(size);
			aBuffer.append(buf,0,buf.length);
			aBuffer.append(data,0,data.length);
			return aBuffer.toByteArray();
		}else{
			return null;
		}
	}
	
	// on failure the data is returned unchanged
	private static byte[] transform(byte[] data,byte[] key,String publicKey,int type){
		byte[] result=data;
		// Type 1 is gzip, 2 is AES then hex text, 3 is gzip then AES as raw bytes, and 4 is RSA
		// with the public key. Any other value, including 0, sends the data as is.
		switch(type){
		case 1:
			try {
				result=GzipUtil.compress(data);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				byte[] encrypted=AesUtil.encrypt(data,key);
				String hexResult=HexUtil.encode(encrypted);
				// getBytes() uses the platform default charset; hex digits are ASCII, so the bytes
				// are the same as UTF-8.
				result=hexResult.getBytes();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			try {
				byte[] compressed=GzipUtil.compress(data);
				// If compression succeeds but encryption throws, result keeps the original data
				// rather than the compressed bytes.
				result=AesUtil.encrypt(compressed,key);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			try{
				result=RsaUtil.rsaEncrypt(data, publicKey);
			}catch(Exception e){
				e.printStackTrace();
			}
		default:
			break;
		}
		return result;
	}
}
