/*
 * Empty supertype for the providers that ProviderFactory creates and caches.
 */
package com.norvania.dianjinweb.core;

public abstract class ProviderBase {
}
