package taltemex.cont.englishclubtv_g;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start example, not part of the default test run: mvn -q test -Dtest=Launch
 * Launches the app as the launcher does and prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.QUALIFIERS)
public class Launch {
	@Test
	public void launch() throws Exception {
		Host.prepare();
		Host.launch();
		System.out.println(Host.screen());
	}
}
