/*
 * Stores a flat string map as an XML file and reads it back. WriteConfigHash opens the target file
 * first, then serializes the root element and one child element per map entry into memory.
 * FinishWrite then writes that text to the file and closes it. ParseConfigDocument walks the file
 * again and turns each non-root element's text into a map entry. Errors are logged rather than
 * thrown, so callers get an incomplete file or map instead of an exception.
 */
package com.BrataNex.Ball2Wall;

import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class XmlUtility {
	
	public static XmlUtility CreateXmlUtility(){
		return new XmlUtility();
	}
	
	public void WriteConfigHash(String fileName, String nameOfRootElm, HashMap<String,String> hm){
		 XmlSerializer xsr = Xml.newSerializer();
	     StringWriter writer = new StringWriter();
	     
	     // Returns null if the file cannot be opened; nothing is written then.
	     FileOutputStream xmlFile = CreateXmlFile(fileName);
	     
	     try
		 {
				xsr.setOutput(writer);

				xsr.startDocument("UTF-8", true);

				xsr.startTag("", nameOfRootElm);
				
				// HashMap order is unspecified, so the element order in the file can change
				// between writes.
				for(String key: hm.keySet()){
					StartTagAndText(xsr,key,hm.get(key));
				}	    
				
				xsr.endTag("", nameOfRootElm);

				if (xmlFile != null)
					FinishWrite(xsr,xmlFile,writer);
		 }
		 catch (IOException e)
		 {
				Log.e("FileNotFoundException", e.toString());
		 }
		
	}
	
	public FileOutputStream CreateXmlFile(String fileName){
		
		FileOutputStream xmlStream = null;
	    
		File file = new File(fileName);
		
		try {
	    	if (!file.exists())
    			file.createNewFile();
    		// Opening the stream truncates an existing file, so the old contents are lost even if
    		// serialization later fails; an IOException leads to a null return.
    		xmlStream = new FileOutputStream(file);
	    }
		catch (IOException e) {
			Log.e("FileNotFoundException", e.toString());
		}
	    
	    return xmlStream;
	}
	
	public void StartTagAndText(XmlSerializer xsr, String tagName, String text ){
	     	
	  	 // A failed element is skipped silently, and the loop in WriteConfigHash carries on with
	  	 // the next key.
	  	 try{
	  		xsr.startTag("", tagName);
			
			xsr.text(text);
			
			xsr.endTag("", tagName);
			
	  	 }catch (IOException e){		
	  		 //write failed
	  	 }
	}
	
	public void FinishWrite(XmlSerializer xsr,FileOutputStream xmlFile, StringWriter writer){
	  	try 
	  	{
	  		
	  		xsr.endDocument();

	  		xsr.flush();
	  		xmlFile.write(writer.toString().getBytes());
	  		xmlFile.flush();

		 }catch(IOException e){
			 Log.e("FinishWrite", e.toString());
		 }
		 finally
		 {
			 // Closing in finally releases the file whether or not the write succeeded.
			 try { xmlFile.close(); } catch (IOException e) { }
		 }
	}
	
	public FileInputStream OpenInputFile(String strToFile){
		
		FileInputStream xmlStream = null;
	    
		try {
			xmlStream = new FileInputStream(new File(strToFile));
	    }
		catch (IOException e) {
			Log.e("FileNotFoundException", e.toString());
		}
	    
	    return xmlStream;
	}
	
	public HashMap<String,String> ParseConfigDocument(String strToFile,String rootName)
    {
		HashMap<String, String> hm = new HashMap<String, String>();
		FileInputStream xmlStream = null;
		
		try
		{
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			
			xmlStream = OpenInputFile(strToFile);
			// A missing or unreadable file yields an empty map.
			if (xmlStream == null)
				return hm;
	        
			xpp.setInput(xmlStream, "UTF-8");
			
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT)
			{

				if (eventType == XmlPullParser.START_DOCUMENT)
				{
					System.out.println("Start document");
				}
				else if (eventType == XmlPullParser.START_TAG)
				{
					String key = xpp.getName();
					if(!key.contentEquals(rootName)){
						// nextText reads a leaf element's text and leaves the parser on its end
						// tag. An element with children makes it throw, which ends the parse with
						// the entries gathered so far. Repeated keys keep the last value.
						String value = xpp.nextText();
						if(key!=null && value!=null)
				             hm.put(key,value);
					}
				}
				else if (eventType == XmlPullParser.END_TAG)
				{
					System.out.println("End tag " + xpp.getName());
				}
				
				try{
					eventType = xpp.next();
				}
				catch(IOException e){
					Log.e("NextElement", e.toString());
					break;
				}
			} // end while
		}
		catch (XmlPullParserException e)
		{
			Log.e("pullparse", e.toString());
		}
		catch (IOException e)
		{
			Log.e("pullparse", e.toString());
		}
		finally
		{
			try { if (xmlStream != null) xmlStream.close(); } catch (IOException e) { }
		}
		
		return hm;
    }


}
