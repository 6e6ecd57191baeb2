/*
 * Handles files that the directory watcher reports as added or modified. Each file is moved into
 * the target directory under a time-stamped name and decrypted when the name ends in xkm. The
 * result is checked with LDTCheck, and a file whose check code is at most 2 goes to
 * LDTModul.handleFile; higher codes are only logged.
 */
package com.dalmeto.medeye.ldt;

import com.dalmeto.kbvmodule.xkm.XKMRunner;
import com.dalmeto.kbvmodule.xpm.ldt.LDTCheck;
import com.dalmeto.medeye.util.DirWatcher;

import java.io.File;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LDTDirWatcher extends DirWatcher {
	private static final Logger LOG = LoggerFactory.getLogger(LDTDirWatcher.class);
	private final LDTModul ldtModul;
	private final String targetPath;

	public LDTDirWatcher(LDTModul ldtModul, String sourcePath, String targetPath) {
		super(sourcePath, LDTConstants.LDT_SUFFIX, "XKM");
		this.ldtModul = ldtModul;
		this.targetPath = targetPath;
	}

	@Override
	protected void onChange(File file, Action action) {
		if (action.equals(Action.ADD) || action.equals(Action.MODIFY)) { // process action

			LOG.debug("Processing file {}", file.getName());

			//Die zu verarbeitenden Dateien direkt in das Zielverzeichnis verschieben.
			StringBuilder targetFileName = new StringBuilder(targetPath);
			if (!targetPath.endsWith("/")) {
				targetFileName.append("/");
			}
			// With targetPath "archiv", time 1000 and file "A.ldt", the new name is
			// "archiv/1000_A.ldt"; LDTModul takes the charset from the character after the first
			// underscore, which is then the first letter of the original name.
			targetFileName.append(String.valueOf(new Date().getTime())).append("_").append(file.getName());

			File targetFile = new File(targetFileName.toString());

			// If the move fails, the exception stops this call before decryption or checking, and
			// the file stays where it was.
			if (!file.renameTo(targetFile)) {
				throw new RuntimeException("Unable to move LDT File from '" + file.getAbsolutePath() + "' to '"
						+ targetFile.getAbsolutePath() + "'.");
			}

			//Auf xkm-Endung pruefen
			if (targetFile.getName().toLowerCase().endsWith("XKM".toLowerCase())) {
				//Datei entschlusseln
				targetFile = XKMRunner.decryptFile(targetFile.getAbsolutePath());
			}

			//Datei auf Gueltigkeit pruefen
			int checkRetVal = LDTCheck.checkFile(targetFile.getAbsolutePath());
			if (checkRetVal <= 2) {
				ldtModul.handleFile(targetFile);
			} else {
				LOG.info("[E] Error checking ldt-file. Error-Code: " + checkRetVal);
			}

		}
	}
}
