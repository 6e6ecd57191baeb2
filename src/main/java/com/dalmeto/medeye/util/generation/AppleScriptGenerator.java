package com.dalmeto.medeye.util.generation;

import com.dalmeto.medeye.dataaccess.data.AppleScript;
import com.dalmeto.medeye.util.FileUtil;

import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.IOUtils;

/**
 * Seeds the AppleScripts the clients run. Each script text is read from the classpath; a row with
 * the same name is updated, so reruns do not duplicate entries.
 */
public class AppleScriptGenerator extends Generator {

	private static final String SCRIPT_DIRECTORY = "com/dalmeto/medeye/dataimport/applescripts/";

	@Override
	protected void generation() {
		createAppleScript("Datei öffnen", "DateiOeffnen");
		createAppleScript("Datei drucken", "DateiDrucken");
	}

	private AppleScript createAppleScript(String name, String filename) {
		URL scriptUrl = FileUtil.getResourceURL(SCRIPT_DIRECTORY + filename + ".applescript");
		if (scriptUrl == null) {
			throw new IllegalArgumentException("AppleScript " + filename + ".applescript nicht gefunden unter " + SCRIPT_DIRECTORY);
		}
		AppleScript appleScript = baseDAO.findByUnique(AppleScript.class, "name", name);
		if (appleScript == null) {
			appleScript = new AppleScript();
			appleScript.setName(name);
			persist(appleScript);
		}
		try {
			appleScript.setScript(IOUtils.toString(scriptUrl, "UTF-8"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return appleScript;
	}
}
