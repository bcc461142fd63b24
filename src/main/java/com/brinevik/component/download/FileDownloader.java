/*
 * Coordinates one multi-threaded download. run() first makes sure the total size is known. It then
 * splits [0, fileLength) into threadNum contiguous ranges, starts a DownloadThread for each
 * unfinished range, and polls until all finish, one fails or exit() is called. When no size was
 * supplied, it probes the server with a two-byte Range request, following redirects and reading
 * the total from Content-Range. The downThreads map, keyed by thread index and holding each
 * range's next absolute offset, is both the resume input from setThreadPos and the state passed to
 * the status listener.
 */
package com.brinevik.component.download;

import android.text.TextUtils;

import com.brinevik.component.download.Utils.DownloadConstant.DownloadType;
import com.brinevik.component.download.iface.IDownloadInfoChangeListenner;
import com.brinevik.component.download.iface.IFileInfoChangeListenner;
import com.brinevik.core.log.PrintLog;
import com.brinevik.core.thread.ExecutorServiceHelp;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * 文件下载管理，主要是初始化下载信息 下载任务 多线程下载对象 文件信息回调等操作
 */
public class FileDownloader extends Thread
{
	private static final String TAG = "FileDownloader";

	/** 2M大小 */
	public static final long PACKAGE_2M = 2 * 1024 * 1024;
	
	/** 每个线程下载的长度 */
	public long THREAD_ADJUST_LENGTH = 512 * 1024;
	
	/** 是否是下载apk */
	private boolean isApk = false;
	// 下载id
	private String downloadId;
	// 网络下载路径
	private String downloadUrl;
	// 下载到本地的路径
	private String savePath;
	// 下载状态  
	private int downloadStatus = DownloadType.WAIT;
	// 重定向次数，避免重定向造成死循环
	private int redirectCount = 0;

	protected static final int MAX_REDIRECT_COUNT = 3;
	// 下载线程个数
	private int threadNum = 4;
	/**
	 * One entry per index; entries whose range is already complete keep a null downloadThread.
	 */
	private FileThreadInfo[] fileThreadInfos;
	// 是否结束
	private volatile boolean isExit = false;
	// 文件大小
	private long fileLength;
	// 文件下载的进度
	private int progress = 0;
	// 当前已经下载的长度
	private long currentDownLength;

	// 文件下载信息回调
	private IDownloadInfoChangeListenner mDownloadInfoChangeListenner;
	// 文件大小的回调
	private IFileInfoChangeListenner mFileInfoChangeListenner;

	/** 每个线程中断的位置 */
	private HashMap<Integer, Long> downThreads;

	public FileDownloader(String id, String downloadUrl, String savePath,
			boolean isApk)
	{
		this.downloadId = id;
		PrintLog.e(TAG, "下载唯一标识downloadId=" + id);
		this.downloadUrl = downloadUrl;
		this.savePath = savePath;
		this.isApk = isApk;
	}

	public FileDownloader setFileLength(long fileLength)
	{
		this.fileLength = fileLength;
		return this;
	}

	/**
	 * Positions come from an earlier run's downThreads; they only line up when fileLength and
	 * threadNum produce the same split.
	 */
	public FileDownloader setThreadPos(HashMap<Integer, Long> downThreads)
	{
		this.downThreads = downThreads;
		return this;
	}

	/**
	 * 返回每个线程下载的位置
	 * 
	 * @return
	 */
	public HashMap<Integer, Long> getDownThreads()
	{
		return downThreads;
	}

	public FileDownloader setDownloadInfoChangeListenner(
			IDownloadInfoChangeListenner listenner)
	{
		this.mDownloadInfoChangeListenner = listenner;
		return this;
	}

	public FileDownloader setFileInfoChangeListenner(
			IFileInfoChangeListenner fileListenner)
	{
		this.mFileInfoChangeListenner = fileListenner;
		return this;
	}

