package com.dao;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies the bundled tiku.db asset to the app database path, replacing any existing file there
 * each time it is constructed. A failed copy leaves no file behind and is thrown to the caller.
 */
public class Importdata1 {

	InputStream is;				//输入流
	FileOutputStream fos;		//输出流

	public Importdata1(Context context){
		File fo = null;
		try{
			is=context.getResources().getAssets().open("tiku.db");					//绑定源文件输入流
			// Example: "/data/data/com.zalvaren/files" becomes
			// "/data/data/com.zalvaren/databases/", the path the other classes open.
			String dbPath = context.getFilesDir().getAbsolutePath().replace("files", "databases/");
			fo = new File(dbPath + "tiku.db");										//输出文件
			System.out.println(dbPath);												//打印输出路径.在LogCat中显示
			fo.getParentFile().mkdirs();											//首次安装时databases目录还不存在
			fos = new FileOutputStream(fo);											//绑定输出流
			byte[] b = new byte[1024];
			int len = 0;
			while((len=is.read(b)) != -1){
				fos.write(b, 0, len);												//将数据写入到输出流指定的文件上
				fos.flush();
			}
		}catch (Exception e) {
			if(fo!=null) fo.delete();												//不留下复制了一半的文件，下次启动重新复制
			throw new RuntimeException(e);
		}finally{
			try{
				if(fos!=null) fos.close();
				if(is!=null) is.close();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
