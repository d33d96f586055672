package it.zallavo.entrate.sco.common.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Hashtable whose keys() enumerates keys in insertion order; putting an existing key replaces the
 * value and keeps the key's place.
 */
public class OrderedHashtable<K, V> extends Hashtable<K, V> {

	private static final long serialVersionUID = 1L;

	/**
	 * Keys in first-insertion order, kept in step with the table by put, remove and clear.
	 */
	private final List<K> ordine = new ArrayList<K>();

	@Override
	public synchronized V put(K key, V value) {
		// Tested before super.put so a replaced key keeps its first position.
		if (!containsKey(key)) {
			ordine.add(key);
		}
		return super.put(key, value);
	}

	@Override
	public synchronized V remove(Object key) {
		ordine.remove(key);
		return super.remove(key);
	}

	@Override
	public synchronized void clear() {
		ordine.clear();
		super.clear();
	}

	@Override
	public synchronized Enumeration<K> keys() {
		// Enumerates a copy, so puts and removes during the enumeration do not affect it; other
		// views such as keySet still follow hash order.
		return Collections.enumeration(new ArrayList<K>(ordine));
	}
}
