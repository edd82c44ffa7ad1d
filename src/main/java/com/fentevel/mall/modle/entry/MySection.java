/*
 * Row for the sectioned profile list. The header constructor sets the title and the more and gap
 * flags, while the item constructor wraps a MineItem and leaves both flags false.
 */
package com.fentevel.mall.modle.entry;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * "我的" 页的分组头部（more：显示"查看全部"，gap：上方留空）或一项
 */
public class MySection extends SectionEntity<MineItem> {
	public boolean more;
	public boolean gap;
	
	public MySection (boolean isHeader, String header, boolean more, boolean gap) {
		super(isHeader, header);
		this.more = more;
		this.gap = gap;
	}
	
	public MySection (MineItem item) {
		super(item);
	}
}
