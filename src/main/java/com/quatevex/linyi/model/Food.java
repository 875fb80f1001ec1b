/*
 * Holds one food listing's fields, read by FoodListAdapter, with equality based only on nid.
 * Several fields (auth, imgSrc, nid, name) have setters but no getters here.
 */
package com.quatevex.linyi.model;

import java.io.Serializable;

public class Food implements Serializable {
	private static final long serialVersionUID = 1L;

	private String auth;
	private String company;
	private String imgSrc;
	private String nid;
	private String phone;
	private String region;
	private String sort;
	private String title;
	private String url;
	private String name;
	private String contacts;

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	// 列表去重用：同一条目的nid相同
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Food)) return false;
		// Two entries with the same nid are equal even if every other field differs, and two null
		// nids are also equal.
		return nid == null ? ((Food) o).nid == null : nid.equals(((Food) o).nid);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: returns the nid's hash, or 0 when nid is null, so hash-based
		// sets drop repeated nids.
		return nid == null ? 0 : nid.hashCode();
	}
}
