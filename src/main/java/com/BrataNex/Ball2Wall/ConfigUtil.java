/*
 * Static readers for the string map B2WMainActivity.config. When a key is missing, the default is
 * stored in the map first, so it persists. The stored string is then parsed to the requested type.
 */
package com.BrataNex.Ball2Wall;

public class ConfigUtil {
	 public static boolean GetBooleanFromConfig(String key,String defValue){
		 if(B2WMainActivity.config.get(key) == null){
			 B2WMainActivity.config.put(key, defValue);
		 }
		 // Any value other than exactly "true" yields false.
		 return  B2WMainActivity.config.get(key).equals("true");
	 }
	 
	 public static int GetIntegerFromConfig(String key,int defValue){
		 if(B2WMainActivity.config.get(key) == null){
			 B2WMainActivity.config.put(key, defValue+"");
		 }
		 // Integer.parseInt throws NumberFormatException on a non-numeric value.
		 return  Integer.parseInt(B2WMainActivity.config.get(key));
	 }
	 
	 public static long GetLongFromConfig(String key,long defValue){
		 if(B2WMainActivity.config.get(key) == null){
			 B2WMainActivity.config.put(key, defValue+"");
		 }
		 return  Long.parseLong(B2WMainActivity.config.get(key));
	 }
	 
	 public static long GetLongFromConfig(String key){
			 if(B2WMainActivity.config.get(key) == null){
				 // A missing key defaults to 3600000.
				 B2WMainActivity.config.put(key, 3600000+"");
			 }
			 return  Long.parseLong(B2WMainActivity.config.get(key));
		 }
	 
	 // stored as a percentage, returned as a fraction
	 public static float GetFloatFromConfig(String key){
		 if(B2WMainActivity.config.get(key) == null){
			 B2WMainActivity.config.put(key, "0");
		 }
		 // Example: "25" returns 0.25, and a missing key returns 0.
		 return  Float.parseFloat(B2WMainActivity.config.get(key))/100;
	 }
	 
	 public static String GetStringFromConfig(String key,String def){
		 if(B2WMainActivity.config.get(key) == null){
			 B2WMainActivity.config.put(key, def);
		 }
		 return  B2WMainActivity.config.get(key);
	 }
}
