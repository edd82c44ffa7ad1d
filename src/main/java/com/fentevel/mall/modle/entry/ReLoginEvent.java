/*
 * Event that carries one flag, refresh, to listeners of a repeated login.
 */
package com.fentevel.mall.modle.entry;

/**
 * 再次登录成功
 */
public class ReLoginEvent {
	public boolean refresh;
	
	public ReLoginEvent (boolean refresh) {
		this.refresh = refresh;
	}
}
