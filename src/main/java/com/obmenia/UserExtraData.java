/*
 * Plain holder for the role data the game passes to BeApi.submitExtraData, which hands it to the
 * adapter's submit. Only dataType and roleID can be set through this class; the other getters
 * return the field defaults, 0, 0L or null, unless something else assigns those fields.
 */
package com.obmenia;

/**
 * The role data the game submits: type 2 create, 3 enter the game, 4 level up.
 */
public class UserExtraData {
    /**
     * Stored as given; nothing here checks that it is 2, 3 or 4.
     */
    private int dataType;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Kept as text, like balance, while vip and power are numbers.
     */
    private String roleLevel;
    private int vip;
    private String balance;
    private String guildId;
    private String guildName;
    private long roleCreateTime;
    private String sex;
    private long power;
    private String occupationId;
    private String occupationName;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public String getServerID() { return serverID; }
    public String getServerName() { return serverName; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleName() { return roleName; }
    public String getRoleLevel() { return roleLevel; }
    public int getVip() { return vip; }
    public String getBalance() { return balance; }
    public String getGuildId() { return guildId; }
    public String getGuildName() { return guildName; }
    public long getRoleCreateTime() { return roleCreateTime; }
    public String getSex() { return sex; }
    public long getPower() { return power; }
    public String getOccupationId() { return occupationId; }
    public String getOccupationName() { return occupationName; }
}
