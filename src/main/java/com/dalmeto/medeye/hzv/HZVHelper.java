/*
 * Resolves files by name inside the "hzv" subfolder of the configured file directory;
 * getExistingHzvFile returns null unless that path is a regular file.
 */
package com.dalmeto.medeye.hzv;

import com.dalmeto.medeye.TomedoConfig;

import java.io.File;

public class HZVHelper {
	private static final String HZV_SUB_DIR = "/hzv";
	private final String         filePath = TomedoConfig.instance().getTomedoFileDirPath() + HZV_SUB_DIR;
	
	public File getHzvFile(String fileName) {
		return new File(filePath + File.separator + fileName);
	}
	
	public File getExistingHzvFile(String fileName) {
		File result = getHzvFile(fileName);
		return result.isFile() ? result : null;
	}
}
