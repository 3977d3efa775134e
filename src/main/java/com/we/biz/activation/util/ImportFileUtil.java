package com.we.biz.activation.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.commons.CommonsMultipartResolver;

public class ImportFileUtil {
	public static MultipartFile transition(HttpServletRequest request) {
		//创建文件上传解析器
		CommonsMultipartResolver multipartResolver=new CommonsMultipartResolver(request.getSession().getServletContext());
		MultipartFile file=null;
		//判断request是否有文件上传,即多部份请求  
		if(multipartResolver.isMultipart(request)){  
            //转换成多部分request    
            MultipartHttpServletRequest multiRequest=(MultipartHttpServletRequest)request;  
            //取得request中的所有文件名  
            Iterator<String> iter=multiRequest.getFileNames();  
            // Only the last uploaded file is kept; null is returned for a non-multipart request or
            // one without files.
            while(iter.hasNext()){  
                //取得上传文件    
                file=multiRequest.getFile(iter.next());  
           }
		}
		return file;
	}
	
	/**
	 * 将读取到的内容 放在到集合中返回
	 * @param file
	 * @return
	 * @throws IOException 
	 */
	public static ArrayList<String> readFile(MultipartFile file) throws IOException {
    	String message = "";
        String fileName = file.getOriginalFilename();
        if (!fileName.toLowerCase().endsWith(".txt")) {
        	message = "请传入txt格式的文件！";
        }
        ArrayList<String> alllist = new ArrayList<String>();
        ArrayList<String> repeatlist = new ArrayList<String>();
		InputStream is = file.getInputStream();
		BufferedReader reader = null; 
		StringBuffer buffer = new StringBuffer();
		 Map<String, String> map = null;
		 String code;
		try{
			// No charset is given, so the platform default decodes the file.
			reader = new BufferedReader(new InputStreamReader(is)); 
			String line = reader.readLine();   
			map = new HashMap<String, String>();
			// 读到文件末尾或第一个空行为止
			while (line != null&&!"".equals(line.trim())) { 
				// A code is recorded once per repeat, so A, A, A lists [A, A].
				code = map.get(line.trim());
				if(StringUtils.isNotBlank(code)){
					repeatlist.add(code);
            	}
            	map.put(line.trim(), line.trim());
            	alllist.add(line.trim());
            	buffer.append(line);
            	buffer.append("\n");
            	
            	line = reader.readLine();  
			}
		}catch (Exception e){
			e.printStackTrace();
		}finally{
			try {
				reader.close();
				is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		if(repeatlist.size()>0){
			message = "激活码"+repeatlist.toString()+"存在重复！";
		}
		
		if(alllist.size()<=0){
			message = "您的文件内容为空！";
		}
		System.out.println("=========="+buffer.toString());
		// Later checks overwrite the message, so only one error is thrown: empty content beats
		// duplicates, which beat a wrong extension.
		if(message.length()>0){
			throw new IllegalArgumentException(message);
		}
		return alllist;
	}
}
