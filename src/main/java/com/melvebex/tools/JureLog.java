package com.melvebex.tools;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * <p/> 
 * Jure系列开源类 调试类 <br/>
 * 此类提供的功能主要有: <br/>
 * A. 可控制是否以Log形式输出log日志输出的结果功能    log(boolean,int,String,String)  log(boolean,int,String)<br/>
 * B. 可控制是否以简易的代替System.out.print输出内容 so(boolean,String,Object)   so(boolean,Object)<br/>
 * C. 配合JureSet类控制写入本地文件,以及控制是否删除本地文件 writeFileData(Context,String)  delFile() <br/> 
 */
public class JureLog {
	
	// 来自类的TAG
 	public static final String mytag = "Jure ";
 	
 	// 日志存储位置及文件名
 	private static String loglocation = Environment.getExternalStorageDirectory()+"/";
 	private static String logname = "jure.txt";
 	
 	public static Context context =null ;
 	/**
 	 *  用于输出开始调试的log日志,有五个级别:verbose、debug、info、warn、error
 	 * @param islog 是否开启调试,
 	 * @param loglevel log级别
 	 * @param mytag 自定义Tag标签,传入""则使用类默认标签
 	 * @param msg 需要打印内容
 	 */
 	public static void log(boolean islog,int loglevel, String mytag,String msg){
 		if (islog) {
 			switch (loglevel) {
			case 0:
				if (mytag.length() == 0) {
					Log.v(JureLog.mytag, msg);
				} else {
					Log.v(mytag, msg);
				}				
				break;
			case 1:
				if (mytag.length() == 0) {
					Log.d(JureLog.mytag, msg);
				} else {
					Log.d(mytag, msg);
				}				
				break;
			case 2:
				if (mytag.length() == 0) {
					Log.i(JureLog.mytag, msg);
				} else {
					Log.i(mytag, msg);
				}				
				break;
			case 3:
				if (mytag.length() == 0) {
					Log.w(JureLog.mytag, msg);
				} else {
					Log.w(mytag, msg);
				}				
				break;
			case 4:
				if (mytag.length() == 0) {
					Log.e(JureLog.mytag, msg);
				} else {
					Log.e(mytag, msg);
				}				
				break;
			default:
				if (mytag.length() == 0) {
					Log.i(JureLog.mytag, msg);
				} else {
					Log.i(mytag, msg);
				}				
				break;
			}
 		}
 	}
 	
 	/**
 	 * 用于输出开始调试的log日志,有五个级别:verbose、debug、info、warn、error
 	 * @param islog 是否开启调试,
 	 * @param loglevel log级别
 	 * @param msg 需要打印内容
 	 */
 	public static void log(boolean islog,int loglevel, String msg){
 		JureLog.log(islog, loglevel, JureLog.mytag, msg);
 	}
 	
 	/**
 	 * 用于输出开始调试的SysOut日志
 	 * @param islog 是否开启调试,
 	 * @param mytag 输出内容前的标签
 	 * @param oject 需要打印内容
 	 */
 	public static void so(boolean islog, String mytag,Object oject){
 		if (islog) {
 			System.out.println(mytag + oject);
 		} 	
 		
 		if (context!=null ) {
			writeFileData(JureSet.isWriteLog,context, String.valueOf(oject));
		}
 	}
 	
 	/**
 	 * 用于输出开始调试的SysOut日志(使用默认的类标签)
 	 * @param islog 是否开启调试,
 	 * @param object 需要打印内容
 	 */
 	public static void so(boolean islog,Object object){
 		so(islog, JureLog.mytag, object);
 	}
 	
 	/**
 	 * 删除日志文件
 	 * @param isDelFile 是否删除文件,
 	 */
 	public static void delFile(boolean isDelFile) {
 		if(isDelFile){
 			delFile();
 		}
 	}
 	
 	/**
 	 * 删除日志文件
 	 */
 	public static void delFile() {
 		 try {
			File file = new File(loglocation + logname);
			if (file.exists()) {
				file.delete();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}	
 	}
 	
 	/**
 	 * 往文件里面写入数据
 	 * @param isWriteFile 是否写入
 	 * @param context 上下文
 	 * @param data 需要写入的数据
 	 */
 	public static void writeFileData(boolean isWriteFile,Context context,String data) {
 		if (isWriteFile) {
 			writeFileData(context,data);
		}
 	}
 	/**
 	 * 往文件里面写入数据
 	 * @param context 上下文
 	 * @param data 需要写入的数据
 	 */
 	public static void writeFileData(Context context,String data){
 		if (JureCheckTools.isSDCardExsit()) {
     		String s = data;
     		try {
     			s += "\n";
     			byte[] bytes = s.getBytes();
     			try (FileOutputStream fos = context.openFileOutput(logname,
				       Context.MODE_APPEND)) {
    				fos.write(bytes);
    			}
    			
    			File accesslog = new File(loglocation, logname);
    			try (FileOutputStream accesslogOut = new FileOutputStream(accesslog,true)) {
    				accesslogOut.write(s.getBytes());
    			}

     		}catch (Exception e)
			{
    			e.printStackTrace();
	  		}   
 		}
    }
 	
 	
}
