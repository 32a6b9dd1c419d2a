/*
 * Maps the integer action codes sent from page script to the ResultHandler subclass for each one;
 * fromCode scans values() in order and returns UNKONW, whose handler is the ResultHandler base
 * class, for any unmatched code.
 */
package com.norvania.dianjinweb.core;

public enum ActionType {
	SHOW_LIST(1, ShowListAction.class),
	GET_BALANCE(2, GetBalanceAction.class),
	DOWNLOAD_APP(3, DownloadAppAction.class),
	INSTALL_APP(4, InstallAppAction.class),
	OPEN_APP(5, OpenAppAction.class),
	DOWNLOAD_MANAGER(6, DownloadManagerAction.class),
	SHOW_DETAIL(7, StatusQueryAction.class),
    REFRESH(8, EmptyResultHandler.class),
	BACK(9, BackAction.class),
	REFRESH_DETAIL(10, RefreshDetailAction.class),
	UNKONW(-1, ResultHandler.class);
	
	public int code;
	public Class handlerClass;
	private ActionType(int code, Class handlerClass) {
		this.code = code;
		this.handlerClass = handlerClass;
	}

	public static ActionType fromCode(int code) {
		for (ActionType action : ActionType.values()) {
			if (action.code == code) {
				return action;
			}
		}
		return UNKONW;
	}
}
