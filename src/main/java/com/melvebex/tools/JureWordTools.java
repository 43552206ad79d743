package com.melvebex.tools;

/**
 * <p/> 
 * Jure系列开源类 字符串工具 <br/>
 * 此类提供的功能主要有: <br/>
 * A. 解析接口的json的解析    AnalyticalJson(String,String)<br/>
 * B. 获取字符串中包含指定字符的个数  getInclusionTimes(String,String)<br/>
 * C. 根据指定字符拆分字符串 setDivisionArray(String,String)<br/> 
 */
public class JureWordTools {
	
	/**
     * 解析json
     * @param allstring 接口返回的JSON
     * @param keystring JSON对应的key
     * @return 返回json 解析后的数据
     */
    public static String AnalyticalJson(String allstring, String keystring) {
        
        String JureTempString = keystring+":";
        int JureLengthInt = JureTempString.length();
        
        //-1说明没有找到对应的字符串,那么就可以返回了
        if (allstring.indexOf(JureTempString) == -1) {
            return "";
        }
        
        int JureCommaInt = allstring.indexOf(",", allstring.indexOf(JureTempString) + JureLengthInt);//获取","开始的位置
        int JureBraceInt = allstring.indexOf("}", allstring.indexOf(JureTempString) + JureLengthInt);
        String result = allstring.substring(allstring.indexOf(JureTempString) + JureLengthInt, //+ JureLengthInt 起始位置去掉前面的
                        JureCommaInt == -1 || JureBraceInt != -1 && JureBraceInt < JureCommaInt ? JureBraceInt ://是所在对象的最后一个,获取"}"的位置
                        JureCommaInt);//不是的话,获取","的位置
        return result ;
    }
    
    /**
     * 用于获取字符串中包含指定字符的个数
     * @param content  被搜索的字符串
     * @param key 包含的字符
     * @return 包含指定字符的个数
     */
    public static int getInclusionTimes (String content, String key) {
    	int count = 0;
    	for (int receiveindex =0; (receiveindex = content.indexOf(key, receiveindex)) != -1;){    		
    		receiveindex += key.length();
    		count++;
    	}
    	
        return count;
    }
    
    /**
     * 用于设置获取字符串根据指定字符拆分后的数组
     * @param content  被搜索的字符串
     * @param key 包含的字符
     * @return 获取字符串根据指定字符拆分后的数组
     */
    public static String[] setDivisionArray (String content, String key) {
    	int stringlength = getInclusionTimes(content, key)+1;
    	String[] tempString = new String[stringlength];  	
    	int index = 0;
    	for (int i=0;i<stringlength;i++) {
    		tempString[i] = content.substring(index, (content.indexOf(key, index)) == -1? content.length():content.indexOf(key, content.indexOf(key, index)));
    		tempString[i] = tempString[i].replace(key, ""); //去掉key字符
    		index = content.indexOf(key, index)+key.length();
    	}
        return tempString;
    }
}
