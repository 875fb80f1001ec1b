/*
 * Serializable bean for a decoration listing with title, contact and region text. nid alone
 * decides equality and hash code, so duplicates by nid collapse in sets and in list contains
 * checks.
 */
package com.quatevex.linyi.model;

import java.io.Serializable;

public class HouseDecorate implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String phone;
	private String name;
	private String nid;
	private String url;
	private String region;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	// 列表去重用：同一条目的nid相同
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof HouseDecorate)) return false;
		// Null-safe nid comparison: both null gives true, and exactly one null gives false.
		return nid == null ? ((HouseDecorate) o).nid == null : nid.equals(((HouseDecorate) o).nid);
	}

	@Override
	public int hashCode() {
		// Returns 0 for a null nid so the hash stays in line with equals.
		return nid == null ? 0 : nid.hashCode();
	}
}
