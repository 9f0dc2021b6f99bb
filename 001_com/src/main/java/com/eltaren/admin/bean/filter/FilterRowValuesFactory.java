/*
 * Builds the value editor a filter row shows for a field and option.
 */
package com.eltaren.admin.bean.filter;

public interface FilterRowValuesFactory
{
	FilterValue createComponent(FilterValue current, String field, String option);
}
