/*
 * Provides a deprecated ChangeTransaction base for Create changes, with helpers that swap
 * placeholder ident values in a JSON string for assigned ones by plain text replacement.
 */
package com.dalmeto.medeye.rest.revision;

import com.dalmeto.medeye.dataaccess.revision.Create;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@Deprecated
public abstract class CreateTransaction extends ChangeTransaction<Create> {

	/**
	 * Ersetzt im JSON-String jeden Wert eines ident-Felds, der als Schlüssel in der idMap vorkommt, durch den
	 * zugeordneten Wert. Jeder Schlüssel muss genau einmal vorkommen.
	 */
	protected static String replaceNegativeIds(String jsonString, Map<Long, Long> idMap) {
		String result = jsonString;

		String idField = new StringBuilder(34).append("ident").append('"').append(':').toString();

		// A key only matches when a comma or closing brace follows it directly, so key -5 does not
		// hit "ident":-50, and whitespace after the colon is not matched.
		char[] finishers = { ',', '}' };

		for(Map.Entry<Long, Long> entry : idMap.entrySet()) {
			String replaceBase = idField + entry.getKey().toString();
			String withBase = idField + entry.getValue().toString();

			int matches = 0;

			for(char c : finishers) {
				String replace = replaceBase.concat(String.valueOf(c));
				matches += StringUtils.countMatches(result, replace);

				// The count adds up over both finishers and must total exactly one, e.g. {-3=17}
				// turns {"ident":-3,"a":1} into {"ident":17,"a":1}; zero or two occurrences throw.
				if(matches > 1) {
					throw new IllegalArgumentException("Unable to replace negative IDs. Too many occurences of '"
							+ replaceBase + "' in JSON string '" + jsonString);
				} else if(matches == 1) {
					String with = withBase + String.valueOf(c);
					result = StringUtils.replace(result, replace, with);
				}
			}

			if(matches == 0) {
				throw new IllegalArgumentException("Unable to replace negative IDs. No occurences of '" + replaceBase
						+ "' in JSON string '" + jsonString);
			}
		}

		return result;
	}

	public static String replaceNegativeIds(String jsonString, Long oldId, Long newId) {

		Map<Long, Long> idMap = new HashMap<Long, Long>(1);
		idMap.put(oldId, newId);

		return replaceNegativeIds(jsonString, idMap);
	}
}
