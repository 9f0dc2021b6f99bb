/*
 * Units a band's length is counted in; DateBandEditor indexes its translated names by this order.
 */
package com.eltaren.admin.bean.bandeditor;

public enum DateUnit {
  DAY, MONTH, YEAR
}
