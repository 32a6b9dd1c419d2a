/*
 * Empty common supertype for the plain data classes in this package.
 */
package com.norvania.dianjinweb.core;

public class BaseModel {
}
