// Stand-in for the Bukkit 1.8.8 API, which no registry here serves: only what GUIHats calls.
package org.bukkit;

/** Where a sound plays; the plugin only hands it on. */
public class Location {
}
