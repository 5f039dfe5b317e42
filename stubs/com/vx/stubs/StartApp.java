package com.vx.stubs;

import android.widget.ListView;
import android.widget.TextView;

import com.vx.ui.Home;
import com.vx.ui.contacts.SectionedListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * The start under Robolectric, the app's host here: fills the contacts stand-in from the file named
 * by -Dcontacts (lines of name, number, type code; one name is one contact), starts Home and prints
 * the contacts page's rows. Run: mvn -q test -Dtest=StartApp -Dcontacts=example/contacts.txt
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ContactsProviderStub provider = ContactsProviderStub.install();
		Map<String, Integer> ids = new HashMap<String, Integer>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("contacts")))) {
			String[] fields = line.split(",");
			if (fields.length == 3) {
				String name = fields[0].trim();
				provider.add(ids.computeIfAbsent(name, n -> ids.size() + 1), name, fields[1].trim(), fields[2].trim());
			}
		}
		Robolectric.buildActivity(Home.class).setup();
		ListView list = Home.viewPager.findViewById(android.R.id.list);
		SectionedListAdapter adapter = (SectionedListAdapter) list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView row = (TextView) adapter.getView(i, null, list);
			System.out.println((adapter.isSectionPosition(i) ? "" : "  ") + row.getText());
		}
	}
}
