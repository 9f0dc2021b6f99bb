/*
 * Callback contract announcing three table-model events: a reset, a data change and a fatal
 * condition.
 */
package com.eltaren.presentation.listeners.tablemodel;

public interface SNTableModelListener {
	void reset();
	void dataChanged();
	void fatal();
}
