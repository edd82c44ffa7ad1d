/*
 * Generic page holder; t starts empty, so a page with no items still has a list.
 */
package com.fentevel.mall.modle.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据：本页的 t，下一页的页码 cursor（小于等于 0 表示没有更多）
 */
public class Tuple<T> {
	public List<T> t = new ArrayList<>();
	public int cursor;
}
