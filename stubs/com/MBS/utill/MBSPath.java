// Stand-in for MBS's MBSPath: its config folder is the "mbs" property.
package com.MBS.utill;

import java.io.File;

public class MBSPath {
	public static File configPath(String name) {return new File(System.getProperty("mbs", "plugins/MBS"), name);}
}
