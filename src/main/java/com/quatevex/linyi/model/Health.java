/*
 * Holds one health listing's text fields as a serializable bean. Identity rests only on nid, so
 * two objects with the same nid count as the same entry whatever their other fields hold.
 */
package com.quatevex.linyi.model;

import java.io.Serializable;

public class Health implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String nid;
	private String phone;
	private String region;
	private String sort;
	private String title;
	private String url;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	// 列表去重用：同一条目的nid相同
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Health)) return false;
		// Two objects whose nid are both null count as equal; name, phone, title and the other
		// fields never take part.
		return nid == null ? ((Health) o).nid == null : nid.equals(((Health) o).nid);
	}

	@Override
	public int hashCode() {
		// Matches equals: a null nid hashes to 0, so all items without a nid share one hash value.
		return nid == null ? 0 : nid.hashCode();
	}
}
