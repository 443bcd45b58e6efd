// Stand-in for the Bukkit 1.8.8 API, which no registry here serves: only what GUIHats calls.
package org.bukkit;

public enum Sound {
	CLICK, ENDERMAN_TELEPORT, LEVEL_UP, NOTE_PIANO
}
