/*
 * Page command: a callback script name, an ActionType code and extra data.
 */
package com.norvania.dianjinweb.core;

public final class JsCommand extends BaseModel {

    public String script;
    public int actionCode;
    public String extra;
}
