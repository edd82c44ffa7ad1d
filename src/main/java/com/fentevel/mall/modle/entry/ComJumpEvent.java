package com.fentevel.mall.modle.entry;

/**
 * 社区跳转：type 1 轮播图（o 为 ComBanner），2 视频、4 音频（o 为 VideoAudio）
 */
public class ComJumpEvent {
	public int type;
	public Object o;
	
	public ComJumpEvent (int type, Object o) {
		this.type = type;
		this.o = o;
	}
}
