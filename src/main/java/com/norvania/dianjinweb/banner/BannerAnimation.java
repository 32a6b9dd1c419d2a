package com.norvania.dianjinweb.banner;

/**
 * banner动画
 */
public enum BannerAnimation {
	
    /** 从右向左弹出 */
    ANIMATION_PUSHLEFT,
    /** 从下往上弹出 */
    ANIMATION_PUSHUP,
    /** 淡入淡出 */
    ANIMATION_FADE,
    /** hyperspace */
    ANIMATION_HYPERSPACE;
    
}
