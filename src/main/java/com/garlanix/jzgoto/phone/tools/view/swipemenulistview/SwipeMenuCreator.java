package com.garlanix.jzgoto.phone.tools.view.swipemenulistview;

/**
 * 为每一行建侧滑菜单：往 menu 里加菜单项。
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
