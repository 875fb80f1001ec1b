/*
 * Holds one car listing's text fields, with equality and hashing based only on nid, so two
 * listings with the same nid count as one. nid has a setter but no getter here.
 */
package com.quatevex.linyi.model;

import java.io.Serializable;

public class Car implements Serializable {
	private static final long serialVersionUID = 1L;

	private String auth;
	private String company;
	private String imgSrc;
	private String nid;
	private String phone;
	private String region;
	private String title;
	private String url;

	public String getAuth() {
		return auth;
	}

	public void setAuth(String auth) {
		this.auth = auth;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getImgSrc() {
		return imgSrc;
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

	// 列表去重用：同一条目的nid相同
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Car)) return false;
		// Entries whose nid is null are equal to each other. All other fields are ignored, so
		// different titles do not make two entries unequal.
		return nid == null ? ((Car) o).nid == null : nid.equals(((Car) o).nid);
	}

	@Override
	public int hashCode() {
		// Matches equals: equal nids give equal hashes, and a null nid gives 0.
		return nid == null ? 0 : nid.hashCode();
	}
}
