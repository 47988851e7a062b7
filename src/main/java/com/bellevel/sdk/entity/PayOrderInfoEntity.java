/*
 * Order data with getters only, so values can only come in by reflection.
 * JsonUtil.parseJSonObjectNotShortName fills declared int, long and String fields by name, and
 * every field here is one of those types.
 */
package com.bellevel.sdk.entity;

/**
 * 页面 pay 传来的订单，字段名即 JSON 的键
 */
public class PayOrderInfoEntity {

	private String orderNo;
	/**
	 * JsonUtil reads int fields with JSONObject.getInt, which also accepts numeric strings; a key
	 * missing from the JSON leaves 0, and a missing String field stays null.
	 */
	private int number;
	private int coinNum;
	private int money;
	private String productId;
	private String productName;
	private String productDesc;
	private String roleId;
	private String roleLevel;
	private String roleName;
	private String serverId;
	private String serverName;
	private int vipLevel;

	public String getOrderNo() {
		return orderNo;
	}

	public int getNumber() {
		return number;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public int getMoney() {
		return money;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public int getVipLevel() {
		return vipLevel;
	}
}
