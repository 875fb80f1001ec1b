/*
 * Serializable bean for a training course listing with title, link, region, category, teacher,
 * charge and phone text. nid is the only field that equality and hashing read, so copies of one
 * course with different details still compare equal.
 */
package com.quatevex.linyi.model;

import java.io.Serializable;

public class Training implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String url;
	private String nid;
	private String region;
	private String sort;
	private String teacher;
	/**
	 * Charge is stored as text and is only written through its setter.
	 */
	private String charge;
	private String phone;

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

	public void setNid(String nid) {
		this.nid = nid;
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

	public String getTeacher() {
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	// 列表去重用：同一条目的nid相同
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Training)) return false;
		// A null nid matches only a null nid; objects of other classes are never equal.
		return nid == null ? ((Training) o).nid == null : nid.equals(((Training) o).nid);
	}

	@Override
	public int hashCode() {
		// Returns 0 for a null nid, matching equals.
		return nid == null ? 0 : nid.hashCode();
	}
}
