/*
 * Fills in missing doctor genders by asking an external gender program about each first name.
 * generation loads every Hausarzt, sets a gender only where the stored one is empty or "U", and
 * collects doctors whose gender stays unknown or differs from the program's answer. Both lists are
 * printed at the end instead of being changed.
 */
package com.dalmeto.medeye.dataimport.kbv.aerzteverzeichnis;

import com.dalmeto.medeye.dataaccess.dao.HausarztDAO;
import com.dalmeto.medeye.dataaccess.data.Hausarzt;
import com.dalmeto.medeye.util.generation.Generator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class HausarztGenderUpdater extends Generator {

	/**
	 * Relative path, resolved against the process working directory; the gender program is started
	 * inside it.
	 */
	private static final File GENDER_TEST_DIRECTORY = new File(
		"src/main/resources/com/dalmeto/medeye/dataimport/name2gender");

	private List<Hausarzt> unknownGender = new ArrayList<Hausarzt>();
	private List<Hausarzt> wrongGender = new ArrayList<Hausarzt>();

	@Override
	protected void generation() {
		HausarztDAO dao = new HausarztDAO(getEntityManager());
		List<Hausarzt> hausaerzte = dao.findAll();
		final int total = hausaerzte.size();
		int current = 0;
		int updated = 0;
		for(Hausarzt hausarzt:hausaerzte) {
			LOG.info("Bearbeite Hausarzt {} von {}.", current, total);
			current++;
			final String geschlecht = hausarzt.getGeschlecht();
			final String newGeschlecht = findGeschlecht(hausarzt.getVorname());
			if(newGeschlecht == null) {
				// Unresolvable names are only reported when no gender is stored; a known stored
				// gender is left alone.
				if(geschlecht == null || geschlecht.isEmpty() || "U".equalsIgnoreCase(geschlecht)) {
					unknownGender.add(hausarzt);
				}
			}
			else {
				if(geschlecht == null || geschlecht.isEmpty() || "U".equalsIgnoreCase(geschlecht)) {
					hausarzt.setGeschlecht(newGeschlecht);
					updated++;
				}
				else {
					// A conflicting stored gender is never overwritten, only listed; the
					// comparison is case-sensitive, so stored "m" against "M" is listed too.
					if(!geschlecht.equals(newGeschlecht)) {
						wrongGender.add(hausarzt);
					}
				}
			}
		}
		System.out.println("Für " + updated + " Hausärzte wurde das Geschlecht aktualisiert.");
		System.out.println("\nFolgenden " + unknownGender.size() + " Hausärzten konnte kein Geschlecht zugeordnet werden.");
		printHausaerzte(unknownGender);
		System.out.println("\nFolgende " + wrongGender.size() + " Hausärzte haben scheinbar ein falsches Geschlecht.");
		printHausaerzte(wrongGender);
	}

	private void printHausaerzte(List<Hausarzt> hausaerzte) {
		for(Hausarzt hausarzt: hausaerzte) {
			System.out.println(hausarzt.getIdent().toString() + " : Vorname = '" + hausarzt.getVorname() + "' Nachname = '" + hausarzt.getNachname() + "' Geschlecht = '" + hausarzt.getGeschlecht() + "'");
		}
	}

	private static String findGeschlecht(String vorname) {
	    String result = null;
		if(vorname != null && !vorname.isEmpty()) {
			// These fixed names bypass the external program and return at once.
			if(vorname.equalsIgnoreCase("kai") || vorname.equalsIgnoreCase("kay") || vorname.equalsIgnoreCase("ben")) {
				return "M";
			}
			if(vorname.equalsIgnoreCase("andrea") || vorname.equalsIgnoreCase("lylian")) {
				return "W";
			}
			// Only lowercase accented letters are rewritten, e.g. "Jörg" becomes "Joerg" before
			// being passed as an argument.
			vorname = vorname.replace("ö", "oe");
			vorname = vorname.replace("ü", "ue");
			vorname = vorname.replace("ä", "ae");
			vorname = vorname.replace("é", "e");
			vorname = vorname.replace("è", "e");
			ProcessBuilder pb = new ProcessBuilder("./gender", "-get_gender", vorname);
			pb.directory(GENDER_TEST_DIRECTORY);
			try {
				final Process process = pb.start();
				// The full output is read before waitFor, so the child cannot block on a full
				// output pipe.
				final String output = IOUtils.toString(process.getInputStream());
				System.out.println(output);
				process.waitFor();
				// Any output without these phrases leaves the result null, which the caller treats
				// as unknown.
				if(output.contains("is male") || output.contains("mostly male")) {
					result = "M";
				}
				else if(output.contains("is female") || output.contains("mostly female")) {
					result = "W";
				}
				process.destroy();
			}
			catch(IOException e) {
				throw new RuntimeException(e);
			}
			catch(InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		return result;
	}

	public static void main(String[] args) {
		new HausarztGenderUpdater().execute();
	}
}
