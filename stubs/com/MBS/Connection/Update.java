// Stand-in for MBS's Update.
package com.MBS.Connection;

import org.bukkit.Bukkit;

public class Update {
	public static void registerPlugin(String name, String version) {Bukkit.getConsoleSender().sendMessage("[MBS] registered " + name + " " + version);}
}
