package com.norvarix.tawdownloader.bean;

/**
 * A download task. Status 1 is running, 2 cancelled by the user, any other value queued.
 */
public class TaskInfo {
	private int taskId;
	private int status;
	private int progress;

	public int getTaskId() {
		return taskId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getProgress() {
		return progress;
	}
}
