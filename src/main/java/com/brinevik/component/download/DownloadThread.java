/*
 * Downloads one byte range of a remote file into a target file on its own thread. The caller
 * passes a RandomAccessFile already seeked to startPosition, and run() sends a Range request from
 * the current startPosition. Each block read is written at the file pointer and startPosition
 * advances by the same count, so both mark the next byte to fetch. Stream ends and exceptions draw
 * on one retry budget, tryindex, which only run() resets. A coordinator polls isFinish(),
 * isGetException(), getSurplusSize() and getCurrentLength(), and stops the thread with exit().
 */
package com.brinevik.component.download;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brinevik.component.download.Utils.FlushedInputStream;
import com.brinevik.core.AppModel;
import com.brinevik.core.log.PrintLog;
import com.brinevik.core.utils.DateUtils;
import com.brinevik.core.utils.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * 单个下载线程
 */
public class DownloadThread extends Thread
{

	private static final String TAG = "DownloadThread";

	/** 最大尝试次数 */
	private static final int MAX_TRY_COUNT = 3;

	private int threadId;
	// 当前尝试次数
	private int tryindex = 0;

	private String downloadUrl;
	private RandomAccessFile saveFile;
	/**
	 * Volatile because the coordinator reads it while this thread advances it; endPosition is
	 * fixed once constructed.
	 */
	private volatile long startPosition;
	private long endPosition;
	/**
	 * Set when the retries are used up; FileDownloader turns it into a failure of the whole
	 * download.
	 */
	private volatile boolean isGetException = false;

	// 是否使用post方式
	private boolean isPostMethod;

	// 是否已退出下载
	private volatile boolean isExit = false;

	public DownloadThread(String path, RandomAccessFile saveFile, long startPosition, long endPosition, int threadId, boolean isPostMethod)
	{
		this.downloadUrl = path;
		this.saveFile = saveFile;
		this.startPosition = startPosition;
		this.endPosition = endPosition;
		this.threadId = threadId;
		this.isPostMethod = isPostMethod;
	}

	@Override
	public void run()
	{
		// Resetting here gives each run() a fresh budget of MAX_TRY_COUNT retries; a thread that
		// exit() reached before it started does nothing.
		tryindex = 0;
		isGetException = false;
		if (!isExit)
			doDownload2();
	}

