package com.ti.et.education.commproxy.info;

import java.io.Serializable;

/** Node memory info */
public interface INodeMemoryInfo extends Serializable {
	/** @return Available (free) storage device memory in bytes */
	public long getStorageAvailable();

	/** @return Total storage device memory in bytes */
	public long getStorage();

	/** @return Available (free) RAM memory in bytes */
	public long getRamAvailable();

	/** @return Total RAM memory in bytes */
	public long getRam();
}
