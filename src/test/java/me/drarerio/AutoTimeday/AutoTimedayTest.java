/*
 * Exercises the AutoTimeday plug-in end to end by typing console lines into the stub Server, then
 * comparing what it prints and what it writes to plugins/AutoTimeday/config.yml. A line of a name
 * and a slash command runs that command as that player. A name followed by move fires a
 * PlayerMoveEvent, and time reads or sets the one world's clock. AutoTimeday.enableAutoTimeday is
 * static, so tests read it directly.
 */
package me.drarerio.AutoTimeday;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the server on a new folder, A an operator, and feeds it console lines. */
class AutoTimedayTest {

	@TempDir
	Path dir;
	/**
	 * Collects the server's printed lines and, in disable, the log output too; run resets it so
	 * each result holds only that call's lines.
	 */
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = new Server(dir.toFile(), new PrintStream(out, true, UTF_8));
		// load reads plugin.yml through this loader, so the plug-in is found on the test classpath
		// instead of in a jar.
		server.load(getClass().getClassLoader());
		server.console("op A");
	}

	/** What the lines printed, without colours, the plug-in's prefix and A's name. */
	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		// Drops each section sign with the one character after it, the plug-in's prefix and the
		// "[A] " tag the stub player adds; lines sent to B keep "[B] ".
		return out.toString(UTF_8).replaceAll("\u00A7.|\\[AutoTimeday\\] |\\[A\\] ", "");
	}

	String config() throws Exception {
		return Files.readString(dir.resolve("plugins/AutoTimeday/config.yml"));
	}

	@Test
	void enable() throws Exception {
		// The folder starts empty, so these are the defaults the plug-in saves on enable; the tick
		// values are stored as quoted strings.
		assertEquals("Config:\n  minTicks: '0'\n  maxTicks: '12500'\n  enable-on-startup: false\n", config());
		assertFalse(AutoTimeday.enableAutoTimeday);
		run("A /autotimeday startup");
		// A new Server on the same folder enables the plug-in again, which must pick up the saved
		// startup flag.
		start();
		assertTrue(AutoTimeday.enableAutoTimeday);
	}

	@Test
	void noArgument() throws Exception {
		assertEquals("version 1.0 by Marlow is running\n/autotimeday <on|off|status|reload|startup>\n", run("A /autotimeday"));
	}

	@Test
	void onOff() throws Exception {
		assertEquals("turned on\nis already on\nturned off\nis already off\n",
				run("A /autotimeday on", "A /autotimeday on", "A /autotimeday off", "A /autotimeday off"));
	}

	@Test
	void statusAndSet() throws Exception {
		assertEquals("min-ticks was set to 100\nStatus: minTicks = 0, maxTicks = 12500\n",
				run("A /autotimedayset min 100", "autotimeday status"));
		assertTrue(config().contains("minTicks: '100'"));
		// Swaps the quoted '100' for a bare 5, so reload has to read an integer as well as a
		// string.
		Files.writeString(dir.resolve("plugins/AutoTimeday/config.yml"), config().replace("'100'", "5"));
		assertTrue(run("A /autotimeday reload", "A /autotimeday status").endsWith("minTicks = 5, maxTicks = 12500\n"));
	}

	@Test
	void startup() throws Exception {
		assertEquals("setting enable-on-startup to true\n", run("A /autotimeday startup"));
		assertTrue(config().contains("startup: true"));
		// startup changes only the saved flag, not the running state.
		assertFalse(AutoTimeday.enableAutoTimeday);
		run("A /autotimeday startup");
		assertTrue(config().contains("startup: false"));
	}

	@Test
	void autoReset() throws Exception {
		run("A /autotimeday on");
		assertEquals("The time is 12499\n", run("time set 12499", "A move", "time"));
		// 12499 is kept but 12500 is reset, so reaching the max exactly counts as the limit.
		assertEquals(" Ticklimit of 12500 ticks reached - setting time to 0 ticks\nThe time is 0\n", run("time set 12500", "A move", "time"));
		run("A /autotimedayset min 12500", "A /autotimeday reload");
		// Once min is raised to 12500 and reloaded, 12600 past the max is no longer reset.
		assertEquals("The time is 12600\n", run("time set 12600", "A move", "time"));
	}

	@Test
	void permissions() throws Exception {
		assertEquals("[B] You've no permissions to perfom this.\n[B] version 1.0 by Marlow is running\n", run("B /autotimeday on"));
		assertFalse(AutoTimeday.enableAutoTimeday);
		run("A /autotimeday on");
		// B is no operator, so B's move leaves the time past the limit.
		assertEquals("The time is 12500\n", run("time set 12500", "B move", "time"));
	}

	@Test
	void disable() throws Exception {
		// The plug-in logs through the "Minecraft" logger; StreamHandler buffers, hence the flush
		// before reading.
		StreamHandler log = new StreamHandler(out, new SimpleFormatter());
		Logger.getLogger("Minecraft").addHandler(log);
		assertFalse(server.console("stop"));
		log.flush();
		assertTrue(out.toString(UTF_8).contains("INFO: [AutoTimeday] v1.0 is now disabled."));
	}

	@Test
	void setTakesOnlyZeroTo24000() throws Exception {
		// Out-of-range, non-numeric, unknown and missing arguments each print the usage once and,
		// as the next line checks, leave the config unchanged; 0 and 24000 themselves are
		// accepted.
		assertEquals("/autotimedayset <min|max> <ticks>\n".repeat(5), run("A /autotimedayset min -1",
				"A /autotimedayset max 24001", "A /autotimedayset min x", "A /autotimedayset hour 5", "A /autotimedayset min"));
		assertTrue(config().contains("minTicks: '0'\n  maxTicks: '12500'"));
		assertEquals("min-ticks was set to 0\nmax-ticks was set to 24000\n", run("A /autotimedayset min 0", "A /autotimedayset max 24000"));
	}
}
