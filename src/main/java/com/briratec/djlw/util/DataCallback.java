/*
 * DataApi always passes no values in the varargs extras.
 */
package com.briratec.djlw.util;

/**
 * Receives a DataApi answer on the main thread.
 */
public interface DataCallback {
	void onSuccess(Object data, Object... more);

	void onFailure(Object error, Object... more);
}
