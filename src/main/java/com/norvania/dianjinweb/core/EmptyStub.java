package com.norvania.dianjinweb.core;

/**
 * Declares an empty final class; it holds no fields or methods.
 */
public final class EmptyStub{
}
