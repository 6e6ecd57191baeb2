package com.dalmeto.medeye.dataaccess.dao;

import java.util.ArrayList;

/**
 * This class is used to configure the <i>eager loading</i> done by the entities
 * in the DAO layer.
 * 
 * <p>
 * This implementation is a simple list of string based names of the nested
 * objects that shall be loaded eagerly.
 * </p>
 */
public class EagerLoadConfig {

	/** The list of eagerly loaded objects. */
	private ArrayList<String> objects = new ArrayList<>();

	/**
	 * Add one eager loaded object.
	 * 
	 * @param path
	 */
	public void add(String path) {
		objects.add(path);
	}

	/**
	 * Add several eager loaded objects.
	 * 
	 * @param path
	 */
	public void add(String... path) {
		// Each path is appended in the given order; duplicates are kept.
		for (String s : path) {
			objects.add(s);
		}
	}

	/**
	 * Get the list of objects that are eager loaded.
	 * 
	 * @return Return the list of objects that are loaded with the main object.
	 */
	public ArrayList<String> getList() {
		// Returns the internal list itself, so changes made by the caller also change this
		// configuration.
		return objects;
	}
}
