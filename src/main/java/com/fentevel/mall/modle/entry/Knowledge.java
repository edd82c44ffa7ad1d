/*
 * Public-field holder for a quiz paper: an id, a title and a list of Subject questions, each with
 * a title, a type code and a title image.
 */
package com.fentevel.mall.modle.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂评测试卷和题目：type 1 单选 2 多选 3 判断
 */
public class Knowledge {
	
	public static class Subject {
		public String title;
		public int type;
		public String titleImage;
	}
	
	public int id;
	public String title;
	public List<Subject> subjects = new ArrayList<>();
}
