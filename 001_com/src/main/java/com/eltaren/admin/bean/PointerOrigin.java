/*
 * Four compass directions, visible only within this package.
 */
package com.eltaren.admin.bean;

enum PointerOrigin {
    North, South, East, West
}
