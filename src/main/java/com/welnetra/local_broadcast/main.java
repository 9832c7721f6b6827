/*
 * Relays text between Minecraft servers on one host over loopback UDP. On enable it loads a YAML
 * port list and starts a thread that binds UDP to this server's own port number and broadcasts
 * each loopback datagram in game. Operator commands send text to every listed port, and onDisable
 * ends the loop.
 */
package com.welnetra.local_broadcast;

import com.MBS.Connection.Update;
import com.MBS.utill.MBSPath;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{
	private FileConfiguration conf;
	public FileConfiguration getConfig() {return conf;}	
	
	private List<Integer> ports = new ArrayList<Integer>();
	private DatagramSocket serversocket = null;
	@Override
	public void onEnable() {		
		
		// If the MBS classes are absent, registration throws NoClassDefFoundError and the whole
		// JVM exits after two console notices.
		try {Update.registerPlugin("Local_BroadCast", "1.0.0");}catch(NoClassDefFoundError e) {
			Bukkit.getConsoleSender().sendMessage("[알림] MBS 커넥션이 없습니다.");
			Bukkit.getConsoleSender().sendMessage("[알림] 서버를 종료합니다.");
			System.exit(0);}

		conf = YamlConfiguration.loadConfiguration(MBSPath.configPath("Local_BroadCast.yml"));
		setting();	
		
		// Listens on the server's port for UDP messages and broadcasts them in game
		new Thread(() -> {
			try {
				serversocket = new DatagramSocket(getServer().getPort());
				while(running) {
					// 65507 bytes is the largest UDP payload over IPv4, so no datagram is
					// truncated.
					DatagramPacket packet = new DatagramPacket(new byte[65507], 65507);
					serversocket.receive(packet);
					// Datagrams from non-loopback addresses are dropped, so only processes on this
					// host can broadcast.
					if(packet.getAddress() == null || !packet.getAddress().isLoopbackAddress()) continue;
					String msg = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
					Bukkit.broadcastMessage("§a[Local Broadcast]§f " + msg);
				}
				serversocket.close();
			}catch(Exception ex) {}
		}).start();
	}
	private boolean running = true;
	@Override
	public void onDisable() {
		try {
			running = false;
			// Closing the socket makes the blocked receive throw, which ends the listener thread
			// through its empty catch.
			serversocket.close();
		}catch(Exception ex) {}
	}
	@SuppressWarnings("unchecked")
	public void setting() {
		ports.clear();
		// On first run the list is seeded with this server's own port, so a sent message is also
		// broadcast here.
		if(!getConfig().contains("set")) {
			ports.add(getServer().getPort());
			getConfig().set("set.port", ports);
			saveConfig();
		}
		ports = (List<Integer>) getConfig().getList("set.port");
		
	}
	// Sends the text to every configured port on localhost
	private void sendMessage(String text) {
		try (DatagramSocket socket = new DatagramSocket()) {
			byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
			for(int port : ports) {
				// Each port gets its own packet, e.g. ports [25565, 25566] yield two identical
				// datagrams.
				DatagramPacket packet = new DatagramPacket(bytes, bytes.length, new InetSocketAddress("localhost", port));
				socket.send(packet);				
			}
		} catch (IOException e) {}
	}
	public void saveConfig() {try {conf.save(MBSPath.configPath("Local_BroadCast.yml"));} catch (IOException e) {e.printStackTrace();}}
	public void reloadConfig() {conf = YamlConfiguration.loadConfiguration(MBSPath.configPath("Local_BroadCast.yml")); setting();}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {	
		// Returning false for non-operators lets Bukkit show the command's usage.
		if(!sender.isOp()) return false;

	switch(args.length) {
		case 0: 
			break;
		case 1:
			// A lone "reload" reloads the file and is never broadcast, while "hello world" as two
			// arguments is joined into one message.
			if(args[0].equalsIgnoreCase("reload")) {reloadConfig();break; }
			sendMessage(args[0]);
			break;
		default:
			sendMessage(String.join(" ", args));
			break;
		}
		return true;
	}
	

}
