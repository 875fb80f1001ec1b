/*
 * Serializable bean for one housing listing, with image, location, price, size, room and status
 * kept as plain strings. Equality and hashing read only nid, so a hash-based collection keeps one
 * House per nid; the other thirteen fields are never compared.
 */
package com.quatevex.linyi.model;

import java.io.Serializable;

public class House implements Serializable {
	private static final long serialVersionUID = 1L;

	private String imgSrc;
	private String location;
	private String name;
	private String nid;
	private String phone;
	/**
	 * Price, like size and room, is held as text as given, so no unit or number parsing happens in
	 * this class.
	 */
	private String price;
	private String region;
	private String status;
	private String title;
	private String url;
	private String size;
	private String room;
	private String type;
	private String activity;

	public String getImgSrc() {
		return imgSrc;
	}

	public void setImgSrc(String imgSrc) {
		this.imgSrc = imgSrc;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public void setSize(String size) {
		this.size = size;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	// 列表去重用：同一条目的nid相同
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof House)) return false;
		// Compares nid only; a null nid equals only another null nid, and an object of another
		// class is never equal.
		return nid == null ? ((House) o).nid == null : nid.equals(((House) o).nid);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: the same nid gives the same hash, and null maps to 0.
		return nid == null ? 0 : nid.hashCode();
	}
}
