/*
 * Pairs a category id with its title. toString returns the title, so adapters that display
 * toString show the title, or null when no title is set.
 */
package com.quatevex.linyi.model;

import java.io.Serializable;

public class Category implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cid;
	private String title;

	public Category() {
	}

	public Category(String cid, String title) {
		this.cid = cid;
		this.title = title;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	// SimpleAdapter shows the value's toString in the grid cells
	@Override
	public String toString() {
		return title;
	}
}
