/*
 * Fixes TypeReference's type argument to AdResponse so that ConfigCallback can pass that type to
 * JsonCodec.
 */
package com.norvania.dianjinweb.core;

final class TypeCapture extends TypeReference<AdResponse>
{

  final ConfigCallback owner;

  TypeCapture(ConfigCallback owner)
  {
    this.owner = owner;
  }
}
