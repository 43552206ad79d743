/*
 * Records login credentials in static fields shared by all instances. setInfo reads the id and
 * keycode fields on the MyLayout screen and stores the id. It stores the keycode either as typed
 * or as encoded by MD5Encoder.encode32, depending on the AutoLogin preference, and marks the user
 * as logged in.
 */
package com.belrorex.app.model;

import com.melvebex.tools.MD5Encoder;
import com.melvebex.tools.RecordData;
import com.belrorex.app.MyLayout;
import com.belrorex.app.ZhaoYouMain;

public class UserLoginParam {
	private static String id = "";
	private static String pwd = "";
	private static boolean isLogin = false;
	private static boolean isAutoLogin = false;
	
	public void setId(String Id){
		id=Id;
	};
	public String getId(){
		return id;
	};
	
	public void setKeycode(String Pwd){
		pwd=Pwd;	
	};
	public String getKeycode(){
		return pwd;
	};
	
	public void setIsAutoLogin(boolean IsAutoLogin){
		isAutoLogin=IsAutoLogin;
	}
	public boolean getIsAutoLogin(){
		return isAutoLogin;
	}
	
	public void setIsLogin(boolean IsLogin) {
		isLogin = IsLogin;
	}
	public boolean getIsLogin() {
		return isLogin;
	}
	
	public void setInfo(){
		try{
			String keycode = "";
			// With AutoLogin set, the field text is stored with no encoding. Otherwise the typed
			// text is encoded from its UTF-8 bytes.
			if(RecordData.getSharedPreferences(ZhaoYouMain.zy, "AutoLogin", false)){
				keycode=MyLayout.edit_keycode.getText().toString();
			}
			else{
				try{
					keycode = MD5Encoder.encode32(MyLayout.edit_keycode.getText().toString().getBytes("UTF-8"));
				}catch(Exception e){
					// If encoding fails, keycode stays empty, and the steps below still run and
					// store it.
					e.printStackTrace();
				}
			}
			setIsLogin(true);
			setId(MyLayout.edit_inputid.getText().toString());
			setKeycode(keycode);
			}catch(Exception e){
				e.printStackTrace();
			}
	}
}
