/*
 * Pairs an int result code with a typed payload; SUCCESS, NETWORK_UNAVAILABLE, HTTP_REQUEST_ERROR
 * and PARSE_ERROR are the predefined codes, and the code field is public as well as reachable
 * through accessors.
 */
package com.jalrarix.fang100.constants;

public class ResultInfo<T> {
	public static final int SUCCESS = 0;
	public static final int NETWORK_UNAVAILABLE = -11;
	public static final int HTTP_REQUEST_ERROR = 2;
	public static final int PARSE_ERROR = 3;

	private T t;

	public int result;

	public void setData(T t) {
		this.t = t;
	}

	public T getData() {
		return t;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
