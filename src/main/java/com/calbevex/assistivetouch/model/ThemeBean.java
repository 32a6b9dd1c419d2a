/*
 * Carries one theme's catalogue record: its identity, package and version, names in two languages,
 * image and package URLs, and several integer rating and state fields, all set through one
 * constructor. getLocalizedName picks cName when the default locale's language is zh and eName
 * otherwise. toString prints every field.
 */
package com.calbevex.assistivetouch.model;

import java.io.Serializable;
import java.util.Locale;

public final class ThemeBean implements Serializable {
	public int id;
	public String packageName;
	public int versionCode;
	public String cName;
	public String eName;
	public String iconUrl;
	public String apkUrl;
	public String coverUrl;
	public int weight;
	public int star;
	public int gold;
	public int discount;
	public int flag;
	public int status;

	public ThemeBean(int id, String packageName, int versionCode,
			String cName, String eName, String iconUrl, String apkUrl,
			String coverUrl, int weight, int star, int gold,
			int discount, int flag, int status) {
		super();
		this.id = id;
		this.packageName = packageName;
		this.versionCode = versionCode;
		this.cName = cName;
		this.eName = eName;
		this.iconUrl = iconUrl;
		this.apkUrl = apkUrl;
		this.coverUrl = coverUrl;
		this.weight = weight;
		this.star = star;
		this.gold = gold;
		this.discount = discount;
		this.flag = flag;
		this.status = status;
	}

	public String getLocalizedName(){
		// Only the language code is compared, so zh-CN and zh-TW both get cName, while en or any
		// other language gets eName.
		return (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) ? cName : eName;
	}

	@Override
	public String toString() {
		return "ThemeBean [id=" + id + ", packageName=" + packageName
				+ ", versionCode=" + versionCode + ", cName=" + cName
				+ ", eName=" + eName + ", iconUrl=" + iconUrl + ", apkUrl="
				+ apkUrl + ", coverUrl=" + coverUrl + ", weight=" + weight
				+ ", star=" + star + ", gold=" + gold + ", discount="
				+ discount + ", flag=" + flag + ", status=" + status + "]";
	}

}
