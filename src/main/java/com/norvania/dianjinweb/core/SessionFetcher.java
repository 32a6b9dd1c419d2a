/*
 * Fetches a session key from the server and caches it. getSessionKey checks the provider id and
 * app key, then returns the cached key or calls requestSession up to three times. requestSession
 * posts the output of buildRequestBody as command 2001 and maps the reply code to one of three
 * results: a parsed SessionResponse, null to allow a retry, or an ApiException that ends the
 * attempts. invalidateSessionKey makes the next getSessionKey call fetch again.
 */
package com.norvania.dianjinweb.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionFetcher extends ProviderBase {
    /**
     * The cached key is read and written only inside the synchronized methods.
     */
    private String sessionKey;

    SessionFetcher() {
    }

    /**
     * Builds the request JSON from three parts. The public key string serves as the hex modulus,
     * sign is the getDesKey value RSA-encrypted under it, and body is the device info
     * AES-encrypted with that same key. Returns null if any step throws.
     */
    private static byte[] buildRequestBody(Context context) {
        byte[] requestBody = null;

        try {
            ProviderCenter providerCenter = ProviderFactory.getProviderCenter();
            JSONObject json = new JSONObject();
            String publicKey = providerCenter.getPublicKey(context);
            json.put("publickey", publicKey);
            byte[] desKey = providerCenter.getDesKey(context).getBytes();
            json.put("sign", HexUtil.encode(RsaUtil.rsaEncrypt(desKey, publicKey)));
            AppConfig appConfig = providerCenter.buildDeviceInfo(context);
            String body = encryptRequest(appConfig, desKey);
            json.put("body", body);
            requestBody = json.toString().getBytes("utf-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestBody;
    }

    private static String encryptRequest(AppConfig appConfig, byte[] key) {
        String encrypted = null;

        try {
            byte[] plain = JsonCodec.toJson(appConfig).getBytes("utf-8");
            encrypted = HexUtil.encode(AesUtil.encrypt(plain, key));
            // Decrypts the result again; the decrypted text is not used.
            new String(AesUtil.decrypt(HexUtil.decode(encrypted), key));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encrypted;
    }

    public final synchronized String getSessionKey(Context context) throws ApiException {
        ProviderCenter providerCenter = ProviderFactory.getProviderCenter();
        int appid = providerCenter.getProviderId(context);
        String appKey = providerCenter.getAppKey(context);

        // An unset provider id (0) or an empty app key fails before any network call, each with
        // its own result code.
        if (appid == 0) {
            throw new ApiException(ResultCode.UNINIT_APPKEY.code);
        } else if (TextUtils.isEmpty(appKey)) {
            throw new ApiException(ResultCode.UNINIT_APPSECRETE.code);
        } else {
            String sessionKey = this.sessionKey;
            if (sessionKey == null) {
                // A null reply moves on to the next attempt. An ApiException from requestSession
                // leaves the loop at once.
                for (int i = 0; i < 3; ++i) {
                    SessionResponse response = requestSession(context);
                    if (response != null) {
                        String appKey1 = response.appKey;
                        int appid1 = response.appId;
                        String appSecrete = response.appSecret;
                        String expireTime = response.expireTime;
                        String sessionKey1 = response.sessionKey;
                        // Keys from every parsed reply are stored, even from a reply without a
                        // session key. Only a non-empty session key ends the loop.
                        providerCenter.updateKeys(context, appKey1, appSecrete, expireTime, sessionKey1);
                        if (!TextUtils.isEmpty(response.sessionKey)) {
                            sessionKey = response.sessionKey;
                            break;
                        }
                    }
                }

                if (sessionKey == null) {
                    throw new ApiException(ResultCode.UNKNOWN.code);
                }

                this.sessionKey = sessionKey;
            }

            return sessionKey;
        }
    }

    /**
     * Clears the cache only if it still holds key, so a caller with an old key cannot discard a
     * newer one that another thread has already fetched.
     */
    public final synchronized void invalidateSessionKey(String key) {
        if (TextUtils.equals(this.sessionKey, key)) {
            this.sessionKey = null;
        }
    }

    private static SessionResponse requestSession(Context context) throws ApiException {
        byte[] packetBytes = PacketCodec.buildPacket(buildRequestBody(context), Byte.parseByte("0"), 2001, null);
        if (packetBytes != null) {
            HttpRequest request = new HttpRequest();
            request.setEntity(new ByteArrayEntity(packetBytes));

            try {
                HttpReply httpResponse = HttpPostClient.getInstance().execute(context, "http://sdk.example/index.php/server2", request, HttpReply.class);
                Packet packet = PacketCodec.decodeResponse(httpResponse.getBody());
                // Codes 0 and 1001 carry a SessionResponse in a UTF-8 body. A body that fails to
                // parse yields null, which leads to another attempt.
                switch (packet.header.code) {
                    case 0:
                    case 1001:
                        try {
                            return (SessionResponse) JsonCodec.fromJson(new String(packet.body, "utf-8"), SessionResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    // SDK_DEPRECATED is not caught below, so it also stops the retry loop in
                    // getSessionKey.
                    case 3:
                    case 4:
                    case 8:
                    case 9:
                        throw new ApiException(ResultCode.SDK_DEPRECATED.code);
                    // Codes 1002 and 1003 clear the key held by ProviderCenter before returning
                    // null, so the next attempt builds its request after that clear.
                    case 1002:
                        ProviderFactory.getProviderCenter().clearDesKey();
                        return null;
                    case 1003:
                        ProviderFactory.getProviderCenter().clearDesKey();
                        return null;
                    case 1004:
                        throw new ApiException(ResultCode.APP_NOT_AUTHORIZED.code);
                    default:
                        throw new ApiException(ResultCode.UNKNOWN.code);
                }
            } catch (DecodeException e) {
                // Decode and I/O failures both return null and count as one used attempt.
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
