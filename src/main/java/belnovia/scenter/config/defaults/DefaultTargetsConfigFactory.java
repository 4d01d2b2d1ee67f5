/*
 * Writes a default targets list (one comment line and five ore ids) to the given path and returns
 * a TargetsConfig parsed from the same string, so the file and the in-memory entries start
 * identical without re-reading the file.
 */
package belnovia.scenter.config.defaults;

import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import belnovia.scenter.config.TargetsConfig;

public class DefaultTargetsConfigFactory
{
	private static final String CONTENT = "# One block id a line\nminecraft:coal_ore\nminecraft:iron_ore\nminecraft:gold_ore\nminecraft:diamond_ore\nminecraft:emerald_ore\n";
	
	public TargetsConfig create (Path path) throws IOException
	{
		// With no open options, Files.write creates or truncates the file, so an existing file is
		// overwritten; the content is plain ASCII, so the default charset does not change it.
		Files.write (path, CONTENT.getBytes ());
		TargetsConfig targetsConfig = new TargetsConfig ();
		targetsConfig.load (new StringReader (CONTENT));
		return targetsConfig;
	}
}