	/**
	 * Same loop as doDownload2, but it reads through a FlushedInputStream sized to the block
	 * buffer and closes every stream and the target file in finally.
	 */
	private void doDownload()
	{
		PrintLog.e(TAG, "thread start:" + threadId);

		InputStream inputStream = null;
		BufferedInputStream bufferedInputStream = null;
		FlushedInputStream flushedInputStream = null;
		HashMap<String, String> headerInfo = getHeaderInfo();
		try
		{
			HttpURLConnection httpUrlConnection = getHttpEntityFromRemoteServer(downloadUrl, headerInfo);
			inputStream = httpUrlConnection.getInputStream();

			int downLoadBuffer = getDownLoadBuffer();
			byte[] buffer = new byte[downLoadBuffer];
			
			int offset = 0;
			bufferedInputStream = new BufferedInputStream(inputStream,downLoadBuffer);
			flushedInputStream = new FlushedInputStream(bufferedInputStream);

			while (startPosition < endPosition && !isExit)
			{
				offset = flushedInputStream.read(buffer, 0, downLoadBuffer);
				if (offset == -1)
				{
					// 流尝试次数超过指定值则停止流操作，防止下载地址不可用造成死循环
					if (tryindex >= MAX_TRY_COUNT)
					{
						isGetException = true;
						break;
					}
					tryindex++;
					Thread.sleep(10);
					continue;
				}

				//save the offset bytes
				saveFile.write(buffer, 0, offset);
				startPosition = startPosition + offset;
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();

			writeFile("download_error.txt", DateUtils.getNowDateToStrLong()+"=="+ tryindex+"=="+"\r\n"+ Log.getStackTraceString(e) + "\r\n" + downloadUrl + "\r\n\r\n\r\n");
			if (tryindex >= MAX_TRY_COUNT)
			{
				isGetException = true;
				try
				{
					saveFile.close();
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
			}
			else
			{
				tryindex++;
				try
				{
					Thread.sleep(500);// 等待500毫秒
				}
				catch (InterruptedException e1)
				{
					e1.printStackTrace();
				}
				doDownload();
			}
		}
		finally
		{
			if (flushedInputStream != null)
			{
				try
				{
					flushedInputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			
			try
			{
				if (bufferedInputStream != null)
				{
					bufferedInputStream.close();
				}
				if (inputStream != null)
				{
					inputStream.close();
				}
				saveFile.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 下载新接口
	 */
	private void doDownload2()
	{
		// Reads blocks of up to getDownLoadBuffer() bytes and writes them at the file pointer
		// until startPosition reaches endPosition or exit() is called.
		PrintLog.e(TAG, "thread start:" + threadId);

		InputStream inputStream = null;
		BufferedInputStream bufferedInputStream = null;
		HashMap<String, String> headerInfo = getHeaderInfo();
		try
		{
			// A null connection from the helper makes getInputStream throw NullPointerException,
			// which takes the retry path below.
			HttpURLConnection httpUrlConnection = getHttpEntityFromRemoteServer(downloadUrl, headerInfo);
			inputStream = httpUrlConnection.getInputStream();
			bufferedInputStream = new BufferedInputStream(inputStream);

			int downLoadBuffer = getDownLoadBuffer();
			byte[] buffer = new byte[downLoadBuffer];
			
			int offset = 0;

			while (startPosition < endPosition && !isExit)
			{
				offset = bufferedInputStream.read(buffer, 0,downLoadBuffer);

				// -1 means the stream ended before endPosition. With MAX_TRY_COUNT 3 and no
				// earlier retries, three 10 ms waits pass, and the fourth -1 sets isGetException.
				if (offset == -1)
				{
					// 流尝试次数超过指定值则停止流操作，防止下载地址不可用造成死循环
					if (tryindex >= MAX_TRY_COUNT)
					{
						isGetException = true;
						break;
					}
					tryindex++;
					Thread.sleep(10);
					continue;
				}

				//save the offset bytes
				saveFile.write(buffer, 0, offset);
				// The file pointer moved by the same offset, so startPosition and the pointer stay
				// aligned for a later retry.
				startPosition = startPosition + offset;
			}

			if (bufferedInputStream != null)
			{
				bufferedInputStream.close();
			}
			// The target file is closed only here or once the retries run out, so a retry keeps
			// writing through the same open handle at its current pointer.
			saveFile.close();

		}
		catch (Exception e)
		{
			e.printStackTrace();

			// Appends the time, retry count, stack trace and URL to download_error.txt before
			// deciding whether to retry.
			writeFile("download_error.txt", DateUtils.getNowDateToStrLong()+"=="+ tryindex+"=="+"\r\n"+ Log.getStackTraceString(e) + "\r\n" + downloadUrl + "\r\n\r\n\r\n");
			if (bufferedInputStream != null)
			{
				try
				{
					bufferedInputStream.close();
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
			}
			// tryindex also counts -1 reads, so earlier stream ends shrink the retries left for
			// exceptions.
			if (tryindex >= MAX_TRY_COUNT)
			{
				isGetException = true;
				try
				{
					saveFile.close();
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
			}
			else
			{
				tryindex++;
				try
				{
					Thread.sleep(500);// 等待500毫秒
				}
				catch (InterruptedException e1)
				{
					e1.printStackTrace();
				}
				// The nested call rebuilds the Range header from the advanced startPosition, so
				// only the remaining bytes are requested. Each retry raises tryindex, so nesting
				// goes at most MAX_TRY_COUNT deep.
				doDownload2();
			}
		}
	}

	/**
	 * 得到地址的输入流
	 * 
	 * @param urlstr
	 * @param headerInfo 
	 * @return 连接失败时返回null
	 */
	private HttpURLConnection getHttpEntityFromRemoteServer(String urlstr,HashMap<String,String> headerInfo)
	{
		// Applies every header to a fresh connection before connect(); any exception is printed
		// and becomes a null return.
		HttpURLConnection response = null;
		try
		{
			response = HttpManager.createConnection(urlstr, isPostMethod);
			if(headerInfo !=null)
			{
				for (String key : headerInfo.keySet())
				{
					response.setRequestProperty(key, headerInfo.get(key));
				}
			}
			response.connect();
			return response;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 下载请求头参数
	 * 
	 * @return
	 */
	private HashMap<String, String> getHeaderInfo()
	{
		HashMap<String, String> headerInfo = new HashMap<String, String>();
		// Range ends are inclusive in HTTP, so startPosition 0 and endPosition 1000 ask for bytes
		// 0 through 1000. The header is built from the current startPosition, so a retry resumes.
		headerInfo.put("Range", "bytes=" + startPosition + "-" + endPosition);
		headerInfo.put("Accept", "image/gif,image/x-xbitmap,image/jpeg,image/pjpeg,application/x-shockwave-flash,application/vnd.ms-excel,application/vnd.ms-powerpoint,application/msword,*/*");
		headerInfo.put("Connection", "Keep-Alive");
		return headerInfo;
	}

	/**
	 * 获取下载时的缓冲区大小
	 * 
	 * @return
	 */
	private int getDownLoadBuffer()
	{
		// Type 1 from NetworkUtils gets 32 KB without asking TelephonyManager; any other value
		// switches on the telephony network type.
		int netType = NetworkUtils.getNetworkType();
		int buffer = 0;
		if (netType == 1)
		{
			buffer = 32768;
		}
		else
		{
			TelephonyManager tm = (TelephonyManager) AppModel.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
			int networkType = tm.getNetworkType();
			PrintLog.e(TAG, "网络类型=" + networkType);
			switch (networkType)
			{
				// 3G 16k
				case TelephonyManager.NETWORK_TYPE_UMTS:
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
				case TelephonyManager.NETWORK_TYPE_HSDPA:
				case TelephonyManager.NETWORK_TYPE_HSUPA:
				case TelephonyManager.NETWORK_TYPE_HSPA:
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					buffer = 16384;
					break;
				// 32k
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
				case TelephonyManager.NETWORK_TYPE_LTE:
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					buffer = 32768;
					break;
				default:
					// 其他及未知 8k
					buffer = 8192;
					break;
			}
		}
		return buffer;
	}

	/**
	 * Does nothing unless storage reports MEDIA_MOUNTED. It writes fileName at the external
	 * storage root and seeks to the current length, so each call appends; getBytes uses the
	 * platform default charset.
	 */
	public void writeFile(String fileName, String value)
	{
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED))
		{
			return;
		}
		RandomAccessFile randomFile = null;
		File sdDir = null; // SDCard目录
		boolean sdCardExist = sdStatus.equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist)
		{
			sdDir = Environment.getExternalStorageDirectory();// 获取目录
		}
		try
		{
			// 打开文件
			File cacheFile = new File(sdDir.getCanonicalPath() + "/" + fileName);
			randomFile = new RandomAccessFile(cacheFile, "rw");
			randomFile.seek(cacheFile.length());
			// 文件指针已移到文件末尾，追加写入
			randomFile.write(value.getBytes());
			randomFile.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			try
			{
				if (randomFile != null)
					randomFile.close();
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
		}
	}

	/**
	 * 结束当前线程
	 */
	public void exit()
	{
		// Only a flag: the loop sees it at its next check, so a read already blocked must return
		// or time out first.
		this.isExit = true;
	}
	
	/**
	 * 是否下载结束
	 */
	public boolean isFinish(){
		// True once startPosition reaches or passes endPosition.
		return startPosition>=endPosition;
	}
	
	/**
	 * 是否抛出异常
	 */
	public boolean isGetException(){
		return isGetException;
	}
	
	/**
	 * 未下载完成的长度
	 * @return
	 */
	public long getSurplusSize(){
		// Bytes still owed in this range; FileDownloader sums these to derive progress.
		return endPosition-startPosition;
	}
	
	public long getCurrentLength()
	{
		// Absolute offset of the next byte to fetch, which FileDownloader stores for resuming.
		return startPosition;
	}
}
