/*
 * Performs one network round trip for a queued request and records its outcome in the TaskParams
 * instead of returning it. The parameters are encoded, wrapped in a packet that carries the
 * session token, and posted; the reply is then decoded. The reply header code decides whether to
 * store a result, a status, or the retry flag that RequestTask's loop checks.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

final class HttpRequestTask extends RequestTask{
	@Override
	protected final void request(Context context,String token,TaskParams arguments, HashMap params, int opCode, Callback callback){
		HttpRequest httpRequest=new HttpRequest();
		// The TaskParams type byte acts as the encoding mode for both the request body and the
		// packet header.
		byte reqCompressType=arguments.type;
		try{
			byte[] reqBuf=PacketCodec.encodeRequest(context, params, reqCompressType);
			byte[] payload=PacketCodec.buildPacket(reqBuf, reqCompressType,opCode, token);
			ByteArrayEntity entity=new ByteArrayEntity(payload);
			httpRequest.setEntity(entity);
						
			HttpReply response=HttpPostClient.getInstance().execute(context, "http://server.example/index.php/server2", httpRequest,HttpReply.class);
			
			byte[] result=response.getBody();
			// decodeResponse returns null for an empty reply. The header read that follows would
			// then throw NullPointerException, which no catch here handles, so RequestTask records
			// it as UNKNOWN.
			Packet packet=PacketCodec.decodeResponse(result);			
			int resultCode=packet.header.code;
			switch(resultCode){
				case 2:// token rejected: drop it and retry
					// No status is set in this branch. If the last attempt ends here, the callback
					// sees whatever status an earlier attempt left, or UNKNOWN.
					arguments.retry=true;
					ProviderFactory.getSessionFetcher().invalidateSessionKey(token);
					break;
				case 0:
					if(packet.body!=null&&callback!=null){
						String jsonRet=new String(packet.body,"utf-8");
						try{
							// Reparsing and reserializing normalizes the text when it is a JSON
							// object. Anything else, such as an array, fails to parse and is
							// passed on unchanged.
							jsonRet=new JSONObject(jsonRet).toString();
						}catch(Exception e){							
						}
						// result type is the type argument of the callback's generic interface
						Type type=null;
						Type[] genericCallback=callback.getClass().getGenericInterfaces();
						for(int i=0,len=genericCallback.length;i<len;++i){
							if(Callback.class.isAssignableFrom(TypeReference.getRawType(genericCallback[i]))){
								// Only interfaces declared directly on the callback's class are
								// examined. If none match, type stays null and is passed to
								// JsonCodec as such.
								type=((ParameterizedType)genericCallback[i]).getActualTypeArguments()[0];
								break;
							}
						}
						try{
							Object value=JsonCodec.fromJson(jsonRet, type);
							// A null decode counts as failure. Retry stays false, so the loop ends
							// with DECODE_ERROR.
							if(value!=null){
								arguments.result=value;
								arguments.status=ResultCode.SUCCEED;
								
							}else{
								arguments.status=ResultCode.DECODE_ERROR;
							}
						}catch(Exception e){
							e.printStackTrace();
							arguments.status=ResultCode.DECODE_ERROR;
						}
					}else{
						// A success reply without a body, or a request without a callback, still
						// succeeds, and result is left as it was.
						arguments.retry=false;
						arguments.status=ResultCode.SUCCEED;
					}
					break;
				default:
					// Any other server code is mapped to its enum entry, or to UNKNOWN if it is
					// unlisted, and retried. For example, 6002 becomes NOT_ENOUGH and the loop
					// tries again, up to MAX_RETRY attempts in all.
					arguments.status=ResultCode.fromCode(resultCode);
					arguments.retry=true;
					break;
			}
		}catch (UnsupportedEncodingException e) {
			// Every caught failure marks the attempt for retry; only the status differs by
			// exception type.
			arguments.retry=true;
			arguments.status=ResultCode.SERVER_ERROR;
			e.printStackTrace();
		}catch (JSONException e) {
			e.printStackTrace();
			arguments.retry=true;
			arguments.status=ResultCode.ENCODE_ERROR;
		}catch(NetworkException e){
			e.printStackTrace();
			arguments.retry=true;
			arguments.status=ResultCode.NET_DISCONNECT;
		}catch(DecodeException e){
			e.printStackTrace();
			arguments.retry=true;
			arguments.status=ResultCode.DECODE_ERROR;
		}catch(IOException e){
			e.printStackTrace();
			arguments.retry=true;
			arguments.status=ResultCode.NET_ERROR;
		}
	}
}
