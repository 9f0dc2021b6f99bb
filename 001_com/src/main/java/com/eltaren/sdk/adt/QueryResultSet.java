/*
 * Holds several QueryResult objects built from one nested list, with each top-level element turned
 * into one result in the same order. The wrappers are made once in the constructor and keep the
 * very row lists they are given, so getData and the results share one underlying structure.
 */
package com.eltaren.sdk.adt;

import java.util.ArrayList;
import java.util.List;

public class QueryResultSet<T> {

	private List<List<List<T>>> _data;
	private List<QueryResult<T>> _results;

	public QueryResultSet(List<List<List<T>>> data) {
		_data = data;
		_results = new ArrayList<>();
		for (List<List<T>> result : data) {
			QueryResult<T> queryResult = new QueryResult<>(result);
			_results.add(queryResult);
		}
	}

	public List<List<List<T>>> getData() {
		return _data;
	}

	public List<QueryResult<T>> getQueryResults() {
		return _results;
	}

	public QueryResult<T> get(int index) {
		return _results.get(index);
	}

	public int getResultSetCount() {
		return _results.size();
	}

	@Override
	public String toString() {
		StringBuilder buf = new StringBuilder();

		int setIdx = 0;
		for (QueryResult<T> result : _results) {
			// Sets are numbered from 1 in the text.
			buf.append("Result set ").append((++setIdx) + "").append("\n");
			buf.append(result.toString()).append('\n');
		}

		return buf.toString();
	}
}
