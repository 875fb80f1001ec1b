/*
 * Serializable bean for a job posting, with title, time, company, contact, region and pay kept as
 * strings. Equality and hash code use nid alone, so the same posting fetched twice counts as one
 * entry.
 */
package com.quatevex.linyi.model;

import java.io.Serializable;

public class Job implements Serializable {
	private static final long serialVersionUID = 1L;

	private String title;
	private String ptime;
	private String company;
	private String phone;
	private String region;
	/**
	 * Pay is held as text as received; this class does no numeric conversion on it.
	 */
	private String money;
	private String nid;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPtime() {
		return ptime;
	}

	public void setPtime(String ptime) {
		this.ptime = ptime;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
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

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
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

	// 列表去重用：同一条目的nid相同
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Job)) return false;
		// A null nid equals only a null nid; title, company and the rest are ignored.
		return nid == null ? ((Job) o).nid == null : nid.equals(((Job) o).nid);
	}

	@Override
	public int hashCode() {
		// Null maps to 0, keeping the hash in step with equals.
		return nid == null ? 0 : nid.hashCode();
	}
}
