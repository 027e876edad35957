package com.ti.et.education.commproxy.info;

/** Node memory info */
public class NodeMemoryInfo implements INodeMemoryInfo {
	/** Serial id */
	private static final long serialVersionUID = -5950322255269180818L;
	/** Total storage device memory in bytes */
	private long storage;
	/** Available (free) storage device memory in bytes */
	private long storageAvailable;
	/** Total RAM memory in bytes */
	private long ram;
	/** Available (free) RAM memory in bytes */
	private long ramAvailable;

	/**
	 * All values are bytes, default to 0 and are set independently, so nothing ensures that
	 * available is at most the total.
	 */
	@Override
	public long getStorageAvailable() {
		return storageAvailable;
	}

	@Override
	public long getStorage() {
		return storage;
	}

	@Override
	public long getRamAvailable() {
		return ramAvailable;
	}

	@Override
	public long getRam() {
		return ram;
	}

	/** @param storage Total storage device memory in bytes */
	public void setStorage(long storage) {
		this.storage = storage;
	}

	/** @param storageAvailable Available (free) storage device memory in bytes */
	public void setStorageAvailable(long storageAvailable) {
		this.storageAvailable = storageAvailable;
	}

	/** @param ram Total RAM memory in bytes */
	public void setRam(long ram) {
		this.ram = ram;
	}

	/** @param ramAvailable Available (free) RAM memory in bytes */
	public void setRamAvailable(long ramAvailable) {
		this.ramAvailable = ramAvailable;
	}
}
