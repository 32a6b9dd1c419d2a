/*
 * Holds the fields that a session reply's JSON body is mapped onto; getSessionKey reads them.
 */
package com.norvania.dianjinweb.core;

public class SessionResponse {
    public String sessionKey;
    public String appKey;
    public String appSecret;
    public int appId;
    public String expireTime;
}
