package standin.appliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.sdk.LoginService;
import com.eltaren.sdk.exception.NexusAPIException;
import com.eltaren.sdk.nxp.IPEProtocolMarshaller;
import com.eltaren.sdk.service.BatchContext;
import com.eltaren.sdk.service.BatchService;
import com.eltaren.sdk.service.FrameResponse;
import com.eltaren.sdk.service.GenericService;
import com.eltaren.sdk.service.NexusSession;
import com.eltaren.sdk.service.SynchronousWaitStrategy;

/**
 * The console's own session classes against prosody and the appliance stand-in.
 */
public class ConsoleSessionTest {

	@Test
	public void loginChecksThePassword() throws Exception {
		NexusSession session = new LoginService(StandIns.configuration()).login(StandIns.USER, StandIns.PASSWORD, new HashMap<String, String>());
		assertNotNull(session.getSessionId());
		try {
			new LoginService(StandIns.configuration()).login(StandIns.USER, "wrong", new HashMap<String, String>());
			fail("a wrong password logged in");
		} catch (NexusAPIException e) {
			assertEquals("Invalid user name or password for admin", e.getMessage());
		}
	}

	@Test
	public void callsAndBatchesAreAnswered() throws Exception {
		NexusSession session = new LoginService(StandIns.configuration()).login(StandIns.USER, StandIns.PASSWORD, new HashMap<String, String>());
		List<?> applications = (List<?>) new GenericService(session, "Session").runAPI("GetApplications");
		assertEquals("System", ((Map<?, ?>) applications.get(0)).get("Name"));

		BatchContext batch = new BatchContext(session, new SynchronousWaitStrategy(10000));
		BatchService service = new BatchService(batch);
		service.addAPICallToBatch(batch, "GetLayouts", "System");
		service.addAPICallToBatch(batch, "NoSuchApi");
		FrameResponse response = batch.send(null);
		assertEquals("Settings", ((Map<?, ?>) ((List<?>) response.getResult(0).getReturnValue()).get(0)).get("Name"));
		assertEquals("UnknownAPI", response.getResult(1).getExceptionName());
	}

	@Test
	public void consoleIsBuiltFromTheApplianceAndKeepsValues() throws Exception {
		StandIns.console();
		PresentationBuilderFacade facade = PresentationBuilderFacade.getInstance();
		SNApplication system = facade.getApplicationLevelTabs().get(0);
		assertEquals("System", system.getId());
		SNLayout settings = facade.getSecondLevelTabs(system, system.getId()).get(0);
		List<String> tabs = new ArrayList<String>();
		for (SNTab tab : facade.getSNTabs(settings, null)) {
			tabs.add(tab.getTabName());
		}
		assertEquals(List.of("General", "Contact", "Files"), tabs);

		assertTrue(facade.setValue("Set.Contact", "night shift"));
		assertEquals("night shift", facade.getObject("Get.Contact"));
	}

	@Test
	public void aFailedCallLeavesTheConsoleStable() throws Exception {
		StandIns.console();
		try {
			PresentationBuilderFacade.getInstance().runAPI("NoSuchApi", new ArrayList<Object>(), false);
			fail("an unknown API ran");
		} catch (Exception expected) {
		}
		for (int i = 0; i < 100 && !PresentationBuilderFacade.systemStable(); i++) {
			Thread.sleep(50);
		}
		assertTrue(PresentationBuilderFacade.systemStable());
	}

	@Test
	public void doublesTravelWhateverTheDefaultLocale() throws Exception {
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			StringWriter text = new StringWriter();
			new IPEProtocolMarshaller().marshal(List.of(1.5, 1e10, 1e-5), text);
			assertEquals(List.of(1.5, 1e10, 1e-5), new IPEProtocolMarshaller().unmarshal(text.toString().toCharArray()));
		} finally {
			Locale.setDefault(locale);
		}
	}
}
