package com.fentevel.mall.modle.entry;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 用户
 */
public class User extends RealmObject {
	@PrimaryKey
	private int userId;
	private int userType; // 1 游客
	private int level;
	private int upUserId; // 上级
	private double money;
	private int score;
	private String avatar;
	private String idcardName;
	private double totalProfit;
	private double monthProfit;
	private double teamSales;
	
	public int realmGet$userId () { return userId; }
	public int realmGet$userType () { return userType; }
	public int realmGet$level () { return level; }
	public double realmGet$money () { return money; }
	public void realmSet$money (double money) { this.money = money; }
	public int realmGet$score () { return score; }
	public void realmSet$score (int score) { this.score = score; }
	public String realmGet$avatar () { return avatar; }
	
	public String getIdcardName () { return idcardName; }
	public int getUserType () { return userType; }
	public int getLevel () { return level; }
	public int getUpUserId () { return upUserId; }
	public double getTotalProfit () { return totalProfit; }
	public double getMonthProfit () { return monthProfit; }
	public double getTeamSales () { return teamSales; }
}
