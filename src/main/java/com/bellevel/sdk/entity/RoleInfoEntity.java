/*
 * Role data filled by the same reflection; here serverId is an int, so a non-numeric server id in
 * the JSON makes JsonUtil's getInt throw and the whole parse fail.
 */
package com.bellevel.sdk.entity;

/**
 * 页面 submitRoleInfo 传来的角色信息，字段名即 JSON 的键
 */
public class RoleInfoEntity {

	private int coinNumber;
	private long createTime;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private long upLevelTime;
	private int serverId;
	private String serverName;
	private int eevenType;

	public int getCoinNumber() {
		return coinNumber;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public long getUpLevelTime() {
		return upLevelTime;
	}

	public int getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public int getEevenType() {
		return eevenType;
	}
}
