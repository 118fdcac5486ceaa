/*
 * Callback that receives one processed result of type V.
 */
package com.jalrarix.fang100.interfaces;

public interface DealResultListener<V> {
	public void dealResult(V result);
}
