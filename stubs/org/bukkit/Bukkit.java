// Stand-in for Bukkit: a console server that loads the plugin of plugin.yml.
package org.bukkit;

import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	/**
	 * Returns the port system property or 25565, not the port the server listens on as Bukkit's
	 * Server.getPort does.
	 */
	public int getPort() {return Integer.getInteger("port", 25565);}
	public static CommandSender getConsoleSender() {return () -> true;}
	public static void broadcastMessage(String message) {System.out.println(message);}
	public static void main(String[] args) throws Exception {
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName("" + yml.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			if(((Map<?, ?>) yml.get("commands")).containsKey(words[0])) plugin.onCommand(getConsoleSender(), new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
			else getConsoleSender().sendMessage("Unknown command");
		}
		plugin.onDisable();
	}
}
