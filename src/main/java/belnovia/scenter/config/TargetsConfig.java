/*
 * Parses a targets text into Entry objects and keeps the raw text for toString. load skips blank
 * and # lines, checks every other trimmed line as a namespace:path block id, and replaces the
 * entries and the text only after the whole input has passed.
 */
package belnovia.scenter.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class TargetsConfig
{
	private List<Entry> entries = new ArrayList<> ();
	private String text = "";
	
	public void load (Reader reader) throws IOException
	{
		List<Entry> loaded = new ArrayList<> ();
		StringBuilder content = new StringBuilder ();
		BufferedReader lines = new BufferedReader (reader);
		int number = 0;
		for (String line; (line = lines.readLine ()) != null;)
		{
			// Counts every line, including blank and comment ones, so error numbers match the
			// file.
			number++;
			// The untrimmed line is kept, so toString reproduces comments and spacing, with each
			// line ending in '\n'.
			content.append (line).append ('\n');
			line = line.trim ();
			if (line.isEmpty () || line.startsWith ("#"))
			{
				continue;
			}
			// "mod:deep/ore" passes; "not an id" has no colon and fails with its 1-based line
			// number.
			if (!line.matches ("[a-z0-9_.-]+:[a-z0-9_./-]+"))
			{
				throw new IOException ("Line " + number + " is not a block id: " + line);
			}
			loaded.add (new Entry (line));
		}
		// Assigned only after the loop, so a failing load keeps the previous entries and text.
		entries = loaded;
		text = content.toString ();
	}
	
	public List<Entry> getEntries ()
	{
		return entries;
	}
	
	@Override
	public String toString ()
	{
		return text;
	}
}