	@Override
	public void run()
	{
		PrintLog.e(TAG, "保存路径savePath=" + savePath);
		// Reset per run so a restarted downloader gets a fresh redirect budget.
		redirectCount = 0;
		try
		{
			if (checkFileLength())// 检验文件长度是否大于0
			{
				setThreadAdjustLength(fileLength);
				prepare2DownLoad();
				startDownload();
			}
			else
			{
				setDownloadStatus(DownloadType.ERROR);
				setErrorStatus(DownloadType.ERROR_FILE_SIZE);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A failed thread or any other exception ends here: every started thread is told to
			// exit, then ERROR and ERROR_DOWNLOAD are passed to the status setters.
			if (fileThreadInfos != null)
			{
				for (FileThreadInfo i : fileThreadInfos)
				{
					if (i != null)
					{
						if (i.downloadThread != null)
						{
							i.downloadThread.exit();
						}
					}
				}
			}
			setDownloadStatus(DownloadType.ERROR);
			setErrorStatus(DownloadType.ERROR_DOWNLOAD);
		}
	}
	
	/**
	 * 调整每个线程下载的大小
	 * @param length	文件大小
	 */
	private void setThreadAdjustLength(long length){
		// Up to 2 MB the size is divided rounding up: 10 bytes over 4 threads gives 3 and ranges
		// 0-3, 3-6, 6-9, 9-10. Above 2 MB the quotient rounds down and the last range, which ends
		// at fileLength, takes the remainder: 5,000,001 bytes gives 1,250,000 per thread and a
		// last range of 1,250,001.
		THREAD_ADJUST_LENGTH = length<=PACKAGE_2M?(length%threadNum==0?length/threadNum:(length/threadNum+1)):(int)(length/threadNum);
	}

	/**
	 * 预先设置每个线程下载信息
	 * 
	 * @throws IOException
	 */
	private void prepare2DownLoad() throws IOException
	{
		// 创建每个线程的下载信息实例
		fileThreadInfos = new FileThreadInfo[threadNum];
		// A null map means a fresh start, so every range begins at i * THREAD_ADJUST_LENGTH.
		if (downThreads == null)
			downThreads = new HashMap<Integer, Long>();
		for (int i = 0; i < threadNum; i++)
		{
			FileThreadInfo info = new FileThreadInfo();
			info.threadId = i;
			// 开始位置
			info.startPosition = downThreads.get(i) == null ? (i * THREAD_ADJUST_LENGTH) : downThreads.get(i);
			// 结束位置
			info.endPosition = (i != threadNum - 1 ? ((i + 1) * THREAD_ADJUST_LENGTH) : fileLength);
			// 该线程是否需要下载
			if (info.IsNeedDown())
			{
				// Each thread gets its own handle on the same file, pre-sized to fileLength and
				// seeked to its start. Threads write disjoint regions without sharing a file
				// pointer, and each DownloadThread closes its own handle.
				RandomAccessFile saveFile = new RandomAccessFile(savePath,
						"rw");
				if (fileLength > 0)// 避免特殊情况下fileLength<0时抛异常
					saveFile.setLength(fileLength);// 调整将来下载的文件的大小
				saveFile.seek(info.startPosition);
				PrintLog.e(
						TAG,
						"第" + i + "线程：起始点startPosition="
								+ info.startPosition + ";结束点endPosition="
								+ info.endPosition + ";THREAD_ADJUST_LENGTH="
								+ THREAD_ADJUST_LENGTH);
				// isApk is passed as the thread's POST switch.
				DownloadThread thread = new DownloadThread(downloadUrl,
						saveFile, info.startPosition, info.endPosition,
						info.threadId, isApk);
				info.downloadThread = thread;
			}
			// Stored even without a thread so the poll loop can index every slot.
			fileThreadInfos[i] = info;
		}
	}

	/**
	 * 开始下载
	 * 
	 * @throws Exception
	 */
	private void startDownload() throws Exception
	{
		int threadLength = fileThreadInfos != null ? fileThreadInfos.length : 0;
		boolean isFinish = false;
		for (int t = 0; t < threadLength; t++)
		{
			FileThreadInfo threadInfo = fileThreadInfos[t];
			if (threadInfo != null)
			{
				if (threadInfo.downloadThread != null)
				{
					// Threads are started before the status changes to DOWNLOADING, so the poll loop below
					// sees every running thread.
					ExecutorServiceHelp.executeBackground(threadInfo.downloadThread);
				}
			}
		}
		setDownloadStatus(DownloadType.DOWNLOADING);
		PrintLog.e(TAG, "Downloadworking threadLength=" + threadLength);
		// 下载中
		while (!isFinish && !isExit)
		{
			// Each pass assumes completion until some thread still owes bytes; slots without a
			// thread are skipped and count as done.
			isFinish = true;
			long surplusSize = 0;
			for (int i = 0; i < threadLength; i++)
			{
				DownloadThread downloadThread = fileThreadInfos[i].downloadThread;
				if (downloadThread != null)
				{
					if (downloadThread.isGetException())
					{
						// Checked before completion, so one exhausted thread aborts the whole
						// download through run()'s catch.
						throw new Exception("get excepetion");
					}
					if (!downloadThread.isFinish())
					{
						surplusSize = surplusSize + downloadThread.getSurplusSize();
						isFinish = false;
					}
					else
					{
						PrintLog.e(TAG, "第" + i + "个线程下载完成");
					}
					// Records the live offset on every pass, so the listener receives current
					// positions on pause, error or exit.
					downThreads.put(i, downloadThread.getCurrentLength());
				}
			}
			// Done bytes are derived from what is left: fileLength 1000 with 250 bytes owed gives
			// 750 and progress 75.
			setCurrentDownLength(fileLength - surplusSize);
			notifyProgressChange();
			// 进度大于98时，循环时间设置短些
			Thread.sleep(progress < 98 ? 500 : 250);
		}
		PrintLog.e(TAG, "Downloadwork end...");
		// After exit(), the outcome is COMPLETE only if the last poll counted every byte;
		// otherwise it is PAUSE.
		if (isDownloadComplete())
		{
			if (isExit)
				setDownloadStatusFromExit(DownloadType.COMPLETE);
			else
				setDownloadStatus(DownloadType.COMPLETE);
		}
		else
		{
			if (isExit)// 用户手动暂停
				setDownloadStatusFromExit(DownloadType.PAUSE);
			else
				setDownloadStatus(DownloadType.PAUSE);
		}
		// Child threads are stopped only after a user exit; on completion their loops have already
		// ended.
		if (isExit)
		{
			for (int i = 0; i < fileThreadInfos.length; i++)
			{
				DownloadThread downloadThread = fileThreadInfos[i].downloadThread;
				if (downloadThread != null)
					downloadThread.exit();
			}
		}
	}

	/**
	 * 设置初始状态下真实长度
	 */
	private void setFileRealInfo()
	{
		// 为了减小流量，建立连接并不真实下载内容
		HashMap<String, String> headerInfo = new HashMap<String, String>();
		headerInfo.put("Range", "bytes=0-1");
		headerInfo.put("Accept", "image/gif,image/x-xbitmap,image/jpeg,image/pjpeg,application/x-shockwave-flash,application/vnd.ms-excel,application/vnd.ms-powerpoint,application/msword,*/*");
		// isApk again selects POST.
		HttpURLConnection connection = getResponseFromRemoteServer(downloadUrl, headerInfo, isApk);
		long length = 0;
		if (connection != null)
		{
			try
			{
				// 处理301、302重定向
				int responseCode = connection
						.getResponseCode();
				// Any 3xx response follows Location. The limit is checked before the increment, so
				// redirects are followed while redirectCount is 0 through 3, and a fifth 3xx
				// response fails with ERROR_REDIRECT.
				if (responseCode / 100 == 3)
				{
					String redirectUrl = connection
							.getHeaderField("Location");
					PrintLog.e("Location", redirectUrl);
					if (redirectCount > MAX_REDIRECT_COUNT
							|| TextUtils.isEmpty(redirectUrl))
					{
						// 超过重定向次数，认为下载失败
						setDownloadStatus(DownloadType.ERROR);
						setErrorStatus(DownloadType.ERROR_REDIRECT);
						return;
					}
					redirectCount++;
					downloadUrl = redirectUrl;
					setFileRealInfo();// 重定向，递归调用
					// The nested call handles the new URL; this connection is still disconnected
					// in finally.
					return;
				}
				if (!isApk && redirectCount>0)// 自己拼接下载地址，将下载文件名改为真实文件名
				{
					savePath = savePath.substring(0, savePath.lastIndexOf("/") + 1) + getFileName();
				}
				String lengthStr = connection
						.getHeaderField("content-range");
				PrintLog.e(TAG, "content-range value=" + lengthStr);
				if (!TextUtils.isEmpty(lengthStr))
				{
					// Takes the total after the slash, so bytes 0-1/5242880 gives 5242880. A
					// non-numeric total or an absent header leaves fileLength unchanged, so
					// checkFileLength returns false and run() reports ERROR_FILE_SIZE.
					length = Long.parseLong(lengthStr.substring(lengthStr
							.indexOf("/") + 1));
					setFileRealLength(length, savePath);
					PrintLog.e(TAG, "length:" + length + ";savePath:" + savePath);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				connection.disconnect();
			}
		}
	}

	/***
	 * 处理文件实际大小和预先读取不一致的情况
	 * 
	 * @param length
	 * @param savePath
	 */
	private void setFileRealLength(long length, String savePath)
	{
		// The listener hears of a size only when it differs from fileLength, before the field
		// changes, together with the possibly renamed savePath.
		if (fileLength == length)
		{
			return;
		}

		if (mFileInfoChangeListenner != null)
		{
			mFileInfoChangeListenner.onFileSizeChange(downloadId, length,
					savePath);
		}

		fileLength = length;
	}

	/**
	 * 计算文件大小是否大于0 拆分线程
	 * 
	 * @return
	 */
	private boolean checkFileLength()
	{
		PrintLog.e(TAG, "初始文件大小FileLength=" + fileLength);
		PrintLog.e(TAG, "初始文件保存路径savePath=" + savePath);
		// 从服务器获取文件长度
		if (fileLength <= 0)// 单独处理开始下载前fileLength小于0的情况
			setFileRealInfo();
		PrintLog.e(TAG, "实际文件大小FileLength=" + fileLength);
		return fileLength > 0;
	}

	private void setDownloadStatus(int status)
	{
		// Repeated statuses are dropped. The listener is called before the field changes and
		// receives the live downThreads map, which is still null if no positions were set and
		// prepare2DownLoad has not run.
		if (status != downloadStatus)
		{
			if (mDownloadInfoChangeListenner != null)
			{
				mDownloadInfoChangeListenner.onStatusChange(downloadId, status,
						downThreads);
			}
			this.downloadStatus = status;
		}
	}
	
	/**
	 * 设置失败状态，需要将线程位置最新状态存储的情况
	 * @param status
	 */
	private void setErrorStatus(int status){
		// Shares downloadStatus with the other setters, so it compares against whichever status
		// was set last.
		if (status != downloadStatus)
		{
			if (mDownloadInfoChangeListenner != null)
			{
				mDownloadInfoChangeListenner.onStatusChange(downloadId, status,
						downThreads);
			}
			this.downloadStatus = status;
		}
	}
	
	/**
	 * 设置退出状态，需要将线程位置最新状态存储的情况
	 * @param status
	 */
	private void setDownloadStatusFromExit(int status){
		if (status != downloadStatus)
		{
			if (mDownloadInfoChangeListenner != null)
			{
				mDownloadInfoChangeListenner.onStatusChange(downloadId, status,
						downThreads);
			}
			this.downloadStatus = status;
		}
	}

	private String getFileName()
	{
		// The local name is the id glued to the last URL segment without its query: id 7 and a URL
		// ending in /app.zip?v=2 give 7app.zip.
		String fileName = downloadId
				+ downloadUrl
						.substring(downloadUrl.lastIndexOf("/") + 1);
		if (fileName.contains("?"))
		{
			fileName = fileName.substring(0, fileName.indexOf("?"));
		}
		return fileName;
	}

	/**
	 * 连接远程地址，获取HttpURLConnection
	 * 
	 * @param urlstr
	 * @param headerInfo
	 * @param isPost
	 * @return 连接失败时返回null
	 */
	private HttpURLConnection getResponseFromRemoteServer(String urlstr,
			HashMap<String, String> headerInfo, boolean isPost)
	{
		// Headers are set before connect(); failures print and return null, which setFileRealInfo
		// leaves as an unknown size.
		HttpURLConnection response = null;
		try
		{
			response = HttpManager.createConnection(urlstr, isPost);
			if (headerInfo != null)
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

	public long getCurrentDownLength()
	{
		return currentDownLength;
	}

	private void setCurrentDownLength(long length)
	{
		this.currentDownLength = length;
	}

	private void notifyProgressChange()
	{
		// Integer percent; fileLength is positive here because run() only polls after
		// checkFileLength succeeds.
		progress = (int) (currentDownLength * 100 / fileLength);
		if (mDownloadInfoChangeListenner != null)
		{
			mDownloadInfoChangeListenner.onProgressChange(downloadId, progress);
		}
	}

	/**
	 * Requires a positive size, so an unknown length never counts as complete.
	 */
	private boolean isDownloadComplete()
	{
		// 下载完成
		return currentDownLength >= fileLength && fileLength > 0;
	}

	/**
	 * 退出下载 多线程
	 */
	public void exit()
	{
		// Only raises the flag; startDownload notices it on its next pass and then stops the child
		// threads.
		isExit = true;
	}

	/**
	 * Per-range plan built by prepare2DownLoad: the bounds plus the thread that serves them, if
	 * any.
	 */
	private static final class FileThreadInfo
	{
		/** 该线程的标识 */
		public int threadId;
		/** 开始下载的位置 */
		public long startPosition;
		/** 结束下载的位置 */
		public long endPosition;
		/** 该线程的下载实例 */
		public DownloadThread downloadThread;

		/**
		 * 是否需要下载 即开始下载位置是否小于结束下载位置 重新下载时，刚好开始位置等于结束位置
		 * 
		 * @return
		 */
		public boolean IsNeedDown()
		{
			// False for a range a resume has already finished, so no thread or file handle is
			// created for it.
			return startPosition < endPosition;
		}
	}

}
