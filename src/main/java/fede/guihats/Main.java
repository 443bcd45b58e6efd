/*
 * Builds a chest-style menu of block hats and puts the chosen block on the player's head when they
 * click it. The hats command builds the menu from config.yml, reading the title, size, item names,
 * lore, slots and enable flags there. Chat texts come from the messages object returned by
 * messages.getConfig(). click() finds the menu only by its title, so hats() and click() must turn
 * GUI.name into the same string. A player who picks a hat is added to notokearmor, and click2
 * cancels each of their inventory clicks until the Remove item clears them from it. Joining
 * players can also get a configured greeting.
 */
package fede.guihats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class is both the plugin and its event listener: onEnable registers this same object for the
 * join and click events, and onCommand opens the menu.
 */
public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Players who have put on a hat through the menu. add is never guarded by contains, so a
	 * player who picks three hats in a row is listed three times. Entries leave the list only
	 * through the Remove branch of click(). The list lives only in memory and starts empty each
	 * time the plugin is enabled.
	 */
	ArrayList<Player> notokearmor = new ArrayList<Player>();
	/**
	 * Static handle to the running plugin, assigned in onEnable. It stays null until the plugin
	 * has been enabled.
	 */
	public static Plugin instance;

	/**
	 * Prints a banner to the console, registers the listeners, records the instance, creates the
	 * messages object and makes sure a config.yml exists on disk.
	 */
	public void onEnable(){
		Bukkit.getConsoleSender().sendMessage("§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§bGUIHat by @hatdev");
		Bukkit.getConsoleSender().sendMessage("§fPlugin: §aEnabled");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*");
		// Registers every @EventHandler method of this object (join, click, click2) with the
		// server, with the plugin itself as owner.
		Bukkit.getPluginManager().registerEvents(this, this);
		// instance is assigned before messages is constructed, so anything that messages reads
		// through Main.instance already sees the plugin.
		instance = this;
		new messages();
		// copyDefaults(true) merges the defaults bundled in the jar into the loaded config.
		// saveDefaultConfig then writes the bundled config.yml only when no file exists yet, so
		// edits a server owner has already made are kept.
		getConfig().options().copyDefaults(true);
        saveDefaultConfig();
	}

	/**
	 * Only prints a closing banner. notokearmor is not saved, so the list of hat wearers is lost
	 * on disable.
	 */
	public void onDisable(){
	    Bukkit.getConsoleSender().sendMessage("§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§bMenuReport by @hatdev");
		Bukkit.getConsoleSender().sendMessage("§fPlugin: §CDisabled");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*§d*§f*");		
	}
    
	/**
	 * Handles the hats command by opening the menu for the sender. The sender is cast to Player
	 * before the command name is checked, so the sender must be a player.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("hats")){
			hats(p);
			// The piano note is played after hats() has opened the inventory, so the sound goes
			// with the menu appearing.
			p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1, 1);
			// Returning true tells Bukkit the command was handled, so it does not print the usage
			// text from plugin.yml.
			return true;
		}
		// Any other command name routed here returns false, which makes Bukkit show that command's
		// usage message.
		return false;
	}
	/**
	 * On join, if Message_on_join.enable is true, sends each line of Message_on_join.msg with &
	 * colour codes translated. These keys are read from the messages object, not from config.yml.
	 */
	@EventHandler
	public void join(PlayerJoinEvent e){
		Player p = e.getPlayer();
		messages msg = messages.getConfig();
		// getBoolean on a missing key gives false in Bukkit configuration sections, so the
		// greeting is off unless the key is set.
		if (msg.getBoolean("Message_on_join.enable")) {
	    List<String> messages = msg.getStringList("Message_on_join.msg");
	    for(String m : messages){
	    	p.sendMessage(ChatColor.translateAlternateColorCodes('&', m));
	    	// The level-up sound is inside the loop, so it plays once per line: a three-line
	    	// greeting plays it three times, and an empty list sends nothing and plays nothing.
	    	p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
	    	}
	    }
	}
	
	/**
	 * Reads a string list from config.yml at the given path and returns a new list with & colour
	 * codes translated. A missing path gives an empty list, so the item simply has no lore.
	 */
	public List<String> getListColorized(String msg){
		List<String> list = new ArrayList<String>();
		for(String s : this.getConfig().getStringList(msg)){
			// translateAlternateColorCodes only converts an & that is followed by a valid code
			// character. "&aGreen" becomes "§aGreen", while "R&D" stays "R&D". The display names
			// elsewhere use a plain replace instead, which would give "R§D".
			s = ChatColor.translateAlternateColorCodes('&', s);
			list.add(s);
		}
		return list;
	}
	
	/**
	 * Builds a new menu inventory for one player on every call. It creates all hat items first,
	 * then places only those whose enable flag is true, then always places the Remove item, and
	 * finally opens the menu.
	 */
	public void hats(Player p){
		// The holder is null, so click() can recognise this inventory only by its title. Bukkit
		// requires GUI.slots to be a multiple of 9 for a chest inventory, for example 27 or 54.
		// The title replaces every & with §, so "&6Hats" becomes "§6Hats", and click() must build
		// the same string to match it.
		Inventory menu = Bukkit.createInventory(null, this.getConfig().getInt("GUI.slots"),this.getConfig().getString("GUI.name").replace("&", "§"));
		// Each hat item follows the same pattern: a block material, a display name from <Key>.name
		// and lore from <Key>.lore. Every .name key must exist, because getString gives null for a
		// missing key and the replace call on it would throw.
		ItemStack hat1 = new ItemStack(Material.STONE);
		{
			ItemMeta h1 = hat1.getItemMeta();
			// This name uses a plain & to § replace, while the lore goes through getListColorized.
			// The two can therefore differ for text that holds an & not followed by a colour code.
			h1.setDisplayName(this.getConfig().getString("Stone.name").replace("&", "§"));
			h1.setLore(getListColorized("Stone.lore"));
			hat1.setItemMeta(h1);
		}
		ItemStack hat2 = new ItemStack(Material.WOOD);
		{
			ItemMeta h2 = hat2.getItemMeta();
			h2.setDisplayName(this.getConfig().getString("Wood.name").replace("&", "§"));
			h2.setLore(getListColorized("Wood.lore"));
			hat2.setItemMeta(h2);
		}
		ItemStack hat3 = new ItemStack(Material.GLASS);
		{
			ItemMeta h3 = hat3.getItemMeta();
			h3.setDisplayName(this.getConfig().getString("Glass.name").replace("&", "§"));
			h3.setLore(getListColorized("Glass.lore"));
			hat3.setItemMeta(h3);
		}
		// Remove.item is a numeric item id rather than a material name, passed to the id-based
		// ItemStack constructor. click() compares this same number with getTypeId(), so both must
		// stay in step.
		ItemStack remove = new ItemStack(this.getConfig().getInt("Remove.item"));
		{
			ItemMeta r = remove.getItemMeta();
			r.setDisplayName(this.getConfig().getString("Remove.name").replace("&", "§"));
			r.setLore(getListColorized("Remove.lore"));
			remove.setItemMeta(r);
		}
		ItemStack hat4 = new ItemStack(Material.SPONGE);
		{
			ItemMeta h4 = hat4.getItemMeta();
			h4.setDisplayName(this.getConfig().getString("Sponge.name").replace("&", "§"));
			h4.setLore(getListColorized("Sponge.lore"));
			hat4.setItemMeta(h4);
		}
		ItemStack hat5 = new ItemStack(Material.BEACON);
		{
			ItemMeta h5 = hat5.getItemMeta();
			h5.setDisplayName(this.getConfig().getString("Beacon.name").replace("&", "§"));
			h5.setLore(getListColorized("Beacon.lore"));
			hat5.setItemMeta(h5);
		}
		ItemStack hat6 = new ItemStack(Material.BOOKSHELF);
		{
			ItemMeta h6 = hat6.getItemMeta();
			h6.setDisplayName(this.getConfig().getString("Bookshelf.name").replace("&", "§"));
			h6.setLore(getListColorized("Bookshelf.lore"));
			hat6.setItemMeta(h6);
		}
		ItemStack hat7 = new ItemStack(Material.CACTUS);
		{
			ItemMeta h7 = hat7.getItemMeta();
			h7.setDisplayName(this.getConfig().getString("Cactus.name").replace("&", "§"));
			h7.setLore(getListColorized("Cactus.lore"));
			hat7.setItemMeta(h7);
		}
		ItemStack hat8 = new ItemStack(Material.CHEST);
		{
			ItemMeta h8 = hat8.getItemMeta();
			h8.setDisplayName(this.getConfig().getString("Chest.name").replace("&", "§"));
			h8.setLore(getListColorized("Chest.lore"));
			hat8.setItemMeta(h8);
		}
		ItemStack hat9 = new ItemStack(Material.SAND);
		{
			ItemMeta h9 = hat9.getItemMeta();
			h9.setDisplayName(this.getConfig().getString("Sand.name").replace("&", "§"));
			h9.setLore(getListColorized("Sand.lore"));
			hat9.setItemMeta(h9);
		}
		ItemStack hat10 = new ItemStack(Material.PACKED_ICE);
		{
			ItemMeta h10 = hat10.getItemMeta();
			h10.setDisplayName(this.getConfig().getString("Packed_Ice.name").replace("&", "§"));
			h10.setLore(getListColorized("Packed_Ice.lore"));
			hat10.setItemMeta(h10);
		}
		// The Emerald_Block through Coal_Block items below follow the same pattern, each reading
		// its own <Key>.name and <Key>.lore.
		ItemStack hat12 = new ItemStack(Material.EMERALD_BLOCK);
		{
			ItemMeta h12 = hat12.getItemMeta();
			h12.setDisplayName(this.getConfig().getString("Emerald_Block.name").replace("&", "§"));
			h12.setLore(getListColorized("Emerald_Block.lore"));
			hat12.setItemMeta(h12);
		}
		ItemStack hat13 = new ItemStack(Material.DIAMOND_BLOCK);
		{
			ItemMeta h13 = hat13.getItemMeta();
			h13.setDisplayName(this.getConfig().getString("Diamond_Block.name").replace("&", "§"));
			h13.setLore(getListColorized("Diamond_Block.lore"));
			hat13.setItemMeta(h13);
		}
		ItemStack hat14 = new ItemStack(Material.COAL_BLOCK);
		{
			ItemMeta h14 = hat14.getItemMeta();
			h14.setDisplayName(this.getConfig().getString("Coal_Block.name").replace("&", "§"));
			h14.setLore(getListColorized("Coal_Block.lore"));
			hat14.setItemMeta(h14);
		}
		ItemStack hat15 = new ItemStack(Material.LAPIS_BLOCK);
		{
			ItemMeta h15 = hat15.getItemMeta();
			h15.setDisplayName(this.getConfig().getString("Lapis_Block.name").replace("&", "§"));
			h15.setLore(getListColorized("Lapis_Block.lore"));
			hat15.setItemMeta(h15);
		}
		ItemStack hat16 = new ItemStack(Material.REDSTONE_BLOCK);
		{
			ItemMeta h16 = hat16.getItemMeta();
			h16.setDisplayName(this.getConfig().getString("Redstone_Block.name").replace("&", "§"));
			h16.setLore(getListColorized("Redstone_Block.lore"));
			hat16.setItemMeta(h16);
		}
		ItemStack hat17 = new ItemStack(Material.GOLD_BLOCK);
		{
			ItemMeta h17 = hat17.getItemMeta();
			h17.setDisplayName(this.getConfig().getString("Gold_Block.name").replace("&", "§"));
			h17.setLore(getListColorized("Gold_Block.lore"));
			hat17.setItemMeta(h17);
		}
		ItemStack hat18 = new ItemStack(Material.IRON_BLOCK);
		{
			ItemMeta h18 = hat18.getItemMeta();
			h18.setDisplayName(this.getConfig().getString("Iron_Block.name").replace("&", "§"));
			h18.setLore(getListColorized("Iron_Block.lore"));
			hat18.setItemMeta(h18);
		}
		// The Dragon_Egg item uses the Dragon_Egg config keys, and click() grants it under the
		// permission node hatgui.dragon_egg.use.
		ItemStack hat19 = new ItemStack(Material.DRAGON_EGG);
		{
			ItemMeta h19 = hat19.getItemMeta();
			h19.setDisplayName(this.getConfig().getString("Dragon_Egg.name").replace("&", "§"));
			h19.setLore(getListColorized("Dragon_Egg.lore"));
			hat19.setItemMeta(h19);
		}
		ItemStack hat20 = new ItemStack(Material.OBSIDIAN);
		{
			ItemMeta h20 = hat20.getItemMeta();
			h20.setDisplayName(this.getConfig().getString("Obsidian.name").replace("&", "§"));
			h20.setLore(getListColorized("Obsidian.lore"));
			hat20.setItemMeta(h20);
		}
		ItemStack hat21 = new ItemStack(Material.TNT);
		{
			ItemMeta h21 = hat21.getItemMeta();
			h21.setDisplayName(this.getConfig().getString("Tnt.name").replace("&", "§"));
			h21.setLore(getListColorized("Tnt.lore"));
			hat21.setItemMeta(h21);
		}
		// Placement is gated only by <Key>.enable, and a missing flag counts as false. Each
		// <Key>.slot must lie between 0 and GUI.slots minus one. If two enabled hats share a slot,
		// the one placed later in this sequence replaces the earlier one.
		if (this.getConfig().getBoolean("Stone.enable")) {
         menu.setItem(this.getConfig().getInt("Stone.slot"), hat1);	
		}
		if (this.getConfig().getBoolean("Wood.enable")) {
			menu.setItem(this.getConfig().getInt("Wood.slot"), hat2);	
		}
		if (this.getConfig().getBoolean("Glass.enable")) {
			menu.setItem(this.getConfig().getInt("Glass.slot"), hat3);	
		}
		if (this.getConfig().getBoolean("Sponge.enable")) {
			menu.setItem(this.getConfig().getInt("Sponge.slot"), hat4);	
		}
		if (this.getConfig().getBoolean("Beacon.enable")) {
			menu.setItem(this.getConfig().getInt("Beacon.slot"), hat5);	
		}
		if (this.getConfig().getBoolean("Bookshelf.enable")) {
			menu.setItem(this.getConfig().getInt("Bookshelf.slot"), hat6);	
		}
		if (this.getConfig().getBoolean("Cactus.enable")) {
			menu.setItem(this.getConfig().getInt("Cactus.slot"), hat7);	
		}
		if (this.getConfig().getBoolean("Chest.enable")) {
			menu.setItem(this.getConfig().getInt("Chest.slot"), hat8);	
		}
		if (this.getConfig().getBoolean("Sand.enable")) {
			menu.setItem(this.getConfig().getInt("Sand.slot"), hat9);	
		}
		if (this.getConfig().getBoolean("Packed_Ice.enable")) {
			menu.setItem(this.getConfig().getInt("Packed_Ice.slot"), hat10);	
		}
		// The emerald block is placed with its own flag and slot; the ordering rule above applies
		// here too.
		if (this.getConfig().getBoolean("Emerald_Block.enable")) {
			menu.setItem(this.getConfig().getInt("Emerald_Block.slot"), hat12);	
		}
		if (this.getConfig().getBoolean("Diamond_Block.enable")) {
			menu.setItem(this.getConfig().getInt("Diamond_Block.slot"), hat13);	
		}
		if (this.getConfig().getBoolean("Coal_Block.enable")) {
			menu.setItem(this.getConfig().getInt("Coal_Block.slot"), hat14);	
		}
		if (this.getConfig().getBoolean("Lapis_Block.enable")) {
			menu.setItem(this.getConfig().getInt("Lapis_Block.slot"), hat15);	
		}
		if (this.getConfig().getBoolean("Redstone_Block.enable")) {
			menu.setItem(this.getConfig().getInt("Redstone_Block.slot"), hat16);	
		}
		if (this.getConfig().getBoolean("Gold_Block.enable")) {
			menu.setItem(this.getConfig().getInt("Gold_Block.slot"), hat17);	
		}
		if (this.getConfig().getBoolean("Iron_Block.enable")) {
			menu.setItem(this.getConfig().getInt("Iron_Block.slot"), hat18);	
		}
		if (this.getConfig().getBoolean("Dragon_Egg.enable")) {
			menu.setItem(this.getConfig().getInt("Dragon_Egg.slot"), hat19);	
		}
		if (this.getConfig().getBoolean("Obsidian.enable")) {
			menu.setItem(this.getConfig().getInt("Obsidian.slot"), hat20);	
		}
		// The TNT hat is the last hat placed, so a TNT slot shared with any earlier enabled hat
		// shows TNT.
		if (this.getConfig().getBoolean("Tnt.enable")) {
			menu.setItem(this.getConfig().getInt("Tnt.slot"), hat21);	
		}
		// The Remove item is placed last and without an enable check, so it is always in the menu.
		// It overwrites any hat set to the same slot: with Stone.slot 4 and Remove.slot 4, slot 4
		// shows the remove item.
		menu.setItem(this.getConfig().getInt("Remove.slot"), remove);		
		// Opening the menu replaces whatever inventory view the player had open.
		p.openInventory(menu);		
	}
	/**
	 * Handles clicks while the hat menu is open. It checks the clicked item against each hat
	 * material and the Remove id, and then cancels the click so items cannot be taken out of the
	 * menu.
	 */
	@EventHandler
	public void click(InventoryClickEvent e){
		// The clicker is cast to Player; in Bukkit, the clicker in an inventory view is a
		// HumanEntity.
		Player p = (Player) e.getWhoClicked();
		ItemStack clicked = e.getCurrentItem();
		// getInventory() returns the top inventory of the view, so a click in the player's own
		// lower inventory while the menu is open also passes the title check below. Such a click
		// is then matched by the item's material alone.
		Inventory in = e.getInventory();
		// A click on an empty slot gives a null current item and is neither handled nor cancelled
		// here. The title test rebuilds the string made in hats() from GUI.name, so any inventory
		// with exactly that title is treated as the menu.
		if(clicked != null && in.getName().equals(this.getConfig().getString("GUI.name").replace("&", "§"))){
			// Each hat is a separate if on the material, not an else-if chain, so every later test
			// still runs after a match. A hat test matches only its own material, but the Remove
			// test compares ids and could also match if Remove.item were set to a hat's id.
			if(clicked.getType()==Material.STONE){
				messages msg = messages.getConfig();
				// When Stone.use-permission is true, the player needs hatgui.stone.use or
				// hatgui.use.*; when it is false or missing, the else branch below gives the hat
				// to anyone.
				if(this.getConfig().getBoolean("Stone.use-permission")){
					if(p.hasPermission("hatgui.stone.use") || p.hasPermission("hatgui.use.*")){
					// The helmet is a new single block with only the display name set. The menu
					// item's lore is not copied, so the worn hat shows the name without lore.
					ItemStack stone = new ItemStack(Material.STONE);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Stone.name").replace("&", "§"));
					stone.setItemMeta(st);
				    // setHelmet puts the new block into the helmet slot in place of whatever was
				    // there before.
				    p.getInventory().setHelmet(stone);
					// updateInventory resends the player's inventory so their client shows the new
					// helmet at once.
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					// The menu is closed before the player is recorded, and the player then stays
					// listed until they use the Remove item.
					p.closeInventory();
					// From here on, click2 cancels every inventory click this player makes, which
					// keeps the hat in the helmet slot.
					notokearmor.add(p);
				}else{
					// The denial path sends No-Permission, plays a distinct sound and closes the
					// menu, and it leaves the helmet and notokearmor untouched.
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				// The no-permission-required path repeats the granted steps above without any
				// permission check.
				ItemStack stone = new ItemStack(Material.STONE);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Stone.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Wood follows the Stone pattern using the Wood.* keys and the node hatgui.wood.use,
			// with hatgui.use.* also accepted.
			if(clicked.getType()==Material.WOOD){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Wood.use-permission")){
					if(p.hasPermission("hatgui.wood.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.WOOD);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Wood.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.WOOD);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Wood.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Remove matches on the numeric type id read from Remove.item, the same value hats()
			// used to create the item.
			if(clicked.getTypeId()==this.getConfig().getInt("Remove.item")){
				messages msg = messages.getConfig();
				// Putting air into the helmet slot empties it, which removes any hat and also any
				// ordinary helmet the player wore.
				p.getInventory().setHelmet(new ItemStack(Material.AIR));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.sendMessage(msg.getString("Removed").replace("&", "§"));
				p.closeInventory();
				// A player who never picked a hat through the menu still loses their helmet. Here
				// the click is cancelled and the method returns at once, skipping every later
				// check.
				if (!notokearmor.contains(p)) {
					e.setCancelled(true);
					return;
				}
				// a player can be listed several times, drop every entry
				notokearmor.removeAll(Collections.singleton(p));
			}
			// Beacon follows the same pattern using Beacon.* and hatgui.beacon.use. The tests run
			// in a fixed order, but since each matches a single material, the order does not
			// affect which hat is given.
			if(clicked.getType()==Material.BEACON){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Beacon.use-permission")){
					if(p.hasPermission("hatgui.beacon.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.BEACON);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Beacon.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.BEACON);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Beacon.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Sponge follows the same pattern using Sponge.* and hatgui.sponge.use.
			if(clicked.getType()==Material.SPONGE){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Sponge.use-permission")){
					if(p.hasPermission("hatgui.sponge.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.SPONGE);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Sponge.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.SPONGE);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Sponge.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Glass follows the same pattern using Glass.* and hatgui.glass.use.
			if(clicked.getType()==Material.GLASS){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Glass.use-permission")){
					if(p.hasPermission("hatgui.glass.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.GLASS);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Glass.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.GLASS);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Glass.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Bookshelf follows the same pattern using Bookshelf.* and hatgui.bookshelf.use.
			if(clicked.getType()==Material.BOOKSHELF){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Bookshelf.use-permission")){
					if(p.hasPermission("hatgui.bookshelf.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.BOOKSHELF);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Bookshelf.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.BOOKSHELF);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Bookshelf.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Cactus follows the same pattern using Cactus.* and hatgui.cactus.use.
			if(clicked.getType()==Material.CACTUS){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Cactus.use-permission")){
					if(p.hasPermission("hatgui.cactus.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.CACTUS);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Cactus.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.CACTUS);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Cactus.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Sand follows the same pattern using Sand.* and hatgui.sand.use.
			if(clicked.getType()==Material.SAND){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Sand.use-permission")){
					if(p.hasPermission("hatgui.sand.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.SAND);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Sand.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.SAND);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Sand.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Chest follows the same pattern using Chest.* and hatgui.chest.use.
			if(clicked.getType()==Material.CHEST){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Chest.use-permission")){
					if(p.hasPermission("hatgui.chest.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.CHEST);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Chest.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.CHEST);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Chest.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Packed ice follows the same pattern using the Packed_Ice.* keys and the lowercase
			// node hatgui.packed_ice.use.
			if(clicked.getType()==Material.PACKED_ICE){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Packed_Ice.use-permission")){
					if(p.hasPermission("hatgui.packed_ice.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.PACKED_ICE);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Packed_Ice.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.PACKED_ICE);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Packed_Ice.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Emerald block follows the same pattern using Emerald_Block.* and
			// hatgui.emerald_block.use.
			if(clicked.getType()==Material.EMERALD_BLOCK){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Emerald_Block.use-permission")){
					if(p.hasPermission("hatgui.emerald_block.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.EMERALD_BLOCK);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Emerald_Block.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.EMERALD_BLOCK);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Emerald_Block.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Diamond block follows the same pattern using Diamond_Block.* and
			// hatgui.diamond_block.use.
			if(clicked.getType()==Material.DIAMOND_BLOCK){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Diamond_Block.use-permission")){
					if(p.hasPermission("hatgui.diamond_block.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.DIAMOND_BLOCK);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Diamond_Block.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.DIAMOND_BLOCK);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Diamond_Block.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Iron block follows the same pattern using Iron_Block.* and hatgui.iron_block.use.
			if(clicked.getType()==Material.IRON_BLOCK){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Iron_Block.use-permission")){
					if(p.hasPermission("hatgui.iron_block.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.IRON_BLOCK);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Iron_Block.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.IRON_BLOCK);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Iron_Block.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Lapis block follows the same pattern using Lapis_Block.* and hatgui.lapis_block.use.
			if(clicked.getType()==Material.LAPIS_BLOCK){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Lapis_Block.use-permission")){
					if(p.hasPermission("hatgui.lapis_block.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.LAPIS_BLOCK);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Lapis_Block.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.LAPIS_BLOCK);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Lapis_Block.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Redstone block follows the same pattern using Redstone_Block.* and
			// hatgui.redstone_block.use.
			if(clicked.getType()==Material.REDSTONE_BLOCK){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Redstone_Block.use-permission")){
					if(p.hasPermission("hatgui.redstone_block.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.REDSTONE_BLOCK);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Redstone_Block.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.REDSTONE_BLOCK);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Redstone_Block.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Gold block follows the same pattern using Gold_Block.* and hatgui.gold_block.use.
			if(clicked.getType()==Material.GOLD_BLOCK){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Gold_Block.use-permission")){
					if(p.hasPermission("hatgui.gold_block.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.GOLD_BLOCK);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Gold_Block.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.GOLD_BLOCK);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Gold_Block.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Obsidian follows the same pattern using Obsidian.* and hatgui.obsidian.use.
			if(clicked.getType()==Material.OBSIDIAN){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Obsidian.use-permission")){
					if(p.hasPermission("hatgui.obsidian.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.OBSIDIAN);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Obsidian.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.OBSIDIAN);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Obsidian.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// TNT follows the same pattern using the Tnt.* keys and hatgui.tnt.use. The helmet is
			// a plain TNT block item, no different from the other hats.
			if(clicked.getType()==Material.TNT){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Tnt.use-permission")){
					if(p.hasPermission("hatgui.tnt.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.TNT);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Tnt.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.TNT);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Tnt.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Dragon egg follows the same pattern using Dragon_Egg.* and hatgui.dragon_egg.use.
			if(clicked.getType()==Material.DRAGON_EGG){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Dragon_Egg.use-permission")){
					if(p.hasPermission("hatgui.dragon_egg.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.DRAGON_EGG);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Dragon_Egg.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.DRAGON_EGG);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Dragon_Egg.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Coal block is the last test and follows the same pattern using Coal_Block.* and
			// hatgui.coal_block.use.
			if(clicked.getType()==Material.COAL_BLOCK){
				messages msg = messages.getConfig();
				if(this.getConfig().getBoolean("Coal_Block.use-permission")){
					if(p.hasPermission("hatgui.coal_block.use") || p.hasPermission("hatgui.use.*")){
					ItemStack stone = new ItemStack(Material.COAL_BLOCK);
					ItemMeta st = stone.getItemMeta();
					st.setDisplayName(this.getConfig().getString("Coal_Block.name").replace("&", "§"));
					stone.setItemMeta(st);
				    p.getInventory().setHelmet(stone);
					p.updateInventory();
					p.sendMessage(msg.getString("Selected").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
					p.closeInventory();
					notokearmor.add(p);
				}else{
					p.sendMessage(msg.getString("No-Permission").replace("&", "§"));
					p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
					p.closeInventory();
				}
			}else{
				ItemStack stone = new ItemStack(Material.COAL_BLOCK);
				ItemMeta st = stone.getItemMeta();
				st.setDisplayName(this.getConfig().getString("Coal_Block.name").replace("&", "§"));
				stone.setItemMeta(st);
			    p.getInventory().setHelmet(stone);
				p.updateInventory();
				p.sendMessage(msg.getString("Selected").replace("&", "§"));
				p.playSound(p.getLocation(), Sound.CLICK, 1, 1);
				p.closeInventory();
				notokearmor.add(p);
			}
			}
			// Reached for every non-null click in the menu except the early return in the Remove
			// branch, which cancels on its own. This covers clicks on decoration, on
			// empty-but-non-null items and on matched hats, so menu items are never moved out.
			e.setCancelled(true);
		}
	}
	/**
	 * A second click handler that runs on every inventory click anywhere, not only in the menu. It
	 * cancels the click for any player still in notokearmor. Bukkit still calls click() for an
	 * event another handler has cancelled, since neither handler sets ignoreCancelled, so a listed
	 * player can still choose a hat or Remove from the menu.
	 */
	@EventHandler
	public void click2(InventoryClickEvent e){
		Player p = (Player)e.getWhoClicked();
		// contains uses Player equality. A player with several entries is matched just the same,
		// and only the Remove branch's removeAll lets their clicks through again.
		if (notokearmor.contains(p)) {
			e.setCancelled(true);
		}
	}
}
