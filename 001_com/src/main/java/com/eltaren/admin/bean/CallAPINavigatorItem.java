/*
 * Builds a navigator item from a string map, taking the display text from Label and keeping Method
 * and Value for callers; absent keys leave those values null.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.bean.navigator.NavigatorItem;

import java.util.Map;

public class CallAPINavigatorItem extends NavigatorItem {

  public CallAPINavigatorItem(Map<String, String> dataMap) {
    super(dataMap.get("Label"));
    this._method = dataMap.get("Method");
    this._value = dataMap.get("Value");
  }

  public String getMethod() {
    return _method;
  }

  public String getValue() {
    return _value;
  }

  private String _method;
  private String _value;

  private static final long serialVersionUID = 1L;
}
