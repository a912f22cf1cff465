/*
 * Builds a per-player chest menu from config values and reacts to clicks in it. openGUI reads
 * sizes, titles, materials and slots from the config reached through Main.instance. For each of
 * seven join messages it places a "yes" or "no" item depending on the player's smcjoin.messageN
 * permission, then adds menu, donate and info items, fills empty low slots with blank panes and
 * opens the menu. onInventoryClick recognises the menu by its title, cancels every click in it and
 * maps the clicked item's display name back to an action, mostly by sending a command through the
 * player's chat; the two methods share nothing but the config, so item names must match the
 * configured titles.
 */
package minomex.smcJoin;

import java.util.Objects;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

import minomex.smcJoin.utils.ItemUtil;

/**
 * Registered as a listener in Main.onEnable; openGUI is static and is called from the selectjoin
 * command there.
 */
public class GUI implements Listener {
	
	/**
	 * Everything is rebuilt from the config on each call, so a reloaded config takes effect on the
	 * next open. A missing or invalid key makes the call throw before the inventory opens; for
	 * example, Material.valueOf rejects an unknown or absent material name.
	 */
	public static void openGUI(Player p) {
		// The value of inv.rows is used directly as the slot count for createInventory, so it must
		// be a multiple of 9, e.g. 54 for six rows.
		int size = Main.instance.getConfig().getInt("inv.rows");
		String title = Main.instance.getConfig().getString("inv.title");
		
		// The PermissionsEx prefix taken from this user is put in front of the player name
		// wherever %player% is filled below, and on its own for %group%.
		PermissionUser user = PermissionsEx.getUser(p);
		
		// The title is also how onInventoryClick recognises this menu, so any other inventory
		// whose name equals it, ignoring case, is handled as this menu too.
		Inventory inv = Bukkit.createInventory(null, size, title);
		
		
		// The role falls back to roles.player, and the checks run in this order, so a player
		// holding both roles.donater and roles.owner gets the donater label.
		String role = Main.instance.getConfig().getString("roles.player");
		if (p.hasPermission("roles.donater")) {
			role = Main.instance.getConfig().getString("roles.donater");
		}else if (p.hasPermission("roles.admin")) {
			role = Main.instance.getConfig().getString("roles.admin");
		}else if (p.hasPermission("roles.owner")) {
			role = Main.instance.getConfig().getString("roles.owner");
		}
		
		// Data values are cast to byte, so config numbers outside -128..127 wrap around.
		ItemUtil menu = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv_page.menu.material")),(byte) Main.instance.getConfig().getInt("inv_page.menu.data")).setName(Main.instance.getConfig().getString("inv_page.menu.title"));
		menu.addLore(Main.instance.getConfig().getString("inv_page.menu.lore"));
		ItemUtil donate = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv_page.donate.material")),(byte) Main.instance.getConfig().getInt("inv_page.donate.data")).setName(Main.instance.getConfig().getString("inv_page.donate.title"));
		donate.addLore(Main.instance.getConfig().getString("inv_page.donate.lore"));
		
		// All seven yes items share one material and data value and differ only in title and lore;
		// in the lore, %player% becomes prefix plus name and %message% becomes the matching
		// broadcast.message_* text.
		ItemUtil mess1_yes = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_yes.material")),(byte) Main.instance.getConfig().getInt("inv.material_yes.data")).setName(Main.instance.getConfig().getString("inv.mess1_title_yes"));
		mess1_yes.addLore(Main.instance.getConfig().getString("inv.mess1_lore_yes").replace("%player%", user.getPrefix() + p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_one")));
		
		ItemUtil mess2_yes = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_yes.material")),(byte) Main.instance.getConfig().getInt("inv.material_yes.data")).setName(Main.instance.getConfig().getString("inv.mess2_title_yes"));
		mess2_yes.addLore(Main.instance.getConfig().getString("inv.mess2_lore_yes").replace("%player%", user.getPrefix() + p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_two")));
		
		ItemUtil mess3_yes = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_yes.material")),(byte) Main.instance.getConfig().getInt("inv.material_yes.data")).setName(Main.instance.getConfig().getString("inv.mess3_title_yes"));
		mess3_yes.addLore(Main.instance.getConfig().getString("inv.mess3_lore_yes").replace("%player%", user.getPrefix()+ p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_three")));
		
		ItemUtil mess4_yes = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_yes.material")),(byte) Main.instance.getConfig().getInt("inv.material_yes.data")).setName(Main.instance.getConfig().getString("inv.mess4_title_yes"));
		mess4_yes.addLore(Main.instance.getConfig().getString("inv.mess4_lore_yes").replace("%player%", user.getPrefix()+ p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_four")));
		ItemUtil mess5_yes = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_yes.material")),(byte) Main.instance.getConfig().getInt("inv.material_yes.data")).setName(Main.instance.getConfig().getString("inv.mess5_title_yes"));
		mess5_yes.addLore(Main.instance.getConfig().getString("inv.mess5_lore_yes").replace("%player%", user.getPrefix()+ p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_five")));
		
		ItemUtil mess6_yes = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_yes.material")),(byte) Main.instance.getConfig().getInt("inv.material_yes.data")).setName(Main.instance.getConfig().getString("inv.mess6_title_yes"));
		mess6_yes.addLore(Main.instance.getConfig().getString("inv.mess6_lore_yes").replace("%player%", user.getPrefix()+ p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_six")));
		
		ItemUtil mess7_yes = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_yes.material")),(byte) Main.instance.getConfig().getInt("inv.material_yes.data")).setName(Main.instance.getConfig().getString("inv.mess7_title_yes"));
		mess7_yes.addLore(Main.instance.getConfig().getString("inv.mess7_lore_yes").replace("%player%", user.getPrefix()+ p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_seven")));
		
		// The no items mirror the yes items but use the inv.material_no look and their own titles;
		// both variants are built for every player, though only one of each pair is placed.
		ItemUtil mess1_no = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_no.material")),(byte) Main.instance.getConfig().getInt("inv.material_no.data")).setName(Main.instance.getConfig().getString("inv.mess1_title_no"));
		mess1_no.addLore(Main.instance.getConfig().getString("inv.mess1_lore_no").replace("%player%", user.getPrefix()+ p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_one")));
		
		ItemUtil mess2_no = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_no.material")),(byte) Main.instance.getConfig().getInt("inv.material_no.data")).setName(Main.instance.getConfig().getString("inv.mess2_title_no"));
		mess2_no.addLore(Main.instance.getConfig().getString("inv.mess2_lore_no").replace("%player%", user.getPrefix()+ p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_two")));
		
		ItemUtil mess3_no = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_no.material")),(byte) Main.instance.getConfig().getInt("inv.material_no.data")).setName(Main.instance.getConfig().getString("inv.mess3_title_no"));
		mess3_no.addLore(Main.instance.getConfig().getString("inv.mess3_lore_no").replace("%player%", user.getPrefix()+ p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_three")));
		
		ItemUtil mess4_no = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_no.material")),(byte) Main.instance.getConfig().getInt("inv.material_no.data")).setName(Main.instance.getConfig().getString("inv.mess4_title_no"));
		mess4_no.addLore(Main.instance.getConfig().getString("inv.mess4_lore_no").replace("%player%", user.getPrefix()+ p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_four")));
		
		ItemUtil mess5_no = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_no.material")),(byte) Main.instance.getConfig().getInt("inv.material_no.data")).setName(Main.instance.getConfig().getString("inv.mess5_title_no"));
		mess5_no.addLore(Main.instance.getConfig().getString("inv.mess5_lore_no").replace("%player%", user.getPrefix()+ p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_five")));
		
		ItemUtil mess6_no = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_no.material")),(byte) Main.instance.getConfig().getInt("inv.material_no.data")).setName(Main.instance.getConfig().getString("inv.mess6_title_no"));
		mess6_no.addLore(Main.instance.getConfig().getString("inv.mess6_lore_no").replace("%player%", user.getPrefix()+ p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_six")));
		
		ItemUtil mess7_no = new ItemUtil(Material.valueOf(Main.instance.getConfig().getString("inv.material_no.material")),(byte) Main.instance.getConfig().getInt("inv.material_no.data")).setName(Main.instance.getConfig().getString("inv.mess7_title_no"));
		mess7_no.addLore(Main.instance.getConfig().getString("inv.mess7_lore_no").replace("%player%", user.getPrefix()+ p.getName()).replace("%message%",Main.instance.getConfig().getString("broadcast.message_seven")));
		
		ItemUtil info = new ItemUtil(Material.SKULL_ITEM, (byte) 3).setName(PlaceholderAPI.setPlaceholders(p, Main.instance.getConfig().getString("inv_info.title_info")));
		// PlaceholderAPI expands its own placeholders first; %group%, %player% and %role% are then
		// replaced in the already-expanded text.
		info.addLore(PlaceholderAPI.setPlaceholders(p, Main.instance.getConfig().getString("inv_info.lores_info")).replace("%group%", user.getPrefix()).replace("%player%", p.getName()).replace("%role%", role));
		
		// Each yes/no pair uses the same configured slot, so only one of the two appears for each
		// message, chosen by the smcjoin.messageN permission.
		if(p.hasPermission("smcjoin.message1")) {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess1_slot"), mess1_yes.build());
		}else {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess1_slot"), mess1_no.build());
		}
		
		if(p.hasPermission("smcjoin.message2")) {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess2_slot"), mess2_yes.build());
		}else {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess2_slot"), mess2_no.build());
		}
		
		if(p.hasPermission("smcjoin.message3")) {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess3_slot"), mess3_yes.build());
		}else {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess3_slot"), mess3_no.build());
		}
		
		if(p.hasPermission("smcjoin.message4")) {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess4_slot"), mess4_yes.build());
		}else {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess4_slot"), mess4_no.build());
		}
		
		if(p.hasPermission("smcjoin.message5")) {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess5_slot"), mess5_yes.build());
		}else {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess5_slot"), mess5_no.build());
		}
		
		if(p.hasPermission("smcjoin.message6")) {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess6_slot"), mess6_yes.build());
		}else {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess6_slot"), mess6_no.build());
		}
		
		if(p.hasPermission("smcjoin.message7")) {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess7_slot"), mess7_yes.build());
		}else {
			inv.setItem(Main.instance.getConfig().getInt("inv.mess7_slot"), mess7_no.build());
		}
		
		// These are placed after the message items, so if a configured slot coincides, menu, then
		// donate, then info overwrite what was put there earlier.
		inv.setItem(Main.instance.getConfig().getInt("inv_page.menu.slot"), menu.build());
		inv.setItem(Main.instance.getConfig().getInt("inv_page.donate.slot"), donate.build());
		
		inv.setItem(Main.instance.getConfig().getInt("inv_info.info_slot"), info.build());
		
		// A filler pane named with a single space; clicking it matches no configured title, so it
		// falls through to the failure branch in onInventoryClick.
		ItemUtil back =  new ItemUtil(Material.STAINED_GLASS_PANE, (byte) 17).setName(" ");
		
        // Only empty slots 0 through 45 are filled, capped by the inventory size; with 54 slots,
        // slots 46 to 53 stay empty unless an item was configured there.
        if (inv.contains(Material.AIR)) {
            for (int i = 0; i <= 45 && i < inv.getSize(); i++) {
                if (inv.getItem(i) == null) {
                    inv.setItem(i, back.build());
                }
            }
        }
		
		p.openInventory(inv);
	}

	/**
	 * Clicks are cancelled so items cannot be taken from or placed into the menu; the clicked item
	 * is then identified only by its display name, compared exactly against the current config
	 * strings.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		String title = Main.instance.getConfig().getString("inv.title");
		// The inventory name is compared, ignoring case, with the title in the current config, so
		// after a reload that changes inv.title, menus opened earlier no longer match.
		if(e.getInventory().getName().equalsIgnoreCase(title)) {
			e.setCancelled(true);
			// Clicks on empty slots or on items without meta stay cancelled and do nothing more.
			if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) {
				return;
			}
			// Only the yes titles are looked up, so a no item takes the failure branch unless its
			// title equals one of the other configured titles.
			String ms1 = Main.instance.getConfig().getString("inv.mess1_title_yes");
			String ms2 = Main.instance.getConfig().getString("inv.mess2_title_yes");
			String ms3 = Main.instance.getConfig().getString("inv.mess3_title_yes");
			String ms4 = Main.instance.getConfig().getString("inv.mess4_title_yes");
			String ms5 = Main.instance.getConfig().getString("inv.mess5_title_yes");
			String ms6 = Main.instance.getConfig().getString("inv.mess6_title_yes");
			String ms7 = Main.instance.getConfig().getString("inv.mess7_title_yes");
			if(Objects.equals(e.getCurrentItem().getItemMeta().getDisplayName(), ms1)) {
				p.closeInventory();
				// The player issues /selectmessage 1, so the command's registered executor does
				// the selection; the title then shows with a 10 tick fade-in, 30 ticks of display
				// and a 10 tick fade-out.
				p.chat("/selectmessage 1");
				p.sendTitle(Main.instance.getConfig().getString("succses.title"), Main.instance.getConfig().getString("succses.subtitle"),10, 30, 10);
			}else if(Objects.equals(e.getCurrentItem().getItemMeta().getDisplayName(), ms2)) {
				p.closeInventory();
				p.chat("/selectmessage 2");
				p.sendTitle(Main.instance.getConfig().getString("succses.title"), Main.instance.getConfig().getString("succses.subtitle"),10, 30, 10);
			}else if(Objects.equals(e.getCurrentItem().getItemMeta().getDisplayName(), ms3)) {
				p.closeInventory();
				p.chat("/selectmessage 3");
				p.sendTitle(Main.instance.getConfig().getString("succses.title"), Main.instance.getConfig().getString("succses.subtitle"),10, 30, 10);
			}else if(Objects.equals(e.getCurrentItem().getItemMeta().getDisplayName(), ms4)) {
				p.closeInventory();
				p.chat("/selectmessage 4");
				p.sendTitle(Main.instance.getConfig().getString("succses.title"), Main.instance.getConfig().getString("succses.subtitle"),10, 30, 10);
			}else if(Objects.equals(e.getCurrentItem().getItemMeta().getDisplayName(), ms5)) {
				p.closeInventory();
				p.chat("/selectmessage 5");
				p.sendTitle(Main.instance.getConfig().getString("succses.title"), Main.instance.getConfig().getString("succses.subtitle"),10, 30, 10);
			}else if(Objects.equals(e.getCurrentItem().getItemMeta().getDisplayName(), ms6)) {
				p.closeInventory();
				p.chat("/selectmessage 6");
				p.sendTitle(Main.instance.getConfig().getString("succses.title"), Main.instance.getConfig().getString("succses.subtitle"),10, 30, 10);
			}else if(Objects.equals(e.getCurrentItem().getItemMeta().getDisplayName(), ms7)) {
				p.closeInventory();
				p.chat("/selectmessage 7");
				p.sendTitle(Main.instance.getConfig().getString("succses.title"), Main.instance.getConfig().getString("succses.subtitle"),10, 30, 10);
			}else if(Objects.equals(e.getCurrentItem().getItemMeta().getDisplayName(), Main.instance.getConfig().getString("inv_info.title_info"))) {
				// Clicking the info item only keeps the click cancelled.
				e.setCancelled(true);
			}else if(Objects.equals(e.getCurrentItem().getItemMeta().getDisplayName(), Main.instance.getConfig().getString("inv_page.menu.title"))) {
				// The config value gets a slash prepended, so it is stored without one; unlike the
				// message items, this leaves the menu open.
				p.chat("/" + Main.instance.getConfig().getString("inv_page.menu.command"));
			}else if(Objects.equals(e.getCurrentItem().getItemMeta().getDisplayName(), Main.instance.getConfig().getString("inv_page.donate.title"))) {
				p.chat("/" + Main.instance.getConfig().getString("inv_page.donate.command"));
			}else {
				// Any other named item, including the blank filler panes and the no items, closes
				// the menu and shows the not_succses title.
				p.closeInventory();
				p.sendTitle(Main.instance.getConfig().getString("not_succses.title"), Main.instance.getConfig().getString("not_succses.subtitle"),10, 30, 10);
			}
			if(e.getCurrentItem().getType() == null || e.getCurrentItem().getType() == Material.AIR) {
				e.setCancelled(true);
			}
		}
	}
	
}
