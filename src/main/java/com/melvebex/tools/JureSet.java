package com.melvebex.tools;

/**
 * <p/> 
 * Jure系列开源类 开关设置 <br/>
 * 此类提供的功能主要有: <br/>
 * A. 方便管理开关       <br/>
 * B. 可快速关闭日志输出 <br/>
 * C. 可快速去除Toast<br/> 
 */
public class JureSet {
	
	/** 是否弹出Toast信息 */
	public static final boolean isToast = false;
	/** 是否是调试模式 */
	public static final boolean isLog = false;
	/** 是否开启SysOut输出 */
	public static final boolean isSysout = false;
	/** 是否开启Log文件写入 */
	public static boolean isWriteLog = false;
	/** 是否开启删除Log文件 */
	public static boolean isDelFile = false;
}
