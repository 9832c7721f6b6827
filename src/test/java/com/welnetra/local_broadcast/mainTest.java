/*
 * Drives the plugin through the stub server and checks what its commands print. Each test gets a
 * fresh temporary config folder and a new port through system properties, and standard output is
 * captured. The test then waits 300 ms after enabling and after each command, so sent text can
 * arrive before the output is read.
 */
package com.welnetra.local_broadcast;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class mainTest {
	/**
	 * Static so the number keeps rising across test instances, and setup increments it before use,
	 * so the first test runs on 25701.
	 */
	static int port = 25700;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	main plugin = new main();
	Path file;
	@Before
	public void enable() throws Exception {
		file = Files.createTempDirectory("mbs").resolve("Local_BroadCast.yml");
		System.setProperty("mbs", "" + file.getParent());
		System.setProperty("port", "" + ++port);
		System.setOut(new PrintStream(out, true, "UTF-8"));
		plugin.onEnable();
		Thread.sleep(300);
	}
	@After
	public void disable() {plugin.onDisable();}
	String send(boolean op, String... args) throws Exception {
		out.reset();
		// A lambda can serve as the CommandSender because isOp is its only abstract method, so op
		// alone decides operator status.
		plugin.onCommand(() -> op, null, "localbroadcast", args);
		Thread.sleep(300);
		return out.toString("UTF-8");
	}
	@Test
	public void firstRunSendsToOwnPort() throws Exception {
		assertEquals("set:\n  port: [" + port + "]\n", Files.readString(file));
		assertEquals("§a[Local Broadcast]§f hello\n", send(true, "hello"));
	}
	@Test
	public void wordsComeBackWhole() throws Exception {
		String word = "가".repeat(60);
		assertEquals("§a[Local Broadcast]§f 두 단어 " + word + "\n", send(true, "두", "단어", word));
	}
	@Test
	public void bareAndNonOpSendNothing() throws Exception {
		assertEquals("", send(true) + send(false, "hello"));
	}
	@Test
	public void reloadMovesSends() throws Exception {
		// Claims the next port for a socket outside the plugin; the rewritten config lists only
		// that port, so after reload hello must arrive here.
		DatagramSocket other = new DatagramSocket(++port);
		other.setSoTimeout(1000);
		Files.writeString(file, "set:\n  port: [" + port + "]\n");
		send(true, "reload");
		send(true, "hello");
		// Five bytes hold exactly hello; a longer datagram would be cut to fit.
		DatagramPacket packet = new DatagramPacket(new byte[5], 5);
		other.receive(packet);
		assertEquals("hello", new String(packet.getData()));
	}
	@Test
	public void disableEndsListener() throws Exception {
		plugin.onDisable();
		Thread.sleep(300);
		assertEquals("", send(true, "hello"));
	}
}
