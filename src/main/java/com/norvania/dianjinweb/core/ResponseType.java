/*
 * Supplies the JsCommand generic type to JsonCodec.fromJson in parseResponse.
 */
package com.norvania.dianjinweb.core;

final class ResponseType extends TypeReference<JsCommand> {
}
