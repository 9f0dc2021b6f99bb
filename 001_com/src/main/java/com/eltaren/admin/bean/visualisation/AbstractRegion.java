/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.eltaren.admin.bean.visualisation;

public abstract class AbstractRegion {
}
