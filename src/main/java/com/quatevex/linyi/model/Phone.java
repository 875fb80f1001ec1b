/*
 * Plain holder for a contact name and phone number plus a nid. Unlike the other models it is not
 * Serializable and keeps default identity equality.
 */
package com.quatevex.linyi.model;

public class Phone {
	private String nid;
	private String name;
	private String phone;

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
