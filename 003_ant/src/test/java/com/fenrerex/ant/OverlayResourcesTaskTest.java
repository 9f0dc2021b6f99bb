/*
 * Runs OverlayResourcesTask inside an initialized Ant Project on temporary properties files. The
 * overlay's keys replace or extend the base file's, and the base file is rewritten in sorted key
 * order under two generated header lines. A missing overlay makes execute throw BuildException,
 * and a separate test saves a ResourceFile as ASCII.
 */
package com.fenrerex.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the overlay task inside an Ant project, as a build file would.
 */
public class OverlayResourcesTaskTest {
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	private OverlayResourcesTask task(File base, File overlay) {
		Project project = new Project();
		// init loads Ant's default definitions, so the task runs in the setting a build file would
		// give it.
		project.init();
		OverlayResourcesTask task = new OverlayResourcesTask();
		task.setProject(project);
		task.setTaskName("overlayresources");
		task.setResourceFile(base.getPath());
		task.setOverlayFile(overlay.getPath());
		return task;
	}

	@Test
	public void overlayOverridesAddsAndKeepsKeys() throws Exception {
		File base = _folder.newFile("base.properties");
		File overlay = _folder.newFile("overlay.properties");
		Files.write(base.toPath(), "# base\nkept=1\nchanged=old\n".getBytes(StandardCharsets.UTF_8));
		// é is written as UTF-8 and expected back unescaped when the file is read as UTF-8, so the
		// rewritten file must be UTF-8 too.
		Files.write(overlay.toPath(), "# overlay\nchanged=new\nadded=\u00e9\n".getBytes(StandardCharsets.UTF_8));

		task(base, overlay).execute();

		List<String> lines = Files.readAllLines(base.toPath(), StandardCharsets.UTF_8);
		assertTrue(lines.get(0).startsWith("# Generated on "));
		assertEquals("# Overlayed with " + overlay.getPath(), lines.get(1));
		// Keys come out sorted as added, changed, kept: changed takes the overlay's value and kept
		// survives from the base.
		assertEquals(List.of("added=\u00e9", "changed=new", "kept=1"), lines.subList(2, lines.size()));
		// The base file's comment is not carried over; only the generated header lines remain.
		assertFalse(lines.contains("# base"));
	}

	@Test(expected = BuildException.class)
	public void missingOverlayFails() throws Exception {
		File base = _folder.newFile("base.properties");
		// The overlay path names a file that was never created.
		task(base, new File(_folder.getRoot(), "absent.properties")).execute();
	}

	@Test
	public void asciiSaveEscapesAccentedLetters() throws Exception {
		File saved = _folder.newFile("ascii.properties");
		ResourceFile file = new ResourceFile();
		file.setProperty("city", "Z\u00fcrich");
		file.saveAscii(saved.getPath(), null);
		// ü lies outside ASCII, so the saved line holds the six-character escape backslash-u00fc
		// in its place.
		assertTrue(Files.readAllLines(saved.toPath(), StandardCharsets.US_ASCII).contains("city=Z\\u00fcrich"));
	}
}
