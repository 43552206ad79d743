/*
 * Downloads a file from a URL into a folder on external storage by splitting it into byte ranges
 * fetched in parallel, then starts the installer if the name marks an APK. doDownload stores the
 * activity and views, builds the target path and starts a downloadTask thread. That thread reads
 * the content length, starts five FileDownloadThread workers that each write their own range into
 * the same file, and polls their byte counts once a second. Progress reaches the UI only through
 * mHandler messages, and at 100 percent the handler shows a toast and calls installAPK, which
 * reads the static fileName set by doDownload.
 */
package com.melvebex.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class JureDownload {
	
	
	/** 日志输出开关 */
	private final static boolean ISCLASSLOG = true;
	
	/**
	 * Static, so every instance shares it and it holds the name from the latest doDownload call;
	 * installAPK reads it.
	 */
	public static String fileName;
	
	/**
	 * Appended straight to the external storage root, so it needs both slashes; doDownload and
	 * installAPK build their paths the same way.
	 */
	private String storagedirectory = "/jure/";
	
	private Activity act = null; //上下文,用于弹出Toast和启动安装
	
	private TextView mMessageView = null;
	private ProgressBar mProgressbar = null;
	
	/**
	 * 开始下载文件
	 * @param act 上下文
	 * @param urlString 需要下载文件地址
	 * @param mMessageView 用于显示文件下载信息的View
	 * @param mProgressbar 显示下载进度的ProgressBar
	 */
	public void doDownload(Activity act,String urlString, TextView mMessageView, ProgressBar mProgressbar) {
		// Kept in fields because the worker threads and mHandler read them after this method
		// returns.
		this.act = act;
		this.mMessageView = mMessageView;
		this.mProgressbar = mProgressbar;
        String path = Environment.getExternalStorageDirectory()+storagedirectory;
        File file = new File(path);
        // 存储目录不存在时创建
        if (!file.exists()) {
        	// mkdir creates only this one directory level under the storage root.
        	file.mkdir();
        }
        mProgressbar.setProgress(0);
		// 获取文件名称
		try {
			fileName = urlString.substring(
				     urlString.lastIndexOf("/") + 1, urlString.length());
		} catch (Exception e) {
			fileName = "juretemp";
			e.printStackTrace();
		}
        
        // downloadTask splits the content length into this many ranges, one per worker.
        int threadNum = 5;
        String filepath = path+fileName;
        JureLog.so(ISCLASSLOG, "download file  path:" + filepath );
        // The download runs on its own thread, so doDownload returns at once.
        downloadTask task = new downloadTask(urlString, threadNum, filepath);
        task.start();
    }
	
	/**
	 * 安装APK文件 <br>
	 * 文件为.apk结尾 <br>
	 * fileName为需要安装APK的文件名称
	 */
	public void installAPK() {
		// A substring match, so ".apk" anywhere in the name passes.
		if(fileName.indexOf(".apk") != -1) {
           final String apkName = fileName;
           // Rebuilds the path doDownload wrote to; this local hides the static fileName field.
           final String fileName = Environment.getExternalStorageDirectory()+storagedirectory+apkName;
           Intent it = new Intent(Intent.ACTION_VIEW);
           // The package-archive MIME type makes the system open the file with the package
           // installer.
           it.setDataAndType(Uri.fromFile(new File(fileName)),
                         "application/vnd.android.package-archive"); 
           act.startActivity(it);
           JureLog.so(ISCLASSLOG, "start install apk !");
       } else {
           JureLog.so(ISCLASSLOG, "not a apk !");
       }
	}
	
	//多线程下载
	public class FileDownloadThread extends Thread {

		private URL downloadUrl;
	    private File file;
	    private int blockSize;
	    /**
	     * 1-based: worker n covers bytes blockSize*(n-1) through blockSize*n-1.
	     */
	    private int threadId = -1;
	    /**
	     * Set only when the stream reaches its end without an IOException; downloadTask combines
	     * it with isAlive to decide when to stop polling.
	     */
	    private boolean isCompleted = false;
	    /**
	     * Running count of bytes written by this worker; downloadTask sums it over all workers for
	     * the progress bar.
	     */
	    private int downloadLength = 0;

	    public FileDownloadThread(URL downloadUrl, File file, int blocksize,
	        int threadId) {
	      this.downloadUrl = downloadUrl;
	      this.file = file;
	      this.threadId = threadId;
	      this.blockSize = blocksize;
	    }

	    public void run() {
	      BufferedInputStream in = null;
	      RandomAccessFile out = null;
	      try {
	        URLConnection con = downloadUrl.openConnection();
	        con.setAllowUserInteraction(true);
	        // Example: blockSize 201 and threadId 5 give "bytes=804-1004", so the last range may
	        // reach past the end of a 1001-byte file.
	        int startPos = blockSize * (threadId - 1);
	        int endPos = blockSize * threadId - 1;
	        con.setRequestProperty("Range", "bytes=" + startPos + "-"
	            + endPos);
	        JureLog.so(ISCLASSLOG, " all of downloadSize:"+Thread.currentThread().getName()+"  bytes=" + startPos + "-"
	                + endPos);
	        
	        //用于在UI线程中传递下载信息 Msg.what 为1
	        Message msg = new Message();
	        msg.getData().putString("toastmsg", "线程"+Thread.currentThread().getName()+"开始下载"+startPos+"至"+endPos+"字节的数据.");
	        msg.what = 1;
	        mHandler.sendMessage(msg);
	        
	        byte[] buf = new byte[1024];
	        in = new BufferedInputStream(con.getInputStream());
	        // Each worker opens its own handle and seeks to its start, so the ranges land in place
	        // without coordination; "rwd" writes content to storage on every write.
	        out = new RandomAccessFile(file, "rwd");
	        out.seek(startPos);
	        int size = 0;
	        // Copies 1 KB at a time until the server ends the stream, so the amount written is
	        // whatever the server sends back for the range.
	        while ((size = in.read(buf, 0, buf.length)) != -1) {
	          out.write(buf, 0, size);
	          downloadLength += size;
	        }
	        isCompleted = true;
	        JureLog.so(ISCLASSLOG, "current thread task has finished,all size:" + downloadLength);
	      }

	      catch (IOException e) {
	        e.printStackTrace();
	      } finally {
	        // Each stream is closed in its own try, so a failure closing the input still lets the
	        // output be closed.
	        if (in != null) {
	          try {
	            in.close();
	          } catch (IOException e) {
	            e.printStackTrace();
	          }
	        }
	        if (out != null) {
	          try {
	            out.close();
	          } catch (IOException e) {
	            e.printStackTrace();
	          }
	        }
	      }
	    }

	    public boolean isCompleted() {
	      return isCompleted;
	    }

	    public int getDownloadLength() {
	      return downloadLength;
	    }
	}
	
	class downloadTask extends Thread{
		private String downloadUrl;
		private int threadNum;
		private String filePath;
        /**
         * Bytes per worker: the content length divided by threadNum, rounded up.
         */
        private int blockSize;

		public downloadTask(String downloadUrl, int threadNum, String fileptah) {
			this.downloadUrl = downloadUrl;
			this.threadNum = threadNum;
			this.filePath = fileptah;
		}
        
        public void run() {
        	
        	FileDownloadThread[] threads = new FileDownloadThread[threadNum];
        	
        	URL url;
			try {
				url = new URL(downloadUrl);
				JureLog.so(ISCLASSLOG, "download file from path:"+downloadUrl);
				URLConnection conn = url.openConnection();
		        // getContentLength returns -1 when the length is unknown; then nothing is fetched
		        // and only a log line is written.
		        int fileSize = conn.getContentLength();
		        if(fileSize > 0) {
		        	mProgressbar.setMax(fileSize);
		        	// Example: 1001 bytes over 5 threads gives 1001 % 5 = 1, so the block size is
		        	// 200 + 1 = 201; 1000 bytes gives exactly 200.
		        	this.blockSize = (fileSize % threadNum) == 0 ? fileSize / threadNum
		        	        : fileSize / threadNum + 1;
		        	JureLog.so(ISCLASSLOG, "fileSize:"+fileSize+"  blockSize:"+blockSize);
		        	 File file = new File(filePath);
		        	 // Removes any earlier file so old bytes beyond the new length do not remain;
		        	 // the workers create it again through RandomAccessFile.
		        	 file.delete();
		        	 for (int i = 0; i < threads.length; i++) {
		        		 // IDs start at 1 to match the range formula in FileDownloadThread.run.
		        		 threads[i] = new FileDownloadThread(url, file, blockSize, (i + 1));
		        	     threads[i].setName("Thread:"+i);
		        	     threads[i].start();
		        	     
		        	 }
		        	 boolean isfinished = false;
		        	 int downloadedAllSize = 0;
		        	 // Ends once every worker has completed or died, e.g. after an IOException, so
		        	 // a failed worker does not keep the loop running.
		        	 while (!isfinished){
		        		 isfinished = true;
		        	     downloadedAllSize = 0;
		        	     for (int i = 0; i < threads.length; i++) {
		        	         downloadedAllSize += threads[i].getDownloadLength();
		        	         if (!threads[i].isCompleted() && threads[i].isAlive()) {
		        	            isfinished = false;
		        	         }
		        	         
		        	     }
		        	     //用于在UI线程中传递下载信息 Msg.what 为0
		        	     Message msg = new Message();
		        	     msg.getData().putInt("size", downloadedAllSize);
		        	     msg.what = 0;
		        	     mHandler.sendMessage(msg);
		        	     // The message is sent before sleeping, so the final pass still posts the
		        	     // final total.
		        	     Thread.sleep(1000);
		        	 }
		        	JureLog.so(ISCLASSLOG, " all of downloadSize:"+ downloadedAllSize);
		        } else {
		        	JureLog.so(ISCLASSLOG, "读取文件失败");
		        }
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	       
      
    	}
	}
	
	/** ----------------------- Handler机制 (Handler Mechanism) --------------------- */	
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {		
		@Override
        public void handleMessage(Message msg) {
        	//处理接到的消息
			switch (msg.what) {
			    //Handler机制更新UI线程,用于更新下载进度
                case 0:  
            	   
            	   // "size" is the summed downloadLength of all workers; ProgressBar clamps it to
            	   // its max.
            	   mProgressbar.setProgress(msg.getData().getInt("size"));
            	   float temp = (float) mProgressbar.getProgress()
            	     / (float) mProgressbar.getMax();
            	   // Example: 500 of 1001 gives 0.4995, truncated to 49, so 100 appears only when
            	   // progress equals the max.
            	   int progress =(int) (temp * 100); 
            	   if (progress == 100) {
            		   Toast.makeText(act, "下载完成！", Toast.LENGTH_LONG).show();
            		   JureDownload.this.installAPK();
            	   }
            	   mMessageView.setText("下载进度:" + progress + " %");
            	   
                  break;
                default: 
            	   break;                 
			}
        } 
    };	
}
