package com.fenbetec.tigeranywherepad.common;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file, split over threadNum threads that each fetch one byte range.
 */
public class DownUtil {
	private String path;
	private String targetFile;
	private int threadNum;
	private DownThread[] threads;
	private int fileSize;

	public DownUtil(String path, String targetFile, int threadNum) {
		this.path = path;
		this.targetFile = targetFile;
		this.threadNum = threadNum;
		threads = new DownThread[threadNum];
	}

	/**
	 * Reads the size, sizes the target file and starts the threads; it returns at once.
	 */
	public void download() throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(5000);
		fileSize = conn.getContentLength();
		conn.disconnect();
		RandomAccessFile file = new RandomAccessFile(targetFile, "rw");
		file.setLength(fileSize);
		file.close();
		int partSize = fileSize / threadNum + 1;
		for (int i = 0; i < threadNum; i++) {
			threads[i] = new DownThread(i * partSize, partSize);
			threads[i].start();
		}
	}

	/**
	 * The part done, from 0 to 1. It is 1 once every thread has ended, also when one failed.
	 */
	public double getCompleteRate() {
		int sumSize = 0;
		boolean finished = true;
		for (DownThread thread : threads) {
			sumSize += thread.length;
			finished &= thread.finished;
		}
		return finished ? 1.0 : sumSize * 1.0 / fileSize;
	}

	private class DownThread extends Thread {
		private int startPos;
		private int partSize;
		private volatile int length;
		private volatile boolean finished;

		public DownThread(int startPos, int partSize) {
			this.startPos = startPos;
			this.partSize = partSize;
		}

		@Override
		public void run() {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
				conn.setConnectTimeout(5000);
				conn.setRequestProperty("Range", "bytes=" + startPos + "-" + (startPos + partSize - 1));
				InputStream inStream = conn.getInputStream();
				RandomAccessFile currentPart = new RandomAccessFile(targetFile, "rw");
				currentPart.seek(startPos);
				byte[] buffer = new byte[4096];
				int hasRead;
				while (length < partSize && (hasRead = inStream.read(buffer)) > 0) {
					currentPart.write(buffer, 0, hasRead);
					length += hasRead;
				}
				currentPart.close();
				inStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				finished = true;
			}
		}
	}
}
