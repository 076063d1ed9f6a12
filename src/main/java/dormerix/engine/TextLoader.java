/*
 * Reads a tab-separated text table in which each line holds an id followed by one column per
 * language.
 */
package dormerix.engine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class TextLoader {
	private final HashMap<String, String[]> table = new HashMap<>();

	public static TextLoader load(String path, int languageId) {
		TextLoader texts = new TextLoader();
		try (BufferedReader in = new BufferedReader(
				new InputStreamReader(TextLoader.class.getResourceAsStream(path), StandardCharsets.UTF_8))) {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				String[] fields = line.split("\t");
				// Only slot 0 and slot languageId receive text, and other slots stay null; for a
				// line "ID\tA\tB" with languageId 1, slot 0 is A and slot 1 is B.
				String[] text = new String[fields.length - 1];
				text[0] = fields[1];
				text[languageId] = fields[1 + languageId];
				texts.table.put(fields[0], text);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(path, e);
		}
		return texts;
	}

	public final String getText(int language, String id) {
		// An id with no line in the file has no entry, so this lookup throws.
		return table.get(id)[language];
	}
}
