package com.melvebex.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.belrorex.app.model.OilParam;
import com.belrorex.app.model.PriceParam;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/*
 * 功能：存储有用的数据
 * 
 */
public class RecordData {
	
	/**
	 * Activity
	 */
	private static Activity act;
	
	/**
	 * int数组
	 */
	private static int[] intData = new int[10];
	
	/**
	 * bool数组
	 */
	private static boolean[] booleanData = new boolean[10];
	
	/**
	 * double数组
	 */
	private static double[] doubleData = new double[] { 0,0,0,0,0,0,0,0 ,0,0};
	
	/**
	 * string数组
	 */
	private static String[] stringData = new String[] { "","","","","","","" ,"","",""};
	
	/**
	 * 构造器
	 * @param act 传入的activity
	 */
	public RecordData(Activity act){
		// The activity is kept in a static field, and save and load open files through it, so an
		// instance must be created before either is called. Without one, save prints the error and
		// load returns false.
		RecordData.act = act;
	}
	
	/**
	 * Writes PriceParam.pricelist and then OilParam.oillist to the private file "belrorex". load
	 * reads them back in that same order.
	 */
	public static void save(){
		saveMsg("belrorex");
	}
	
	public static void load(){
		loadMsg("belrorex");
	}
	
	
	/*
	 * 存取int变量
	 */
	public static int[] getInt(){
		return intData;
	}
	
	/**
	 * Copies exactly 10 values into the existing array, so intDatas must hold at least 10
	 * elements; any extras are ignored.
	 */
	public static void setInt(int[] intDatas){
		for(int i = 0;i<intData.length;i++){
			intData[i] = intDatas[i] ;
		}
		save();
	}
	
	/*
	 * 存取boolean变量
	 */
	public static boolean[] getBoolean(){
		return booleanData;
	}
	
	/**
	 * Each element is unboxed, so a null entry throws NullPointerException before save runs.
	 */
	public static void setBoolean(Boolean[] booleanDatas){
		for(int i = 0;i<booleanData.length;i++){
			booleanData[i] = booleanDatas[i] ;
		}
		save();
	}
	
	/*
	 * 存取double变量
	 */
	public static double[] getDouble(){
		return doubleData;
	}
	
	/**
	 * Same rules as setBoolean: at least 10 elements are needed, and none of them may be null.
	 */
	public static void setDouble(Double[] doubleDatas){
		for(int i = 0;i<doubleData.length;i++){
			doubleData[i] = doubleDatas[i] ;
		}
		save();
	}
	
	/*
	 * 存取String变量
	 */
	public static String[] getString(){
		return stringData;
	}
	
	public static void setString(String[] stringDatas){
		for(int i = 0;i<stringData.length;i++){
			stringData[i] = stringDatas[i] ;
		}
		save();
	}
	
	
	/**
	 * 提取String数据
	 * @param context
	 * @param mapname
	 * @param string
	 * @return
	 */
	public static String getSharedPreferences(final Context context , String mapname , String string){
		// All of these overloads share the private preferences file "jure"; a missing key returns
		// the given default.
		SharedPreferences shardpre = context.getSharedPreferences("jure", Activity.MODE_PRIVATE); 
		return shardpre.getString(mapname, string);
	}
	
	/**
	 * 存入String数据
	 * @param context
	 * @param mapname
	 * @param string
	 */
	public static void setSharedPreferences(final Context context , String mapname , String string){
		SharedPreferences shardpre = context.getSharedPreferences("jure", Activity.MODE_PRIVATE); 
		SharedPreferences.Editor editor = shardpre.edit();
		editor.putString(mapname, string);
		// commit writes synchronously, so the calling thread waits until the value is stored.
		editor.commit() ;
	}
	
	/**
	 * 提取Class数据
	 * @param context
	 * @param mapname
	 * @param shujuclass
	 * @return
	 */
	public static Class getSharedPreferences(final Context context , String mapname , final Class<?> shujuclass){
		SharedPreferences shardpre = context.getSharedPreferences("jure", Activity.MODE_PRIVATE); 
		return shardpre.getClass();
	}
	
	/**
	 * 提取boolean数据
	 * @param context
	 * @param mapname
	 * @param status
	 * @return
	 */
	public static boolean getSharedPreferences(final Context context , String mapname , Boolean status){
		SharedPreferences shardpre = context.getSharedPreferences("jure", Activity.MODE_PRIVATE); 
		return shardpre.getBoolean(mapname, status);
	}
	
	/**
	 * 存入boolean数据
	 * @param context
	 * @param mapname
	 * @param status
	 */
	public static void setSharedPreferences(final Context context , String mapname , Boolean status){
		SharedPreferences shardpre = context.getSharedPreferences("jure", Activity.MODE_PRIVATE); 
		SharedPreferences.Editor editor = shardpre.edit();
		editor.putBoolean(mapname, status);
		editor.commit() ;
	}

	/**
	 * 存入long类型数据
	 * @param context
	 * @param mapname
	 * @param l
	 */
	public static void setSharedPreferences(Context context, String mapname,Long l) {
		SharedPreferences shardpre = context.getSharedPreferences("jure", Activity.MODE_PRIVATE); 
		SharedPreferences.Editor editor = shardpre.edit();
		editor.putLong(mapname, l);
		editor.commit() ;
	}
	
	/**
	 * 提取long类型数据
	 * @param context
	 * @param mapname
	 * @param l
	 * @return
	 */
	public static Long getSharedPreferences(Context context, String mapname,Long l) {
		SharedPreferences shardpre = context.getSharedPreferences("jure", Activity.MODE_PRIVATE); 
		return shardpre.getLong(mapname, l);
	}

	/*
	 * 读文件中的信息
	 * @param ois：读类
	 */
	private static void loadfile(ObjectInputStream ois)
	throws Exception {
		// Must match the order in writefile: pricelist first, then oillist. Both are read before
		// either list is replaced.
		String[][] pricelist = (String[][]) ois.readObject();
		
		OilParam.oillist = (String[][]) ois.readObject();
		PriceParam.pricelist = pricelist;
		
		System.out.println("load load load load ");
	}
	
	private static void writefile(ObjectOutputStream oos)
	throws Exception
	{

		oos.writeObject(PriceParam.pricelist);
		oos.writeObject(OilParam.oillist);
		
		System.out.println("save save save save");
	}

	/*
	 * 将信息保存到手机中
	 * @param fileNameString：文件名
	 */
	private static void saveMsg(String fileNameString) {
		try {
			// MODE_PRIVATE replaces any existing file. A failure is only printed.
			OutputStream ostream = act.openFileOutput(fileNameString,
					Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(
					ostream);
			writefile(oos);
			oos.flush();
			ostream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * 从手机内提取用户消息
	 * @param fileNameString：文件名
	 */
	private static boolean loadMsg(String fileNameString) {
		// A missing or unreadable file leaves both lists unchanged.
		try (InputStream instream = act.openFileInput(fileNameString);
				ObjectInputStream ois = new ObjectInputStream(
						instream)) {
			loadfile(ois);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	
}
