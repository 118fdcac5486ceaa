/*
 * Pairs a key with its value in public mutable fields; from copies a map into a list of such pairs
 * in key iteration order, looking up each value by key.
 */
package com.jalrarix.sdk.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class KeyValue<K, V> {
	public K key;
	public V value;

	public static <K, V> List<KeyValue<K, V>> from(Map<? extends K, ? extends V> map) {
		Set<? extends K> keys = map.keySet();

		List<KeyValue<K, V>> entrySet = new ArrayList<KeyValue<K, V>>(keys.size());

		for (K key : keys) {
			KeyValue<K, V> entry = new KeyValue<K, V>();
			entry.key = key;
			entry.value = map.get(key);
			entrySet.add(entry);
		}

		return entrySet;
	}

	@Override
	public String toString() {
		return key.toString();
	}
}
