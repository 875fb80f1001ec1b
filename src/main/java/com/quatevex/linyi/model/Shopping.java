/*
 * Serializable bean for a shop listing: shop and manager names, region, image and link. Equality
 * and hashing depend on nid only, so a set or a list contains check treats two shops with the same
 * nid as one.
 */
package com.quatevex.linyi.model;

import java.io.Serializable;

public class Shopping implements Serializable {
	private static final long serialVersionUID = 1L;

	private String shopName;
	private String managerName;
	private String region;
	private String imgSrc;
	private String nid;
	private String url;

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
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
		if (!(o instanceof Shopping)) return false;
		// Two null nids compare equal; shopName and the other fields are not compared.
		return nid == null ? ((Shopping) o).nid == null : nid.equals(((Shopping) o).nid);
	}

	@Override
	public int hashCode() {
		// A null nid hashes to 0 to stay consistent with equals.
		return nid == null ? 0 : nid.hashCode();
	}
}
