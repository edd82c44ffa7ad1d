/*
 * Realm-stored user profile keyed by userId. It is mostly read-only, but money and score have
 * setters, so the stored balance and points can be updated on the record itself.
 */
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
	
	public int getUserId () { return userId; }
	public int getUserType () { return userType; }
	public int getLevel () { return level; }
	public double getMoney () { return money; }
	/**
	 * On a Realm-managed instance this setter, like setScore, must be called inside a write
	 * transaction, or Realm throws.
	 */
	public void setMoney (double money) { this.money = money; }
	public int getScore () { return score; }
	public void setScore (int score) { this.score = score; }
	public String getAvatar () { return avatar; }
	
	public String getIdcardName () { return idcardName; }
	public int getUpUserId () { return upUserId; }
	public double getTotalProfit () { return totalProfit; }
	public double getMonthProfit () { return monthProfit; }
	public double getTeamSales () { return teamSales; }
}
