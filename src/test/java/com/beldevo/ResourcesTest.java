package com.beldevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;

// Every R.<type>.<name> that src/main/java uses is packaged under the id that R.java holds
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private static final Pattern USE = Pattern.compile("(?<![\\w.])R\\s*\\.\\s*(anim|drawable|id|layout|raw|string|style)\\s*\\.\\s*(\\w+)");

	@Test
	public void everyNameTheCodeUsesResolvesToItsId() throws Exception {
		TreeSet<String> names = new TreeSet<String>();
		List<Path> files = new ArrayList<Path>();
		try (Stream<Path> walk = Files.walk(Paths.get("src/main/java"))) {
			walk.filter(p -> p.toString().endsWith(".java") && !p.endsWith(Paths.get("com/beldevo/R.java"))).forEach(files::add);
		}
		for (Path p : files) {
			Matcher m = USE.matcher(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
			while (m.find())
				names.add(m.group(1) + "/" + m.group(2));
		}
		// layouts of ServerListViewLayout (v1), which nothing opens
		names.remove("layout/serverlist1");
		names.remove("layout/gridview_item1");
		assertTrue(names.size() > 700);

		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (String name : names) {
			String[] s = name.split("/");
			int id = Class.forName("com.beldevo.R$" + s[0]).getField(s[1]).getInt(null);
			assertEquals(name, id, res.getIdentifier(s[1], s[0], "com.beldevo"));
			if (s[0].equals("string"))
				res.getString(id);
			else if (s[0].equals("drawable"))
				res.getDrawable(id, null);
		}
	}
}
