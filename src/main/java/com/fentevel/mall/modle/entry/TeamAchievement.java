/*
 * Read-only team performance summary: head count, growth ratio, total, and a list of Achievement
 * rows, each with an avatar, a name and an amount.
 */
package com.fentevel.mall.modle.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队业绩：团队人数、增长比例、业绩和前三名
 */
public class TeamAchievement {
	
	public static class Achievement {
		private String avatar;
		private String name;
		private double amount;
		
		public String getAvatar () { return avatar; }
		public String getName () { return name; }
		public double getAmount () { return amount; }
	}
	
	private int teamPerson;
	private double percent;
	private double teamAchievement;
	/**
	 * Empty by default, so a summary without ranking data still yields a list.
	 */
	private List<Achievement> datas = new ArrayList<>();
	
	public int getTeamPerson () { return teamPerson; }
	public double getPercent () { return percent; }
	public double getTeamAchievement () { return teamAchievement; }
	public List<Achievement> getDatas () { return datas; }
}
